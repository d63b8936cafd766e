/*
 * Exercises the payment, voucher and promo adapters, asserting row text, visibility, colors and
 * callbacks after each setGroupList, setGroup or setData call and an idle of the main looper.
 * Models come from lenient JSON through the bank and voucher helpers or inline json calls. Two
 * tests show two adapters in turn on the single ListHost list, and the voucher test keeps one row
 * view across a rebind to check that recycling clears its grey styling. Glide is torn down after
 * every test.
 */
package invent.rtmart.customer.adapter;

import static invent.rtmart.customer.adapter.ListHost.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.bean.PaymentMethodBean;
import invent.rtmart.customer.bean.PetunjukBean;
import invent.rtmart.customer.bean.VoucherBean;
import invent.rtmart.customer.models.PromoModel;
import invent.rtmart.customer.models.PromoRulesModel;
import invent.rtmart.customer.models.RewardModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Payments, vouchers and promos: the chosen VA, the one open guide, greyed vouchers (also
 * on recycled rows), promo progress, rewards and banners.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPromoAdaptersTest {

    /**
     * Recreated by setUp for each test.
     */
    private ListHost host;
    /**
     * Holds callback output in tap order, across all adapters of a test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        host = new ListHost();
    }

    /**
     * Resets Glide's shared instance so each test starts with a new one.
     */
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void vaCheckFollowsTapAndGuideOpensOneEntry() {
        VaAdapter va = new VaAdapter(host.activity);
        va.setOnClickListener(new VaAdapter.OnClickListener() {
            @Override
            public void onClickBest(PaymentMethodBean.Data.PaymentMethodList.ChildList data) {
                calls.add(data.getPaymentMethodName());
            }
        });
        host.show(va);
        va.setGroupList(List.of(bank("BCA"), bank("BNI")));
        ListHost.idle();
        assertEquals("BNI", host.text(1, R.id.namaVa));
        assertEquals("Virtual account BNI", host.text(1, R.id.descVa));
        // No account shows the check until one is tapped.
        assertEquals("GG", host.shown(R.id.icCheck));
        // A row tap both reports the bank and moves the check to that row once the list rebinds.
        host.row(1).performClick();
        ListHost.idle();
        assertEquals(List.of("BNI"), calls);
        assertEquals("GV", host.shown(R.id.icCheck));
        // resetSelected clears the check from every row after the idle.
        va.resetSelected();
        ListHost.idle();
        assertEquals("GG", host.shown(R.id.icCheck));

        // This adapter takes no context and is filled through setGroup, not setGroupList.
        PetunjukAdapter guide = new PetunjukAdapter();
        host.show(guide);
        guide.setGroup(List.of(json("{Title:ATM,Description:'<p>Masukkan kartu</p>'}", PetunjukBean.Data.PaymentMethodGuideList.class),
                json("{Title:'Mobile Banking',Description:'<p>Buka aplikasi</p>'}", PetunjukBean.Data.PaymentMethodGuideList.class)));
        ListHost.idle();
        assertEquals("Mobile Banking", host.text(1, R.id.title));
        // Every guide entry starts collapsed.
        assertEquals("GG", host.shown(R.id.ly));
        // Opening entry 1 closes entry 0, and tapping the button of an open entry closes it, so at
        // most one entry is open: VG, then GV, then GG.
        host.click(0, R.id.btn);
        assertEquals("VG", host.shown(R.id.ly));
        host.click(1, R.id.btn);
        assertEquals("GV", host.shown(R.id.ly));
        host.click(1, R.id.btn);
        assertEquals("GG", host.shown(R.id.ly));
    }

    @Test
    public void unusableVouchersAreGreyAndRecycledUsableOnesAreNot() {
        VoucherAdapter adapter = new VoucherAdapter(host.activity);
        adapter.setOnClickListener(new VoucherAdapter.OnClickListener() {
            @Override
            public void onClickBest(VoucherBean.Data data) {
                calls.add("best " + data.getVoucherCode());
            }

            @Override
            public void seeDetail(String isi, String isUsable) {
                calls.add("detail " + isi + " " + isUsable);
            }
        });
        host.show(adapter);
        // The second argument names the chosen voucher: HEMAT is usable and chosen, LAMA is not
        // usable.
        adapter.setGroupList(List.of(voucher("HEMAT", "1"), voucher("LAMA", "0")), "HEMAT");
        ListHost.idle();

        assertEquals("LAMA", host.text(1, R.id.voucherName));
        assertEquals("Potongan LAMA", host.text(1, R.id.voucherShortDesc));
        assertEquals("2024-12-31", host.text(1, R.id.expiredDateVoucher));
        // Only the chosen voucher's card gets the DB7568 stroke, at width 2; the other card has no
        // stroke.
        assertEquals(host.activity.getColor(R.color.DB7568), card(0).getStrokeColor());
        assertEquals(2, card(0).getStrokeWidth());
        assertEquals(0, card(1).getStrokeWidth());
        assertGrey(0, false);
        assertGrey(1, true);

        // The tap on the unusable row reports nothing; its detail link still reports LAMA with
        // flag 0, and the usable row reports through onClickBest.
        host.row(1).performClick();
        host.click(1, R.id.seeDetail);
        host.row(0).performClick();
        assertEquals(List.of("detail LAMA 0", "best HEMAT"), calls);

        // The grey row's view is kept so it can be found again after the rebind.
        View greyRow = host.row(1);
        adapter.setGroupList(List.of(voucher("BARU", "1"), voucher("ONGKIR", "1")), "");
        ListHost.idle();
        // The position that reuses the view is not fixed: if it is not at row 0, it must be at row
        // 1.
        int recycled = greyRow == host.row(0) ? 0 : 1;
        assertSame(greyRow, host.row(recycled));
        // A usable voucher bound into a once-grey row must get the normal text color and no image
        // color filter.
        assertGrey(recycled, false);
    }

    @Test
    public void promoProgressAndRewards() {
        PromoRulesAdapter rules = new PromoRulesAdapter(host.activity);
        host.show(rules);
        // Type 1 counts units toward a target with a unit name; type 2 reports a percentage.
        rules.setGroupList(List.of(
                json("{title:'Beli 3 botol',promoType:1,achive:2,target:3,satuan:Botol}", PromoRulesModel.class),
                json("{title:'Belanja penuh',promoType:2,achive:100,target:100}", PromoRulesModel.class)));
        ListHost.idle();
        assertEquals("Beli 3 botol", host.text(0, R.id.textStatus));
        assertEquals("2/3 Botol", host.text(0, R.id.textProgress));
        // Progress is achieved over target as a whole percentage: 2 of 3 gives 66, truncated
        // rather than rounded.
        assertEquals(66, ((ProgressBar) host.row(0).findViewById(R.id.progressAchive)).getProgress());
        assertEquals("100%", host.text(1, R.id.textProgress));
        assertEquals(100, ((ProgressBar) host.row(1).findViewById(R.id.progressAchive)).getProgress());
        // Only the rule that reached its target shows the achieved icon; the other shows the
        // not-achieved icon.
        assertEquals("GV", host.shown(R.id.icAchive));
        assertEquals("VG", host.shown(R.id.icNotAchive));

        // Type 3 rules carry no achive or target; bound into the same rows, they must clear the
        // progress text and bar and hide the achieved icon.
        rules.setGroupList(List.of(json("{title:'Gratis ongkir',promoType:3}", PromoRulesModel.class),
                json("{title:'Diskon member',promoType:3}", PromoRulesModel.class)));
        ListHost.idle();
        assertEquals("GG", host.shown(R.id.icAchive));
        for (int row = 0; row < 2; row++) {
            assertEquals("", host.text(row, R.id.textProgress));
            assertEquals(0, ((ProgressBar) host.row(row).findViewById(R.id.progressAchive)).getProgress());
        }

        RewardAdapter rewards = new RewardAdapter(host.activity);
        rewards.setOnClickListener(new RewardAdapter.OnClickListener() {
            @Override
            public void onClickFeatured(RewardModel data) {
                calls.add(data.getNominal());
            }
        });
        host.show(rewards);
        rewards.setGroupList(List.of(json("{nominal:'Rp 10.000',points:'100 poin',myReward:true}", RewardModel.class),
                json("{nominal:'Rp 25.000',points:'250 poin',myReward:false}", RewardModel.class)));
        ListHost.idle();
        assertEquals("100 poin", host.text(0, R.id.points));
        // A reward already owned shows Pakai, others show Tukar.
        assertEquals("Pakai", host.text(0, R.id.tukarNow));
        assertEquals("Tukar", host.text(1, R.id.tukarNow));
        // Only the reward not yet owned reports its tap; the Pakai tap adds nothing to calls.
        host.click(0, R.id.tukarNow);
        host.click(1, R.id.tukarNow);
        assertEquals(List.of("Rp 25.000"), calls);
    }

    @Test
    public void bannerPagesShowThePlaceholderWhileOffline() {
        BannerAdapter adapter = new BannerAdapter(host.activity, 8);
        ViewPager2 pager = new ViewPager2(host.activity);
        host.activity.setContentView(pager);
        pager.setAdapter(adapter);
        // Data is set after the adapter is attached to the pager, and the idle lays out the pages.
        adapter.setData(List.of(json("{url:'promo/a.png'}", PromoModel.class), json("{url:'promo/b.png'}", PromoModel.class)));
        ListHost.idle();
        pager.setCurrentItem(1, false);
        ListHost.idle();
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, so the page view is
        // found through that list's layout manager.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View page = pages.getLayoutManager().findViewByPosition(1);
        // Only checks that the banner image holds some drawable after page 1 is shown.
        assertNotNull(((ImageView) page.findViewById(R.id.imgBanner)).getDrawable());
    }

    private MaterialCardView card(int position) {
        return host.row(position).findViewById(R.id.cardVoucher);
    }

    /**
     * Grey means the inactive color on all three texts and a color filter on the image; not grey
     * means the header color and no filter at all.
     */
    private void assertGrey(int position, boolean grey) {
        ImageView image = host.row(position).findViewById(R.id.imgVoucher);
        int colour = host.activity.getColor(grey ? R.color.colorIndicatorInActive : R.color.colorLabelHeader);
        for (int id : new int[]{R.id.voucherName, R.id.voucherShortDesc, R.id.expiredDateVoucher}) {
            assertEquals(colour, ((TextView) host.row(position).findViewById(id)).getCurrentTextColor());
        }
        if (grey) {
            assertNotNull(image.getColorFilter());
        } else {
            assertNull(image.getColorFilter());
        }
    }

    /**
     * Description is "Virtual account " plus the name, which descVa shows.
     */
    private static PaymentMethodBean.Data.PaymentMethodList.ChildList bank(String name) {
        return json("{PaymentMethodName:" + name + ",Description:'Virtual account " + name + "',PaymentMethodIcon:va.png}",
                PaymentMethodBean.Data.PaymentMethodList.ChildList.class);
    }

    /**
     * Description is "Potongan " plus the code; every voucher shares the end date and image, and
     * IsUsable is passed as a quoted string.
     */
    private static VoucherBean.Data voucher(String code, String usable) {
        return json("{VoucherCode:" + code + ",Description:'Potongan " + code + "',EndDate:'2024-12-31',VoucherImage:v.png,IsUsable:'"
                + usable + "'}", VoucherBean.Data.class);
    }
}
