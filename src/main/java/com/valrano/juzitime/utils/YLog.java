/*
 * Each level method builds its tag with tag() and its message with join(), then hands both to
 * android.util.Log.
 */
package com.valrano.juzitime.utils;

import android.util.Log;

import java.util.Arrays;

/**
 * Log helper: the tag is a String as given, or the simple class name (with $n for anonymous
 * classes) of any other object; the parts are joined by spaces.
 */
public class YLog {
    private static final String DEFAULT_TAG = "juzitime";

    public static void d(Object tag, Object... parts) {
        Log.d(tag(tag), join(parts));
    }

    public static void e(Object tag, Object... parts) {
        Log.e(tag(tag), join(parts));
    }

    public static void i(Object tag, Object... parts) {
        Log.i(tag(tag), join(parts));
    }

    public static void v(Object tag, Object... parts) {
        Log.v(tag(tag), join(parts));
    }

    public static String obj2String(Object obj) {
        // Object arrays, nested ones too, print their elements through deepToString. Other values,
        // null included, go through String.valueOf, so a primitive array prints as type and hash.
        if (obj instanceof Object[]) {
            return Arrays.deepToString((Object[]) obj);
        }
        return String.valueOf(obj);
    }

    private static String tag(Object tag) {
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag == null) {
            return DEFAULT_TAG;
        }
        // Nested classes keep their Outer$Inner form. A class in the default package has no dot,
        // so lastIndexOf gives -1 and the full name stays.
        String name = tag.getClass().getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private static String join(Object... parts) {
        // A null array, as from passing (Object[]) null, logs the word null; an empty array gives
        // an empty message.
        if (parts == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(obj2String(part));
        }
        return sb.toString();
    }
}
