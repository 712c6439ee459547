// Stand-in for the LPay billing SDK's result callback.
package com.lajoin.lpaysdk.callback;

public interface LPayResultCallback {
    void orderResultCallback(int code, String message);
}
