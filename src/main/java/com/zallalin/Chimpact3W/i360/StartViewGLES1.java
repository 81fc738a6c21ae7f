/*
 * Forwards touches on the GL surface to native code. Each call passes a pointer id and
 * coordinates: TS on a press, TM for every active pointer on a move, and TE on a release.
 */
package com.zallalin.Chimpact3W.i360;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class StartViewGLES1 extends GLSurfaceView {
    public StartViewGLES1(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Masking strips the pointer-index bits, so a first-finger event and an extra-finger event
        // land in different cases.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Native.TS(event.getPointerId(0), event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                Native.TE(event.getPointerId(0), event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    Native.TM(event.getPointerId(i), event.getX(i), event.getY(i));
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Shifting the raw action gives the index of the pointer that changed; for
                // example, 0x0105 masks to POINTER_DOWN with index 1.
                Native.TS(event.getPointerId(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                        event.getX(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                        event.getY(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                break;
            case MotionEvent.ACTION_POINTER_UP:
                Native.TE(event.getPointerId(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                        event.getX(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                        event.getY(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                break;
        }
        // Returning true for every event, including those no case matches, keeps the rest of the
        // gesture coming to this view.
        return true;
    }
}
