// Stand-in for the LPay billing SDK's order: getData() writes the fields set as JSON.
package com.lajoin.lpaysdk;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Setters store values under fixed keys, with a repeat call overwriting the old value; getData()
 * returns them as a JSON object string.
 */
public class LPayOrderParam {
    private final Map<String, Object> data = new LinkedHashMap<>();

    public void setAppId(String appId) { data.put("appId", appId); }
    public void setAppKey(String appKey) { data.put("appKey", appKey); }
    public void setGoodsId(String goodsId) { data.put("goodsId", goodsId); }
    public void setPrice(String price) { data.put("price", price); }
    public void setCount(int count) { data.put("count", count); }
    public void setCallbackUrl(String callbackUrl) { data.put("callbackUrl", callbackUrl); }
    public void setPrivateInfo(String privateInfo) { data.put("privateInfo", privateInfo); }
    public void setOrderId(String orderId) { data.put("orderId", orderId); }

    public String getData() {
        return new JSONObject(data).toString();
    }
}
