/*
 * Gives the dialogs that extend it two helpers that size the dialog window by screen width, with
 * the height wrapping its content. resizeDialog blocks dismissal by back press and by outside
 * touch, while resizeDialogTouch allows both. Each helper needs the dialog window to exist, so the
 * subclasses shown call them from onStart.
 */
package invent.rtmart.customer.dialog;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

    /**
     * The width is the screen width times ratio, truncated by intValue. For example, 1080 pixels ×
     * 0.9 = 972.0, which becomes 972. The helper does nothing while the dialog or its window is
     * null.
     */
    protected void resizeDialog(Double ratio) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Double width = metrics.widthPixels * ratio;

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(width.intValue(), ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    protected void resizeDialogTouch(Double ratio) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Double width = metrics.widthPixels * ratio;

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(width.intValue(), ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

}
