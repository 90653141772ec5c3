/*
 * Binds the fragment_theater layout, whose root must be a LinearLayoutCompat, to eight typed
 * views: two RecyclerViews, a SwipeRefreshLayout and the views whose ids start with id_search_bar.
 * Every instance is built by bind, reached directly or from either inflate method. bind either
 * returns a binding with every field set or throws, naming the first absent id.
 */
package com.valrano.juzitime.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrano.juzitime.R;

public final class FragmentTheaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Has the same type as recyclerView, so only the argument order in bind's constructor call keeps
   * the two apart.
   */
  @NonNull
  public final RecyclerView idDramaCategoryView;

  @NonNull
  public final CardView idSearchBar;

  @NonNull
  public final CardView idSearchBarButton;

  @NonNull
  public final ImageView idSearchBarIcon;

  /**
   * Has the same class as the root, but it is found by its own id like the other fields; getRoot,
   * not this field, returns the object bind cast.
   */
  @NonNull
  public final LinearLayoutCompat idSearchBarParent;

  @NonNull
  public final TextView idSearchBarText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stores references only. The two RecyclerView parameters and the two CardView parameters could
   * be swapped without a compile error, so this order must match bind's call.
   */
  private FragmentTheaterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView idDramaCategoryView, @NonNull CardView idSearchBar,
      @NonNull CardView idSearchBarButton, @NonNull ImageView idSearchBarIcon,
      @NonNull LinearLayoutCompat idSearchBarParent, @NonNull TextView idSearchBarText,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.idDramaCategoryView = idDramaCategoryView;
    this.idSearchBar = idSearchBar;
    this.idSearchBarButton = idSearchBarButton;
    this.idSearchBarIcon = idSearchBarIcon;
    this.idSearchBarParent = idSearchBarParent;
    this.idSearchBarText = idSearchBarText;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Narrows the return type to LinearLayoutCompat, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentTheaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent, which bind needs
    // for its cast. parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_theater, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheaterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order the fields are declared. If id_search_bar_icon and
    // swipeRefreshLayout are both absent, id stops at R.id.id_search_bar_icon.
    missingId: {
      id = R.id.id_drama_category_view;
      RecyclerView idDramaCategoryView = rootView.findViewById(id);
      if (idDramaCategoryView == null) {
        break missingId;
      }

      id = R.id.id_search_bar;
      CardView idSearchBar = rootView.findViewById(id);
      if (idSearchBar == null) {
        break missingId;
      }

      id = R.id.id_search_bar_button;
      CardView idSearchBarButton = rootView.findViewById(id);
      if (idSearchBarButton == null) {
        break missingId;
      }

      id = R.id.id_search_bar_icon;
      ImageView idSearchBarIcon = rootView.findViewById(id);
      if (idSearchBarIcon == null) {
        break missingId;
      }

      id = R.id.id_search_bar_parent;
      LinearLayoutCompat idSearchBarParent = rootView.findViewById(id);
      if (idSearchBarParent == null) {
        break missingId;
      }

      id = R.id.id_search_bar_text;
      TextView idSearchBarText = rootView.findViewById(id);
      if (idSearchBarText == null) {
        break missingId;
      }

      // This id and swipeRefreshLayout are camel case in R.id, so here the R.id names match the
      // field names exactly, unlike the id_ ones.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // All eight children were found by this point, but a root of another class still throws
      // ClassCastException here.
      return new FragmentTheaterBinding((LinearLayoutCompat) rootView, idDramaCategoryView,
          idSearchBar, idSearchBarButton, idSearchBarIcon, idSearchBarParent, idSearchBarText,
          recyclerView, swipeRefreshLayout);
    }
    // Reached only by a break. The message names the first absent id in package:type/entry form,
    // and throwing keeps bind from returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
