package com.rentadex.app.dialog;

/**
 * Asks before taking a drama out of the collection.
 */
public class CancelCollectDialog extends CollectDialog {
    public interface OnCallBack extends CollectDialog.OnCallBack {
    }

    @Override
    String message() {
        return "取消收藏这部短剧？";
    }
}
