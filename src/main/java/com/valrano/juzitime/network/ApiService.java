/*
 * Declares the server's HTTP endpoints for Retrofit. Each method maps to one request and returns a
 * Call that the caller must execute or enqueue. The form-encoded POSTs send their @Field values as
 * an application/x-www-form-urlencoded body. Each response is parsed into the named model by
 * whatever converter the Retrofit instance carries.
 */
package com.valrano.juzitime.network;

import com.valrano.juzitime.network.models.CommonModel;
import com.valrano.juzitime.network.models.EarningHistoryModel;
import com.valrano.juzitime.network.models.HaveWithdrawModel;
import com.valrano.juzitime.network.models.MyEarningsModel;
import com.valrano.juzitime.network.models.QiNiuKeyModel;
import com.valrano.juzitime.network.models.SignInModel;
import com.valrano.juzitime.network.models.UserModel;
import com.valrano.juzitime.network.models.WatchAdModel;
import com.valrano.juzitime.network.models.WelfarePageInfoModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Requests the host root; the leading slash makes Retrofit drop any path in the base URL.
     */
    @GET("/")
    Call<String> get();

    // 获取用户信息
    @FormUrlEncoded
    @POST("juzitime/authorize/get-user-info")
    Call<UserModel> getUserInfo(@Field("user_id") String userId);

    @POST("juzitime/authorize/get_qi_niu_accessKey")
    Call<QiNiuKeyModel> getQiNiuAccessKey();

    /**
     * Credentials travel as plain form fields, and the same username and password keys serve both
     * register and login.
     */
    @FormUrlEncoded
    @POST("juzitime/authorize/register")
    Call<UserModel> userRegister(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("juzitime/authorize/login")
    Call<UserModel> userLogin(@Field("username") String username, @Field("password") String password);

    /**
     * gender is an int, which Retrofit writes into the form as its decimal text; every other field
     * here is a string.
     */
    @FormUrlEncoded
    @POST("juzitime/authorize/update")
    Call<UserModel> userUpdate(@Field("user_id") String userId,
                               @Field("username") String username,
                               @Field("nickname") String nickname,
                               @Field("gender") int gender,
                               @Field("signature") String signature,
                               @Field("avatar_url") String avatarUrl);

    /**
     * Uses uid rather than user_id as the key, as wxlogin below does.
     */
    @FormUrlEncoded
    @POST("juzitime/authorize/verify-login")
    Call<UserModel> verifyLogin(@Field("uid") String uid, @Field("username") String username);

    /**
     * All ten WeChat profile values, the expiration included, go out as strings under the keys
     * shown.
     */
    @FormUrlEncoded
    @POST("juzitime/authorize/wxlogin")
    Call<UserModel> userWxLogin(@Field("uid") String uid,
                                @Field("unionid") String unionid,
                                @Field("accessToken") String accessToken,
                                @Field("refreshToken") String refreshToken,
                                @Field("expiration") String expiration,
                                @Field("name") String name,
                                @Field("iconurl") String iconurl,
                                @Field("city") String city,
                                @Field("province") String province,
                                @Field("country") String country);

    /**
     * Paths from here on begin with a slash, so Retrofit resolves them from the host root. The
     * earlier paths have no leading slash, so they are appended to the base URL's path. The two
     * groups reach the same prefix only when the base URL has no path of its own.
     */
    @FormUrlEncoded
    @POST("/juzitime/authorize/logout")
    Call<CommonModel> userLogout(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("/juzitime/welfare/get-welfare-pageinfo")
    Call<WelfarePageInfoModel> goldWelfareInfo(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("/juzitime/welfare/newcomer-gift")
    Call<CommonModel> newcomerGift(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("/juzitime/welfare/sign-in")
    Call<SignInModel> sign_in(@Field("user_id") String userId);

    /**
     * Unlike the other welfare calls, the user id and both record ids are ints, and the date is
     * passed as an already formatted string.
     */
    @FormUrlEncoded
    @POST("/juzitime/welfare/supplement-sign-in")
    Call<SignInModel> supplementSignIn(@Field("user_id") int userId,
                                       @Field("turn_id") int turnId,
                                       @Field("sign_in_record_id") int signInRecordId,
                                       @Field("should_sign_in_date") String shouldSignInDate);

    @FormUrlEncoded
    @POST("/juzitime/welfare/watch-ad")
    Call<WatchAdModel> watch_ad(@Field("user_id") String userId);

    /**
     * This and the earnings history and withdraw-rights endpoints that follow each send only
     * user_id.
     */
    @FormUrlEncoded
    @POST("/juzitime/welfare/get-my-earnings")
    Call<MyEarningsModel> getMyEarnings(@Field("user_id") String userId);

    // 历史收益
    // 获取成功获取金币的历史记录列表
    @FormUrlEncoded
    @POST("/juzitime/welfare/get-coin-history")
    Call<EarningHistoryModel> getCoinHistory(@Field("user_id") String userId);
    // 获取成功提现的历史记录列表
    @FormUrlEncoded
    @POST("/juzitime/welfare/get-cash-history")
    Call<EarningHistoryModel> getCashHistory(@Field("user_id") String userId);

    // 是否还有提现权利
    @FormUrlEncoded
    @POST("/juzitime/welfare/have-withdraw-rights")
    Call<HaveWithdrawModel> haveWithdrawRights(@Field("user_id") String userId);

    // 获取提现权利
    @FormUrlEncoded
    @POST("/juzitime/welfare/gain-withdraw-rights")
    Call<HaveWithdrawModel> gainWithdrawRights(@Field("user_id") String userId);

}
