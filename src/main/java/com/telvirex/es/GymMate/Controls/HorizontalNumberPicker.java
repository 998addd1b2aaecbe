/*
 * Builds a stepper row in code: two buttons on either side of a text view that takes all the spare
 * width. The value is held as a float whichever setValue overload was last called. The minus and
 * plus buttons go through step, which clamps at 0, redraws through showValue and then passes the
 * shown text to the OnValueChangedListener. A plain tap on the value hands the raw number to the
 * OnNumberChangedListener, and a long press fires OnApplyAllChangedListener. setValue never
 * notifies a listener, so the owner can load a value without hearing it back. Until a setValue
 * overload runs, the mode is weight and the value is 0.
 */
package com.telvirex.es.GymMate.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvirex.es.GymMate.constants.Settings;
import com.telvirex.es.GymMate.constants.Utils;

/**
 * A minus button, the value and a plus button in one row. setValue(int) makes it a whole count
 * that steps by 1; setValue(float) makes it a weight that steps by Settings.getIncrement().
 */
public class HorizontalNumberPicker extends LinearLayout {

    /**
     * Receives the text as displayed after a button step, so a whole count arrives as "5" and a
     * weight in whatever form Utils.formatWeight produces.
     */
    public interface OnValueChangedListener {
        public void onValueChanged(String newText);
    }

    /**
     * Fired on a plain tap of the value, with the float held and not the text.
     */
    public interface OnNumberChangedListener {
        public void onNumberChanged(float value);
    }

    public interface OnApplyAllChangedListener {
        public void onApplyAllChanged();
    }

    private final TextView valueView;
    private float value;
    /**
     * True after setValue(int), which gives steps of 1 and the value shown cast to int; false
     * after setValue(float).
     */
    private boolean wholeNumber;
    private OnValueChangedListener valueChangedListener;
    private OnNumberChangedListener numberChangedListener;
    private OnApplyAllChangedListener applyAllChangedListener;

    public HorizontalNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        Button plus = new Button(context);
        plus.setText("+");
        // The theme's minimum button width would leave no room for the value on a phone.
        for (Button button : new Button[]{minus, plus}) {
            button.setMinWidth(0);
            button.setMinimumWidth(0);
        }
        addView(minus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the value take whatever width the two wrap-content buttons
        // leave over.
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(plus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(-1);
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(1);
            }
        });
        valueView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A whole count also arrives as a float here, so a count of 3 is reported as 3.0.
                if (numberChangedListener != null)
                    numberChangedListener.onNumberChanged(value);
            }
        });
        valueView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (applyAllChangedListener != null)
                    applyAllChangedListener.onApplyAllChanged();
                // Returning true consumes the long press, so the plain click listener does not
                // also fire on release.
                return true;
            }
        });
    }

    /**
     * Moves the value one step in the given direction, never below 0, and reports the new text.
     */
    private void step(int direction) {
        float stepSize = wholeNumber ? 1f : (float) Settings.getIncrement();
        // Example with an increment of 2.5: a value of 1.5 stepped down gives -1.0, which is
        // clamped to 0; stepping up again then gives 2.5, not 4.0.
        value = Math.max(0f, value + direction * stepSize);
        showValue();
        if (valueChangedListener != null)
            valueChangedListener.onValueChanged(valueView.getText().toString());
    }

    private void showValue() {
        // The int cast truncates, but in whole mode the value only comes from an int or from whole
        // steps clamped at 0, so nothing is dropped.
        valueView.setText(wholeNumber ? String.valueOf((int) value) : Utils.formatWeight(value));
    }

    public void setValue(float weight) {
        // Each overload also resets the mode, so one picker can switch between counts and weights.
        wholeNumber = false;
        value = weight;
        showValue();
    }

    public void setValue(int count) {
        wholeNumber = true;
        value = count;
        showValue();
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        valueChangedListener = listener;
    }

    public void setOnNumberChangedListener(OnNumberChangedListener listener) {
        numberChangedListener = listener;
    }

    public void setOnApplyAllChangedListener(OnApplyAllChangedListener listener) {
        applyAllChangedListener = listener;
    }
}
