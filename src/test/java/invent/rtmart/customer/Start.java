/*
 * Runs the app's launch as a scripted session under Robolectric and reports each screen. start
 * prepares the local API server, the seeded customer and notifications, and the location and
 * network state, then opens the launcher activity. After the launch and after each -Dtaps step,
 * show lets replies arrive and follows activity starts and finishes through follow. It then prints
 * and draws the screen. The top of screens always holds the controller of activity, which open,
 * follow and the tap steps all rely on.
 */
package invent.rtmart.customer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;

import example.shop.api.ShopApiServer;

import invent.rtmart.customer.data.PushData;
import invent.rtmart.customer.models.PushModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

/**
 * The app's start in its host, Robolectric (not a test): the shop API stand-in on 127.0.0.1, a
 * customer left by a previous sign-in, location granted as the user would, the launcher activity
 * launched. Prints the screen's visible texts and writes target/start-N.png after the launch and
 * after each step of -Dtaps="text;text;..." (a tap on the view with that text, hint or content
 * description; "hint=value" types into a field; "back" presses back; "allow" or "deny" answers the
 * system's permission request). -Dpermission=denied, -Dlocation=off,
 * -Dnetwork=off, -Dshop.data=folder and -Dnotifications="title;title" (unread notifications
 * received earlier) change the starting state.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Controllers of the opened activities, newest on top.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private Activity activity;
    /**
     * Number of the next screenshot, counting from 0.
     */
    private int step;

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; -Dshop.data chooses the folder the server
        // serves.
        HttpServer server = ShopApiServer.start(0, new File(System.getProperty("shop.data", "stubs/shop-api")));
        // Points the app's API origin at that port before any screen exists to send a request.
        System.setProperty("androidnetworking.redirect",
                "https://api.shop.example=http://127.0.0.1:" + server.getAddress().getPort());
        Application application = RuntimeEnvironment.getApplication();
        // Uses the same customer id as the notifications below, so they belong to the active
        // customer.
        TestSeed.customer(application, "C-0001", "Toko Sejahtera");
        // Splitting an empty property gives one empty string, and "A;;B" gives an empty middle
        // item; both are skipped.
        for (String title : System.getProperty("notifications", "").split(";")) {
            if (title.isEmpty()) continue;
            PushModel push = new PushModel();
            push.setCustomerId("C-0001");
            push.setPushTitle(title);
            push.setPushBody(title);
            push.setPushRead("0");
            push.setPushDate("2026-12-16 09:00:00");
            new PushData(application).save(push);
        }
        LocationManager locationManager = (LocationManager) application.getSystemService(LocationManager.class);
        boolean locationOn = !"off".equals(System.getProperty("location"));
        // Both providers follow one switch, so location is either wholly on or wholly off.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, locationOn);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, locationOn);
        // Granted unless the run sets denied; a denied run leaves the app to ask, and the allow
        // and deny steps answer.
        if (!"denied".equals(System.getProperty("permission"))) {
            shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if ("off".equals(System.getProperty("network"))) {
            // With no active network info, code that reads getActiveNetworkInfo sees no
            // connection.
            shadowOf(application.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        open(launch);
        show();
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (tap.isEmpty()) continue;
            if (tap.equalsIgnoreCase("back")) {
                activity.onBackPressed();
            } else if (tap.equalsIgnoreCase("allow") || tap.equalsIgnoreCase("deny")) {
                ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                int[] answers = new int[asked.requestedPermissions.length];
                // Every requested permission gets the same answer. Allow also grants them in the
                // shadow, so later permission checks agree with the result that is delivered.
                Arrays.fill(answers, tap.equalsIgnoreCase("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if (tap.equalsIgnoreCase("allow")) shadowOf(application).grantPermissions(asked.requestedPermissions);
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
            } else {
                // The limit of 2 keeps any later equals signs in the value: "Name=a=b" finds Name
                // and types a=b.
                String[] typed = tap.split("=", 2);
                View view = find(roots(), typed[0].trim());
                // A step that matches nothing stops the run rather than going on unnoticed.
                if (view == null) throw new IllegalStateException("Nothing on screen reads \"" + typed[0] + "\"");
                if (typed.length == 2) ((TextView) view).setText(typed[1]);
                else view.performClick();
            }
            show();
        }
        server.stop(0);
    }

    private void open(Intent intent) throws Exception {
        // The current screen is paused and stopped before the next one is created, as a real start
        // would do. setup then takes the new activity through create to resume.
        if (!screens.isEmpty()) screens.peek().pause().stop();
        screens.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
        activity = screens.peek().get();
    }

    /** Lets replies arrive and the screens change, then prints and draws the screen. */
    private void show() throws Exception {
        // Keeps following new or finished screens, settling after each, until nothing changes. A
        // tap that chains several screens is therefore shown at its end.
        settle();
        while (follow()) settle();
        System.out.println("== Screen " + step + ": " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (shadowOf(activity).getLastRequestedPermission() != null && !activity.isFinishing()) {
            System.out.println("  The system asks (allow / deny): " + Arrays.toString(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        }
        List<View> roots = roots();
        for (View root : roots) print(root);
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        View decor = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            canvas.save();
            // Dialog windows are centred on the activity window, e.g. a 1080-wide window and an
            // 800-wide dialog give a 140 px left offset. The activity window itself is drawn at
            // the top.
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, root == decor ? 0 : (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start-" + step + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Post-increment, so the printed name matches the file just written and the next screen
        // gets the following number.
        System.out.println("Screenshot: target/start-" + step++ + ".png");
    }

    /** Follows a newly started activity or goes back from a finished one; false when neither. */
    private boolean follow() throws Exception {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The shadow records a permission request as a started activity with this action. One such
        // intent is skipped so the screen behind it can still be followed; the request itself is
        // answered by an allow or deny step.
        if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        // Only this app's components are opened here. A finishing current screen is destroyed and
        // dropped first, so going back does not return to it.
        if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(activity.getPackageName())) {
            if (activity.isFinishing()) screens.pop().pause().stop().destroy();
            open(next);
            return true;
        }
        if (next != null) {
            // Other intents, such as a dialer or a browser, are only printed; follow then returns
            // false.
            System.out.println("Opens outside the app: " + next.getAction() + " " + next.getDataString());
        } else if (activity.isFinishing() && screens.size() > 1) {
            Activity finished = screens.pop().pause().stop().destroy().get();
            activity = screens.peek().restart().resume().get();
            if (shadowOf(finished).getResultIntent() != null) {
                shadowOf(activity).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            }
            return true;
        }
        return false;
    }

    private void settle() throws InterruptedException {
        // 30 rounds of 50 ms, about 1.5 s, give network replies time to reach the main looper.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The activity's window, then the windows of the dialogs it shows. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    roots.add(((DialogFragment) fragment).getDialog().getWindow().getDecorView());
                }
            }
        }
        return roots;
    }

    private static View find(List<View> roots, String text) {
        View found = null;
        for (View root : roots) {
            View view = find(root, text);
            // A later root overwrites an earlier match, so a showing dialog wins over the activity
            // behind it.
            if (view != null) found = view;
        }
        return found;
    }

    private static View find(View view, String text) {
        // Hidden views and everything under them are skipped. Children are searched before the
        // view itself, so the deepest match is returned.
        if (!view.isShown()) return null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Matches the text, the hint or the content description, ignoring case.
        boolean reads = (view instanceof TextView && (text.equalsIgnoreCase(((TextView) view).getText().toString())
                || text.equalsIgnoreCase(String.valueOf(((TextView) view).getHint()))))
                || (view.getContentDescription() != null && text.equalsIgnoreCase(view.getContentDescription().toString()));
        if (!reads) return null;
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        // Empty texts are skipped; content descriptions are printed in brackets, and only for
        // views that are not groups.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null && !(view instanceof ViewGroup)) {
            System.out.println("  [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
