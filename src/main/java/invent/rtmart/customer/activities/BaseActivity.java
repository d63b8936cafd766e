/*
 * Common base for the app's screens. onCreate installs the subclass layout and creates the MCrypt
 * and SharedPrefManager instances the subclasses use, and helpers cover snackbars, a loading
 * overlay and a forced-update dialog. The location flow starts at cekPermission, which routes to
 * one of three overridable hooks: noLocationDevice, permissionGranted or noGranted.
 * noLocationDevice can in turn end in handleDeviceLocationNoThanks. Results that come back under
 * LOCATION_PERMISSION_REQUEST are forwarded from onActivityResult to
 * handleLocationPermissionActivityResult, which subclasses override to read the outcome.
 */
package invent.rtmart.customer.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import invent.rtmart.customer.data.SharedPrefManager;
import invent.rtmart.customer.dialog.DialogConfirmation;
import invent.rtmart.customer.dialog.DialogUpdate;
import invent.rtmart.customer.dialog.DimDialog;
import invent.rtmart.customer.dialog.MessageDialog;
import invent.rtmart.customer.utils.MCrypt;

import java.util.List;

/**
 * Base activity. Subclasses supply the layout id; onCreate sets it as the content view before the
 * subclass looks its views up. The location checks mirror BaseFragment's.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Request code matched in onActivityResult; a result started with any other code never reaches
     * handleLocationPermissionActivityResult.
     */
    protected static final int LOCATION_PERMISSION_REQUEST = 1001;

    /**
     * Both fields are created in onCreate, so they are null until super.onCreate has run in the
     * subclass.
     */
    protected MCrypt mCrypt;
    protected SharedPrefManager sharedPrefManager;

    /**
     * Holds the overlay most recently created by isLoading(true); the false branch dismisses only
     * this instance.
     */
    private DimDialog dimDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutView());
        mCrypt = new MCrypt();
        sharedPrefManager = new SharedPrefManager(this);
    }

    protected abstract int getLayoutView();

    /**
     * Hook for screens that build their content once the checks pass.
     */
    public void initialization() {}

    /**
     * colorRes is a colour resource id, resolved through ContextCompat.getColor, not a colour
     * value. The bar attaches to the window's content root, so it needs no view from the subclass
     * layout.
     */
    protected void showSnackbar(String message, int duration, int colorRes) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, duration);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, colorRes));
        snackbar.show();
    }

    /**
     * Pair every true call with a false call. A false call before any show does nothing.
     */
    protected void isLoading(boolean isShow) {
        if (isShow) {
            dimDialog = new DimDialog();
            dimDialog.show(getSupportFragmentManager(), DimDialog.DIM_DIALOG_FRAGMENT_TAG);
        } else if (dimDialog != null && dimDialog.isAdded()) {
            dimDialog.dismiss();
        }
    }

    /**
     * The forced update: the dialog has no "later", so its only way out is the store page.
     */
    protected void updateDialog() {
        final DialogUpdate dialogUpdate = DialogUpdate.newInstance("Update Aplikasi",
                "Versi aplikasi ini sudah tidak didukung.\nSilakan update aplikasi RTmart di PlayStore.", true);
        dialogUpdate.show(getSupportFragmentManager(), DialogUpdate.DIALOG_CONFIRMATION_TAG);
        dialogUpdate.setOnClickListener(new DialogUpdate.OnClickListener() {
            @Override
            public void ya() {
                // The listing opened is the one for this app's own package name.
                final String appPackageName = getPackageName();
                try {
                    // The market scheme opens the store app. If no app handles that scheme,
                    // startActivity throws ActivityNotFoundException and the web page of the same
                    // listing opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }

            @Override
            public void close() {
                // Only dismisses the dialog; the store is not opened on this path.
                dialogUpdate.dismiss();
            }
        });
    }

    /**
     * Checks whether the hardware offers a GPS provider at all, whether or not it is enabled. A
     * missing LocationManager or provider list counts as no GPS.
     */
    protected boolean hasGPSDevice(Context context) {
        final LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (mgr == null)
            return false;
        final List<String> providers = mgr.getAllProviders();
        if (providers == null)
            return false;
        return providers.contains(LocationManager.GPS_PROVIDER);
    }

    /**
     * noLocationDevice runs only when GPS hardware exists and both GPS and network providers are
     * off. Otherwise the result depends on the permission alone.
     */
    protected void cekPermission() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Only informs the user; execution continues into the provider checks below.
        if (!hasGPSDevice(this)) {
            MessageDialog.newInstance("Gps not Supported").show(getSupportFragmentManager(), MessageDialog.DIALOG_TAG);
        }

        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Example: GPS hardware present and both GPS and network switched off, so the user is
        // asked to turn location on. With network on, the permission alone decides between
        // permissionGranted and noGranted.
        if (!enabled && !network && hasGPSDevice(this)) {
            noLocationDevice();
        } else if (isGrantedLocationPermission()) {
            permissionGranted();
        } else {
            noGranted();
        }
    }

    protected boolean isGrantedLocationPermission() {
        // Only the coarse permission is checked; the fine one that
        // LocationPermissionRequestActivity requests alongside it is not looked at here.
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Empty hook for subclasses; cekPermission calls it when the coarse location permission is
     * held.
     */
    protected void permissionGranted() {}

    /**
     * Empty hook; cekPermission calls it when providers are available but the permission is
     * missing.
     */
    protected void noGranted() {}

    /**
     * Asks to switch the device location on: "ya" opens the location settings, the other button
     * leaves it to handleDeviceLocationNoThanks.
     */
    protected void noLocationDevice() {
        final DialogConfirmation dialogConfirmation = DialogConfirmation.newInstance("Lokasi Tidak Aktif",
                "Aktifkan lokasi perangkat untuk menemukan toko di sekitar Anda.", "lokasi");
        dialogConfirmation.show(getSupportFragmentManager(), DialogConfirmation.DIALOG_CONFIRMATION_TAG);
        dialogConfirmation.setOnClickListener(new DialogConfirmation.OnClickListener() {
            @Override
            public void ya() {
                // The dialog is dismissed before the settings screen opens, so it is gone when the
                // user returns; nothing here re-runs the location check afterwards.
                dialogConfirmation.dismiss();
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }

            @Override
            public void close() {
                dialogConfirmation.dismiss();
                handleDeviceLocationNoThanks();
            }
        });
    }

    protected void handleDeviceLocationNoThanks() {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Filters by request code only. resultCode is passed through unchecked, because
        // LocationPermissionRequestActivity reports RESULT_OK even on denial and carries the real
        // outcome in an extra.
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            handleLocationPermissionActivityResult(resultCode, data);
        }
    }

    /**
     * Empty by default; an override reads the status from data under
     * LocationPermissionRequestActivity.PERMISSION_GRANT_STATUS.
     */
    protected void handleLocationPermissionActivityResult(int resultCode, @Nullable Intent data) {}

    protected void handleSelectLocationActivityResult(int resultCode, @Nullable Intent data) {}
}
