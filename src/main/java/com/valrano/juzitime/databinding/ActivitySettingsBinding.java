/*
 * Binds the settings screen layout to typed view references. inflate builds the view tree from
 * R.layout.activity_settings and hands its root to bind. bind looks up nine required child views
 * by ID and passes them, with the root, to the private constructor. Both paths end in bind, so a
 * tree lacking any of the nine IDs fails with an exception instead of yielding a partly filled
 * binding. Every field is final and set once.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrano.juzitime.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icSettingsBack;

  @NonNull
  public final TextView idExitLoginBtn;

  @NonNull
  public final CardView idExitLoginBtnParent;

  @NonNull
  public final ConstraintLayout idPrivacyPolicy;

  @NonNull
  public final TextView idTitleText;

  @NonNull
  public final ConstraintLayout idTitleView;

  @NonNull
  public final ConstraintLayout idUserInfos;

  @NonNull
  public final LinearLayout idUserInteractionAreaParent;

  @NonNull
  public final ConstraintLayout idUserProtocols;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view; the arguments are stored as given.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icSettingsBack, @NonNull TextView idExitLoginBtn,
      @NonNull CardView idExitLoginBtnParent, @NonNull ConstraintLayout idPrivacyPolicy,
      @NonNull TextView idTitleText, @NonNull ConstraintLayout idTitleView,
      @NonNull ConstraintLayout idUserInfos, @NonNull LinearLayout idUserInteractionAreaParent,
      @NonNull ConstraintLayout idUserProtocols) {
    this.rootView = rootView;
    this.icSettingsBack = icSettingsBack;
    this.idExitLoginBtn = idExitLoginBtn;
    this.idExitLoginBtnParent = idExitLoginBtnParent;
    this.idPrivacyPolicy = idPrivacyPolicy;
    this.idTitleText = idTitleText;
    this.idTitleView = idTitleView;
    this.idUserInfos = idUserInfos;
    this.idUserInteractionAreaParent = idUserInteractionAreaParent;
    this.idUserProtocols = idUserProtocols;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches and returns the layout root rather than
    // the parent; a given parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its resource name.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the ID that failed, and
    // success returns from inside, so the lines after the block run only when a view is absent.
    // For example, if id_privacy_policy is absent, the first three lookups pass, id is set to
    // R.id.id_privacy_policy, the break fires, and the message names that resource.
    missingId: {
      id = R.id.ic_settings_back;
      ImageView icSettingsBack = rootView.findViewById(id);
      if (icSettingsBack == null) {
        break missingId;
      }

      id = R.id.id_exit_login_btn;
      TextView idExitLoginBtn = rootView.findViewById(id);
      if (idExitLoginBtn == null) {
        break missingId;
      }

      id = R.id.id_exit_login_btn_parent;
      CardView idExitLoginBtnParent = rootView.findViewById(id);
      if (idExitLoginBtnParent == null) {
        break missingId;
      }

      id = R.id.id_privacy_policy;
      ConstraintLayout idPrivacyPolicy = rootView.findViewById(id);
      if (idPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.id_title_text;
      TextView idTitleText = rootView.findViewById(id);
      if (idTitleText == null) {
        break missingId;
      }

      id = R.id.id_title_view;
      ConstraintLayout idTitleView = rootView.findViewById(id);
      if (idTitleView == null) {
        break missingId;
      }

      id = R.id.id_user_infos;
      ConstraintLayout idUserInfos = rootView.findViewById(id);
      if (idUserInfos == null) {
        break missingId;
      }

      id = R.id.id_user_interaction_area_parent;
      LinearLayout idUserInteractionAreaParent = rootView.findViewById(id);
      if (idUserInteractionAreaParent == null) {
        break missingId;
      }

      id = R.id.id_user_protocols;
      ConstraintLayout idUserProtocols = rootView.findViewById(id);
      if (idUserProtocols == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups, so a root of another type throws
      // ClassCastException only once every child has been found.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, icSettingsBack,
          idExitLoginBtn, idExitLoginBtnParent, idPrivacyPolicy, idTitleText, idTitleView,
          idUserInfos, idUserInteractionAreaParent, idUserProtocols);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers of inflate and bind always receive a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
