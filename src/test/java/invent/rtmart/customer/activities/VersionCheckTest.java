/*
 * Robolectric tests of the update prompt DashboardActivity shows on resume. versions() writes the
 * latest and lowest versions into settings.properties through the ShopApiStandIn rule, and
 * launch() builds and resumes the dashboard. Because the reply arrives off the main flow, tests
 * wait on ShopApiStandIn.waitFor or settle before checking for the DialogUpdate fragment or for a
 * message anywhere in the content view. Between them the tests cover no prompt, an optional prompt
 * that can be put off for five days through SharedPrefManager preferences, a forced prompt, and
 * error, unreadable and absent replies.
 */
package invent.rtmart.customer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sun.net.httpserver.HttpServer;

import invent.rtmart.customer.ShopApiStandIn;
import invent.rtmart.customer.TestSeed;
import invent.rtmart.customer.R;
import invent.rtmart.customer.data.SharedPrefManager;
import invent.rtmart.customer.dialog.DialogUpdate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * DashboardActivity's version check on resume, against the shop API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @Rule
    public ShopApiStandIn shopApi = new ShopApiStandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() {
        // The permission is granted up front so the dashboard goes straight to its content and no
        // request screen gets in the way.
        TestSeed.customer(app, "C-0001", "Toko Sejahtera");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * In these tests latest 1.5.0 with lowest 1.4.0 gives the optional prompt, while 2.0.0 for
     * both gives the forced one; the update and force texts are written each time too.
     */
    private void versions(String latest, String lowest) throws Exception {
        shopApi.write("settings.properties", "latest=" + latest + "\nlowest=" + lowest
                + "\nupdateText=Versi baru\nforceText=Versi lama\n");
    }

    private static DialogFragment updateDialog(DashboardActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(DialogUpdate.DIALOG_CONFIRMATION_TAG);
    }

    /**
     * Walks the view tree depth first and reports any TextView whose text equals the given string
     * exactly, so a message can be found without knowing its view id.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Unlike DashboardActivityTest's launch, this does not idle the main looper; each test waits
     * on the API reply itself.
     */
    private static DashboardActivity launch() {
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    @Test
    public void upToDateShowsNothing() throws Exception {
        DashboardActivity activity = launch();
        // settle lets pending calls finish, so the null check reflects the reply and is not just
        // early.
        ShopApiStandIn.settle();
        assertNull(updateDialog(activity));
    }

    @Test
    public void optionalUpdateCanWaitFiveDays() throws Exception {
        versions("1.5.0", "1.4.0");
        DashboardActivity activity = launch();
        ShopApiStandIn.waitFor(() -> updateDialog(activity) != null);
        View dialog = updateDialog(activity).getView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.later).getVisibility());
        // "Later" stores a flag and the time it was pressed, which must lie within the last
        // minute.
        dialog.findViewById(R.id.later).performClick();
        SharedPreferences preferences = app.getSharedPreferences(SharedPrefManager.SP_CUSTOMER_RTMART_APP, Context.MODE_PRIVATE);
        assertTrue(preferences.getBoolean(SharedPrefManager.SP_DIALOG_UPDATE, false));
        long closedAt = preferences.getLong(SharedPrefManager.SP_DIALOG_UPDATE_TIME, 0);
        assertTrue(System.currentTimeMillis() - closedAt < 60000);

        DashboardActivity again = launch();
        ShopApiStandIn.settle();
        // A second launch inside the five-day window does not prompt again.
        assertNull(updateDialog(again));

        // The stored time is moved back by 5 × 24 × 60 × 60 × 1000 = 432,000,000 ms plus another
        // 1000 ms, one second past five days, so the next launch prompts again.
        preferences.edit().putLong(SharedPrefManager.SP_DIALOG_UPDATE_TIME, closedAt - 5L * 24 * 60 * 60 * 1000 - 1000).commit();
        DashboardActivity later = launch();
        ShopApiStandIn.waitFor(() -> updateDialog(later) != null);
    }

    @Test
    public void forcedUpdateLeavesOnlyTheStorePage() throws Exception {
        versions("2.0.0", "2.0.0");
        DashboardActivity activity = launch();
        ShopApiStandIn.waitFor(() -> updateDialog(activity) != null);
        View dialog = updateDialog(activity).getView();
        // A forced update hides "later", leaving "now" as the only way out of the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.later).getVisibility());
        dialog.findViewById(R.id.now).performClick();
        // "Now" opens the store page for this app's package.
        assertEquals("market://details?id=invent.rtmart.customer", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void errorCodeShowsTheServersMessage() throws Exception {
        // Without settings.properties the reply carries an error code, and the server's own
        // message is shown with no dialog.
        new java.io.File(shopApi.data, "settings.properties").delete();
        DashboardActivity activity = launch();
        View content = activity.findViewById(android.R.id.content);
        ShopApiStandIn.waitFor(() -> hasText(content, "Data versi belum tersedia"));
        assertNull(updateDialog(activity));
    }

    @Test
    public void unreadableOrMissingReplyShowsSystemTrouble() throws Exception {
        HttpServer plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // This server answers 200 with the body "ok", which is not a reply the app can read.
        plain.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        plain.start();
        // The redirect property points the API host at the local server's port.
        System.setProperty("androidnetworking.redirect", "https://api.shop.example=http://127.0.0.1:" + plain.getAddress().getPort());
        DashboardActivity activity = launch();
        View content = activity.findViewById(android.R.id.content);
        ShopApiStandIn.waitFor(() -> hasText(content, "Sistem sedang bermasalah, silakan coba beberapa saat lagi"));
        // Once the server is stopped nothing answers on that port, and a failed call gives the
        // same system-trouble message as an unreadable reply.
        plain.stop(0);

        DashboardActivity offline = launch();
        View offlineContent = offline.findViewById(android.R.id.content);
        ShopApiStandIn.waitFor(() -> hasText(offlineContent, "Sistem sedang bermasalah, silakan coba beberapa saat lagi"));
    }
}
