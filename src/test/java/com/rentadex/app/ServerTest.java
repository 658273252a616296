package com.rentadex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.VideoDetailBack;

import com.library.net.http.Url;
import com.rentadex.app.base.NetApi;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import com.library.net.http.ApiFactory;
import com.library.net.http.ApiService;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Starts the server stand-in of stubs/ once per test class and points the app at it before the
 * app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start();
        Url.API_HOST = server.url();
        NetApi.NetApiHandler.instance = new NetApi();
    }

    private ApiFactory factory;
    private ApiService service;

    /** Each test starts with NetApi's caches empty, and gets back the server it changed. */
    @Before
    public void clearCaches() {
        NetApi api = NetApi.get();
        api.platFormBack = null;
        api.taskConfigBean = null;
        api.taskIdsBean = null;
        api.userInfoBean = null;
        factory = api.getApiFactory();
        service = api.getApiService();
    }

    @After
    public void restoreServer() {
        NetApi.get().apiFactory = factory;
        NetApi.get().normalAipService = service;
    }

    /** Points NetApi at another server. */
    protected static void useServer(String url) {
        NetApi.get().apiFactory = new ApiFactory(url);
        NetApi.get().normalAipService = null;
    }

    /** The resource id the view's drawable was made from. */
    protected static int drawn(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The drama's detail as the server now answers it. */
    protected static VideoDetailBack detail(int id) {
        DetailBodyBean body = new DetailBodyBean();
        body.id = id;
        return NetApi.get().getApiService().videoDetail(body).blockingFirst().getData();
    }

    /** Taps the positive button of the dialog fragment shown under the tag. */
    protected static void confirm(FragmentManager manager, String tag) {
        manager.executePendingTransactions();
        DialogFragment dialog = (DialogFragment) manager.findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }
}
