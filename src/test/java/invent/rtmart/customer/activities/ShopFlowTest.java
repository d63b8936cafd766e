/*
 * Robolectric tests of the cart editing path. ShopActivity lists the custom lines and opens
 * InputCustomOrderActivity to add, edit or delete one; the form writes into CartData, and the shop
 * shows the change once it is back in front. back() stands for that return by pausing and resuming
 * the shop's controller. The helpers build the form from the intent the shop actually started, so
 * the form sees exactly the extras the shop set. The last test follows the shop's two exits to
 * DashboardActivity and checks that the Pesanan tab renders regular and custom lines from the same
 * store.
 */
package invent.rtmart.customer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.OfflineImages;
import invent.rtmart.customer.R;
import invent.rtmart.customer.ShopApiStandIn;
import invent.rtmart.customer.TestSeed;
import invent.rtmart.customer.data.CartData;
import invent.rtmart.customer.fragment.OrderFragment;
import invent.rtmart.customer.models.ProductModel;
import invent.rtmart.customer.utils.badgeview.BadgeView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop screen, the custom-order form and the Pesanan tab, all through CartData.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopFlowTest {

    @Rule
    public ShopApiStandIn shopApi = new ShopApiStandIn();

    /**
     * Both are set in setUp. cartData is a second handle on the store the activities write, so
     * tests can seed rows and read ids directly.
     */
    private Application app;
    private CartData cartData;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSeed.customer(app, "C1", "Toko Budi");
        cartData = new CartData(app);
        // Runs before any activity in these tests is built.
        OfflineImages.install(app);
    }

    @Test
    public void addEditAndDeleteCustomItemsFromShop() {
        // The controller is kept, not just the activity, so back() can pause and resume this same
        // shop after each form closes.
        ActivityController<ShopActivity> shop = Robolectric.buildActivity(ShopActivity.class).setup();
        ShopActivity activity = shop.get();
        assertEquals("Toko Budi", text(activity, R.id.tvTitle2));

        InputCustomOrderActivity form = openForm(activity, activity.findViewById(R.id.addBarang), "Tambah Barang");
        // A new item has nothing to delete, so the trash icon is hidden on the add form.
        assertEquals(View.GONE, form.findViewById(R.id.ivTrash).getVisibility());
        fill(form, "Gula", "2");
        back(shop);
        fill(openForm(activity, activity.findViewById(R.id.addBarang), "Tambah Barang"), "Telur", "3");
        back(shop);
        // Rows appear in the order they were added. The badge adds the amounts, 2 + 3 = 5.
        assertEquals(List.of("2x Gula", "3x Telur"), rows(activity));
        assertEquals("5", badge(activity));

        // The edit icon opens the form filled with the row; saving updates that row.
        long gulaId = cartData.selectListByType("1").get(0).getId();
        form = openForm(activity, row(activity, 0).findViewById(R.id.ivEditCustom), "Ubah Barang");
        assertEquals("Gula", ((EditText) form.findViewById(R.id.etNamaBarang)).getText().toString());
        assertEquals("2", ((EditText) form.findViewById(R.id.etJumlahBarang)).getText().toString());
        // Editing an existing row shows the trash icon that the add form hides.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ivTrash).getVisibility());
        fill(form, "Gula pasir", "4");
        back(shop);
        assertEquals(List.of("4x Gula pasir", "3x Telur"), rows(activity));
        // Gula keeps its id after the edit, so saving from the edit form updates the row instead
        // of inserting a new one; the badge becomes 4 + 3 = 7.
        assertEquals(gulaId, (long) cartData.selectListByType("1").get(0).getId());
        assertEquals("7", badge(activity));

        form = openForm(activity, row(activity, 1).findViewById(R.id.ivEditCustom), "Ubah Barang");
        // Delete closes the form on its own; the shop only reflects it after back().
        form.findViewById(R.id.ivTrash).performClick();
        assertTrue(form.isFinishing());
        back(shop);
        assertEquals(List.of("4x Gula pasir"), rows(activity));
        // selectListByType(null) returns every line, so exactly one line is left in the store; the
        // badge is now 4.
        assertEquals(1, cartData.selectListByType(null).size());
        assertEquals("4", badge(activity));
    }

    @Test
    public void formSavesNothingOnMistakesOrBack() {
        InputCustomOrderActivity form = form();
        // A name of only a space counts as empty, so the form stays open and shows the name
        // message in a Snackbar.
        fill(form, " ", "2");
        assertFalse(form.isFinishing());
        assertEquals("Nama barang belum diisi", text(form, R.id.snackbar_text));

        form = form();
        // A quantity of 0 is refused, since the minimum is 1.
        fill(form, "Gula", "0");
        assertFalse(form.isFinishing());
        assertEquals("Jumlah barang minimal 1", text(form, R.id.snackbar_text));

        form = form();
        ((EditText) form.findViewById(R.id.etNamaBarang)).setText("Gula");
        ((EditText) form.findViewById(R.id.etJumlahBarang)).setText("2");
        // Leaving with the back button discards the typed values: the form finishes and the store
        // stays empty.
        form.findViewById(R.id.ibBack).performClick();
        assertTrue(form.isFinishing());
        assertEquals(0, cartData.count());
    }

    @Test
    public void backAndCartButtonOpenDashboardOnItsTabs() {
        ProductModel regular = new ProductModel();
        regular.setProductId("P1");
        regular.setProductName("Beras");
        regular.setProductCustom("0");
        // Price 12500 times amount 3 gives 37500, which the order tab shows as "Rp 37,500" with a
        // comma grouping separator.
        regular.setProductPrice("12500");
        regular.setProductImage("beras.png");
        regular.setProductAmmount(3);
        cartData.save(regular);
        ProductModel custom = new ProductModel();
        // The custom line has no id or price, which is why its row later shows "Belum
        // dikonfirmasi" in place of a price.
        custom.setProductName("Gula");
        custom.setProductCustom("1");
        custom.setProductAmmount(2);
        cartData.save(custom);

        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shop.findViewById(R.id.ibBackTitle).performClick();
        Intent intent = shadowOf(shop).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
        // Back from the title bar opens the dashboard without GOPAGE, so it lands on its default
        // tab.
        assertNull(intent.getStringExtra(DashboardActivity.GOPAGE));
        assertTrue(shop.isFinishing());

        shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shop.findViewById(R.id.iv_cart_2).performClick();
        intent = shadowOf(shop).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
        // The cart icon opens the dashboard with GOPAGE set to the order fragment's tag.
        assertEquals(OrderFragment.ORDERFRAGMENT_TAG, intent.getStringExtra(DashboardActivity.GOPAGE));
        assertTrue(shop.isFinishing());

        // The dashboard opened from that intent shows the Pesanan tab with both lines.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The intent the shop started is reused, so the GOPAGE value the shop chose decides which
        // tab opens.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        idle();
        OrderFragment order = (OrderFragment) dashboard.getSupportFragmentManager()
                .findFragmentByTag(OrderFragment.ORDERFRAGMENT_TAG);
        RecyclerView list = order.getView().findViewById(R.id.recycleviewOrder);
        // The regular line appears above the custom one in the order list.
        assertEquals("3x Beras", text(list.getChildAt(0), R.id.titleItem));
        assertEquals("Rp 37,500", text(list.getChildAt(0), R.id.hargaItem));
        assertEquals("2x Gula", text(list.getChildAt(1), R.id.titleItem));
        assertEquals("Belum dikonfirmasi", text(list.getChildAt(1), R.id.hargaItem));
    }

    /** Clicks the view, checks the form it opens and launches it. */
    private InputCustomOrderActivity openForm(Activity from, View button, String title) {
        button.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The FROM extra carries the title, "Tambah Barang" or "Ubah Barang", which the form then
        // shows in tvTitle.
        assertEquals(title, intent.getStringExtra(InputCustomOrderActivity.FROM));
        InputCustomOrderActivity form = Robolectric.buildActivity(InputCustomOrderActivity.class, intent).setup().get();
        assertEquals(title, text(form, R.id.tvTitle));
        return form;
    }

    private InputCustomOrderActivity form() {
        // Opens the form directly in add mode, without going through the shop, for tests that only
        // need the form.
        Intent intent = new Intent(app, InputCustomOrderActivity.class).putExtra(InputCustomOrderActivity.FROM, "Tambah Barang");
        return Robolectric.buildActivity(InputCustomOrderActivity.class, intent).setup().get();
    }

    /** Fills the fields and taps "Simpan". */
    private void fill(InputCustomOrderActivity form, String name, String quantity) {
        ((EditText) form.findViewById(R.id.etNamaBarang)).setText(name);
        ((EditText) form.findViewById(R.id.etJumlahBarang)).setText(quantity);
        form.findViewById(R.id.btnSimpan).performClick();
        // Idling lets the work posted by the save tap run, such as the Snackbar or the finish.
        idle();
    }

    /** The form closed: the shop comes to the front again. */
    private void back(ActivityController<ShopActivity> shop) {
        // Pausing and resuming the shop is what makes it show the rows and badge these tests check
        // after each form closes.
        shop.pause().resume();
        idle();
    }

    private View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycleviewEtalaseCustom);
        // getChildAt counts laid-out children, which matches adapter positions only while every
        // row is on screen and unscrolled, as with these short lists.
        return list.getChildAt(position);
    }

    private List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycleviewEtalaseCustom);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each entry joins the quantity text and the name as they appear, for example "2x
            // Gula".
            rows.add(text(list.getChildAt(i), R.id.totalItemCustom) + " " + text(list.getChildAt(i), R.id.titleItemCustom));
        }
        return rows;
    }

    /** The one badge beside the cart button, however often the count was set. */
    private String badge(Activity activity) {
        ViewGroup holder = (ViewGroup) activity.findViewById(R.id.iv_cart_2).getParent();
        List<String> badges = new ArrayList<>();
        for (int i = 0; i < holder.getChildCount(); i++) {
            if (holder.getChildAt(i) instanceof BadgeView) {
                badges.add(((BadgeView) holder.getChildAt(i)).getText().toString());
            }
        }
        // Exactly one BadgeView must sit beside the cart icon, so a badge added again on every
        // refresh fails here instead of showing a stale count.
        assertEquals(1, badges.size());
        return badges.get(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
