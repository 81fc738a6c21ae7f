/*
 * Drives the game's Android side the way the system would and checks the engine calls each step
 * produces. The renderer callbacks give MI, RS and ML, and the process ends when ML returns 0.
 * Touches arrive as TS, TM and TE per pointer id. Lifecycle, focus and keys give AU, OP, OR, MP
 * and BP. The two volumes persist across launches, IE opens a browser intent, and SPROP and SAVE
 * produce stats logs.
 */
package com.zallalin.Chimpact3W.i360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

public class EngineTest extends GameTest {
    @Test
    public void rendererDrivesEngineAndEndsProcessWhenLoopStops() {
        StartActivity game = launch("").get();
        // The renderer comes from the private field m_renderer by reflection, and its callbacks
        // are called directly on the test thread with null GL arguments.
        StartRenderer renderer = ReflectionHelpers.getField(game, "m_renderer");
        // Clears the BT, SMS and SOB calls left by launch, so the list holds only the renderer's
        // calls.
        ShadowNative.calls.clear();
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 800, 480);
        renderer.onDrawFrame(null);
        assertEquals(Arrays.asList("MI()", "RS(800, 480)", "ML()"), ShadowNative.calls);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // frameAnswer 0 makes ML report that the loop has stopped. The finally block puts back 1
        // even if onDrawFrame throws, because the field is static and shared with later tests.
        ShadowNative.frameAnswer = 0;
        try {
            renderer.onDrawFrame(null);
        } finally {
            ShadowNative.frameAnswer = 1;
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void touchesReachEngineWithPointerIds() {
        StartActivity game = launch("").get();
        // The first child of the content frame is the game's GL view, the one that turns touches
        // into engine calls.
        View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        ShadowNative.calls.clear();
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        // The pointer index sits in the action bits above ACTION_POINTER_INDEX_SHIFT, so second
        // marks index 1 and third marks index 2.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, third = 2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        view.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | second, 0, 10, 20, 1, 300, 200));
        // A move reports every pointer present, giving TM for id 0 and then id 1.
        view.onTouchEvent(fingers(MotionEvent.ACTION_MOVE, 0, 11, 21, 1, 300, 200));
        view.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | third, 0, 11, 21, 1, 300, 200, 2, 50, 60));
        view.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | second, 0, 11, 21, 1, 300, 200, 2, 50, 60));
        // With only ids 0 and 2 left, index 1 is id 2, so the expected TE(2, 50.0, 60.0) shows the
        // engine gets pointer ids, not indices.
        view.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | second, 0, 11, 21, 2, 50, 60));
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 12, 22, 0));
        assertEquals(Arrays.asList("TS(0, 10.0, 20.0)", "TS(1, 300.0, 200.0)", "TM(0, 11.0, 21.0)", "TM(1, 300.0, 200.0)",
                "TS(2, 50.0, 60.0)", "TE(1, 300.0, 200.0)", "TE(2, 50.0, 60.0)", "TE(0, 12.0, 22.0)"), ShadowNative.calls);
    }

    /** A touch event of several fingers, given as pointer id, x and y each. */
    private static MotionEvent fingers(int action, float... idXY) {
        // Each finger takes three numbers, so 9 numbers give 3 pointers, and a trailing incomplete
        // group is dropped.
        int count = idXY.length / 3;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = (int) idXY[3 * i];
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = idXY[3 * i + 1];
            at[i].y = idXY[3 * i + 2];
        }
        // The arguments after the coordinates are meta state 0, button state 0, x and y precision
        // 1, device id 0, edge flags 0, source 0 and flags 0.
        return MotionEvent.obtain(0, 10, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pauseResumeFocusAndKeys() {
        ActivityController<StartActivity> controller = launch("");
        StartActivity game = controller.get();
        ShadowNative.calls.clear();
        controller.pause();
        controller.resume();
        game.onWindowFocusChanged(true);
        game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        game.onBackPressed();
        // Pause gives AU(false) then OP, and resume gives AU(true) then OR. Gaining focus repeats
        // AU(true), the menu key gives MP and back gives BP.
        assertEquals(Arrays.asList("AU(false)", "OP()", "AU(true)", "OR()", "AU(true)", "MP()", "BP()"), ShadowNative.calls);
    }

    @Test
    public void volumesAreKeptAcrossLaunches() {
        launch("");
        // A first launch reads 1.0 for both volumes.
        assertEquals(1.0f, Native.LMV(), 0f);
        assertEquals(1.0f, Native.LEV(), 0f);
        Native.SMV(0.3f);
        Native.SEV(0.6f);
        // A new activity reads back the values set before, so they are stored outside the
        // activity.
        launch("");
        assertEquals(0.3f, Native.LMV(), 0f);
        assertEquals(0.6f, Native.LEV(), 0f);
    }

    @Test
    public void webPageOpensInNewTask() {
        StartActivity game = launch("").get();
        Native.IE("http://www.example.com/chimpact");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://www.example.com/chimpact"), intent.getData());
        // assertEquals on the whole flags value means NEW_TASK is the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void statsLogItemBuysAndGameInfo() {
        launch("");
        ShadowLog.clear();
        Native.SPROP(1);
        Native.SAVE(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("QHStatDo");
        // SPROP(1) maps to a buy of 水晶之眼 with count 1 and price 20000.
        assertEquals("buy 水晶之眼 count 1 price 20000", logs.get(0).msg);
        String event = logs.get(1).msg;
        assertTrue(event, event.startsWith("event gameInfo {"));
        String[] values = {"UnlockedClassic=Unlock:1", "GemsCollected=Gems:2", "NumUnlockedChallenge=Unlock:3",
                "MedalsCollected=Medals:4", "Current=Current:5", "IAP_ITEM_HILITE_GEMS=num:6", "IAP_ITEM_SHIELD=num:7",
                "IAP_ITEM_GREEN_FINGERS=num:8", "IAP_ITEM_IRON_SKULL=num:9", "IAP_ITEM_LAUNCH_PREVIEW=num:10",
                "IAP_ITEM_CLOCK_EXTEND=num:11", "IAP_ITEM_BUG_REPELLENT=num:12", "IAP_ITEM_BANANA_MAGNET=num:13"};
        // The event map prints in no fixed order, so each key and value pair is checked with
        // contains, and the 13 SAVE arguments must appear in order as the values.
        for (String value : values) {
            assertTrue(value, event.contains(value));
        }
    }
}
