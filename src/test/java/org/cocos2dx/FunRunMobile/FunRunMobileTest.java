/*
 * Robolectric tests that launch FunRunMobile through its launcher intent and check its startup
 * view and how it handles a purchase. ShadowFunRunMobile replaces the activity's two static result
 * callbacks with recorders that write to toGame. A RecordingLPayCenter must be built before each
 * launch, because its constructor makes itself the shared LPayCenter instance. The activity's
 * orders then reach that recorder, which keeps each order's JSON and answers with the code it was
 * given. Because launch() clears toGame, every check of that list refers only to the current
 * launch.
 */
package org.cocos2dx.FunRunMobile;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.lajoin.lpaysdk.LPayCenter;
import com.lajoin.lpaysdk.RecordingLPayCenter;
import com.lajoin.lpaysdk.SharePreferencesUtils;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FunRunMobileTest.ShadowFunRunMobile.class)
public class FunRunMobileTest {
    /**
     * The two static pay callbacks toward the game are replaced, so each call is recorded as
     * "Name(message)" instead of running.
     */
    @Implements(FunRunMobile.class)
    public static class ShadowFunRunMobile extends ShadowActivity {
        /**
         * This list is static, so it would carry calls over between tests if launch() did not
         * clear it.
         */
        static final List<String> toGame = new ArrayList<>();

        @Implementation
        protected static void PaySucessCallBack(String message) { toGame.add("PaySucessCallBack(" + message + ")"); }

        @Implementation
        protected static void PayFailedCallBack(String message) { toGame.add("PayFailedCallBack(" + message + ")"); }
    }

    /**
     * The launcher intent makes the test open the same activity, with the same theme, that the
     * package manager gives for a normal launch; setup() drives the activity through create, start
     * and resume.
     */
    private ActivityController<FunRunMobile> launch() {
        ShadowFunRunMobile.toGame.clear();
        android.content.Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(FunRunMobile.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
    }

    @After
    public void exitBilling() {
        LPayCenter.getInstance(null).exit();
    }

    @Test
    public void launchesWithGameViewAndExits() throws Exception {
        // The recorder is created before launch, so the activity finds it as the shared instance.
        RecordingLPayCenter center = new RecordingLPayCenter(null);
        ActivityController<FunRunMobile> controller = launch();
        FunRunMobile activity = controller.get();
        int theme = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).theme;
        String launched = activity.getComponentName().flattenToShortString() + " " + activity.getResources().getResourceName(theme);
        System.out.println("Launched " + launched);
        assertEquals("org.cocos2dx.FunRunMobile/.FunRunMobile android:style/Theme.NoTitleBar.Fullscreen", launched);
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        controller.destroy();
        // After destroy, getInstance must return a new object instead of the recorder, so
        // destroying the activity has to clear the shared billing instance.
        assertNotSame(center, LPayCenter.getInstance(activity));
    }

    @Test
    public void buyingSendsTheTablePriceAndTheStandInAnswersUnpaid() throws Exception {
        RecordingLPayCenter center = new RecordingLPayCenter(null);
        FunRunMobile activity = launch().get();
        // The padded arguments check that the goods id and count are trimmed before use.
        FunRunMobile.PlatFormPay(" lajoin000147 ", " 1 ");
        JSONObject order = new JSONObject(center.data);
        assertEquals("lajoin000147", order.getString("goodsId"));
        assertEquals("9.9", order.getString("price"));
        assertEquals(1, order.getInt("count"));
        // The order id sent with the order must match the one saved under "orderId" in the SDK's
        // "lpay" preferences.
        assertEquals(activity.getSharedPreferences(SharePreferencesUtils.NAME, 0).getString("orderId", null), order.getString("orderId"));
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("PayFailedCallBack(Failut)"), ShadowFunRunMobile.toGame);

        // A goods id missing from the price table is still sent, with a price of "0.0".
        FunRunMobile.PlatFormPay("unknown", "5");
        assertEquals("0.0", new JSONObject(center.data).getString("price"));
    }

    @Test
    public void payResultsShowTheirToastsAndOnlySuccessTellsTheGame() {
        String[] toasts = {"支付成功!", "操作过于频繁，请稍后再试!", "正在查询漏单情况，请稍后再试!"};
        // The loop checks codes 0, -1 and -2, and toasts[-code] maps each code to index 0, 1 and
        // 2. A new recorder and launch on each pass reset both the shared instance and toGame.
        for (int code = 0; code >= -2; code--) {
            new RecordingLPayCenter(code);
            launch();
            FunRunMobile.PlatFormPay("lajoin000123", "2");
            assertEquals(toasts[-code], ShadowToast.getTextOfLatestToast());
            assertEquals(code == 0 ? List.of("PaySucessCallBack(Sucess)") : List.of(), ShadowFunRunMobile.toGame);
        }
    }
}
