package com.library.net.util;

import androidx.fragment.app.DialogFragment;

/**
 * The base of the library's dialog fragments.
 */
public class BaseDialogFragmentCompat extends DialogFragment {
}
