// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): a plain drama detail (player)
// widget. It shows the drama and 第N集, records the history, moves on with 下一集, and runs the unlock flow of the
// config's IDJXDramaUnlockListener for episodes past the free ones that are not unlocked yet.
package com.bytedance.sdk.djx;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.model.DJXUnlockModeType;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.bytedance.sdk.djx.DJXDrawFragment.event;
import static com.bytedance.sdk.djx.DJXDrawFragment.text;

/**
 * Shows the drama and its episode as text labels with no video player, unlike the SDK's detail
 * widget, which plays the episode video; the video callbacks here fire when an episode is shown,
 * paused, resumed or left, not from any playback.
 */
public class DJXDramaDetailFragment extends Fragment implements IDJXWidget {
    private static final IDJXDramaListener NO_LISTENER = new IDJXDramaListener() {};
    private static final IDJXAdListener NO_AD_LISTENER = new IDJXAdListener() {};
    /** Null when the fragment was re-created from saved state: it then stays empty. */
    private DJXWidgetDramaDetailParams params;
    private DJXDramaDetailConfig config;
    private DJXDrama drama;
    /** The episode shown, and whether it plays (false while locked). */
    private int index;
    private boolean playing;
    /** The last unlock was confirmed as continuous: the next flow says so. */
    private boolean continuity;
    private boolean paused;
    private boolean destroyed;
    private TextView titleView, episodeView, statusView, favorView;
    private LinearLayout adBox;
    private IDJXCustomView adView;

    static DJXDramaDetailFragment create(DJXWidgetDramaDetailParams params) {
        DJXDramaDetailFragment f = new DJXDramaDetailFragment();
        f.params = params;
        f.config = params.config;
        return f;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void destroy() {
        if (destroyed) return;
        listener().onDJXClose();
        destroyed = true;
        clearAd();
        DJXDrawFragment.detach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(root);
        if (params == null) return scroll;
        listener().onDJXRequestStart(new HashMap<>());
        drama = DJXSdk.SERVICE.find(params.id);
        if (drama == null) {
            text(root, "短剧不存在：" + params.id, 16);
            listener().onDJXRequestFail(DJXService.ERR_NO_DRAMA, "短剧不存在：" + params.id, new HashMap<>());
            return scroll;
        }
        List<Map<String, Object>> found = new ArrayList<>();
        found.add(event(drama, params.index));
        listener().onDJXRequestSuccess(found);
        titleView = text(root, "", 20);
        episodeView = text(root, "", 18);
        statusView = text(root, "", 14);
        statusView.setOnClickListener(v -> {
            if (!playing && index > 0) startUnlock(index);
        });
        favorView = text(root, "", 14);
        favorView.setOnClickListener(v -> {
            DJXSdk.SERVICE.setFavor(drama.id, !DJXSdk.SERVICE.isFavor(drama.id));
            showFavor();
        });
        text(root, "下一集", 16).setOnClickListener(v -> next());
        if (config.adProvider != null && config.adProvider.getDetailAdBannerView() != null) {
            root.addView(config.adProvider.getDetailAdBannerView());
        }
        adBox = new LinearLayout(inflater.getContext());
        adBox.setOrientation(LinearLayout.VERTICAL);
        root.addView(adBox);
        View custom = listener().createCustomView(root, event(drama, params.index));
        if (custom != null) root.addView(custom);
        showDrama();
        show(Math.max(1, Math.min(params.index, drama.total)));
        // No player seeks here: the stub only reports the position to the listener, while the SDK
        // starts the episode's playback from it.
        if (playing && params.duration > 0) listener().onDJXSeekTo(index, params.duration);
        return scroll;
    }

    private IDJXDramaListener listener() {
        return config == null || config.dramaListener == null || destroyed ? NO_LISTENER : config.dramaListener;
    }

    private IDJXAdListener adListener() {
        return config == null || config.adListener == null || destroyed ? NO_AD_LISTENER : config.adListener;
    }

    private void showDrama() {
        titleView.setText(drama.title);
        showFavor();
    }

    private void showFavor() {
        favorView.setText(DJXSdk.SERVICE.isFavor(drama.id) ? "已收藏" : "收藏");
    }

    /** Plays episode n, or starts the unlock flow when it is locked. */
    private void show(int n) {
        if (destroyed) return;
        index = n;
        playing = false;
        episodeView.setText("第" + n + "集");
        if (DJXSdk.SERVICE.isLocked(drama.id, n, config.freeSet)) {
            statusView.setText("未解锁，点此解锁");
            startUnlock(n);
            return;
        }
        playing = true;
        statusView.setText("播放中 · 共" + drama.total + "集");
        DJXSdk.SERVICE.recordHistory(drama, n);
        listener().onDJXPageChange(n, event(drama, n));
        listener().onDJXVideoPlay(event(drama, n));
        showDrawAd(n);
    }

    private void next() {
        if (destroyed || drama == null) return;
        if (playing) listener().onDJXVideoCompletion(event(drama, index));
        if (index < drama.total) {
            show(index + 1);
            return;
        }
        listener().onDJXVideoOver(event(drama, index));
        if (!config.infiniteScroll) {
            statusView.setText("已是最后一集");
            return;
        }
        List<DJXDrama> all = DJXSdk.SERVICE.catalogue();
        drama = all.get((all.indexOf(drama) + 1) % all.size());
        continuity = false;
        listener().onDramaSwitch(event(drama, 1));
        showDrama();
        show(1);
    }

    private void startUnlock(int n) {
        IDJXDramaUnlockListener unlockListener = config.unlockListener;
        if (unlockListener == null) return;
        Map<String, Object> map = event(drama, n);
        map.put("is_continuity_unlock", continuity);
        map.put("first_unlock_index", n);
        if (!config.hideRewardDialog) listener().onRewardDialogShow(map);
        DJXDrama flowDrama = DJXService.copy(drama, n);
        unlockListener.unlockFlowStart(flowDrama, new IDJXDramaUnlockListener.UnlockCallback() {
            private boolean answered;

            @Override
            public void onConfirm(DJXDramaUnlockInfo info) {
                if (answered || destroyed) return;
                answered = true;
                if (info == null || info.cancel) {
                    continuity = false;
                    unlockListener.unlockFlowEnd(flowDrama, IDJXDramaUnlockListener.UnlockErrorStatus.USER_CANCEL, map);
                    return;
                }
                // With the ad method the stub shows no rewarded ad: it reports the ad as shown and
                // the reward as verified at once, while the SDK first plays the ad and verifies
                // the reward only after it is watched.
                if (info.method == DJXDramaUnlockMethod.METHOD_AD) {
                    adListener().onDJXAdShow(map);
                    adListener().onRewardVerify(map);
                }
                DJXDrama target = DJXSdk.SERVICE.find(info.dramaId);
                if (target != null) {
                    DJXSdk.SERVICE.unlock(target.id, n, Math.min(target.total, n + Math.max(1, info.lockSet) - 1));
                }
                continuity = info.modeType == DJXUnlockModeType.UNLOCKTYPE_CONTINUES;
                unlockListener.unlockFlowEnd(flowDrama, null, map);
                if (drama.id == flowDrama.id && index == n && !playing
                        && !DJXSdk.SERVICE.isLocked(drama.id, n, config.freeSet)) {
                    show(n);
                }
            }
        }, map);
    }

    /** The app's draw ad view, after the episodes the ad provider names. */
    private void showDrawAd(int n) {
        clearAd();
        List<Integer> positions = config.adProvider == null ? null : config.adProvider.getDetailDrawAdPositions();
        if (positions == null || !positions.contains(n)) return;
        adView = config.adProvider.getDetailAdDrawView();
        if (adView == null) return;
        adView.notifyListener(this::clearAd);
        adView.createHolder(n, 0);
        adBox.addView(adView.bindHolder(n, 0));
        adView.selectHolder(n, 0);
    }

    private void clearAd() {
        if (adView != null) adView.onDestroy();
        adView = null;
        if (adBox != null) adBox.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused && playing) listener().onDJXVideoContinue(event(drama, index));
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!paused && playing) listener().onDJXVideoPause(event(drama, index));
        paused = true;
    }
}
