/*
 * Process-wide singleton that builds the HTTP client and keeps in-memory caches of task
 * configuration, task ids, platform info and user info, each refreshed when forced, missing or
 * older than a time window. Each getter starts an asynchronous request and at once returns what is
 * already cached, so an early call can return null while fresh data arrives later through a
 * CacheBeanListener. A successful response replaces the cached field, and three of the four are
 * also saved to shared preferences. Failures go to the listener when one is given. It also checks
 * the server for a newer app version and shows either an update dialog or an up-to-date popup.
 */
package com.rentadex.app.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.HotSearchBack;
import com.library.net.bean.PlatFormBack;
import com.library.net.bean.TaskConfigBean;
import com.library.net.bean.TaskIdsBack;
import com.library.net.bean.UserInfoBean;
import com.library.net.bean.VersionBack;
import com.library.net.http.ApiFactory;
import com.library.net.http.ApiService;
import com.library.net.http.TokenInterceptor;
import com.library.net.http.Url;
import com.library.net.manager.SpManager;
import com.library.net.view.CustomDialog;
import com.rentadex.app.BuildConfig;
import com.rentadex.app.R;
import com.rentadex.app.activity.LoginAccountActivity;
import com.rentadex.app.app.App;
import com.rentadex.app.util.OnClickListenerImpl;
import com.rentadex.app.util.RxUtil;
import com.rentadex.app.util.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetApi {
    public static final Logger log = LoggerFactory.getLogger(NetApi.class);

    /**
     * Adapter with empty callbacks, so a subclass overrides only the callback it needs.
     */
    public abstract static class BaseCacheBeanListener<T> implements CacheBeanListener<T> {
        @Override
        public void needUpdate(boolean needUpdate, T o) {
            // 什么都不做
        }

        @Override
        public void error(Exception e) {
            // 什么都不做
        }
    }

    /**
     * needUpdate receives the new value and a flag; platform and user info set the flag by
     * comparing with the old value, while task config, task ids and hot search always pass true.
     * error receives the failure wrapped in a new Exception.
     */
    public interface CacheBeanListener<T> {
        void needUpdate(boolean needUpdate, T o);

        void error(Exception e);
    }

    /**
     * Holder for the single shared instance, created when the holder class is first used.
     */
    public abstract static class NetApiHandler {
        public static NetApi instance = new NetApi();
    }

    public static NetApi get() {
        return NetApiHandler.instance;
    }

    /**
     * Creates both services together on the first call; only the normal service is returned, and
     * the time-out service is just kept in its field.
     */
    public ApiService getApiService() {
        if (normalAipService == null) {
            normalAipService = getApiFactory().getNormalService(ApiService.class);
            timeOutAipService = getApiFactory().getTimeOutService(ApiService.class);
        }
        return normalAipService;
    }

    /**
     * Passes no listener, so this answers from the platform info cached right now, which may also
     * start a background refresh; it returns false until the first successful response has
     * arrived.
     */
    public boolean isAccountLoginEnable() {
        PlatFormBack info = getSystemInfo(null, false);
        return info != null && info.isAccountLoginEnable == 1;
    }

    public boolean isCodeLoginEnabled() {
        PlatFormBack info = getSystemInfo(null, false);
        return info != null && info.isCodeLoginEnabled == 1;
    }

    public boolean isOneKeyLoginEnabled() {
        PlatFormBack info = getSystemInfo(null, false);
        return info != null && info.isOneKeyLoginEnabled == 1;
    }

    /**
     * Cached server responses; each getter compares a bean's updateTime with the current time to
     * decide whether it is stale.
     */
    public TaskConfigBean taskConfigBean;
    public PlatFormBack platFormBack;
    public UserInfoBean userInfoBean;
    public TaskIdsBack taskIdsBean;
    public ApiService normalAipService;
    public ApiService timeOutAipService;
    public ApiFactory apiFactory;
    /**
     * Runs when the token interceptor reports an expired token. It starts the login screen from
     * the application object, and FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a
     * non-activity context.
     */
    public TokenInterceptor.OnTokenExpiredListener tokenExpiredListener = () -> {
        Intent intent = new Intent(App.instance, LoginAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.instance.startActivity(intent);
    };

    public UserInfoBean getCacheUserInfo() {
        return userInfoBean;
    }

    /**
     * Adds the bearer token as a header for later requests and registers the expiry listener with
     * the factory, along with the system info path.
     */
    public void setApiHeadreToken(String token) {
        getApiFactory().addHeader("Authorization", "Bearer " + token);
        getApiFactory().addOnTokenExpiredData("/service/system/info");
        getApiFactory().setOnTokenExpiredListener(tokenExpiredListener);
    }

    /**
     * Creates the factory once for the API host, with mock responses switched on or off by the
     * build configuration.
     */
    public final ApiFactory getApiFactory() {
        if (apiFactory == null) {
            apiFactory = new ApiFactory(Url.API_HOST);
            apiFactory.setMockResponse(BuildConfig.mock_response);
        }
        return apiFactory;
    }


    /**
     * 10分钟更新一次
     */

    @SuppressLint("CheckResult")
    public TaskConfigBean getTaskConfig(CacheBeanListener cacheBeanListener, boolean force) {
        // Refreshes when forced, never loaded, or older than 1000*60*10 = 600,000 ms; e.g. a bean
        // stamped 11 minutes ago triggers a request, one from 9 minutes ago does not. The value
        // returned is the cache from before the request completes. Unlike getSystemInfo, no
        // scheduler transformer is applied here.
        if (force || taskConfigBean == null || System.currentTimeMillis() - taskConfigBean.updateTime > 1000 * 60 * 10) {
            getApiService().getTaskConfig()
                    .subscribe(response -> {
                                onTaskConfigResponse(cacheBeanListener, response);
                            }, throwable -> {
                                onTaskConfigError(cacheBeanListener, throwable);
                            }
                    );
        }
        return taskConfigBean;
    }

    /**
     * Keeps only the first element of the list. It caches it, reports it with needUpdate true,
     * then saves it to preferences. A 200 response with an empty list, or any other code, reports
     * the response text as an error.
     */
    private void onTaskConfigResponse(CacheBeanListener cacheBeanListener, BaseResponse<ArrayList<TaskConfigBean>> response) {
        if (response.getCode() == 200) {
            ArrayList<TaskConfigBean> tasks = response.getData();
            if (tasks.size() > 0) {
                taskConfigBean = tasks.get(0);
                if (cacheBeanListener != null) {
                    cacheBeanListener.needUpdate(true, taskConfigBean);
                }
                SpManager.saveConfig(PreferenceManager.getDefaultSharedPreferences(App.instance), taskConfigBean);
            } else {
                if (cacheBeanListener != null) {
                    cacheBeanListener.error(new Exception(response.toString()));
                }
            }
        } else {
            if (cacheBeanListener != null) {
                cacheBeanListener.error(new Exception(response.toString()));
            }
        }
    }

    /**
     * The listener receives the throwable's text in a new Exception, and the failure is also
     * logged.
     */
    private static void onTaskConfigError(CacheBeanListener cacheBeanListener, Throwable throwable) {
        if (cacheBeanListener != null) {
            cacheBeanListener.error(new Exception(throwable.toString()));
        }
        Log.e("yj", "更新taskBaseConfig 失败！");
    }


    /**
     * 10分钟更新一次
     */
    @SuppressLint("CheckResult")
    public TaskIdsBack getTaskIds(CacheBeanListener cacheBeanListener, boolean force) {
        // Same 600,000 ms staleness rule as the task config, on the task ids cache.
        if (force || taskIdsBean == null || System.currentTimeMillis() - taskIdsBean.updateTime > 1000 * 60 * 10) {
            getApiService().getTaskIds()
                    .subscribe(response -> {
                                onTaskIdsResponse(cacheBeanListener, response);
                            }, throwable -> {
                                onTaskIdsError(cacheBeanListener, throwable);
                            }
                    );
        }
        return taskIdsBean;
    }

    /**
     * On code 200 the data replaces the cache, is reported with needUpdate true and is saved to
     * preferences, with no comparison to the old value.
     */
    private void onTaskIdsResponse(CacheBeanListener cacheBeanListener, BaseResponse<TaskIdsBack> response) {
        if (response.getCode() == 200) {
            taskIdsBean = response.getData();
            if (cacheBeanListener != null) {
                cacheBeanListener.needUpdate(true, taskIdsBean);
            }
            SpManager.saveConfigIds(PreferenceManager.getDefaultSharedPreferences(App.instance), taskIdsBean);
        } else {
            if (cacheBeanListener != null) {
                cacheBeanListener.error(new Exception(response.toString()));
            }
        }
    }

    private static void onTaskIdsError(CacheBeanListener cacheBeanListener, Throwable throwable) {
        if (cacheBeanListener != null) {
            cacheBeanListener.error(new Exception(throwable.toString()));
        }
        Log.e("yj", "更新taskIds 失败！");
    }


    /**
     * 10分钟更新一次
     */
    @SuppressLint("CheckResult")
    public PlatFormBack getSystemInfo(CacheBeanListener listener, boolean force) {
        // Same 10-minute rule; the request goes through RxUtil.applySchedulers, so the handlers
        // run on the thread that transformer chooses.
        if (force || platFormBack == null || System.currentTimeMillis() - platFormBack.updateTime > 1000 * 60 * 10) {
            getApiService().getSystemInfo()
                    .compose(RxUtil.applySchedulers())
                    .subscribe(response -> {
                                onSystemInfoResponse(listener, response);
                            }, throwable -> {
                                onSystemInfoError(listener, throwable);
                            }
                    );
        }
        return platFormBack;
    }

    private void onSystemInfoResponse(CacheBeanListener listener, BaseResponse<PlatFormBack> response) {
        Log.e("aaaa", "aaaa  response :" + response.toString());
        if (response.getCode() == 200) {
            PlatFormBack bean = response.getData();
            // needUpdate is true when nothing was cached yet or the new bean differs by equals;
            // the old bean is replaced in either case.
            boolean needUpdate = platFormBack == null || (platFormBack != null && !platFormBack.equals(bean));
            platFormBack = bean;
            if (listener != null) {
                listener.needUpdate(needUpdate, platFormBack);
            }
            // The share image is preloaded only when the info changed, while the logo and start-up
            // image are preloaded after every successful response.
            if (needUpdate) {
                Glide.with(App.instance).load(platFormBack.shareImg).preload();
            }
            Glide.with(App.instance).load(platFormBack.logo).preload();
            Glide.with(App.instance).load(platFormBack.startUpImg).preload();
            SpManager.savePlatFormBack(PreferenceManager.getDefaultSharedPreferences(App.instance), platFormBack);
        } else {
            if (listener != null) {
                listener.error(new Exception(response.toString()));
            }
        }
    }

    /**
     * The real cause is only printed; the listener gets a fixed user-facing message.
     */
    private static void onSystemInfoError(CacheBeanListener listener, Throwable throwable) {
        throwable.printStackTrace();
        if (listener != null) {
            listener.error(new Exception("网络异常，请稍后再试"));
        }
    }

    /**
     * 5分钟更新一次
     */
    public UserInfoBean getUserInfo(CacheBeanListener listener, boolean force) {
        // Shorter window of 1000*60*5 = 300,000 ms; e.g. data from 6 minutes ago triggers a new
        // request.
        if (force || userInfoBean == null || System.currentTimeMillis() - userInfoBean.updateTime > 1000 * 60 * 5) {
            getApiService().getUserInfo()
                    .compose(RxUtil.applySchedulers())
                    .subscribe(response -> {
                                onUserInfoResponse(listener, response);
                            }, throwable -> {
                                onUserInfoError(listener, throwable);
                            }
                    );
        }
        return userInfoBean;
    }

    /**
     * Unlike the other caches, user info is kept only in memory and is not written to preferences.
     */
    private void onUserInfoResponse(CacheBeanListener listener, BaseResponse<UserInfoBean> response) {
        if (response.getCode() == 200) {
            UserInfoBean temp = response.getData();
            boolean needUpdate = userInfoBean == null || !userInfoBean.equals(temp);
            userInfoBean = temp;
            if (listener != null) {
                listener.needUpdate(needUpdate, userInfoBean);
            }
        } else {
            if (listener != null) {
                listener.error(new Exception(response.toString()));
            }
        }
    }

    private static void onUserInfoError(CacheBeanListener listener, Throwable throwable) {
        throwable.printStackTrace();
        if (listener != null) {
            listener.error(new Exception("网络异常，请稍后再试"));
        }
    }

    /**
     * Not cached: every call sends a request.
     */
    @SuppressLint("CheckResult")
    public void getHotSearch(CacheBeanListener listener) {
        getApiService().getHotSearch()
                .compose(RxUtil.applySchedulers())
                .subscribe(response -> {
                            onHotSearchResponse(listener, response);
                        }, throwable -> {
                            onHotSearchError(throwable);
                        }
                );
    }

    /**
     * The listener is called only on code 200 with a non-empty list and is used without a null
     * check, so callers must pass one. Other codes and errors produce no callback.
     */
    private static void onHotSearchResponse(CacheBeanListener listener, BaseResponse<List<HotSearchBack>> response) {
        if (response.getCode() == 200) {
            List<HotSearchBack> conf = response.getData();
            if (conf.size() > 0) {
                listener.needUpdate(true, conf);
            }
        }
    }

    private static void onHotSearchError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * isShowToast marks a user-triggered check. Only then are a loading dialog, the up-to-date
     * popup and error toasts shown; an available update shows its dialog in both cases.
     */
    @SuppressLint("CheckResult")
    public void checkUpdate(Context context, boolean isShowToast) {
        if (isShowToast) {
            CustomDialog.showLoadingDialogInFragment(context, "检查更新中", true);
        }
        getApiService().checkUpdate()
                .compose(RxUtil.applySchedulers())
                .subscribe(response -> {
                            onCheckUpdateResponse(context, isShowToast, response);
                        }, throwable -> {
                            onCheckUpdateError(isShowToast, context, throwable);
                        }
                );
    }

    private void onCheckUpdateResponse(Context context, boolean isShowToast, BaseResponse<VersionBack> response) {
        // Called in every outcome, whether or not isShowToast opened a loading dialog.
        CustomDialog.closeProgressDialog();
        if (response.getCode() == 200) {
            VersionBack config = response.getData();
            // Compares the server version number with this package's versionCode; e.g. server 42
            // against installed 41 opens the update dialog, while 41 against 41 does not. If the
            // installed code cannot be read it is 0, so any positive server number offers an
            // update.
            if (config.veriosnNum > getPackageVersionCode(context)) {
                //升级
                showUpdateDialog(context, config);
            } else {
                //不用升级
                if (isShowToast) {
                    // The up-to-date popup reuses the update layout with a new title, and both of
                    // its buttons only close it.
                    new XPopup.Builder(context)
                            .dismissOnBackPressed(true)
                            .dismissOnTouchOutside(true)
                            .navigationBarColor(context.getColor(R.color.main_color_night))
                            .enableDrag(false)
                            .hasShadowBg(true)
                            .asCustom(new CenterPopupView(context) {
                                @Override
                                public int getImplLayoutId() {
                                    return R.layout.dialog_yj_update;
                                }

                                @Override
                                public void onCreate() {
                                    ((TextView) findViewById(R.id.title)).setText("当前版本已是最新版本！");
                                    findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListenerImpl() {
                                        @Override
                                        public void click(View v) {
                                            dismiss();
                                        }
                                    });
                                    ((TextView) findViewById(R.id.btn_ok)).setText("知道了");
                                    findViewById(R.id.btn_ok).setOnClickListener(new OnClickListenerImpl() {
                                        @Override
                                        public void click(View v) {
                                            dismiss();
                                        }
                                    });
                                }
                            }).show();
                }
            }
        } else if (isShowToast) {
            // A non-200 response shows the server message only for user-triggered checks;
            // background checks stay silent.
            ToastUtil.showShort(context, response.getMsg());
        }
    }

    /**
     * Closes the loading dialog before any toast; the real cause is only printed.
     */
    private static void onCheckUpdateError(boolean isShowToast, Context context, Throwable throwable) {
        throwable.printStackTrace();
        CustomDialog.closeProgressDialog();
        if (isShowToast) {
            ToastUtil.showShort(context, "网络异常，请稍后再试");
        }
    }


    /**
     * Back press and outside touches dismiss the popup only for a non-forced update (isForce 0).
     * The same context is passed twice: as the popup's context and as the context used later for
     * installing.
     */
    public final void showUpdateDialog(Context inputContext, VersionBack inputVersionBack) {
        new XPopup.Builder(inputContext)
                .dismissOnBackPressed(inputVersionBack.isForce == 0)
                .dismissOnTouchOutside(inputVersionBack.isForce == 0)
                .navigationBarColor(inputContext.getColor(R.color.main_color_night))
                .enableDrag(false)
                .hasShadowBg(true)
                .asCustom(new UpdateDialog(this, inputContext, inputVersionBack, inputContext)).show();
    }

    /**
     * Reads the int versionCode of this package; if the lookup throws, the trace is printed and 0
     * is returned.
     */
    public static int getPackageVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
