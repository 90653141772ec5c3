/*
 * Earnings screen. onViewCreated builds a two-page pager of EarnsListFragment pages, coin history
 * first and cash history second, links the tab bar to it and names the tabs from TITLES. onResume
 * fetches the earnings and writes the coin and cash rests into the header. The answer checks the
 * binding for null first, so an answer arriving after onDestroyView is dropped.
 */
package com.valrano.juzitime.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valrano.juzitime.R;
import com.valrano.juzitime.databinding.FragmentMyEarningsBinding;
import com.valrano.juzitime.network.NetClientManager;
import com.valrano.juzitime.network.models.MyEarningsModel;
import com.valrano.juzitime.ui.activity.HomePagerAdapter;
import com.valrano.juzitime.ui.activity.WithdrawActivity;
import com.valrano.juzitime.ui.base.BaseFragment;
import com.valrano.juzitime.utils.YLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益: coin and cash rests, and the coin and cash histories under two tabs.
 */
public class MyEarningsFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Indexed in page order: TITLES[0] must stay the coin page and TITLES[1] the cash page. The
     * naming loop runs over TITLES, so it must never be longer than the page list, or getTabAt
     * returns null.
     */
    private static final String[] TITLES = {"金币收益", "现金收益"};

    private FragmentMyEarningsBinding mBinding;

    public static MyEarningsFragment newInstance(String param1, String param2) {
        MyEarningsFragment fragment = new MyEarningsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = FragmentMyEarningsBinding.bind(view);
        List<Fragment> pages = new ArrayList<>();
        pages.add(EarnsListFragment.newInstance(EarnsListFragment.PAGE_TYPE_COIN, null));
        pages.add(EarnsListFragment.newInstance(EarnsListFragment.PAGE_TYPE_CASH, null));
        // getChildFragmentManager ties the two pages to this fragment, so they are kept and
        // dropped along with it rather than with the activity.
        mBinding.idViewPager.setAdapter(new HomePagerAdapter(pages, getChildFragmentManager()));
        // setupWithViewPager builds the tabs from the adapter, so the tab texts can only be set
        // after this call.
        mBinding.idTabTitleLayout.setupWithViewPager(mBinding.idViewPager);
        // The adapter has no titles, so the tabs are named here.
        for (int i = 0; i < TITLES.length; i++) {
            mBinding.idTabTitleLayout.getTabAt(i).setText(TITLES[i]);
        }
        mBinding.idGoToWithdraw.setOnClickListener(v -> startActivity(new Intent(requireActivity(), WithdrawActivity.class)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asked again on every resume, so coming back from the withdraw screen shows fresh rests.
        NetClientManager.getInstance().getMyEarnings(new NetClientManager.IMyEarningsListener() {
            @Override
            public void onSuccess(MyEarningsModel model) {
                if (mBinding != null && model != null && model.getCode() == 0) {
                    MyEarningsModel.MyEarnings data = model.getData();
                    // A successful answer with null data shows 0 for both rests. A non-zero code
                    // or a failure leaves the old text in place.
                    mBinding.idMyVirtualMoneyValue.setText(String.valueOf(data != null ? data.getCoin_rest() : 0));
                    mBinding.idMyCashValue.setText(String.valueOf(data != null ? data.getCash_rest() : 0));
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
        return R.layout.fragment_my_earnings;
    }
}
