/*
 * Drawing surface for the practice canvas. Touch input is collected into a single Path, and onDraw
 * paints it in thick black over an optional light-grey guide character. setDrawText changes the
 * guide and clear() empties the strokes, and both invalidate so the change shows on the next
 * frame.
 */
package info.valtelin.trainlang.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Canvas under the gesture overlay: draws the guide character (when set) and keeps the drawn
 * strokes until clear() is called.
 */
public class PaintView extends View {

    private final Path path = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * An empty string means no guide character is drawn.
     */
    private String drawText = "";

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(24f);
        textPaint.setColor(Color.LTGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getDrawText() {
        return drawText;
    }

    public void setDrawText(String text) {
        drawText = text;
        invalidate();
    }

    public void clear() {
        // Only the strokes are reset; the guide character stays.
        path.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(drawText)) {
            // The guide character fills most of the shorter side, centred.
            textPaint.setTextSize(Math.min(getWidth(), getHeight()) * 0.8f);
            // ascent is negative and descent positive, so half their sum is the offset from
            // baseline to glyph middle, and subtracting it centres the glyph; for example, a 600
            // by 800 view gets a text size of 480.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(drawText, getWidth() / 2f, y, textPaint);
        }
        // Drawn after the guide so the strokes lie on top of it.
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each touch starts a new contour in the same path, so earlier strokes stay until
                // clear().
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                // Other actions are left unconsumed; returning true for DOWN is what lets the view
                // receive the following MOVE and UP events.
                return false;
        }
        invalidate();
        return true;
    }
}
