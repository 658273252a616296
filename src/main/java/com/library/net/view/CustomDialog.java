/*
 * Shows one XPopup centered loading popup at a time and keeps it in the static loadingDialog
 * field. Both convenience methods go through showLoadingDialogInFragment, which builds the popup
 * from custom_loading_dialog and shows it at once. The popup starts its loading animation in
 * onCreate and stops it in onDestroy. closeProgressDialog dismisses whatever popup the field
 * holds.
 */
package com.library.net.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.library.net.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

public abstract class CustomDialog {
    /**
     * Only one popup is tracked. Each show call dismisses the previous popup before it replaces
     * this reference.
     */
    public static BasePopupView loadingDialog;//唯一加载框

    public CustomDialog() {
    }

    /**
     * 显示一个可取消加载框
     */
    public static void showProgressDialog(Context context) {
        showLoadingDialogInFragment(context, "", true);
    }

    /**
     * 显示一个不可取消加载框
     */
    public static void showUnDismissProgressDialog(Context context) {
        showLoadingDialogInFragment(context, "", false);
    }

    /**
     * tagIsCancel governs only back-button dismissal, because touches outside are always ignored.
     * The shadow background is off, and the navigation bar is tinted while the popup is up.
     */
    public static void showLoadingDialogInFragment(Context context, String msg, boolean tagIsCancel) {
        // This must run before the field is reassigned. Otherwise the old popup would stay on
        // screen with nothing left to close it.
        closeProgressDialog();
        loadingDialog = (new XPopup.Builder(context))
                .hasShadowBg(false)
                .dismissOnBackPressed(tagIsCancel)
                .dismissOnTouchOutside(false)
                .navigationBarColor(Color.parseColor("#0C0C0C"))
                .asCustom(new CenterPopupView(context) {
                    // These views are bound in onCreate and used again in onDestroy.
                    public DYLoadingView dyLoadingView;
                    public TextView msgTv;

                    @Override
                    public int getImplLayoutId() {
                        return R.layout.custom_loading_dialog;
                    }

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        dyLoadingView = findViewById(R.id.dy);
                        msgTv = findViewById(R.id.txt_loading_tips);
                        // TextUtils.isEmpty treats null and "" alike. Both helper methods pass "",
                        // so they keep the layout's own tip text.
                        if (!TextUtils.isEmpty(msg)) {
                            msgTv.setText(msg);
                        }
                        dyLoadingView.start();
                    }

                    @Override
                    public void onDestroy() {
                        super.onDestroy();
                        if (dyLoadingView != null) {
                            dyLoadingView.stop();
                        }
                    }
                });
        loadingDialog.show();
    }

    /**
     * 关闭加载框
     */
    public static void closeProgressDialog() {
        // The field is not cleared, so after a close it still refers to the dismissed popup, and a
        // second close calls dismiss on that same popup again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
