package com.zallalin.Chimpact3W.i360;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class StartViewGLES1 extends GLSurfaceView {
    public StartViewGLES1(Context context) {
        super(context);
    }

    @Override // android.opengl.GLSurfaceView, android.view.SurfaceView, android.view.View
    public boolean onTouchEvent(MotionEvent middleEvent) {
        int action = middleEvent.getAction();
        switch (action & 255) {
            case 0:
                Native.TS(middleEvent.getPointerId(0), middleEvent.getX(), middleEvent.getY());
                break;
            case 1:
                Native.TE(middleEvent.getPointerId(0), middleEvent.getX(), middleEvent.getY());
                break;
            case 2:
                for (int i = 0; i < middleEvent.getPointerCount(); i++) {
                    Native.TM(middleEvent.getPointerId(i), middleEvent.getX(i), middleEvent.getY(i));
                }
                break;
            case 5:
                Native.TS(middleEvent.getPointerId(action >> 8), middleEvent.getX(action >> 8), middleEvent.getY(action >> 8));
                break;
            case 6:
                Native.TE(middleEvent.getPointerId(action >> 8), middleEvent.getX(action >> 8), middleEvent.getY(action >> 8));
                break;
        }
        return true;
    }
}
