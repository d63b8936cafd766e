/*
 * Robolectric tests that drive DashboardActivity from launch through its tabs, badges, permission
 * and location prompts, offline screen and back handling. Each test starts from the customer and
 * the enabled location providers seeded in signedIn(). It saves any cart or notification rows and
 * grants coarse location before calling launch(). launch() builds the activity, then drains the
 * main looper so queued work has run before any assertion. Tests then act through views,
 * bottom-navigation selection, delivered activity results and shadowed system services, and read
 * back the started intents, visibility flags and the same CartData and PushData stores the screen
 * renders from.
 */
package invent.rtmart.customer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.ShopApiStandIn;
import invent.rtmart.customer.TestSeed;
import invent.rtmart.customer.data.CartData;
import invent.rtmart.customer.data.PushData;
import invent.rtmart.customer.fragment.HomeFragment;
import invent.rtmart.customer.fragment.NotifikasiFragment;
import invent.rtmart.customer.fragment.OrderFragment;
import invent.rtmart.customer.models.ProductModel;
import invent.rtmart.customer.models.PushModel;
import invent.rtmart.customer.utils.badgeview.BadgeView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * Every test resumes DashboardActivity, and VersionCheckTest shows the resume path calls the
     * shop API, so each test here carries this rule even though none reads it.
     */
    @Rule
    public ShopApiStandIn shopApi = new ShopApiStandIn();

    /**
     * JUnit makes a new instance for every test, so this field always holds the application
     * Robolectric prepared for the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test. It stores customer C-0001 named Toko Sejahtera, which the toolbar
     * title shows and the notification count filters on. It also turns both location providers on,
     * so the location-off dialog stays away unless a test switches them off again.
     */
    @Before
    public void signedIn() {
        TestSeed.customer(app, "C-0001", "Toko Sejahtera");
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /**
     * Only the coarse permission is granted; withoutPermissionAsksUntilGranted shows that holding
     * it is enough for the dashboard to stop opening the request screen.
     */
    private void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * setup() moves the activity through create, start and resume. Idling the main looper
     * afterwards runs whatever those steps posted, such as pending fragment transactions, so
     * callers can assert right away.
     */
    private DashboardActivity launch(Intent intent) {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Id and name are built from the amount, so two calls in one test need different amounts to
     * give different products. The custom value is the product-custom flag as a string, "0" or "1"
     * in these tests.
     */
    private static void cartLine(CartData cartData, String custom, long amount) {
        ProductModel line = new ProductModel();
        line.setProductId("P" + amount);
        line.setProductName("Barang " + amount);
        line.setProductCustom(custom);
        line.setProductAmmount(amount);
        cartData.save(line);
    }

    /**
     * Read is "0" for unread and "1" for read. Every push gets the same date string, so nothing in
     * these tests tells rows apart by date.
     */
    private static void push(PushData pushData, String customerId, String title, String read) {
        PushModel push = new PushModel();
        push.setCustomerId(customerId);
        push.setPushTitle(title);
        push.setPushBody("Isi " + title);
        push.setPushRead(read);
        push.setPushDate("2026-12-01 10:00:00");
        pushData.save(push);
    }

    /**
     * Cart lines of amount 2 (regular) and 3 (custom) give a badge of 2 + 3 = 5, so the badge sums
     * amounts over both kinds of line instead of counting lines, which would give 2.
     */
    @Test
    public void startShowsStoreCartBadgeNavigationAndHomeTab() {
        grantLocation();
        CartData cartData = new CartData(app);
        cartLine(cartData, "0", 2);
        cartLine(cartData, "1", 3);

        DashboardActivity activity = launch(new Intent(app, DashboardActivity.class));

        assertEquals("Toko Sejahtera", ((TextView) activity.findViewById(R.id.tvTitleWithCart)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shopTitleWithCart).getVisibility());
        // The badge is read as the second child of the cart icon's parent, so this assertion
        // depends on the badge being added right after iv_cart in that container.
        ViewGroup cartHolder = (ViewGroup) activity.findViewById(R.id.iv_cart).getParent();
        BadgeView badge = (BadgeView) cartHolder.getChildAt(1);
        assertEquals("5", badge.getText().toString());
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigationView);
        assertEquals("Beranda", navigation.getMenu().findItem(R.id.action_home).getTitle());
        assertEquals("Pesanan", navigation.getMenu().findItem(R.id.action_cart).getTitle());
        assertEquals("Notifikasi", navigation.getMenu().findItem(R.id.action_notif).getTitle());
        assertEquals("Lainnya", navigation.getMenu().findItem(R.id.action_other).getTitle());
        // With no GOPAGE extra the dashboard opens on the home item, and its HomeFragment is the
        // visible fragment.
        assertEquals(R.id.action_home, navigation.getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.HOMEFRAGMENT_TAG).isVisible());
        // No pushes were saved, so the notification badge exists but stays hidden instead of
        // showing zero.
        assertFalse(navigation.getBadge(R.id.action_notif).isVisible());
    }

    /**
     * Of the four pushes only two count toward the badge: C-0001's read "Lama" is left out, and so
     * is the unread push saved for C-0002.
     */
    @Test
    public void unreadNotificationsBadgeDropsWhenOneIsRead() {
        grantLocation();
        PushData pushData = new PushData(app);
        push(pushData, "C-0001", "Promo", "0");
        push(pushData, "C-0001", "Pesanan dikirim", "0");
        push(pushData, "C-0001", "Lama", "1");
        push(pushData, "C-0002", "Orang lain", "0");
        DashboardActivity activity = launch(new Intent(app, DashboardActivity.class));
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigationView);
        assertEquals(2, navigation.getBadge(R.id.action_notif).getNumber());

        navigation.setSelectedItemId(R.id.action_notif);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycleviewNotif);
        // A RecyclerView creates view holders only after measure and layout; the 1000 px tall
        // layout gives the rows the test reads a holder to look up.
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        // The list holds all three of C-0001's pushes, the read one included, and none of the
        // other customer's.
        assertEquals(3, list.getAdapter().getItemCount());
        // The test expects the last saved push, "Lama", at the top, so the list shows rows newest
        // saved first.
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lama", ((TextView) newest.findViewById(R.id.tv_notif_title)).getText().toString());
        // Position 0 is the read push, so position 1 is one of the two unread ones; whichever it
        // is, opening it marks it read, and the badge and store count each drop from 2 to 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(1, navigation.getBadge(R.id.action_notif).getNumber());
        // count returns 1 although C-0001 has three rows, so it counts only unread rows.
        assertEquals(1, pushData.count("C-0001"));
        // Leaving the tab keeps the badge at 1, so the lowered count sticks instead of being reset
        // when the tab changes.
        navigation.setSelectedItemId(R.id.action_other);
        assertEquals(1, navigation.getBadge(R.id.action_notif).getNumber());
    }

    /**
     * GOPAGE is compared with fragment tags ignoring case, so a lower-cased notification tag still
     * selects action_notif and loads NotifikasiFragment into mainFragment.
     */
    @Test
    public void gopageOpensItsTabIgnoringCaseWithTheSubOrder() {
        grantLocation();
        DashboardActivity activity = launch(new Intent(app, DashboardActivity.class)
                .putExtra(DashboardActivity.GOPAGE, NotifikasiFragment.NOTIFICATIONFRAGMENT_TAG.toLowerCase()));
        assertEquals(R.id.action_notif, ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainFragment) instanceof NotifikasiFragment);

        // Each launch builds a new activity. Without GOPAGE_SUBORDER the OrderFragment receives
        // sub-order 1 in its arguments.
        activity = launch(new Intent(app, DashboardActivity.class).putExtra(DashboardActivity.GOPAGE, OrderFragment.ORDERFRAGMENT_TAG));
        OrderFragment order = (OrderFragment) activity.getSupportFragmentManager().findFragmentByTag(OrderFragment.ORDERFRAGMENT_TAG);
        assertEquals(1, order.getArguments().getInt(DashboardActivity.GOPAGE_SUBORDER));

        // An explicit GOPAGE_SUBORDER of 2 is passed through unchanged, and the bottom bar selects
        // action_cart for the order page.
        activity = launch(new Intent(app, DashboardActivity.class).putExtra(DashboardActivity.GOPAGE, OrderFragment.ORDERFRAGMENT_TAG)
                .putExtra(DashboardActivity.GOPAGE_SUBORDER, 2));
        order = (OrderFragment) activity.getSupportFragmentManager().findFragmentByTag(OrderFragment.ORDERFRAGMENT_TAG);
        assertEquals(2, order.getArguments().getInt(DashboardActivity.GOPAGE_SUBORDER));
        assertEquals(R.id.action_cart, ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
    }

    @Test
    public void withoutPermissionAsksUntilGranted() {
        // Without the permission, launch immediately starts LocationPermissionRequestActivity for
        // a result under LOCATION_PERMISSION_REQUEST and keeps the haveInternet content hidden.
        DashboardActivity activity = launch(new Intent(app, DashboardActivity.class));
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(LocationPermissionRequestActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(BaseActivity.LOCATION_PERMISSION_REQUEST, request.requestCode);
        assertEquals(View.GONE, activity.findViewById(R.id.haveInternet).getVisibility());

        // A DENIED answer does not end the loop; the dashboard starts the request screen again.
        shadow.receiveResult(request.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra(LocationPermissionRequestActivity.PERMISSION_GRANT_STATUS, PackageManager.PERMISSION_DENIED));
        request = shadow.getNextStartedActivityForResult();
        assertEquals(LocationPermissionRequestActivity.class.getName(), request.intent.getComponent().getClassName());
        // A request screen that ends without an answer counts as not granted.
        shadow.receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null);
        request = shadow.getNextStartedActivityForResult();
        assertEquals(LocationPermissionRequestActivity.class.getName(), request.intent.getComponent().getClassName());

        // The grant is made before the GRANTED answer arrives, so the permission the dashboard
        // finds afterwards agrees with the answer.
        grantLocation();
        shadow.receiveResult(request.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra(LocationPermissionRequestActivity.PERMISSION_GRANT_STATUS, PackageManager.PERMISSION_GRANTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.haveInternet).getVisibility());
        // Once granted, the content shows and no further request screen is queued.
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void permissionRequestReturnsTheAnswerAlsoOnBack() {
        // On setup the request screen asks for coarse and then fine location in one request.
        LocationPermissionRequestActivity activity = Robolectric.buildActivity(LocationPermissionRequestActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked.requestedPermissions[0]);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[1]);
        // Granting both finishes the screen with PERMISSION_GRANTED in the result; the -1 default
        // would show up if the extra were missing.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
        assertEquals(PackageManager.PERMISSION_GRANTED,
                shadowOf(activity).getResultIntent().getIntExtra(LocationPermissionRequestActivity.PERMISSION_GRANT_STATUS, -1));

        activity = Robolectric.buildActivity(LocationPermissionRequestActivity.class).setup().get();
        // Back also finishes it, but returns PERMISSION_DENIED, so the dashboard always receives
        // an explicit answer.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(PackageManager.PERMISSION_DENIED,
                shadowOf(activity).getResultIntent().getIntExtra(LocationPermissionRequestActivity.PERMISSION_GRANT_STATUS, -1));
    }

    @Test
    public void deviceLocationOffAsksToSwitchItOn() {
        // Both providers are switched off again after signedIn() turned them on, which makes the
        // dashboard show its confirmation dialog on launch.
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        DashboardActivity activity = launch(new Intent(app, DashboardActivity.class));
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("DIALOG_CONFIRMATION_TAG").getView();
        // "Ya" sends the user to the system location source settings screen.
        dialog.findViewById(R.id.btnYa).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // "No thanks" goes by the permission held: without it the request screen, with it the content.
        activity = launch(new Intent(app, DashboardActivity.class));
        // The permission is not granted yet, so "No thanks" leads to the request screen.
        activity.getSupportFragmentManager().findFragmentByTag("DIALOG_CONFIRMATION_TAG").getView().findViewById(R.id.btnCancel).performClick();
        assertEquals(LocationPermissionRequestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // After granting, the same "No thanks" tap leads straight to the content once the looper
        // has run.
        grantLocation();
        activity = launch(new Intent(app, DashboardActivity.class));
        activity.getSupportFragmentManager().findFragmentByTag("DIALOG_CONFIRMATION_TAG").getView().findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.haveInternet).getVisibility());
    }

    @Test
    public void noNetworkShowsRetryThatRestartsOnceTheNetworkIsBack() {
        grantLocation();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // A null active network is how the shadow reports no connection, so the dashboard shows
        // noInternet and hides haveInternet.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DashboardActivity activity = launch(new Intent(app, DashboardActivity.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noInternet).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.haveInternet).getVisibility());

        // Retry while still offline starts nothing and leaves the no-internet screen up.
        activity.findViewById(R.id.ulangi).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noInternet).getVisibility());

        // With a connected Wi-Fi network in place, retry restarts DashboardActivity and finishes
        // the current one.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.findViewById(R.id.ulangi).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        grantLocation();
        DashboardActivity activity = launch(new Intent(app, DashboardActivity.class));
        // The first press only shows the "press twice" toast and keeps the activity open.
        activity.onBackPressed();
        assertEquals("Tekan tombol dua kali untuk keluar", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Advancing the main looper clock by 2001 ms, just past two seconds, makes the next press
        // count as a first press again. Only the third press, right after it, finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cartButtonOpensTheShop() {
        grantLocation();
        DashboardActivity activity = launch(new Intent(app, DashboardActivity.class));
        // The cart icon opens ShopActivity and finishes the dashboard rather than leaving it
        // underneath.
        activity.findViewById(R.id.iv_cart).performClick();
        assertEquals(ShopActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
