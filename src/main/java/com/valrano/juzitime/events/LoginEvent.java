/*
 * An event object that carries whether the user is now logged in, with a toString for logging.
 */
package com.valrano.juzitime.events;

/**
 * <pre>
 *     desc   : 登录状态变化事件
 * </pre>
 */
public class LoginEvent {

   public boolean isLogin;

   public LoginEvent(boolean isLogin) {
      this.isLogin = isLogin;
   }

   @Override
   public String toString() {
      return "LoginEvent{" +
              "isLogin=" + isLogin +
              '}';
   }
}
