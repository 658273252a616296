/*
 * Robolectric tests drive LogOffActivity against the stub server from ServerTest. They cover
 * loading the cancellation agreement into the WebView, closing the loading dialog at full page
 * progress, the failure toasts and the back icon. They also check that cancelling the account
 * swaps in a visitor token and how the WebViewClient routes links. open() waits until either the
 * agreement has arrived or a toast is showing, so success and failure tests can share it.
 * loading() counts CustomDialog's static loadingDialog as showing only while it is attached to a
 * parent.
 */
package com.rentadex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.library.net.http.ApiFactory;
import com.library.net.manager.SpManager;
import com.library.net.view.CustomDialog;
import com.rentadex.app.activity.LogOffActivity;
import com.rentadex.app.activity.NewLoginPhoneActivity;
import com.rentadex.app.app.App;
import com.rentadex.app.base.NetApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

public class LogOffActivityTest extends ServerTest {
    private static LogOffActivity open() throws InterruptedException {
        LogOffActivity activity = Robolectric.buildActivity(LogOffActivity.class).setup().get();
        await(() -> activity.protocolBack != null || ShadowToast.getLatestToast() != null);
        return activity;
    }

    private static boolean loading() {
        return CustomDialog.loadingDialog != null && CustomDialog.loadingDialog.getParent() != null;
    }

    @Test
    public void openLoadsTheAgreementAndClosesTheDialogAtFullProgress() throws Exception {
        LogOffActivity activity = open();
        // The ShadowWebView exposes the data loaded into the view and the clients set on it.
        ShadowWebView web = shadowOf(activity.mViewBinding.webView);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("账号注销协议"));
        assertTrue(loading());
        // At 60 percent progress the dialog must stay open, and it closes only once progress
        // reaches 100.
        web.getWebChromeClient().onProgressChanged(activity.mViewBinding.webView, 60);
        assertTrue(loading());
        web.getWebChromeClient().onProgressChanged(activity.mViewBinding.webView, 100);
        assertFalse(loading());
    }

    @Test
    public void missingAgreementOrNetworkFailureIsShown() throws Exception {
        // A separate stub server whose protocols object is empty, so the agreement lookup finds
        // nothing.
        JsonObject data = StubServer.defaultData();
        data.add("protocols", new JsonObject());
        StubServer bare = StubServer.start(data);
        useServer(bare.url());
        open();
        // Stopping it after open() is fine, since the reply has already been handled by then.
        bare.stop();
        assertEquals("协议不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(loading());

        ShadowToast.reset();
        // Nothing listens on port 1, so the request fails and the network toast is shown.
        useServer("http://127.0.0.1:1/");
        open();
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(loading());
    }

    @Test
    public void backIconFinishes() throws Exception {
        LogOffActivity activity = open();
        activity.mViewBinding.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoffCancelsTheAccountAndSwitchesToVisitor() throws Exception {
        // A visitor token is fetched directly before the activity starts and saved in both
        // ApiFactory and SpManager, as a logged-in session would be.
        String token = NetApi.get().getApiService().getVisitorInfo().blockingFirst().getData().token;
        ApiFactory.apiHeaderToken = token;
        LogOffActivity activity = open();
        SpManager.saveLoginToken(activity.mSetting, token);
        activity.mViewBinding.tvLogoff.performClick();
        await(activity::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // After cancelling, a new token replaces the old one in both places.
        assertNotEquals(token, ApiFactory.apiHeaderToken);
        assertEquals(ApiFactory.apiHeaderToken, SpManager.getLoginToken(activity.mSetting));
        assertEquals(NewLoginPhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(loading());

        // The old token is put back to show that the server now refuses it with 401.
        ApiFactory.apiHeaderToken = token;
        assertEquals(401, NetApi.get().getApiService().getUserInfo()
                .onErrorReturn(e -> {
                    com.library.net.bean.BaseResponse<com.library.net.bean.UserInfoBean> failed = new com.library.net.bean.BaseResponse<>();
                    failed.code = ((retrofit2.HttpException) e).code();
                    return failed;
                }).blockingFirst().getCode());
    }

    @Test
    public void webLinksStayOtherSchemesGoToTheSystem() throws Exception {
        LogOffActivity activity = open();
        WebView web = activity.mViewBinding.webView;
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // http and https links are loaded in the same WebView, and the client reports them as
        // handled.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/more"));
        assertEquals("https://example.org/more", shadowOf(web).getLastLoadedUrl());

        // With checkActivities on, starting an intent that no activity resolves fails, so the tel
        // link is not handled.
        shadowOf(App.instance).checkActivities(true);
        assertFalse("nothing opens it", client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:10086"));
        // Registering a resolver for the tel intent lets it start, so the link is passed on to the
        // system.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(App.instance.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        assertEquals(Uri.parse("tel:10086"), shadowOf(activity).getNextStartedActivity().getData());
    }
}
