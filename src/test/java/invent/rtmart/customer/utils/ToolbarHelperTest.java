/*
 * Drives ToolbarHelper against a real inflated toolbar layout, then reads back which bars and
 * buttons are visible and what titles they show. JUnit builds a fresh instance for each test, so
 * each test starts from a newly inflated layout and an empty calls list. The tests cover the shop
 * bar, the back bar with cart, and the back bar with save and trash. They also check that a false
 * first argument leaves the bar as it was.
 */
package invent.rtmart.customer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import invent.rtmart.customer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The toolbar's bars where the screens' own tests don't reach.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolbarHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Inflated under the app theme and with no parent, so the toolbar stands alone and its views
     * are found by id.
     */
    private final View bar = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme)).inflate(R.layout.layout_toolbar, null);
    private final ToolbarHelper helper = new ToolbarHelper(bar, app);
    /**
     * Records the listener's callbacks in the order they fire.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Visibility of the toolbar view with this id; an id missing from the layout fails with a
     * NullPointerException.
     */
    private int shown(int id) {
        return bar.findViewById(id).getVisibility();
    }

    @Test
    public void shopBarWithoutIconAndBackBarWithoutCart() {
        // False for the icon, a count of 3 and no activity: the title goes to the no-icon text
        // view, and the icon and the with-icon title are hidden.
        helper.setShopWithTitleCart(true, false, "Toko Budi", 3, null);
        assertEquals(View.VISIBLE, shown(R.id.shopTitleWithCart));
        assertEquals(View.GONE, shown(R.id.icShop));
        assertEquals(View.GONE, shown(R.id.tvTitleWithCart));
        assertEquals("Toko Budi", ((TextView) bar.findViewById(R.id.tvTitleNoIcon)).getText().toString());
        // No activity, no badge: the cart button stays where the layout put it.
        assertSame(bar.findViewById(R.id.shopTitleWithCart), bar.findViewById(R.id.iv_cart).getParent());

        helper.setOnBackCartClickListener(new ToolbarHelper.OnBackCartClickListener() {
            @Override
            public void back() {
                calls.add("back");
            }

            @Override
            public void showCart() {
                calls.add("cart");
            }
        });
        // Showing the back bar hides the shop bar; this two-argument form hides the second cart
        // button.
        helper.setBackWithTitleCart(true, "Pesanan");
        assertEquals(View.GONE, shown(R.id.shopTitleWithCart));
        assertEquals(View.VISIBLE, shown(R.id.backTitleWithCart));
        assertEquals(View.GONE, shown(R.id.iv_cart_2));
        assertEquals("Pesanan", ((TextView) bar.findViewById(R.id.tvTitle2)).getText().toString());
        // Only the back button is clicked, so no cart callback may appear.
        bar.findViewById(R.id.ibBackTitle).performClick();
        assertEquals(List.of("back"), calls);

        // A count of 0 hides the badge.
        helper.setBackWithTitleCart(true, "Pesanan", 0);
        // The badge is the second child of the cart button's parent.
        assertEquals(View.GONE, ((ViewGroup) bar.findViewById(R.id.iv_cart_2).getParent()).getChildAt(1).getVisibility());
    }

    @Test
    public void backBarTogglesSaveAndTrashAndIgnoresViewFalse() {
        // False for save and true for trash.
        helper.setBackWithTitle(true, "Ubah Barang", false, true);
        assertEquals(View.VISIBLE, shown(R.id.backWithTitle));
        assertEquals(View.GONE, shown(R.id.backTitleWithCart));
        assertEquals(View.GONE, shown(R.id.btnSimpan));
        assertEquals(View.VISIBLE, shown(R.id.ivTrash));

        // With view false, none of these three calls changes the bar: the earlier title and the
        // hidden save button remain.
        helper.setBackWithTitle(false, "Tambah Barang", true, false);
        helper.setShopWithTitleCart(false, true, "Toko", 1, null);
        helper.setBackWithTitleCart(false, "Pesanan");
        assertEquals(View.VISIBLE, shown(R.id.backWithTitle));
        assertEquals(View.GONE, shown(R.id.btnSimpan));
        assertEquals("Ubah Barang", ((TextView) bar.findViewById(R.id.tvTitle)).getText().toString());
    }
}
