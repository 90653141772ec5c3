/*
 * Wraps the item_withdraw_option layout in a holder of typed child views. Both inflate overloads
 * load the layout and pass its root to bind, which looks up five children by id and stores them
 * with the ConstraintLayout root. Every instance comes from bind, so each public field is non-null
 * once construction returns. A layout lacking one of the ids fails instead with a
 * NullPointerException that names the missing id.
 */
package com.valrano.juzitime.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Placeholder;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrano.juzitime.R;

public final class ItemWithdrawOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView idCornerBadge;

  @NonNull
  public final TextView idTextValue;

  @NonNull
  public final CardView idTextValueParent;

  @NonNull
  public final TextView textJb;

  @NonNull
  public final Placeholder zhanWei;

  /**
   * Private so that bind, which has already checked each view for null, is the only way to build
   * an instance.
   */
  private ItemWithdrawOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView idCornerBadge, @NonNull TextView idTextValue,
      @NonNull CardView idTextValueParent, @NonNull TextView textJb, @NonNull Placeholder zhanWei) {
    this.rootView = rootView;
    this.idCornerBadge = idCornerBadge;
    this.idTextValue = idTextValue;
    this.idTextValueParent = idTextValueParent;
    this.textJb = textJb;
    this.zhanWei = zhanWei;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take that parent's layout params, while attachToRoot false
    // keeps the returned view the inflated root rather than parent. Attaching then happens by
    // hand, and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_withdraw_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.id_corner_badge;
      CardView idCornerBadge = rootView.findViewById(id);
      if (idCornerBadge == null) {
        break missingId;
      }

      id = R.id.id_text_value;
      TextView idTextValue = rootView.findViewById(id);
      if (idTextValue == null) {
        break missingId;
      }

      id = R.id.id_text_value_parent;
      CardView idTextValueParent = rootView.findViewById(id);
      if (idTextValueParent == null) {
        break missingId;
      }

      id = R.id.text_jb;
      TextView textJb = rootView.findViewById(id);
      if (textJb == null) {
        break missingId;
      }

      id = R.id.zhan_wei;
      Placeholder zhanWei = rootView.findViewById(id);
      if (zhanWei == null) {
        break missingId;
      }

      // This is the only normal exit of the labeled block; the cast requires the layout's root to
      // be a ConstraintLayout, otherwise it throws ClassCastException.
      return new ItemWithdrawOptionBinding((ConstraintLayout) rootView, idCornerBadge, idTextValue,
          idTextValueParent, textJb, zhanWei);
    }
    // For example, if id_corner_badge is found but id_text_value is not, id still holds
    // R.id.id_text_value here, so that name is reported even when later ids are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
