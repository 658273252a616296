/*
 * Robolectric tests cover the shared loading UI and ErrorManager's rule for server codes, on a
 * bare FragmentActivity with no server. CustomDialog is checked through the views it adds to the
 * activity's content frame. Its DYLoadingView must animate while shown and stop once removed, back
 * must close only the dismissable kind, and one close must clear overlapping shows.
 * CustomLoadingFragment is checked for its default and its custom tip, and serverSuccess across a
 * table of codes.
 */
package com.rentadex.app;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.library.net.bean.BaseResponse;
import com.library.net.view.CustomDialog;
import com.library.net.view.CustomLoadingFragment;
import com.library.net.view.DYLoadingView;
import com.rentadex.app.base.ErrorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    @Test
    public void progressDialogShowsRunningAndCloses() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        CustomDialog.showProgressDialog(activity);
        // The dialog is found by id inside the content frame, so a null lookup means it is no
        // longer attached.
        DYLoadingView loading = content.findViewById(com.library.net.R.id.dy);
        assertTrue(loading.isRunning());
        assertEquals("加载中", ((TextView) content.findViewById(com.library.net.R.id.txt_loading_tips)).getText().toString());
        CustomDialog.closeProgressDialog();
        assertNull(content.findViewById(com.library.net.R.id.dy));
        // The reference kept from before the close shows that the animation is stopped, not just
        // detached.
        assertFalse(loading.isRunning());

        // the undismissable one stays on back, the other closes
        CustomDialog.showUnDismissProgressDialog(activity);
        // Back is sent through the OnBackPressedDispatcher, where the dialogs are expected to
        // listen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertNotNull(content.findViewById(com.library.net.R.id.dy));
        CustomDialog.closeProgressDialog();
        CustomDialog.showProgressDialog(activity);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertNull(content.findViewById(com.library.net.R.id.dy));

        // two overlapping requests: one close leaves no dialog behind
        CustomDialog.showProgressDialog(activity);
        // A second show while one is already up must not stack another view that the single close
        // would leave behind.
        CustomDialog.showUnDismissProgressDialog(activity);
        CustomDialog.closeProgressDialog();
        assertNull(content.findViewById(com.library.net.R.id.dy));
    }

    @Test
    public void loadingFragmentShowsTipOrDefault() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CustomLoadingFragment fragment = new CustomLoadingFragment();
        fragment.show(activity.getSupportFragmentManager(), "loading");
        // Runs the show transaction at once, so getView() is not null below.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Gives the loading animation 100 ms of looper time to start.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        View view = fragment.getView();
        assertEquals("正在加载中", ((TextView) view.findViewById(com.library.net.R.id.txt_loading_tips)).getText().toString());
        assertTrue(fragment.dyLoadingView.isRunning());
        fragment.dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(fragment.dyLoadingView.isRunning());

        CustomLoadingFragment tipped = new CustomLoadingFragment();
        // The tip must be set before show() so that it is in place when the view is built.
        tipped.tip = "上传中";
        tipped.show(activity.getSupportFragmentManager(), "loading");
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals("上传中", ((TextView) tipped.getView().findViewById(com.library.net.R.id.txt_loading_tips)).getText().toString());
    }

    @Test
    public void serverSuccessIsAnyCodeButUnauthorizedAndServerErrors() {
        ErrorManager manager = new ErrorManager(Robolectric.setupActivity(FragmentActivity.class));
        // Only 401 and codes from 500 to 599 count as failures; others such as 403, 404 and 600
        // count as success.
        int[] handled = {200, 403, 404, 499, 600};
        int[] failed = {401, 500, 503, 599};
        for (int code : handled) {
            assertTrue(String.valueOf(code), manager.serverSuccess(response(code)));
        }
        for (int code : failed) {
            assertFalse(String.valueOf(code), manager.serverSuccess(response(code)));
        }
    }

    /**
     * Only code is set; msg and data keep their defaults.
     */
    private static BaseResponse<Object> response(int code) {
        BaseResponse<Object> response = new BaseResponse<>();
        response.code = code;
        return response;
    }
}
