/*
 * The start: runs the game under Robolectric, the Android host here, doing the
 * phone's part and no more. It starts the game-server stand-in on 127.0.0.1,
 * points the server settings at it, launches StartActivity, waits (at most ten
 * seconds) until the game state has reached the engine, and prints the view on
 * screen, the carrier picked and the calls the engine stand-in got.
 * Run: mvn -q test -Dtest=Launch
 */
package com.zallalin.Chimpact3W.i360;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    private static final String[] CARRIERS = {"", "China Mobile", "China Mobile MM", "China Unicom", "China Telecom", "none"};

    @Test
    public void start() throws Exception {
        GameServer server = new GameServer(1);
        server.pointSettingsHere();
        try {
            StartActivity game = Robolectric.buildActivity(StartActivity.class).setup().get();
            long end = System.currentTimeMillis() + 10000;
            while (ShadowNative.calls("SOB").isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            ViewGroup content = game.findViewById(android.R.id.content);
            System.out.println("view on screen: " + content.getChildAt(0).getClass().getSimpleName());
            System.out.println("carrier: " + StartActivity.simType + " (" + CARRIERS[StartActivity.simType] + ")");
            System.out.println("engine calls: " + ShadowNative.calls);
        } finally {
            server.stop();
        }
    }
}
