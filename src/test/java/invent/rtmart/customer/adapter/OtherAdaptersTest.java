/*
 * Checks the remaining list adapters and the nearby merchant pager against what their rows or
 * pages show and what their callbacks report. Row adapters are hosted in the ListHost
 * RecyclerView, filled through setGroupList and read after an idle of the main looper; the pager
 * test replaces that list with a ViewPager as the content view. Within a test, callbacks from
 * every adapter append to one calls list, so its final order reflects all taps across adapters.
 * The notification test also covers removeItem and addItem with positions past the end of the
 * list.
 */
package invent.rtmart.customer.adapter;

import static invent.rtmart.customer.adapter.ListHost.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import invent.rtmart.customer.R;
import invent.rtmart.customer.bean.BantuanCsBean;
import invent.rtmart.customer.fragment.NearbyMerchantFragment;
import invent.rtmart.customer.models.HistoryAnggaranModel;
import invent.rtmart.customer.models.MonthYearModel;
import invent.rtmart.customer.models.NearByMerchant;
import invent.rtmart.customer.models.PushModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The other lists: FAQ, budget history, periods, notifications and the nearby merchant pager.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherAdaptersTest {

    /**
     * Recreated by setUp for each test, with a fresh activity and list.
     */
    private ListHost host;
    /**
     * Shared by every listener in a test, so a single assertion can check taps made on several
     * adapters.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        host = new ListHost();
    }

    /**
     * One host list is reused; each show swaps the adapter, so row positions always refer to the
     * adapter shown last.
     */
    @Test
    public void faqHistoryAndPeriodRows() {
        BantuanFaqAdapter faq = new BantuanFaqAdapter(host.activity);
        faq.setOnClickListener(new BantuanFaqAdapter.OnClickListener() {
            @Override
            public void onClickBest(BantuanCsBean.Data.FaqList data) {
                calls.add(data.getTitle());
            }
        });
        host.show(faq);
        faq.setGroupList(List.of(json("{Title:'Cara pesan'}", BantuanCsBean.Data.FaqList.class),
                json("{Title:'Cara bayar'}", BantuanCsBean.Data.FaqList.class)));
        ListHost.idle();
        assertEquals("Cara bayar", host.text(1, R.id.labelBantuan));
        // This tap is checked only at the end, through the combined calls list.
        host.row(1).performClick();

        HistoryAnggaranAdapter history = new HistoryAnggaranAdapter(host.activity);
        host.show(history);
        history.setGroupList(List.of(json("{date:'05 Januari 2024',nominal:15000}", HistoryAnggaranModel.class),
                json("{date:'06 Januari 2024',nominal:2500}", HistoryAnggaranModel.class)));
        ListHost.idle();
        assertEquals("05 Januari 2024", host.text(0, R.id.date));
        // The nominal follows a minus sign and the currency prefix without digit grouping: 2500
        // shows as "- Rp 2500".
        assertEquals("- Rp 2500", host.text(1, R.id.value));

        MonthYearAdapter periods = new MonthYearAdapter(host.activity);
        periods.setOnClickListener(new MonthYearAdapter.OnClickListener() {
            @Override
            public void onDateClicked(MonthYearModel monthYearModel) {
                calls.add(monthYearModel.getMonth());
            }
        });
        host.show(periods);
        periods.setGroupList(List.of(json("{month:Januari,year:2024}", MonthYearModel.class),
                json("{month:Februari,year:2024}", MonthYearModel.class)));
        ListHost.idle();
        // Month and year are joined by one space.
        assertEquals("Februari 2024", host.text(1, R.id.dateMonthYear));
        host.row(0).performClick();
        // The FAQ title comes first and the month second, in tap order across two adapters.
        assertEquals(List.of("Cara bayar", "Januari"), calls);
    }

    @Test
    public void notificationsShowReadStateAndCanBeRemovedAndPutBack() {
        NotifikasiAdapter adapter = new NotifikasiAdapter(host.activity);
        host.show(adapter);
        // Read flag "0" marks the first push unread and "1" marks the second read.
        adapter.setGroupList(List.of(push("Pesanan dikirim", "0"), push("Promo baru", "1")));
        ListHost.idle();
        // The stored push date is shown as day, full month name and year.
        assertEquals("05 Januari 2024", host.text(0, R.id.tv_notif_date));
        assertEquals("Pesanan dikirim", host.text(0, R.id.tv_notif_title));
        assertEquals("Isi Promo baru", host.text(1, R.id.tv_notif_content));
        // Unread rows get a tinted background and read rows white; background() only works while
        // the row background is a ColorDrawable.
        assertEquals(Color.parseColor("#FFF5F3"), background(0));
        assertEquals(Color.WHITE, background(1));

        // The listener is set after binding, so the tap reaches it without a rebind.
        adapter.setOnClickListener(new NotifikasiAdapter.OnClickListener() {
            @Override
            public void onClickFeatured(PushModel push) {
                calls.add(push.getPushTitle());
            }
        });
        // Tapping an unread row turns its background white at once, before any idle.
        host.row(0).performClick();
        assertEquals(Color.WHITE, background(0));
        assertEquals(List.of("Pesanan dikirim"), calls);

        // removeItem returns the removed push; an index past the end returns null instead of
        // throwing.
        PushModel removed = adapter.removeItem(0);
        ListHost.idle();
        assertEquals("Pesanan dikirim", removed.getPushTitle());
        assertEquals(List.of("Promo baru"), titles());
        assertNull(adapter.removeItem(5));
        // Putting the push back at 0 restores the old order; the add at 9, past the size, still
        // leaves two rows.
        adapter.addItem(removed, 0);
        adapter.addItem(removed, 9);
        ListHost.idle();
        assertEquals(List.of("Pesanan dikirim", "Promo baru"), titles());
    }

    @Test
    public void merchantPagesShowTheMerchantAndReportSelect() {
        ViewPager pager = new ViewPager(host.activity);
        // Fragment pager adapters attach page fragments to the container by its id, so the pager
        // needs a real one.
        pager.setId(View.generateViewId());
        host.activity.setContentView(pager);
        NearbyMerchantFragmentStateAdapter adapter = new NearbyMerchantFragmentStateAdapter(
                host.activity.getSupportFragmentManager(), new NearbyMerchantFragmentStateAdapter.OnMerchantItemClicked() {
                    @Override
                    public void onButtonSelectClicked(NearByMerchant nearByMerchant, View v) {
                        calls.add(nearByMerchant.getMerchantName());
                    }
                });
        pager.setAdapter(adapter);
        adapter.setGroupList(new ArrayList<>(List.of(json("{merchantName:'Toko Ani'}", NearByMerchant.class),
                json("{merchantName:'Toko Budi'}", NearByMerchant.class))));
        ListHost.idle();
        // Moves to page 1 without animation so the idle that follows settles the page.
        pager.setCurrentItem(1, false);
        ListHost.idle();

        // instantiateItem returns the page's NearbyMerchantFragment, whose view is read directly
        // here.
        View page = ((NearbyMerchantFragment) adapter.instantiateItem(pager, 1)).getView();
        assertEquals("Toko Budi", ((TextView) page.findViewById(R.id.merchantName)).getText().toString());
        page.findViewById(R.id.btnSelect).performClick();
        assertEquals(List.of("Toko Budi"), calls);

        List<NearByMerchant> merchants = new ArrayList<>(List.of(json("{merchantName:'Toko Citra'}", NearByMerchant.class),
                json("{merchantName:'Toko Dewi'}", NearByMerchant.class)));
        // New data arrives while the pager stays on page 1, so the page shown must now hold the
        // second new merchant and report it when selected.
        adapter.setGroupList(merchants);
        ListHost.idle();
        page = ((NearbyMerchantFragment) adapter.instantiateItem(pager, pager.getCurrentItem())).getView();
        assertEquals("Toko Dewi", ((TextView) page.findViewById(R.id.merchantName)).getText().toString());
        page.findViewById(R.id.btnSelect).performClick();
        assertEquals(List.of("Toko Budi", "Toko Dewi"), calls);

        // The same list object, grown by one, is passed again, and getCount follows the new size
        // of 3.
        merchants.add(json("{merchantName:'Toko Eka'}", NearByMerchant.class));
        adapter.setGroupList(merchants);
        ListHost.idle();
        assertEquals(3, adapter.getCount());
    }

    private int background(int position) {
        return ((ColorDrawable) host.row(position).getBackground()).getColor();
    }

    /**
     * Reads titles only from laid-out rows, so it lists what the RecyclerView shows now.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < host.list.getChildCount(); i++) {
            titles.add(host.text(i, R.id.tv_notif_title));
        }
        return titles;
    }

    /**
     * The body is "Isi " plus the title, which the content view shows; every push gets the same
     * date.
     */
    private static PushModel push(String title, String read) {
        PushModel push = new PushModel();
        push.setPushTitle(title);
        push.setPushBody("Isi " + title);
        push.setPushRead(read);
        push.setPushDate("2024-01-05");
        return push;
    }
}
