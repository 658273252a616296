/*
 * OK button handler that starts the APK download. It hides the buttons, shows the progress area,
 * and starts the updater on the version's download URL with automatic install turned off.
 * DownloadCallback then reports progress and switches the dialog to an explicit install step.
 */
package com.rentadex.app.base;

import android.view.View;

import com.king.app.updater.AppUpdater;
import com.king.app.updater.http.OkHttpManager;
import com.rentadex.app.util.OnClickListenerImpl;

final class OkClickListener extends OnClickListenerImpl {

    final UpdateDialog dialog;

    OkClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void click(View v) {
        dialog.uploadGroup.setVisibility(View.INVISIBLE);
        dialog.progressLl.setVisibility(View.VISIBLE);
        AppUpdater appUpdater = new AppUpdater.Builder(dialog.getContext())
                .setUrl(dialog.versionBack.loadUrl)
                .setInstallApk(false)
                .build();
        appUpdater.setHttpManager(OkHttpManager.getInstance())
                .setUpdateCallback(new DownloadCallback(this))
                .start();
    }

}
