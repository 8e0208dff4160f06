/*
 * Handler tied to the app that passes each message to Handler's default handleMessage and adds no
 * handling of its own.
 */
package com.misaza.modernwar.app;

import android.os.Handler;
import android.os.Message;

final class AppHandler extends Handler {
    final AppBase appBase;
    AppHandler(AppBase appbase) {
        super();
        appBase = appbase;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
