/*
 * Hosts a home feed of short-drama videos from the DJX SDK, with a like control and a favourite
 * control above it that are kept in step with the backend. Once the SDK has started, either before
 * onViewCreated or later through a DJXStartEvent on the Bus, initDJx builds the draw widget and
 * places its fragment in the content container, and the fragment's lifecycle calls are then
 * forwarded to it. Each time the widget starts a video, DefaultDrawListener records the drama and
 * group ids, restores a saved position from the LitePal VideoRecord table and fetches the like and
 * detail data again. The ids, flags and fetched beans are shared fields, so like and favourite
 * requests act on whichever video played last.
 */
package com.rentadex.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.CollectRequestBean;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.PraiseRequestBean;
import com.library.net.bean.VideoDetailBack;
import com.library.net.manager.SpManager;
import com.library.net.util.AdConfigUtils;
import com.library.net.view.CustomDialog;
import com.rentadex.app.R;
import com.rentadex.app.activity.SearchActivity;
import com.rentadex.app.base.BaseFragment;
import com.rentadex.app.base.NetApi;
import com.rentadex.app.bus.Bus;
import com.rentadex.app.bus.BusEvent;
import com.rentadex.app.bus.IBusListener;
import com.rentadex.app.bus.event.DJXStartEvent;
import com.rentadex.app.database.VideoRecord;
import com.rentadex.app.databinding.FragmentNewHomeBinding;
import com.rentadex.app.dialog.CancelCollectDialog;
import com.rentadex.app.dialog.CollectDialog;
import com.rentadex.app.shortvideo.DramaDetailActivity;
import com.rentadex.app.util.ADKDisplayUtil;
import com.rentadex.app.util.OnClickListenerImpl;
import com.rentadex.app.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * 首页视频
 */
public class HomeFragment extends BaseFragment<FragmentNewHomeBinding> {
    /**
     * Draw widget created by initDJx. It stays null until the SDK has started, which is why every
     * lifecycle forward below checks it first.
     */
    public IDJXWidget widget;
    public Activity activity;
    /**
     * Number of free episodes handed to the drama detail config in initDJx.
     */
    public int FREE_SET = 20;
    /**
     * Number of episodes that each unlock grants, used by DefaultDramaUnlockListener.
     */
    public int LOCK_SET = 10;
    /**
     * Drama id of the playing video, parsed from drama_id in onDJXVideoPlay and used by getDetail.
     * It is 0 until a first video plays, which keeps onResume from fetching anything.
     */
    public int episodeId;
    /**
     * Id taken from the latest successful getDetail response. doCollect sends it as the favourite
     * target.
     */
    public int videoId;
    /**
     * Group id of the playing video, set in onDJXVideoPlay. It keys likes in getPraise and
     * doPraise and keys the saved position in VideoRecord.
     */
    public int group_id;
    //播放进度
    public long duration;
    /**
     * Subscription of the pending getDetail request. It is kept so that onDJXVideoPlay can dispose
     * it before asking for the next video's detail.
     */
    public Disposable videoDisposable;

    //是否已经收藏
    public boolean isCollect = false;
    //是否已经点赞
    public boolean isZan;
    //当前集数
    public int current;
    /**
     * Detail of the current video, set by getDetail. It is cleared whenever a new video starts, so
     * the tvMore click adds currentNum, videoId and typeId only once the new detail has arrived.
     */
    public VideoDetailBack videoDetailBack;
    //点赞信息
    public PraiseBack praiseBack;


    /**
     * Both dialogs are built on first use and then reused. Only their onConfirm callbacks do
     * anything, and each one calls doCollect.
     */
    public CancelCollectDialog cancelCollectDialog;
    public CollectDialog collectDialog;
    /**
     * Drama from the latest completed requestDrama call in onDJXVideoPlay. DramaDetailActivity is
     * handed this drama when tvMore is tapped.
     */
    public DJXDrama djxDrama;
    /**
     * Registered on the Bus in onViewCreated and removed in onDestroy, so that initDJx can still
     * run when the SDK reports a successful start later.
     */
    public InitListener listener = new InitListener();

    /**
     * Wires the search, favourite and like controls. Each handler picks its action from the
     * current flag, not from the icon on screen.
     */
    @Override
    public void initView() {
        mViewBinding.ivSearch.setOnClickListener(new OnClickListenerImpl() {
            @Override
            public void click(View v) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
            }
        });

        //收藏标记
        mViewBinding.rlCollect.setOnClickListener(new OnClickListenerImpl() {

            @Override
            public void click(View v) {
                // The favourite flag selects the dialog. When the video is already a favourite,
                // the cancel dialog confirms action 0; otherwise the collect dialog confirms
                // action 1.
                if (isCollect) {
                    if (cancelCollectDialog == null) {
                        cancelCollectDialog = new CancelCollectDialog();
                        cancelCollectDialog.setCallBack(new CancelCollectDialog.OnCallBack() {
                            @Override
                            public void onConfirm() {
                                doCollect(0);
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                    }
                    cancelCollectDialog.show(getChildFragmentManager(), "cancelcollect");
                } else {
                    if (collectDialog == null) {
                        collectDialog = new CollectDialog();
                        collectDialog.setCallBack(new CollectDialog.OnCallBack() {
                            @Override
                            public void onConfirm() {
                                doCollect(1);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                    }
                    collectDialog.show(getChildFragmentManager(), "collect");
                }
            }
        });
        //点赞
        mViewBinding.rlZan.setOnClickListener(new OnClickListenerImpl() {
            @Override
            public void click(View v) {
                // Likes toggle without a dialog: isZan true sends action 0 to remove the like, and
                // false sends 1 to add it.
                if (isZan) {
                    doPraise(0);
                } else {
                    doPraise(1);
                }
            }
        });
    }

    /**
     * 获取详情
     */
    private void getDetail() {
        // Requests the detail of the drama in episodeId with source 1 and the stored type id.
        // userId is the cached user's id as text, or an empty string when no user is cached.
        DetailBodyBean bean = new DetailBodyBean();
        bean.id = episodeId;
        bean.typeId = SpManager.getTypeId(mSetting);
        bean.source = 1;
        bean.userId = NetApi.get().getCacheUserInfo() != null ? "" + NetApi.get().getCacheUserInfo().id : "";
        Log.e(TAG, "request bean: " + bean);
        // The subscription is stored so that a newer video can dispose it. On success the response
        // sets videoDetailBack, videoId, the favourite icon and isCollect, which is true only when
        // the server sends 1. A failing call is only printed.
        videoDisposable = getApiService().videoDetail(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    if (mErrorManager.serverSuccess(response)) {
                        Log.e(TAG, response.getData().isCollect + ": isCollect");
                        videoDetailBack = response.getData();
                        isCollect = response.getData().isCollect == 1;
                        videoId = response.getData().id;
                        if (isCollect) {
                            mViewBinding.ivCollect.setImageResource(R.drawable.icon_video_collected);
                        } else {
                            mViewBinding.ivCollect.setImageResource(R.drawable.icon_video_uncollect);
                        }
                    } else {
                        mErrorManager.serverResponseErrorHandler(response);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 获取点赞信息
     */
    private void getPraise() {
        // Like data is keyed by group_id, sent under the name episodeId. It does not use the drama
        // id that getDetail sends.
        Map<String, Object> params = new HashMap<>();
        params.put("episodeId", group_id);
        params.put("source", 1);
        params.put("typeId", SpManager.getTypeId(mSetting));
        getApiService().totalPraise(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // State changes only when the error manager accepts the response and its code
                    // is also 200. A response that passes the first check with another code leaves
                    // the label, flag and icon unchanged.
                    if (mErrorManager.serverSuccess(response)) {
                        if (response.getCode() == 200) {
                            praiseBack = response.getData();
                            isZan = praiseBack.isPraise;
                            // A total of 0 or less shows the plain label instead of a number. For
                            // example, total 0 shows 点赞, while total 1200 shows the count
                            // formatted by ADKDisplayUtil.
                            if (praiseBack.total>0){
                                mViewBinding.tvCount.setText(ADKDisplayUtil.formatBigNum(praiseBack.total + ""));
                            }else {
                                mViewBinding.tvCount.setText("点赞");
                            }

                            if (isZan) {
                                mViewBinding.ivZan.setImageResource(R.drawable.icon_home_zan);
                            } else {
                                mViewBinding.ivZan.setImageResource(R.drawable.icon_home_zan_default);
                            }
                        }
                    } else {
                        mErrorManager.serverResponseErrorHandler(response);
                    }
                }, Throwable::printStackTrace);
    }


    /**
     * 点赞 0取消点赞 1点赞
     */
    private void doPraise(int action) {
        // The progress dialog opened here is closed on every result path below: after a success or
        // error response, and in the throwable handler.
        CustomDialog.showProgressDialog(mContext);
        PraiseRequestBean bean = new PraiseRequestBean();
        bean.source = 1;
        bean.typeId = SpManager.getTypeId(mSetting);
        bean.action = action;
        bean.id = group_id;
        getApiService().doPraise(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (mErrorManager.serverSuccess(response)) {
                        if (response.getCode() == 200) {
                            // The icon and flag change at once from the action that was sent. The
                            // count comes back only through the getPraise call that follows.
                            if (action == 0) {
                                isZan = false;
                                mViewBinding.ivZan.setImageResource(R.drawable.icon_home_zan_default);
                                ToastUtil.showShort(mContext, "取消点赞");
                                // After removing a like, the count label is reset until
                                // getPraise fetches the remaining total, as it fetches the new
                                // total after adding one.
                                mViewBinding.tvCount.setText("点赞");
                                getPraise();
                            } else {
                                isZan = true;
                                mViewBinding.ivZan.setImageResource(R.drawable.icon_home_zan);
                                ToastUtil.showShort(mContext, "点赞成功");
                                getPraise();
                            }
                        }
                    } else {
                        mErrorManager.serverResponseErrorHandler(response);
                    }
                    CustomDialog.closeProgressDialog();
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.showShort(mContext, "网络异常，请稍后再试");
                    CustomDialog.closeProgressDialog();
                });
    }

    /**
     * 电影收藏 0取消收藏 1标记收藏
     */
    private void doCollect(int action) {
        // Shows a progress dialog that each result path below closes. It then sends the action
        // with videoId from the latest getDetail and the stored type id.
        CustomDialog.showProgressDialog(mContext);
        CollectRequestBean bean = new CollectRequestBean();
        bean.setAction(action);
        bean.setId(videoId);
        bean.setTypeId(SpManager.getTypeId(mSetting));
        Log.e(TAG, bean.toString());
        getApiService().collectMovie(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (mErrorManager.serverSuccess(response)) {
                        // On success, the icon and isCollect follow the action that was sent, not
                        // a value from the response. The next tap on the control therefore opens
                        // the opposite dialog.
                        if (action == 0) {
                            mViewBinding.ivCollect.setImageResource(R.drawable.icon_video_uncollect);
                            isCollect = false;
                        } else {
                            mViewBinding.ivCollect.setImageResource(R.drawable.icon_video_collected);
                            isCollect = true;
                        }
                    } else {
                        mErrorManager.serverResponseErrorHandler(response);
                    }
                    CustomDialog.closeProgressDialog();
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.showShort(mContext, "网络异常，请稍后再试");
                    CustomDialog.closeProgressDialog();
                });
    }

    /**
     * Registers for SDK start events before it checks the start state, so a start that finishes
     * after this point still reaches initDJx through InitListener. When the SDK has already
     * started, the widget is built right away.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bus.getInstance().addListener(listener);
        if (DJXSdk.isStartSuccess()) {
            initDJx();
        }
    }

    /**
     * Builds a drama detail config in specific unlock mode with FREE_SET free episodes and
     * attaches the unlock, drama and ad listeners. It then builds draw params that reuse that
     * config, hide the close button, channel name and drama entry, and take a DefaultDrawListener.
     * The widget fragment receives the current visibility hint before it is added.
     * commitNowAllowingStateLoss attaches it to R.id.content synchronously and does not throw if
     * state was already saved.
     */
    private void initDJx() {

        // 配置短剧信息流沉浸页自定义相关参数
        DJXDramaDetailConfig dramaDetailConfig =
                DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_SPECIFIC, FREE_SET,
                                new DefaultDramaUnlockListener())// 付费短剧解锁
                        .listener(new DefaultDramaListener())// 短剧盒子播放页监听
                        .adListener(new DefaultAdListener());
        // 配置信息流自定义相关参数
        DJXWidgetDrawParams params = DJXWidgetDrawParams.obtain()
                .adOffset(0) // 设置信息首次上滑进广告的位次，默认无广告
                .drawContentType(1)
                .drawChannelType(1)
                .hideClose(true, null)
                .hideChannelName(true)
                .hideDramaEnter(true) // 隐藏信息流中的短剧mix入口
                .detailConfig(dramaDetailConfig) // 关联配置解锁配置
                .listener(new DefaultDrawListener())
                .adListener(new DefaultAdListener());

        // 创建信息流实例
        widget = DJXSdk.factory().createDraw(params);
        // 【必接】与Activity/Fragment同步生命周期
        widget.getFragment().setUserVisibleHint(getUserVisibleHint());
        // 添加信息流到指定Container
        getChildFragmentManager().beginTransaction()
                .replace(R.id.content, widget.getFragment())
                .commitNowAllowingStateLoss();
    }


    @Override
    public void bodyMethod() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 【必接】与Activity/Fragment同步生命周期
        if (widget != null) {
            // Forwarding is skipped until initDJx has created the widget; the same check guards
            // onPause, onHiddenChanged and setUserVisibleHint.
            widget.getFragment().onResume();
        }

        // Fetches the like and detail data again only after a first video has set episodeId and
        // while the fragment is visible, so returning to this screen shows the current server
        // state.
        if (episodeId != 0 && isVisible()) {
            getPraise();
            getDetail();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (widget != null) {
            widget.getFragment().onPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (widget != null) {
            widget.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (widget != null) {
            // If this runs before initDJx, the null check skips the forward. initDJx copies the
            // current hint itself when it creates the widget.
            widget.getFragment().setUserVisibleHint(isVisibleToUser);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that onViewCreated added, so Bus events stop reaching this
        // fragment after it is destroyed.
        Bus.getInstance().removeListener(listener);
    }

    /**
     * Reacts only to a DJXStartEvent whose isSuccess is true. Other events and failed starts are
     * ignored, and no widget is created for them.
     */
    public class InitListener implements IBusListener {
        @Override
        public void onBusEvent(BusEvent event) {
            if (event instanceof DJXStartEvent) {
                if (((DJXStartEvent) event).isSuccess) {
                    initDJx();
                }
            }
        }
    }

    /**
     * Drives the fragment's own state from the feed. onDJXVideoPlay switches the current video,
     * onDurationChange tracks the playback position and onDJXPageChange saves it; the other
     * callbacks only pass to the base class and log.
     */
    public class DefaultDrawListener extends IDJXDrawListener {
        @Override
        public void onDJXRefreshFinish() {
            super.onDJXRefreshFinish();
            Log.d(TAG, "onDJXRefreshFinish: ");
        }

        @Override
        public void onDJXSeekTo(int position, long time) {
            super.onDJXSeekTo(position, time);
            Log.d(TAG, "onDJXSeekTo: position " + position + ",time " + time);
        }

        @Override
        public void onDJXPageChange(int position, Map map) {
            super.onDJXPageChange(position, map);
            Log.d(TAG, "onDJXPageChange: " + position + ",map " + map);
            // 保存当前视频的播放进度，已有记录则更新
            boolean isSave = false;
            // Saves the position under the group_id and duration still held in the fields, which
            // onDJXVideoPlay and onDurationChange last set. All stored records are loaded and
            // compared in memory. When one matches, updateAll writes the duration to every row
            // with that videoId; otherwise a new row is saved.
            List<VideoRecord> records = LitePal.findAll(VideoRecord.class);
            for (VideoRecord record : records) {
                if (record.getVideoId() == group_id) {
                    isSave = true;
                    VideoRecord videoRecord = new VideoRecord();
                    videoRecord.setVideoId(group_id);
                    videoRecord.setDuration(duration);
                    Log.e(TAG, "duration---" + duration);
                    videoRecord.updateAll("videoId = ?", "" + group_id);
                }
            }
            // Example: for group_id 77 with no row yet, a new row for 77 holding the current
            // duration is saved. A later page change, once that row exists, updates it instead.
            if (!isSave) {
                VideoRecord record = new VideoRecord();
                record.setVideoId(group_id);
                record.setDuration(duration);
                Log.e(TAG, "duration---" + duration);
                record.save();
            }
        }

        @Override
        public void onDJXVideoPlay(Map map) {
            super.onDJXVideoPlay(map);
            Log.d(TAG, "onDJXVideoPlay: " + map);
            // drama_id and group_id pass through String.valueOf. index, total and title must be
            // present, because their values are converted with toString.
            String eid = String.valueOf(map.get("drama_id"));
            String gid = String.valueOf(map.get("group_id"));
            String curr = map.get("index").toString();
            // current keeps the episode index. For example, index 3 stores 3, and the tvMore click
            // later passes 2 under the key duration.
            current=  Integer.parseInt(curr);
            String total = map.get("total").toString();
            List<Long> ids = new ArrayList<>();
            ids.add(Long.parseLong(eid));
            // Fetches this drama asynchronously. onSuccess keeps the first element of the returned
            // list in djxDrama. Errors are only logged and leave djxDrama as it was.
            DJXSdk.service().requestDrama(ids, new IDJXService.IDJXDramaCallback() {
                @Override
                public void onError(int code, String msg) {
                    Log.e(TAG, "获取穿山甲短剧信息出错: " + code + ", msg:" + msg);
                }

                @Override
                public void onSuccess(List list, Map map) {
                    List<DJXDrama> datas = list;
                    Log.e(TAG, "list:" + list.size());
                    djxDrama = datas.get(0);
                }
            });

            // The click listener is set again on every play. It reads the fields at tap time, so
            // it uses whatever drama, detail and index they hold when tapped.
            mViewBinding.tvMore.setVisibility(View.VISIBLE);
            mViewBinding.tvMore.setOnClickListener(new OnClickListenerImpl() {

                @Override
                public void click(View v) {
                    DramaDetailActivity.Companion.setOuterDrama(djxDrama);//必须持有Drama信息
                    DramaDetailActivity.Companion.setEnterFrom(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.SKIT_MIXED);//设置来源页
                    Intent intent = new Intent(mContext, DramaDetailActivity.class);
                    // Both settings are read for the same short-video reward entry from the cached
                    // user and the stored config. The checks below turn them into the free count
                    // and unlock step that are passed to DramaDetailActivity.
                    String free = AdConfigUtils.getAdConfig(NetApi.get().getCacheUserInfo(), AdConfigUtils.GOMORE_SHORT_EXCITATION, AdConfigUtils.FREE_AD_NUM, SpManager.getConfig(mSetting));
                    String lock = AdConfigUtils.getAdConfig(NetApi.get().getCacheUserInfo(), AdConfigUtils.GOMORE_SHORT_EXCITATION, AdConfigUtils.EVERY_EPISODE_PAGE, SpManager.getConfig(mSetting));
                    // An empty, "-1" or non-numeric unlock setting falls back to 20 free episodes
                    // and a lock step of 1000. Otherwise both settings are parsed, and a free count
                    // that is not a number falls back to 20.
                    if (TextUtils.isEmpty(lock)||"-1".equals(lock)||!lock.matches("-?\\d+")) {
                        intent.putExtra("key_drama_free_set", 20);
                        intent.putExtra("key_drama_lock_set", 1000);
                    } else {
                        // Example: lock "3" with free "8" gives free 8 and lock 3. Lock "3" with
                        // free "x" gives free 20 and lock 3. Lock "-1" gives 20 and 1000, whatever
                        // free holds.
                        intent.putExtra("key_drama_free_set", free.matches("-?\\d+") ? Integer.parseInt(free) : 20);
                        intent.putExtra("key_drama_lock_set", Integer.parseInt(lock));
                    }
                    // currentNum is added only when the detail for this video has arrived and
                    // carries a non-empty episode number.
                    if (videoDetailBack != null && !TextUtils.isEmpty(videoDetailBack.currentEpisodeNum)) {
                        intent.putExtra("currentNum", videoDetailBack.currentEpisodeNum);
                    }
                    // NEW_TASK allows mContext to start the activity even when it is not an
                    // activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Sends the episode index minus one under the key duration; for example,
                    // episode 5 sends 4.
                    intent.putExtra("duration", current-1);
                    intent.putExtra("enterFrom", DJXWidgetDramaDetailParams.DJXDramaEnterFrom.SKIT_MIXED);
                    if (videoDetailBack != null) {
                        intent.putExtra("videoId", videoDetailBack.id);
                        intent.putExtra("typeId", videoDetailBack.typeId);
                    }
                    mContext.startActivity(intent);
                }
            });

            // The title and the label come straight from the map. For example, index 3 of total 80
            // reads 第3集 · 共80集.
            mViewBinding.tvTitle.setText(map.get("title").toString());
            mViewBinding.tvCurrent.setText("第" + curr + "集 · 共" + total + "集");
            // The ids are replaced here, after the tvMore listener is set and before the record
            // lookup and the fetches below use them.
            episodeId = Integer.parseInt(eid);
            group_id = Integer.parseInt(gid);

            // Restores the saved position. The last stored row whose videoId matches group_id
            // wins, and its duration is cast to int; with no matching row, the widget seeks to 0.
            int play = 0;
            List<VideoRecord> records = LitePal.findAll(VideoRecord.class);
            for (VideoRecord record : records) {
                if (record.getVideoId() == group_id) {
                    play = (int) record.getDuration();
                    Log.e(TAG, "play---" + play);
                }
            }
            widget.seekTo(play);

            // Like data is fetched at once. The previous detail request is disposed and
            // videoDetailBack cleared first, so a late response for the old video cannot set the
            // new video's detail or favourite icon.
            getPraise();
            if (videoDisposable != null) {
                videoDisposable.dispose();
            }
            videoDetailBack = null;
            getDetail();


        }

        @Override
        public void onDJXVideoPause(Map map) {
            super.onDJXVideoPause(map);
            Log.d(TAG, "onDJXVideoPause: " + map);

        }

        @Override
        public void onDJXVideoContinue(Map map) {
            super.onDJXVideoContinue(map);
            Log.d(TAG, "onDJXVideoContinue: " + map);
        }

        @Override
        public void onDJXVideoCompletion(Map map) {
            super.onDJXVideoCompletion(map);
            Log.d(TAG, "onDJXVideoCompletion: " + map);
        }

        @Override
        public void onDJXVideoOver(Map map) {
            super.onDJXVideoOver(map);
            Log.d(TAG, "onDJXVideoOver: " + map);
        }

        @Override
        public void onDJXClose() {
            super.onDJXClose();
        }

        @Override
        public void onDJXReportResult(boolean isSucceed, Map map) {
            super.onDJXReportResult(isSucceed, map);
            Log.d(TAG, "onDJXReportResult: " + isSucceed + ",map " + map);
        }

        @Override
        public void onDJXRequestStart(Map map) {
            super.onDJXRequestStart(map);
            Log.d(TAG, "onDJXRequestStart: " + map);
        }

        @Override
        public void onDJXRequestFail(int code, String msg, Map map) {
            super.onDJXRequestFail(code, msg, map);
            Log.d(TAG, "onDJXRequestFail: " + code + ",msg " + msg + ",map " + map);
        }

        @Override
        public void onDJXRequestSuccess(List list) {
            super.onDJXRequestSuccess(list);
            Log.d(TAG, "onDJXRequestSuccess: " + list);
        }

        @Override
        public void onChannelTabChange(int channel) {
            super.onChannelTabChange(channel);
            Log.d(TAG, "onChannelTabChange: " + channel);
        }

        @Override
        public void onDurationChange(long current) {
            super.onDurationChange(current);
            // Only this listener stores the position. The onDurationChange in DefaultDramaListener
            // just logs it.
            duration = current;
        }

        @Override
        public View createCustomView(ViewGroup viewGroup, Map map) {

            Log.d(TAG, "createCustomView: " + map);
            return super.createCustomView(viewGroup, map);
        }
    }

    public class DefaultDramaUnlockListener implements IDJXDramaUnlockListener {
        @Override
        public void unlockFlowStart(DJXDrama djxDrama, UnlockCallback unlockCallback, Map map) {
            // Answers each unlock request at once with an ad unlock of LOCK_SET episodes for the
            // requested drama, without showing any custom prompt of its own.
            DJXDramaUnlockInfo unlockInfo = new DJXDramaUnlockInfo(djxDrama.id, LOCK_SET, DJXDramaUnlockMethod.METHOD_AD, false, "", false);
            unlockCallback.onConfirm(unlockInfo);
            Log.d(TAG, "unlockFlowStart: " + djxDrama);
        }

        @Override
        public void unlockFlowEnd(DJXDrama djxDrama, UnlockErrorStatus unlockErrorStatus, Map map) {
            Log.d(TAG, "unlockFlowEnd: " + djxDrama);
        }

        @Override
        public void showCustomAd(DJXDrama djxDrama, CustomAdCallback customAdCallback) {
        }
    }

    /**
     * Listener for the drama detail page opened from the feed. Every callback only passes to the
     * base class and logs, except createCustomView.
     */
    public class DefaultDramaListener extends IDJXDramaListener {

        @Override
        public void onDJXSeekTo(int position, long time) {
            super.onDJXSeekTo(position, time);
            Log.d(TAG, "onDJXSeekTo: " + position + ", time: " + time);
        }

        @Override
        public void onDJXPageChange(int position, Map map) {
            super.onDJXPageChange(position, map);
            Log.d(TAG, "onDJXPageChange: " + position + ", map: " + map);
        }

        @Override
        public void onDJXVideoPlay(Map map) {
            super.onDJXVideoPlay(map);
            Log.d(TAG, "onDJXVideoPlay: " + map);
        }

        @Override
        public void onDJXVideoPause(Map map) {
            super.onDJXVideoPause(map);
            Log.d(TAG, "onDJXVideoPause: " + map);
        }

        @Override
        public void onDJXVideoContinue(Map map) {
            super.onDJXVideoContinue(map);
            Log.d(TAG, "onDJXVideoContinue: " + map);
        }

        @Override
        public void onDJXVideoCompletion(Map map) {
            super.onDJXVideoCompletion(map);
            Log.d(TAG, "onDJXVideoCompletion: " + map);
        }

        @Override
        public void onDJXVideoOver(Map map) {
            super.onDJXVideoOver(map);
            Log.d(TAG, "onDJXVideoOver: " + map);
        }

        @Override
        public void onDJXClose() {
            super.onDJXClose();
            Log.d(TAG, "onDJXClose: ");
        }

        @Override
        public void onDJXRequestStart(Map map) {
            super.onDJXRequestStart(map);
            Log.d(TAG, "onDJXRequestStart: " + map);
        }

        @Override
        public void onDJXRequestFail(int code, String msg, Map map) {
            super.onDJXRequestFail(code, msg, map);
            Log.d(TAG, "onDJXRequestFail: " + code + ",msg " + msg + ",map " + map);
        }

        @Override
        public void onDJXRequestSuccess(List list) {
            super.onDJXRequestSuccess(list);
            Log.d(TAG, "onDJXRequestSuccess: " + list);
        }

        @Override
        public void onDramaSwitch(Map map) {
            super.onDramaSwitch(map);
            Log.d(TAG, "onDramaSwitch: " + map);
        }

        @Override
        public void onDramaGalleryShow(Map map) {
            super.onDramaGalleryShow(map);
            Log.d(TAG, "onDramaGalleryShow: " + map);
        }

        @Override
        public void onDramaGalleryClick(Map map) {
            super.onDramaGalleryClick(map);
            Log.d(TAG, "onDramaGalleryClick: " + map);
        }

        @Override
        public void onRewardDialogShow(Map map) {
            super.onRewardDialogShow(map);
            Log.d(TAG, "onRewardDialogShow: " + map);
        }

        @Override
        public void onUnlockDialogAction(String action, Map map) {
            super.onUnlockDialogAction(action, map);
            Log.d(TAG, "onUnlockDialogAction: " + action + ",map " + map);
        }

        @Override
        public void onDurationChange(long current) {
            super.onDurationChange(current);
            Log.d(TAG, "onDurationChange: current" + current);
        }

        @Override
        public View createCustomView(ViewGroup viewGroup, Map map) {
            Log.d(TAG, "createCustomView: " + map);
            // Inflates layout_custom_item without a parent and sets its tv_title from the map's
            // title, so the map must carry a title.
            final View customView = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_item, null);
            TextView title = customView.findViewById(R.id.tv_title);
            title.setText(map.get("title").toString());
            return customView;
        }
    }

    /**
     * One instance is attached to the detail config and another to the draw params in initDJx.
     * Every callback passes to the base class and logs its arguments.
     */
    public class DefaultAdListener extends IDJXAdListener {

        @Override
        public void onDJXAdRequest(Map map) {
            super.onDJXAdRequest(map);
            Log.d(TAG, "onDJXAdRequest: " + map);
        }

        @Override
        public void onDJXAdRequestSuccess(Map map) {
            super.onDJXAdRequestSuccess(map);
            Log.d(TAG, "onDJXAdRequestSuccess: " + map);
        }

        @Override
        public void onDJXAdRequestFail(int code, String msg, Map map) {
            super.onDJXAdRequestFail(code, msg, map);
            Log.d(TAG, "onDJXAdRequestFail: " + code + ",msg " + msg + ",map " + map);
        }

        @Override
        public void onDJXAdFillFail(Map map) {
            super.onDJXAdFillFail(map);
            Log.d(TAG, "onDJXAdFillFail: " + map);
        }

        @Override
        public void onDJXAdShow(Map map) {
            super.onDJXAdShow(map);
            Log.d(TAG, "onDJXAdShow: " + map);
        }

        @Override
        public void onDJXAdPlayStart(Map map) {
            super.onDJXAdPlayStart(map);
            Log.d(TAG, "onDJXAdPlayStart: " + map);
        }

        @Override
        public void onDJXAdPlayPause(Map map) {
            super.onDJXAdPlayPause(map);
            Log.d(TAG, "onDJXAdPlayPause: " + map);
        }

        @Override
        public void onDJXAdPlayContinue(Map map) {
            super.onDJXAdPlayContinue(map);
            Log.d(TAG, "onDJXAdPlayContinue: " + map);
        }

        @Override
        public void onDJXAdPlayComplete(Map map) {
            super.onDJXAdPlayComplete(map);
            Log.d(TAG, "onDJXAdPlayComplete: " + map);
        }

        @Override
        public void onDJXAdClicked(Map map) {
            super.onDJXAdClicked(map);
            Log.d(TAG, "onDJXAdClicked: " + map);
        }

        @Override
        public void onRewardVerify(Map map) {
            super.onRewardVerify(map);
            Log.d(TAG, "onRewardVerify: " + map);
        }

        @Override
        public void onSkippedVideo(Map map) {
            super.onSkippedVideo(map);
            Log.d(TAG, "onSkippedVideo: " + map);
        }
    }
}
