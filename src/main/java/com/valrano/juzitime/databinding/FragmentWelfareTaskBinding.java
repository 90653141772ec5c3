/*
 * Gives typed access to the views of the fragment_welfare_task layout. The two inflate methods
 * create the view tree and hand its root to bind. bind looks up each required view by id under
 * that root and throws as soon as one is missing. Only when every lookup succeeds does it pass the
 * views, in a fixed order, to the private constructor, which stores them in public final fields.
 * Callers then reach the views through those fields and through getRoot, without calling
 * findViewById themselves.
 */
package com.valrano.juzitime.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrano.juzitime.R;

/**
 * Instances come only from bind, because the constructor is private, so every field of a returned
 * binding holds a non-null view that was found under rootView. No field is reassigned after
 * construction.
 */
public final class FragmentWelfareTaskBinding implements ViewBinding {

  /**
   * Holds the same object that was passed to bind, cast to LinearLayout; getRoot hands it out
   * unchanged, so it is the view to return from a fragment or add to a container.
   */
  private final LinearLayout rootView;

  /**
   * Each public field is the view that bind found for the matching R.id entry; its declared type
   * is the class bind expects for that id, not a guess from the field name.
   */
  public final CardView icEarnWithdrawalRightsBtn;

  public final CardView icSignInBtn;

  public final CardView icWatchVideoBtn;

  public final TextView idCashTitle;

  public final LinearLayout idCashTitleParent;

  public final TextView idCashValue;

  public final ConstraintLayout idConstraintLayout;

  public final CardView idEarnWithdrawalRightsParent;

  public final TextView idEarnWithdrawalRightsProgressTitle;

  public final TextView idEarnWithdrawalRightsProgressValue;

  public final TextView idEarnWithdrawalRightsSubTitle;

  public final TextView idEarnWithdrawalRightsTitle;

  public final LinearLayout idEarnWithdrawalRightsTitleParent;

  public final ConstraintLayout idMyWelfareVirtualMoneyArea;

  public final LinearLayout idNewerMeetGift;

  public final CardView idNewerMeetGiftParent;

  public final TextView idRulesIntroduction;

  /**
   * bind only locates this RecyclerView; no adapter or layout manager is set here, so the code
   * using the binding must supply both before any rows appear.
   */
  public final RecyclerView idSignInDays;

  public final CardView idSignInParent;

  public final TextView idSigninTitle;

  public final CardView idTakeNewerMeetGiftBtn;

  public final ConstraintLayout idTitleArea;

  public final CardView idToWithdrawBtn;

  public final TextView idVirtualMoneyTitle;

  public final LinearLayout idVirtualMoneyTitleParent;

  public final TextView idVirtualMoneyValue;

  public final CardView idWatchAdBtn;

  public final CardView idWatchAdParent;

  public final TextView idWatchAdProgressTitle;

  public final TextView idWatchAdProgressValue;

  /**
   * Typed as LinearLayout, not TextView, so text cannot be set on it directly; any text it shows
   * comes from child views that this binding does not expose.
   */
  public final LinearLayout idWatchAdTitle;

  public final CardView idWatchVideoParent;

  public final TextView idWatchVideoSubTitle;

  public final TextView idWatchVideoTitle;

  public final LinearLayout idWatchVideoTitleParent;

  public final ConstraintLayout idWelfareAreaParent;

  public final ConstraintLayout idWelfareCashArea;

  /**
   * Arguments are matched by position, and bind passes them in the same order the fields are
   * declared; many neighbours share a type, so swapping two of the same type would still compile
   * and silently wire the wrong views.
   */
  private FragmentWelfareTaskBinding(LinearLayout rootView, CardView icEarnWithdrawalRightsBtn,
      CardView icSignInBtn, CardView icWatchVideoBtn, TextView idCashTitle,
      LinearLayout idCashTitleParent, TextView idCashValue, ConstraintLayout idConstraintLayout,
      CardView idEarnWithdrawalRightsParent, TextView idEarnWithdrawalRightsProgressTitle,
      TextView idEarnWithdrawalRightsProgressValue, TextView idEarnWithdrawalRightsSubTitle,
      TextView idEarnWithdrawalRightsTitle, LinearLayout idEarnWithdrawalRightsTitleParent,
      ConstraintLayout idMyWelfareVirtualMoneyArea, LinearLayout idNewerMeetGift,
      CardView idNewerMeetGiftParent, TextView idRulesIntroduction, RecyclerView idSignInDays,
      CardView idSignInParent, TextView idSigninTitle, CardView idTakeNewerMeetGiftBtn,
      ConstraintLayout idTitleArea, CardView idToWithdrawBtn, TextView idVirtualMoneyTitle,
      LinearLayout idVirtualMoneyTitleParent, TextView idVirtualMoneyValue, CardView idWatchAdBtn,
      CardView idWatchAdParent, TextView idWatchAdProgressTitle, TextView idWatchAdProgressValue,
      LinearLayout idWatchAdTitle, CardView idWatchVideoParent, TextView idWatchVideoSubTitle,
      TextView idWatchVideoTitle, LinearLayout idWatchVideoTitleParent,
      ConstraintLayout idWelfareAreaParent, ConstraintLayout idWelfareCashArea) {
    // There are no null checks here because bind breaks out before construction whenever any
    // lookup returns null.
    this.rootView = rootView;
    this.icEarnWithdrawalRightsBtn = icEarnWithdrawalRightsBtn;
    this.icSignInBtn = icSignInBtn;
    this.icWatchVideoBtn = icWatchVideoBtn;
    this.idCashTitle = idCashTitle;
    this.idCashTitleParent = idCashTitleParent;
    this.idCashValue = idCashValue;
    this.idConstraintLayout = idConstraintLayout;
    this.idEarnWithdrawalRightsParent = idEarnWithdrawalRightsParent;
    this.idEarnWithdrawalRightsProgressTitle = idEarnWithdrawalRightsProgressTitle;
    this.idEarnWithdrawalRightsProgressValue = idEarnWithdrawalRightsProgressValue;
    this.idEarnWithdrawalRightsSubTitle = idEarnWithdrawalRightsSubTitle;
    this.idEarnWithdrawalRightsTitle = idEarnWithdrawalRightsTitle;
    this.idEarnWithdrawalRightsTitleParent = idEarnWithdrawalRightsTitleParent;
    this.idMyWelfareVirtualMoneyArea = idMyWelfareVirtualMoneyArea;
    this.idNewerMeetGift = idNewerMeetGift;
    this.idNewerMeetGiftParent = idNewerMeetGiftParent;
    this.idRulesIntroduction = idRulesIntroduction;
    this.idSignInDays = idSignInDays;
    this.idSignInParent = idSignInParent;
    this.idSigninTitle = idSigninTitle;
    this.idTakeNewerMeetGiftBtn = idTakeNewerMeetGiftBtn;
    this.idTitleArea = idTitleArea;
    this.idToWithdrawBtn = idToWithdrawBtn;
    this.idVirtualMoneyTitle = idVirtualMoneyTitle;
    this.idVirtualMoneyTitleParent = idVirtualMoneyTitleParent;
    this.idVirtualMoneyValue = idVirtualMoneyValue;
    this.idWatchAdBtn = idWatchAdBtn;
    this.idWatchAdParent = idWatchAdParent;
    this.idWatchAdProgressTitle = idWatchAdProgressTitle;
    this.idWatchAdProgressValue = idWatchAdProgressValue;
    this.idWatchAdTitle = idWatchAdTitle;
    this.idWatchVideoParent = idWatchVideoParent;
    this.idWatchVideoSubTitle = idWatchVideoSubTitle;
    this.idWatchVideoTitle = idWatchVideoTitle;
    this.idWatchVideoTitleParent = idWatchVideoTitleParent;
    this.idWelfareAreaParent = idWelfareAreaParent;
    this.idWelfareCashArea = idWelfareCashArea;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers can use it without a cast;
   * every call returns the same instance.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to build layout params from and the root's
   * layout_ attributes are not applied until the view is added somewhere.
   */
  public static FragmentWelfareTaskBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is used only to build the root's layout params during inflation; attaching
   * is done afterwards with addView so that the inflater returns the layout root itself rather
   * than the parent, which is what bind needs.
   */
  public static FragmentWelfareTaskBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welfare_task, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching, so the binding's root is the inflated layout view whether or not
    // it now has a parent.
    return bind(root);
  }

  /**
   * Also usable on a view tree that was inflated elsewhere; findViewById searches rootView and all
   * of its descendants, and rootView itself must be a LinearLayout for the final cast to succeed.
   */
  public static FragmentWelfareTaskBinding bind(View rootView) {
    // Declared outside the labeled block so that the id of the failed lookup is still set when
    // control leaves the block.
    int id;
    // Every null lookup leaves this block through break, and the only other exit is the return at
    // its end, so the code after the block runs only on failure.
    missingId: {
      // The id is assigned before each lookup so that, after a break, it names the view that was
      // not found; for example, if the first three lookups succeed and id_cash_title is absent, id
      // still equals R.id.id_cash_title and the exception names that entry.
      id = R.id.ic_earn_withdrawal_rights_btn;
      CardView icEarnWithdrawalRightsBtn = rootView.findViewById(id);
      if (icEarnWithdrawalRightsBtn == null) {
        break missingId;
      }

      id = R.id.ic_sign_in_btn;
      CardView icSignInBtn = rootView.findViewById(id);
      if (icSignInBtn == null) {
        break missingId;
      }

      id = R.id.ic_watch_video_btn;
      CardView icWatchVideoBtn = rootView.findViewById(id);
      if (icWatchVideoBtn == null) {
        break missingId;
      }

      id = R.id.id_cash_title;
      TextView idCashTitle = rootView.findViewById(id);
      if (idCashTitle == null) {
        break missingId;
      }

      id = R.id.id_cash_title_parent;
      LinearLayout idCashTitleParent = rootView.findViewById(id);
      if (idCashTitleParent == null) {
        break missingId;
      }

      id = R.id.id_cash_value;
      TextView idCashValue = rootView.findViewById(id);
      if (idCashValue == null) {
        break missingId;
      }

      id = R.id.id_constraint_layout;
      ConstraintLayout idConstraintLayout = rootView.findViewById(id);
      if (idConstraintLayout == null) {
        break missingId;
      }

      id = R.id.id_earn_withdrawal_rights_parent;
      CardView idEarnWithdrawalRightsParent = rootView.findViewById(id);
      if (idEarnWithdrawalRightsParent == null) {
        break missingId;
      }

      id = R.id.id_earn_withdrawal_rights_progress_title;
      TextView idEarnWithdrawalRightsProgressTitle = rootView.findViewById(id);
      if (idEarnWithdrawalRightsProgressTitle == null) {
        break missingId;
      }

      id = R.id.id_earn_withdrawal_rights_progress_value;
      TextView idEarnWithdrawalRightsProgressValue = rootView.findViewById(id);
      if (idEarnWithdrawalRightsProgressValue == null) {
        break missingId;
      }

      id = R.id.id_earn_withdrawal_rights_sub_title;
      TextView idEarnWithdrawalRightsSubTitle = rootView.findViewById(id);
      if (idEarnWithdrawalRightsSubTitle == null) {
        break missingId;
      }

      id = R.id.id_earn_withdrawal_rights_title;
      TextView idEarnWithdrawalRightsTitle = rootView.findViewById(id);
      if (idEarnWithdrawalRightsTitle == null) {
        break missingId;
      }

      id = R.id.id_earn_withdrawal_rights_title_parent;
      LinearLayout idEarnWithdrawalRightsTitleParent = rootView.findViewById(id);
      if (idEarnWithdrawalRightsTitleParent == null) {
        break missingId;
      }

      id = R.id.id_my_welfare_virtual_money_area;
      ConstraintLayout idMyWelfareVirtualMoneyArea = rootView.findViewById(id);
      if (idMyWelfareVirtualMoneyArea == null) {
        break missingId;
      }

      id = R.id.id_newer_meet_gift;
      LinearLayout idNewerMeetGift = rootView.findViewById(id);
      if (idNewerMeetGift == null) {
        break missingId;
      }

      id = R.id.id_newer_meet_gift_parent;
      CardView idNewerMeetGiftParent = rootView.findViewById(id);
      if (idNewerMeetGiftParent == null) {
        break missingId;
      }

      id = R.id.id_rules_introduction;
      TextView idRulesIntroduction = rootView.findViewById(id);
      if (idRulesIntroduction == null) {
        break missingId;
      }

      id = R.id.id_sign_in_days;
      RecyclerView idSignInDays = rootView.findViewById(id);
      if (idSignInDays == null) {
        break missingId;
      }

      id = R.id.id_sign_in_parent;
      CardView idSignInParent = rootView.findViewById(id);
      if (idSignInParent == null) {
        break missingId;
      }

      id = R.id.id_signin_title;
      TextView idSigninTitle = rootView.findViewById(id);
      if (idSigninTitle == null) {
        break missingId;
      }

      id = R.id.id_take_newer_meet_gift_btn;
      CardView idTakeNewerMeetGiftBtn = rootView.findViewById(id);
      if (idTakeNewerMeetGiftBtn == null) {
        break missingId;
      }

      id = R.id.id_title_area;
      ConstraintLayout idTitleArea = rootView.findViewById(id);
      if (idTitleArea == null) {
        break missingId;
      }

      id = R.id.id_to_withdraw_btn;
      CardView idToWithdrawBtn = rootView.findViewById(id);
      if (idToWithdrawBtn == null) {
        break missingId;
      }

      id = R.id.id_virtual_money_title;
      TextView idVirtualMoneyTitle = rootView.findViewById(id);
      if (idVirtualMoneyTitle == null) {
        break missingId;
      }

      id = R.id.id_virtual_money_title_parent;
      LinearLayout idVirtualMoneyTitleParent = rootView.findViewById(id);
      if (idVirtualMoneyTitleParent == null) {
        break missingId;
      }

      id = R.id.id_virtual_money_value;
      TextView idVirtualMoneyValue = rootView.findViewById(id);
      if (idVirtualMoneyValue == null) {
        break missingId;
      }

      id = R.id.id_watch_ad_btn;
      CardView idWatchAdBtn = rootView.findViewById(id);
      if (idWatchAdBtn == null) {
        break missingId;
      }

      id = R.id.id_watch_ad_parent;
      CardView idWatchAdParent = rootView.findViewById(id);
      if (idWatchAdParent == null) {
        break missingId;
      }

      id = R.id.id_watch_ad_progress_title;
      TextView idWatchAdProgressTitle = rootView.findViewById(id);
      if (idWatchAdProgressTitle == null) {
        break missingId;
      }

      id = R.id.id_watch_ad_progress_value;
      TextView idWatchAdProgressValue = rootView.findViewById(id);
      if (idWatchAdProgressValue == null) {
        break missingId;
      }

      id = R.id.id_watch_ad_title;
      LinearLayout idWatchAdTitle = rootView.findViewById(id);
      if (idWatchAdTitle == null) {
        break missingId;
      }

      id = R.id.id_watch_video_parent;
      CardView idWatchVideoParent = rootView.findViewById(id);
      if (idWatchVideoParent == null) {
        break missingId;
      }

      id = R.id.id_watch_video_sub_title;
      TextView idWatchVideoSubTitle = rootView.findViewById(id);
      if (idWatchVideoSubTitle == null) {
        break missingId;
      }

      id = R.id.id_watch_video_title;
      TextView idWatchVideoTitle = rootView.findViewById(id);
      if (idWatchVideoTitle == null) {
        break missingId;
      }

      id = R.id.id_watch_video_title_parent;
      LinearLayout idWatchVideoTitleParent = rootView.findViewById(id);
      if (idWatchVideoTitleParent == null) {
        break missingId;
      }

      id = R.id.id_welfare_area_parent;
      ConstraintLayout idWelfareAreaParent = rootView.findViewById(id);
      if (idWelfareAreaParent == null) {
        break missingId;
      }

      id = R.id.id_welfare_cash_area;
      ConstraintLayout idWelfareCashArea = rootView.findViewById(id);
      if (idWelfareCashArea == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is some other view type, even
      // though every child lookup has already succeeded.
      return new FragmentWelfareTaskBinding((LinearLayout) rootView, icEarnWithdrawalRightsBtn,
          icSignInBtn, icWatchVideoBtn, idCashTitle, idCashTitleParent, idCashValue,
          idConstraintLayout, idEarnWithdrawalRightsParent, idEarnWithdrawalRightsProgressTitle,
          idEarnWithdrawalRightsProgressValue, idEarnWithdrawalRightsSubTitle,
          idEarnWithdrawalRightsTitle, idEarnWithdrawalRightsTitleParent, idMyWelfareVirtualMoneyArea,
          idNewerMeetGift, idNewerMeetGiftParent, idRulesIntroduction, idSignInDays, idSignInParent,
          idSigninTitle, idTakeNewerMeetGiftBtn, idTitleArea, idToWithdrawBtn, idVirtualMoneyTitle,
          idVirtualMoneyTitleParent, idVirtualMoneyValue, idWatchAdBtn, idWatchAdParent,
          idWatchAdProgressTitle, idWatchAdProgressValue, idWatchAdTitle, idWatchVideoParent,
          idWatchVideoSubTitle, idWatchVideoTitle, idWatchVideoTitleParent, idWelfareAreaParent,
          idWelfareCashArea);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // this local String shares the block label's name, which Java allows because labels have their
    // own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; later ones are never checked, so
    // fixing one missing id can expose the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
