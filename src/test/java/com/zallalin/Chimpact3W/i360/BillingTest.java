/*
 * Checks what the engine receives through ADD when each SIM operator code buys items while its
 * billing class first answers unpaid and then paid. It also checks that buyIndex returns to 0
 * after each answer. A genuine-copy purchase must raise BuyGenuineState to 100, write gameDataFile
 * and send that state to the engine again through SMS on the next launch.
 */
package com.zallalin.Chimpact3W.i360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class BillingTest extends GameTest {
    @Test
    public void mmPurchaseUnpaidFailsPaidRewards() {
        // Operator 46000 picks MM billing, which shows as SIM type 2 in the SMS calls of the
        // genuine-copy test below.
        launch("46000");
        buy(3);
        assertEquals(Arrays.asList("ADD(180)"), ShadowNative.calls("ADD"));
        assertEquals(0, StartActivity.buyIndex);

        // setPaid flips the static paid flag of the billing class, and GameTest turns every flag
        // off again after each test so it cannot carry into the next.
        setPaid(mm.sms.purchasesdk.SMSPurchase.class, true);
        buy(20);
        assertEquals(Arrays.asList("ADD(180)", "ADD(70)"), ShadowNative.calls("ADD"));
        assertEquals(0, StartActivity.buyIndex);
    }

    @Test
    public void unicomPurchaseUnpaidFailsPaidRewards() {
        launch("46001");
        buy(3);
        buy(20);
        assertEquals(Arrays.asList("ADD(180)", "ADD(170)"), ShadowNative.calls("ADD"));

        setPaid(com.unicom.dcLoader.Utils.class, true);
        buy(21);
        // get(2) is the third ADD call, the one from the paid purchase; the two unpaid results
        // before it were already asserted above.
        assertEquals("ADD(51)", ShadowNative.calls("ADD").get(2));
        assertEquals(0, StartActivity.buyIndex);
    }

    @Test
    public void telecomPurchaseUnpaidFailsPaidRewards() {
        launch("46003");
        buy(3);
        buy(20);
        assertEquals(Arrays.asList("ADD(0)", "ADD(170)"), ShadowNative.calls("ADD"));

        setPaid(cn.egame.terminal.paysdk.EgamePay.class, true);
        buy(22);
        assertEquals("ADD(61)", ShadowNative.calls("ADD").get(2));
        assertEquals(0, StartActivity.buyIndex);
    }

    @Test
    public void genuinePurchaseIsSavedAndReadAtNextLaunch() {
        launch("46000");
        buy(1);
        assertEquals(0, StartActivity.BuyGenuineState);
        // SMS(2, 0) is the call made at launch, and the unpaid purchase adds no SMS call of its
        // own.
        assertEquals(Arrays.asList("SMS(2, 0)"), ShadowNative.calls("SMS"));

        setPaid(mm.sms.purchasesdk.SMSPurchase.class, true);
        buy(1);
        assertEquals(100, StartActivity.BuyGenuineState);
        assertEquals(Arrays.asList("SMS(2, 0)", "SMS(2, 100)"), ShadowNative.calls("SMS"));
        assertTrue(StartActivity.gameDataFile.exists());

        // launch clears the recorded calls first, so the single SMS call left comes from the new
        // launch, with the state read back from the saved file.
        launch("46000");
        assertEquals(Arrays.asList("SMS(2, 100)"), ShadowNative.calls("SMS"));
    }

    @Test
    public void telecomGenuinePurchaseIsSaved() {
        launch("46003");
        setPaid(cn.egame.terminal.paysdk.EgamePay.class, true);
        buy(14);
        assertEquals(Arrays.asList("ADD(100)"), ShadowNative.calls("ADD"));
        // The paid item 14 under operator 46003 is a genuine-copy purchase: after the launch's
        // SMS(4, 0), the engine gets ADD(100) and the new state SMS(4, 100).
        assertEquals(Arrays.asList("SMS(4, 0)", "SMS(4, 100)"), ShadowNative.calls("SMS"));

        launch("46003");
        assertEquals(Arrays.asList("SMS(4, 100)"), ShadowNative.calls("SMS"));
    }
}
