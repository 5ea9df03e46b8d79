/*
 * Shows a full-width, untitled, cancelable dialog with a Google sign-in button whose click only
 * stores a logged-in flag through PrefManager; the click itself does not close the dialog.
 */
package com.jalromex.cr7.whatsappstickers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.gms.common.SignInButton;
import com.jalromex.cr7.whatsappstickers.R;
import com.jalromex.cr7.whatsappstickers.utils.PrefManager;

public class LoginToContinueDialog {

    /**
     * Set on each showDialog call and read later by the button's click listener.
     */
    PrefManager prefManager;

    public void showDialog(Activity activity) {
        prefManager = new PrefManager(activity);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_google_sign_in);
        // Applied after setContentView so the window spans the screen width and wraps its content
        // height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        SignInButton mSignInButton = dialog.findViewById(R.id.sign_in_button);
        mSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // login
                prefManager.setIsLoggedIn(true);
            }
        });
        dialog.show();
    }
}
