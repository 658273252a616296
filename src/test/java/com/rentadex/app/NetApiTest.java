/*
 * Tests NetApi's cached fetches against the local server that ServerTest starts. Before each test,
 * ServerTest empties NetApi's caches, and afterwards it restores the factory and service a test
 * replaced with useServer. Each call reports to a Recorder, and the tests inspect it after await
 * has pumped the main looper. The tests check when a fetch goes to the network and when the cache
 * answers. They also check the needUpdate flag that says whether a reply differs from the cached
 * copy, what is saved to preferences, and how failures and a retired token reach the app.
 */
package com.rentadex.app;

import static org.junit.Assert.*;

import android.preference.PreferenceManager;

import com.library.net.bean.HotSearchBack;
import com.library.net.bean.PlatFormBack;
import com.library.net.bean.TaskConfigBean;
import com.library.net.bean.TaskIdsBack;
import com.library.net.bean.UserInfoBean;
import com.library.net.http.ApiFactory;
import com.library.net.manager.SpManager;
import com.rentadex.app.activity.LoginAccountActivity;
import com.rentadex.app.app.App;
import com.rentadex.app.base.NetApi;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

public class NetApiTest extends ServerTest {
    /** Records what a NetApi call tells its listener. */
    static class Recorder<T> extends NetApi.BaseCacheBeanListener<T> {
        final List<Boolean> updates = new ArrayList<>();
        T bean;
        Exception error;

        @Override
        public void needUpdate(boolean needUpdate, T o) {
            updates.add(needUpdate);
            bean = o;
        }

        @Override
        public void error(Exception e) {
            error = e;
        }
    }

    @Test
    public void systemInfoIsCachedComparedAndSaved() throws Exception {
        Recorder<PlatFormBack> first = new Recorder<>();
        // The cache is empty here, so this call must reach the server, and the first reply counts
        // as a change.
        NetApi.get().getSystemInfo(first, false);
        await(() -> first.bean != null);
        assertEquals(List.of(true), first.updates);
        // The reply is also written to the default shared preferences, where SpManager reads the
        // share URL back.
        assertEquals(server.url() + "share/app", SpManager.getShareUrl(PreferenceManager.getDefaultSharedPreferences(App.instance)));

        Recorder<PlatFormBack> cached = new Recorder<>();
        // With a fresh cache, an unforced call returns the cached bean directly.
        assertSame(first.bean, NetApi.get().getSystemInfo(cached, false));
        Recorder<PlatFormBack> forced = new Recorder<>();
        // A forced call always fetches, but the reply matches the cache, so the flag is false.
        NetApi.get().getSystemInfo(forced, true);
        await(() -> !forced.updates.isEmpty());
        assertEquals(List.of(false), forced.updates);
        // This is checked only after the await above, which gives any late callback to the cached
        // call time to arrive.
        assertTrue(cached.updates.isEmpty());

        // an eleven-minute-old copy is fetched again
        Recorder<PlatFormBack> stale = new Recorder<>();
        // Moving updateTime back 660000 ms makes the copy look eleven minutes old, and the test
        // expects that to be past NetApi's freshness limit.
        NetApi.get().platFormBack.updateTime -= 11 * 60 * 1000;
        NetApi.get().getSystemInfo(stale, false);
        await(() -> !stale.updates.isEmpty());
        assertEquals(List.of(false), stale.updates);

        // These flags are read from the cached PlatFormBack, so they follow the login options in
        // this server's reply.
        assertTrue(NetApi.get().isAccountLoginEnable());
        assertTrue(NetApi.get().isCodeLoginEnabled());
        assertFalse(NetApi.get().isOneKeyLoginEnabled());
    }

    @Test
    public void systemInfoFailureReachesError() throws Exception {
        // Nothing is expected to listen on port 1 of the loopback address, so the request fails
        // fast.
        useServer("http://127.0.0.1:1/");
        // asked before any reply, a login option reads as off
        assertFalse(NetApi.get().isAccountLoginEnable());
        Recorder<PlatFormBack> listener = new Recorder<>();
        NetApi.get().getSystemInfo(listener, true);
        await(() -> listener.error != null);
        // The listener gets the app's own network-error text, not the underlying connection
        // exception's message.
        assertEquals("网络异常，请稍后再试", listener.error.getMessage());
    }

    @Test
    public void taskConfigAndIdsAreSavedAndCached() throws Exception {
        Recorder<TaskConfigBean> config = new Recorder<>();
        Recorder<TaskIdsBack> ids = new Recorder<>();
        // Both requests run at once, and the await waits for both beans.
        NetApi.get().getTaskConfig(config, false);
        NetApi.get().getTaskIds(ids, false);
        await(() -> config.bean != null && ids.bean != null);
        android.content.SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.instance);
        // adConfig is a map keyed by ad type and then by slot.
        assertEquals("1", SpManager.getConfig(sp).adConfig.get("BANNER").get("SHORT_BTN"));
        assertEquals("reward-2001", SpManager.getConfigIds(sp).adIds.get("GOMORE_SHORT_EXCITATION").get("EVERY_EPISODE_PAGE_ID"));

        Recorder<TaskConfigBean> again = new Recorder<>();
        assertSame(config.bean, NetApi.get().getTaskConfig(again, false));
        assertSame(ids.bean, NetApi.get().getTaskIds(again, false));
        // The same recorder served both cached calls; its empty list shows that neither call
        // reported anything.
        assertTrue(again.updates.isEmpty());
    }

    @Test
    public void emptyTaskListReachesError() throws Exception {
        com.google.gson.JsonObject data = stubserver.StubServer.defaultData();
        // This copies the default reply data with an empty task list and serves it from a second
        // server; restoreServer puts the original back after the test.
        data.add("taskConfig", new com.google.gson.JsonArray());
        stubserver.StubServer empty = stubserver.StubServer.start(data);
        useServer(empty.url());
        Recorder<TaskConfigBean> config = new Recorder<>();
        NetApi.get().getTaskConfig(config, true);
        await(() -> config.error != null);
        // The server is stopped only after the error has arrived, so the reply is not cut off.
        empty.stop();
        assertNotNull(config.error);
        // An empty list comes back as an error, with no needUpdate call.
        assertNull(config.bean);
    }

    @Test
    public void userInfoWithTokenUpdatesOnlyOnChange() throws Exception {
        // ApiFactory sends this static token as a header on the requests that follow.
        ApiFactory.apiHeaderToken = "user-token-1";
        Recorder<UserInfoBean> listener = new Recorder<>();
        NetApi.get().getUserInfo(listener, true);
        await(() -> listener.bean != null);
        assertEquals(1, listener.bean.id);
        NetApi.get().getUserInfo(listener, true);
        await(() -> listener.updates.size() == 2);
        // The second reply equals the cached bean, so it reports false.
        assertEquals(List.of(true, false), listener.updates);
        // Editing the cached copy makes the next identical reply differ from it, which reports
        // true.
        NetApi.get().userInfoBean.nickName = "旧名字";
        NetApi.get().getUserInfo(listener, true);
        await(() -> listener.updates.size() == 3);
        assertTrue(listener.updates.get(2));
    }

    @Test
    public void hotSearchListReachesListener() throws Exception {
        Recorder<List<HotSearchBack>> listener = new Recorder<>();
        NetApi.get().getHotSearch(listener);
        await(() -> listener.bean != null);
        assertEquals("霸道总裁", listener.bean.get(0).name);
        assertEquals(3, listener.bean.size());
    }

    @Test
    public void retiredTokenOpensLogin() throws Exception {
        // A visitor token is fetched and then logged out, so later requests carry a token the
        // server rejects.
        ApiFactory.apiHeaderToken = NetApi.get().getApiService().getVisitorInfo().blockingFirst().getData().token;
        NetApi.get().getApiService().logOutUser().blockingFirst();
        // a 401 on a path nobody watches opens nothing
        Recorder<UserInfoBean> user = new Recorder<>();
        NetApi.get().getUserInfo(user, true);
        await(() -> user.error != null);
        assertNull(Shadows.shadowOf(App.instance).getNextStartedActivity());
        Recorder<PlatFormBack> listener = new Recorder<>();
        // getNextStartedActivity consumed the queue at the check above, so any activity found now
        // was started by this system-info failure.
        NetApi.get().getSystemInfo(listener, true);
        await(() -> listener.error != null);
        assertEquals(LoginAccountActivity.class.getName(),
                Shadows.shadowOf(App.instance).getNextStartedActivity().getComponent().getClassName());
    }
}
