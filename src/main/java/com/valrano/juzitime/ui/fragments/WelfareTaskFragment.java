/*
 * Shows the welfare task page: the coin and cash balances, a newcomer gift panel, a seven-day
 * sign-in row, the watch-ad progress and the withdraw-right progress. onViewCreated binds the
 * views and sets click handlers that call NetClientManager for sign-in, make-up sign-in, the gift,
 * watching an ad and gaining withdraw rights. Most of these success callbacks call
 * requestPageInfo, which fetches the whole page for the logged-in user and sends each part of the
 * result to its own update method. The page also refreshes in onResume and when a
 * SelectWelfareEvent arrives, and it falls back to resetView when the server returns an error or a
 * LoginEvent reports logout.
 */
package com.valrano.juzitime.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrano.juzitime.R;
import com.valrano.juzitime.events.LoginEvent;
import com.valrano.juzitime.events.SelectWelfareEvent;
import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.network.NetClientManager;
import com.valrano.juzitime.network.models.CommonModel;
import com.valrano.juzitime.network.models.HaveWithdrawModel;
import com.valrano.juzitime.network.models.MyEarningsModel;
import com.valrano.juzitime.network.models.SignInModel;
import com.valrano.juzitime.network.models.UserModel;
import com.valrano.juzitime.network.models.WatchAdModel;
import com.valrano.juzitime.network.models.WelfarePageInfoModel;
import com.valrano.juzitime.ui.activity.MyEarningsActivity;
import com.valrano.juzitime.ui.activity.WithdrawActivity;
import com.valrano.juzitime.ui.base.BaseFragment;
import com.valrano.juzitime.ui.views.welfare.LinearHorizontalSpaceDecoration;
import com.valrano.juzitime.ui.views.welfare.SignInDaysAdapter;
import com.valrano.juzitime.utils.UiUtils;
import com.valrano.juzitime.utils.YLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every displayed section is rebuilt from the server response rather than patched locally, so the
 * server's data after each action is what the page shows.
 */
public class WelfareTaskFragment extends BaseFragment {
    /**
     * The adapter is created with the fragment, not in onViewCreated, so the same instance is
     * reattached and refilled whenever the view is rebuilt.
     */
    private SignInDaysAdapter signInAdapter = new SignInDaysAdapter();
    private RecyclerView mSignInRecyclerView;
    private TextView watchAdProgressTextView;

    /**
     * The coin balance label; updateMyEarning writes the integer balance here, and resetView
     * writes "0".
     */
    private TextView mCoinRestTextView;//金币剩余
    private TextView mCashRestTextview;//现金剩余
    /**
     * The newcomer gift panel; its visibility is set by the gift claim result, by
     * updateNewcomerView from the server's is_newcomer flag, and by resetView.
     */
    private ViewGroup mNewerGiftView;
    private ViewGroup mNewerGiftTakeBtn;
    private TextView mWithdrawRightProgressTextView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the whole fragment lifetime, not just while the view exists, and
        // is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View titleArea = view.findViewById(R.id.id_title_area);
        // The cast needs the title area's parent to supply MarginLayoutParams. The params object
        // is changed in place before the first layout pass, which pushes the title down by the
        // status bar height.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleArea.getLayoutParams();
        int statusBarHeight = UiUtils.getStatusBarHeight(requireActivity());
        lp.topMargin = statusBarHeight;

        watchAdProgressTextView = view.findViewById(R.id.id_watch_ad_progress_value);

        mSignInRecyclerView = view.findViewById(R.id.id_sign_in_days);
        mSignInRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mSignInRecyclerView.addItemDecoration(new LinearHorizontalSpaceDecoration(5));
        mSignInRecyclerView.setAdapter(signInAdapter);
        // Seven placeholder days, labelled from 1 to 7 through i + 1, fill the row until the
        // server's sign-in record arrives. resetView and updateSignInRecord build the same list.
        List<SignInModel.SignIn> signInDays = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            signInDays.add(new SignInModel.SignIn(String.format(Locale.getDefault(), "第%d天", i + 1)));
        }
        signInAdapter.setData(signInDays);
        signInAdapter.setSupplementSignInListener(new SignInDaysAdapter.ISupplementSignInListener() {
            @Override
            public void onSupplementClick(SignInModel.SignIn item) {
                YLog.d(this, "onSupplementClick");
                // A make-up sign-in sends the tapped item's user id, turn id, record id and due
                // date. On success the full page is reloaded instead of marking the single item.
                NetClientManager.getInstance().supplementSignIn(item.getUser_id(),
                        item.getTurn_id(),
                        item.getId(),
                        item.getShould_sign_in_date(),
                        new NetClientManager.ISignInListener() {
                            @Override
                            public void onSuccess(SignInModel model) {
                                //签到成功
                                requestPageInfo();
                            }

                            @Override
                            public void onFail(Throwable e) {
                                YLog.d(this, "onFail", e.toString());
                            }
                        });
            }
        });
        // The adapter's own sign-in click sends the same request as the sign-in button set up
        // further down, so both paths refresh in the same way.
        signInAdapter.setSignInListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YLog.d(this, "onClick");
                NetClientManager.getInstance().userSignIn(new NetClientManager.ISignInListener() {
                    @Override
                    public void onSuccess(SignInModel model) {
                        //签到成功
                        requestPageInfo();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        YLog.d(this, "onFail", e.toString());
                    }
                });
            }
        });

        view.findViewById(R.id.id_watch_ad_parent).setVisibility(View.GONE);

        view.findViewById(R.id.id_my_welfare_virtual_money_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YLog.d(this, "onClick", "金币区域");

                // The coin area and the cash area both open the same earnings screen.
                view.getContext().startActivity(new Intent(view.getContext(),
                        MyEarningsActivity.class));
            }
        });
        view.findViewById(R.id.id_welfare_cash_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YLog.d(this, "onClick", "现金区域");
                view.getContext().startActivity(new Intent(view.getContext(),
                        MyEarningsActivity.class));
            }
        });
        view.findViewById(R.id.id_to_withdraw_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YLog.d(this, "onClick", "提现");
                view.getContext().startActivity(new Intent(view.getContext(),
                        WithdrawActivity.class));
            }
        });
        view.findViewById(R.id.id_rules_introduction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YLog.d(this, "onClick", "任务规则");
            }
        });

        view.findViewById(R.id.ic_sign_in_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YLog.d(this, "onClick", "签到");
                NetClientManager.getInstance().userSignIn(new NetClientManager.ISignInListener() {
                    @Override
                    public void onSuccess(SignInModel model) {
                        //签到成功
                        requestPageInfo();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        YLog.d(this, "onFail", e.toString());
                    }
                });
            }
        });

        mCoinRestTextView = view.findViewById(R.id.id_virtual_money_value);
        mCashRestTextview = view.findViewById(R.id.id_cash_value);
        mNewerGiftView = view.findViewById(R.id.id_newer_meet_gift_parent);
        mNewerGiftTakeBtn = view.findViewById(R.id.id_take_newer_meet_gift_btn);
        mNewerGiftTakeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YLog.d(this, "onClick", "新人页面礼--领取");
                // The claim result sets the panel right away: it is hidden on code 0 and shown
                // otherwise. The refresh that follows then lets updateNewcomerView decide the
                // final state from the server's is_newcomer value.
                NetClientManager.getInstance().newcomerGift(new NetClientManager.ICommonListener() {
                    @Override
                    public void onSuccess(CommonModel model) {
                        YLog.d(this, "onSuccess", model != null ? model.toString() : "null");
                        if (model != null && model.getCode() == 0) {
                            mNewerGiftView.setVisibility(View.GONE);
                        } else {
                            mNewerGiftView.setVisibility(View.VISIBLE);
                        }
                        requestPageInfo();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        YLog.d(this, "onFail", e.toString());
                    }
                });
            }
        });

        view.findViewById(R.id.ic_watch_video_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YLog.d(this, "onClick", "看视频");
                NetClientManager.getInstance().watchAd(new NetClientManager.IWatchAdListener() {
                    @Override
                    public void onSuccess(WatchAdModel model) {
                        requestPageInfo();
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
            }
        });

        mWithdrawRightProgressTextView = view.findViewById(R.id.id_earn_withdrawal_rights_progress_value);

        view.findViewById(R.id.ic_earn_withdrawal_rights_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YLog.d(this, "onClick", "获取提现权利");
                // Unlike the other actions, this one updates only the withdraw progress text from
                // its own response and does not reload the page.
                NetClientManager.getInstance().gainWithdrawRight(new NetClientManager.IHaveWithdrawRightListener() {
                    @Override
                    public void onSuccess(HaveWithdrawModel model) {
                        if (model != null && model.getData() != null) {
                            updateWithdrawView(model.getData());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
            }
        });
    }

    /**
     * Shows the withdraw record count out of a fixed 6; for example, a count of 3 shows "(3/6)". A
     * null argument leaves the previous text in place, and resetView does not clear it.
     */
    private void updateWithdrawView(HaveWithdrawModel.HaveWithdrawRight withdrawRight) {
        if (withdrawRight != null) {
            mWithdrawRightProgressTextView.setText(String.format(Locale.getDefault(), "(%d/6)", withdrawRight.getWithdraw_records_count()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment becomes visible, so changes made on the earnings or
        // withdraw screens show up on return.
        requestPageInfo();
    }

    private void requestPageInfo() {
        // Both the login flag and a stored user are required. Without them the method returns
        // without touching any view, so the page keeps whatever it showed before.
        boolean isLogin = LoginUserManager.getInstance().getIsLogin();
        final UserModel.User loginUser = LoginUserManager.getInstance().getLoginUser();
        if (!isLogin || loginUser == null) {
            YLog.d(this, "requestPageInfo", "user not login");
            return;
        }
        String user_id = loginUser.getUser_id();
        YLog.d(this, "requestPageInfo", "user_id", user_id);
        NetClientManager.getInstance().getWelfarePageInfo(user_id, new NetClientManager.IWelfarePageInfoListener() {
            @Override
            public void onSuccess(WelfarePageInfoModel model) {
                YLog.d(this, "requestPageInfo success", model != null ? model.toString() : "");
                // Code 0 with data updates all five sections, while code 0 with null data changes
                // nothing. A null model or any other code clears the page through resetView. A
                // network failure is only logged and leaves the views unchanged.
                if (model != null && model.getCode() == 0) {
                    WelfarePageInfoModel.WelfarePageInfo data = model.getData();
                    if (data != null) {
                        updateMyEarning(data.getMyEarnings());
                        updateNewcomerView(data.getUser());
                        updateSignInRecord(data.getSignInRecord());
                        updateWatchAdView(data.getWatchAdRecord());
                        updateWithdrawView(data.getWithdrawRight());
                    }
                } else {
                    resetView();
                }
            }

            @Override
            public void onFail(Throwable e) {
                YLog.d(this, "onFail", e.toString());
            }
        });

    }

    private void resetView() {
        // Returns the page to its logged-out state: zero balances, the gift panel shown,
        // placeholder sign-in days and "(0/10)" ad progress. The withdraw progress text is not
        // reset.
        mCoinRestTextView.setText("0");
        mCashRestTextview.setText("0");
        mNewerGiftView.setVisibility(View.VISIBLE);
        List<SignInModel.SignIn> signInDays = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            signInDays.add(new SignInModel.SignIn(String.format(Locale.getDefault(), "第%d天", i + 1)));
        }
        signInAdapter.setData(signInDays);
        updateWatchAdView(null);
    }

    private void updateWatchAdView(List<WatchAdModel.WatchAdRecord> watchAdRecordList) {
        // Progress is the number of records over a fixed 10; for example, 4 records show "(4/10)".
        // A null list and an empty list both show "(0/10)".
        String content = "(0/10)";
        if (watchAdRecordList != null && !watchAdRecordList.isEmpty()) {
            content = String.format(Locale.getDefault(), "(%d/10)", watchAdRecordList.size());
        }
        watchAdProgressTextView.setText(content);
    }

    private void updateSignInRecord(List<SignInModel.SignIn> signInRecord) {
        List<SignInModel.SignIn> signInDays = signInRecord;
        // Only null falls back to the seven placeholders. An empty list from the server is passed
        // through, and the row then shows no days.
        if (signInDays == null) {
            signInDays = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                signInDays.add(new SignInModel.SignIn(String.format(Locale.getDefault(), "第%d天", i + 1)));
            }
        }
        signInAdapter.setData(signInDays);
    }

    private void updateNewcomerView(UserModel.User user) {
        // Overwrites the stored login user with the one from the page response, even when it is
        // null. In that case later requestPageInfo calls stop at the login guard until a user is
        // stored again.
        LoginUserManager.getInstance().setLoginUser(user);
        // The panel is shown only when is_newcomer equals 1; any other value, or a missing user,
        // hides it.
        if (user != null && user.getIs_newcomer() == 1) {
            mNewerGiftView.setVisibility(View.VISIBLE);
        } else {
            mNewerGiftView.setVisibility(View.GONE);
        }
    }

    private void updateMyEarning(MyEarningsModel.MyEarnings myEarnings) {
        // The null checks guard the labels before they are bound. Missing earnings data shows 0
        // for both balances rather than blank text.
        if (mCoinRestTextView != null) {
            mCoinRestTextView.setText(String.valueOf(myEarnings != null ? myEarnings.getCoin_rest() : 0));
        }
        if (mCashRestTextview != null) {
            mCashRestTextview.setText(String.valueOf(myEarnings != null ? myEarnings.getCash_rest() : 0));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_welfare_task;
    }

    @Subscribe
    public void onMessageEvent(SelectWelfareEvent selectWelfareEvent) {
        YLog.d(this, "onMessageEvent", selectWelfareEvent.toString());
        requestPageInfo();
    }

    @Subscribe
    public void onMessageEvent(LoginEvent loginEvent) {
        YLog.d(this, "onMessageEvent", loginEvent.toString());
        // Only logout is handled here, by clearing the page. A login event does nothing directly,
        // so fresh data for a new login arrives through onResume or a SelectWelfareEvent.
        if (!loginEvent.isLogin) {
            resetView();
        }
    }
}
