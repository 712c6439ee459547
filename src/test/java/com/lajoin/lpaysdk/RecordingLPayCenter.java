package com.lajoin.lpaysdk;

import com.lajoin.lpaysdk.callback.LPayResultCallback;

/** Test-only LPayCenter: records the order, then answers with code, or as the stand-in when null. */
public class RecordingLPayCenter extends LPayCenter {
    public String data;
    private final Integer code;

    public RecordingLPayCenter(Integer code) {
        this.code = code;
        instance = this;
    }

    @Override
    public void startPay(String paramsData, LPayResultCallback callback) {
        data = paramsData;
        if (code == null) super.startPay(paramsData, callback);
        else callback.orderResultCallback(code, "");
    }
}
