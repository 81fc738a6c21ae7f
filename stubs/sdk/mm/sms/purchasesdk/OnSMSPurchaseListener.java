/*
 * Stand-in for China Mobile MM's SMS billing SDK, which the APK would bundle:
 * the listener that SMSPurchase answers. See SMSPurchase.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
    void onInitFinish(int code);

    void onBillingFinish(int code, HashMap tradeInfo);
}
