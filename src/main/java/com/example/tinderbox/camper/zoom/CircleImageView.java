package com.example.tinderbox.camper.zoom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is drawn inside the largest circle that fits the view.
 */
public class CircleImageView extends ImageView {

    private final Path circle = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw, so a change in the view's size moves the circle. Example: a 200
        // by 120 view gets radius 60 at (100, 60).
        circle.reset();
        circle.addCircle(getWidth() / 2F, getHeight() / 2F, Math.min(getWidth(), getHeight()) / 2F, Path.Direction.CW);
        // Clipping before super.onDraw means every pixel ImageView draws is limited to the circle.
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
