/*
 * Draws a count in a rounded, coloured label and pins it to the top-end corner of another view.
 * bindTarget wraps the target in a Holder frame that takes the target's old place, then adds the
 * badge over it. setBadgeNumber later changes only the text and visibility. Offsets must be set
 * before bindTarget, because that is the only place they are copied into layout params.
 */
package invent.rtmart.customer.utils.badgeview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import invent.rtmart.customer.R;

/**
 * The count in a small round label over the top-right corner of its target, hidden at 0.
 */
public class BadgeView extends TextView implements Badge {

    /**
     * In pixels; calling setGravityOffset again does not move a badge that is already bound.
     */
    private int offsetX, offsetY;

    public BadgeView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.colorBadgeHeader));
        background.setCornerRadius(dp(10));
        setBackground(background);
        setTextColor(ContextCompat.getColor(context, R.color.white));
        setGravity(Gravity.CENTER);
        setMinWidth(dp(16));
        setPadding(dp(4), 0, dp(4), 0);
    }

    /**
     * Turns dp into pixels and truncates the result, e.g. 10 dp at density 2.0 gives 20, and 3 dp
     * at density 1.5 gives 4.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setBadgeNumber(int number) {
        setText(String.valueOf(number));
        // A count of zero or below hides the badge, while its text still holds that number.
        setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : (int) offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : (int) offsetY;
    }

    /**
     * The first badge puts the target in a holder frame in its place; a later badge for the same
     * target replaces the one in the holder.
     */
    @Override
    public void bindTarget(View target) {
        // The target must already sit inside a ViewGroup.
        ViewGroup parent = (ViewGroup) target.getParent();
        Holder holder;
        if (parent instanceof Holder) {
            holder = (Holder) parent;
            // Keeps child 0, which is the target, and removes every later child. A target
            // therefore shows one badge, even when this same badge is bound again.
            holder.removeViews(1, holder.getChildCount() - 1);
        } else {
            holder = new Holder(getContext());
            // The index and params are read before removal, so the holder takes the target's exact
            // slot and layout. The target then fills the holder.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            holder.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(holder, index, params);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        params.topMargin = offsetY;
        params.rightMargin = offsetX;
        holder.addView(this, params);
    }

    private static class Holder extends FrameLayout {
        Holder(Context context) {
            super(context);
        }
    }
}
