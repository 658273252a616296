/*
 * Account closing screen that shows the logout terms, fetched from the server, as HTML in a
 * WebView, and asks the server to close the account when the user confirms. On success the stored
 * login and visitor tokens are cleared, a visitor token is requested and stored, and the phone
 * login screen replaces this one. A progress dialog covers each flow: bodyMethod opens it for the
 * terms and the WebView closes it at full load progress, while logoutUser opens it and the reply
 * handlers close it. onCreate ends the process when its check call returns false.
 */
package com.rentadex.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ProtocolBack;
import com.library.net.bean.VisitorBack;
import com.library.net.http.ApiFactory;
import com.library.net.manager.SpManager;
import com.library.net.view.CustomDialog;
import com.rentadex.app.base.BaseActivity;
import com.rentadex.app.databinding.AcLogoffBinding;
import com.rentadex.app.util.MaterialDesignUtil;
import com.rentadex.app.util.OnClickListenerImpl;
import com.rentadex.app.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import np._u30e;

public class LogOffActivity extends BaseActivity<AcLogoffBinding> {
    /**
     * Holds the last terms reply; only its content is used, to fill the WebView.
     */
    public ProtocolBack protocolBack;
    @Override
    public void initHeadView(Bundle savedInstanceState) {
        MaterialDesignUtil.changeStatusTextColor(this.getWindow(),false);
        mViewBinding.ivBack.setOnClickListener(new OnClickListenerImpl() {
            @Override
            public void click(View v) {
                finish();
            }
        });
        mViewBinding.tvLogoff.setOnClickListener(new OnClickListenerImpl() {
            @Override
            public void click(View v) {
                logoutUser();
            }
        });
    }

    //账号注销
    @SuppressLint("CheckResult")
    public final void logoutUser() {
        // The dialog is closed in every branch below, including the error path.
        CustomDialog.showProgressDialog(mContext);
        getApiService().logOutUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (mErrorManager.serverSuccess(response)) {
                        if (response.getCode() == 200) {
                            ToastUtil.showShort(mContext,"注销成功");
                            // Both stored tokens are dropped before the visitor request is made.
                            SpManager.clearLoginToken(mSetting);
                            SpManager.clearVisitorToken(mSetting);
                            //注销会退出当前的账号，切换成游客模式
                            getInfo();
                        } else {
                            ToastUtil.showShort(mContext,response.getMsg());
                        }
                    } else {
                        mErrorManager.serverResponseErrorHandler(response);
                    }
                    // Runs for every reply branch, while the request that getInfo started is still
                    // pending.
                    CustomDialog.closeProgressDialog();
                }, (throwable) -> {
                    throwable.printStackTrace();
                    CustomDialog.closeProgressDialog();
                    ToastUtil.showShort(mContext,"网络异常，请稍后再试");
                });
    }
    /**
     * app登录模式下，账号注销后需要切换到游客模式
     * */
    @SuppressLint("CheckResult")
    public final void getInfo() {
        // Called only after a successful logout; the dialog is closed in each branch.
        getApiService().getVisitorInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (mErrorManager.serverSuccess(response)) {
                        CustomDialog.closeProgressDialog();
                        Log.e(TAG, response.getData().toString());
                        VisitorBack visitorBack = response.getData();
                        // The visitor token is set on ApiFactory.apiHeaderToken and also saved as
                        // the login token, so the saved login token now holds the visitor one.
                        ApiFactory.apiHeaderToken = visitorBack.token;
                        SpManager.saveLoginToken(mSetting, visitorBack.token);
                        //跳转登录界面，游客登陆
                        Intent intent = new Intent(mContext, NewLoginPhoneActivity.class);
                        // Finishing this screen means pressing back on the login screen does not
                        // return here.
                        startActivity(intent);
                        finish();
                    } else {
                        CustomDialog.closeProgressDialog();
                        mErrorManager.serverResponseErrorHandler(response);
                    }
                }, (throwable -> {
                    CustomDialog.closeProgressDialog();
                    throwable.printStackTrace();
                    ToastUtil.showShort(mContext,"网络异常，请稍后再试");
                }));
    }

    @Override
    public void initView() {
        // The dark background goes with the white text that onPageFinished applies.
        mViewBinding.webView.setBackgroundColor(Color.parseColor("#0f0f0f"));
        WebSettings webSettings = mViewBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 允许 JavaScript
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true); // 设置适应Html5的一些方法
        webSettings.setDefaultTextEncodingName("utf-8"); // 设置编码格式
        webSettings.setDisplayZoomControls(false);  // 隐藏缩放工具
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);  // 允许混合内容

        mViewBinding.webView.setWebViewClient(new WebViewClient() {
            /**
             * 非http(s)开头的链接交给系统处理(例如开启电话拨号应用)，
             * http(s)链接在当前WebView中加载
             * */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // If no app takes the Intent, startActivity throws, and returning false lets the
                // WebView handle the link itself.
                if (!url.startsWith("http://") && !url.startsWith("https://") ) {
                    Log.e(TAG,"---------不是http或https开头, url = "+url);
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }catch (Exception e) {
                        return false;
                    }
                }else{
                    Log.e(TAG,"--是http或https开头------------");
                    // Returning true after loadUrl tells the WebView the link was handled here.
                    view.loadUrl(url);
                    return true;
                }
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each page finishes, so every loaded page gets white body text.
                changeTextColor(view,"#FFFFFF");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A page with a certificate error is not loaded.
                handler.cancel();
            }
        });


        mViewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog opened in bodyMethod stays up until the terms page reports full
                // progress.
                if (newProgress == 100) {
                    CustomDialog.closeProgressDialog();
                }
            }
        });
    }
    private void changeTextColor(WebView webView, String color) {
        // The color is pasted straight into the script; for example, #FFFFFF gives
        // setProperty('color', '#FFFFFF').
        String javascript = "javascript:document.body.style.setProperty('color', '" + color + "');";
        // With a null callback, the script's result is not read.
        webView.evaluateJavascript(javascript, null);
    }

    @Override
    public void bodyMethod() {
        CustomDialog.showProgressDialog(mContext);
        getProtocol();
    }
    @SuppressLint("CheckResult")
    private void getProtocol() {
        Map<String,String >params = new HashMap<>();
        // Asks for the terms of type LOGOUT.
        params.put("protocolEnum","LOGOUT");
        getApiService().getProtocol(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (mErrorManager.serverSuccess(response)) {
                        if (response.getCode() == 200) {
                            protocolBack = response.getData();
                            // Loads the HTML as utf-8 with a null base URL; the dialog is closed
                            // later by onProgressChanged, not here.
                            mViewBinding.webView.loadDataWithBaseURL(null, protocolBack.content, "text/html", "utf-8", null);
                        } else {
                            CustomDialog.closeProgressDialog();
                            ToastUtil.showShort(mContext,response.getMsg());
                        }

                    } else {
                        CustomDialog.closeProgressDialog();
                        mErrorManager.serverResponseErrorHandler(response);
                    }
                },(throwable) -> {
                    throwable.printStackTrace();
                    ToastUtil.showShort(mContext,"网络异常，请稍后再试");
                    CustomDialog.closeProgressDialog();
                    //网络获取失败的情况下，暂时不做后续操作
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //运行环境校验未通过则退出
        if (!_u30e._̍(this)) {
            // System.exit ends the whole process, not just this screen.
            System.exit(0);
            finish();
            return;
        }
    }
}
