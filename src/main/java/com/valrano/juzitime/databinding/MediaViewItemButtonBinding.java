/*
 * Wraps the media_view_item_button layout, rooted in a RelativeLayout, in a holder for seven
 * children: two ImageViews, a SwitchButton from the switchbutton library, two TextViews and two
 * plain Views. Callers either inflate the layout fresh or bind an existing root, and inflate
 * always ends in bind. bind checks each id in turn and constructs the holder only when all seven
 * are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.valrano.juzitime.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.valrano.juzitime.R;

public final class MediaViewItemButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemBtnIvLeftIcon;

  @NonNull
  public final ImageView itemBtnIvRightIcon;

  @NonNull
  public final SwitchButton itemBtnSbRightSwitch;

  /**
   * Declared as View, so any widget class carrying this id satisfies the lookup, unlike the typed
   * fields, which fail on a class mismatch.
   */
  @NonNull
  public final View itemBtnTopline;

  @NonNull
  public final TextView itemBtnTvLeftText;

  @NonNull
  public final TextView itemBtnTvRightText;

  @NonNull
  public final View itemBtnUnderline;

  private MediaViewItemButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemBtnIvLeftIcon, @NonNull ImageView itemBtnIvRightIcon,
      @NonNull SwitchButton itemBtnSbRightSwitch, @NonNull View itemBtnTopline,
      @NonNull TextView itemBtnTvLeftText, @NonNull TextView itemBtnTvRightText,
      @NonNull View itemBtnUnderline) {
    this.rootView = rootView;
    this.itemBtnIvLeftIcon = itemBtnIvLeftIcon;
    this.itemBtnIvRightIcon = itemBtnIvRightIcon;
    this.itemBtnSbRightSwitch = itemBtnSbRightSwitch;
    this.itemBtnTopline = itemBtnTopline;
    this.itemBtnTvLeftText = itemBtnTvLeftText;
    this.itemBtnTvRightText = itemBtnTvRightText;
    this.itemBtnUnderline = itemBtnUnderline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaViewItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaViewItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached by the inflater, so the return value
    // stays the inflated root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.media_view_item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaViewItemButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.item_btn_iv_left_icon;
      ImageView itemBtnIvLeftIcon = rootView.findViewById(id);
      if (itemBtnIvLeftIcon == null) {
        break missingId;
      }

      id = R.id.item_btn_iv_right_icon;
      ImageView itemBtnIvRightIcon = rootView.findViewById(id);
      if (itemBtnIvRightIcon == null) {
        break missingId;
      }

      id = R.id.item_btn_sb_right_switch;
      // The lookup result is cast to SwitchButton at assignment, so a different widget under this
      // id throws ClassCastException rather than reaching the missing-id path.
      SwitchButton itemBtnSbRightSwitch = rootView.findViewById(id);
      if (itemBtnSbRightSwitch == null) {
        break missingId;
      }

      id = R.id.item_btn_topline;
      View itemBtnTopline = rootView.findViewById(id);
      if (itemBtnTopline == null) {
        break missingId;
      }

      id = R.id.item_btn_tv_left_text;
      TextView itemBtnTvLeftText = rootView.findViewById(id);
      if (itemBtnTvLeftText == null) {
        break missingId;
      }

      id = R.id.item_btn_tv_right_text;
      TextView itemBtnTvRightText = rootView.findViewById(id);
      if (itemBtnTvRightText == null) {
        break missingId;
      }

      id = R.id.item_btn_underline;
      View itemBtnUnderline = rootView.findViewById(id);
      if (itemBtnUnderline == null) {
        break missingId;
      }

      // All seven views were found; the root must be a RelativeLayout or the cast throws.
      return new MediaViewItemButtonBinding((RelativeLayout) rootView, itemBtnIvLeftIcon,
          itemBtnIvRightIcon, itemBtnSbRightSwitch, itemBtnTopline, itemBtnTvLeftText,
          itemBtnTvRightText, itemBtnUnderline);
    }
    // If, say, item_btn_topline is absent, the four checks before it passed and id was last set to
    // R.id.item_btn_topline, so that name is what the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
