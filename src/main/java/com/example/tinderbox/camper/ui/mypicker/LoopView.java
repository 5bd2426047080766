/*
 * Draws a vertical wheel of strings and turns it from touch input, with position and totalScrollY
 * together fixing which item sits on the centre line. onTouchEvent passes every event to the
 * GestureDetector built in the constructor. A drag edits totalScrollY at once, while a fling or
 * tap starts a Timer with a 10 ms period. getSelectItem and onDraw both divide totalScrollY by the
 * same item height, so the reported item is the one drawn in the centre slot. Only one Timer is
 * held in timer, and a touch-down or setPosition cancels it first. settle and onTouchEvent post
 * numbered messages to handler, a MessageHandler given this view.
 */
package com.example.tinderbox.camper.ui.mypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Wheel of text items. totalScrollY is how far the wheel has turned from the item at position, in
 * pixels; one item is lineSpacingMultiplier * textHeight high. A drag turns it, a fling runs
 * LoopTimerTask, a tap runs MyTimerTask to the tapped item; when the wheel stops, settle puts it on
 * the item under the centre line and reportSelection reports that item to the LoopListener.
 */
public class LoopView extends View {

    /**
     * Sets the measured height to seven item heights. onDraw draws one extra row past each end, so
     * partly visible rows at the edges still appear. Example: textHeight 36 and multiplier 2 give
     * 72 px items and a 504 px view.
     */
    private static final int ITEMS_VISIBLE = 7;

    final Handler handler;
    /**
     * A positive value brings later items to the centre, because getSelectItem adds it as a count
     * of items. Being an int, sub-pixel movement is dropped.
     */
    int totalScrollY;
    /**
     * When true, item indices wrap with floorMod. setNotLoop turns it off, and from then on drags
     * and taps are clamped to the list's ends.
     */
    boolean isLoop = true;
    int position;
    float lineSpacingMultiplier = 2.0F;
    /**
     * The 18sp text size in pixels, cut to an int; times lineSpacingMultiplier it gives the item
     * height used by every calculation here.
     */
    int textHeight;
    List<String> arrayList = new ArrayList<>();

    private LoopListener loopListener;
    private Timer timer;
    private final GestureDetector gestureDetector;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoopView(Context context) {
        super(context);
        handler = new MessageHandler(this);
        // Converts 18sp to pixels using the display's density and font scale; for example, a
        // scaled density of 2 gives 36.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textHeight = (int) textSize;
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.BLACK);
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(Color.GRAY);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any running fling or tap animation as soon as a finger lands. Returning
                // true makes the detector go on to report scrolls, flings and taps for this
                // gesture.
                cancelTimer();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so dragging up brings later
                // items to the centre; the int cast drops each step's fraction.
                totalScrollY += (int) distanceY;
                if (!isLoop) {
                    // top is the scroll that centres item 0 and bottom the one that centres the
                    // last item. Example: position 2, five items and 72 px items give a range of
                    // -144 to 144.
                    int top = (int) (-position * lineSpacingMultiplier * textHeight);
                    int bottom = (int) ((arrayList.size() - 1 - position) * lineSpacingMultiplier * textHeight);
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // onDown of the same gesture has already cancelled and cleared the previous timer.
                // The task gets the Timer itself and starts at once, repeating every 10 ms.
                timer = new Timer();
                timer.schedule(new LoopTimerTask(LoopView.this, velocityY, timer), 0, 10);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The tap's distance from the centre, in items and rounded, is added to the
                // current item. Example: a 504 px view tapped at y 400 with 72 px items gives (400
                // - 252) / 72 = 2.06, so two items on. In loop mode the target is not wrapped
                // here.
                int target = getSelectItem(LoopView.this) + Math.round((e.getY() - getHeight() / 2F) / (lineSpacingMultiplier * textHeight));
                if (!isLoop) {
                    target = Math.max(0, Math.min(arrayList.size() - 1, target));
                }
                timer = new Timer();
                timer.schedule(new MyTimerTask(LoopView.this, target, timer), 0, 10);
                return true;
            }
        });
    }

    /** Settles the wheel on the nearest item and asks the handler to report it. */
    static void settle(LoopView loopView) {
        float itemHeight = loopView.lineSpacingMultiplier * loopView.textHeight;
        // Rounds to a whole number of items. Example: 100 px with 72 px items gives 1.39, which
        // rounds to 1, so the scroll becomes 72.
        loopView.totalScrollY = (int) (Math.round(loopView.totalScrollY / itemHeight) * itemHeight);
        loopView.invalidate();
        // Queued after invalidate, so the handler acts on a later turn of its looper, not inside
        // this call.
        loopView.handler.sendEmptyMessage(3000);
    }

    /** Reports the item under the centre line. */
    void reportSelection() {
        if (loopListener != null) {
            loopListener.onItemSelect(getSelectItem(this));
        }
    }

    /** The item under the centre line. */
    static int getSelectItem(LoopView loopView) {
        int size = loopView.arrayList.size();
        // Rounds the turned distance to whole items. Example: position 0 and totalScrollY -72 give
        // item -1, which wraps to 23 in a 24-item loop.
        int item = loopView.position + Math.round(loopView.totalScrollY / (loopView.lineSpacingMultiplier * loopView.textHeight));
        if (loopView.isLoop) {
            // An empty list gives 0 in both modes: in the clamped branch, min(-1, item) is below
            // 0, so max returns 0.
            return size == 0 ? 0 : Math.floorMod(item, size);
        }
        return Math.max(0, Math.min(size - 1, item));
    }

    public int getSelectedItem() {
        return getSelectItem(this);
    }

    public void setArrayList(List<String> list) {
        // Keeps the caller's list, not a copy, so later changes to it show on the next draw.
        // position and totalScrollY are left as they were.
        arrayList = list;
        invalidate();
    }

    /** Puts the given item under the centre line. */
    public void setPosition(int position) {
        // Cancelled first, so a running timer cannot move the wheel away from the new item.
        cancelTimer();
        this.position = position;
        // With no scroll, getSelectItem returns position itself, wrapped or clamped to the list.
        totalScrollY = 0;
        invalidate();
    }

    public void setNotLoop() {
        // Only sets the flag, with no redraw; it affects the drags, taps and selections that
        // follow.
        isLoop = false;
    }

    public void setListener(LoopListener listener) {
        loopListener = listener;
    }

    /**
     * Does nothing when no timer is running, so it can be called at any time.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec in every mode, and the height is fixed whatever the
        // parent asks.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (ITEMS_VISIBLE * lineSpacingMultiplier * textHeight));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The fling and tap callbacks return true when they fire, so message 2000 is sent only for
        // an ACTION_UP the detector did not handle. Returning true always keeps this view
        // receiving the rest of the gesture.
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && !handled) {
            handler.sendEmptyMessage(2000);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        float itemHeight = lineSpacingMultiplier * textHeight;
        float centerY = getHeight() / 2F;
        // Splits the scroll into whole items (first) and a fraction in [0, 1), even for negative
        // scrolls. Example: -30 px with 72 px items gives -0.42, so first is -1 and fraction is
        // 0.58.
        float turned = totalScrollY / itemHeight;
        int first = (int) Math.floor(turned);
        float fraction = turned - first;
        // The two lines mark the centre slot, half an item above and below the centre.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, outerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, outerPaint);
        // With ITEMS_VISIBLE 7, k runs from -4 to 4: nine rows, one beyond each visible edge.
        for (int k = -ITEMS_VISIBLE / 2 - 1; k <= ITEMS_VISIBLE / 2 + 1; k++) {
            int index = position + first + k;
            if (isLoop) {
                index = Math.floorMod(index, size);
            } else if (index < 0 || index >= size) {
                continue;
            }
            // Each row moves up by the fraction. Example: a fraction of 0.39 draws the k = 0 row
            // 28 px above the centre.
            float offset = (k - fraction) * itemHeight;
            // Only a row less than half an item from the centre gets the black paint; at most one
            // row can qualify.
            Paint paint = Math.abs(offset) < itemHeight / 2 ? centerPaint : outerPaint;
            String text = arrayList.get(index);
            // x centres the measured text across the width. The baseline is moved down a third of
            // the text height so the glyphs sit around the row's line.
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, centerY + offset + textHeight / 3F, paint);
        }
    }
}
