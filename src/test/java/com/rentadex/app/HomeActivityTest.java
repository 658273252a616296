/*
 * Robolectric tests drive HomeActivity and its feed fragment against the stub server from
 * ServerTest. They check the tabs, the platform config and update dialog, back-to-exit and the
 * watch-task countdown. They also cover the head-image upload, likes, collects, saved play
 * positions, and the drama and search screens the home screen opens. Most tests call start(),
 * which waits until the feed has both its praise and video-detail replies, so later assertions see
 * a filled feed. tapFeed is how tests move the feed on to the next episode after a chosen playing
 * time. Tests that need a user set ApiFactory.apiHeaderToken before start(), so it is in place
 * before the activity makes its first requests.
 */
package com.rentadex.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.library.net.bean.BaseResponse;
import com.library.net.http.ApiFactory;
import com.library.net.manager.SpManager;
import com.lxj.xpopup.core.BasePopupView;
import com.rentadex.app.activity.HomeActivity;
import com.rentadex.app.activity.SearchActivity;
import com.rentadex.app.app.App;
import com.rentadex.app.base.NetApi;
import com.rentadex.app.database.VideoRecord;
import com.rentadex.app.fragment.HomeFragment;
import com.rentadex.app.shortvideo.DramaDetailActivity;
import com.rentadex.app.util.ADKDisplayUtil;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

public class HomeActivityTest extends ServerTest {
    /**
     * Kept as a field so a test can rebuild the same activity through controller.recreate().
     */
    private ActivityController<HomeActivity> controller;

    private HomeActivity start() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so its views and fragments
        // exist when this returns.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        // Both feed replies arrive asynchronously, and assertions on the feed title or counts
        // would race them without this wait.
        await(() -> feed(activity).praiseBack != null && feed(activity).videoDetailBack != null);
        return activity;
    }

    private static HomeFragment feed(HomeActivity activity) {
        // The feed is expected at index 0 of fragments, and the cast fails if another fragment
        // sits there.
        return (HomeFragment) activity.fragments[0];
    }

    /** Equal to within the few milliseconds the looper adds. */
    private static void assertAbout(long expected, long actual) {
        // Passes when actual lies in the range from expected up to but not including expected +
        // 100; for expected 6000, any value from 6000 to 6099 passes.
        assertTrue(expected + " ~ " + actual, actual >= expected && actual < expected + 100);
    }

    /** Taps the playing episode, so the feed moves on after the given playing time. */
    private static void tapFeed(HomeActivity activity, long playedMillis) {
        // Advancing the main looper's clock by playedMillis lets the playing position grow by that
        // much before the click ends the episode.
        ShadowLooper.idleMainLooper(playedMillis, java.util.concurrent.TimeUnit.MILLISECONDS);
        feed(activity).widget.getFragment().getView().performClick();
    }

    @Test
    public void startShowsTabsFeedConfigUpdateAndType() throws Exception {
        HomeActivity activity = start();
        assertTrue(activity.mViewBinding.tabHome.getSelectStatus());
        assertFalse(activity.mViewBinding.tabRecommend.getSelectStatus());
        assertTrue(activity.currentFragment instanceof HomeFragment);
        assertEquals("替身新娘的逆袭", feed(activity).mViewBinding.tvTitle.getText().toString());
        // The platform config and the type id come back in replies separate from the feed's, so
        // they need their own wait.
        await(() -> activity.platFormBack != null && SpManager.getTypeId(activity.mSetting) != null);
        assertEquals(server.url() + "img/logo.png", activity.platFormBack.logo);
        // A non-null Glide target tag on ivLogo shows a load into that view was started.
        assertNotNull(activity.mViewBinding.ivLogo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        assertEquals("2", SpManager.getTypeId(activity.mSetting));
        // Child 0 of the content frame is the activity layout, so a second child is a popup added
        // on top of it.
        View last = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        assertTrue("the update dialog", last instanceof BasePopupView);

        // recreated within NetApi's ten minutes, the logo comes from its cache
        HomeActivity again = controller.recreate().get();
        assertNotNull(again.mViewBinding.ivLogo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void typeFailureShowsNetworkToast() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the type request fails with a
        // connection error.
        useServer("http://127.0.0.1:1/");
        // start() is not used here because the feed replies it waits for never arrive from this
        // address.
        Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendTabListsDramasThatOpen() throws Exception {
        HomeActivity activity = start();
        activity.mViewBinding.tabRecommend.performClick();
        assertTrue(activity.mViewBinding.tabRecommend.getSelectStatus());
        assertFalse(activity.mViewBinding.tabHome.getSelectStatus());
        assertSame(activity.recommendFragment, activity.currentFragment);
        // The list fills from an async reply, and the stub data holds three dramas.
        await(() -> activity.recommendFragment.adapter.getCount() == 3);
        ListView list = (ListView) activity.recommendFragment.getView();
        // Clicks position 1, the second drama, which should open DramaDetailActivity.
        list.performItemClick(list, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The typeId extra comes from the same type reply, so the test waits until it has been
        // saved before comparing.
        await(() -> SpManager.getTypeId(activity.mSetting) != null);
        assertEquals("2", opened.getStringExtra("typeId"));
        DramaDetailActivity drama = Robolectric.buildActivity(DramaDetailActivity.class, opened).setup().get();
        // Waits for the detail screen's introduction reply, whose cover URL is built from the stub
        // server's address.
        await(() -> drama.getIntroduceBack$app() != null);
        assertEquals(server.url() + "img/1002.png", drama.getIntroduceBack$app().cover);

        // tapping the tab already selected changes nothing
        Fragment shown = activity.currentFragment;
        activity.mViewBinding.tabRecommend.performClick();
        assertSame(shown, activity.currentFragment);
        assertTrue(activity.mViewBinding.tabRecommend.getSelectStatus());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() throws Exception {
        HomeActivity activity = start();
        // The first back press only shows the hint toast and leaves the activity running.
        activity.callback.handleOnBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Sent straight after the first press, well inside the two-second window, so this one
        // finishes the activity.
        activity.callback.handleOnBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void watchTaskShowsHomeAndCountsDown() throws Exception {
        ApiFactory.apiHeaderToken = "user-token-1";
        HomeActivity activity = start();
        activity.mViewBinding.tabRecommend.performClick();
        // The "watch_task" event moves the activity back to the home tab even while the recommend
        // tab is showing.
        EventBus.getDefault().post("go", "watch_task");
        assertTrue(activity.currentFragment instanceof HomeFragment);
        assertTrue(activity.mViewBinding.tabHome.getSelectStatus());
        await(() -> activity.timer != null);
        // The countdown starts near 120 seconds, and the lower bound of 110 leaves room for slow
        // test startup.
        assertTrue(activity.getCountdownTime() <= 120 && activity.getCountdownTime() > 110);
        // Cutting the remaining time to 2 lets the timer reach zero within the 2.5 s sleep, after
        // which it is expected to set timer back to null.
        activity.countdownTime = 2;
        Thread.sleep(2500);
        assertEquals(0, activity.getCountdownTime());
        assertNull(activity.timer);
    }

    @Test
    public void timeRepliesWithoutUserAreSilentOthersShown() throws Exception {
        HomeActivity activity = start();
        EventBus.getDefault().post("go", "watch_task");
        // Cleared so that only a toast raised by the watch-task reply would be seen.
        ShadowToast.reset();
        Thread.sleep(300);
        // Draining the main looper after the wait makes sure the reply has been handled before the
        // timer and toast are checked.
        ShadowLooper.idleMainLooper();
        assertNull(activity.timer);
        assertNull(ShadowToast.getLatestToast());
        // A hand-made reply with code 300 checks that a refusal message from the server is shown
        // as a toast.
        BaseResponse<String> refused = new BaseResponse<>();
        refused.code = 300;
        refused.msg = "任务已结束";
        activity.handleTimeResponse(refused);
        assertEquals("任务已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headImageNeedsStorageAndIsUploaded() throws Exception {
        ApiFactory.apiHeaderToken = "user-token-1";
        HomeActivity activity = start();
        EventBus.getDefault().post(true, "choose_head_image");
        // Answering the UPLOAD request with a denial must give the no-storage-permission toast.
        activity.onRequestPermissionsResult(activity.UPLOAD, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("无存储权限，该功能无法使用", ShadowToast.getTextOfLatestToast());

        // With the permission granted, the second event goes straight to the album picker.
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        EventBus.getDefault().post(true, "choose_head_image");
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picked = File.createTempFile("picked", ".jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3, 4});
        // The picked file is handed back as if the album returned it, and the activity copies it
        // into currentImageFile.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(activity.currentImageFile.getAbsolutePath(), activity.portraitLocalPath);
        // All 4 written bytes must reach the copy.
        assertEquals(4, activity.currentImageFile.length());
        // After the upload the user info is fetched again, and its headImg points at the stub
        // server's stored image.
        await(() -> NetApi.get().userInfoBean != null);
        assertEquals(server.url() + "img/head/1", NetApi.get().userInfoBean.headImg);
    }

    @Test
    public void playShowsEpisodeLikesCollectAndSeeksSavedPosition() throws Exception {
        // Saved before start() so that the feed finds a stored position of 5000 ms for the first
        // episode.
        VideoRecord saved = new VideoRecord();
        saved.setVideoId(1001001);
        saved.setDuration(5000);
        saved.save();
        HomeActivity activity = start();
        HomeFragment feed = feed(activity);
        assertEquals("第1集 · 共30集", feed.mViewBinding.tvCurrent.getText().toString());
        // The stub like count of 12000 is shown through formatBigNum as 1.2万.
        assertEquals("1.2万", feed.mViewBinding.tvCount.getText().toString());
        assertEquals(R.drawable.icon_home_zan_default, drawn(feed.mViewBinding.ivZan));
        assertEquals(R.drawable.icon_video_uncollect, drawn(feed.mViewBinding.ivCollect));
        // Playing resumes from the saved 5000 ms, so after 1000 ms more the recorded duration is
        // about 6000.
        tapFeed(activity, 1000);
        assertAbout(6000, feed.duration);
        assertEquals("重生之我是首富", feed.mViewBinding.tvTitle.getText().toString());
    }

    @Test
    public void pageChangeKeepsOneRowPerEpisode() throws Exception {
        HomeActivity activity = start();
        // Four page changes over three stub episodes bring the feed back to the first episode on
        // the fourth tap.
        tapFeed(activity, 1000);
        tapFeed(activity, 2000);
        tapFeed(activity, 3000);
        tapFeed(activity, 4000);
        List<VideoRecord> rows = LitePal.findAll(VideoRecord.class);
        // Revisiting the first episode updates its row rather than adding a fourth, so episodes
        // never get duplicate rows.
        assertEquals(3, rows.size());
        assertEquals(1001001, rows.get(0).getVideoId());
        // played again from the 1000 ms it was left at
        assertAbout(1000 + 4000, rows.get(0).getDuration());
        // The second episode was played for 2000 ms and never revisited.
        assertAbout(2000, rows.get(1).getDuration());
    }

    @Test
    public void likeThenUnlike() throws Exception {
        ApiFactory.apiHeaderToken = "user-token-1";
        HomeActivity activity = start();
        HomeFragment feed = feed(activity);
        // Moves to the second episode (1002001); a zero like count shows the word 点赞 instead of a
        // number.
        tapFeed(activity, 100);
        await(() -> "点赞".contentEquals(feed.mViewBinding.tvCount.getText()));
        feed.mViewBinding.rlZan.performClick();
        await(() -> "1".contentEquals(feed.mViewBinding.tvCount.getText()));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_home_zan, drawn(feed.mViewBinding.ivZan));
        // The second click on the liked episode takes the like back.
        feed.mViewBinding.rlZan.performClick();
        await(() -> !feed.isZan);
        assertEquals("取消点赞", ShadowToast.getTextOfLatestToast());
        assertEquals("点赞", feed.mViewBinding.tvCount.getText().toString());
        // Asks the server directly, so the check covers the stored total and not just the label.
        assertEquals(0, NetApi.get().getApiService().totalPraise(java.util.Map.of("episodeId", 1002001)).blockingFirst().getData().total);
    }

    @Test
    public void collectAndUncollectAskFirst() throws Exception {
        ApiFactory.apiHeaderToken = "user-token-1";
        HomeActivity activity = start();
        HomeFragment feed = feed(activity);
        feed.mViewBinding.rlCollect.performClick();
        // The collect action waits for a confirmation dialog tagged "collect", which confirm()
        // accepts.
        confirm(feed.getChildFragmentManager(), "collect");
        await(() -> feed.isCollect);
        assertEquals(R.drawable.icon_video_collected, drawn(feed.mViewBinding.ivCollect));
        // detail(1001) reads the server's copy of the drama, where isCollect is 1 after
        // collecting.
        assertEquals(1, detail(1001).isCollect);

        feed.mViewBinding.rlCollect.performClick();
        confirm(feed.getChildFragmentManager(), "cancelcollect");
        await(() -> !feed.isCollect);
        assertEquals(R.drawable.icon_video_uncollect, drawn(feed.mViewBinding.ivCollect));
        assertEquals(0, detail(1001).isCollect);
    }

    @Test
    public void moreOpensTheDramaWithTaskConfigCounts() throws Exception {
        HomeActivity activity = start();
        HomeFragment feed = feed(activity);
        // The More button needs both the current drama and the task config, which arrive in
        // separate replies.
        await(() -> feed.djxDrama != null && NetApi.get().taskConfigBean != null);
        feed.mViewBinding.tvMore.performClick();
        Intent intent = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Free and locked episode counts come from the task config: 5 free, then a lock every 2
        // episodes.
        assertEquals(5, intent.getIntExtra("key_drama_free_set", 0));
        assertEquals(2, intent.getIntExtra("key_drama_lock_set", 0));
        // No play record exists for this drama, so the duration extra is 0.
        assertEquals(0, intent.getIntExtra("duration", -1));
        assertEquals(1001, intent.getIntExtra("videoId", 0));
        assertEquals("2", intent.getStringExtra("typeId"));
    }

    @Test
    public void moreFallsBackWithoutLockSetting() throws Exception {
        HomeActivity activity = start();
        HomeFragment feed = feed(activity);
        await(() -> NetApi.get().taskConfigBean != null);
        // An empty TaskConfigBean has no ad settings, so More falls back to 20 free episodes and a
        // lock every 1000.
        SpManager.saveConfig(activity.mSetting, new com.library.net.bean.TaskConfigBean());
        feed.mViewBinding.tvMore.performClick();
        Intent intent = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(20, intent.getIntExtra("key_drama_free_set", 0));
        assertEquals(1000, intent.getIntExtra("key_drama_lock_set", 0));

        // a lock setting with an empty free count
        com.library.net.bean.TaskConfigBean lockOnly = new com.library.net.bean.TaskConfigBean();
        // An empty FREE_AD_NUM still falls back to 20, while EVERY_EPISODE_PAGE of "2" is used as
        // given.
        lockOnly.adConfig = java.util.Map.of("GOMORE_SHORT_EXCITATION", java.util.Map.of("FREE_AD_NUM", "", "EVERY_EPISODE_PAGE", "2"));
        SpManager.saveConfig(activity.mSetting, lockOnly);
        feed.mViewBinding.tvMore.performClick();
        intent = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(20, intent.getIntExtra("key_drama_free_set", 0));
        assertEquals(2, intent.getIntExtra("key_drama_lock_set", 0));
    }

    @Test
    public void searchIconOpensHotSearches() throws Exception {
        HomeActivity activity = start();
        feed(activity).mViewBinding.ivSearch.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The hot list fills from an async reply, and the stub returns three entries.
        await(() -> search.hotAdapter.getCount() == 3);
        assertEquals("霸道总裁", search.hotAdapter.getItem(0).name);
    }

    @Test
    public void bigCountsReadInWanAndYi() {
        // Values below 10000 are returned unchanged.
        assertEquals("9999", ADKDisplayUtil.formatBigNum("9999"));
        // From 10000 the count is divided by 10000 and shown with one decimal.
        assertEquals("1.0万", ADKDisplayUtil.formatBigNum("10000"));
        assertEquals("1.2万", ADKDisplayUtil.formatBigNum("12000"));
        // Here 150000000 is divided by 100000000 and shown in 亿, giving 1.5亿.
        assertEquals("1.5亿", ADKDisplayUtil.formatBigNum("150000000"));
    }
}
