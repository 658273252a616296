/*
 * Main screen that swaps two tab fragments, loads platform settings and the short-drama type id,
 * runs a per-second countdown fetched from the server, and uploads a new head image. Tab clicks go
 * through TabClickListener into changeTabStatus and changeFragment, while EventBus events start
 * the countdown or the image flow. For the image flow, PhotoPermissionListener sets
 * currentImageFile and opens the album, then onActivityResult copies the picked image into that
 * file and uploads it. The timer, countdownTime, currentImageFile and the request codes are public
 * fields shared with these helper classes.
 */
package com.rentadex.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.PlatFormBack;
import com.library.net.manager.SpManager;
import com.rentadex.app.R;
import com.rentadex.app.app.PermissionManager;
import com.rentadex.app.base.BaseActivity;
import com.rentadex.app.base.NetApi;
import com.rentadex.app.databinding.AcHomeBinding;
import com.rentadex.app.fragment.HomeFragment;
import com.rentadex.app.fragment.recommend.RecommendFragment;
import com.rentadex.app.util.PhotoChooseManager;
import com.rentadex.app.util.RxUtil;
import com.rentadex.app.util.ToastUtil;
import com.rentadex.app.view.HomeTabItemView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Timer;

import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Main screen holding the bottom tabs and their fragments, the server replies for the type and
 * countdown requests, the head image, and back-press exit.
 */
public class HomeActivity extends BaseActivity<AcHomeBinding> {
    /**
     * Tab views are kept in the same order as fragments, so position i in one belongs to position
     * i in the other, and TabClickListener is given that index.
     */
    public HomeTabItemView[] homeTabItemViews;
    //碎片

    public Fragment[] fragments;

    /**
     * Fragment now shown; it is null until the first changeFragment call, which then has nothing
     * to hide.
     */
    public Fragment currentFragment;

    public RecommendFragment recommendFragment;
    //平台配置
    public PlatFormBack platFormBack;

    //选择图片的工具类
    public PhotoChooseManager photoChooseManager;

    public String portraitLocalPath; //头像的地址
    //图像
    public File currentImageFile;

    /**
     * Null whenever no countdown runs; cancelTimer resets it and createTimer replaces it.
     */
    public Timer timer;
    /**
     * Seconds left, set by handleTimeResponse and counted down by CountdownTask on the timer's
     * thread.
     */
    public int countdownTime;

    public String typeId;

    /**
     * Request code passed to PermissionManager for the head-image permission request.
     */
    public int UPLOAD = 11111;

    //显示中的tab
    public int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering makes the two @Subscriber methods receive events; onDestroy unregisters this
        // activity.
        EventBus.getDefault().register(this);
        // Passing this activity as owner ties the back callback to its lifecycle.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void initView() {
        photoChooseManager = new PhotoChooseManager();
        initTab();
        initFragment();
        changeTabStatus(currentIndex);
        // Shows the tab held in currentIndex, which is 0 unless a saved index was read before this
        // call.
        changeFragment(currentIndex);
    }

    @Override
    public void bodyMethod() {
        initViewCheckUpdate();
        getType();
        //广告配置，供剧集页的解锁与横幅读取
        Schedulers.io().scheduleDirect(() -> {
            NetApi.get().getTaskConfig(null, false);
            NetApi.get().getTaskIds(null, false);
        });
    }

    @Override
    public void initHeadView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Uses the same key that onSaveInstanceState writes, so a recreated activity can
            // return to the tab that was open.
            currentIndex = savedInstanceState.getInt("currentIndex");
        }
    }

    //初始化底部的tab
    public final void initTab() {
        homeTabItemViews = new HomeTabItemView[]{mViewBinding.tabHome, mViewBinding.tabRecommend};
        for (int i = 0; i < homeTabItemViews.length; i++) {
            // Each listener keeps its own view and index; for example, the recommend tab gets
            // index 1 and so switches to fragments[1].
            homeTabItemViews[i].setOnClickListener(new TabClickListener(this, homeTabItemViews[i], i));
        }
    }

    //修改tab的状态为选中或者未被选择
    public final void changeTabStatus(int index) {
        for (int i = 0; i < homeTabItemViews.length; i++) {
            // Exactly one tab is marked selected when index is in range; an index outside
            // 0..length-1 clears them all.
            homeTabItemViews[i].setSelectStatus(i == index);
        }
    }

    //进行fragment的切换
    public final void changeFragment(int index) {
        Fragment target = fragments[index];
        // Picking the tab already shown does nothing, so no empty transaction is committed.
        if (target == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            // The tag tab0 or tab1 is what initFragment looks up, so a recreated activity finds
            // the restored fragment instead of adding a second copy.
            transaction.add(R.id.fl_content, target, "tab" + index);
        }
        // Committing now makes isAdded true before the next switch, and the AllowingStateLoss form
        // does not throw when called after the state was saved.
        transaction.commitNowAllowingStateLoss();
        currentFragment = target;
        currentIndex = index;
    }

    //恢复时沿用已有的fragment
    public final void initFragment() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment home = manager.findFragmentByTag("tab0");
        recommendFragment = (RecommendFragment) manager.findFragmentByTag("tab1");
        if (recommendFragment == null) {
            recommendFragment = new RecommendFragment();
        }
        // Index 0 is the home fragment and index 1 the recommend one, matching the tab order in
        // initTab.
        fragments = new Fragment[]{home == null ? new HomeFragment() : home, recommendFragment};
    }

    //检查个人中心界面的ui
    public final void checkCenterUi() {
        if (platFormBack != null) {
            // Runs only when settings are present; until then the logo stays as it was, until
            // PlatFormCacheListener supplies settings.
            Glide.with(this).load(platFormBack.logo).into(mViewBinding.ivLogo);
        }
    }

    //获取系统信息并检查版本
    public final void initViewCheckUpdate() {
        getSystemInfo();
        NetApi.get().checkUpdate(this, false);
    }

    @Subscriber(tag = "watch_task")
    private void onChooseClick(String flag) {
        // The watch_task event returns to the home tab and then requests a fresh countdown.
        changeTabStatus(0);
        changeFragment(0);
        getTime();
    }

    private void getSystemInfo() {
        // The value returned now is shown at once; if the listener later reports newer data, it
        // replaces this field and calls checkCenterUi again.
        platFormBack = NetApi.get().getSystemInfo(new PlatFormCacheListener(this), false);
        checkCenterUi();
    }


    //获取类型
    @SuppressLint("CheckResult")
    private void getType() {
        getApiService().getType().compose(RxUtil.applySchedulers())
                .subscribe(this::handleTypeResponse, this::handleTypeError);
    }

    public final void handleTypeResponse(BaseResponse response) {
        if (mErrorManager.serverSuccess(response)) {
            Log.e(TAG, response.getData().toString());
            List<CheckTypeBack> topBeans = (List<CheckTypeBack>) response.getData();
            // The loop does not stop at a match, so if several entries are named 短剧, the last
            // one's id is kept and saved; if none match, typeId is left unchanged.
            for (CheckTypeBack back : topBeans) {
                if (back.name.equals("短剧")) {
                    typeId = back.id;
                    SpManager.saveTypeId(mSetting, typeId);
                }
            }
        } else {
            mErrorManager.serverResponseErrorHandler(response);
        }
    }

    public final void handleTypeError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtil.showShort(mContext, "网络异常，请稍后再试");
    }

    //获取倒计时
    @SuppressLint("CheckResult")
    public final void getTime() {
        getApiService().getTime().compose(RxUtil.applySchedulers())
                .subscribe(this::handleTimeResponse, this::handleTimeError);
    }

    public final void handleTimeResponse(BaseResponse response) {
        if (mErrorManager.serverSuccess(response)) {
            // Only code 200 starts the countdown; any other code shows the server message, unless
            // that message is null or contains 未获取用户信息, in which case nothing is shown.
            if (response.getCode() == 200) {
                String time = (String) response.getData();
                //服务端返回分钟数，换算成秒
                countdownTime = Integer.parseInt(time) * 60;
                // A reply of "5" becomes 300 seconds; CountdownTask then ticks once per second, so
                // the timer stops after about 300 ticks.
                createTimer();
            } else if (response.getMsg() != null && !response.getMsg().contains("未获取用户信息")) {
                ToastUtil.showShort(mContext, response.getMsg());
            }
        } else {
            mErrorManager.serverResponseErrorHandler(response);
        }
    }

    public final void handleTimeError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtil.showShort(mContext, "网络异常，请稍后再试");
    }

    // 创建定时器
    public final void createTimer() {
        // Cancelling first keeps a single timer alive when the countdown is fetched again while
        // one is still running.
        cancelTimer();
        timer = new Timer();
        // The first tick comes after one second and then every second; a cancelled Timer cannot be
        // reused, so a new one is made each time.
        timer.schedule(new CountdownTask(this), 1000, 1000);
    }

    // 取消定时器
    public final void cancelTimer() {
        if (timer != null) {
            // Setting the field to null after cancel lets createTimer and repeated calls see that
            // nothing is running.
            timer.cancel();
            timer = null;
        }
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    //多次点击退出
    public long backPressedTime = 0;

    public OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            long currentTime = System.currentTimeMillis();
            // A second press within 2000 ms closes the screen. For example, presses at 10000 and
            // 11500 ms finish it, while presses at 10000 and 12500 ms only show the prompt again
            // and restart the window.
            if (backPressedTime + 2000 > currentTime) {
                // 在2秒内连续按两次返回键，退出应用程序
                finish();
            } else {
                // 提示用户再次按返回键退出
                ToastUtil.showShort(HomeActivity.this,"再按一次退出应用");
                backPressedTime = currentTime;
            }
        }
    };
    /**
     * Request code given to startPhotoAlbum in PhotoPermissionListener and checked in
     * onActivityResult, so both sides must read this same field.
     */
    public int ALBUM_REQUEST_CODE = 60;
    public int ZOOM_REQUEST_CODE = 100;

    //选择了使用图片的哪一种方式
    @Subscriber(tag = "choose_head_image")
    private void onChooseClick(boolean flag) {
        // The listener creates currentImageFile and opens the album only once the permission is
        // granted.
        PermissionManager.getInstance().requestPermission(this, UPLOAD, new PhotoPermissionListener(this));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than a successful album pick with a content Uri is ignored;
        // currentImageFile stays empty and nothing is uploaded.
        if (requestCode != ALBUM_REQUEST_CODE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Copies the picked image into currentImageFile, which PhotoPermissionListener created
        // before opening the album; both streams close when the block ends.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(currentImageFile)) {
            byte[] buffer = new byte[8192];
            // Reads 8 KB at a time until read returns -1 at the end of the stream; a read of 0
            // also ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showShort(mContext, "图片读取失败");
            // When the copy fails, the upload is skipped.
            return;
        }
        portraitLocalPath = currentImageFile.getAbsolutePath();
        uploadHeadImage();
    }

    //上传头像，成功后刷新用户信息
    @SuppressLint("CheckResult")
    private void uploadHeadImage() {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", currentImageFile.getName(),
                RequestBody.create(MediaType.parse("image/*"), currentImageFile));
        getApiService().uploadHeadImage(part).compose(RxUtil.applySchedulers())
                .subscribe(response -> {
                    if (mErrorManager.serverSuccess(response) && response.getCode() == 200) {
                        // On success the user info is fetched again so the new head image can be
                        // shown; a thrown error reuses the countdown error handler and its network
                        // toast.
                        NetApi.get().getUserInfo(null, true);
                    } else {
                        mErrorManager.serverResponseErrorHandler(response);
                    }
                }, this::handleTimeError);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so CountdownTask no longer changes this activity after it is
        // destroyed.
        cancelTimer();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so initHeadView can restore the same tab.
        outState.putInt("currentIndex", currentIndex);
    }

}
