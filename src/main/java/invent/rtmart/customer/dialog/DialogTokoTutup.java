/*
 * Defines a dialog with no arguments; newInstance only constructs it. The dialog has a continue
 * button and a close icon, which call the listener's next and close callbacks. Outside touch and
 * back press are turned off when the dialog exists, and neither tap dismisses it, so the listener
 * has to do that.
 */
package invent.rtmart.customer.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import invent.rtmart.customer.R;

public class DialogTokoTutup extends DialogFragment {

    public static String DIALOG_TAG = "DIALOG_TAG";
    private OnClickListener onClickListener;

    public static DialogTokoTutup newInstance() {
        DialogTokoTutup dialog = new DialogTokoTutup();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog returns null when the fragment is not shown as a dialog, so the flags are set
        // only when a dialog exists.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
        return inflater.inflate(R.layout.fragment_dialog_tokotutup, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView btnOk = view.findViewById(R.id.btnLanjutBelanja);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setOnClickListener has been called.
                if (onClickListener != null) {
                    onClickListener.next();
                }
            }
        });

        ImageButton icClose = view.findViewById(R.id.icClose);
        icClose.setOnClickListener(new View.OnClickListener() {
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
        void next();
        void close();
    }
}
