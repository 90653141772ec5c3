/*
 * Binds the login layout from R.layout.activity_user_login_normal to nineteen typed child views,
 * two of them EditText inputs. inflate builds the tree and always passes the root to bind,
 * attaching it to a parent first only when asked. bind looks up each ID in a fixed order that
 * matches the constructor's parameters and throws on the first absent one. A binding therefore
 * exists only when all nineteen views were found. The fields are public and final, so callers can
 * change the views' state but cannot replace the references.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrano.juzitime.R;

public final class ActivityUserLoginNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idJuziTimeAppName;

  @NonNull
  public final ImageView idJuziTimeLogo;

  @NonNull
  public final ConstraintLayout idLoginTitleParent;

  @NonNull
  public final TextView idLoginTitleView;

  @NonNull
  public final TextView idNoAccountGoRegister;

  @NonNull
  public final TextView idOtherWayLogin;

  @NonNull
  public final TextView idOwnNumberLoginBtn;

  @NonNull
  public final CardView idOwnNumberLoginBtnParent;

  @NonNull
  public final TextView idPasswordRulePrompt;

  @NonNull
  public final TextView idPhoneNumberTitle;

  @NonNull
  public final LinearLayout idPromptParent;

  @NonNull
  public final ConstraintLayout idUserInfoInputParent;

  /**
   * bind types this lookup as EditText, so a plain TextView under this ID fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final EditText idUserInputPhoneNumberValue;

  @NonNull
  public final TextView idUserInputPwTitle;

  /**
   * Holds a reference only; the binding neither reads nor stores the typed text, so callers fetch
   * it from the view when needed.
   */
  @NonNull
  public final EditText idUserInputPwValue;

  @NonNull
  public final ImageView idUserLoginBackBtn;

  @NonNull
  public final ImageView idUserProtocolsAgreeRadio;

  @NonNull
  public final TextView idUserProtocolsPrivacyPolicy;

  @NonNull
  public final ConstraintLayout idUserProtocolsPrivacyPolicyParent;

  /**
   * Twenty parameters in the same order bind looks them up. Since several share a type, swapping
   * two TextView arguments would compile but wire fields to the wrong views.
   */
  private ActivityUserLoginNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idJuziTimeAppName, @NonNull ImageView idJuziTimeLogo,
      @NonNull ConstraintLayout idLoginTitleParent, @NonNull TextView idLoginTitleView,
      @NonNull TextView idNoAccountGoRegister, @NonNull TextView idOtherWayLogin,
      @NonNull TextView idOwnNumberLoginBtn, @NonNull CardView idOwnNumberLoginBtnParent,
      @NonNull TextView idPasswordRulePrompt, @NonNull TextView idPhoneNumberTitle,
      @NonNull LinearLayout idPromptParent, @NonNull ConstraintLayout idUserInfoInputParent,
      @NonNull EditText idUserInputPhoneNumberValue, @NonNull TextView idUserInputPwTitle,
      @NonNull EditText idUserInputPwValue, @NonNull ImageView idUserLoginBackBtn,
      @NonNull ImageView idUserProtocolsAgreeRadio, @NonNull TextView idUserProtocolsPrivacyPolicy,
      @NonNull ConstraintLayout idUserProtocolsPrivacyPolicyParent) {
    this.rootView = rootView;
    this.idJuziTimeAppName = idJuziTimeAppName;
    this.idJuziTimeLogo = idJuziTimeLogo;
    this.idLoginTitleParent = idLoginTitleParent;
    this.idLoginTitleView = idLoginTitleView;
    this.idNoAccountGoRegister = idNoAccountGoRegister;
    this.idOtherWayLogin = idOtherWayLogin;
    this.idOwnNumberLoginBtn = idOwnNumberLoginBtn;
    this.idOwnNumberLoginBtnParent = idOwnNumberLoginBtnParent;
    this.idPasswordRulePrompt = idPasswordRulePrompt;
    this.idPhoneNumberTitle = idPhoneNumberTitle;
    this.idPromptParent = idPromptParent;
    this.idUserInfoInputParent = idUserInfoInputParent;
    this.idUserInputPhoneNumberValue = idUserInputPhoneNumberValue;
    this.idUserInputPwTitle = idUserInputPwTitle;
    this.idUserInputPwValue = idUserInputPwValue;
    this.idUserLoginBackBtn = idUserLoginBackBtn;
    this.idUserProtocolsAgreeRadio = idUserProtocolsAgreeRadio;
    this.idUserProtocolsPrivacyPolicy = idUserProtocolsPrivacyPolicy;
    this.idUserProtocolsPrivacyPolicyParent = idUserProtocolsPrivacyPolicyParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root the constructor received, which is the view bind was called with, not any
    // of the nineteen children.
    return rootView;
  }

  @NonNull
  public static ActivityUserLoginNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attach, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout parameters; with false it returns the layout
    // root itself, which bind then searches.
    View root = inflater.inflate(R.layout.activity_user_login_normal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. addView runs before bind, so
      // if a view is absent, bind throws after the root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoginNormalBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so the break leaves it naming the failed view.
    // Example: if only id_user_input_pw_value is absent, fifteen lookups run, the fifteenth sets
    // id to R.id.id_user_input_pw_value and breaks, and the first fourteen views are discarded.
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

      id = R.id.id_login_title_parent;
      ConstraintLayout idLoginTitleParent = rootView.findViewById(id);
      if (idLoginTitleParent == null) {
        break missingId;
      }

      id = R.id.id_login_title_view;
      TextView idLoginTitleView = rootView.findViewById(id);
      if (idLoginTitleView == null) {
        break missingId;
      }

      id = R.id.id_no_account_go_register;
      TextView idNoAccountGoRegister = rootView.findViewById(id);
      if (idNoAccountGoRegister == null) {
        break missingId;
      }

      id = R.id.id_other_way_login;
      TextView idOtherWayLogin = rootView.findViewById(id);
      if (idOtherWayLogin == null) {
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

      id = R.id.id_password_rule_prompt;
      TextView idPasswordRulePrompt = rootView.findViewById(id);
      if (idPasswordRulePrompt == null) {
        break missingId;
      }

      id = R.id.id_phone_number_title;
      TextView idPhoneNumberTitle = rootView.findViewById(id);
      if (idPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.id_prompt_parent;
      LinearLayout idPromptParent = rootView.findViewById(id);
      if (idPromptParent == null) {
        break missingId;
      }

      id = R.id.id_user_info_input_parent;
      ConstraintLayout idUserInfoInputParent = rootView.findViewById(id);
      if (idUserInfoInputParent == null) {
        break missingId;
      }

      id = R.id.id_user_input_phone_number_value;
      // Lookups search the whole subtree under rootView, so this input need not be a direct child
      // of the root; if an ID repeats, the first match in traversal order wins.
      EditText idUserInputPhoneNumberValue = rootView.findViewById(id);
      if (idUserInputPhoneNumberValue == null) {
        break missingId;
      }

      id = R.id.id_user_input_pw_title;
      TextView idUserInputPwTitle = rootView.findViewById(id);
      if (idUserInputPwTitle == null) {
        break missingId;
      }

      id = R.id.id_user_input_pw_value;
      EditText idUserInputPwValue = rootView.findViewById(id);
      if (idUserInputPwValue == null) {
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

      // All nineteen children are non-null here; only the root cast to ConstraintLayout can still
      // fail, with ClassCastException.
      return new ActivityUserLoginNormalBinding((ConstraintLayout) rootView, idJuziTimeAppName,
          idJuziTimeLogo, idLoginTitleParent, idLoginTitleView, idNoAccountGoRegister,
          idOtherWayLogin, idOwnNumberLoginBtn, idOwnNumberLoginBtnParent, idPasswordRulePrompt,
          idPhoneNumberTitle, idPromptParent, idUserInfoInputParent, idUserInputPhoneNumberValue,
          idUserInputPwTitle, idUserInputPwValue, idUserLoginBackBtn, idUserProtocolsAgreeRadio,
          idUserProtocolsPrivacyPolicy, idUserProtocolsPrivacyPolicyParent);
    }
    // getResourceName yields a package:type/entry string, so the message shows the ID's name
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
