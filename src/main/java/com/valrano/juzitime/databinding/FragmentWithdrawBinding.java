/*
 * Gives typed access to the views of the fragment_withdraw layout. The inflate methods create the
 * tree and pass its root to bind, which looks up each required view by id and stops at the first
 * one it cannot find, naming its resource in the exception. After all lookups succeed, the views
 * go to the private constructor and become public final fields, with a ConstraintLayout as the
 * root.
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

public final class FragmentWithdrawBinding implements ViewBinding {

  /**
   * Returned unchanged by getRoot; bind casts its argument to ConstraintLayout, so the layout's
   * top element must be that class.
   */
  private final ConstraintLayout rootView;

  public final TextView idCashRestText;

  public final TextView idCashRestTextValue;

  public final TextView idWithdrawCashMethod;

  public final TextView idWithdrawCashValue;

  public final CardView idWithdrawImmediately;

  public final ConstraintLayout idWithdrawMethodParent;

  public final LinearLayout idWithdrawMethodWeixin;

  public final LinearLayout idWithdrawMethodZhifubao;

  /**
   * Only located here; an adapter and layout manager must be attached by the code that uses this
   * binding.
   */
  public final RecyclerView idWithdrawOptionValuesRecycler;

  private FragmentWithdrawBinding(ConstraintLayout rootView, TextView idCashRestText,
      TextView idCashRestTextValue, TextView idWithdrawCashMethod, TextView idWithdrawCashValue,
      CardView idWithdrawImmediately, ConstraintLayout idWithdrawMethodParent,
      LinearLayout idWithdrawMethodWeixin, LinearLayout idWithdrawMethodZhifubao,
      RecyclerView idWithdrawOptionValuesRecycler) {
    this.rootView = rootView;
    this.idCashRestText = idCashRestText;
    this.idCashRestTextValue = idCashRestTextValue;
    this.idWithdrawCashMethod = idWithdrawCashMethod;
    this.idWithdrawCashValue = idWithdrawCashValue;
    this.idWithdrawImmediately = idWithdrawImmediately;
    this.idWithdrawMethodParent = idWithdrawMethodParent;
    this.idWithdrawMethodWeixin = idWithdrawMethodWeixin;
    this.idWithdrawMethodZhifubao = idWithdrawMethodZhifubao;
    this.idWithdrawOptionValuesRecycler = idWithdrawOptionValuesRecycler;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentWithdrawBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater only uses parent for layout params; the attach happens through addView, so bind
   * receives the inflated root and not the parent, and a true attachToParent needs a non-null
   * parent.
   */
  public static FragmentWithdrawBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWithdrawBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the view that was not found, for
    // example R.id.id_withdraw_immediately when the first four lookups succeed and that one fails.
    missingId: {
      id = R.id.id_cash_rest_text;
      TextView idCashRestText = rootView.findViewById(id);
      if (idCashRestText == null) {
        break missingId;
      }

      id = R.id.id_cash_rest_text_value;
      TextView idCashRestTextValue = rootView.findViewById(id);
      if (idCashRestTextValue == null) {
        break missingId;
      }

      id = R.id.id_withdraw_cash_method;
      TextView idWithdrawCashMethod = rootView.findViewById(id);
      if (idWithdrawCashMethod == null) {
        break missingId;
      }

      id = R.id.id_withdraw_cash_value;
      TextView idWithdrawCashValue = rootView.findViewById(id);
      if (idWithdrawCashValue == null) {
        break missingId;
      }

      id = R.id.id_withdraw_immediately;
      CardView idWithdrawImmediately = rootView.findViewById(id);
      if (idWithdrawImmediately == null) {
        break missingId;
      }

      id = R.id.id_withdraw_method_parent;
      ConstraintLayout idWithdrawMethodParent = rootView.findViewById(id);
      if (idWithdrawMethodParent == null) {
        break missingId;
      }

      id = R.id.id_withdraw_method_weixin;
      LinearLayout idWithdrawMethodWeixin = rootView.findViewById(id);
      if (idWithdrawMethodWeixin == null) {
        break missingId;
      }

      id = R.id.id_withdraw_method_zhifubao;
      LinearLayout idWithdrawMethodZhifubao = rootView.findViewById(id);
      if (idWithdrawMethodZhifubao == null) {
        break missingId;
      }

      id = R.id.id_withdraw_option_values_recycler;
      RecyclerView idWithdrawOptionValuesRecycler = rootView.findViewById(id);
      if (idWithdrawOptionValuesRecycler == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the argument order must match the constructor's
      // parameter order exactly.
      return new FragmentWithdrawBinding((ConstraintLayout) rootView, idCashRestText,
          idCashRestTextValue, idWithdrawCashMethod, idWithdrawCashValue, idWithdrawImmediately,
          idWithdrawMethodParent, idWithdrawMethodWeixin, idWithdrawMethodZhifubao, idWithdrawOptionValuesRecycler);
    }
    // Converts the failing id to its resource name; only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
