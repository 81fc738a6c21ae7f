/*
 * Same view as StartViewGLES1, but it asks EGL for an OpenGL ES 2 context.
 */
package com.zallalin.Chimpact3W.i360;

import android.content.Context;

class StartViewGLES2 extends StartViewGLES1 {
    public StartViewGLES2(Context context) {
        super(context);
        setEGLContextClientVersion(2);
    }
}
