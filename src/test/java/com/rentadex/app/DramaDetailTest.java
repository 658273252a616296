/*
 * Robolectric tests that drive DramaDetailActivity through the drama SDK and the server at
 * server.url(). They check playback, saved watch positions, likes, collections, the episode
 * picker, sharing, the banner and reward ads. The open helpers start the activity the way the
 * app's callers do. They store the drama and entry source on the activity's companion, put episode
 * and lock settings in the intent, and then wait for intro and praise data. Playback moves on by
 * idling the main looper for the played time and clicking the player view. Tests then read views,
 * LitePal rows, toasts and the clipboard.
 */
package com.rentadex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.library.net.bean.TaskConfigBean;
import com.library.net.bean.TaskIdsBack;
import com.library.net.http.ApiFactory;
import com.library.net.manager.SpManager;
import com.library.net.util.AdConfigUtils;
import com.library.net.util.AdUtils;
import com.library.net.view.CustomDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.rentadex.app.app.App;
import com.rentadex.app.base.NetApi;
import com.rentadex.app.database.VideoRecord;
import com.rentadex.app.shortvideo.DramaDetailActivity;
import com.rentadex.app.shortvideo.DramaRewardAdListener;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DramaDetailTest extends ServerTest {
    private ActivityController<DramaDetailActivity> controller;

    /**
     * Asks the SDK for one drama by id and blocks in await until the callback has filled found.
     * onError adds nothing, so only a successful answer meets the wait's condition.
     */
    private static DJXDrama drama(long id) throws InterruptedException {
        List<DJXDrama> found = new ArrayList<>();
        DJXSdk.service().requestDrama(List.of(id), new IDJXService.IDJXDramaCallback() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(List<DJXDrama> list, Map<String, Object> map) {
                found.addAll(list);
            }
        });
        await(() -> !found.isEmpty());
        return found.get(0);
    }

    /** Opens the drama the way HomeFragment's 更多 does, from the given episode. */
    private DramaDetailActivity open(DJXDrama drama, int episode, int free, int lock, Intent extras) throws InterruptedException {
        // The drama and entry source are put on the companion before the activity is built,
        // matching RecommendFragment's click handler.
        DramaDetailActivity.Companion.setOuterDrama(drama);
        DramaDetailActivity.Companion.setEnterFrom(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.SKIT_MIXED);
        // free and lock go in as key_drama_free_set and key_drama_lock_set. The episode goes in
        // twice, as currentNum text and as the zero-based duration extra, so episode 3 sends "3"
        // and 2. With a null drama, videoId is 0 and typeId is null.
        Intent intent = new Intent(App.instance, DramaDetailActivity.class).putExtras(extras)
                .putExtra("key_drama_free_set", free)
                .putExtra("key_drama_lock_set", lock)
                .putExtra("currentNum", String.valueOf(episode))
                .putExtra("duration", episode - 1)
                .putExtra("videoId", drama == null ? 0 : (int) drama.id)
                .putExtra("typeId", drama == null ? null : "2");
        controller = Robolectric.buildActivity(DramaDetailActivity.class, intent).setup();
        DramaDetailActivity activity = controller.get();
        // For a null drama, only the intro data is waited for; otherwise the praise data must
        // arrive as well.
        await(() -> activity.getIntroduceBack$app() != null && (drama == null || activity.getPraiseBack() != null));
        return activity;
    }

    private DramaDetailActivity open(int episode) throws InterruptedException {
        // Uses drama 1001 with free 20, lock 1000 and no extra options, and returns only once the
        // requested episode plays.
        DramaDetailActivity activity = open(drama(1001), episode, 20, 1000, new Intent());
        await(() -> isPlaying(activity, episode));
        return activity;
    }

    private static boolean isPlaying(DramaDetailActivity activity, int episode) {
        try {
            // getCurrent is zero-based, so episode 4 means current 3. Any RuntimeException thrown
            // while the activity is still loading counts as not playing yet.
            return activity.getCurrent() == episode - 1 && activity.getVideoDetail() != null;
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    private static Fragment player(DramaDetailActivity activity) {
        // The player fragment sits in fl_container; null means no player was added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Taps the playing episode after the given playing time. */
    private static void tap(DramaDetailActivity activity, long playedMillis) {
        // Idling first runs the queued work and moves the clock by playedMillis before the click.
        ShadowLooper.idleMainLooper(playedMillis, TimeUnit.MILLISECONDS);
        player(activity).getView().performClick();
    }

    /** Measures and lays the view out anew, so that a list binds its current items. */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2000);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static BasePopupView popup(DramaDetailActivity activity) {
        // The share popup is looked for as the last child of the content frame; any other view
        // there means no popup is open.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof BasePopupView ? (BasePopupView) last : null;
    }

    private static long savedPosition(int groupId) {
        // Scans every VideoRecord row and returns the stored duration of the first one with this
        // id, or -1 when none matches. In these tests, an id such as 1001004 stands for drama
        // 1001, episode 4.
        for (VideoRecord record : LitePal.findAll(VideoRecord.class)) {
            if (record.getVideoId() == groupId) {
                return record.getDuration();
            }
        }
        return -1;
    }

    @Test
    public void openFillsContainerFromEpisodeAndFetchesCover() throws Exception {
        // Opens episode 3. The title must show 第3集, and the intro cover URL must be built from the
        // server's base address.
        DramaDetailActivity activity = open(3);
        assertNotNull(player(activity));
        assertEquals("第3集", text(activity.mViewBinding.title.leftTitle));
        assertEquals(server.url() + "img/1001.png", activity.getIntroduceBack$app().cover);

        // A null drama still opens, but it creates neither the widget nor a player.
        DramaDetailActivity empty = open(null, 1, 20, 1000, new Intent());
        assertNull(empty.getDpWidget$app());
        assertNull(player(empty));

        // the drama SDK has not started yet: the screen opens without a player
        java.lang.reflect.Field catalogue = DJXSdk.class.getDeclaredField("catalogue");
        catalogue.setAccessible(true);
        Object started = catalogue.get(null);
        // The static field is cleared by reflection and put back in finally, so a failed assertion
        // cannot leave later tests with the SDK looking unstarted.
        catalogue.set(null, null);
        try {
            // The intent carries no drama extras at all.
            DramaDetailActivity early = Robolectric.buildActivity(DramaDetailActivity.class,
                    new Intent(App.instance, DramaDetailActivity.class)).setup().get();
            assertNull(player(early));
        } finally {
            catalogue.set(null, started);
        }
    }

    @Test
    public void playShowsEpisodeCommitsHistoryAndSeeksSavedPosition() throws Exception {
        ApiFactory.apiHeaderToken = "user-token-1";
        // A saved row for drama 1001, episode 4 at 7000 ms exists before the activity opens, so
        // playing episode 4 can resume from it.
        VideoRecord saved = new VideoRecord();
        saved.setVideoId(1001004);
        saved.setDuration(7000);
        saved.save();
        DramaDetailActivity activity = open(3);
        // Half a second into episode 3, a tap moves playback to episode 4.
        tap(activity, 500);
        await(() -> isPlaying(activity, 4));
        // The episode list holds all 30 entries, and only index 3, the fourth, is selected.
        assertEquals(30, activity.getList().size());
        assertTrue(activity.getList().get(3).isSelect);
        assertFalse(activity.getList().get(2).isSelect);
        assertEquals("第4集", text(activity.mViewBinding.title.leftTitle));
        assertEquals("第4集· 共30集", text(activity.mViewBinding.tvCurrent));
        assertEquals("替身新娘的逆袭", text(activity.mViewBinding.tvTitle));
        assertEquals("点赞", text(activity.mViewBinding.tvCount));
        assertEquals(R.drawable.icon_video_uncollect, drawn(activity.mViewBinding.ivCollect));
        // The server-side detail of drama 1001 must come to report episode 4 as current.
        await(() -> "4".equals(detail(1001).currentEpisodeNum));
        // After 1000 ms more, the row should hold about 8000 ms; the check allows up to 99 ms over
        // for looper timing.
        tap(activity, 1000);
        // the fourth episode went on from its saved 7000 ms
        assertTrue(savedPosition(1001004) >= 8000 && savedPosition(1001004) < 8100);
    }

    @Test
    public void pageChangeAndLeavingSaveOneRowPerEpisode() throws Exception {
        // Plays episode 1 for 1000 ms and then moves to episode 2; that page change stores one
        // row.
        DramaDetailActivity activity = open(1);
        tap(activity, 1000);
        await(() -> isPlaying(activity, 2));
        assertEquals(1, LitePal.findAll(VideoRecord.class).size());
        // After three more seconds on episode 2, tearing the activity down stores a second row
        // holding 3000 ms.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        controller.pause().stop().destroy();
        assertEquals(2, LitePal.findAll(VideoRecord.class).size());
        assertEquals(3000, savedPosition(1001002));
    }

    @Test
    public void likeUnlikeCollectUncollect() throws Exception {
        ApiFactory.apiHeaderToken = "user-token-1";
        // Starting from 点赞, the first click must show count 1, and the second click clears the
        // like again.
        DramaDetailActivity activity = open(2);
        assertEquals("点赞", text(activity.mViewBinding.tvCount));
        activity.mViewBinding.rlZan.performClick();
        await(() -> "1".equals(text(activity.mViewBinding.tvCount)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        activity.mViewBinding.rlZan.performClick();
        await(() -> !activity.isZan());
        assertEquals("取消点赞", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_home_zan_default, drawn(activity.mViewBinding.ivZan));

        activity.mViewBinding.rlCollect.performClick();
        // Each click on rlCollect shows a dialog under the tag collect or cancelcollect, which
        // confirm accepts. The server record's isCollect then follows, first 1 and then 0.
        confirm(activity.getSupportFragmentManager(), "collect");
        await(activity::isCollect);
        assertEquals(1, detail(1001).isCollect);
        assertEquals(R.drawable.icon_video_collected, drawn(activity.mViewBinding.ivCollect));
        activity.mViewBinding.rlCollect.performClick();
        confirm(activity.getSupportFragmentManager(), "cancelcollect");
        await(() -> !activity.isCollect());
        assertEquals(0, detail(1001).isCollect);

        // a praise that cannot reach the server is told and closes the loading dialog
        useServer("http://127.0.0.1:1/");
        // No server is expected on port 1 of the local host, so the praise request fails. The
        // loading dialog must end up detached.
        activity.mViewBinding.rlZan.performClick();
        await(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(CustomDialog.loadingDialog.getParent());
    }

    @Test
    public void episodePickerMarksReversesJumpsAndCloses() throws Exception {
        // Opens at episode 2, so in the picker only position 1 shows the iv_tag mark.
        DramaDetailActivity activity = open(2);
        activity.mViewBinding.tvMore.performClick();
        com.rentadex.app.dialog.HomeVideoCountDialog picker = activity.dialogCountDialog;
        assertTrue(picker.isShowing());
        androidx.recyclerview.widget.RecyclerView grid = picker.dialogcountRecyclerview;
        assertEquals(4, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        layOut(grid);
        View second = grid.getLayoutManager().findViewByPosition(1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_tag).getVisibility());
        assertEquals(View.GONE, grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_tag).getVisibility());

        // Each click on ll_dao reverses the activity's list and flips the label. The label names
        // the order a further click would give: after the first click the list starts at 第30集 and
        // the label reads 正序.
        picker.ll_dao.performClick();
        assertEquals("正序", text(picker.tv_dao));
        assertEquals("第30集", activity.getList().get(0).getTitle());
        picker.ll_dao.performClick();
        assertEquals("倒序", text(picker.tv_dao));
        assertEquals("第1集", activity.getList().get(0).getTitle());

        // picked in reversed order, 第16集 stands at position 14
        picker.ll_dao.performClick();
        // With 30 episodes reversed, position p holds episode 30 - p, so position 14 is 第16集.
        // Choosing it closes the picker, and the jump runs on the next looper idle.
        layOut(grid);
        grid.getLayoutManager().findViewByPosition(14).findViewById(R.id.rl_type).performClick();
        assertFalse(picker.isShowing());
        ShadowLooper.idleMainLooper();
        assertTrue(isPlaying(activity, 16));
        assertEquals("第16集", text(activity.mViewBinding.title.leftTitle));

        // When the picker is reopened, only the items the layout bound are scanned, and 第16集 must
        // be the only one marked.
        activity.mViewBinding.tvMore.performClick();
        grid = activity.dialogCountDialog.dialogcountRecyclerview;
        layOut(grid);
        java.util.List<String> marked = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (item.findViewById(R.id.iv_tag).getVisibility() == View.VISIBLE) {
                marked.add(text(item.findViewById(R.id.tv_type)));
            }
        }
        assertEquals(java.util.Collections.singletonList("第16集"), marked);
        activity.dialogCountDialog.iv_dialogcountsclose.performClick();
        assertFalse(activity.dialogCountDialog.isShowing());
    }

    @Test
    public void shareShowsPosterCopiesAndSaves() throws Exception {
        DramaDetailActivity activity = open(1);
        // rightIv in the title bar opens the share popup. Before system info arrives the link is
        // empty, so copying only shows a toast.
        activity.mViewBinding.title.rightIv.performClick();
        assertEquals("替身新娘的逆袭", text(popup(activity).findViewById(R.id.tv_name)));
        popup(activity).findViewById(R.id.tv_copy).performClick();
        assertEquals("链接为空,请稍后重试", ShadowToast.getTextOfLatestToast());
        popup(activity).findViewById(R.id.iv_close).performClick();
        assertNull(popup(activity));

        // Once system info is loaded, the share URL is in settings. Copying then puts server.url()
        // plus share/app on the clipboard, and the QR image appears.
        NetApi.get().getSystemInfo(null, true);
        await(() -> SpManager.getShareUrl(activity.mSetting) != null);
        activity.mViewBinding.title.rightIv.performClick();
        BasePopupView share = popup(activity);
        share.findViewById(R.id.tv_copy).performClick();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.url() + "share/app", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        await(() -> ((ImageView) share.findViewById(R.id.iv_code)).getDrawable() != null);
        assertNotNull(((ImageView) share.findViewById(R.id.iv_code)).getDrawable());

        share.findViewById(R.id.tv_share).performClick();
        // Request code 11 with the image permission denied shows a toast. After READ_MEDIA_IMAGES
        // is granted, a long press on the code saves it.
        activity.onRequestPermissionsResult(11, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("无存储权限，该功能无法使用", ShadowToast.getTextOfLatestToast());
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        share.findViewById(R.id.iv_code).performLongClick();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShowsWhenConfiguredAndGoesOnDislike() throws Exception {
        // Task config and ad ids are loaded first, so the banner fills fmContent with one child. A
        // click on that child hides rlBanner and empties fmContent.
        NetApi.get().getTaskConfig(null, true);
        NetApi.get().getTaskIds(null, true);
        DramaDetailActivity activity = open(1);
        await(() -> activity.mViewBinding.fmContent.getChildCount() == 1);
        assertEquals(View.VISIBLE, activity.mViewBinding.rlBanner.getVisibility());
        activity.mViewBinding.fmContent.getChildAt(0).performClick();
        assertEquals(View.GONE, activity.mViewBinding.rlBanner.getVisibility());
        assertEquals(0, activity.mViewBinding.fmContent.getChildCount());

        // An empty TaskConfigBean saved over the settings holds no banner entry, so the next
        // screen keeps rlBanner gone.
        SpManager.saveConfig(activity.mSetting, new TaskConfigBean());
        DramaDetailActivity hidden = open(1);
        assertEquals(View.GONE, hidden.mViewBinding.rlBanner.getVisibility());
    }

    @Test
    public void lockedEpisodeUnlocksByRewardOrStaysLocked() throws Exception {
        // no ad id: the episode stays locked and the loading dialog closes
        DramaDetailActivity locked = open(drama(1002), 6, 5, 2, new Intent());
        // Free 5 and lock 2 put episode 6 behind an unlock. The wait ends once a loading dialog
        // exists and is detached.
        await(() -> CustomDialog.loadingDialog != null && CustomDialog.loadingDialog.getParent() == null);
        assertNotEquals("第6集", text(locked.mViewBinding.title.leftTitle));

        // With ad ids loaded, the reward arrives, episode 6 plays, and the loading dialog is
        // detached.
        NetApi.get().getTaskIds(null, true);
        DramaDetailActivity activity = open(drama(1002), 6, 5, 2, new Intent());
        await(() -> isPlaying(activity, 6));
        assertEquals("第6集", text(activity.mViewBinding.title.leftTitle));
        assertTrue(activity.isRewardArrived$app());
        assertNull(CustomDialog.loadingDialog.getParent());
        // the two episodes unlocked play on, the next asks again
        tap(activity, 100);
        await(() -> isPlaying(activity, 7));
        // With the reward flag cleared by hand, moving on must still reach episode 8.
        activity.setRewardArrived$app(false);
        tap(activity, 100);
        await(() -> isPlaying(activity, 8));
    }

    @Test
    public void insertedTitleViewAndDrawAdPages() throws Exception {
        // Turns on an inserted custom title view and draw-ad pages, and passes the config string
        // 3,7 unchanged.
        Intent options = new Intent()
                .putExtra("key_drama_insert_custom_view", true)
                .putExtra("key_drama_insert_draw_ad", true)
                .putExtra("key_drama_insert_draw_ad_config", "3,7");
        DramaDetailActivity activity = open(drama(1001), 3, 20, 1000, options);
        await(() -> isPlaying(activity, 3));
        ViewGroup page = (ViewGroup) player(activity).getView();
        assertTrue(hasText(page, "替身新娘的逆袭"));
        // After a tap, the inserted ad page shows. A second tap moves past it, and episode 4 plays
        // without the ad text.
        tap(activity, 100);
        assertTrue(hasText(page, "这是一个伪 Draw 广告"));
        tap(activity, 100);
        await(() -> isPlaying(activity, 4));
        assertFalse(hasText(page, "这是一个伪 Draw 广告"));
    }

    private static boolean hasText(View view, String text) {
        // Depth-first search for a TextView whose text equals the given string; the first match
        // ends the walk.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void rewardSkipOrErrorFailsUnlessRewardArrived() throws Exception {
        DramaDetailActivity activity = open(1);
        List<Boolean> results = new ArrayList<>();
        // Records the isVerify value of each reward verification in order.
        IDJXDramaUnlockListener.CustomAdCallback callback = new IDJXDramaUnlockListener.CustomAdCallback() {
            @Override
            public void onShow(String msg) {
            }

            @Override
            public void onRewardVerify(DJXRewardAdResult result) {
                results.add(result.isVerify);
            }
        };
        // Expects four results in order. The first three come from the reward video listener's
        // error, then a skip and a video error before any reward; all three report false. The last
        // comes from a skip after onRewardArrived, and it alone reports true.
        new com.rentadex.app.shortvideo.DramaRewardVideoAdListener(activity, callback).onError(40006, "广告位id为空");
        DramaRewardAdListener listener = new DramaRewardAdListener(callback, activity);
        listener.onSkippedVideo();
        listener.onVideoError();
        listener.onRewardArrived(true, 0, new android.os.Bundle());
        listener.onSkippedVideo();
        assertEquals(List.of(false, false, false, true), results);
    }

    @Test
    public void adLookupsGiveTheValueOrEmpty() {
        TaskConfigBean config = new TaskConfigBean();
        // A present outer and inner key pair gives its value. A missing inner key, a missing outer
        // key or a null config gives the empty string, and ad id lookups follow the same rule.
        config.adConfig = Map.of(AdConfigUtils.BANNER, Map.of(AdConfigUtils.SHORT_BTN, "1"));
        assertEquals("1", AdConfigUtils.getAdConfig(null, AdConfigUtils.BANNER, AdConfigUtils.SHORT_BTN, config));
        assertEquals("", AdConfigUtils.getAdConfig(null, AdConfigUtils.BANNER, AdConfigUtils.SEARCH, config));
        assertEquals("", AdConfigUtils.getAdConfig(null, AdConfigUtils.OPEN, AdConfigUtils.SHORT_BTN, config));
        assertEquals("", AdConfigUtils.getAdConfig(null, AdConfigUtils.BANNER, AdConfigUtils.SHORT_BTN, null));
        TaskIdsBack ids = new TaskIdsBack();
        ids.adIds = Map.of(AdUtils.GOMORE_SHORT_EXCITATION, Map.of(AdUtils.EVERY_EPISODE_PAGE_ID, "reward-1"));
        assertEquals("reward-1", AdUtils.getAdId(AdUtils.GOMORE_SHORT_EXCITATION, AdUtils.EVERY_EPISODE_PAGE_ID, ids));
        assertEquals("", AdUtils.getAdId(AdUtils.BANNER, AdUtils.EVERY_EPISODE_PAGE_ID, ids));
        assertEquals("", AdUtils.getAdId(AdUtils.GOMORE_SHORT_EXCITATION, AdUtils.EVERY_EPISODE_PAGE_ID, new TaskIdsBack()));
    }
}
