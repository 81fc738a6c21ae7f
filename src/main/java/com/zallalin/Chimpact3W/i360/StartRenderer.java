/*
 * Drives the native game from the GL thread: it calls MI when the surface is created, RS with each
 * new size, and ML once per frame, killing the process when ML returns 0.
 */
package com.zallalin.Chimpact3W.i360;

import android.opengl.GLSurfaceView;
import android.os.Process;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class StartRenderer implements GLSurfaceView.Renderer {
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Native.MI();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Native.RS(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (Native.ML() == 0) {
            Process.killProcess(Process.myPid());
        }
    }
}
