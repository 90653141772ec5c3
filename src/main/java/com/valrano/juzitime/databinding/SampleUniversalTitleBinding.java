/*
 * Binds the sample_universal_title layout, whose only bound view is its FrameLayout root, so no
 * children are looked up. inflate loads the layout and hands the root to bind, which checks for
 * null and casts it.
 */
package com.valrano.juzitime.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.valrano.juzitime.R;

public final class SampleUniversalTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SampleUniversalTitleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleUniversalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its XML attributes and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleUniversalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sample_universal_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleUniversalTitleBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with message rootView despite the annotation. A
    // root that is not a FrameLayout throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SampleUniversalTitleBinding((FrameLayout) rootView);
  }
}
