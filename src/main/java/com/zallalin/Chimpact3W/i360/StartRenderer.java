package com.zallalin.Chimpact3W.i360;

import android.opengl.GLSurfaceView;
import android.os.Process;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class StartRenderer implements GLSurfaceView.Renderer {
    StartRenderer() {
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Native.MI();
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Native.RS(width, height);
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public void onDrawFrame(GL10 gl) {
        int result = Native.ML();
        if (result == 0) {
            Process.killProcess(Process.myPid());
        }
    }
}
