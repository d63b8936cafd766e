/*
 * Screen with no content view of its own that asks for coarse and fine location together when
 * first created. It then finishes with RESULT_OK and the outcome in PERMISSION_GRANT_STATUS. The
 * caller picks the request code through startForResult and reads the extra in its
 * onActivityResult.
 */
package invent.rtmart.customer.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Asks the system for location permission and returns the answer for coarse location under
 * PERMISSION_GRANT_STATUS, also when the user backs out.
 */
public class LocationPermissionRequestActivity extends AppCompatActivity {

    public static final String PERMISSION_GRANT_STATUS = "PERMISSION_GRANT_STATUS";
    private static final int REQUEST = 1;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LocationPermissionRequestActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated, for example after rotation, so the system prompt
        // is not raised twice.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults[0] is the coarse result because coarse comes first in the requested array.
        // An empty array, as from an interrupted request, counts as denied.
        finishWith(grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED);
    }

    @Override
    public void onBackPressed() {
        finishWith(PackageManager.PERMISSION_DENIED);
    }

    private void finishWith(int status) {
        // RESULT_OK is set in every case; only the extra tells granted from denied.
        setResult(RESULT_OK, new Intent().putExtra(PERMISSION_GRANT_STATUS, status));
        finish();
    }
}
