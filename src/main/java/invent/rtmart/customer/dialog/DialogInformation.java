/*
 * Defines an information dialog that cannot be cancelled, with one image, a title, a description
 * and a single button. Callers set these values through setters before the dialog is shown.
 * onViewCreated copies the stored values into the views, hides the title and separator when
 * noTitle is set, and passes the button tap to the listener's close callback.
 */
package invent.rtmart.customer.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import invent.rtmart.customer.R;

public class DialogInformation extends DialogFragment {

    /**
     * These values are kept only in fields, not in arguments, so they must be set before
     * onViewCreated runs.
     */
    private OnClickListener onClickListener;
    private Drawable drawable;
    private String labelButton;
    private String labelDesc;
    private String labelTitle;
    private boolean noTitle;
    private AppCompatActivity appCompatActivity;

    public DialogInformation(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
    }

    /**
     * Used by the fragment manager to restore the dialog; the values set through the setters are
     * not restored.
     */
    public DialogInformation() {
    }

    public void setLabelButton(String labelButton) {
        this.labelButton = labelButton;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }

    public void setLabelTitle(String labelTitle) {
        this.labelTitle = labelTitle;
    }

    public void setNoTitle(boolean noTitle) {
        this.noTitle = noTitle;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This keeps a back press from closing the dialog. The dialog's own flags are also set in
        // onCreateView.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }

        return inflater.inflate(R.layout.fragment_dialog_information, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View separator = view.findViewById(R.id.sep_three);
        TextView labelTitleTextView = view.findViewById(R.id.titleDialog);
        TextView labelDescTextView = view.findViewById(R.id.contentDialog);
        ImageView imageView = view.findViewById(R.id.ivSad);
        TextView labelButtonTextView = view.findViewById(R.id.btnOk);

        labelButtonTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.close();
                }
            }
        });

        // Null values leave the views blank: setText(null) shows empty text and
        // setImageDrawable(null) clears the image.
        labelTitleTextView.setText(labelTitle);
        labelDescTextView.setText(labelDesc);
        labelButtonTextView.setText(labelButton);
        imageView.setImageDrawable(drawable);

        // When noTitle is true, the title and separator are hidden whatever labelTitle holds.
        if (noTitle) {
            labelTitleTextView.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        }
    }

    public void setOnClickListener(OnClickListener val) {
        this.onClickListener = val;
    }

    public interface OnClickListener {
        void close();
    }
}
