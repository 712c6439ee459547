/*
 * Runs the game activity: it loads the native game library, sets up analytics and the payment
 * center on creation, and lets native code start a purchase through the static PlatFormPay. A
 * purchase goes from PlatFormPay to onClick, which looks up the item's fixed price, builds an
 * order in getPayParamsData and hands it to the payment center with mLPayResultCallback. That
 * callback shows a toast and reports success or failure back to native code. PlatFormPay relies on
 * the static Instance set in onCreate, so it works only after the activity has been created.
 */
package org.cocos2dx.FunRunMobile;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.lajoin.lpaysdk.LPayCenter;
import com.lajoin.lpaysdk.LPayOrderParam;
import com.lajoin.lpaysdk.SharePreferencesUtils;
import com.lajoin.lpaysdk.callback.LPayResultCallback;
import com.umeng.mobclickcpp.MobClickCppHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class FunRunMobile extends Cocos2dxActivity{

	static {
        // Runs once when the class is initialized, so both libraries are loaded before any native
        // method of this class is called.
        MobClickCppHelper.loadLibrary();
		System.loadLibrary("FunRunMobile");
	}
	
    public static final String APPID = "YOUR_APP_ID";
    public static final String APPKEY = "YOUR_APP_KEY";
   
    final String TAG = "LPaySdkDemo";
    
    /**
     * Set in onCreate and read by PlatFormPay; it stays null until the first onCreate.
     */
    private static FunRunMobile Instance = null;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Instance = this;
		MobClickCppHelper.init(this);
		
		 // 初始化
        LPayCenter.getInstance(this).init(APPID, APPKEY);
	}
	
    @Override
	protected void onDestroy() {
		// Shuts the payment center down after the base teardown, pairing with the init call in
		// onCreate.
		super.onDestroy();
		
		// 退出清除
        LPayCenter.getInstance(this).exit();

	}
    
    @Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The chooser below asks for 5/6/5 red/green/blue bits, no alpha, a 16-bit depth buffer
		// and an 8-bit stencil buffer.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// FunRunMobile should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
    
    public static void PlatFormPay(String szItemId , String szPrice)
    {
    	 // Static entry point so native code can start a purchase without holding the activity; it
    	 // forwards to the current Instance.
    	 Instance.onClick(szItemId, szPrice);
    }
    
    private LPayResultCallback mLPayResultCallback = new LPayResultCallback(){
        @Override
        public void orderResultCallback(int code, String message) {
            Log.d(TAG, "--- orderResultCallback  to  game --- status = " + code);
            // Code 0 is success; -1 and -2 only show a notice and send nothing back to native
            // code, while any other code is reported to native code as a failure.
            if (code == 0) {
                // TODO 支付成功的提示或操作处理
                Toast.makeText(FunRunMobile.this, "支付成功!", Toast.LENGTH_SHORT).show();
                
                PaySucessCallBack("Sucess");
            } else if (code == -1) {
                Toast.makeText(FunRunMobile.this, "操作过于频繁，请稍后再试!", Toast.LENGTH_SHORT).show();
            } else if (code == -2) {
                Toast.makeText(FunRunMobile.this, "正在查询漏单情况，请稍后再试!", Toast.LENGTH_SHORT).show();
            } else {
                // TODO 支付失败的提示或者挂单处理
                Toast.makeText(FunRunMobile.this, "支付失败!", Toast.LENGTH_SHORT).show();
                
                PayFailedCallBack("Failut");
            }
        }
    };

    /**
     * Implemented in the native game library loaded in the static block.
     */
    private static native void PaySucessCallBack(String message);
    
    private static native void PayFailedCallBack(String message);
    
    public void onClick(String szItemId,String szPrice) {
   	    
    	String ItemId = szItemId.trim();
        String Price = szPrice.trim();
        
        // The price comes from the item table, not from the caller's price string; an unknown item
        // id yields 0.0.
        float iprice = getPayPrice( ItemId );
        // Float concatenation gives strings such as "2.0" or "9.9", which is the form passed as
        // the order price.
        String strPrice = iprice+"";
        Log.d(TAG, "---onClick1---");
        final String paramsData = getPayParamsData( ItemId  , strPrice );
        Log.d(TAG, "---startPay---" + paramsData);
        LPayCenter.getInstance(this).startPay(paramsData, mLPayResultCallback);
        Log.d(TAG, "---onClick3---");
    }
    
    private float getPayPrice( String PayID )
    {
    	float iprice = 0.0f;
    	
    	// 下面按引用比较, 先取常量池中的同值字符串
    	if ( PayID != null )
    		PayID = PayID.intern();
    	
    	// Ids are matched by reference, which works only because the id was interned above and
    	// string literals are interned too; for example "lajoin000146" yields 3.5.
    	if ( PayID == "lajoin000123" )
    		iprice = 2.0f;
    	else if ( PayID == "lajoin000124" )
    		iprice = 2.0f;
    	else if ( PayID == "lajoin000125" )
    		iprice = 2.0f;
    	else if ( PayID == "lajoin000126" )
    		iprice = 8.0f;
    	else if ( PayID == "lajoin000127" )
    		iprice = 18.0f;
    	else if ( PayID == "lajoin000128" )
    		iprice = 28.0f;
    	else if ( PayID == "lajoin000129" )
    		iprice = 18.0f;
    	else if ( PayID == "lajoin000130" )
    		iprice = 18.0f;
    	else if ( PayID == "lajoin000131" )
    		iprice = 28.0f;
    	else if ( PayID == "lajoin000132" )
    		iprice = 28.0f;
    	else if ( PayID == "lajoin000133" )
    		iprice = 2.0f;
    	else if ( PayID == "lajoin000134" )
    		iprice = 2.0f;
    	else if ( PayID == "lajoin000135" )
    		iprice = 8.0f;
    	else if ( PayID == "lajoin000136" )
    		iprice = 18.0f;
    	else if ( PayID == "lajoin000137" )
    		iprice = 28.0f;
    	else if ( PayID == "lajoin000138" )
    		iprice = 6.0f;
    	else if ( PayID == "lajoin000139" )
    		iprice = 15.0f;
    	else if ( PayID == "lajoin000140" )
    		iprice = 29.0f;
        else if ( PayID == "lajoin000141" )
        	iprice = 1.0f;
        else if ( PayID == "lajoin000142" )
        	iprice = 5.0f;
        else if ( PayID == "lajoin000143" )
        	iprice = 10.0f;
        else if ( PayID == "lajoin000144" )
        	iprice = 20.0f;
        else if ( PayID == "lajoin000145" )
        	iprice = 1.0f;
        else if ( PayID == "lajoin000146" )
        	iprice = 3.5f;
        else if ( PayID == "lajoin000147" )
        	iprice = 9.9f;
        else if ( PayID == "lajoin000148" )
        	iprice = 3.0f;
        else if ( PayID == "lajoin000149" )
        	iprice = 10.0f;
    	
    	// Still 0.0 when no id matched.
    	return iprice;
    }

    private String getPayParamsData(String PayID,String szPrice) {
        LPayOrderParam params = new LPayOrderParam();
        params.setAppId(APPID);
        params.setAppKey(APPKEY);
        params.setGoodsId(PayID); // 商品的ID
        params.setPrice(szPrice); // 商品的价格
        params.setCount(1); // 商品的数量
        // The callback URL and private info are sent empty.
        params.setCallbackUrl("");
        params.setPrivateInfo("");

        // 以当前时间作为订单号
        final String orderId = System.currentTimeMillis() + "";
        // The order id is the current time in milliseconds, so two orders started in the same
        // millisecond get the same id.
        params.setOrderId(orderId);
        // Each order overwrites the single stored orderId value, so only the latest order id is
        // kept.
        SharePreferencesUtils.putString(this, "orderId", orderId);

        // The payment center receives the order as the data string built by the order param
        // object.
        return params.getData();
    }
}
