/*
 * Holds typed references to the views of the fragment_mine layout, whose root must be a
 * ScrollView. Callers either inflate the layout through one of the two inflate methods or hand an
 * already inflated tree to bind. Both paths end in bind, which looks up each of the 28 required
 * views by id and only then builds the instance through the private constructor. If any view is
 * absent, bind throws instead of returning a partly filled object, so no public field of a
 * returned binding is null. All fields are final and set once, and no state is shared between
 * instances.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrano.juzitime.R;

/**
 * Final, with a private constructor, so the static bind and inflate methods are the only way to
 * get an instance.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to ScrollView, and it is reached from outside
   * only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is assigned once by the constructor and comes from the matching R.id lookup
   * in bind, so it is non-null in any binding that bind returns.
   */
  @NonNull
  public final ImageView idArrowMoreIndicator;

  @NonNull
  public final TextView idCashRestText;

  @NonNull
  public final TextView idLoginImmediatelyBtn;

  @NonNull
  public final ConstraintLayout idMineCollections;

  @NonNull
  public final ConstraintLayout idMineHistory;

  @NonNull
  public final ConstraintLayout idMineLike;

  @NonNull
  public final ImageView idMoreIndicator;

  @NonNull
  public final ConstraintLayout idMyInfoParent;

  @NonNull
  public final TextView idNotLoginWelcomeText;

  @NonNull
  public final ConstraintLayout idPrivacyPolicy;

  /**
   * Looked up under R.id.id_privilege_2, because the field name drops the underscore before the
   * digit.
   */
  @NonNull
  public final LinearLayout idPrivilege2;

  @NonNull
  public final ImageView idSettings;

  @NonNull
  public final ImageView idUserAvatar;

  @NonNull
  public final CardView idUserAvatarParent;

  @NonNull
  public final LinearLayout idUserInfo;

  @NonNull
  public final ConstraintLayout idUserInfoLoginParent;

  @NonNull
  public final LinearLayout idUserInteractionAreaParent;

  @NonNull
  public final TextView idUserName;

  @NonNull
  public final ConstraintLayout idUserNotLoginParent;

  @NonNull
  public final ConstraintLayout idUserProtocols;

  /**
   * Declared as plain View, so bind accepts a view of any class under id_vip_divider and fails
   * only if the id is absent.
   */
  @NonNull
  public final View idVipDivider;

  @NonNull
  public final LinearLayout idVipIntro;

  @NonNull
  public final ConstraintLayout idVipParent;

  @NonNull
  public final TextView idVirtualMoneyRestText;

  @NonNull
  public final ConstraintLayout idWelfareAreaParent;

  @NonNull
  public final TextView idWelfareAreaTitle;

  @NonNull
  public final LinearLayout idWelfareCashRest;

  @NonNull
  public final LinearLayout idWelfareVirtualMoneyRest;

  /**
   * Only stores references and does no checks of its own; it relies on bind having found every
   * argument. Many parameters share a type (eleven are ConstraintLayout), so swapping two of them
   * in bind's call would still compile but would bind the wrong views; the order here and in that
   * call must stay in step.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull ImageView idArrowMoreIndicator,
      @NonNull TextView idCashRestText, @NonNull TextView idLoginImmediatelyBtn,
      @NonNull ConstraintLayout idMineCollections, @NonNull ConstraintLayout idMineHistory,
      @NonNull ConstraintLayout idMineLike, @NonNull ImageView idMoreIndicator,
      @NonNull ConstraintLayout idMyInfoParent, @NonNull TextView idNotLoginWelcomeText,
      @NonNull ConstraintLayout idPrivacyPolicy, @NonNull LinearLayout idPrivilege2,
      @NonNull ImageView idSettings, @NonNull ImageView idUserAvatar,
      @NonNull CardView idUserAvatarParent, @NonNull LinearLayout idUserInfo,
      @NonNull ConstraintLayout idUserInfoLoginParent,
      @NonNull LinearLayout idUserInteractionAreaParent, @NonNull TextView idUserName,
      @NonNull ConstraintLayout idUserNotLoginParent, @NonNull ConstraintLayout idUserProtocols,
      @NonNull View idVipDivider, @NonNull LinearLayout idVipIntro,
      @NonNull ConstraintLayout idVipParent, @NonNull TextView idVirtualMoneyRestText,
      @NonNull ConstraintLayout idWelfareAreaParent, @NonNull TextView idWelfareAreaTitle,
      @NonNull LinearLayout idWelfareCashRest, @NonNull LinearLayout idWelfareVirtualMoneyRest) {
    this.rootView = rootView;
    this.idArrowMoreIndicator = idArrowMoreIndicator;
    this.idCashRestText = idCashRestText;
    this.idLoginImmediatelyBtn = idLoginImmediatelyBtn;
    this.idMineCollections = idMineCollections;
    this.idMineHistory = idMineHistory;
    this.idMineLike = idMineLike;
    this.idMoreIndicator = idMoreIndicator;
    this.idMyInfoParent = idMyInfoParent;
    this.idNotLoginWelcomeText = idNotLoginWelcomeText;
    this.idPrivacyPolicy = idPrivacyPolicy;
    this.idPrivilege2 = idPrivilege2;
    this.idSettings = idSettings;
    this.idUserAvatar = idUserAvatar;
    this.idUserAvatarParent = idUserAvatarParent;
    this.idUserInfo = idUserInfo;
    this.idUserInfoLoginParent = idUserInfoLoginParent;
    this.idUserInteractionAreaParent = idUserInteractionAreaParent;
    this.idUserName = idUserName;
    this.idUserNotLoginParent = idUserNotLoginParent;
    this.idUserProtocols = idUserProtocols;
    this.idVipDivider = idVipDivider;
    this.idVipIntro = idVipIntro;
    this.idVipParent = idVipParent;
    this.idVirtualMoneyRestText = idVirtualMoneyRestText;
    this.idWelfareAreaParent = idWelfareAreaParent;
    this.idWelfareAreaTitle = idWelfareAreaTitle;
    this.idWelfareCashRest = idWelfareCashRest;
    this.idWelfareVirtualMoneyRest = idWelfareVirtualMoneyRest;
  }

  /**
   * A covariant override that returns ScrollView instead of View, so callers can use scroll
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes get no parent to build layout params
   * from; the caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or addView throws NullPointerException
   * before bind runs.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false keeps the inflater returning the
    // layout's own root rather than the parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required id in a fixed order and stops at the
   * first one not found. For example, if both id_cash_rest_text and id_user_name are absent, id
   * ends as R.id.id_cash_rest_text because that check comes first, and only that name is reported.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Setting id before each lookup is what makes it hold the failing id at a break. The block
    // cannot end any other way, since its last statement returns.
    missingId: {
      id = R.id.id_arrow_more_indicator;
      // The generic findViewById casts to the declared type on assignment, so a view with this id
      // but another class throws ClassCastException here instead of counting as missing.
      ImageView idArrowMoreIndicator = rootView.findViewById(id);
      if (idArrowMoreIndicator == null) {
        break missingId;
      }

      id = R.id.id_cash_rest_text;
      TextView idCashRestText = rootView.findViewById(id);
      if (idCashRestText == null) {
        break missingId;
      }

      id = R.id.id_login_immediately_btn;
      TextView idLoginImmediatelyBtn = rootView.findViewById(id);
      if (idLoginImmediatelyBtn == null) {
        break missingId;
      }

      id = R.id.id_mine_collections;
      ConstraintLayout idMineCollections = rootView.findViewById(id);
      if (idMineCollections == null) {
        break missingId;
      }

      id = R.id.id_mine_history;
      ConstraintLayout idMineHistory = rootView.findViewById(id);
      if (idMineHistory == null) {
        break missingId;
      }

      id = R.id.id_mine_like;
      ConstraintLayout idMineLike = rootView.findViewById(id);
      if (idMineLike == null) {
        break missingId;
      }

      id = R.id.id_more_indicator;
      ImageView idMoreIndicator = rootView.findViewById(id);
      if (idMoreIndicator == null) {
        break missingId;
      }

      id = R.id.id_my_info_parent;
      ConstraintLayout idMyInfoParent = rootView.findViewById(id);
      if (idMyInfoParent == null) {
        break missingId;
      }

      id = R.id.id_not_login_welcome_text;
      TextView idNotLoginWelcomeText = rootView.findViewById(id);
      if (idNotLoginWelcomeText == null) {
        break missingId;
      }

      id = R.id.id_privacy_policy;
      ConstraintLayout idPrivacyPolicy = rootView.findViewById(id);
      if (idPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.id_privilege_2;
      LinearLayout idPrivilege2 = rootView.findViewById(id);
      if (idPrivilege2 == null) {
        break missingId;
      }

      id = R.id.id_settings;
      ImageView idSettings = rootView.findViewById(id);
      if (idSettings == null) {
        break missingId;
      }

      id = R.id.id_user_avatar;
      ImageView idUserAvatar = rootView.findViewById(id);
      if (idUserAvatar == null) {
        break missingId;
      }

      id = R.id.id_user_avatar_parent;
      CardView idUserAvatarParent = rootView.findViewById(id);
      if (idUserAvatarParent == null) {
        break missingId;
      }

      id = R.id.id_user_info;
      LinearLayout idUserInfo = rootView.findViewById(id);
      if (idUserInfo == null) {
        break missingId;
      }

      id = R.id.id_user_info_login_parent;
      ConstraintLayout idUserInfoLoginParent = rootView.findViewById(id);
      if (idUserInfoLoginParent == null) {
        break missingId;
      }

      id = R.id.id_user_interaction_area_parent;
      LinearLayout idUserInteractionAreaParent = rootView.findViewById(id);
      if (idUserInteractionAreaParent == null) {
        break missingId;
      }

      id = R.id.id_user_name;
      TextView idUserName = rootView.findViewById(id);
      if (idUserName == null) {
        break missingId;
      }

      id = R.id.id_user_not_login_parent;
      ConstraintLayout idUserNotLoginParent = rootView.findViewById(id);
      if (idUserNotLoginParent == null) {
        break missingId;
      }

      id = R.id.id_user_protocols;
      ConstraintLayout idUserProtocols = rootView.findViewById(id);
      if (idUserProtocols == null) {
        break missingId;
      }

      id = R.id.id_vip_divider;
      View idVipDivider = rootView.findViewById(id);
      if (idVipDivider == null) {
        break missingId;
      }

      id = R.id.id_vip_intro;
      LinearLayout idVipIntro = rootView.findViewById(id);
      if (idVipIntro == null) {
        break missingId;
      }

      id = R.id.id_vip_parent;
      ConstraintLayout idVipParent = rootView.findViewById(id);
      if (idVipParent == null) {
        break missingId;
      }

      id = R.id.id_virtual_money_rest_text;
      TextView idVirtualMoneyRestText = rootView.findViewById(id);
      if (idVirtualMoneyRestText == null) {
        break missingId;
      }

      id = R.id.id_welfare_area_parent;
      ConstraintLayout idWelfareAreaParent = rootView.findViewById(id);
      if (idWelfareAreaParent == null) {
        break missingId;
      }

      id = R.id.id_welfare_area_title;
      TextView idWelfareAreaTitle = rootView.findViewById(id);
      if (idWelfareAreaTitle == null) {
        break missingId;
      }

      id = R.id.id_welfare_cash_rest;
      LinearLayout idWelfareCashRest = rootView.findViewById(id);
      if (idWelfareCashRest == null) {
        break missingId;
      }

      id = R.id.id_welfare_virtual_money_rest;
      LinearLayout idWelfareVirtualMoneyRest = rootView.findViewById(id);
      if (idWelfareVirtualMoneyRest == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root throws ClassCastException
      // even though every child was found.
      return new FragmentMineBinding((ScrollView) rootView, idArrowMoreIndicator, idCashRestText,
          idLoginImmediatelyBtn, idMineCollections, idMineHistory, idMineLike, idMoreIndicator,
          idMyInfoParent, idNotLoginWelcomeText, idPrivacyPolicy, idPrivilege2, idSettings,
          idUserAvatar, idUserAvatarParent, idUserInfo, idUserInfoLoginParent,
          idUserInteractionAreaParent, idUserName, idUserNotLoginParent, idUserProtocols,
          idVipDivider, idVipIntro, idVipParent, idVirtualMoneyRestText, idWelfareAreaParent,
          idWelfareAreaTitle, idWelfareCashRest, idWelfareVirtualMoneyRest);
    }
    // Reached only by a break. getResourceName turns the int id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
