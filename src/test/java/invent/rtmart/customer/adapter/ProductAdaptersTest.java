/*
 * Tests the product adapters: storefront rows with cart counts and plus and minus buttons, the
 * deep-link storefront that gates those buttons on login and a merchant flag, product cards, the
 * order summary's price lines and the type chips. Cart counts come from CartData, seeded by inCart
 * before an adapter binds, and login state comes from TestSeed and SharedPrefManager, so the order
 * of seeding, binding and tapping matters. Listeners append labelled calls, compared in order with
 * the taps. The storefront tests capture row views before a rebind and check through
 * assertRecycledRowsAtZero that the same views now read 0.
 */
package invent.rtmart.customer.adapter;

import static invent.rtmart.customer.adapter.ListHost.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import invent.rtmart.customer.R;
import invent.rtmart.customer.TestSeed;
import invent.rtmart.customer.data.CartData;
import invent.rtmart.customer.data.SharedPrefManager;
import invent.rtmart.customer.models.ProductModel;
import invent.rtmart.customer.models.TypeProductModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Products: the storefront rows with their cart counts, the product cards, the order
 * summary's changed prices and the product type chips.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductAdaptersTest {

    /**
     * Recreated by setUp for each test.
     */
    private ListHost host;
    /**
     * Holds labelled callbacks in tap order; cleared mid-test before the checks on recycled rows.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        host = new ListHost();
    }

    /**
     * Resets Glide's shared instance after each test.
     */
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void etalaseBindsRowsCountsAndResetsRecycledCounts() {
        // Seeded before the adapter exists, so P1's first bind reads a count of 3 from the cart.
        inCart("P1", 3);
        EtalaseAdapter adapter = new EtalaseAdapter(host.activity);
        host.show(adapter);
        // P1 is on promo and fulfilled with a two-word unit, P2 is neither, and P3 is custom and
        // has a category.
        adapter.setGroupList(List.of(
                product("P1", "Beras", "0", "'Karung Besar'", "isPromo:1,promoText:'Diskon 10%',isFulfillment:1"),
                product("P2", "Gula", "0", "Kg", "isPromo:0,isFulfillment:0"),
                product("P3", "Es Batu", "1", "Pcs", "productCategoryName:Sembako,isPromo:0,isFulfillment:0")));
        ListHost.idle();

        assertEquals("Beras", host.text(0, R.id.titleItemEtalase));
        // Only the first word of the unit name follows "Isi" and the unit desc 5.
        assertEquals("Isi 5 Karung", host.text(0, R.id.descItemEtalase));
        assertEquals("Isi 5 Kg", host.text(1, R.id.descItemEtalase));
        // For the custom product the category name takes the place of the unit name.
        assertEquals("Isi 5 Sembako", host.text(2, R.id.descItemEtalase));
        // The price 65000 is shown with comma grouping.
        assertEquals("Rp 65,000", host.text(0, R.id.tvHargaEtalase));
        assertEquals("VGG", host.shown(R.id.lyInfoPromo));
        assertEquals("Diskon 10%", host.text(0, R.id.textVoucher));
        assertEquals("VGG", host.shown(R.id.productKonsinyasi));
        assertEquals("3", host.text(0, R.id.amount));
        assertEquals("0", host.text(1, R.id.amount));

        // Minus never goes below 0.
        adapter.setOnClickListener(new EtalaseAdapter.OnClickListener() {
            @Override
            public void onClickPlus(ProductModel data) {
                calls.add("plus " + data.getProductName());
            }

            @Override
            public void onClickMinus(ProductModel data) {
                calls.add("minus " + data.getProductName());
            }

            @Override
            public void setCart() {
                calls.add("setCart");
            }
        });
        // Minus on Gula at 0 reports nothing; plus then reports Gula and setCart, taking it to 1;
        // minus on Beras takes 3 to 2 with setCart.
        host.click(1, R.id.minus);
        host.click(1, R.id.plus);
        host.click(0, R.id.minus);
        assertEquals(List.of("plus Gula", "setCart", "minus Beras", "setCart"), calls);
        assertEquals("2", host.text(0, R.id.amount));
        assertEquals("1", host.text(1, R.id.amount));

        // Captures the current row views to prove the rebind reuses them.
        List<View> before = rows();
        // These products have no cart entries, so every reused row must show 0 instead of its old
        // count.
        adapter.setGroupList(fresh(3));
        assertRecycledRowsAtZero(before);
        calls.clear();
        // At 0 the minus tap reports nothing, so calls stays empty.
        host.click(0, R.id.minus);
        assertEquals(List.of(), calls);
    }

    @Test
    public void etalaseDeepLinkGatesOnActiveUserAndMerchantFlag() {
        inCart("P1", 3);
        EtalaseDeepLinkAdapter adapter = new EtalaseDeepLinkAdapter(host.activity);
        adapter.setOnClickListener(new EtalaseDeepLinkAdapter.OnClickListener() {
            @Override
            public void onClickPlus(ProductModel product) {
                calls.add("plus " + product.getProductName());
            }

            @Override
            public void onClickMinus(ProductModel product) {
                calls.add("minus " + product.getProductName());
            }

            @Override
            public void setCart() {
                calls.add("setCart");
            }

            @Override
            public void showDialogLogin() {
                calls.add("login");
            }

            @Override
            public void showDialogMustPilih() {
                calls.add("pilih");
            }
        });
        host.show(adapter);
        adapter.setGroupList(List.of(
                product("P1", "Beras", "0", "'Karung Besar'", "isPromo:0,isFulfillment:0"),
                product("P2", "Gula", "0", "Kg", "isPromo:0,isFulfillment:0")));
        ListHost.idle();
        // The seeded cart count shows here too.
        assertEquals("3", host.text(0, R.id.amount));

        // No user is seeded yet, so plus only asks for login.
        host.click(1, R.id.plus);
        // With a customer seeded but no merchant flag, plus and minus both ask to choose a
        // merchant.
        TestSeed.customer(host.activity, "C1", "Toko Budi");
        host.click(1, R.id.plus);
        host.click(0, R.id.minus);
        // With the deep-link flag set, plus and minus change counts and report setCart as in
        // EtalaseAdapter.
        new SharedPrefManager(host.activity).saveSPBoolean(SharedPrefManager.SP_MERCHANT_ID_DEEPLINK_ALREADY_CONNECT, true);
        host.click(1, R.id.plus);
        host.click(0, R.id.minus);
        assertEquals(List.of("login", "pilih", "pilih", "plus Gula", "setCart", "minus Beras", "setCart"), calls);
        assertEquals("2", host.text(0, R.id.amount));
        assertEquals("1", host.text(1, R.id.amount));

        List<View> before = rows();
        adapter.setGroupList(fresh(2));
        assertRecycledRowsAtZero(before);
        calls.clear();
        // Row 1 now shows a fresh product at 0, so minus reports nothing.
        host.click(1, R.id.minus);
        assertEquals(List.of(), calls);
    }

    @Test
    public void productCardsAndChangedPricesInOrderSummary() {
        BarangAdapter barang = new BarangAdapter(host.activity);
        barang.setOnClickListener(new BarangAdapter.OnClickListener() {
            @Override
            public void onClickBest(ProductModel data) {
                calls.add(data.getProductName());
            }
        });
        host.show(barang);
        // An empty more string leaves only the base fields.
        barang.setGroupList(List.of(product("P1", "Beras", "0", "Kg", ""), product("P2", "Gula", "0", "Kg", "")));
        ListHost.idle();
        assertEquals("Gula", host.text(1, R.id.titleItem));
        // The card shows the shared price with comma grouping.
        assertEquals("Rp 65,000", host.text(1, R.id.hargaItem));
        host.row(1).performClick();
        assertEquals(List.of("Gula"), calls);

        // A changed price strikes the old total through and shows the new one.
        CreateOrderAdapter summary = new CreateOrderAdapter(host.activity);
        host.show(summary);
        // Beras has a changed price, Teh a custom unchanged price, and Kopi is custom with no
        // productPrice at all.
        summary.setGroupList(List.of(
                json("{productName:Beras,productCustom:0,productPrice:12500,productPriceChange:10000,productAmmount:3}", ProductModel.class),
                json("{productName:Teh,productCustom:1,productPrice:4000,productPriceChange:4000,productAmmount:2}", ProductModel.class),
                json("{productName:Kopi,productCustom:1,productPriceChange:5000,productAmmount:1}", ProductModel.class)));
        ListHost.idle();
        TextView changed = host.row(0).findViewById(R.id.hargaItem);
        // The old total is price times amount: 12500 x 3 = 37,500, struck through in the inactive
        // color.
        assertEquals("Rp 37,500", changed.getText().toString());
        assertTrue((changed.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(host.activity.getColor(R.color.colorIndicatorInActive), changed.getCurrentTextColor());
        // The new total is 10000 x 3 = 30,000.
        assertEquals("Rp 30,000", host.text(0, R.id.hargaPotng));
        // The Teh row hides hargaPotng because its price did not change.
        assertEquals("VGV", host.shown(R.id.hargaPotng));
        // Teh's title carries its amount as a "2x" prefix.
        assertEquals("2x Teh", host.text(1, R.id.titleItem));
        // 4000 x 2 = 8,000.
        assertEquals("Rp 8,000", host.text(1, R.id.hargaItem));
        // Kopi has no productPrice yet still shows 5000 x 1 = 5,000 in hargaPotng.
        assertEquals("Rp 5,000", host.text(2, R.id.hargaPotng));
    }

    @Test
    public void productTypeSelectionFollowsTap() {
        ProductTypeAdapter adapter = new ProductTypeAdapter(host.activity);
        host.show(adapter);
        adapter.setGroupList(List.of(json("{typeName:Semua}", TypeProductModel.class),
                json("{typeName:Makanan}", TypeProductModel.class)));
        ListHost.idle();
        assertEquals("Makanan", host.text(1, R.id.typeProduct));
        // The first chip starts selected, and its text color differs from the unselected chip's.
        assertTrue(host.row(0).findViewById(R.id.typeProduct).isSelected());
        assertNotEquals(chip(0).getCurrentTextColor(), chip(1).getCurrentTextColor());

        // The listener is set after binding, so the tap reaches it without a rebind.
        adapter.setOnClickListener(new ProductTypeAdapter.OnClickListener() {
            @Override
            public void selected(TypeProductModel data) {
                calls.add(data.getTypeName());
            }
        });
        host.click(1, R.id.typeProduct);
        assertEquals(List.of("Makanan"), calls);
        // Tapping chip 1 reports its type and moves the selection off chip 0.
        assertTrue(chip(1).isSelected() && !chip(0).isSelected());
    }

    private TextView chip(int position) {
        return host.row(position).findViewById(R.id.typeProduct);
    }

    /**
     * Collects the row views laid out now, in position order.
     */
    private List<View> rows() {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < host.list.getChildCount(); i++) {
            rows.add(host.row(i));
        }
        return rows;
    }

    /** Products without cart entries. */
    private static List<ProductModel> fresh(int count) {
        // Ids N0, N1 and so on match no cart entry.
        List<ProductModel> products = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            products.add(product("N" + i, "Kopi", "0", "Kg", "isPromo:0,isFulfillment:0"));
        }
        return products;
    }

    /** The rows now show products without cart entries in the views that showed counts before. */
    private void assertRecycledRowsAtZero(List<View> before) {
        // Idles first so the rebind has laid out before rows are compared.
        ListHost.idle();
        // The row count must match, so no rows were added or dropped.
        assertEquals(before.size(), host.list.getChildCount());
        for (int i = 0; i < before.size(); i++) {
            // Each current row must be one of the captured views, which shows reuse rather than
            // new views.
            assertTrue(before.contains(host.row(i)));
            assertEquals("0", host.text(i, R.id.amount));
        }
    }

    /**
     * Saves a non-custom cart entry with the given id and count through CartData, from which the
     * adapters read counts on bind.
     */
    private void inCart(String productId, long amount) {
        ProductModel model = new ProductModel();
        model.setProductId(productId);
        model.setProductCustom("0");
        model.setProductAmmount(amount);
        new CartData(host.activity).save(model);
    }

    /**
     * Every product shares price 65000, image and unit desc 5; uomName is inserted raw, so a
     * multi-word name must be passed already quoted, as 'Karung Besar' is.
     */
    private static ProductModel product(String id, String name, String custom, String uomName, String more) {
        return json("{productId:" + id + ",productName:'" + name + "',productCustom:" + custom + ",productUomDesc:5,productUomName:"
                + uomName + ",productPrice:65000,productImage:p.png" + (more.isEmpty() ? "" : "," + more) + "}", ProductModel.class);
    }
}
