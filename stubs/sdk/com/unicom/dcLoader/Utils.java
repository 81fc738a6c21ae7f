/*
 * Stand-in for China Unicom's SMS billing SDK, which the APK would bundle.
 * A billing service is not rebuilt here: this one sends no SMS, charges nothing
 * and answers every payment unpaid. Only tests switch "paid" on, by reflection.
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
    public static final int PAID = 1;
    public static final int UNPAID = 2;

    public interface UnicomPayListener {
        void onResult(String paycode, int code, String text);
    }

    private static final Utils INSTANCE = new Utils();
    private static boolean paid = false;

    public static Utils getInstances() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String cpCode, String cpId, String company,
            String phone, String game, String uid, UnicomPayListener listener) {
    }

    public void setBaseInfo(Context context, boolean first, boolean second, String extra) {
    }

    public void pay(Context context, String paycode, String vacCode, String propName, String price,
            String orderId, UnicomPayListener listener) {
        if (paid) {
            listener.onResult(paycode, PAID, propName + "（" + price + "元）支付成功");
        } else {
            listener.onResult(paycode, UNPAID, propName + " 未付费");
        }
    }
}
