/*
 * Binds the fragment_my_earnings layout, whose root must be a ConstraintLayout, to seven typed
 * views, including a TabLayout and a NoScrollViewPager. Callers use either inflate method or pass
 * an existing tree to bind. Every path ends in bind, which confirms each id is present before the
 * private constructor stores the references. A missing id makes bind throw, so a returned binding
 * never has a null field.
 */
package com.valrano.juzitime.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrano.juzitime.R;
import com.valrano.juzitime.ui.views.NoScrollViewPager;

public final class FragmentMyEarningsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView idGoToWithdraw;

  @NonNull
  public final TextView idMyCashValue;

  @NonNull
  public final CardView idMyEarnsArea;

  @NonNull
  public final TextView idMyVirtualMoneyValue;

  @NonNull
  public final LinearLayout idMyWelfareVirtualMoneyArea;

  @NonNull
  public final TabLayout idTabTitleLayout;

  /**
   * Looked up as NoScrollViewPager, so the view under id_view_pager must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final NoScrollViewPager idViewPager;

  /**
   * Two pairs of parameters share a type: the CardViews idGoToWithdraw and idMyEarnsArea, and the
   * TextViews idMyCashValue and idMyVirtualMoneyValue. Swapping either pair in bind's call would
   * compile but bind the wrong views, so the order here and in that call must match.
   */
  private FragmentMyEarningsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView idGoToWithdraw, @NonNull TextView idMyCashValue,
      @NonNull CardView idMyEarnsArea, @NonNull TextView idMyVirtualMoneyValue,
      @NonNull LinearLayout idMyWelfareVirtualMoneyArea, @NonNull TabLayout idTabTitleLayout,
      @NonNull NoScrollViewPager idViewPager) {
    this.rootView = rootView;
    this.idGoToWithdraw = idGoToWithdraw;
    this.idMyCashValue = idMyCashValue;
    this.idMyEarnsArea = idMyEarnsArea;
    this.idMyVirtualMoneyValue = idMyVirtualMoneyValue;
    this.idMyWelfareVirtualMoneyArea = idMyWelfareVirtualMoneyArea;
    this.idTabTitleLayout = idTabTitleLayout;
    this.idViewPager = idViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentMyEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Passing false returns the layout root itself, which
    // bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_my_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyEarningsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run from id_go_to_withdraw to id_view_pager. If only id_tab_title_layout and
    // id_view_pager are absent, id stops at R.id.id_tab_title_layout and that name goes into the
    // message.
    missingId: {
      id = R.id.id_go_to_withdraw;
      CardView idGoToWithdraw = rootView.findViewById(id);
      if (idGoToWithdraw == null) {
        break missingId;
      }

      id = R.id.id_my_cash_value;
      TextView idMyCashValue = rootView.findViewById(id);
      if (idMyCashValue == null) {
        break missingId;
      }

      id = R.id.id_my_earns_area;
      CardView idMyEarnsArea = rootView.findViewById(id);
      if (idMyEarnsArea == null) {
        break missingId;
      }

      id = R.id.id_my_virtual_money_value;
      TextView idMyVirtualMoneyValue = rootView.findViewById(id);
      if (idMyVirtualMoneyValue == null) {
        break missingId;
      }

      id = R.id.id_my_welfare_virtual_money_area;
      LinearLayout idMyWelfareVirtualMoneyArea = rootView.findViewById(id);
      if (idMyWelfareVirtualMoneyArea == null) {
        break missingId;
      }

      id = R.id.id_tab_title_layout;
      TabLayout idTabTitleLayout = rootView.findViewById(id);
      if (idTabTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_view_pager;
      NoScrollViewPager idViewPager = rootView.findViewById(id);
      if (idViewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root must still be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new FragmentMyEarningsBinding((ConstraintLayout) rootView, idGoToWithdraw, idMyCashValue,
          idMyEarnsArea, idMyVirtualMoneyValue, idMyWelfareVirtualMoneyArea, idTabTitleLayout,
          idViewPager);
    }
    // getResourceName turns the failing int id into its package:type/entry name, and the
    // NullPointerException replaces a null return, which @NonNull rules out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
