// Stand-in for the short-drama SDK (not served by Maven; see README). A player: a page that shows
// the playing episode's title, moves on with a tap and tells the app's listener as it goes, with
// the playing time each second. The feed plays the first episode of each drama of the catalogue; a
// drama's player plays its episodes, asks the unlock listener for those past the free count, and
// shows the app's own pages after the positions it gives.
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DJXPlayer implements IDJXWidget {
    private final List<DJXDrama> dramas;
    private final boolean feed;
    private final DJXDramaDetailConfig config;
    private final IDJXDramaListener listener;
    private final PlayerFragment fragment = new PlayerFragment();
    private final List<Integer> adsShown = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            reportDuration();
            handler.postDelayed(this, 1000);
        }
    };
    private IDJXCustomView adView;
    private int page;
    private int unlocked;
    private long seekPosition;
    private long playStart;

    DJXPlayer(List<DJXDrama> dramas, boolean feed, DJXDramaDetailConfig config, IDJXDramaListener listener, int index, long position) {
        this.dramas = dramas;
        this.feed = feed;
        this.config = config;
        this.listener = listener;
        this.page = feed ? 0 : index;
        this.unlocked = config.freeSet;
        this.seekPosition = position;
        fragment.player = this;
    }

    private DJXDrama drama() {
        return feed ? dramas.get(page) : dramas.get(0);
    }

    private int episode() {
        return feed ? 1 : page;
    }

    private Map<String, Object> episodeMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama().id);
        map.put("group_id", drama().id * 1000 + episode());
        map.put("index", episode());
        map.put("total", drama().total);
        map.put("title", drama().title);
        return map;
    }

    void play() {
        fragment.overlay.removeAllViews();
        if (!feed && episode() > unlocked) {
            fragment.title.setText(drama().title + " 第" + episode() + "集 未解锁");
            unlock();
            return;
        }
        fragment.title.setText(drama().title + " 第" + episode() + "集");
        playStart = SystemClock.uptimeMillis();
        handler.removeCallbacks(progress);
        handler.postDelayed(progress, 1000);
        Map<String, Object> map = episodeMap();
        if (listener != null) {
            listener.onDJXVideoPlay(map);
            View custom = listener.createCustomView(fragment.overlay, map);
            if (custom != null) {
                fragment.overlay.addView(custom);
            }
        }
    }

    private void unlock() {
        DJXDrama drama = drama();
        Map<String, String> extra = new HashMap<>();
        IDJXDramaUnlockListener unlockListener = config.unlockListener;
        unlockListener.unlockFlowStart(drama, info -> {
            if (info.cancel) {
                unlockListener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.CANCELLED, extra);
            } else if (config.mode == DJXDramaUnlockAdMode.MODE_SPECIFIC) {
                unlockListener.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
                    @Override
                    public void onShow(String msg) {
                    }

                    @Override
                    public void onRewardVerify(DJXRewardAdResult result) {
                        if (result.isVerify && episode() > unlocked) {
                            grant(info.lockSet, drama, extra);
                        } else if (!result.isVerify) {
                            unlockListener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.AD_FAILED, extra);
                        }
                    }
                });
            } else {
                grant(info.lockSet, drama, extra);
            }
        }, extra);
    }

    /** Unlocks the next episodes, tells the unlock listener, and plays the one that was locked. */
    private void grant(int episodes, DJXDrama drama, Map<String, String> extra) {
        unlocked += episodes;
        config.unlockListener.unlockFlowEnd(drama, null, extra);
        play();
    }

    /** A tap: the feed moves to the next drama, a drama's player to its next episode. */
    void next() {
        if (!feed && config.adCustomProvider != null && adView == null) {
            List<Integer> positions = config.adCustomProvider.getDetailDrawAdPositions();
            if (positions != null && positions.contains(page) && !adsShown.contains(page)) {
                reportDuration();
                playStart = 0;
                handler.removeCallbacks(progress);
                adsShown.add(page);
                adView = config.adCustomProvider.getDetailAdDrawView();
                adView.createHolder(page, adsShown.size() - 1);
                fragment.overlay.removeAllViews();
                fragment.overlay.addView(adView.bindHolder(page, adsShown.size() - 1));
                adView.selectHolder(page, adsShown.size() - 1);
                return;
            }
        }
        if (adView != null) {
            adView = null;
            moveTo(page + 1);
            return;
        }
        moveTo(feed ? (page + 1) % dramas.size() : page + 1);
    }

    private void moveTo(int target) {
        if (!feed && (target < 1 || target > drama().total)) {
            return;
        }
        reportDuration();
        page = target;
        seekPosition = 0;
        playStart = 0;
        if (listener != null) {
            listener.onDJXPageChange(feed ? page : page - 1, episodeMap());
        }
        play();
    }

    private void reportDuration() {
        if (listener != null && playStart != 0) {
            listener.onDurationChange(seekPosition + SystemClock.uptimeMillis() - playStart);
        }
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void seekTo(int millis) {
        seekPosition = millis;
        playStart = SystemClock.uptimeMillis();
        if (listener != null) {
            listener.onDJXSeekTo(page, millis);
        }
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        handler.post(() -> moveTo(index));
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(progress);
        if (adView != null) {
            adView.onDestroy();
        }
    }

    public static class PlayerFragment extends Fragment {
        DJXPlayer player;
        TextView title;
        FrameLayout overlay;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            root.setBackgroundColor(Color.BLACK);
            title = new TextView(inflater.getContext());
            title.setTextColor(Color.WHITE);
            title.setTextSize(18);
            root.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            overlay = new FrameLayout(inflater.getContext());
            root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            root.setOnClickListener(v -> {
                if (player != null) {
                    player.next();
                }
            });
            return root;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (player != null) {
                player.play();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (player != null) {
                player.handler.removeCallbacks(player.progress);
            }
        }
    }
}
