/*
 * Looks up the twenty views of the activity_user_register_normal layout and holds them, with the
 * ConstraintLayout root, in one immutable object. Callers either use one of the inflate overloads,
 * which inflate the layout and hand the new tree to bind, or call bind directly on a tree that
 * already exists. bind checks each id in a fixed order. It builds the object only when all of them
 * resolve; otherwise it throws naming the first id not found, so a returned instance never holds a
 * null view.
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

public final class ActivityUserRegisterNormalBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the View type that ViewBinding declares to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field refers to a view under rootView that bind found by its matching R.id.
   * Because the constructor is reached only from bind after every null check, none of these fields
   * is null in a built instance.
   */
  @NonNull
  public final TextView idJuziTimeAppName;

  @NonNull
  public final ImageView idJuziTimeLogo;

  @NonNull
  public final TextView idLoginTitleView;

  @NonNull
  public final TextView idNoAccountGoRegister;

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
  public final ConstraintLayout idRegisterTitleParent;

  @NonNull
  public final ConstraintLayout idUserInputPhoneNumberParent;

  @NonNull
  public final EditText idUserInputPhoneNumberValue;

  @NonNull
  public final TextView idUserInputPwRepeatTitle;

  @NonNull
  public final EditText idUserInputPwRepeatValue;

  @NonNull
  public final TextView idUserInputPwTitle;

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
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor stores the references without further checks.
   */
  private ActivityUserRegisterNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idJuziTimeAppName, @NonNull ImageView idJuziTimeLogo,
      @NonNull TextView idLoginTitleView, @NonNull TextView idNoAccountGoRegister,
      @NonNull TextView idOwnNumberLoginBtn, @NonNull CardView idOwnNumberLoginBtnParent,
      @NonNull TextView idPasswordRulePrompt, @NonNull TextView idPhoneNumberTitle,
      @NonNull LinearLayout idPromptParent, @NonNull ConstraintLayout idRegisterTitleParent,
      @NonNull ConstraintLayout idUserInputPhoneNumberParent,
      @NonNull EditText idUserInputPhoneNumberValue, @NonNull TextView idUserInputPwRepeatTitle,
      @NonNull EditText idUserInputPwRepeatValue, @NonNull TextView idUserInputPwTitle,
      @NonNull EditText idUserInputPwValue, @NonNull ImageView idUserLoginBackBtn,
      @NonNull ImageView idUserProtocolsAgreeRadio, @NonNull TextView idUserProtocolsPrivacyPolicy,
      @NonNull ConstraintLayout idUserProtocolsPrivacyPolicyParent) {
    this.rootView = rootView;
    this.idJuziTimeAppName = idJuziTimeAppName;
    this.idJuziTimeLogo = idJuziTimeLogo;
    this.idLoginTitleView = idLoginTitleView;
    this.idNoAccountGoRegister = idNoAccountGoRegister;
    this.idOwnNumberLoginBtn = idOwnNumberLoginBtn;
    this.idOwnNumberLoginBtnParent = idOwnNumberLoginBtnParent;
    this.idPasswordRulePrompt = idPasswordRulePrompt;
    this.idPhoneNumberTitle = idPhoneNumberTitle;
    this.idPromptParent = idPromptParent;
    this.idRegisterTitleParent = idRegisterTitleParent;
    this.idUserInputPhoneNumberParent = idUserInputPhoneNumberParent;
    this.idUserInputPhoneNumberValue = idUserInputPhoneNumberValue;
    this.idUserInputPwRepeatTitle = idUserInputPwRepeatTitle;
    this.idUserInputPwRepeatValue = idUserInputPwRepeatValue;
    this.idUserInputPwTitle = idUserInputPwTitle;
    this.idUserInputPwValue = idUserInputPwValue;
    this.idUserLoginBackBtn = idUserLoginBackBtn;
    this.idUserProtocolsAgreeRadio = idUserProtocolsAgreeRadio;
    this.idUserProtocolsPrivacyPolicy = idUserProtocolsPrivacyPolicy;
    this.idUserProtocolsPrivacyPolicyParent = idUserProtocolsPrivacyPolicyParent;
  }

  /**
   * Returns the exact view bind received. When the binding came from the one-argument inflate,
   * this view has no parent yet and must be attached by the caller.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment. With no parent, LayoutInflater cannot build
   * layout params for the root, so the root's layout_ attributes have no effect until the view is
   * added somewhere with params.
   */
  @NonNull
  public static ActivityUserRegisterNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so the root gets layout params suited to it.
   * attachToRoot is always false, so LayoutInflater returns the inflated root rather than the
   * parent, and attachment is done separately below.
   */
  @NonNull
  public static ActivityUserRegisterNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_register_normal, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced to add the
    // view. The one-argument overload always passes false, so its null parent is never touched.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains all twenty ids and whose root is a ConstraintLayout. The
   * lookups run first, so a missing id is reported before the root type is checked.
   */
  @NonNull
  public static ActivityUserRegisterNormalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed and can be named in the exception.
    int id;
    // Every lookup is followed by a null check that breaks out of this block, so reaching the
    // return means all views were found. findViewById searches rootView and all its descendants,
    // so a match on rootView itself also counts.
    missingId: {
      id = R.id.id_juzi_time_app_name;
      TextView idJuziTimeAppName = rootView.findViewById(id);
      if (idJuziTimeAppName == null) {
        break missingId;
      }

      // Worked case: if the app-name lookup succeeds but this one fails, id equals
      // R.id.id_juzi_time_logo at the break, the message names that entry, and none of the later
      // ids is searched.
      id = R.id.id_juzi_time_logo;
      ImageView idJuziTimeLogo = rootView.findViewById(id);
      if (idJuziTimeLogo == null) {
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

      id = R.id.id_register_title_parent;
      ConstraintLayout idRegisterTitleParent = rootView.findViewById(id);
      if (idRegisterTitleParent == null) {
        break missingId;
      }

      id = R.id.id_user_input_phone_number_parent;
      ConstraintLayout idUserInputPhoneNumberParent = rootView.findViewById(id);
      if (idUserInputPhoneNumberParent == null) {
        break missingId;
      }

      id = R.id.id_user_input_phone_number_value;
      EditText idUserInputPhoneNumberValue = rootView.findViewById(id);
      if (idUserInputPhoneNumberValue == null) {
        break missingId;
      }

      id = R.id.id_user_input_pw_repeat_title;
      TextView idUserInputPwRepeatTitle = rootView.findViewById(id);
      if (idUserInputPwRepeatTitle == null) {
        break missingId;
      }

      id = R.id.id_user_input_pw_repeat_value;
      EditText idUserInputPwRepeatValue = rootView.findViewById(id);
      if (idUserInputPwRepeatValue == null) {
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

      // The root is cast only here, after all lookups. A tree that has every id but a
      // non-ConstraintLayout root therefore fails with ClassCastException rather than the
      // missing-id exception.
      return new ActivityUserRegisterNormalBinding((ConstraintLayout) rootView, idJuziTimeAppName,
          idJuziTimeLogo, idLoginTitleView, idNoAccountGoRegister, idOwnNumberLoginBtn,
          idOwnNumberLoginBtnParent, idPasswordRulePrompt, idPhoneNumberTitle, idPromptParent,
          idRegisterTitleParent, idUserInputPhoneNumberParent, idUserInputPhoneNumberValue,
          idUserInputPwRepeatTitle, idUserInputPwRepeatValue, idUserInputPwTitle,
          idUserInputPwValue, idUserLoginBackBtn, idUserProtocolsAgreeRadio,
          idUserProtocolsPrivacyPolicy, idUserProtocolsPrivacyPolicyParent);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. It throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, with the resource name appended to
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
