/*
 * Stand-in for China Mobile MM's SMS billing SDK, which the APK would bundle.
 * A billing service is not rebuilt here: this one sends no SMS, charges nothing
 * and answers every order unpaid. Only tests switch "paid" on, by reflection.
 */
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class SMSPurchase {
    public static final int INIT_OK = 100;
    public static final int INIT_NO_APP_INFO = 101;
    public static final int PAID = 1001;
    public static final int UNPAID = 1002;

    private static final SMSPurchase INSTANCE = new SMSPurchase();
    private static boolean paid = false;

    private String appId;
    private int trades;

    public static SMSPurchase getInstance() {
        return INSTANCE;
    }

    public void setAppInfo(String appId, String appKey) {
        this.appId = appId;
    }

    public void smsInit(Context context, OnSMSPurchaseListener listener) {
        listener.onInitFinish(appId == null ? INIT_NO_APP_INFO : INIT_OK);
    }

    public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("Paycode", paycode);
        if (paid) {
            result.put("TradeID", appId + "-" + (++trades));
        }
        listener.onBillingFinish(paid ? PAID : UNPAID, result);
    }

    public static String getReason(int code) {
        switch (code) {
            case INIT_OK: return "初始化成功";
            case INIT_NO_APP_INFO: return "未设置应用信息";
            case PAID: return "订购成功";
            case UNPAID: return "未付费";
            default: return "未知结果 " + code;
        }
    }
}
