/*
 * Drives four order list adapters inside a ListHost and checks what each row shows after
 * setGroupList and an idle of the main looper. Orders are built from lenient JSON by the order,
 * finished and step helpers. Click listeners append order ids or labelled actions to the shared
 * calls list, and each test compares that list, in order, with the taps it made. Each list is
 * shown first, then filled, then idled, and some tests refill the same adapter to check that
 * recycled rows drop the amounts, messages and buttons an earlier item set.
 */
package invent.rtmart.customer.adapter;

import static invent.rtmart.customer.adapter.ListHost.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.widget.TextView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.bean.OrderDetailBean;
import invent.rtmart.customer.models.OrderModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders: amounts of S014 orders, the pay button, rate or reorder, and the timeline.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderAdaptersTest {

    /**
     * Recreated by setUp before each test, so every test gets its own activity and empty
     * RecyclerView.
     */
    private ListHost host;
    /**
     * Callback output in tap order. JUnit builds a new instance per test method, so the list
     * starts empty in each test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        host = new ListHost();
    }

    /**
     * O1 has equal amounts, O2 a lower final amount, and O3 a lower final amount but status S001.
     * Only O2 shows the struck amount beside its final amount.
     */
    @Test
    public void ordersShowOneOrBothAmounts() {
        OrderAdapter adapter = new OrderAdapter(host.activity);
        adapter.setOnClickListener(new OrderAdapter.OnClickListener() {
            @Override
            public void onClickFeatured(OrderModel data) {
                calls.add(data.getOrderId());
            }
        });
        // The adapter is attached while empty; rows appear only after setGroupList and the idle
        // that follows it.
        host.show(adapter);
        adapter.setGroupList(List.of(
                order("O1", "S014", 10000, 10000, "orderStatus:Diproses,orderDate:'2024-01-05'"),
                order("O2", "S014", 20000, 15000, ""),
                order("O3", "S001", 30000, 25000, "")));
        // Layout runs on the main looper, so rows are read only after idling it.
        ListHost.idle();

        assertEquals("O1", host.text(0, R.id.orderNumber));
        assertEquals("Diproses", host.text(0, R.id.orderStatus));
        assertEquals("2024-01-05", host.text(0, R.id.orderDate));
        assertSingleAmount(0, "Rp 10,000");
        assertStruck(1, "Rp 20,000", "Rp 15,000");
        // For O3 the visible orderAmount holds the final amount, 25,000, not the list amount of
        // 30,000.
        assertEquals("Rp 25,000", host.text(2, R.id.orderAmount));
        // Only O2 shows the final amount and the message: O1 has equal amounts and O3 has status
        // S001.
        assertEquals("GVG", host.shown(R.id.orderAmountFinal));
        assertEquals("GVG", host.shown(R.id.textMessage));
        // A tap on the whole row reports that row's order through onClickFeatured.
        host.row(2).performClick();
        assertEquals(List.of("O3"), calls);

        // Three rows with equal amounts are bound into the rows used above, so each must come back
        // plain, in the header color, with both extra views hidden.
        adapter.setGroupList(List.of(order("O4", "S016", 45000, 45000, ""), order("O5", "S016", 45000, 45000, ""),
                order("O6", "S016", 45000, 45000, "")));
        ListHost.idle();
        assertSingleAmounts("Rp 45,000", "GGG");
    }

    @Test
    public void runningOrdersShowPayForCashlessOnly() {
        RunningOrderAdapter adapter = new RunningOrderAdapter(host.activity);
        adapter.setOnClickListener(new RunningOrderAdapter.OnClickListener() {
            @Override
            public void onClickFeatured(OrderModel data) {
                calls.add(data.getOrderId());
            }
        });
        host.show(adapter);
        // O1 is cashless with a lower final amount; O2 is COD with equal amounts.
        adapter.setGroupList(List.of(
                order("O1", "S014", 20000, 15000, "merchantName:'Toko Ani',paymentMethodCategory:cashless"),
                order("O2", "S014", 10000, 10000, "paymentMethodCategory:COD")));
        ListHost.idle();

        assertEquals("Toko Ani", host.text(0, R.id.merchantName));
        assertStruck(0, "Rp 20,000", "Rp 15,000");
        // Only the cashless order shows the pay button.
        assertEquals("VG", host.shown(R.id.pay));
        // The pay button and the row tap both report through onClickFeatured, so calls holds O1
        // then O2.
        host.click(0, R.id.pay);
        host.row(1).performClick();
        assertEquals(List.of("O1", "O2"), calls);

        // Two COD rows with equal amounts replace the earlier ones, so the row that showed a
        // struck amount and a pay button must be reset.
        adapter.setGroupList(List.of(order("O3", "S016", 61000, 61000, "paymentMethodCategory:COD"),
                order("O4", "S016", 61000, 61000, "paymentMethodCategory:COD")));
        ListHost.idle();
        assertSingleAmounts("Rp 61,000", "GG");
        assertEquals("GG", host.shown(R.id.pay));
    }

    @Test
    public void finishedOrdersRateOrReorder() {
        FinishOrderAdapter adapter = new FinishOrderAdapter(host.activity);
        adapter.setOnClickListener(new FinishOrderAdapter.OnClickListener() {
            @Override
            public void onClickFeatured(OrderModel order) {
                calls.add("open " + order.getOrderId());
            }

            @Override
            public void rateToko(OrderModel order) {
                calls.add("rate " + order.getOrderId());
            }

            @Override
            public void reOrder(OrderModel order) {
                calls.add("reorder " + order.getOrderId());
            }
        });
        host.show(adapter);
        // O1 is rated, O2 is finished and unrated with a lowercase status, and O3 is cancelled.
        adapter.setGroupList(List.of(
                finished("O1", "Selesai", "1"),
                finished("O2", "selesai", "0"),
                finished("O3", "Dibatalkan", "0")));
        ListHost.idle();

        assertEquals("Order ID O1", host.text(0, R.id.orderNumber));
        // The stored date-time is shown as day and short month only.
        assertEquals("05 Jan", host.text(0, R.id.orderDate));
        assertEquals("Toko Ani", host.text(0, R.id.namaToko));
        // Only the rated order hides nilaiToko.
        assertEquals("GVV", host.shown(R.id.nilaiToko));
        // The unrated finished order shows the rating label whatever the case of its status word,
        // and the cancelled order shows Pesan Ulang on the same view.
        assertEquals("Nilai Toko", host.text(1, R.id.nilaiToko));
        assertEquals("Pesan Ulang", host.text(2, R.id.nilaiToko));
        // The same view calls rateToko or reOrder depending on the row, and the row tap calls
        // onClickFeatured, giving the three labelled calls in order.
        host.click(1, R.id.nilaiToko);
        host.click(2, R.id.nilaiToko);
        host.row(0).performClick();
        assertEquals(List.of("rate O2", "reorder O3", "open O1"), calls);
    }

    @Test
    public void timelineMarksFirstMiddleAndLastStep() {
        TimelineOrderAdapter adapter = new TimelineOrderAdapter(host.activity);
        host.show(adapter);
        // Three steps give one first, one middle and one last row.
        adapter.setGroupList(List.of(step("Dipesan"), step("Dikirim"), step("Diterima")));
        ListHost.idle();

        assertEquals("Dikirim", host.text(1, R.id.orderStatus));
        assertEquals("Dikirim oleh kurir", host.text(1, R.id.dateStatus));
        assertEquals("VGG", host.shown(R.id.coordinatorFirst));
        assertEquals("GVG", host.shown(R.id.coordinatorMid));
        assertEquals("GGV", host.shown(R.id.coordinatorLast));
        // lineLast stays visible on every row of a three-step timeline.
        assertEquals("VVV", host.shown(R.id.lineLast));

        // A single step is treated as the last one: only its last marker shows.
        adapter.setGroupList(List.of(step("Dipesan")));
        ListHost.idle();
        assertEquals("V", host.shown(R.id.coordinatorLast));
        // With one row each shown string is one letter, so the three hidden views concatenate to
        // GGG.
        assertEquals("GGG", host.shown(R.id.coordinatorFirst) + host.shown(R.id.coordinatorMid) + host.shown(R.id.lineLast));
    }

    /**
     * Masking with STRIKE_THRU_TEXT_FLAG isolates the strike bit, which must be clear for a single
     * amount.
     */
    private void assertSingleAmount(int position, String amount) {
        TextView view = host.row(position).findViewById(R.id.orderAmount);
        assertEquals(amount, view.getText().toString());
        assertEquals(0, view.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /** After a rebind, no row keeps an earlier item's struck amount, message or final amount. */
    private void assertSingleAmounts(String amount, String hidden) {
        // The length of hidden sets how many rows are checked; for example GGG checks rows 0 to 2.
        for (int i = 0; i < hidden.length(); i++) {
            assertSingleAmount(i, amount);
            // The header color must be back on rows that were once bound with a struck amount in
            // the inactive color.
            assertEquals(host.activity.getColor(R.color.colorLabelHeader),
                    ((TextView) host.row(i).findViewById(R.id.orderAmount)).getCurrentTextColor());
        }
        assertEquals(hidden, host.shown(R.id.orderAmountFinal));
        assertEquals(hidden, host.shown(R.id.textMessage));
    }

    /**
     * A struck amount has the strike bit set, the inactive color and the final amount beside it.
     */
    private void assertStruck(int position, String amount, String finalAmount) {
        TextView view = host.row(position).findViewById(R.id.orderAmount);
        assertEquals(amount, view.getText().toString());
        assertTrue((view.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(host.activity.getColor(R.color.colorIndicatorInActive), view.getCurrentTextColor());
        assertEquals(finalAmount, host.text(position, R.id.orderAmountFinal));
    }

    /**
     * Names are unquoted and both amounts quoted as strings; more is appended after a comma only
     * when non-empty, so order("O2","S014",20000,15000,"") gives
     * {orderId:O2,orderStatusId:S014,orderAmount:'20000',orderAmountFinal:'15000'}.
     */
    private static OrderModel order(String id, String statusId, int amount, int amountFinal, String more) {
        return json("{orderId:" + id + ",orderStatusId:" + statusId + ",orderAmount:'" + amount + "',orderAmountFinal:'"
                + amountFinal + "'" + (more.isEmpty() ? "" : "," + more) + "}", OrderModel.class);
    }

    /**
     * Every finished order shares the same date-time and merchant; only the id, the status and
     * isRating vary.
     */
    private static OrderModel finished(String id, String status, String isRating) {
        return json("{orderId:" + id + ",orderDate:'2024-01-05 10:00:00',merchantName:'Toko Ani',orderStatus:" + status
                + ",isRating:'" + isRating + "'}", OrderModel.class);
    }

    /**
     * StatusText is the name plus a fixed suffix, which the timeline shows in dateStatus.
     */
    private static OrderDetailBean.Data.CourierLogList step(String name) {
        return json("{StatusName:" + name + ",StatusText:'" + name + " oleh kurir'}", OrderDetailBean.Data.CourierLogList.class);
    }
}
