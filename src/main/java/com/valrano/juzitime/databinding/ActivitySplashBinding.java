/*
 * Binds the splash screen layout to typed references: two TextViews, a FrameLayout and a CardView
 * found by ID, plus the root itself. Both inflate overloads build the tree from
 * R.layout.activity_splash and delegate to bind. bind checks each child in field order and throws
 * on the first absent ID.
 */
package com.valrano.juzitime.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrano.juzitime.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displayRemainingTime;

  @NonNull
  public final FrameLayout inodeAdPlaceholder;

  /**
   * Holds the same object as rootView; it is not looked up, so it can never be the reported
   * missing view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final CardView topRightButton;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displayRemainingTime, @NonNull FrameLayout inodeAdPlaceholder,
      @NonNull ConstraintLayout main, @NonNull TextView skipButton,
      @NonNull CardView topRightButton) {
    this.rootView = rootView;
    this.displayRemainingTime = displayRemainingTime;
    this.inodeAdPlaceholder = inodeAdPlaceholder;
    this.main = main;
    this.skipButton = skipButton;
    this.topRightButton = topRightButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. It is added to parent
    // afterwards only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.display_remaining_time;
      TextView displayRemainingTime = rootView.findViewById(id);
      if (displayRemainingTime == null) {
        break missingId;
      }

      id = R.id.inode_ad_placeholder;
      FrameLayout inodeAdPlaceholder = rootView.findViewById(id);
      if (inodeAdPlaceholder == null) {
        break missingId;
      }

      // No id assignment here. If skip_button is then absent, id is overwritten with
      // R.id.skip_button before the break, so the message still names the right view.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.skip_button;
      TextView skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.top_right_button;
      CardView topRightButton = rootView.findViewById(id);
      if (topRightButton == null) {
        break missingId;
      }

      // rootView is cast twice, for the root and for main, so both casts succeed or fail together.
      return new ActivitySplashBinding((ConstraintLayout) rootView, displayRemainingTime,
          inodeAdPlaceholder, main, skipButton, topRightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
