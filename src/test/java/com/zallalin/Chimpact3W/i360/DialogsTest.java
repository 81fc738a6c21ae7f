/*
 * Checks the dialogs the game opens for the engine, pressing their buttons and reading the results
 * back from the recorded engine calls and toasts. The exit dialog quits only on confirm. Item 11
 * offers use or close. Items 12, 13 and 15 show lock notices. Item 17 redeems an activation code
 * against the server that GameTest starts with GOOD_CODE.
 */
package com.zallalin.Chimpact3W.i360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class DialogsTest extends GameTest {
    private static AlertDialog shown() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * A button click hands its listener and the dismissal to the main looper, so the looper is
     * idled before anything is asserted.
     */
    private static void press(int button) {
        shown().getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void exitAsksAndQuitsOnlyOnConfirm() {
        StartActivity game = launch("").get();
        // OUT is called as the engine would call it, and the exit dialog exists only once the main
        // looper has run.
        Native.OUT();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("确认退出游戏？", shadowOf(shown()).getMessage().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling sends no QA call and leaves the activity running, so a second OUT can open
        // the dialog again.
        assertTrue(ShadowNative.calls("QA").isEmpty());
        assertFalse(game.isFinishing());

        Native.OUT();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("QA()"), ShadowNative.calls("QA"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void timeExtensionUseOrClose() {
        launch("");
        buy(11);
        assertEquals("使用", shown().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        buy(11);
        press(DialogInterface.BUTTON_NEGATIVE);
        // Using the item reports ADD(110), and closing its dialog reports ADD(120).
        assertEquals(Arrays.asList("ADD(110)", "ADD(120)"), ShadowNative.calls("ADD"));
    }

    @Test
    public void lockedModesShowTheirNotice() {
        launch("");
        String[] notices = {"需要在宝石任务模式下获取30颗宝石后开锁，香蕉奖励多多！",
                "需要在宝石任务模式下获取60颗宝石后开锁，香蕉奖励多多！", "需要在宝石任务模式下第五关以后开启此功能！"};
        int[] items = {12, 13, 15};
        for (int i = 0; i < items.length; i++) {
            buy(items[i]);
            assertEquals(notices[i], shadowOf(shown()).getMessage().toString());
        }
        // Each locked notice also sends ADD(0) to the engine, three calls in all.
        assertEquals(Collections.nCopies(3, "ADD(0)"), ShadowNative.calls("ADD"));
    }

    /**
     * Resets the toast record, opens the code dialog through item 17, types the code into the
     * dialog's EditText and confirms. The result arrives later, so await keeps running the main
     * looper for up to ten seconds until a toast shows.
     */
    private static String redeem(String code) {
        ShadowToast.reset();
        buy(17);
        ((EditText) shadowOf(shown()).getView()).setText(code);
        press(DialogInterface.BUTTON_POSITIVE);
        await(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void activationCodeIsRedeemedOnce() {
        launch("");
        // The server accepts a code only once, so the second try with GOOD_CODE fails like an
        // unknown or empty code, and ADD(160) is counted exactly once.
        assertEquals("兑换成功！", redeem(GOOD_CODE));
        assertTrue(ShadowNative.calls.contains("ADD(160)"));
        assertEquals("兑换失败！", redeem(GOOD_CODE));
        assertEquals("兑换失败！", redeem("unknown"));
        assertEquals("兑换失败！", redeem(""));
        assertEquals(1, Collections.frequency(ShadowNative.calls, "ADD(160)"));
    }
}
