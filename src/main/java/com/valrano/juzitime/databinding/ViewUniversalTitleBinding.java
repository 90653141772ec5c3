/*
 * Wraps the view_universal_title layout, rooted in a FrameLayout, in a holder for one ImageView
 * and two TextViews. inflate loads the layout and forwards its root to bind. bind finds the three
 * children by id, in a fixed order, and constructs the holder only when every one is present.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.valrano.juzitime.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrano.juzitime.R;

public final class ViewUniversalTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView idUniversalTitleViewBackBtn;

  @NonNull
  public final TextView idUniversalTitleViewRightText;

  @NonNull
  public final TextView idUniversalTitleViewTitleText;

  private ViewUniversalTitleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView idUniversalTitleViewBackBtn,
      @NonNull TextView idUniversalTitleViewRightText,
      @NonNull TextView idUniversalTitleViewTitleText) {
    this.rootView = rootView;
    this.idUniversalTitleViewBackBtn = idUniversalTitleViewBackBtn;
    this.idUniversalTitleViewRightText = idUniversalTitleViewRightText;
    this.idUniversalTitleViewTitleText = idUniversalTitleViewTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUniversalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes produce no layout params and the root
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUniversalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but returns the root unattached. addView runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_universal_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUniversalTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.id_universal_title_view_back_btn;
      ImageView idUniversalTitleViewBackBtn = rootView.findViewById(id);
      if (idUniversalTitleViewBackBtn == null) {
        break missingId;
      }

      id = R.id.id_universal_title_view_right_text;
      TextView idUniversalTitleViewRightText = rootView.findViewById(id);
      if (idUniversalTitleViewRightText == null) {
        break missingId;
      }

      id = R.id.id_universal_title_view_title_text;
      TextView idUniversalTitleViewTitleText = rootView.findViewById(id);
      if (idUniversalTitleViewTitleText == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must be a FrameLayout or this cast throws
      // ClassCastException.
      return new ViewUniversalTitleBinding((FrameLayout) rootView, idUniversalTitleViewBackBtn,
          idUniversalTitleViewRightText, idUniversalTitleViewTitleText);
    }
    // If the back button's ImageView is found but id_universal_title_view_right_text is not, id
    // still holds that second id, so its resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
