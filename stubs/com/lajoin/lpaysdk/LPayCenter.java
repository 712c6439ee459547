// Stand-in for the LPay billing service: it bills nothing and answers every order unpaid.
package com.lajoin.lpaysdk;

import android.content.Context;

import com.lajoin.lpaysdk.callback.LPayResultCallback;

public class LPayCenter {
    static LPayCenter instance;

    public static LPayCenter getInstance(Context context) {
        if (instance == null) {
            instance = new LPayCenter();
        }
        return instance;
    }

    public void init(String appId, String appKey) {
    }

    public void startPay(String paramsData, LPayResultCallback callback) {
        callback.orderResultCallback(1, "unpaid");
    }

    public void exit() {
        instance = null;
    }
}
