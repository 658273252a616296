/*
 * Install button handler set up after a finished download: it passes the downloaded APK file to
 * the updater library's installer, using the dialog's install context and the file-provider
 * authority derived from that context.
 */
package com.rentadex.app.base;

import android.view.View;

import com.king.app.updater.util.AppUtils;
import com.rentadex.app.util.OnClickListenerImpl;

import java.io.File;

final class InstallClickListener extends OnClickListenerImpl {

    private final DownloadCallback callback;
    private final File file;

    InstallClickListener(DownloadCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void click(View v) {
        AppUtils.installApk(callback.okListener.dialog.installContext, file, AppUtils.getFileProviderAuthority(callback.okListener.dialog.installContext));
    }
}
