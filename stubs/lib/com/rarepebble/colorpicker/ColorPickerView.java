// Stand-in for the rarepebble colorpicker library (com.rarepebble.colorpicker, not served by any
// registry): a small colour picker view with a saturation/value square and a hue strip.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks a colour by touch: a square for saturation (left to right) and value (top to bottom),
 * and a hue strip below it. The alpha of the colour set is kept.
 */
public class ColorPickerView extends View {

    private static final int[] HUES = {
            0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};

    private final float density = getResources().getDisplayMetrics().density;

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF svArea = new RectF();

    private final RectF hueArea = new RectF();

    private final float[] hsv = new float[3];

    private int color = Color.WHITE;

    /** The area the current touch started in: svArea, hueArea or null. */
    private RectF touched;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(2 * density);
        setColor(Color.WHITE);
    }

    public void setColor(int color) {
        this.color = color;
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (240 * density), widthMeasureSpec),
                resolveSize((int) (280 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float left = getPaddingLeft();
        float right = w - getPaddingRight();
        float bottom = h - getPaddingBottom();
        float stripHeight = 32 * density;
        hueArea.set(left, bottom - stripHeight, right, bottom);
        svArea.set(left, getPaddingTop(), right, hueArea.top - 12 * density);
    }

    /**
     * Draws only a saturation/value square and a hue strip. The library's picker also shows an
     * alpha slider, a hex field and a preview by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int pureHue = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        fill.setShader(new LinearGradient(svArea.left, 0, svArea.right, 0, Color.WHITE, pureHue,
                Shader.TileMode.CLAMP));
        canvas.drawRect(svArea, fill);
        fill.setShader(new LinearGradient(0, svArea.top, 0, svArea.bottom, Color.TRANSPARENT, Color.BLACK,
                Shader.TileMode.CLAMP));
        canvas.drawRect(svArea, fill);
        fill.setShader(new LinearGradient(hueArea.left, 0, hueArea.right, 0, HUES, null,
                Shader.TileMode.CLAMP));
        canvas.drawRect(hueArea, fill);

        marker.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(svArea.left + hsv[1] * svArea.width(), svArea.top + (1 - hsv[2]) * svArea.height(),
                6 * density, marker);
        marker.setColor(Color.BLACK);
        float x = hueArea.left + hsv[0] / 360f * hueArea.width();
        canvas.drawRect(x - 2 * density, hueArea.top, x + 2 * density, hueArea.bottom, marker);
    }

    /** Touching either area moves its marker there; a drag keeps changing the area it started in. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touched = svArea.contains(event.getX(), event.getY()) ? svArea
                    : hueArea.contains(event.getX(), event.getY()) ? hueArea : null;
            if (touched != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        if (touched == null) {
            return false;
        }
        float fx = clamp((event.getX() - touched.left) / touched.width());
        float fy = clamp((event.getY() - touched.top) / touched.height());
        if (touched == svArea) {
            hsv[1] = fx;
            hsv[2] = 1 - fy;
        } else {
            hsv[0] = Math.min(fx * 360f, 359.9f);
        }
        color = Color.HSVToColor(Color.alpha(color), hsv);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = null;
        }
        invalidate();
        return true;
    }

    private static float clamp(float f) {
        return Math.max(0f, Math.min(1f, f));
    }
}
