/*
 * Draws and drives a picker wheel from four pieces of state: minValue, maxValue, value and the
 * optional displayedValues. Every setter ends in setValue, so value always stays clamped to the
 * current range. onDraw paints at most three rows from that state. onTouchEvent turns drag
 * distance into whole-row steps and reports only real changes to the listener.
 */
package com.solvatra.heartmonitor.mytracker.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical wheel of values from minValue to maxValue. It shows the displayed text of the
 * current value between its neighbours, and a vertical drag of one row height steps the value by
 * one, telling the listener each time.
 */
public class NumberPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] displayedValues;
    private int minValue;
    private int maxValue;
    private int value;
    private float lastY;
    private OnValueChangeListener listener;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Sets the texts shown for minValue onwards; the range then ends at the last text. */
    public void setDisplayedValues(String[] values) {
        displayedValues = values;
        // The range follows the array. With minValue 0 and five texts, maxValue becomes 4 and
        // overrides any earlier setMaxValue. An empty array leaves maxValue at minValue - 1.
        maxValue = minValue + values.length - 1;
        setValue(value);
    }

    public void setContentTextTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setOnValueChangeListenerInScrolling(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // maxValue does not move with minValue, so call setMinValue before setDisplayedValues if
        // both change.
        setValue(value);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    public int getValue() {
        return value;
    }

    /** Clamps to the range; tells no listener, as only the user's drag does. */
    public void setValue(int value) {
        // If maxValue is below minValue, minValue wins: with min 5 and max 3, a value of 4 becomes
        // 5.
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    /**
     * Falls back to the number itself when there are no texts or v lies outside them, for example
     * after setMaxValue extends the range past the array.
     */
    private String textOf(int v) {
        int index = v - minValue;
        return displayedValues != null && index >= 0 && index < displayedValues.length
                ? displayedValues[index] : String.valueOf(v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The height is split into three equal rows: previous, current and next.
        float row = getHeight() / 3f;
        float x = getWidth() / 2f;
        for (int i = -1; i <= 1; i++) {
            int v = value + i;
            // Neighbours outside the range are skipped, so at minValue the top row stays blank.
            if (v < minValue || v > maxValue) continue;
            paint.setColor(i == 0 ? Color.parseColor("#323232") : Color.parseColor("#9E9E9E"));
            // For i = 0, row * 1.5 is the middle row's centre. Subtracting half of ascent plus
            // descent centres the glyphs on that line rather than on the baseline.
            canvas.drawText(textOf(v), x, row * (i + 1.5f) - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The floor of 1 stops a zero-height view from dividing by zero, which would give an
        // infinite row count and a huge step.
        float row = Math.max(1f, getHeight() / 3f);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Dragging upward gives positive steps. With 60 px rows, a 130 px upward drag gives 2
            // steps. lastY then moves only 120 px, so the 10 px remainder counts toward the next
            // step.
            int steps = (int) ((lastY - event.getY()) / row);
            if (steps != 0) {
                lastY -= steps * row;
                int old = value;
                setValue(value + steps);
                // The listener hears only about changes the drag actually made, so pushing against
                // a bound stays silent.
                if (value != old && listener != null) listener.onValueChange(this, old, value);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Calling performClick on release lets accessibility services treat the gesture as a
            // click.
            performClick();
        }
        // Consuming every event, including DOWN, keeps the MOVE and UP events of the same gesture
        // coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
