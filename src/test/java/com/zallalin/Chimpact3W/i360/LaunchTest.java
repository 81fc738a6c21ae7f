/*
 * Launches with an empty SIM operator and checks the startup. The content view must be
 * StartViewGLES2, and BT must end with the files directory and 1. The engine must get SMS(2, 0)
 * and SOB(2), since GameTest starts the server at state 2. The MM wait dialog must be closed, and
 * the stats init must be logged with the package name.
 */
package com.zallalin.Chimpact3W.i360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class LaunchTest extends GameTest {
    @Test
    public void launchWithoutSimStartsGles2ViewMmBillingStatsAndGameState() {
        StartActivity game = launch("").get();

        ViewGroup content = game.findViewById(android.R.id.content);
        assertEquals(StartViewGLES2.class, content.getChildAt(0).getClass());
        // Only the end of BT's argument list is matched; its first argument is not checked.
        String bt = ShadowNative.calls("BT").get(0);
        assertTrue(bt, bt.endsWith(", " + game.getFilesDir().getAbsolutePath() + ", 1)"));
        assertEquals(Arrays.asList("SMS(2, 0)"), ShadowNative.calls("SMS"));
        assertEquals(Arrays.asList("SOB(2)"), ShadowNative.calls("SOB"));
        // the MM wait dialog is taken down once IAPHandler gets the init answer
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(wait.isShowing());
        assertEquals("init com.zallalin.Chimpact3W.i360", ShadowLog.getLogsForTag("QHStatDo").get(0).msg);
    }
}
