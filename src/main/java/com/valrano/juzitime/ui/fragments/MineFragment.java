/*
 * The "me" screen, driven by the login state held in LoginUserManager. onViewCreated binds the
 * views, wires each entry to its activity and draws the stored state. refresh redraws from storage
 * and, when logged in, asks NetClientManager for the user and the earnings; their answers update
 * the stored user and the two rest texts. The binding exists only between onViewCreated and
 * onDestroyView, so every drawing method checks it for null first. The EventBus registration spans
 * onCreate to onDestroy.
 */
package com.valrano.juzitime.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.valrano.juzitime.R;
import com.valrano.juzitime.databinding.FragmentMineBinding;
import com.valrano.juzitime.events.LoginEvent;
import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.network.NetClientManager;
import com.valrano.juzitime.network.models.MyEarningsModel;
import com.valrano.juzitime.network.models.UserModel;
import com.valrano.juzitime.ui.activity.DramaCollectionsActivity;
import com.valrano.juzitime.ui.activity.DramaHistoryActivity;
import com.valrano.juzitime.ui.activity.EditMyInfoActivity;
import com.valrano.juzitime.ui.activity.MyEarningsActivity;
import com.valrano.juzitime.ui.activity.SettingsActivity;
import com.valrano.juzitime.ui.activity.UserLoginActivity;
import com.valrano.juzitime.ui.activity.WebViewActivity;
import com.valrano.juzitime.ui.base.BaseFragment;
import com.valrano.juzitime.utils.StringUtil;
import com.valrano.juzitime.utils.UiUtils;
import com.valrano.juzitime.utils.YLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的: login state, avatar and name, coin and cash rests, and the entries to the user's screens.
 * The user and the rests are fetched again on every resume and LoginEvent.
 */
public class MineFragment extends BaseFragment {
    /**
     * Set in onViewCreated and cleared in onDestroyView. Network answers or events arriving after
     * the view is gone see null and skip drawing.
     */
    private FragmentMineBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not only while the view exists, so a
        // LoginEvent can arrive while mBinding is null. refresh then still sends its requests, and
        // the null checks stop the drawing.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate. Without it, the default EventBus would keep this
        // destroyed fragment as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = FragmentMineBinding.bind(view);
        // Moves the top block down by the status-bar height.
        ((ViewGroup.MarginLayoutParams) mBinding.idMyInfoParent.getLayoutParams()).topMargin = UiUtils.getStatusBarHeight(requireActivity());

        // The logged-out block opens login and the logged-in block opens profile editing.
        // updateUserView shows only one of the two at a time.
        mBinding.idLoginImmediatelyBtn.setOnClickListener(v -> start(UserLoginActivity.class));
        mBinding.idUserInfoLoginParent.setOnClickListener(v -> start(EditMyInfoActivity.class));
        mBinding.idSettings.setOnClickListener(v -> start(SettingsActivity.class));
        mBinding.idMineHistory.setOnClickListener(v -> start(DramaHistoryActivity.class));
        mBinding.idMineCollections.setOnClickListener(v -> start(DramaCollectionsActivity.class));
        mBinding.idWelfareAreaParent.setOnClickListener(v -> start(MyEarningsActivity.class));
        // Same pages and titles as SettingsActivity's.
        mBinding.idUserProtocols.setOnClickListener(v -> startWeb("https://www.app-vendor.example/juzitime/policy/user-protocols", "用户协议"));
        mBinding.idPrivacyPolicy.setOnClickListener(v -> startWeb("https://www.app-vendor.example/juzitime/policy/privacy-policy", "隐私政策"));
        // Draws the stored state at once, so the screen is correct before the network answers from
        // onResume's refresh arrive.
        updateUserView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so each resume sends both requests again.
        refresh();
    }

    @Subscribe
    public void onMessageEvent(LoginEvent loginEvent) {
        YLog.d(this, "onMessageEvent", loginEvent.toString());
        refresh();
    }

    private void start(Class<?> activity) {
        startActivity(new Intent(requireActivity(), activity));
    }

    private void startWeb(String url, String title) {
        Intent intent = new Intent(requireActivity(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.URL_KEY, url);
        intent.putExtra(WebViewActivity.TITLE_TEXT_KEY, title);
        startActivity(intent);
    }

    /**
     * Needs both the login flag and a stored user. A set flag with a null user counts as logged
     * out, which keeps updateUserView from reading a null user.
     */
    private boolean isLogin() {
        return LoginUserManager.getInstance().getIsLogin() && LoginUserManager.getInstance().getLoginUser() != null;
    }

    /**
     * Shows what is stored now, then asks the server for the user and the rests.
     */
    private void refresh() {
        updateUserView();
        if (!isLogin()) {
            return;
        }
        // The two requests are independent. Either may finish first or fail alone, and each answer
        // redraws only its own part of the screen.
        NetClientManager.getInstance().getUserInfo(new NetClientManager.IUserListener() {
            @Override
            public void onSuccess(UserModel userModel) {
                // Only a user fetched while still logged in replaces the stored one.
                if (userModel != null && userModel.getCode() == 0 && userModel.getData() != null && isLogin()) {
                    LoginUserManager.getInstance().setLoginUser(userModel.getData());
                    // Redraws name and avatar from the newly stored user; if the view is already
                    // gone, this does nothing.
                    updateUserView();
                }
            }

            @Override
            public void onFail(Throwable t) {
                YLog.d(this, "getUserInfo onFail", t.toString());
            }
        });
        NetClientManager.getInstance().getMyEarnings(new NetClientManager.IMyEarningsListener() {
            @Override
            public void onSuccess(MyEarningsModel model) {
                // Unlike the user answer, null data is accepted here and updateEarnings shows 0
                // for both rests. The isLogin check keeps an answer that arrives after logout from
                // showing values.
                if (model != null && model.getCode() == 0 && isLogin()) {
                    updateEarnings(model.getData());
                }
            }

            @Override
            public void onFail(Throwable t) {
                YLog.d(this, "getMyEarnings onFail", t.toString());
            }
        });
    }

    private void updateUserView() {
        if (mBinding == null) {
            return;
        }
        boolean login = isLogin();
        // Exactly one of the two blocks is visible: the login prompt when logged out, name and
        // avatar when logged in.
        mBinding.idUserNotLoginParent.setVisibility(login ? View.GONE : View.VISIBLE);
        mBinding.idUserInfoLoginParent.setVisibility(login ? View.VISIBLE : View.GONE);
        if (login) {
            UserModel.User user = LoginUserManager.getInstance().getLoginUser();
            mBinding.idUserName.setText(!StringUtil.isEmpty(user.getNickname()) ? user.getNickname() : user.getUsername());
            // The picture address comes from LoginUserManager, not straight from the User fields,
            // so that manager decides which field feeds the avatar.
            Glide.with(this).load(LoginUserManager.getInstance().getAvatarUrl()).into(mBinding.idUserAvatar);
        } else {
            // On logout both rests are reset to 0, so the previous user's earnings do not stay on
            // screen.
            updateEarnings(null);
        }
    }

    private void updateEarnings(MyEarningsModel.MyEarnings earnings) {
        if (mBinding == null) {
            return;
        }
        // Null earnings show 0 for each rest. This happens after logout or when an answer has no
        // data.
        mBinding.idVirtualMoneyRestText.setText(String.valueOf(earnings != null ? earnings.getCoin_rest() : 0));
        mBinding.idCashRestText.setText(String.valueOf(earnings != null ? earnings.getCash_rest() : 0));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }
}
