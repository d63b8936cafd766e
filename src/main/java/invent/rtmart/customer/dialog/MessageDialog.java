/*
 * Shows a one-message dialog with an OK button and an optional second "no" button. newInstance
 * stores the message and a flag that controls whether the second button is shown, and
 * onViewCreated reads them back. Either button first dismisses the dialog and then reports the
 * choice to the OnClickListener, if one is set. Sizing is passed to the base class in onStart.
 */
package invent.rtmart.customer.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import invent.rtmart.customer.R;

public class MessageDialog extends BaseDialogFragment {

    public static String DIALOG_TAG = "DIALOG_TAG";
    public static String MESSAGE_TAG = "MESSAGE_TAG";
    public static String BUTTON_TAG = "BUTTON_TAG";

    /**
     * Optional; when it is null, both buttons still dismiss the dialog but nothing is reported.
     */
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onOke();
        void onCancel();
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes 0.9 to the base class resize helper; it runs in onStart because the dialog window
        // exists by then.
        resizeDialog(0.9);
    }

    /**
     * Behaves the same as newInstance(message, false), so only the OK button is shown.
     */
    public static MessageDialog newInstance(String message) {
        MessageDialog fragment = new MessageDialog();
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_TAG, message);
        bundle.putBoolean(BUTTON_TAG,false);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MessageDialog newInstance(String message,boolean isButton) {
        MessageDialog fragment = new MessageDialog();
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_TAG, message);
        bundle.putBoolean(BUTTON_TAG,isButton);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MaterialButton closeButton = view.findViewById(R.id.closeButton);
        MaterialButton btnNo = view.findViewById(R.id.noButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() is called before the callback, so the listener runs after dismissal
                // has already been requested and does not need to close the dialog itself.
                dismiss();
                if (onClickListener != null){
                    onClickListener.onOke();
                }
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null){
                    onClickListener.onCancel();
                }
            }
        });

        // Without arguments the label is set to an empty string and the second button stays as the
        // layout declares it.
        String messageTag = "";
        boolean isButton = false;
        if (getArguments() != null) {
            // getString with a default returns "Enter Name" when the key is absent or holds null,
            // so newInstance(null) shows that text.
            messageTag = getArguments().getString(MESSAGE_TAG, "Enter Name");
            isButton = getArguments().getBoolean(BUTTON_TAG, false);
        }

        TextView messageLabel = view.findViewById(R.id.messageLabel);
        messageLabel.setText(messageTag);
        // The button is only ever made visible here; when isButton is false, its visibility comes
        // from the layout.
        if (isButton){
            btnNo.setVisibility(View.VISIBLE);
        }
    }

}
