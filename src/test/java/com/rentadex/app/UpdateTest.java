/*
 * Tests NetApi.checkUpdate against the local server, reading the update dialog from the activity's
 * content frame. The tests cover four cases: a newer version that downloads through a bound
 * DownloadService and then asks to install, a cancel button that closes the dialog only when the
 * update is not forced, the already-latest message, and a network failure that shows a toast
 * instead of a dialog.
 */
package com.rentadex.app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.king.app.updater.service.DownloadService;
import com.lxj.xpopup.core.BasePopupView;
import com.rentadex.app.app.App;
import com.rentadex.app.base.NetApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class UpdateTest extends ServerTest {
    /**
     * This takes the last child of the content frame as the dialog. getChildAt gives null for an
     * empty frame, so the method returns null both then and when the last child is not a
     * BasePopupView, and the tests read null as no dialog shown.
     */
    private static View popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof BasePopupView ? last : null;
    }

    private static TextView text(View popup, int id) {
        return popup.findViewById(id);
    }

    @Test
    public void newerVersionDownloadsThenInstalls() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Registering the service's binder lets the app's bindService connect to this
        // DownloadService under Robolectric.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        Shadows.shadowOf(App.instance).setComponentNameAndServiceForBindService(
                new ComponentName(App.instance, DownloadService.class), service.onBind(new Intent()));
        NetApi.get().checkUpdate(activity, true);
        // This waits for the tip view as well, not just the popup, so the text is read only once
        // it is in place.
        await(() -> popup(activity) != null && popup(activity).findViewById(R.id.tip) != null);
        View dialog = popup(activity);
        assertEquals("1. 新增选集\n2. 修复已知问题", text(dialog, R.id.tip).getText().toString());

        // Tapping OK starts the download, and the progress row shows at once.
        text(dialog, R.id.btn_ok).performClick();
        ProgressBar bar = dialog.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progressLl).getVisibility());
        // The button text changes to the install label only when the download ends, so the bar
        // should then read 100.
        await(() -> "立即安装".contentEquals(text(dialog, R.id.btn_ok).getText()));
        assertEquals(100, bar.getProgress());
        assertEquals("确认安装新版本？", text(dialog, R.id.title).getText().toString());

        text(dialog, R.id.btn_ok).performClick();
        // The second OK tap starts a view intent with the APK MIME type from this activity.
        Intent install = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void cancelClosesUnlessForced() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        NetApi.get().checkUpdate(activity, false);
        await(() -> popup(activity) != null);
        text(popup(activity), R.id.btn_cancel).performClick();
        assertNull(popup(activity));

        JsonObject data = StubServer.defaultData();
        // The forced flag is set in the version object of a second server's data.
        data.getAsJsonObject("version").addProperty("isForce", 1);
        StubServer forced = StubServer.start(data);
        useServer(forced.url());
        NetApi.get().checkUpdate(activity, false);
        await(() -> popup(activity) != null);
        forced.stop();
        text(popup(activity), R.id.btn_cancel).performClick();
        // Clicking the popup root stands for a tap outside the dialog; a forced dialog stays after
        // both the cancel tap and this click.
        popup(activity).performClick(); // a tap outside the dialog
        assertNotNull(popup(activity));
    }

    @Test
    public void latestVersionSaysSoAndClosesOnOk() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The installed versionCode is raised to 2, and the test expects the server's version then
        // to count as not newer.
        Shadows.shadowOf(App.instance.getPackageManager())
                .getInternalMutablePackageInfo(App.instance.getPackageName()).versionCode = 2;
        NetApi.get().checkUpdate(activity, true);
        await(() -> popup(activity) != null && popup(activity).findViewById(R.id.title) != null);
        View dialog = popup(activity);
        assertEquals("当前版本已是最新版本！", text(dialog, R.id.title).getText().toString());
        assertEquals("知道了", text(dialog, R.id.btn_ok).getText().toString());
        text(dialog, R.id.btn_ok).performClick();
        assertNull(popup(activity));
    }

    @Test
    public void networkFailureShowsToast() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        useServer("http://127.0.0.1:1/");
        NetApi.get().checkUpdate(activity, true);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        // On failure only the toast appears; no dialog is attached.
        assertNull(popup(activity));
    }
}
