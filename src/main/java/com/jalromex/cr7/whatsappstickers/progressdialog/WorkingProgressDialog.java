package com.jalromex.cr7.whatsappstickers.progressdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A dialog that only shows a spinner while work is running.
 */
public class WorkingProgressDialog extends Dialog {

    public WorkingProgressDialog(Context context) {
        super(context);
        // Must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }
}
