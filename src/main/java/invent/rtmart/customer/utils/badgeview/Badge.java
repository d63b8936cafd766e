package invent.rtmart.customer.utils.badgeview;

import android.view.View;

/**
 * A count shown on the corner of a target view.
 */
public interface Badge {
    void setBadgeNumber(int number);

    void setBadgeTextSize(float size, boolean isSpValue);

    void setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    void bindTarget(View target);
}
