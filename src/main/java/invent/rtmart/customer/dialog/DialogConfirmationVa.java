/*
 * Defines a dialog that cannot be cancelled and is 90% of the screen wide. It shows one formatted
 * message built from two strings, harga and expiredDate, which newInstance stores as arguments.
 * onViewCreated puts the two values, bold and coloured, into an HTML string and renders it with
 * Html.fromHtml. The two buttons forward to the listener's riwayatPesanan and beranda callbacks,
 * and neither button dismisses the dialog.
 */
package invent.rtmart.customer.dialog;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import invent.rtmart.customer.R;

public class DialogConfirmationVa extends BaseDialogFragment {

    /**
     * This holds the same string as the tag in DialogConfirmation, so a fragment-manager lookup by
     * this tag can match either dialog.
     */
    public static String DIALOG_CONFIRMATION_TAG = "DIALOG_CONFIRMATION_TAG";
    public static String DIALOG_CONFIRMATION_HARGA = "DIALOG_CONFIRMATION_HARGA";
    public static String DIALOG_CONFIRMATION_EXPIRED_DATE = "DIALOG_CONFIRMATION_EXPIRED_DATE";

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart because the dialog window exists by then. A ratio of 0.9 gives 90%
        // of the screen width, and resizeDialog also turns off cancelling by back press and by
        // outside touch.
        resizeDialog(0.9);
    }

    private OnClickListener onClickListener;

    public static DialogConfirmationVa newInstance(String harga, String expiredDate) {
        DialogConfirmationVa dialog = new DialogConfirmationVa();
        Bundle bundle = new Bundle();
        bundle.putString(DIALOG_CONFIRMATION_HARGA, harga);
        bundle.putString(DIALOG_CONFIRMATION_EXPIRED_DATE, expiredDate);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cancel flags are set here as well, before onStart runs resizeDialog, so the dialog
        // cannot be cancelled from the moment its view is created.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
        return inflater.inflate(R.layout.fragment_dialog_confirmation_va, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView mohonBayar = view.findViewById(R.id.mohon);

        // The argument values are joined into the markup exactly as given. A value missing from
        // the bundle appears as the literal text null.
        String plsTransfer = "Mohon lakukan pembayaran <b><font color='#B83E2E'>"
                            + getArguments().getString(DIALOG_CONFIRMATION_HARGA)
                            + "</font></b> Sebelum <b><font color='#B83E2E'>"
                            + getArguments().getString(DIALOG_CONFIRMATION_EXPIRED_DATE)
                            + "</font></b>";

        // Html.fromHtml(String) is deprecated from API 24 (N). The flags overload with 0, which is
        // FROM_HTML_MODE_LEGACY, keeps the same rendering as the older call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mohonBayar.setText(Html.fromHtml(plsTransfer, 0));
        } else {
            mohonBayar.setText(Html.fromHtml(plsTransfer));
        }

        TextView btnRiwayat = view.findViewById(R.id.btnRiwayat);
        btnRiwayat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.riwayatPesanan();
                }
            }
        });

        TextView btnBeranda = view.findViewById(R.id.btnBeranda);
        btnBeranda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.beranda();
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener val) {
        this.onClickListener = val;
    }

    /**
     * riwayatPesanan is fired by btnRiwayat and beranda by btnBeranda.
     */
    public interface OnClickListener {
        void riwayatPesanan();
        void beranda();
    }
}
