/*
 * Receives the SMS purchase SDK's callbacks: the init result goes to the IAPHandler as an
 * INIT_FINISH message, and a billing result grants items through reward() or fail(). Both read
 * StartActivity.buyIndex, so the caller must set it before billing starts. After each billing
 * callback, buyIndex is reset to 0 and the activity's progress dialog is dismissed.
 */
package com.zallalin.Chimpact3W.i360;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class IAPListener implements OnSMSPurchaseListener {
    private final String TAG = "IAPListener";
    private IAPHandler iapHandler;
    private StartActivity context;

    public IAPListener(Context context, IAPHandler handler) {
        // The cast throws ClassCastException if the Context is not a StartActivity.
        this.context = (StartActivity)context;
        iapHandler = handler;
    }

    @Override
    public void onInitFinish(int code) {
        Log.d(TAG, "Init finish, status code = " + code);
        String result = "初始化结果：" + SMSPurchase.getReason(code);

        // The result text rides in message.obj and is handled on the handler's own thread.
        Message message = iapHandler.obtainMessage (IAPHandler.INIT_FINISH);
        message.obj = result;
        message.sendToTarget ();
    }

    @Override
    public void onBillingFinish(int code, HashMap tradeInfo) {
        Log.d(TAG, "billing finish, status code = " + code);
        String result = "订购结果：订购成功";
        iapHandler.obtainMessage (10001);
        // Only code 1001 counts as success; any other code logs the SDK's reason and calls fail().
        if (1001 == code ) {
            // 成功订购的支付代码及交易流水号
            if (null != tradeInfo) {
                String paycode = (String) tradeInfo.get("Paycode");
                // Blank values are left out, so a Paycode of "  " adds nothing to the result text.
                if (null != paycode && paycode.trim().length() != 0) {
                    result += ",Paycode:" + paycode;
                }
                String tradeid = (String) tradeInfo.get("TradeID");
                if (null != tradeid && tradeid.trim().length() != 0) {
                    result += ",tradeid:" + tradeid;
                }
                reward();
            }
        } else {
            result = "订购结果：" +  SMSPurchase.getReason(code);
            fail();
        }
        // The reset runs after reward() or fail() has read the index, so the next purchase starts
        // from 0.
        StartActivity.buyIndex = 0;
        context.dismissProgressDialog();
        System.out.println(result);
    }

    // 按购买项发放奖励
    static void reward() {
        // Indices 1 to 10 pass buyIndex*10 (for example, 4 gives ADD(40)). Indices 20, 21 and 22
        // pass 70, 51 and 61. Any other index grants nothing.
        if (StartActivity.buyIndex==1) {
            Native.ADD(10);
            // The state is set before saveBuyGenuine() so that the stored value is 100.
            StartActivity.BuyGenuineState = 100;
            StartActivity.saveBuyGenuine();
        }else if (StartActivity.buyIndex==2) {
            Native.ADD(20);
        }else if (StartActivity.buyIndex==3) {
            Native.ADD(30);
        }else if (StartActivity.buyIndex==4) {
            Native.ADD(40);
        }else if (StartActivity.buyIndex==5) {
            Native.ADD(50);
        }else if (StartActivity.buyIndex==6) {
            Native.ADD(60);
        }else if (StartActivity.buyIndex==7) {
            Native.ADD(70);
        }else if (StartActivity.buyIndex==8) {
            Native.ADD(80);
        }else if (StartActivity.buyIndex==9) {
            Native.ADD(90);
        }else if (StartActivity.buyIndex==10) {
            Native.ADD(100);
            StartActivity.BuyGenuineState = 100;
            StartActivity.saveBuyGenuine();
        }
        else if (StartActivity.buyIndex==20 ) {
            Native.ADD(70);
        }else if (StartActivity.buyIndex==21 ) {
            Native.ADD(51);
        }else if (StartActivity.buyIndex==22 ) {
            Native.ADD(61);
        }
    }

    // 购买失败的回馈
    static void fail() {
        // Every failure makes exactly one ADD call: 180, 190 or 170 for indices 3, 4 and 20, and 0
        // otherwise.
        if (StartActivity.buyIndex==3) {
            Native.ADD(180);
        }else if (StartActivity.buyIndex==4) {
            Native.ADD(190);
        }
        else if (StartActivity.buyIndex==20 ) {
            Native.ADD(170);
        } else {
            Native.ADD(0);
        }
    }
}
