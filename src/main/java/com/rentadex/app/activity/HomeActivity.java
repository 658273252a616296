package com.rentadex.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.PlatFormBack;
import com.library.net.manager.SpManager;
import com.rentadex.app.base.BaseActivity;
import com.rentadex.app.base.NetApi;
import com.rentadex.app.databinding.AcHomeBinding;
import com.rentadex.app.fragment.recommend.RecommendFragment;
import com.rentadex.app.util.PhotoChooseManager;
import com.rentadex.app.util.ToastUtil;
import com.rentadex.app.view.HomeTabItemView;

import java.io.File;
import java.util.List;
import java.util.Timer;

import np.dcc.protect.EntryPoint;

import org.simple.eventbus.Subscriber;

/**
 * Main screen holding the bottom tabs and their fragments. Most methods are native; the Java ones
 * here handle server replies for the type and countdown requests, plus back-press exit.
 */
public class HomeActivity extends BaseActivity<AcHomeBinding> {
    public HomeTabItemView[] homeTabItemViews;
    //碎片

    public Fragment[] fragments;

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
     * countdownTime holds seconds left. CountdownTask decrements it on the Timer's own thread, not
     * the main thread.
     */
    public Timer timer;
    public int countdownTime;

    public String typeId;

    public int UPLOAD = 11111;

    //注册本地方法
    static {
        // Runs once at class load, before any native method below can be called.
        EntryPoint.stub(22);
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native void initView();

    @Override
    public native void bodyMethod();

    @Override
    public native void initHeadView(Bundle savedInstanceState);

    //初始化底部的tab
    public final native void initTab();

    //修改tab的状态为选中或者未被选择
    public final native void changeTabStatus(int index);

    //进行fragment的切换
    public final native void changeFragment(int index);

    public final native void initFragment();

    //检查个人中心界面的ui
    public final native void checkCenterUi();

    //获取系统信息并检查版本
    public final void initViewCheckUpdate() {
        getSystemInfo();
        NetApi.get().checkUpdate(this, false);
    }

    /**
     * The two onChooseClick overloads are told apart by event tag and parameter type: String for
     * "watch_task", boolean for "choose_head_image".
     */
    @Subscriber(tag = "watch_task")
    private native void onChooseClick(String flag);

    private native void getSystemInfo();


    //获取类型
    @SuppressLint("CheckResult")
    private native void getType();

    /**
     * Scans every returned type for the one named 短剧 and saves its id. If several share the name
     * the last one wins. If none matches, typeId keeps its previous value.
     */
    public final void handleTypeResponse(BaseResponse response) {
        if (mErrorManager.serverSuccess(response)) {
            Log.e(TAG, response.getData().toString());
            List<CheckTypeBack> topBeans = (List<CheckTypeBack>) response.getData();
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

    /**
     * A network failure only logs and shows a toast; typeId is left unchanged.
     */
    public final void handleTypeError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtil.showShort(mContext, "网络异常，请稍后再试");
    }

    //获取倒计时
    @SuppressLint("CheckResult")
    public final native void getTime();

    public final void handleTimeResponse(BaseResponse response) {
        if (mErrorManager.serverSuccess(response)) {
            if (response.getCode() == 200) {
                // Data arrives as a string of minutes. For example "5" gives countdownTime 300. A
                // non-numeric string makes parseInt throw NumberFormatException.
                String time = (String) response.getData();
                //服务端返回分钟数，换算成秒
                countdownTime = Integer.parseInt(time) * 60;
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
    public final native void createTimer();

    // 取消定时器
    public final native void cancelTimer();

    public native int getCountdownTime();

    //多次点击退出
    public long backPressedTime = 0;

    /**
     * A press within 2000 ms of the last one closes the activity. Otherwise it shows a hint and
     * starts a new 2-second window. backPressedTime starts at 0, so the first press only shows the
     * hint.
     */
    public OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            long currentTime = System.currentTimeMillis();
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
     * ALBUM_REQUEST_CODE is handed to the album picker in PhotoPermissionListener. Keep these
     * codes different from each other and from UPLOAD.
     */
    public int ALBUM_REQUEST_CODE = 60;
    public int ZOOM_REQUEST_CODE = 100;

    //选择了使用图片的哪一种方式
    @Subscriber(tag = "choose_head_image")
    private native void onChooseClick(boolean flag);
    @Override
    public native void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    @Override
    public native void onDestroy();

    @Override
    public native void onSaveInstanceState(Bundle outState);

}
