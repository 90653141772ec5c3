/*
 * Withdraw screen. onViewCreated lays the amount options out three per row, wires the two
 * payment-method buttons, preselects the first and hooks the withdraw button to a right check.
 * onResume fetches the earnings and shows the cash rest. The right check reports its result in a
 * toast, showing the record count against a fixed 6. Callbacks test mBinding or getActivity before
 * touching the screen, since answers can arrive after the view or the activity is gone.
 */
package com.valrano.juzitime.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.valrano.juzitime.R;
import com.valrano.juzitime.databinding.FragmentWithdrawBinding;
import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.network.NetClientManager;
import com.valrano.juzitime.network.models.HaveWithdrawModel;
import com.valrano.juzitime.network.models.MyEarningsModel;
import com.valrano.juzitime.ui.base.BaseFragment;
import com.valrano.juzitime.ui.views.earns.WithdrawRecyclerAdapter;
import com.valrano.juzitime.utils.YLog;

import java.util.Locale;

/**
 * 提现: cash rest, amount options, 微信 / 支付宝 choice. 立即提现 only asks whether a withdraw right is
 * held; the API has no withdraw request.
 */
public class WithdrawFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Handed to the adapter as strings and shown in this order.
     */
    private static final String[] OPTIONS = {"0.3", "1", "5", "10", "20", "50"};

    private FragmentWithdrawBinding mBinding;

    public static WithdrawFragment newInstance(String param1, String param2) {
        WithdrawFragment fragment = new WithdrawFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = FragmentWithdrawBinding.bind(view);
        // Three columns, so the six options fill two rows: 0.3, 1, 5, then 10, 20, 50.
        mBinding.idWithdrawOptionValuesRecycler.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        mBinding.idWithdrawOptionValuesRecycler.setAdapter(new WithdrawRecyclerAdapter(OPTIONS));
        mBinding.idWithdrawMethodWeixin.setOnClickListener(v -> selectMethod(true));
        mBinding.idWithdrawMethodZhifubao.setOnClickListener(v -> selectMethod(false));
        // Marks the first method before any tap, so the method text is set from the start.
        selectMethod(true);
        mBinding.idWithdrawImmediately.setOnClickListener(v -> checkWithdrawRight());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    /**
     * Sets both buttons on every call, so exactly one is selected afterwards and the text names
     * that one.
     */
    private void selectMethod(boolean weixin) {
        mBinding.idWithdrawMethodWeixin.setSelected(weixin);
        mBinding.idWithdrawMethodZhifubao.setSelected(!weixin);
        mBinding.idWithdrawCashMethod.setText(weixin ? "微信" : "支付宝");
    }

    private void checkWithdrawRight() {
        // Only a stored user is checked here. With none, a toast asks the user to log in and no
        // request is sent.
        if (LoginUserManager.getInstance().getLoginUser() == null) {
            Toast.makeText(requireActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        NetClientManager.getInstance().haveWithdrawRight(new NetClientManager.IHaveWithdrawRightListener() {
            @Override
            public void onSuccess(HaveWithdrawModel model) {
                // The answer may arrive after the fragment has left its activity. A null activity
                // drops the answer, because the toast needs a context.
                if (getActivity() == null) {
                    return;
                }
                HaveWithdrawModel.HaveWithdrawRight right = model != null ? model.getData() : null;
                // A null model or null data gives the failure text. Otherwise the count fills %d
                // against the fixed 6. For example, a held right with count 6 reads 已获得提现权利(6/6),
                // and no right with count 2 reads 暂无提现权利，已获得(2/6).
                String text = right == null ? "查询提现权利失败"
                        : String.format(Locale.getDefault(), right.isHave_withdraw_right()
                        ? "已获得提现权利(%d/6)" : "暂无提现权利，已获得(%d/6)", right.getWithdraw_records_count());
                Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Throwable t) {
                YLog.d(this, "haveWithdrawRight onFail", t.toString());
                // Same guard as in onSuccess: no toast is shown once the activity is gone.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "查询提现权利失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched again on every resume, so the cash rest matches the server each time the screen
        // comes back.
        NetClientManager.getInstance().getMyEarnings(new NetClientManager.IMyEarningsListener() {
            @Override
            public void onSuccess(MyEarningsModel model) {
                if (mBinding != null && model != null && model.getCode() == 0) {
                    MyEarningsModel.MyEarnings data = model.getData();
                    // Null data shows 0. A non-zero code or a failure keeps the old text.
                    mBinding.idCashRestTextValue.setText(String.valueOf(data != null ? data.getCash_rest() : 0));
                }
            }

            @Override
            public void onFail(Throwable t) {
                YLog.d(this, "getMyEarnings onFail", t.toString());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_withdraw;
    }
}
