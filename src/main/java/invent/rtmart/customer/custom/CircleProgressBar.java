/*
 * Draws a circular progress ring. setProgress stores a percentage and invalidates, and onDraw
 * paints the full track, then an arc over it covering that share of the circle.
 */
package invent.rtmart.customer.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import invent.rtmart.customer.R;

/**
 * A ring: a grey track with an arc over it, swept to the progress (0 to 100).
 */
public class CircleProgressBar extends View {

    private float progress = 0f;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp converted to pixels and shared by both paints, so the arc and the track line up.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the stroke, which is centred on the path, stays
        // inside the view bounds.
        float inset = trackPaint.getStrokeWidth() / 2;
        // The oval follows width and height separately, so a non-square view draws an elliptical
        // ring.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(oval, trackPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise. Example: progress 25 gives 360 *
        // 25 / 100 = 90 degrees, ending at the right side. useCenter false draws only the arc, not
        // a wedge.
        canvas.drawArc(oval, -90, 360 * progress / 100, false, progressPaint);
    }
}
