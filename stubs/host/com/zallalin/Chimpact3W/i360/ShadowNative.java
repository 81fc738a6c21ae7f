/*
 * Stand-in for the native game engine, libchimpact, which the APK would bundle:
 * a Robolectric shadow of Native (registered in robolectric.properties). A game
 * engine is not rebuilt here: each native method is recorded, with its arguments,
 * in the order of the calls, and ML answers frameAnswer (1: the loop goes on).
 */
package com.zallalin.Chimpact3W.i360;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(Native.class)
public class ShadowNative {
    public static final List<String> calls = new CopyOnWriteArrayList<String>();
    public static volatile int frameAnswer = 1;

    private static void record(String name, Object... args) {
        String call = name + Arrays.toString(args).replace('[', '(').replace(']', ')');
        calls.add(call);
    }

    /** The calls of the given name, in order. */
    public static List<String> calls(String name) {
        List<String> found = new ArrayList<String>();
        for (String call : calls) {
            if (call.startsWith(name + "(")) {
                found.add(call);
            }
        }
        return found;
    }

    @Implementation
    protected static int ML() {
        record("ML");
        return frameAnswer;
    }

    @Implementation
    protected static void MI() {
        record("MI");
    }

    @Implementation
    protected static void RS(int w, int h) {
        record("RS", w, h);
    }

    @Implementation
    protected static void TS(int pointerID, float x, float y) {
        record("TS", pointerID, x, y);
    }

    @Implementation
    protected static void TM(int pointerID, float x, float y) {
        record("TM", pointerID, x, y);
    }

    @Implementation
    protected static void TE(int pointerID, float x, float y) {
        record("TE", pointerID, x, y);
    }

    @Implementation
    protected static void BP() {
        record("BP");
    }

    @Implementation
    protected static void AU(boolean aIsActive) {
        record("AU", aIsActive);
    }

    @Implementation
    protected static void MP() {
        record("MP");
    }

    @Implementation
    protected static void OP() {
        record("OP");
    }

    @Implementation
    protected static void OR() {
        record("OR");
    }

    @Implementation
    protected static void QA() {
        record("QA");
    }

    @Implementation
    protected static void SMS(int simType, int buyGenuineState) {
        record("SMS", simType, buyGenuineState);
    }

    @Implementation
    protected static void BT(String sourceDir, String filesDir, int version) {
        record("BT", sourceDir, filesDir, version);
    }

    @Implementation
    protected static void SOB(int gameState) {
        record("SOB", gameState);
    }

    @Implementation
    protected static void ADD(int result) {
        record("ADD", result);
    }
}
