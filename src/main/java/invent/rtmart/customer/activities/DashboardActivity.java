/*
 * Hosts the main tabbed screen: home, order, notification and other fragments swapped in one
 * container by a bottom navigation bar. Around them sit a cart shortcut, a notification badge, a
 * no-connection view and an app-update check. onCreate ends with cekPermission; permissionGranted
 * leads to initialization, while noGranted launches LocationPermissionRequestActivity, whose
 * result loops back through handleLocationPermissionActivityResult. initialization picks the first
 * tab from the GOPAGE extra, and replaceFragment tracks currentFragment so a tab is not replaced
 * with itself. onResume runs checkVersion, which may show an update dialog whose dismissal is kept
 * in shared preferences.
 */
package invent.rtmart.customer.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import invent.rtmart.customer.R;
import invent.rtmart.customer.data.CartData;
import invent.rtmart.customer.data.PushData;
import invent.rtmart.customer.data.SharedPrefManager;
import invent.rtmart.customer.data.UserData;
import invent.rtmart.customer.dialog.DialogUpdate;
import invent.rtmart.customer.fragment.HomeFragment;
import invent.rtmart.customer.fragment.NotifikasiFragment;
import invent.rtmart.customer.fragment.OrderFragment;
import invent.rtmart.customer.fragment.OtherFragment;
import invent.rtmart.customer.utils.ToolbarHelper;
import invent.rtmart.customer.utils.analitical.FlurryUtility;

import java.util.HashMap;
import java.util.Map;

public class DashboardActivity extends BaseActivity implements HomeFragment.HomeFragmentListener,
        OrderFragment.OrderFragmentListener,
        OtherFragment.OtherFragmentListener,
        NotifikasiFragment.NotificationFragmentListener {
    BottomNavigationView bottomNavigationView;
    /**
     * Each tab fragment is created once with the activity and reused, which lets replaceFragment
     * compare by identity.
     */
    HomeFragment homeFragment= new HomeFragment();
    OrderFragment orderFragment=new OrderFragment();
    NotifikasiFragment notifikasiFragment=new NotifikasiFragment();
    OtherFragment otherFragment=new OtherFragment();
    /**
     * Fragment currently placed in R.id.mainFragment; null until the first replaceFragment call.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private UserData userData;
    private CartData cartData;
    private PushData pushData;

    RelativeLayout mainLayout,noInternet,contentMain;
    private MaterialButton ulangi;

    /**
     * Intent extra keys: GOPAGE holds a fragment tag naming the starting tab, and GOPAGE_SUBORDER
     * holds an int passed on to the order fragment.
     */
    public static  String GOPAGE = "GOPAGE";
    public static  String GOPAGE_SUBORDER = "GOPAGE_SUBORDER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pushData = new PushData(this);
        mainLayout = findViewById(R.id.mainLayout);
        noInternet = findViewById(R.id.noInternet);
        contentMain = findViewById(R.id.haveInternet);

        userData = new UserData(this);
        cartData = new CartData(this);

        // Reports the visit with the active user's customer id; this line and the toolbar setup
        // both read the stored active user.
        FlurryUtility.homeVisited(userData.getActiveUser().getCustomerId());

        ToolbarHelper toolbarhelper = new ToolbarHelper(mainLayout,this);
        toolbarhelper.setShopWithTitleCart(true,true,userData.getActiveUser().getCustomerStoreName(),cartData.selectAmountPerItem(), this);
        // The toolbar gets the store name and the cart amount read once here; the cart button
        // opens ShopActivity and finishes this activity.
        toolbarhelper.setOnCartClickListener(new ToolbarHelper.OnCartClickListener() {
            @Override
            public void showCart() {
                startActivity(new Intent(DashboardActivity.this, ShopActivity.class));
                finish();
            }
        });

        ulangi = findViewById(R.id.ulangi);
        // Retry button: with a connection it restarts the dashboard from scratch, and
        // finishAffinity closes this and the activities below it in the task. Without a connection
        // it keeps the no-internet view showing.
        ulangi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkAvailable(DashboardActivity.this)){
                    startActivity(new Intent(DashboardActivity.this, DashboardActivity.class));
                    finishAffinity();
                } else {
                    noInternet.setVisibility(View.VISIBLE);
                    contentMain.setVisibility(View.GONE);
                }
            }
        });

        cekPermission();

    }

    @Override
    protected void handleDeviceLocationNoThanks() {
        super.handleDeviceLocationNoThanks();
        if(isGrantedLocationPermission()){
            permissionGranted();
        } else {
            noGranted();
        }
    }

    @Override
    protected void permissionGranted() {
        super.permissionGranted();
        initialization();
    }

    @Override
    protected void noGranted() {
        super.noGranted();
        // Opens the permission request screen for a result; its answer comes back through
        // handleLocationPermissionActivityResult.
        LocationPermissionRequestActivity.startForResult(this, LOCATION_PERMISSION_REQUEST);
    }

    @Override
    protected void handleLocationPermissionActivityResult(int resultCode, @Nullable Intent data) {
        super.handleSelectLocationActivityResult(resultCode, data);
        // A missing result intent or extra counts as -1, so anything but an explicit
        // PERMISSION_GRANTED runs cekPermission again instead of continuing.
        int permissionGrant = data == null ? -1 : data.getIntExtra(LocationPermissionRequestActivity.PERMISSION_GRANT_STATUS, -1);
        if (permissionGrant == PackageManager.PERMISSION_GRANTED) {
            permissionGranted();
        } else {
            cekPermission();
        }
    }

    @Override
    public void initialization() {
        // Without a connection only the no-internet view is shown and the navigation bar is never
        // looked up or set up. readClickNotif uses that bar, so it depends on a successful pass
        // through here.
        if (isNetworkAvailable(this)){
            noInternet.setVisibility(View.GONE);
            contentMain.setVisibility(View.VISIBLE);

            fragmentManager = getSupportFragmentManager(); //mendeklarasikan fragment manager
            bottomNavigationView = findViewById(R.id.bottomNavigationView); //mendeklarasi kan bottomNavigation
            setupBottomNavigationView();

            Intent intent = getIntent();
            // A GOPAGE extra selects the starting tab by fragment tag; without it the home tab
            // opens.
            if (intent.hasExtra(GOPAGE)){
                String to = intent.getExtras().getString(GOPAGE);
                switchToTab(bottomNavigationView,to);
            } else {
                switchToTab(bottomNavigationView, HomeFragment.HOMEFRAGMENT_TAG);
            }

            readClickNotif();

        } else {
            noInternet.setVisibility(View.VISIBLE);
            contentMain.setVisibility(View.GONE);
        }
    }

    @Override
    public void readClickNotif(){
        // The badge on the notification item shows the stored push count for the active customer
        // and is hidden when that count is zero or less.
        if (pushData.count(userData.getActiveUser().getCustomerId())>0){
            BadgeDrawable badgeHome = bottomNavigationView.getOrCreateBadge(R.id.action_notif);
            badgeHome.setVisible(true);
            badgeHome.setNumber(pushData.count(userData.getActiveUser().getCustomerId()));
        } else {
            BadgeDrawable badgeHome = bottomNavigationView.getOrCreateBadge(R.id.action_notif);
            badgeHome.setVisible(false);
        }

    }

    /**
     * Matches menu case-insensitively against each fragment tag in turn, and an unknown tag
     * changes nothing. Each branch swaps the fragment and then selects the matching item;
     * replaceFragment's identity check stops a repeat for the same tab from replacing it again.
     */
    public void switchToTab(BottomNavigationView bnv, String menu) {
        if (menu.equalsIgnoreCase(HomeFragment.HOMEFRAGMENT_TAG)) {
            replaceFragment(homeFragment, menu);
            bnv.setSelectedItemId(R.id.action_home);
        }
        if (menu.equalsIgnoreCase(OrderFragment.ORDERFRAGMENT_TAG)) {
            orderFragment.setOrderFragmentListener(this);

            Intent intent = getIntent();
            Bundle bundle = new Bundle();

            // The order fragment's sub-page comes from the launching intent and defaults to 1 when
            // the extra is absent.
            if (intent.hasExtra(GOPAGE_SUBORDER)){
                bundle.putInt(GOPAGE_SUBORDER,intent.getExtras().getInt(GOPAGE_SUBORDER));
            } else {
                bundle.putInt(GOPAGE_SUBORDER,1);
            }
            orderFragment.setArguments(bundle);

            replaceFragment(orderFragment, menu);
            bnv.setSelectedItemId(R.id.action_cart);
        }
        if (menu.equalsIgnoreCase(NotifikasiFragment.NOTIFICATIONFRAGMENT_TAG)) {
            notifikasiFragment.setNotificationFragmentListener(this);
            replaceFragment(notifikasiFragment, menu);
            bnv.setSelectedItemId(R.id.action_notif);
        }
        if (menu.equalsIgnoreCase(OtherFragment.OTHERFRAGMENT_TAG)) {
            otherFragment.setOtherFragmentListener(this);
            replaceFragment(otherFragment, menu);
            bnv.setSelectedItemId(R.id.action_other);
        }
    }

    /**
     * The transaction is committed asynchronously, but currentFragment is set right away, so a
     * second call for the same fragment before the commit runs is still skipped.
     */
    private void replaceFragment(Fragment fragment, String menu) {
        if (!fragment.equals(currentFragment)) {
            fragmentManager.beginTransaction().replace(R.id.mainFragment, fragment, menu).commit();
            currentFragment = fragment;
        }
    }

    private void setupBottomNavigationView() {
        // Every handled item attaches this activity as the fragment's listener, swaps the fragment
        // and refreshes the badge. It returns true so the item shows as selected; unknown ids
        // return false.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_cart:
                        orderFragment.setOrderFragmentListener(DashboardActivity.this);
                        replaceFragment(orderFragment, OrderFragment.ORDERFRAGMENT_TAG);
                        readClickNotif();
                        return true;
                    case R.id.action_home:
                        homeFragment.setHomeFragmentListener(DashboardActivity.this);
                        replaceFragment(homeFragment, HomeFragment.HOMEFRAGMENT_TAG);
                        readClickNotif();
                        return true;
                    case R.id.action_notif:
                        notifikasiFragment.setNotificationFragmentListener(DashboardActivity.this);
                        replaceFragment(notifikasiFragment, NotifikasiFragment.NOTIFICATIONFRAGMENT_TAG);
                        readClickNotif();
                        return true;
                    case R.id.action_other:
                        otherFragment.setOtherFragmentListener(DashboardActivity.this);
                        replaceFragment(otherFragment, OtherFragment.OTHERFRAGMENT_TAG);
                        readClickNotif();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable; a second press
     * inside that window is passed to super.onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Tekan tombol dua kali untuk keluar", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    private boolean isNetworkAvailable(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so it is checked before
        // isConnected; each call queries the manager separately.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The version check runs on every resume, so a due update dialog can reappear each time
        // the screen comes back.
        checkVersion();
    }

    private void checkVersion(){
        Map<String, String> params=new HashMap<>();
        params.put("apiname", "getversion");
        // The version string is encrypted with the same inherited mCrypt that decrypts the reply.
        params.put("version", mCrypt.encrypt("1.4.11"));
        AndroidNetworking.post("https://api.shop.example/customer/api/global.php")
                .addBodyParameter(params)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        String successDecrypt = mCrypt.decrypt(response).trim();

                        if (successDecrypt.equalsIgnoreCase("")){
                            showSnackbar("Sistem sedang bermasalah, silakan coba beberapa saat lagi",Snackbar.LENGTH_SHORT,R.color.colorBadgeHeader);
                            isLoading(false);
                        } else {

                            // The decrypted reply starts with a four-character status code, and
                            // the character at index 4 is skipped. For "0000" + separator + "1|x",
                            // substring(5) gives the payload "1|x".
                            if (successDecrypt.substring(0,4).equals("0000")) {
                                String version = successDecrypt.substring(5);
                                // A payload of "0" leads to no dialog at all. Otherwise the field
                                // before the first "|" chooses: "1" takes the showDialogLater
                                // path, any other value calls updateDialog.
                                if (!version.equalsIgnoreCase("0")){
                                    if (version.split("\\|")[0].equalsIgnoreCase("1")){
                                        if (!sharedPrefManager.isDialogUpdateLaterShow()) {
                                            showDialogLater();
                                        } else {
                                            // The dialog returns only if the last dismissal is
                                            // older than five days: 1000*60*60*24*5 = 432,000,000
                                            // ms, which fits in an int before widening. Dismissed
                                            // six days ago, lastCheck falls below nowTimeMin5Day
                                            // and the dialog shows; dismissed two days ago,
                                            // nothing happens.
                                            long lastCheck = sharedPrefManager.getLongUpdateLaterTime();
                                            long nowTime  = System.currentTimeMillis();
                                            long nowTimeMin5Day  = nowTime - (1000 * 60 * 60 * 24 * 5);

                                            if (lastCheck < nowTimeMin5Day ){
                                                showDialogLater();
                                            }
                                        }
                                    } else {
                                        updateDialog();
                                    }
                                }

                            } else {
                                // With any code other than "0000", the text after the separator is
                                // shown as the error message.
                                String errMsg = successDecrypt.substring(5);
                                showSnackbar(errMsg,Snackbar.LENGTH_SHORT,R.color.colorBadgeHeader);
                            }
                        }

                        isLoading(false);
                    }
                    @Override
                    public void onError(ANError anError) {
                        showSnackbar("Sistem sedang bermasalah, silakan coba beberapa saat lagi",Snackbar.LENGTH_SHORT,R.color.colorBadgeHeader);
                        isLoading(false);
                    }
                });
    }

    private void showDialogLater(){
        // A new dialog instance is built on every call; its confirm action opens the store page
        // and its close action records the dismissal that checkVersion reads.
        final DialogUpdate dialogUpdate =
                DialogUpdate.newInstance("Update Aplikasi",
                        "Kami telah melakukan perbaikan aplikasi.\n" +
                                "Update aplikasi RTmart Merchant di PlayStore.",
                        false);

        if (!dialogUpdate.isAdded()) {
            dialogUpdate.show(getSupportFragmentManager(), DialogUpdate.DIALOG_CONFIRMATION_TAG);
        }

        dialogUpdate.setOnClickListener(new DialogUpdate.OnClickListener() {
            @Override
            public void ya() {
                dialogUpdate.dismiss();

                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // The market: link needs an app that handles it; if none does,
                    // ActivityNotFoundException falls back to the web page for the same package
                    // name.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }

            // Once checkVersion sees the stored flag, the dialog reappears only after the stored
            // time is more than five days old.
            @Override
            public void close() {
                // Closing stores a flag and the current time in shared preferences under
                // SP_DIALOG_UPDATE and SP_DIALOG_UPDATE_TIME.
                sharedPrefManager.saveSPBoolean(SharedPrefManager.SP_DIALOG_UPDATE,true);
                sharedPrefManager.saveSPLong(SharedPrefManager.SP_DIALOG_UPDATE_TIME,System.currentTimeMillis());
                dialogUpdate.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_dashboard;
    }
}
