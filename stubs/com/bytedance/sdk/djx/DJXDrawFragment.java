// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): a plain draw (recommend) feed
// widget. It lists the recommended dramas as text rows; a tap hands the drama to the params' enter delegate.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the recommended dramas as tappable text rows with no video, unlike the SDK's draw widget,
 * which is a feed of playing drama videos; tapping a row only marks it current and hands a copy at
 * episode 1 to the enter delegate.
 */
public class DJXDrawFragment extends Fragment implements IDJXWidget {
    private static final IDJXDrawListener NO_LISTENER = new IDJXDrawListener() {};
    /** Null when the fragment was re-created from saved state: it then stays empty. */
    private DJXWidgetDrawParams params;
    private LinearLayout rows;
    private final List<DJXDrama> dramas = new ArrayList<>();
    private int current = -1;
    private boolean paused;
    private boolean destroyed;

    static DJXDrawFragment create(DJXWidgetDrawParams params) {
        DJXDrawFragment f = new DJXDrawFragment();
        f.params = params;
        return f;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void destroy() {
        destroyed = true;
        detach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        if (params != null) load();
        return scroll;
    }

    private IDJXDrawListener listener() {
        return params == null || params.drawListener == null || destroyed ? NO_LISTENER : params.drawListener;
    }

    private void load() {
        listener().onDJXRequestStart(new HashMap<>());
        DJXSdk.SERVICE.requestAllDramaByRecommend(0, 0, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> data, DJXOthers others) {
                if (destroyed || getView() == null) return;
                dramas.clear();
                dramas.addAll(data);
                List<Map<String, Object>> maps = new ArrayList<>();
                for (DJXDrama d : dramas) maps.add(event(d, d.index));
                showRows();
                listener().onDJXRequestSuccess(maps);
                if (!dramas.isEmpty()) select(0);
            }

            @Override
            public void onError(DJXError error) {
                if (destroyed || getView() == null) return;
                rows.removeAllViews();
                text(rows, "加载失败：" + error.msg, 14);
                listener().onDJXRequestFail(error.code, error.msg, new HashMap<>());
            }
        });
    }

    private void showRows() {
        rows.removeAllViews();
        if (!params.hideChannelName) text(rows, "推荐", 18);
        if (!params.hideClose) {
            text(rows, "关闭", 14).setOnClickListener(v -> {
                listener().onDJXClose();
                if (params.closeListener != null) params.closeListener.onClick(v);
            });
        }
        for (int i = 0; i < dramas.size(); i++) {
            DJXDrama d = dramas.get(i);
            final int position = i;
            text(rows, d.title + "\n" + d.type + " · 共" + d.total + "集\n" + d.desc, 15).setOnClickListener(v -> {
                select(position);
                if (params.enterDelegate != null) {
                    params.enterDelegate.onEnter(v.getContext(), DJXService.copy(dramas.get(position), 1), position);
                }
            });
        }
    }

    /** The tapped (or first) row becomes the one "playing". */
    private void select(int position) {
        if (current == position) return;
        if (current >= 0) listener().onDJXVideoOver(event(dramas.get(current), 1));
        current = position;
        listener().onDJXPageChange(position, event(dramas.get(position), 1));
        listener().onDJXVideoPlay(event(dramas.get(position), 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused && current >= 0) listener().onDJXVideoContinue(event(dramas.get(current), 1));
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!paused && current >= 0) listener().onDJXVideoPause(event(dramas.get(current), 1));
        paused = true;
    }

    // ---- shared by the widgets

    /** The map handed to listeners for an episode of a drama. */
    static Map<String, Object> event(DJXDrama d, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", d.id);
        map.put("title", d.title);
        map.put("index", index);
        map.put("total", d.total);
        return map;
    }

    static TextView text(LinearLayout parent, String s, int sp) {
        Context c = parent.getContext();
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextSize(sp);
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad / 2, pad, pad / 2);
        parent.addView(t);
        return t;
    }

    /** Removes the fragment from its manager unless that is gone already. */
    static void detach(Fragment f) {
        FragmentManager fm = f.getFragmentManager();
        if (fm != null && !fm.isDestroyed() && f.isAdded()) {
            fm.beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }
}
