/*
 * Binds the login screen layout to twelve typed child views: TextViews, ImageViews, CardViews, a
 * LinearLayout and a ConstraintLayout. inflate builds the tree from R.layout.activity_user_login
 * without attaching it, optionally adds it to a parent, and hands the root to bind. bind finds
 * each child by ID in field order and stops at the first absent one. Otherwise it passes all
 * twelve with the root to the private constructor, so callers get either a fully populated binding
 * or an exception.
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

public final class ActivityUserLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idJuziTimeAppName;

  @NonNull
  public final ImageView idJuziTimeLogo;

  @NonNull
  public final CardView idOtherPhone;

  @NonNull
  public final TextView idOtherPhoneLoginText;

  @NonNull
  public final TextView idOwnNumber;

  @NonNull
  public final TextView idOwnNumberLoginBtn;

  @NonNull
  public final CardView idOwnNumberLoginBtnParent;

  @NonNull
  public final LinearLayout idPromptParent;

  @NonNull
  public final ImageView idUserLoginBackBtn;

  @NonNull
  public final ImageView idUserProtocolsAgreeRadio;

  @NonNull
  public final TextView idUserProtocolsPrivacyPolicy;

  @NonNull
  public final ConstraintLayout idUserProtocolsPrivacyPolicyParent;

  private ActivityUserLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idJuziTimeAppName, @NonNull ImageView idJuziTimeLogo,
      @NonNull CardView idOtherPhone, @NonNull TextView idOtherPhoneLoginText,
      @NonNull TextView idOwnNumber, @NonNull TextView idOwnNumberLoginBtn,
      @NonNull CardView idOwnNumberLoginBtnParent, @NonNull LinearLayout idPromptParent,
      @NonNull ImageView idUserLoginBackBtn, @NonNull ImageView idUserProtocolsAgreeRadio,
      @NonNull TextView idUserProtocolsPrivacyPolicy,
      @NonNull ConstraintLayout idUserProtocolsPrivacyPolicyParent) {
    this.rootView = rootView;
    this.idJuziTimeAppName = idJuziTimeAppName;
    this.idJuziTimeLogo = idJuziTimeLogo;
    this.idOtherPhone = idOtherPhone;
    this.idOtherPhoneLoginText = idOtherPhoneLoginText;
    this.idOwnNumber = idOwnNumber;
    this.idOwnNumberLoginBtn = idOwnNumberLoginBtn;
    this.idOwnNumberLoginBtnParent = idOwnNumberLoginBtnParent;
    this.idPromptParent = idPromptParent;
    this.idUserLoginBackBtn = idUserLoginBackBtn;
    this.idUserProtocolsAgreeRadio = idUserProtocolsAgreeRadio;
    this.idUserProtocolsPrivacyPolicy = idUserProtocolsPrivacyPolicy;
    this.idUserProtocolsPrivacyPolicyParent = idUserProtocolsPrivacyPolicyParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a root with no attachment and no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the layout root itself, not parent, and bind needs
    // to search from that root.
    View root = inflater.inflate(R.layout.activity_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoginBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its resource name.
    int id;
    // id always names the most recent lookup, so after a break it is the one that failed. Example:
    // with id_own_number present but id_own_number_login_btn absent, six lookups run, the sixth
    // leaves id at R.id.id_own_number_login_btn, and that name goes into the exception message.
    missingId: {
      id = R.id.id_juzi_time_app_name;
      TextView idJuziTimeAppName = rootView.findViewById(id);
      if (idJuziTimeAppName == null) {
        break missingId;
      }

      id = R.id.id_juzi_time_logo;
      ImageView idJuziTimeLogo = rootView.findViewById(id);
      if (idJuziTimeLogo == null) {
        break missingId;
      }

      id = R.id.id_other_phone;
      // findViewById returns the view typed by the variable; if the ID exists but belongs to
      // another view type, the assignment throws ClassCastException rather than breaking.
      CardView idOtherPhone = rootView.findViewById(id);
      if (idOtherPhone == null) {
        break missingId;
      }

      id = R.id.id_other_phone_login_text;
      TextView idOtherPhoneLoginText = rootView.findViewById(id);
      if (idOtherPhoneLoginText == null) {
        break missingId;
      }

      id = R.id.id_own_number;
      TextView idOwnNumber = rootView.findViewById(id);
      if (idOwnNumber == null) {
        break missingId;
      }

      id = R.id.id_own_number_login_btn;
      TextView idOwnNumberLoginBtn = rootView.findViewById(id);
      if (idOwnNumberLoginBtn == null) {
        break missingId;
      }

      id = R.id.id_own_number_login_btn_parent;
      CardView idOwnNumberLoginBtnParent = rootView.findViewById(id);
      if (idOwnNumberLoginBtnParent == null) {
        break missingId;
      }

      id = R.id.id_prompt_parent;
      LinearLayout idPromptParent = rootView.findViewById(id);
      if (idPromptParent == null) {
        break missingId;
      }

      id = R.id.id_user_login_back_btn;
      ImageView idUserLoginBackBtn = rootView.findViewById(id);
      if (idUserLoginBackBtn == null) {
        break missingId;
      }

      id = R.id.id_user_protocols_agree_radio;
      ImageView idUserProtocolsAgreeRadio = rootView.findViewById(id);
      if (idUserProtocolsAgreeRadio == null) {
        break missingId;
      }

      id = R.id.id_user_protocols_privacy_policy;
      TextView idUserProtocolsPrivacyPolicy = rootView.findViewById(id);
      if (idUserProtocolsPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.id_user_protocols_privacy_policy_parent;
      ConstraintLayout idUserProtocolsPrivacyPolicyParent = rootView.findViewById(id);
      if (idUserProtocolsPrivacyPolicyParent == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast here throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityUserLoginBinding((ConstraintLayout) rootView, idJuziTimeAppName,
          idJuziTimeLogo, idOtherPhone, idOtherPhoneLoginText, idOwnNumber, idOwnNumberLoginBtn,
          idOwnNumberLoginBtnParent, idPromptParent, idUserLoginBackBtn, idUserProtocolsAgreeRadio,
          idUserProtocolsPrivacyPolicy, idUserProtocolsPrivacyPolicyParent);
    }
    // Runs only after a break; getResourceName turns the integer ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
