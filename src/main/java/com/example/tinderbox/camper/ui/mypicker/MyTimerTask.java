package com.example.tinderbox.camper.ui.mypicker;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Scrolls toward targetPosition in steps of 10 units per tick and stops when it arrives.
 */
final class MyTimerTask extends TimerTask {

    float distance;
    float velocity;
    final Timer timer;
    final int targetPosition;
    final LoopView loopView;

    MyTimerTask(LoopView loopview, int i , Timer timer) {
            super();
            this.loopView = loopview;
            this.targetPosition = i;
            this.timer = timer;
            // Marker for "distance not computed yet"; the first run fills it in from the current
            // selection.
            this.distance = 2.147484E+009F;
            this.velocity = 0.0F;
            return;
        }

    public final void run() {
            float f = 1000F;
            if (this.distance == 2.147484E+009F) {
                this.distance = (float) (this.targetPosition - LoopView.getSelectItem(this.loopView)) * this.loopView.l * (this.loopView.h);
                // Velocity takes the opposite sign to distance. Subtracting i from totalScrollY
                // then moves toward the target while distance shrinks toward 0.
                if (this.targetPosition > LoopView.getSelectItem(this.loopView)) {
                    this.velocity = -f;
                } else {
                    this.velocity = f;
                }
            }
            // Stops once less than one unit remains.
            if (Math.abs(this.distance) < 1.0F) {
                this.timer.cancel();
                this.loopView.handler.sendEmptyMessage(2000);
                return;
            }
            int i = (int) ((this.velocity * 10F) / f);
            // The last step is cut to what remains so it can't overshoot: distance 4 with step -10
            // becomes step -4, leaving 0.
            if (Math.abs(this.distance) < (float) Math.abs(i))
                i = (int) (-this.distance);
            LoopView loopview = this.loopView;
            loopview.totalScrollY -= i;
            this.distance = i + this.distance;
            this.loopView.handler.sendEmptyMessage(1000);
            return;
        }
}
