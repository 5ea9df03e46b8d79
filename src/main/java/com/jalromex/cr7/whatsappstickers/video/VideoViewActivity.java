/*
 * Shows one video full screen. The activity builds a VideoView in code as its only content and
 * gives it a MediaController for play and seek controls. It then starts the URL carried by the
 * serialized ModelVideo extra.
 */
package com.jalromex.cr7.whatsappstickers.video;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video of the "video" extra, in the orientation of the "orientation" extra.
 */
public class VideoViewActivity extends AppCompatActivity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
        setRequestedOrientation(getIntent().getIntExtra("orientation", 0));
        // The "video" extra must be present, because the cast result is used without a null check.
        ModelVideo modelVideo = (ModelVideo) getIntent().getSerializableExtra("video");
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(modelVideo.getUrl()));
        videoView.start();
    }
}
