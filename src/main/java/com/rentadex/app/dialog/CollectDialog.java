/*
 * Shows an AlertDialog with confirm and cancel buttons around the text from message(), which
 * CancelCollectDialog overrides. The listener passed to setCallBack hears which button was chosen
 * and, separately, each dismissal.
 */
package com.rentadex.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Asks before collecting a drama.
 */
public class CollectDialog extends DialogFragment {
    public interface OnCallBack {
        void onConfirm();

        void onCancel();

        void onDismiss();
    }

    /**
     * This may stay null, and then each callback below is skipped.
     */
    OnCallBack callBack;

    public void setCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    String message() {
        return "收藏这部短剧？";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(message())
                .setPositiveButton("确定", (dialog, which) -> {
                    if (callBack != null) {
                        callBack.onConfirm();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (callBack != null) {
                        callBack.onCancel();
                    }
                })
                .create();
    }

    /**
     * A button press reports onConfirm or onCancel first, and the closing that follows reports
     * onDismiss as well. Back or a touch outside reports only onDismiss.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callBack != null) {
            callBack.onDismiss();
        }
    }
}
