/*
 * Two small Android helpers: one checks whether a package is installed, and one turns part of a
 * TextView's text into a clickable link.
 */
package invent.rtmart.customer.utils;

import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

public class Utils {

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, and that exception is
     * the only path to false.
     */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static TextView createLink(TextView text, String label, String link, ClickableSpan action) {
        SpannableString span = new SpannableString(label);
        span.setSpan(action, label.indexOf(link), label.lastIndexOf(link) + link.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setText(span);
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        return text;
    }
}
