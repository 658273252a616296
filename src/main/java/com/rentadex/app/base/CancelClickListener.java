/*
 * Cancel button handler for the update dialog: it closes the dialog only when the offered version
 * is not forced (isForce is 0), so a forced update cannot be dismissed with this button.
 */
package com.rentadex.app.base;

import android.view.View;

import com.rentadex.app.util.OnClickListenerImpl;

final class CancelClickListener extends OnClickListenerImpl {

    private final UpdateDialog dialog;

    CancelClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void click(View v) {
        if (dialog.versionBack.isForce == 0) {
            dialog.dismiss();
        }
    }

}
