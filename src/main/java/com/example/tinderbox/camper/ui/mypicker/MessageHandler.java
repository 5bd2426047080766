/*
 * Maps the message codes posted by the timer tasks to LoopView actions on the handler's thread.
 * Code 1000 redraws, 2000 settles the scroll, and 3000 reports the selection.
 */
package com.example.tinderbox.camper.ui.mypicker;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {

    final LoopView loopView;

    MessageHandler(LoopView loopview) {
        this.loopView = loopview;
    }

    public final void handleMessage(Message message) {
        if (message.what == 1000) {
            this.loopView.invalidate();
        }
        if (message.what == 2000) {
            LoopView.settle(this.loopView);
        } else if (message.what == 3000) {
            this.loopView.reportSelection();
        }
        super.handleMessage(message);
    }
}
