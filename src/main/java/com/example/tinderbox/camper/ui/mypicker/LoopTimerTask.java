/*
 * Runs a fling on the LoopView one timer tick at a time. It turns a starting velocity into
 * per-tick changes of totalScrollY and slows by 20 each tick. Each moving tick posts message 1000
 * so MessageHandler redraws the view. Once speed is 20 or less it cancels the timer and posts
 * 2000, which MessageHandler routes to LoopView.settle.
 */
package com.example.tinderbox.camper.ui.mypicker;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask {

    float velocity;
    final Timer timer;
    final float initialVelocity;
    final LoopView loopView;

    LoopTimerTask(LoopView loopview, float initialVelocity, Timer timer) {
        this.loopView = loopview;
        this.initialVelocity = initialVelocity;
        this.timer = timer;
        // This sentinel marks velocity as not yet set, so the first run replaces it with the
        // clamped initial velocity.
        this.velocity = 2.147484E+009F;
    }

    public final void run() {
        if (this.velocity == 2.147484E+009F) {
            // Initial speed is clamped to ±2000; for example 3500 becomes 2000 and -2600 becomes
            // -2000.
            if (Math.abs(this.initialVelocity) > 2000F) {
                if (this.initialVelocity > 0.0F) {
                    this.velocity = 2000F;
                } else {
                    this.velocity = -2000F;
                }
            } else {
                this.velocity = this.initialVelocity;
            }
        }
        if (Math.abs(this.velocity) >= 0.0F && Math.abs(this.velocity) <= 20F) {
            this.timer.cancel();
            this.loopView.handler.sendEmptyMessage(2000);
        } else {
            // Velocity 2000 gives (2000*10)/1000 = 20 per tick, which is subtracted from
            // totalScrollY.
            int step = (int) ((this.velocity * 10F) / 1000F);
            this.loopView.totalScrollY -= step;
            if (!this.loopView.isLoop) {
                // When not looping, the offset is pinned between -position rows and
                // size-1-position rows, one row being lineSpacingMultiplier*textHeight. Hitting an
                // end sets velocity to ±40, and its step truncates to 0. The decay below then
                // brings it to ±20, so the next tick ends the fling.
                if (this.loopView.totalScrollY <= (int) (-this.loopView.position * (this.loopView.lineSpacingMultiplier * this.loopView.textHeight))) {
                    this.velocity = 40F;
                    this.loopView.totalScrollY = (int) (-this.loopView.position * (this.loopView.lineSpacingMultiplier * this.loopView.textHeight));
                } else if (this.loopView.totalScrollY >= (int) ((this.loopView.arrayList.size() - 1 - this.loopView.position) * (this.loopView.lineSpacingMultiplier * this.loopView.textHeight))) {
                    this.loopView.totalScrollY = (int) ((this.loopView.arrayList.size() - 1 - this.loopView.position) * (this.loopView.lineSpacingMultiplier * this.loopView.textHeight));
                    this.velocity = -40F;
                }
            }
            // Decay moves velocity 20 toward zero each tick, so a start of 2000 reaches the stop
            // range after 99 ticks.
            if (this.velocity < 0.0F) {
                this.velocity += 20F;
            } else {
                this.velocity -= 20F;
            }
            this.loopView.handler.sendEmptyMessage(1000);
        }
    }
}
