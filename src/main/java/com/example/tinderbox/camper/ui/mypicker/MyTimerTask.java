/*
 * Scrolls the LoopView to targetPosition at a fixed (1000*10)/1000 = 10 units per tick and tracks
 * the remaining distance. Each tick posts 1000 to redraw. Once less than 1 unit remains, it
 * cancels the timer and posts 2000 to settle.
 */
package com.example.tinderbox.camper.ui.mypicker;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask {

    float distance;
    float velocity;
    final Timer timer;
    final int targetPosition;
    final LoopView loopView;

    MyTimerTask(LoopView loopview, int targetPosition, Timer timer) {
        this.loopView = loopview;
        this.targetPosition = targetPosition;
        this.timer = timer;
        this.distance = 2.147484E+009F;
        this.velocity = 0.0F;
    }

    public final void run() {
        // The sentinel marks the first run, when distance is set to (target minus the current
        // selection) rows of lineSpacingMultiplier*textHeight.
        if (this.distance == 2.147484E+009F) {
            this.distance = (this.targetPosition - LoopView.getSelectItem(this.loopView)) * this.loopView.lineSpacingMultiplier * this.loopView.textHeight;
            // Velocity takes the opposite sign to distance. Subtracting step from totalScrollY
            // then moves toward the target while distance shrinks toward 0.
            if (this.targetPosition > LoopView.getSelectItem(this.loopView)) {
                this.velocity = -1000F;
            } else {
                this.velocity = 1000F;
            }
        }
        if (Math.abs(this.distance) < 1.0F) {
            this.timer.cancel();
            this.loopView.handler.sendEmptyMessage(2000);
            return;
        }
        int step = (int) ((this.velocity * 10F) / 1000F);
        // The last step is cut to what remains. For example, distance 4 with step -10 becomes step
        // -4, and distance 4 + -4 = 0 then ends the scroll on the next tick.
        if (Math.abs(this.distance) < Math.abs(step))
            step = (int) (-this.distance);
        this.loopView.totalScrollY -= step;
        this.distance = step + this.distance;
        this.loopView.handler.sendEmptyMessage(1000);
    }
}
