package com.valrano.juzitime.utils;

import java.util.regex.Pattern;

public class RegExpUtil {
    /**
     * Mainland mobile number: 11 digits, 1 then 3-9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 6-16 letters and digits with at least one of each, the rule the login and register layouts
     * state (密码为6-16位字母和数字组合).
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,16}$");

    public static boolean isMobileNumber(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    public static boolean isSatisfactoryPassword(String str) {
        return str != null && PASSWORD.matcher(str).matches();
    }
}
