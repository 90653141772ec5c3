/*
 * Wraps the layout_welcome_dialog layout, whose root is a FrameLayout, in a holder for six child
 * views: one CardView and five TextViews. inflate loads the layout and forwards the root to bind.
 * Only bind finds the children and builds the holder, so a view from either path has passed the
 * same checks. A missing child stops construction with a NullPointerException naming its id.
 */
package com.valrano.juzitime.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrano.juzitime.R;

public final class LayoutWelcomeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView idWelcomeAgree;

  @NonNull
  public final TextView idWelcomeDialogSubTitle;

  @NonNull
  public final TextView idWelcomeDialogTitle;

  @NonNull
  public final TextView idWelcomeDoNotAgree;

  @NonNull
  public final TextView idWelcomeItem1;

  @NonNull
  public final TextView idWelcomeItem2;

  private LayoutWelcomeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull CardView idWelcomeAgree, @NonNull TextView idWelcomeDialogSubTitle,
      @NonNull TextView idWelcomeDialogTitle, @NonNull TextView idWelcomeDoNotAgree,
      @NonNull TextView idWelcomeItem1, @NonNull TextView idWelcomeItem2) {
    this.rootView = rootView;
    this.idWelcomeAgree = idWelcomeAgree;
    this.idWelcomeDialogSubTitle = idWelcomeDialogSubTitle;
    this.idWelcomeDialogTitle = idWelcomeDialogTitle;
    this.idWelcomeDoNotAgree = idWelcomeDoNotAgree;
    this.idWelcomeItem1 = idWelcomeItem1;
    this.idWelcomeItem2 = idWelcomeItem2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes are not turned into layout
    // params and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the root itself. When attachToParent is true,
    // the root is added afterwards with addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.layout_welcome_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelcomeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    // Each lookup sets id before testing the result, so a break always leaves id on the view that
    // was not found.
    missingId: {
      id = R.id.id_welcome_agree;
      // The result is cast to CardView at assignment, so a view of another class under this id
      // throws ClassCastException instead of taking the missing-id path.
      CardView idWelcomeAgree = rootView.findViewById(id);
      if (idWelcomeAgree == null) {
        break missingId;
      }

      id = R.id.id_welcome_dialog_sub_title;
      TextView idWelcomeDialogSubTitle = rootView.findViewById(id);
      if (idWelcomeDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.id_welcome_dialog_title;
      TextView idWelcomeDialogTitle = rootView.findViewById(id);
      if (idWelcomeDialogTitle == null) {
        break missingId;
      }

      id = R.id.id_welcome_do_not_agree;
      TextView idWelcomeDoNotAgree = rootView.findViewById(id);
      if (idWelcomeDoNotAgree == null) {
        break missingId;
      }

      id = R.id.id_welcome_item_1;
      TextView idWelcomeItem1 = rootView.findViewById(id);
      if (idWelcomeItem1 == null) {
        break missingId;
      }

      id = R.id.id_welcome_item_2;
      TextView idWelcomeItem2 = rootView.findViewById(id);
      if (idWelcomeItem2 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast needs the root to be a FrameLayout.
      return new LayoutWelcomeDialogBinding((FrameLayout) rootView, idWelcomeAgree,
          idWelcomeDialogSubTitle, idWelcomeDialogTitle, idWelcomeDoNotAgree, idWelcomeItem1,
          idWelcomeItem2);
    }
    // Turns the numeric id into its resource name, of the form package:id/name, so the exception
    // message says which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
