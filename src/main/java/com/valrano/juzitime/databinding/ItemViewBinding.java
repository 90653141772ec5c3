/*
 * Binds the item_view layout, whose one required child is a TextView under a LinearLayout root.
 * inflate creates and optionally attaches the view, then bind finds the child and wraps both in
 * the binding.
 */
package com.valrano.juzitime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrano.juzitime.R;

public final class ItemViewBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView textView;

  private ItemViewBinding(LinearLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one view to find, a plain if replaces the labeled block; a missing textView throws
   * at once, naming its resource.
   */
  public static ItemViewBinding bind(View rootView) {
    int id = R.id.textView;
    TextView textView = rootView.findViewById(id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the inflated root to be a LinearLayout.
    return new ItemViewBinding((LinearLayout) rootView, textView);
  }
}
