/*
 * TextView that styles itself from its selected state. A StateListDrawable background and a
 * ColorStateList text colour both switch on state_selected, so callers only need setSelected.
 */
package invent.rtmart.customer.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import invent.rtmart.customer.R;

/**
 * A chip-like TextView: selected shows white text on the primary colour, unselected dark text on
 * light grey.
 */
public class ClickableTextView extends AppCompatTextView {

    public ClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, chip(ContextCompat.getColor(context, R.color.colorPrimary)));
        // The empty state set matches every state, so it must stay after the selected entry;
        // entries are tried in insertion order and the first match wins.
        background.addState(new int[]{}, chip(Color.parseColor("#EEEEEE")));
        setBackground(background);
        setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Color.WHITE, Color.parseColor("#212121")}));
    }

    private GradientDrawable chip(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // 16 dp corner radius converted to pixels for the current density.
        shape.setCornerRadius(16 * getResources().getDisplayMetrics().density);
        return shape;
    }
}
