/*
 * Binds BaseModel to MyEarnings, a plain mutable holder for a user id, a welfare id, a coin
 * balance and a cash balance. Each value is an int with its own getter and setter, and toString
 * prints all four.
 */
package com.valrano.juzitime.network.models;

public class MyEarningsModel extends BaseModel<MyEarningsModel.MyEarnings> {
    public static class MyEarnings
    {
        private int user_id;
        private int welfare_id;
        /**
         * Unset, each balance reads as 0.
         */
        private int coin_rest;
        private int cash_rest;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getWelfare_id() {
            return welfare_id;
        }

        public void setWelfare_id(int welfare_id) {
            this.welfare_id = welfare_id;
        }

        public int getCoin_rest() {
            return coin_rest;
        }

        public void setCoin_rest(int coin_rest) {
            this.coin_rest = coin_rest;
        }

        public int getCash_rest() {
            return cash_rest;
        }

        public void setCash_rest(int cash_rest) {
            this.cash_rest = cash_rest;
        }

        @Override
        public String toString() {
            return "MyEarnings{" +
                    "user_id=" + user_id +
                    ", welfare_id=" + welfare_id +
                    ", gold_rest=" + coin_rest +
                    ", cash_rest=" + cash_rest +
                    '}';
        }
    }
}
