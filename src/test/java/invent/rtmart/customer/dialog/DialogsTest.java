/*
 * Shows each dialog inside an AppCompat activity run by Robolectric, then checks which views its
 * arguments made visible, what text landed in them, and which listener method each button reaches.
 * All tests share one activity built in setUp and one calls list that listeners append to, so the
 * expected click order is read from the list's printed form. Fragment transactions and posted work
 * run only when the main looper is idled, so the helpers idle before the view tree is read.
 * Listeners are set after showing, and the clicks still reach them, so a button uses whichever
 * listener is set when it is clicked.
 */
package invent.rtmart.customer.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import invent.rtmart.customer.OfflineImages;
import invent.rtmart.customer.R;
import invent.rtmart.customer.bean.DeliveryMethodBean;
import invent.rtmart.customer.bean.LocationBean;
import invent.rtmart.customer.bean.PaymentMethodBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Each dialog shown in a running activity with its arguments, its views and its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Kept so the information test can recreate the activity.
     */
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    /**
     * Each listener appends a short label here; asserting on its toString checks both which
     * callbacks ran and in what order.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup runs onCreate, so the AppCompat views that the dialogs
        // inflate find an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        OfflineImages.install(activity);
    }

    private View show(DialogFragment dialog, String tag) {
        // show commits the fragment asynchronously; without the idle the dialog has no view yet
        // and getView would return null.
        dialog.show(activity.getSupportFragmentManager(), tag);
        idle();
        return dialog.getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click lets any dismissal or posted work finish before the caller
        // asserts.
        idle();
    }

    private DialogConfirmation.OnClickListener confirmationListener() {
        return new DialogConfirmation.OnClickListener() {
            @Override
            public void ya() {
                calls.add("ya");
            }

            @Override
            public void close() {
                calls.add("close");
            }
        };
    }

    @Test
    public void confirmationPicksIconAndButtonsFromIsContent() {
        // With "BATAL" as the third argument, the dialog shows the sad icon and both buttons.
        DialogConfirmation batal = DialogConfirmation.newInstance("Hapus Barang", "Yakin hapus?", "BATAL");
        View v = show(batal, DialogConfirmation.DIALOG_CONFIRMATION_TAG);
        batal.setOnClickListener(confirmationListener());
        assertEquals("Hapus Barang", text(v, R.id.titleDialog));
        assertEquals("Yakin hapus?", text(v, R.id.contentDialog));
        assertEquals(View.VISIBLE, visibility(v, R.id.ivSad));
        assertEquals(View.GONE, visibility(v, R.id.ivSuccess));
        assertEquals(View.VISIBLE, visibility(v, R.id.lyButton));
        assertEquals(View.VISIBLE, visibility(v, R.id.sep_three));
        // Not cancelable: back press or an outside touch cannot close it.
        assertFalse(batal.isCancelable());
        click(v, R.id.btnYa);
        click(v, R.id.btnCancel);
        assertEquals("[ya, close]", calls.toString());
        // The buttons only reach the listener; the dialog stays.
        assertTrue(batal.getDialog().isShowing());
        // Dismissed so that the next dialogs in this test are checked on their own.
        batal.dismiss();

        // Any other third argument, here "ok", switches to the success icon but keeps the buttons.
        View other = show(DialogConfirmation.newInstance("Berhasil", "Tersimpan", "ok"), "other");
        assertEquals(View.GONE, visibility(other, R.id.ivSad));
        assertEquals(View.VISIBLE, visibility(other, R.id.ivSuccess));
        assertEquals(View.VISIBLE, visibility(other, R.id.lyButton));

        // A null third argument hides the button row, and an empty title hides both the title and
        // its separator.
        View none = show(DialogConfirmation.newInstance("", "Pesanan dikirim", null), "none");
        assertEquals(View.GONE, visibility(none, R.id.lyButton));
        assertEquals(View.VISIBLE, visibility(none, R.id.ivSuccess));
        assertEquals(View.GONE, visibility(none, R.id.titleDialog));
        assertEquals(View.GONE, visibility(none, R.id.sep_three));
        assertEquals("Pesanan dikirim", text(none, R.id.contentDialog));
    }

    @Test
    public void updateDialogHidesLaterWhenForced() {
        // false means not forced: the later button stays and the not-forced image shows.
        DialogUpdate optional = DialogUpdate.newInstance("Versi Baru", "Perbarui aplikasi", false);
        View v = show(optional, DialogUpdate.DIALOG_CONFIRMATION_TAG);
        optional.setOnClickListener(new DialogUpdate.OnClickListener() {
            @Override
            public void ya() {
                calls.add("ya");
            }

            @Override
            public void close() {
                calls.add("close");
            }
        });
        assertEquals("Versi Baru", text(v, R.id.title));
        assertEquals("Perbarui aplikasi", text(v, R.id.subTitle));
        assertEquals(View.VISIBLE, visibility(v, R.id.imgNotForce));
        assertEquals(View.GONE, visibility(v, R.id.imgForce));
        // later reaches close and now reaches ya, giving [close, ya].
        click(v, R.id.later);
        click(v, R.id.now);
        assertEquals("[close, ya]", calls.toString());

        // Forced mode hides later, so only now remains, and swaps the image.
        View forced = show(DialogUpdate.newInstance(null, null, true), "forced");
        assertEquals(View.GONE, visibility(forced, R.id.later));
        assertEquals(View.VISIBLE, visibility(forced, R.id.now));
        assertEquals(View.VISIBLE, visibility(forced, R.id.imgForce));
        assertEquals(View.GONE, visibility(forced, R.id.imgNotForce));
        // Null texts keep the layout's own.
        assertEquals("Update Aplikasi", text(forced, R.id.title));
    }

    @Test
    public void messageDialogDismissesItselfWithOneOrTwoButtons() {
        MessageDialog.OnClickListener listener = new MessageDialog.OnClickListener() {
            @Override
            public void onOke() {
                calls.add("oke");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        };
        // The one-argument form has no second button.
        MessageDialog one = MessageDialog.newInstance("Data tersimpan");
        View v = show(one, MessageDialog.DIALOG_TAG);
        one.setOnClickListener(listener);
        assertEquals("Data tersimpan", text(v, R.id.messageLabel));
        assertEquals(View.GONE, visibility(v, R.id.noButton));
        // The close button calls onOke and dismisses the dialog itself, so its tag is gone from
        // the fragment manager.
        click(v, R.id.closeButton);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(MessageDialog.DIALOG_TAG));

        // Passing true adds the no button, which calls onCancel and also dismisses the dialog.
        MessageDialog two = MessageDialog.newInstance("Keluar?", true);
        View w = show(two, MessageDialog.DIALOG_TAG);
        two.setOnClickListener(listener);
        assertEquals(View.VISIBLE, visibility(w, R.id.noButton));
        click(w, R.id.noButton);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(MessageDialog.DIALOG_TAG));
        assertEquals("[oke, cancel]", calls.toString());
    }

    @Test
    public void informationShowsWhatItsSettersGave() {
        // Unlike the others, this dialog is built from the activity and configured through setters
        // before it is shown.
        DialogInformation info = new DialogInformation(activity);
        ColorDrawable drawable = new ColorDrawable(0xFF388E3C);
        info.setLabelTitle("Info");
        info.setLabelDesc("Saldo tidak cukup");
        info.setLabelButton("Mengerti");
        info.setDrawable(drawable);
        // setNoTitle(true) hides the title and its separator even though a title text was set.
        info.setNoTitle(true);
        info.setOnClickListener(new DialogInformation.OnClickListener() {
            @Override
            public void close() {
                calls.add("close");
            }
        });
        View v = show(info, "info");
        assertEquals("Saldo tidak cukup", text(v, R.id.contentDialog));
        assertEquals("Mengerti", text(v, R.id.btnOk));
        // The given drawable is placed into the ivSad image as the same instance.
        assertSame(drawable, ((ImageView) v.findViewById(R.id.ivSad)).getDrawable());
        assertEquals(View.GONE, visibility(v, R.id.titleDialog));
        assertEquals(View.GONE, visibility(v, R.id.sep_three));
        click(v, R.id.btnOk);
        assertEquals("[close]", calls.toString());

        // Turning the screen rebuilds the activity, and the fragment manager restores the dialog.
        controller.recreate();
        idle();
        // The lookup goes through controller.get(), the new activity; the activity field still
        // refers to the destroyed one.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("info"));
    }

    @Test
    public void tokoTutupButtonsReachListener() {
        DialogTokoTutup dialog = DialogTokoTutup.newInstance();
        View v = show(dialog, DialogTokoTutup.DIALOG_TAG);
        dialog.setOnClickListener(new DialogTokoTutup.OnClickListener() {
            @Override
            public void next() {
                calls.add("next");
            }

            @Override
            public void close() {
                calls.add("close");
            }
        });
        // btnLanjutBelanja reaches next and icClose reaches close.
        click(v, R.id.btnLanjutBelanja);
        click(v, R.id.icClose);
        assertEquals("[next, close]", calls.toString());
    }

    @Test
    public void confirmationVaShowsAmountAndDeadline() {
        DialogConfirmationVa dialog = DialogConfirmationVa.newInstance("Rp 125,000", "20 Mei 2024 14:00");
        View v = show(dialog, DialogConfirmationVa.DIALOG_CONFIRMATION_TAG);
        dialog.setOnClickListener(new DialogConfirmationVa.OnClickListener() {
            @Override
            public void riwayatPesanan() {
                calls.add("riwayat");
            }

            @Override
            public void beranda() {
                calls.add("beranda");
            }
        });
        // The message joins fixed words with the amount and then the deadline, in argument order.
        assertEquals("Mohon lakukan pembayaran Rp 125,000 Sebelum 20 Mei 2024 14:00", text(v, R.id.mohon));
        click(v, R.id.btnRiwayat);
        click(v, R.id.btnBeranda);
        assertEquals("[riwayat, beranda]", calls.toString());
    }

    @Test
    public void paymentMethodListMarksPreselectedAndTappedRows() {
        // Two methods parsed by Gson from JSON in the shape PaymentMethodBean maps: COD first, VA
        // second.
        PaymentMethodBean bean = new Gson().fromJson("{\"responseCode\":\"0000\",\"data\":{\"paymentMethodList\":["
                + "{\"PaymentMethodID\":\"COD\",\"PaymentMethodIcon\":\"cod.png\"},"
                + "{\"PaymentMethodID\":\"VA\",\"PaymentMethodIcon\":\"va.png\"}]}}", PaymentMethodBean.class);
        // The static show opens the dialog itself. The preselected id "va" is lower case yet marks
        // the "VA" row, so the match ignores case.
        DialogPaymentMethod dialog = DialogPaymentMethod.show(activity, bean.getData().getPaymentMethodListList(), "va");
        dialog.setOnClickListener(new DialogPaymentMethod.OnClickListener() {
            @Override
            public void selected(PaymentMethodBean.Data.PaymentMethodList paymentMethod) {
                calls.add(paymentMethod.getPaymentMethodId());
            }
        });
        // Idled after the listener is set, so the adapter rows exist before the list is read.
        idle();
        RecyclerView list = dialog.getView().findViewById(R.id.listPaymentMethodRecyle);
        // With both rows on screen and nothing scrolled, the child index equals the adapter
        // position.
        assertEquals(2, list.getChildCount());
        assertFalse(list.getChildAt(0).isSelected());
        assertTrue(list.getChildAt(1).isSelected());
        // Tapping COD reports it to the listener and marks its row, while the VA row keeps its
        // mark.
        list.getChildAt(0).performClick();
        idle();
        assertEquals("[COD]", calls.toString());
        assertTrue(list.getChildAt(0).isSelected());
        assertTrue(list.getChildAt(1).isSelected());
    }

    @Test
    public void deliveryMethodListShowsNamesAndReachesListener() {
        DeliveryMethodBean bean = new Gson().fromJson("{\"responseCode\":\"0000\",\"data\":["
                + "{\"DeliveryMethodID\":\"D1\",\"DeliveryName\":\"Ambil di Toko\",\"Image\":\"https://cdn.example/d1.png\"},"
                + "{\"DeliveryMethodID\":\"D2\",\"DeliveryName\":\"Diantar\",\"Image\":\"https://cdn.example/d2.png\"}]}",
                DeliveryMethodBean.class);
        // "d1" marks the D1 row, again matching without regard to case.
        DialogDeliveryMethod dialog = DialogDeliveryMethod.show(activity, bean.getData(), "d1");
        dialog.setOnClickListener(new DialogDeliveryMethod.OnClickListener() {
            @Override
            public void selected(DeliveryMethodBean.Data deliveryMethodEntity) {
                calls.add(deliveryMethodEntity.getDeliveryMethodID());
            }
        });
        idle();
        View v = dialog.getView();
        assertEquals("Pilih metode pengiriman yang ingin dilakukan", text(v, R.id.title));
        // The list is found under the same id that the payment method dialog uses.
        RecyclerView list = v.findViewById(R.id.listPaymentMethodRecyle);
        assertEquals("Ambil di Toko", text(list.getChildAt(0), R.id.title));
        assertEquals("Diantar", text(list.getChildAt(1), R.id.title));
        assertTrue(list.getChildAt(0).isSelected());
        assertFalse(list.getChildAt(1).isSelected());
        list.getChildAt(1).performClick();
        idle();
        assertEquals("[D2]", calls.toString());
        assertTrue(list.getChildAt(1).isSelected());
    }

    @Test
    public void searchLocationTapGivesPlaceIdAndPosition() {
        // The TypeToken gives Gson the generic list type, which a plain class literal cannot
        // express.
        List<LocationBean.Prediction> predictions = new Gson().fromJson("["
                + "{\"description\":\"Jl. Merdeka 1, Bandung\",\"place_id\":\"P1\"},"
                + "{\"description\":\"Jl. Sudirman 5, Jakarta\",\"place_id\":\"P2\"}]",
                new TypeToken<List<LocationBean.Prediction>>() {}.getType());
        // showDialog opens the fragment on the activity and returns it, so the listener is
        // attached afterwards.
        SearchLocationDialogFragment dialog = SearchLocationDialogFragment.showDialog(activity, predictions);
        dialog.setOnclickItem(new SearchLocationDialogFragment.OnclickItem() {
            @Override
            public void onClick(String placeId, int position) {
                calls.add(placeId + "@" + position);
            }
        });
        idle();
        RecyclerView list = dialog.getView().findViewById(R.id.menuListRecycleView);
        assertEquals("Jl. Merdeka 1, Bandung", text(list.getChildAt(0), R.id.nameTxt));
        assertEquals("Jl. Sudirman 5, Jakarta", text(list.getChildAt(1), R.id.nameTxt));
        // No idle is needed: the listener runs during the click itself, receiving the row's
        // place_id and its position 1.
        list.getChildAt(1).performClick();
        assertEquals("[P2@1]", calls.toString());
    }
}
