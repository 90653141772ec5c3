/*
 * Common parent for the app's fragments. It logs each lifecycle callback through YLog, the early
 * ones at verbose level and the later ones at debug level. It inflates the fragment's view from
 * the layout id that a subclass returns from getLayoutResId.
 */
package com.valrano.juzitime.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrano.juzitime.utils.YLog;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onAttach(@NonNull Context context) {
        YLog.v(this, "onAttach");
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        YLog.v(this, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        YLog.v(this, "onCreateView");
        // 布局文件id为负数时，不添加布局
        int layoutId = getLayoutResId();
        // Inflates with attachToRoot false because the fragment manager adds the returned view to
        // the container itself. With the default id of -1 the fragment returns null and has no
        // view, and onViewCreated is then not called.
        return layoutId > 0 ?
                inflater.inflate(layoutId, container, false) : null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        YLog.v(this, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        YLog.d(this, "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        YLog.d(this, "onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        YLog.d(this, "onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        YLog.d(this, "onStop");
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Passes the new hidden state as an extra value, so the log shows which way visibility
        // changed.
        YLog.d(this, "onHiddenChanged", hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        YLog.d(this, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        YLog.d(this, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        YLog.d(this, "onDetach");
        super.onDetach();
    }

    /**
     * Subclasses override this with a positive layout resource id; any value of zero or less means
     * no view is inflated.
     */
    protected int getLayoutResId() {
        return -1;
    }

}
