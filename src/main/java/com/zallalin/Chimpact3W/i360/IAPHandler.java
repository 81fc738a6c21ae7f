/*
 * Handles messages on its looper: a message whose what equals INIT_FINISH closes StartActivity's
 * progress dialog and prints the message object, and any other message is ignored.
 */
package com.zallalin.Chimpact3W.i360;

import android.os.Handler;
import android.os.Message;

// 接收MM计费初始化结果
public class IAPHandler extends Handler {
    public static final int INIT_FINISH = 10000;
    private StartActivity context;

    public IAPHandler(StartActivity context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == INIT_FINISH) {
            context.dismissProgressDialog();
            System.out.println(msg.obj);
        }
    }
}
