/*
 * Stand-in for the stats SDK, which the APK would bundle. A stats service is not
 * rebuilt here: each call writes what it was given to the log, tag QHStatDo.
 */
package com.qihoo.stat;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class QHStatDo {
    private static final String TAG = "QHStatDo";

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void buy(String item, int count, int price) {
        Log.i(TAG, "buy " + item + " count " + count + " price " + price);
    }

    public static void event(String name, HashMap<String, String> values) {
        Log.i(TAG, "event " + name + " " + values);
    }
}
