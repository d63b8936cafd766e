/*
 * Defines a confirmation dialog that cannot be cancelled. Its title, content text and layout mode
 * come from string arguments stored by newInstance. onViewCreated reads those arguments to decide
 * three things: whether the button row shows, which of the two icons shows, and whether the title
 * and its separator are hidden. The two button taps are passed to the caller's OnClickListener,
 * and neither tap dismisses the dialog, so the listener must close it.
 */
package invent.rtmart.customer.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import invent.rtmart.customer.R;

public class DialogConfirmation extends DialogFragment {

    /**
     * This tag is not read inside this class. Callers can pass it when they show the dialog.
     */
    public static String DIALOG_CONFIRMATION_TAG = "DIALOG_CONFIRMATION_TAG";
    public static String DIALOG_CONFIRMATION_TITLE = "DIALOG_CONFIRMATION_TITLE";
    public static String DIALOG_CONFIRMATION_CONTENT = "DIALOG_CONFIRMATION_CONTENT";
    public static String DIALOG_CONFIRMATION_ISCONTENT = "DIALOG_CONFIRMATION_ISCONTENT";

    @Override
    public void onStart() {
        super.onStart();
        // This sets the fragment's own cancelable flag, which DialogFragment applies to its
        // dialog, so a back press does not close it. Outside touches are already turned off in
        // onCreateView.
        setCancelable(false);
    }

    /**
     * This stays null until setOnClickListener is called, and taps made before then are ignored.
     */
    private OnClickListener onClickListener;

    /**
     * The values go into the argument bundle rather than into fields, so the fragment manager
     * keeps them when it recreates the fragment.
     */
    public static DialogConfirmation newInstance(String title, String content, String isContent) {
        DialogConfirmation dialog = new DialogConfirmation();
        Bundle bundle = new Bundle();
        bundle.putString(DIALOG_CONFIRMATION_TITLE, title);
        bundle.putString(DIALOG_CONFIRMATION_CONTENT, content);
        bundle.putString(DIALOG_CONFIRMATION_ISCONTENT, isContent);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog returns null when the fragment is used as a plain view rather than shown as a
        // dialog, which is why the check is needed.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
        return inflater.inflate(R.layout.fragment_dialog_confirmation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RelativeLayout relativeLayout = view.findViewById(R.id.lyButton);
        TextView textView = view.findViewById(R.id.titleDialog);
        TextView contentDialgo = view.findViewById(R.id.contentDialog);
        ImageView ivSad = view.findViewById(R.id.ivSad);
        ImageView ivSuccess = view.findViewById(R.id.ivSuccess);
        View separator = view.findViewById(R.id.sep_three);


        if (getArguments() != null) {

            // A null isContent hides the button row and shows the success icon. The value "batal"
            // in any letter case shows the row with the sad icon. Any other value shows the row
            // with the success icon; for example, "BATAL" gives the sad icon and "ok" gives the
            // success icon.
            if (getArguments().getString(DIALOG_CONFIRMATION_ISCONTENT) != null) {
                if (getArguments().getString(DIALOG_CONFIRMATION_ISCONTENT).equalsIgnoreCase("batal")) {
                    relativeLayout.setVisibility(View.VISIBLE);
                    ivSad.setVisibility(View.VISIBLE);
                    ivSuccess.setVisibility(View.GONE);
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                    ivSad.setVisibility(View.GONE);
                    ivSuccess.setVisibility(View.VISIBLE);
                }
            } else {
                relativeLayout.setVisibility(View.GONE);
                ivSad.setVisibility(View.GONE);
                ivSuccess.setVisibility(View.VISIBLE);
            }

            textView.setText(getArguments().getString(DIALOG_CONFIRMATION_TITLE));
            contentDialgo.setText(getArguments().getString(DIALOG_CONFIRMATION_CONTENT));

            // A null or empty title hides both the title view and the separator under it, so only
            // the content remains.
            if (getArguments().getString(DIALOG_CONFIRMATION_TITLE) == null
                    || getArguments().getString(DIALOG_CONFIRMATION_TITLE).equalsIgnoreCase("")) {
                textView.setVisibility(View.GONE);
                separator.setVisibility(View.GONE);
            }
        }


        // Taps only notify the listener; ya is called for btnYa and close for btnCancel.
        TextView ya = view.findViewById(R.id.btnYa);
        ya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.ya();
                }
            }
        });

        TextView close = view.findViewById(R.id.btnCancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.close();
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener val) {
        this.onClickListener = val;
    }

    public interface OnClickListener {
        void ya();
        void close();
    }
}
