// Stand-in for the LPay billing SDK's preferences helper.
package com.lajoin.lpaysdk;

import android.content.Context;

public class SharePreferencesUtils {
    public static final String NAME = "lpay";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
