/*
 * Wraps the dialog_pic_choose layout: a LinearLayout root with three TextViews at
 * id_pic_choose_cancel, id_pic_choose_from_camera and id_pic_choose_from_gallery. inflate builds
 * the tree and calls bind. bind finds the three views in that order and constructs the holder, or
 * throws naming the first id missing. The binding sets no listeners or text; it only holds
 * references.
 */
package com.valrano.juzitime.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrano.juzitime.R;

public final class DialogPicChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idPicChooseCancel;

  @NonNull
  public final TextView idPicChooseFromCamera;

  @NonNull
  public final TextView idPicChooseFromGallery;

  /**
   * Private constructor; every argument arrives from bind already checked for null.
   */
  private DialogPicChooseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idPicChooseCancel, @NonNull TextView idPicChooseFromCamera,
      @NonNull TextView idPicChooseFromGallery) {
    this.rootView = rootView;
    this.idPicChooseCancel = idPicChooseCancel;
    this.idPicChooseFromCamera = idPicChooseFromCamera;
    this.idPicChooseFromGallery = idPicChooseFromGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPicChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPicChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. When attachToParent is true, parent
    // must be non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.dialog_pic_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPicChooseBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the failed one. A tree lacking
    // only id_pic_choose_from_gallery passes two checks, and the message ends with that entry's
    // name.
    missingId: {
      id = R.id.id_pic_choose_cancel;
      TextView idPicChooseCancel = rootView.findViewById(id);
      if (idPicChooseCancel == null) {
        break missingId;
      }

      id = R.id.id_pic_choose_from_camera;
      TextView idPicChooseFromCamera = rootView.findViewById(id);
      if (idPicChooseFromCamera == null) {
        break missingId;
      }

      id = R.id.id_pic_choose_from_gallery;
      TextView idPicChooseFromGallery = rootView.findViewById(id);
      if (idPicChooseFromGallery == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // three lookups have succeeded.
      return new DialogPicChooseBinding((LinearLayout) rootView, idPicChooseCancel,
          idPicChooseFromCamera, idPicChooseFromGallery);
    }
    // getResourceName converts the failed numeric id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
