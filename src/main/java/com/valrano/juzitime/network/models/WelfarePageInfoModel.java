/*
 * Binds BaseModel to WelfarePageInfo, which gathers five parts into one object: a user, earnings,
 * the sign-in and watch-ad record lists, and the withdraw right. Each part has its own getter and
 * setter, and toString joins the parts' own toString output.
 */
package com.valrano.juzitime.network.models;

import java.util.List;

public class WelfarePageInfoModel extends BaseModel<WelfarePageInfoModel.WelfarePageInfo> {
    public static class WelfarePageInfo
    {
        /**
         * These fields have package access, so other classes in this package can read or replace
         * them without going through the setters. None is initialized, so each getter returns null
         * until that part is set.
         */
        UserModel.User user;
        MyEarningsModel.MyEarnings myEarnings;
        List<SignInModel.SignIn> signInRecord;
        List<WatchAdModel.WatchAdRecord> watchAdRecord;
        HaveWithdrawModel.HaveWithdrawRight withdrawRight;

        public HaveWithdrawModel.HaveWithdrawRight getWithdrawRight() {
            return withdrawRight;
        }

        public void setWithdrawRight(HaveWithdrawModel.HaveWithdrawRight withdrawRight) {
            this.withdrawRight = withdrawRight;
        }

        public List<WatchAdModel.WatchAdRecord> getWatchAdRecord() {
            return watchAdRecord;
        }

        public void setWatchAdRecord(List<WatchAdModel.WatchAdRecord> watchAdRecord) {
            this.watchAdRecord = watchAdRecord;
        }

        public List<SignInModel.SignIn> getSignInRecord() {
            return signInRecord;
        }

        public void setSignInRecord(List<SignInModel.SignIn> signInRecord) {
            this.signInRecord = signInRecord;
        }

        public UserModel.User getUser() {
            return user;
        }

        public void setUser(UserModel.User user) {
            this.user = user;
        }

        public MyEarningsModel.MyEarnings getMyEarnings() {
            return myEarnings;
        }

        public void setMyEarnings(MyEarningsModel.MyEarnings myEarnings) {
            this.myEarnings = myEarnings;
        }

        @Override
        public String toString() {
            // SignIn overrides no toString, so entries in the sign-in list print in Object's
            // default form, the class name plus a hash.
            return "WelfarePageInfo{" +
                    "user=" + user +
                    ", myEarnings=" + myEarnings +
                    ", signInRecord=" + signInRecord +
                    ", watchAdRecord=" + watchAdRecord +
                    ", withdrawRight=" + withdrawRight +
                    '}';
        }
    }
}
