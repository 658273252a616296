/*
 * Holds one static clipboard helper. The clip's label is fixed as "text", and setting the primary
 * clip replaces whatever the clipboard held.
 */
package com.library.net.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ADKSystemUtils {
    /**
     * Puts the text on the clipboard.
     */
    public static void copyString(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
