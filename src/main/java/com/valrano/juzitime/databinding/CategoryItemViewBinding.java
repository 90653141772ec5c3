/*
 * Wraps the category_item_view layout, a CardView root holding one TextView, and gives typed
 * access to both. Either inflate overload inflates the layout and calls bind. bind throws a
 * NullPointerException naming category_textView when the tree lacks that view.
 */
package com.valrano.juzitime.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrano.juzitime.R;

public final class CategoryItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView categoryTextView;

  /**
   * Private; only bind calls it, and only after the text view has been found.
   */
  private CategoryItemViewBinding(@NonNull CardView rootView,
      @NonNull TextView categoryTextView) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the CardView root gets no layout params from its layout_ attributes until a
    // caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because it is dereferenced to add the
    // view.
    View root = inflater.inflate(R.layout.category_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_textView;
      TextView categoryTextView = rootView.findViewById(id);
      if (categoryTextView == null) {
        break missingId;
      }

      // The root must be a CardView; otherwise this cast throws ClassCastException even though the
      // text view was found.
      return new CategoryItemViewBinding((CardView) rootView, categoryTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
