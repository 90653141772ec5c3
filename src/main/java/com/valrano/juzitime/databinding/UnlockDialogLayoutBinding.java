/*
 * Wraps the unlock_dialog_layout layout, rooted in a FrameLayout, in a holder for two Buttons and
 * a TextView. Both inflate overloads pass the root to bind. bind resolves the three ids in order
 * and builds the holder only if all exist, so the public fields are never null. A missing id ends
 * in a NullPointerException carrying its resource name.
 */
package com.valrano.juzitime.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrano.juzitime.R;

public final class UnlockDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button djxDramaLeaveReward;

  @NonNull
  public final Button djxDramaShowReward;

  @NonNull
  public final TextView djxDramaUnlockDesc;

  private UnlockDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull Button djxDramaLeaveReward, @NonNull Button djxDramaShowReward,
      @NonNull TextView djxDramaUnlockDesc) {
    this.rootView = rootView;
    this.djxDramaLeaveReward = djxDramaLeaveReward;
    this.djxDramaShowReward = djxDramaShowReward;
    this.djxDramaUnlockDesc = djxDramaUnlockDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the root rather than parent; attaching is done
    // separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.unlock_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.djx_drama_leave_reward;
      // Assignment casts to Button, so a view of another class under this id throws
      // ClassCastException instead of counting as missing.
      Button djxDramaLeaveReward = rootView.findViewById(id);
      if (djxDramaLeaveReward == null) {
        break missingId;
      }

      id = R.id.djx_drama_show_reward;
      Button djxDramaShowReward = rootView.findViewById(id);
      if (djxDramaShowReward == null) {
        break missingId;
      }

      id = R.id.djx_drama_unlock_desc;
      TextView djxDramaUnlockDesc = rootView.findViewById(id);
      if (djxDramaUnlockDesc == null) {
        break missingId;
      }

      // All three children were found; the cast needs the root to be a FrameLayout.
      return new UnlockDialogLayoutBinding((FrameLayout) rootView, djxDramaLeaveReward,
          djxDramaShowReward, djxDramaUnlockDesc);
    }
    // With both Buttons present and djx_drama_unlock_desc absent, id holds
    // R.id.djx_drama_unlock_desc, and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
