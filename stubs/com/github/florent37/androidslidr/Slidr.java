package com.github.florent37.androidslidr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the android-slidr library, which no reachable registry serves: a SeekBar in steps
 * of one between min and max; moving it reports the value to the listener.
 */
public class Slidr extends FrameLayout {

    public interface Listener {
        void valueChanged(Slidr slidr, float currentValue);

        void bubbleClicked(Slidr slidr);
    }

    private final SeekBar seekBar;
    private float min = 0, max = 100, currentValue;
    private Listener listener;

    public Slidr(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    currentValue = Slidr.this.min + progress;
                    if (listener != null) {
                        listener.valueChanged(Slidr.this, currentValue);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setMin(float min) {
        this.min = min;
        update();
    }

    public void setMax(float max) {
        this.max = max;
        update();
    }

    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
        update();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Places the thumb; a value outside min and max stays stored and shows at the nearer end. */
    private void update() {
        seekBar.setMax((int) (max - min));
        seekBar.setProgress((int) (Math.max(min, Math.min(max, currentValue)) - min));
    }
}
