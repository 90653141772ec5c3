/*
 * Keeps the current user and a login flag in one lazily created instance and persists both to
 * SharedPreferences through SpUtil, so loadLoginUser can restore them on a later start.
 * setLoginUser with a non-null user writes the flag and a JSON copy of the user, and logout
 * removes both.
 */
package com.valrano.juzitime.managers;

import com.valrano.juzitime.network.models.UserModel;
import com.valrano.juzitime.utils.GsonUtil;
import com.valrano.juzitime.utils.JsonFormat;
import com.valrano.juzitime.utils.SpUtil;
import com.valrano.juzitime.utils.StringUtil;

public class LoginUserManager {

  private static LoginUserManager instance;

  /**
   * Synchronized so concurrent first calls cannot create two instances.
   */
  public static synchronized LoginUserManager getInstance() {
    if (instance == null) {
      instance = new LoginUserManager();
    }
    return instance;
  }

  private UserModel.User loginUser;
  //标记用户是否登录
  private boolean isLogin = false;

  public UserModel.User getLoginUser() {
    return loginUser;
  }

  /**
   * A null argument only clears the field: nothing is written or removed, so logout clears the
   * stored keys itself.
   */
  public void setLoginUser(UserModel.User loginUser) {
    this.loginUser = loginUser;
    //这里就存在登录了，存 sharedpreferences
    if (this.loginUser != null) {
      SpUtil.getInstance().putBoolean("is_user_log_in", true);
      setIsLogin(true);
      // Stored as JSON so loadLoginUser can rebuild it with Gson into the same UserModel.User
      // type.
      String loginUserStr = JsonFormat.INSTANCE.format(loginUser);
      SpUtil.getInstance().putString("login_user_key", loginUserStr);
    }
  }

  //从 sharedpreferences 中加载存储的 user 信息
  public void loadLoginUser() {
    // The flag and the user JSON come from separate keys, so each is restored on its own.
    this.isLogin = SpUtil.getInstance().getBoolean("is_user_log_in", false);
    String loginUserStr = SpUtil.getInstance().getString("login_user_key", "");
    this.loginUser = GsonUtil.getInstance().jsonStr2Obj(loginUserStr, UserModel.User.class);
  }

  public String getAvatarUrl() {
    String userAvatarUrl = "http://files.example/202501161708508.png";
    if (loginUser != null) {
      //优先用 avatar_url
      if (!StringUtil.isEmpty(loginUser.getAvatar_url())) {
        userAvatarUrl = loginUser.getAvatar_url();
      } else if(!StringUtil.isEmpty(loginUser.getIconurl())) {
        //再用 iconUrl
        userAvatarUrl = loginUser.getIconurl();
      }
    }
    return userAvatarUrl;
  }

  public void     setIsLogin(boolean isLogin) {
    this.isLogin = isLogin;
  }

  public boolean getIsLogin() {
    return isLogin;
  }

  public void logout(){
    SpUtil.getInstance().putBoolean("is_user_log_in", false);
    // Because setLoginUser(null) leaves preferences untouched, the calls around it reset the flag
    // and drop the stored user.
    setLoginUser(null);
    setIsLogin(false);
    SpUtil.getInstance().remove("login_user_key");
    loginUser = null;
  }

}
