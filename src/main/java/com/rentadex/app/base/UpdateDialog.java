/*
 * Centred popup for an available update that holds the version data and the views which the click
 * listeners and DownloadCallback change directly. onCreate binds the views, shows the release
 * notes and attaches the cancel and OK handlers. For a forced update the cancel button is only
 * dimmed, and CancelClickListener then ignores its clicks.
 */
package com.rentadex.app.base;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.library.net.bean.VersionBack;
import com.rentadex.app.R;
import com.lxj.xpopup.core.CenterPopupView;

final class UpdateDialog extends CenterPopupView {

    private final NetApi netApi;
    final VersionBack versionBack;
    /**
     * Context later handed to the installer; NetApi passes the same context it uses to build the
     * popup.
     */
    final Context installContext;

    UpdateDialog(NetApi netApi, Context context, VersionBack versionBack, Context installContext) {
        super(context);
        this.netApi = netApi;
        this.versionBack = versionBack;
        this.installContext = installContext;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_yj_update;
    }

    /**
     * Bound in onCreate and null before it runs; the listeners and DownloadCallback read and
     * change these views directly.
     */
    Group uploadGroup;
    TextView title;
    TextView tip;
    TextView cancel;
    TextView ok;
    View progressLl;
    ProgressBar progressBar;

    @Override
    public void onCreate() {
        uploadGroup = findViewById(R.id.uploadGroup);
        title = findViewById(R.id.title);
        tip = findViewById(R.id.tip);
        cancel = findViewById(R.id.btn_cancel);
        ok = findViewById(R.id.btn_ok);
        progressLl = findViewById(R.id.progressLl);
        progressBar = findViewById(R.id.progressBar);
        tip.setText(versionBack.versionDesc);
        // Dimming is only a visual hint; the click listener is still attached below and checks
        // isForce itself.
        if (versionBack.isForce == 1) {
            cancel.setAlpha(0.4f);
        }
        cancel.setOnClickListener(new CancelClickListener(this));
        ok.setOnClickListener(new OkClickListener(this));
    }
}
