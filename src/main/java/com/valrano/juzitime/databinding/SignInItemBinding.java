/*
 * Wraps the sign_in_item layout, rooted in a ConstraintLayout, in a holder for four children: a
 * CardView, an ImageView and two TextViews. Both inflate overloads end in bind, which searches the
 * root for each id in a fixed order. bind builds the holder only after every lookup returns a
 * view, so a partial holder is never built. The first absent id is reported through a
 * NullPointerException.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.valrano.juzitime.R;

public final class SignInItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView icSignInDayItem1Btn;

  @NonNull
  public final TextView icSignInDayItem1BtnText;

  @NonNull
  public final ImageView idSignInDayItemIcon;

  @NonNull
  public final TextView idSignInDayName;

  private SignInItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView icSignInDayItem1Btn, @NonNull TextView icSignInDayItem1BtnText,
      @NonNull ImageView idSignInDayItemIcon, @NonNull TextView idSignInDayName) {
    this.rootView = rootView;
    this.icSignInDayItem1Btn = icSignInDayItem1Btn;
    this.icSignInDayItem1BtnText = icSignInDayItem1BtnText;
    this.idSignInDayItemIcon = idSignInDayItemIcon;
    this.idSignInDayName = idSignInDayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the layout root; addView
    // then attaches it only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_in_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ic_sign_in_day_item_1_btn;
      // Assignment casts the found view to CardView, so a view of another class under this id
      // throws ClassCastException instead of being reported as missing.
      CardView icSignInDayItem1Btn = rootView.findViewById(id);
      if (icSignInDayItem1Btn == null) {
        break missingId;
      }

      id = R.id.ic_sign_in_day_item_1_btn_text;
      TextView icSignInDayItem1BtnText = rootView.findViewById(id);
      if (icSignInDayItem1BtnText == null) {
        break missingId;
      }

      id = R.id.id_sign_in_day_item_icon;
      ImageView idSignInDayItemIcon = rootView.findViewById(id);
      if (idSignInDayItemIcon == null) {
        break missingId;
      }

      id = R.id.id_sign_in_day_name;
      TextView idSignInDayName = rootView.findViewById(id);
      if (idSignInDayName == null) {
        break missingId;
      }

      // All four children exist; the root must be a ConstraintLayout or this cast throws.
      return new SignInItemBinding((ConstraintLayout) rootView, icSignInDayItem1Btn,
          icSignInDayItem1BtnText, idSignInDayItemIcon, idSignInDayName);
    }
    // For example, with ic_sign_in_day_item_1_btn present and ic_sign_in_day_item_1_btn_text
    // absent, id holds the second of these, and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
