package com.jalromex.cr7.whatsappstickers.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * The sheet the fragments keep a field for; none of them opens it yet.
 */
public class BottomSheet extends DialogFragment {
}
