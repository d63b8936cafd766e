/*
 * Provides the common base for the app's fragments. Subclasses supply a layout id through
 * getLayoutView and set up their views in initView, which runs after inflation. The base class
 * keeps a reference to the host activity from onAttach until onDetach. It also offers helpers that
 * show a message dialog, toggle a dimming dialog, check connectivity and GPS, and open the app's
 * store page after an update prompt. cekPermission chooses one of three overridable hooks based on
 * location provider state and the coarse-location permission.
 */
package invent.rtmart.customer.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import invent.rtmart.customer.dialog.DialogConfirmation;
import invent.rtmart.customer.dialog.DimDialog;
import invent.rtmart.customer.dialog.MessageDialog;

import java.util.List;

public abstract class BaseFragment extends Fragment {

    /**
     * Assigned in onAttach and cleared in onDetach, so parentActivity() returns null outside that
     * window; the cast in onAttach requires an AppCompatActivity host.
     */
    private AppCompatActivity mActivity;

    /**
     * Holds only the most recently shown dim dialog.
     */
    private DimDialog dimDialog;

    private LocationManager mLocationManager;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every subclass's layout is inflated here from getLayoutView(), and options-menu
        // callbacks are turned on for all of them.
        View view = inflater.inflate(getLayoutView(), container, false);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs initView after the view exists, so subclasses can call findViewById on the passed
        // view.
        initView(view, savedInstanceState);
    }

    public AppCompatActivity parentActivity() {
        return mActivity;
    }

    protected abstract int getLayoutView();

    protected abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * The listener is attached just after show(); MessageDialog reads it at tap time, so OK still
     * reaches onOke, while the cancel callback does nothing.
     */
    protected void showMessage(AppCompatActivity activity, String message) {
        MessageDialog messageDialog = MessageDialog.newInstance(message);
        messageDialog.show(activity.getSupportFragmentManager(), MessageDialog.DIALOG_TAG);
        messageDialog.setOnClickListener(new MessageDialog.OnClickListener() {
            @Override
            public void onOke() {
                messageDialog.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Each true call creates and shows a new DimDialog and replaces the field; false dismisses
     * only the one the field holds, and does nothing if none has been shown.
     */
    protected void showDialog(boolean isShow) {
        if (isShow) {
            dimDialog = new DimDialog();
            dimDialog.show(parentActivity().getSupportFragmentManager(),
                    DimDialog.DIM_DIALOG_FRAGMENT_TAG);
        } else if (dimDialog != null) {
            dimDialog.dismiss();
        }
    }

    protected boolean isNetworkAvailable(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    protected boolean hasGPSDevice(Context context) {
        final LocationManager mgr = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // A missing location service or provider list is treated as having no GPS.
        if (mgr == null)
            return false;
        final List<String> providers = mgr.getAllProviders();
        if (providers == null)
            return false;
        return providers.contains(LocationManager.GPS_PROVIDER);
    }

    protected void cekPermission(AppCompatActivity activity){
        mLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // The message is shown, but the method carries on to the provider and permission checks.
        if (!hasGPSDevice( activity )) {
            showMessage(activity,"Gps not Supported");
        }

        boolean enabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // The hooks are checked in order: noLocationDevice only when GPS hardware exists and both
        // providers are off; otherwise the permission decides. For example, GPS off with network
        // on goes on to the permission check.
        if (!enabled && !network && hasGPSDevice(activity)) {
            noLocationDevice();

        } else if (isGrantedLocationPermission(activity)){
            permissionGranted();

        }  else {
            noGranted();
        }
    }

    /**
     * No-op hooks that subclasses override to react to the cekPermission outcome.
     */
    protected void noGranted(){}

    protected void noLocationDevice(){}

    protected void permissionGranted(){}

    protected boolean isGrantedLocationPermission(AppCompatActivity act) {

        // Only the coarse-location permission is checked.
        return ContextCompat.checkSelfPermission(act, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens an update prompt; the confirming callback closes it and sends the user to this app's
     * store listing.
     */
    protected void updateDialog(String aboutContent,AppCompatActivity activity) {
        DialogConfirmation dialogConfirmation = DialogConfirmation.newInstance("Update Aplikasi", aboutContent, "batal");
        dialogConfirmation.show(activity.getSupportFragmentManager(),
                DialogConfirmation.DIALOG_CONFIRMATION_TAG);
        dialogConfirmation.setOnClickListener(new DialogConfirmation.OnClickListener() {
            @Override
            public void ya() {
                dialogConfirmation.dismiss();
                // The running app's package name forms the store listing id in both URIs below.
                final String appPackageName = activity.getPackageName();

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    // No store app installed, open the store page in a browser instead
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }

            @Override
            public void close() {
                dialogConfirmation.dismiss();
            }
        });
    }
}
