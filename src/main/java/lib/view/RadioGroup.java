/*
 * Collects every RadioButton nested under the layout once inflation ends and listens to each. When
 * any button becomes checked, it unchecks the rest and reports the checked id.
 */
package lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one RadioButton checked among those at any depth inside it, such as buttons laid out in
 * rows. The listener hears of a button being checked; a button unchecked from outside fires nothing.
 */
public class RadioGroup extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroup group, int checkedId);
    }

    private List<RadioButton> buttons = new ArrayList<>();
    private OnCheckedChangeListener listener;

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Buttons are gathered only here, so buttons added after inflation are not grouped.
        addButtons(this);
    }

    /**
     * Walks depth-first, so buttons keep their layout order; the group sets itself as each
     * button's listener, replacing any listener the button had.
     */
    private void addButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                buttons.add((RadioButton) child);
                ((RadioButton) child).setOnCheckedChangeListener(this);
            } else if (child instanceof ViewGroup) {
                addButtons((ViewGroup) child);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecks made by the loop below come back here with isChecked false and stop at once, so
        // they neither recurse nor reach the listener.
        if (!isChecked) {
            return;
        }
        for (RadioButton other : buttons) {
            if (other != button) {
                other.setChecked(false);
            }
        }
        if (listener != null) {
            // Reports the button's id, which is View.NO_ID for a button given no id.
            listener.onCheckedChanged(this, button.getId());
        }
    }
}
