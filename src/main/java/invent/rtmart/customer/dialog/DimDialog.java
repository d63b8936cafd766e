package invent.rtmart.customer.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import invent.rtmart.customer.R;

/**
 * Loading dim: a progress indicator over the dimmed screen, on a transparent window. Back press
 * and outside touch do not dismiss it; the caller dismisses it when loading ends.
 */
public class DimDialog extends DialogFragment {

    public static String DIM_DIALOG_FRAGMENT_TAG = "DIM_DIALOG_FRAGMENT_TAG";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.fragment_dim_dialog, container, false);
    }
}
