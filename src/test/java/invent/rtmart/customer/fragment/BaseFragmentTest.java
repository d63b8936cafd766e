/*
 * Hosts a minimal BaseFragment subclass in an AppCompat activity and checks three helpers it
 * inherits: the message and dim loading dialogs, the location permission check, and the update
 * prompt that opens the store page. The subclass records which permission hook was called. The
 * tests find each shown dialog by its tag after idling the main looper, where a null result means
 * it was dismissed or never shown. The update test registers which intents the package manager can
 * resolve, so the fragment's choice between the store app and the web page shows in the next
 * started activity.
 */
package invent.rtmart.customer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import invent.rtmart.customer.R;
import invent.rtmart.customer.dialog.DialogConfirmation;
import invent.rtmart.customer.dialog.DimDialog;
import invent.rtmart.customer.dialog.MessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseFragment's message, loading dim, permission check and update prompt, from a fragment
 * hosted in an activity.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Records which permission hook cekPermission reached.
     */
    public static class HookFragment extends BaseFragment {
        /**
         * Names of the reached hooks, in call order.
         */
        final List<String> hooks = new ArrayList<>();

        @Override
        protected int getLayoutView() {
            // A platform layout is enough, since the tests use only the fragment's inherited
            // helpers.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView(View view, Bundle savedInstanceState) {
        }

        @Override
        protected void noGranted() {
            hooks.add("noGranted");
        }

        @Override
        protected void noLocationDevice() {
            hooks.add("noLocationDevice");
        }

        @Override
        protected void permissionGranted() {
            hooks.add("permissionGranted");
        }
    }

    private AppCompatActivity activity;
    private HookFragment fragment;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        fragment = new HookFragment();
        // commitNow attaches the fragment at once, so it is hosted before any test calls a helper.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogFragment dialog(String tag) {
        // Idling first lets pending show or dismiss transactions run, so a dismissed dialog's tag
        // is no longer found.
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void showMessageAndLoadingDim() {
        fragment.showMessage(activity, "Stok habis");
        View v = dialog(MessageDialog.DIALOG_TAG).getView();
        assertEquals("Stok habis", ((TextView) v.findViewById(R.id.messageLabel)).getText().toString());
        v.findViewById(R.id.closeButton).performClick();
        assertNull(dialog(MessageDialog.DIALOG_TAG));

        fragment.showDialog(false);
        // Hiding when nothing is shown creates no dialog.
        assertNull(dialog(DimDialog.DIM_DIALOG_FRAGMENT_TAG));
        fragment.showDialog(true);
        DialogFragment dim = dialog(DimDialog.DIM_DIALOG_FRAGMENT_TAG);
        assertTrue(dim.getDialog().isShowing());
        // The dim dialog cannot be cancelled by the user while it is shown.
        assertFalse(dim.isCancelable());
        fragment.showDialog(false);
        assertNull(dialog(DimDialog.DIM_DIALOG_FRAGMENT_TAG));
    }

    @Test
    public void cekPermissionReachesTheHookForEachState() {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the check stops at noLocationDevice.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        fragment.cekPermission(activity);
        // One enabled provider is enough to pass the device check; without the permission the
        // check then reaches noGranted.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        fragment.cekPermission(activity);
        // Coarse location alone is enough to reach permissionGranted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        fragment.cekPermission(activity);
        assertEquals("[noLocationDevice, noGranted, permissionGranted]", fragment.hooks.toString());
        // GPS hardware is there, so no "not supported" message was shown.
        assertNull(dialog(MessageDialog.DIALOG_TAG));
    }

    @Test
    public void updateDialogOpensStorePage() {
        String pkg = activity.getPackageName();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
        // With checkActivities on, starting an intent that nothing resolves fails, so only
        // registered handlers can be opened.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, handler("browser"));

        fragment.updateDialog("Versi baru tersedia", activity);
        View v = dialog(DialogConfirmation.DIALOG_CONFIRMATION_TAG).getView();
        assertEquals("Update Aplikasi", ((TextView) v.findViewById(R.id.titleDialog)).getText().toString());
        assertEquals("Versi baru tersedia", ((TextView) v.findViewById(R.id.contentDialog)).getText().toString());
        // Cancel dismisses the prompt and starts nothing.
        v.findViewById(R.id.btnCancel).performClick();
        assertNull(dialog(DialogConfirmation.DIALOG_CONFIRMATION_TAG));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // No store app: the page opens on the web.
        fragment.updateDialog("Versi baru tersedia", activity);
        dialog(DialogConfirmation.DIALOG_CONFIRMATION_TAG).getView().findViewById(R.id.btnYa).performClick();
        assertNull(dialog(DialogConfirmation.DIALOG_CONFIRMATION_TAG));
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        // Once a store handler resolves the market intent, the fragment opens it instead of the
        // web page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, handler("store"));
        fragment.updateDialog("Versi baru tersedia", activity);
        dialog(DialogConfirmation.DIALOG_CONFIRMATION_TAG).getView().findViewById(R.id.btnYa).performClick();
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    private static ResolveInfo handler(String name) {
        // The package and class names let the package manager resolve the intent to this handler.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example." + name;
        info.activityInfo.name = "com.example." + name + ".Main";
        return info;
    }
}
