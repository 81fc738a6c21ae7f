package com.zallalin.Chimpact3W.i360;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** Starts the game as the phone would, with the game-server stand-in at state 2 and one good code. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    static final String GOOD_CODE = "猴子 2014";
    static final Class<?>[] BILLING = {mm.sms.purchasesdk.SMSPurchase.class,
            com.unicom.dcLoader.Utils.class, cn.egame.terminal.paysdk.EgamePay.class};
    GameServer server;

    @Before
    public void startServer() throws Exception {
        ShadowNative.calls.clear();
        server = new GameServer(2, GOOD_CODE);
        server.pointSettingsHere();
    }

    @After
    public void stopServer() {
        server.stop();
        for (Class<?> sdk : BILLING) {
            setPaid(sdk, false);
        }
    }

    /** Launches StartActivity with that SIM operator and waits until the game state reached the engine. */
    ActivityController<StartActivity> launch(String operator) {
        ShadowNative.calls.clear();
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class);
        TelephonyManager phone = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimOperator(operator);
        controller.setup();
        await(() -> !ShadowNative.calls("SOB").isEmpty());
        return controller;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The engine asks for an item, and the main looper runs the request. */
    static void buy(int item) {
        Native.BUY(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tests' switch of a billing stand-in to paid. */
    static void setPaid(Class<?> sdk, boolean paid) {
        ReflectionHelpers.setStaticField(sdk, "paid", paid);
    }
}
