/*
 * Drives CsActivity against a fresh ShopApiStandIn for each test. The first test opens it from the
 * dashboard's Lainnya tab and checks the hours and contacts taken from cs.json. It then checks the
 * intents started by the WhatsApp and hotline taps, rewrites cs.json and pulls to refresh to see
 * the new values. The second test checks that a missing file and a stopped server both leave the
 * shimmer up and show a message.
 */
package invent.rtmart.customer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.ShopApiStandIn;
import invent.rtmart.customer.TestSeed;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Customer service, opened from the Lainnya tab, against the shop API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CsActivityTest {

    /**
     * Gives each test a new copy of the API data and a new server, so the rewrite and the delete
     * below never reach the other test.
     */
    @Rule
    public ShopApiStandIn shopApi = new ShopApiStandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(CsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean snackbar(CsActivity activity, String message) {
        // Looks up the Material snackbar's text view; it is null while no snackbar is shown.
        TextView snackbar = activity.findViewById(R.id.snackbar_text);
        return snackbar != null && snackbar.getText().toString().equals(message);
    }

    private static void pullToRefresh(CsActivity activity) throws Exception {
        // Calls the private listener that SwipeRefreshLayout keeps, which is what a pull gesture
        // triggers, without sending touch events. This depends on the library's field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe_refresh_layout))).onRefresh();
    }

    @Test
    public void otherTabOpensHoursAndContactsWithTheirTaps() throws Exception {
        TestSeed.customer(app, "C-0001", "Toko Sejahtera");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.action_other);
        // Lets the selected tab's content attach before menuCs is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.menuCs).performClick();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CsActivity.class.getName(), opened.getComponent().getClassName());

        // Robolectric only records the start, so the activity is built from the recorded intent.
        CsActivity activity = Robolectric.buildActivity(CsActivity.class, opened).setup().get();
        // The reply arrives from the network thread, so the test waits rather than asserting at
        // once.
        ShopApiStandIn.waitFor(() -> activity.findViewById(R.id.lyMain).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.lyShimmer).getVisibility());
        assertEquals("08.00 - 20.00 WIB", text(activity, R.id.jamOpWeekdays));
        assertEquals("08.00 - 17.00 WIB", text(activity, R.id.jamOpWeekendsat));
        assertEquals("Libur", text(activity, R.id.jamOpWeekendsun));
        assertEquals("6281299887766", text(activity, R.id.valueWaCs));
        assertEquals("021-5091-8800", text(activity, R.id.valueHotlineCs));

        activity.findViewById(R.id.valueWaCs).performClick();
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // The message is form-encoded: spaces become plus signs and the comma becomes %2C.
        assertEquals("https://api.whatsapp.com/send?phone=6281299887766&text=Halo+Admin%2C+Saya+mengalami+masalah+dalam+aplikasi+RTmart+ini.+Bisa+bantu+saya.",
                whatsapp.getDataString());
        activity.findViewById(R.id.valueHotlineCs).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The hotline is dialled as digits only, with the dashes of 021-5091-8800 dropped.
        assertEquals("tel:02150918800", dial.getDataString());

        // Only the keys written here are served after the refresh, and "1500-800" then dials
        // 1500800.
        shopApi.write("cs.json", "{\"csOpHot\":\"1500-800\",\"csOpWeekday\":\"07.00 - 21.00 WIB\",\"csOpWeekendSat\":\"-\","
                + "\"csOpWeekendSun\":\"-\",\"csOpWa\":\"6281100001111\"}");
        pullToRefresh(activity);
        ShopApiStandIn.waitFor(() -> text(activity, R.id.jamOpWeekdays).equals("07.00 - 21.00 WIB"));
        activity.findViewById(R.id.valueHotlineCs).performClick();
        assertEquals("tel:1500800", shadowOf(activity).getNextStartedActivity().getDataString());
        // The refresh spinner is off once the reply has been shown.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).isRefreshing());

        activity.findViewById(R.id.ibBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failuresKeepTheShimmerAndSayWhy() throws Exception {
        // Without cs.json, the server has no customer service data for this test.
        new File(shopApi.data, "cs.json").delete();
        CsActivity activity = Robolectric.buildActivity(CsActivity.class).setup().get();
        ShopApiStandIn.waitFor(() -> snackbar(activity, "Data customer service belum tersedia"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyShimmer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lyMain).getVisibility());

        // With the server stopped, the refresh cannot connect, which gives the other message while
        // the shimmer stays.
        shopApi.stop();
        pullToRefresh(activity);
        ShopApiStandIn.waitFor(() -> snackbar(activity, "Sistem sedang bermasalah, silakan coba beberapa saat lagi"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyShimmer).getVisibility());
    }
}
