/*
 * Receives download events from the updater that OkClickListener starts, and drives the update
 * dialog through that listener's shared dialog reference. Progress fills the bar. A finished
 * download brings the buttons back, retitles the dialog and rewires the OK button to install the
 * downloaded file. An error only brings the buttons back, so OK still holds OkClickListener and
 * starts a new download.
 */
package com.rentadex.app.base;

import android.view.View;

import com.king.app.updater.callback.UpdateCallback;

import java.io.File;

final class DownloadCallback implements UpdateCallback {

    final OkClickListener okListener;

    DownloadCallback(OkClickListener okListener) {
        this.okListener = okListener;
    }

    @Override
    public void onStart(String url) {

    }

    @Override
    public void onProgress(long current, long total, boolean cacheFile) {
        if (cacheFile) {
            // Integer percent of bytes received, e.g. current 5,000 of total 20,000 gives 500,000
            // / 20,000 = 25; the bar is updated only when cacheFile is true.
            okListener.dialog.progressBar.setProgress((int) (current * 100 / total));
        }
    }

    @Override
    public void onFinish(File file) {
        okListener.dialog.uploadGroup.setVisibility(View.VISIBLE);
        okListener.dialog.progressLl.setVisibility(View.GONE);
        okListener.dialog.title.setText("确认安装新版本？");
        okListener.dialog.ok.setText("立即安装");
        // Replaces the download handler, so a later OK click installs this file instead of
        // downloading again.
        okListener.dialog.ok.setOnClickListener(new InstallClickListener(this, file));
    }

    @Override
    public void onError(Exception e) {
        okListener.dialog.uploadGroup.setVisibility(View.VISIBLE);
        okListener.dialog.progressLl.setVisibility(View.GONE);
    }

    @Override
    public void onDownloading(boolean isDownloading) {

    }

    @Override
    public void onCancel() {

    }

}
