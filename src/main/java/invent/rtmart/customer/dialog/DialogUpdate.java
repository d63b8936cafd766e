/*
 * Shows an app-update prompt whose title, body and "force" flag are packed into the fragment
 * arguments by newInstance and read back in onViewCreated. The force flag picks which of two
 * images is visible and whether the "later" option is shown at all. Taps on the two options are
 * only forwarded to the OnClickListener set through setOnClickListener; this class never dismisses
 * itself, so the listener decides whether the dialog closes. Back presses and outside touches are
 * disabled in both onCreateView and onStart.
 */
package invent.rtmart.customer.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import invent.rtmart.customer.R;

public class DialogUpdate extends DialogFragment {

    public static String DIALOG_CONFIRMATION_TITLE = "DIALOG_CONFIRMATION_TITLE";
    public static String DIALOG_CONFIRMATION_CONTENT = "DIALOG_CONFIRMATION_CONTENT";
    public static String DIALOG_CONFIRMATION_TAG = "DIALOG_CONFIRMATION_TAG";
    /**
     * Bundle keys for the values newInstance stores and onViewCreated reads back; both sides must
     * use the same key.
     */
    public static String DIALOG_CONFIRMATION_ISFORCE = "DIALOG_CONFIRMATION_ISFORCE";

    /**
     * Stays null until setOnClickListener is called; it is read at tap time, so it can be set
     * after show() and still take effect.
     */
    private OnClickListener onClickListener;

    /**
     * ya() fires from the "now" view and close() from the "later" view; neither call dismisses the
     * dialog.
     */
    public interface OnClickListener {
        void ya();
        void close();
    }

    /**
     * Values go into the arguments Bundle rather than fields, so the Fragment framework restores
     * them when it re-creates the dialog.
     */
    public static DialogUpdate newInstance(String title, String content,boolean isforce) {
        DialogUpdate frag = new DialogUpdate();
        Bundle args = new Bundle();
        args.putString(DIALOG_CONFIRMATION_TITLE, title);
        args.putString(DIALOG_CONFIRMATION_CONTENT, content);
        args.putBoolean(DIALOG_CONFIRMATION_ISFORCE, isforce);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied again here because the framework creates the dialog before onCreateView and
        // shows it in onStart, so this keeps the dialog non-cancelable from both points.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is hosted as a plain view instead of a dialog, so
        // the window flags are only set when a dialog exists.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }

        return inflater.inflate(R.layout.fragment_dialog_update, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.title);
        TextView tvContent = view.findViewById(R.id.subTitle);
        ImageView imgForce = view.findViewById(R.id.imgForce);
        ImageView imgNotForce = view.findViewById(R.id.imgNotForce);
        TextView tvYes = view.findViewById(R.id.now);
        TextView tvClose = view.findViewById(R.id.later);
        if (getArguments() != null) {
            // A missing key counts as not forced.
            boolean isForce = getArguments().getBoolean(DIALOG_CONFIRMATION_ISFORCE,false);
            // For isforce=true the "later" view is GONE, which leaves "now" as the only action;
            // with no arguments at all, both images and the close view keep whatever visibility
            // the layout declares.
            if (isForce){
                imgForce.setVisibility(View.VISIBLE);
                imgNotForce.setVisibility(View.GONE);
                tvClose.setVisibility(View.GONE);
            }else {
                imgForce.setVisibility(View.GONE);
                imgNotForce.setVisibility(View.VISIBLE);
                tvClose.setVisibility(View.VISIBLE);
            }
            // A null title or content leaves the layout's own text in place.
            if (getArguments().getString(DIALOG_CONFIRMATION_TITLE) != null)
                tvTitle.setText(getArguments().getString(DIALOG_CONFIRMATION_TITLE));

            if (getArguments().getString(DIALOG_CONFIRMATION_CONTENT) != null)
                tvContent.setText(getArguments().getString(DIALOG_CONFIRMATION_CONTENT));
        }

        // A tap with no listener does nothing and the dialog stays open.
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.ya();
                }
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.close();
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
