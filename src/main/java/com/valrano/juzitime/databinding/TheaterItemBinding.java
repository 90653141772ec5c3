/*
 * Wraps the theater_item layout, whose root is a CardView, in a holder for an ImageView and four
 * TextViews. inflate loads the layout and forwards the root to bind. bind looks up the five ids in
 * order and constructs the holder only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.valrano.juzitime.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrano.juzitime.R;

public final class TheaterItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView dramaType;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final TextView title;

  private TheaterItemBinding(@NonNull CardView rootView, @NonNull ImageView cover,
      @NonNull TextView desc, @NonNull TextView dramaType, @NonNull TextView playCount,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.desc = desc;
    this.dramaType = dramaType;
    this.playCount = playCount;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TheaterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TheaterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The inflater returns the root unattached, and
    // it is added to parent here only when asked, which fails if parent is null.
    View root = inflater.inflate(R.layout.theater_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TheaterItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.drama_type;
      TextView dramaType = rootView.findViewById(id);
      if (dramaType == null) {
        break missingId;
      }

      // This id is spelled playCount in the layout, unlike the underscored ids around it, so
      // renaming it in the layout means renaming it here too.
      id = R.id.playCount;
      TextView playCount = rootView.findViewById(id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a CardView for this cast to
      // pass.
      return new TheaterItemBinding((CardView) rootView, cover, desc, dramaType, playCount, title);
    }
    // If cover and desc are found but drama_type is not, id was last set to R.id.drama_type, so
    // the message names that id and not the later ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
