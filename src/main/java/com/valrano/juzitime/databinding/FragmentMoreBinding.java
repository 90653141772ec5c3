/*
 * Binds the fragment_more layout, whose root must be a ScrollView, to four typed view references.
 * Both inflate methods end in bind, which checks each required id in order and either builds the
 * binding or throws, naming the first absent id.
 */
package com.valrano.juzitime.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrano.juzitime.R;
import com.valrano.juzitime.ui.views.ItemButton;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * bind casts the lookup to ItemButton, so a view of another class under btn_more_dev fails with
   * ClassCastException.
   */
  @NonNull
  public final ItemButton btnMoreDev;

  @NonNull
  public final ItemButton btnMoreDrama;

  @NonNull
  public final LinearLayout llMoreBox;

  @NonNull
  public final TextView tvMoreVersions;

  private FragmentMoreBinding(@NonNull ScrollView rootView, @NonNull ItemButton btnMoreDev,
      @NonNull ItemButton btnMoreDrama, @NonNull LinearLayout llMoreBox,
      @NonNull TextView tvMoreVersions) {
    this.rootView = rootView;
    this.btnMoreDev = btnMoreDev;
    this.btnMoreDrama = btnMoreDrama;
    this.llMoreBox = llMoreBox;
    this.tvMoreVersions = tvMoreVersions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to addView, and passing true for
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id as whichever of btn_more_dev, btn_more_drama, ll_more_box or
    // tv_more_versions is the first absent, checked in that order.
    missingId: {
      id = R.id.btn_more_dev;
      ItemButton btnMoreDev = rootView.findViewById(id);
      if (btnMoreDev == null) {
        break missingId;
      }

      id = R.id.btn_more_drama;
      ItemButton btnMoreDrama = rootView.findViewById(id);
      if (btnMoreDrama == null) {
        break missingId;
      }

      id = R.id.ll_more_box;
      LinearLayout llMoreBox = rootView.findViewById(id);
      if (llMoreBox == null) {
        break missingId;
      }

      id = R.id.tv_more_versions;
      TextView tvMoreVersions = rootView.findViewById(id);
      if (tvMoreVersions == null) {
        break missingId;
      }

      // Every child was found by this point, but a root that is not a ScrollView still throws
      // ClassCastException here.
      return new FragmentMoreBinding((ScrollView) rootView, btnMoreDev, btnMoreDrama, llMoreBox,
          tvMoreVersions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
