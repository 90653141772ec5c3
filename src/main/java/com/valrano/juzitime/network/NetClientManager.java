/*
 * Central HTTP layer. initClient builds one OkHttp client and one Retrofit instance, getService
 * hands out cached ApiService proxies, and each request method enqueues one call and relays the
 * outcome to a listener for that response type. Most methods read the logged-in user from
 * LoginUserManager and do nothing at all, listener included, when there is none. wxLogin,
 * verifyLogin, logout and getWelfarePageInfo take their ids from the caller instead. initClient
 * must run before any request, because getService dereferences the Retrofit instance that
 * initClient creates.
 */
package com.valrano.juzitime.network;

import com.valrano.juzitime.managers.LoginUserManager;
import com.valrano.juzitime.network.models.CommonModel;
import com.valrano.juzitime.network.models.EarningHistoryModel;
import com.valrano.juzitime.network.models.HaveWithdrawModel;
import com.valrano.juzitime.network.models.MyEarningsModel;
import com.valrano.juzitime.network.models.SignInModel;
import com.valrano.juzitime.network.models.UserModel;
import com.valrano.juzitime.network.models.WatchAdModel;
import com.valrano.juzitime.network.models.WelfarePageInfoModel;
import com.valrano.juzitime.utils.Singleton;
import com.valrano.juzitime.utils.YLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetClientManager {

    // 请求客户端定制器，可在创建客户端前修改 OkHttpClient.Builder
    public interface YClientBuilder {
        /**
         * Called with the builder after the default timeouts are set, so it can add interceptors
         * or override those timeouts before the client is built.
         */
        public void build(OkHttpClient.Builder builder);
    }

    /**
     * Every listener below has this shape. onSuccess gets the parsed body, or null when the
     * response had none, such as a non-2xx status. onFail gets the network or parsing error.
     */
    public interface IUserListener {
        void onSuccess(UserModel userModel);
        void onFail(Throwable t);
    }

    public interface IWelfarePageInfoListener {
        void onSuccess(WelfarePageInfoModel infoModel);
        void onFail(Throwable t);
    }

    public interface ICommonListener {
        void onSuccess(CommonModel model);
        void onFail(Throwable t);
    }

    public interface ISignInListener {
        void onSuccess(SignInModel model);
        void onFail(Throwable t);
    }

    public interface IWatchAdListener {
        void onSuccess(WatchAdModel model);
        void onFail(Throwable t);
    }

    public interface IMyEarningsListener {
        void onSuccess(MyEarningsModel model);
        void onFail(Throwable t);
    }

    public interface IEarningHistoryListener {
        void onSuccess(EarningHistoryModel model);
        void onFail(Throwable t);
    }

    public interface IHaveWithdrawRightListener {
        void onSuccess(HaveWithdrawModel model);
        void onFail(Throwable t);
    }

    /**
     * Builds the single instance lazily through Singleton's create hook. The constructor does
     * nothing, so no client exists until initClient runs.
     */
    private final static Singleton<NetClientManager> singleton = new Singleton<NetClientManager>() {
        @Override
        protected NetClientManager create() {
            return new NetClientManager();
        }
    };

    public static NetClientManager getInstance() {
        return singleton.get();
    }

    private NetClientManager() {
    }

    /**
     * Base URL read by initRetrofit; initClient overwrites it before Retrofit is built.
     */
    private String mBaseUrl = "https://www.baidu.com";
    /**
     * Service proxies keyed by interface class name, so each interface is created once and then
     * reused.
     */
    private final Map<String, Object> mServiceMap = new HashMap<>();
    /**
     * Set by initClient and read by initRetrofit, so both are null until initClient has run.
     */
    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;

    /**
     * 获取指定的接口代理服务
     */
    public <T> T getService(Class<T> service) {
        String name = service.getName();
        // A missing entry triggers creation: the first call for ApiService.class builds the proxy,
        // and later calls return that same object. This throws NullPointerException if initClient
        // has not run, because mRetrofit is still null.
        if (mServiceMap.get(name) == null) {
            Object realService = mRetrofit.create(service);
            mServiceMap.put(name, realService);
        }
        // The unchecked cast holds because each entry came from mRetrofit.create for the class
        // whose name is its key.
        return (T) mServiceMap.get(name);
    }

    /**
     * 获取接口请求客户端，初始化工作
     * @param apiBaseUrl 接口服务地址
     * @param builder 请求定制器
     */
    public void initClient(String apiBaseUrl, YClientBuilder builder) {

        OkHttpClient.Builder mOkHttpClientBuilder = new OkHttpClient.Builder();
        // Connect and read each time out after 10 seconds unless the customizer changes them.
        mOkHttpClientBuilder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);

        if (builder != null) {
            builder.build(mOkHttpClientBuilder);
        }

        // The client and base URL are stored before initRetrofit, which reads both fields. In the
        // reverse order Retrofit would get the previous client and URL, or null on the first call.
        mOkHttpClient = mOkHttpClientBuilder.build();
        mBaseUrl = apiBaseUrl;
        initRetrofit();
    }

    private void initRetrofit() {

        // Retrofit rejects a base URL whose path does not end in a slash, so apiBaseUrl must meet
        // that rule or build throws. Gson turns JSON response bodies into the model classes
        // declared in ApiService.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(mOkHttpClient)
                .build();
    }

    /**
     * Sends the WeChat profile fields to the wxlogin endpoint unchanged. Unlike the user-scoped
     * methods below, it needs no logged-in user, and the caller supplies every id.
     */
    public void wxLogin(String uid, String unionid, String accessToken, String refreshToken, String expiration, String name, String iconurl, String city, String province, String country, final IUserListener listener) {
        // enqueue runs the call asynchronously on OkHttp's dispatcher and returns at once, so the
        // result only ever arrives through the listener.
        getService(ApiService.class)
                .userWxLogin(uid, unionid, accessToken, refreshToken, expiration, name, iconurl, city, province, country)
                .enqueue(new Callback<UserModel>() {
                    @Override
                    public void onResponse(Call<UserModel> call, Response<UserModel> response) {

                        // body() is null when the server answers with a non-2xx status, so
                        // loginUser may be null and is still delivered through onSuccess.
                        UserModel loginUser = (response != null && response.body() != null) ? response.body() : null;

                        // Retrofit runs these callbacks on the Android main thread by default, so
                        // a listener may update views directly but should not block.
                        if (listener != null) {
                            listener.onSuccess(loginUser);
                        }
                    }

                    // Reached on connection errors, timeouts, and bodies Gson cannot parse; the
                    // throwable is passed on unchanged.
                    @Override
                    public void onFailure(Call<UserModel> call, Throwable t) {

                        if (listener != null) {
                            listener.onFail(t);
                        }
                    }
                });
    }

    /**
     * Checks a stored uid and username against the server. Results are handled the same way as in
     * wxLogin, with a null UserModel possible on success.
     */
    public void verifyLogin(String uid, String username, final IUserListener listener) {
        getService(ApiService.class)
                .verifyLogin(uid, username)
                .enqueue(new Callback<UserModel>() {
                    @Override
                    public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                        UserModel loginUser = (response != null && response.body() != null) ? response.body() : null;

                        if (listener != null) {
                            listener.onSuccess(loginUser);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserModel> call, Throwable t) {

                        if (listener != null) {
                            listener.onFail(t);
                        }
                    }
                });
    }

    /**
     * Logs out the given user id. The listener receives the CommonModel, or null when the reply
     * had no body.
     */
    public void logout(String userid, final ICommonListener listener) {
        getService(ApiService.class)
                .userLogout(userid)
                .enqueue(new Callback<CommonModel>() {
                    @Override
                    public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                        CommonModel commonModel = (response != null && response.body() != null) ? response.body() : null;
                        if (listener != null) {
                            listener.onSuccess(commonModel);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonModel> call, Throwable t) {
                        if (listener != null) {
                            listener.onFail(t);
                        }
                    }
                });
    }

    /**
     * Fetches welfare page data for an id the caller supplies, without consulting
     * LoginUserManager.
     */
    public void getWelfarePageInfo(String userid, IWelfarePageInfoListener listener) {
        getService(ApiService.class)
                .goldWelfareInfo(userid)
                .enqueue(new Callback<WelfarePageInfoModel>() {
                    @Override
                    public void onResponse(Call<WelfarePageInfoModel> call, Response<WelfarePageInfoModel> response) {
                        WelfarePageInfoModel infoModel = (response != null && response.body() != null) ? response.body() : null;

                        if (listener != null) {
                            listener.onSuccess(infoModel);
                        }
                    }

                    @Override
                    public void onFailure(Call<WelfarePageInfoModel> call, Throwable t) {
                        if (listener != null) {
                            listener.onFail(t);
                        }
                    }
                });
    }

    public void newcomerGift(ICommonListener listener) {
        UserModel.User user = LoginUserManager.getInstance().getLoginUser();
        // A null login user means no request is sent and the listener is never called, so a caller
        // waiting on a callback would wait forever. The methods below follow the same rule.
        if (user != null) {
            getService(ApiService.class)
                    .newcomerGift(user.getUser_id())
                    .enqueue(new Callback<CommonModel>() {
                        @Override
                        public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {

                            // A null body, such as from a non-2xx reply, still goes to onSuccess;
                            // only transport or parse errors reach onFail.
                            CommonModel commonModel = (response != null && response.body() != null) ? response.body() : null;
                            if (listener != null) {
                                listener.onSuccess(commonModel);
                            }
                        }

                        @Override
                        public void onFailure(Call<CommonModel> call, Throwable t) {
                            if (listener != null) {
                                listener.onFail(t);
                            }
                        }
                    });
        }
    }

    public void userSignIn(ISignInListener listener) {
        // The log line is written even when no user is logged in and nothing is sent.
        YLog.d(this, "userSignIn");

        UserModel.User user = LoginUserManager.getInstance().getLoginUser();
        if (user != null) {
            getService(ApiService.class)
                    .sign_in(user.getUser_id())
                    .enqueue(new Callback<SignInModel>() {
                        @Override
                        public void onResponse(Call<SignInModel> call, Response<SignInModel> response) {

                            SignInModel signInModel = (response != null && response.body() != null) ? response.body() : null;
                            if (listener != null) {
                                listener.onSuccess(signInModel);
                            }
                        }

                        @Override
                        public void onFailure(Call<SignInModel> call, Throwable t) {
                            if (listener != null) {
                                listener.onFail(t);
                            }
                        }
                    });
        }
    }

    public void supplementSignIn(int userid, int turnid, int signlogid, String shouldSignInDate, ISignInListener listener) {

        UserModel.User user = LoginUserManager.getInstance().getLoginUser();
        // The logged-in user only decides whether the request is sent. All four form fields come
        // from the arguments exactly as given.
        if (user != null) {
            getService(ApiService.class)
                    .supplementSignIn(userid, turnid, signlogid, shouldSignInDate)
                    .enqueue(new Callback<SignInModel>() {
                        @Override
                        public void onResponse(Call<SignInModel> call, Response<SignInModel> response) {

                            SignInModel signInModel = (response != null && response.body() != null) ? response.body() : null;
                            if (listener != null) {
                                listener.onSuccess(signInModel);
                            }
                        }

                        @Override
                        public void onFailure(Call<SignInModel> call, Throwable t) {
                            if (listener != null) {
                                listener.onFail(t);
                            }
                        }
                    });
        }
    }

    /**
     * Reports an ad view for the logged-in user, and is skipped silently when there is none.
     */
    public void watchAd(IWatchAdListener listener) {

        UserModel.User user = LoginUserManager.getInstance().getLoginUser();
        if (user != null) {
            getService(ApiService.class)
                    .watch_ad(user.getUser_id())
                    .enqueue(new Callback<WatchAdModel>() {
                        @Override
                        public void onResponse(Call<WatchAdModel> call, Response<WatchAdModel> response) {
                            WatchAdModel watchAdModel = (response != null && response.body() != null) ? response.body() : null;
                            if (listener != null) {
                                listener.onSuccess(watchAdModel);
                            }
                        }

                        @Override
                        public void onFailure(Call<WatchAdModel> call, Throwable t) {
                            if (listener != null) {
                                listener.onFail(t);
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the logged-in user's profile. The returned UserModel goes to the listener as is and
     * is not written back to LoginUserManager here.
     */
    public void getUserInfo(IUserListener listener) {

        UserModel.User user = LoginUserManager.getInstance().getLoginUser();
        if (user != null) {
            getService(ApiService.class)
                    .getUserInfo(user.getUser_id())
                    .enqueue(new Callback<UserModel>() {
                        @Override
                        public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                            UserModel userModel = (response != null && response.body() != null) ? response.body() : null;
                            if (listener != null) {
                                listener.onSuccess(userModel);
                            }
                        }

                        @Override
                        public void onFailure(Call<UserModel> call, Throwable t) {
                            if (listener != null) {
                                listener.onFail(t);
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the earnings summary for the logged-in user; the model may be null on a non-2xx
     * reply.
     */
    public void getMyEarnings(IMyEarningsListener listener) {
        UserModel.User user = LoginUserManager.getInstance().getLoginUser();

        if (user != null) {
            getService(ApiService.class)
                    .getMyEarnings(user.getUser_id())
                    .enqueue(new Callback<MyEarningsModel>() {
                        @Override
                        public void onResponse(Call<MyEarningsModel> call, Response<MyEarningsModel> response) {
                            MyEarningsModel model = (response != null && response.body() != null) ? response.body() : null;
                            if (listener != null) {
                                listener.onSuccess(model);
                            }
                        }

                        @Override
                        public void onFailure(Call<MyEarningsModel> call, Throwable t) {
                            if (listener != null) {
                                listener.onFail(t);
                            }
                        }
                    });
        }
    }

    /**
     * Coin history and cash history share IEarningHistoryListener and EarningHistoryModel and
     * differ only in endpoint. A listener reused for both cannot tell which call answered.
     */
    public void getCoinHistory(IEarningHistoryListener listener) {
        UserModel.User user = LoginUserManager.getInstance().getLoginUser();
        if (user != null) {
            getService(ApiService.class)
                    .getCoinHistory(user.getUser_id())
                    .enqueue(new Callback<EarningHistoryModel>() {
                        @Override
                        public void onResponse(Call<EarningHistoryModel> call, Response<EarningHistoryModel> response) {

                            EarningHistoryModel model = (response != null && response.body() != null) ? response.body() : null;
                            if (listener != null) {
                                listener.onSuccess(model);
                            }
                        }

                        @Override
                        public void onFailure(Call<EarningHistoryModel> call, Throwable t) {
                            if (listener != null) {
                                listener.onFail(t);
                            }
                        }
                    });
        }
    }

    public void getCashHistory(IEarningHistoryListener listener) {

        UserModel.User user = LoginUserManager.getInstance().getLoginUser();
        if (user != null) {
            getService(ApiService.class)
                    .getCashHistory(user.getUser_id())
                    .enqueue(new Callback<EarningHistoryModel>() {
                        @Override
                        public void onResponse(Call<EarningHistoryModel> call, Response<EarningHistoryModel> response) {

                            EarningHistoryModel model = (response != null && response.body() != null) ? response.body() : null;
                            if (listener != null) {
                                listener.onSuccess(model);
                            }
                        }

                        @Override
                        public void onFailure(Call<EarningHistoryModel> call, Throwable t) {
                            if (listener != null) {
                                listener.onFail(t);
                            }
                        }
                    });
        }
    }

    /**
     * Asks the server to grant withdraw rights, while haveWithdrawRight below only queries them.
     * Both report through HaveWithdrawModel.
     */
    public void gainWithdrawRight(IHaveWithdrawRightListener listener) {
        UserModel.User user = LoginUserManager.getInstance().getLoginUser();
        if (user != null) {
            getService(ApiService.class)
                    .gainWithdrawRights(user.getUser_id())
                    .enqueue(new Callback<HaveWithdrawModel>() {
                        @Override
                        public void onResponse(Call<HaveWithdrawModel> call, Response<HaveWithdrawModel> response) {
                            HaveWithdrawModel model = (response != null && response.body() != null) ? response.body() : null;
                            if (listener != null) {
                                listener.onSuccess(model);
                            }
                        }

                        @Override
                        public void onFailure(Call<HaveWithdrawModel> call, Throwable t) {
                            if (listener != null) {
                                listener.onFail(t);
                            }
                        }
                    });
        }
    }

    /**
     * Queries withdraw rights for the logged-in user; without one there is no request and no
     * callback.
     */
    public void haveWithdrawRight(IHaveWithdrawRightListener listener) {
        UserModel.User user = LoginUserManager.getInstance().getLoginUser();
        if (user != null) {
            getService(ApiService.class)
                    .haveWithdrawRights(user.getUser_id())
                    .enqueue(new Callback<HaveWithdrawModel>() {
                        @Override
                        public void onResponse(Call<HaveWithdrawModel> call, Response<HaveWithdrawModel> response) {
                            HaveWithdrawModel model = (response != null && response.body() != null) ? response.body() : null;
                            if (listener != null) {
                                listener.onSuccess(model);
                            }
                        }

                        @Override
                        public void onFailure(Call<HaveWithdrawModel> call, Throwable t) {
                            if (listener != null) {
                                listener.onFail(t);
                            }
                        }
                    });
        }
    }

}
