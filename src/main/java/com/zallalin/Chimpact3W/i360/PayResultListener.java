/*
 * Maps a Unicom payment answer onto IAPListener: code PAID rewards, and every other code fails. In
 * both cases buyIndex goes back to 0 and the answer is printed.
 */
package com.zallalin.Chimpact3W.i360;

import com.unicom.dcLoader.Utils;

// 联通支付结果
public class PayResultListener implements Utils.UnicomPayListener {
    @Override
    public void onResult(String paycode, int code, String text) {
        if (code == Utils.PAID) {
            IAPListener.reward();
        } else {
            IAPListener.fail();
        }
        StartActivity.buyIndex = 0;
        System.out.println("联通支付结果：" + paycode + " " + text);
    }
}
