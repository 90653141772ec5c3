/*
 * Binds BaseModel to HaveWithdrawRight, a plain mutable holder for a boolean right flag, a user id
 * and a withdraw record count. Each value has its own getter and setter, and toString prints all
 * three.
 */
package com.valrano.juzitime.network.models;

public class HaveWithdrawModel extends BaseModel<HaveWithdrawModel.HaveWithdrawRight> {
    public static class HaveWithdrawRight
    {
        /**
         * Unset fields keep Java defaults: false for the flag and 0 for both ints.
         */
        private boolean have_withdraw_right;
        private int user_id;
        private int withdraw_records_count;

        public boolean isHave_withdraw_right() {
            return have_withdraw_right;
        }

        public void setHave_withdraw_right(boolean have_withdraw_right) {
            this.have_withdraw_right = have_withdraw_right;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getWithdraw_records_count() {
            return withdraw_records_count;
        }

        public void setWithdraw_records_count(int withdraw_records_count) {
            this.withdraw_records_count = withdraw_records_count;
        }

        @Override
        public String toString() {
            return "HaveWithdrawRight{" +
                    "have_withdraw_right=" + have_withdraw_right +
                    ", user_id=" + user_id +
                    ", withdraw_records_count=" + withdraw_records_count +
                    '}';
        }
    }
}
