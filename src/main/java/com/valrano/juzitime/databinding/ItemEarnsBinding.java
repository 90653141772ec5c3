/*
 * Binds one row of the item_earns layout by finding three required TextViews under a
 * ConstraintLayout root. bind stops at the first missing view and throws, naming it, while the
 * inflate methods build the row and then call bind.
 */
package com.valrano.juzitime.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrano.juzitime.R;

public final class ItemEarnsBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final TextView idEarnsItemTime;

  public final TextView idEarnsItemTitle;

  public final TextView idEarnsItemValue;

  private ItemEarnsBinding(ConstraintLayout rootView, TextView idEarnsItemTime,
      TextView idEarnsItemTitle, TextView idEarnsItemValue) {
    this.rootView = rootView;
    this.idEarnsItemTime = idEarnsItemTime;
    this.idEarnsItemTitle = idEarnsItemTitle;
    this.idEarnsItemValue = idEarnsItemValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemEarnsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemEarnsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_earns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the time, title and value views in that order; on a break, id still holds the id of the
   * view that failed, which the exception names.
   */
  public static ItemEarnsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.id_earns_item_time;
      TextView idEarnsItemTime = rootView.findViewById(id);
      if (idEarnsItemTime == null) {
        break missingId;
      }

      id = R.id.id_earns_item_title;
      TextView idEarnsItemTitle = rootView.findViewById(id);
      if (idEarnsItemTitle == null) {
        break missingId;
      }

      id = R.id.id_earns_item_value;
      TextView idEarnsItemValue = rootView.findViewById(id);
      if (idEarnsItemValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after every lookup has already
      // succeeded.
      return new ItemEarnsBinding((ConstraintLayout) rootView, idEarnsItemTime, idEarnsItemTitle,
          idEarnsItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
