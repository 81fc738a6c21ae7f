/*
 * Stand-in for China Telecom's SMS billing SDK, which the APK would bundle.
 * A billing service is not rebuilt here: this one sends no SMS, charges nothing
 * and answers every payment unpaid. Only tests switch "paid" on, by reflection.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

public class EgamePay {
    public static final int UNPAID = -1;

    private static boolean paid = false;

    public static void pay(Activity activity, String paycode, EgamePayListener listener) {
        if (paid) {
            listener.paySuccess(paycode);
        } else {
            listener.payFailed(paycode, UNPAID);
        }
    }
}
