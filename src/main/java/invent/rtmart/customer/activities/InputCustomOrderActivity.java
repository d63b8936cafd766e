/*
 * Edits a single custom cart line. onCreate fills the two fields from a passed ProductModel if
 * there is one and wires the toolbar. The toolbar's save action runs save(), and its trash action
 * deletes the passed model's row. save() validates the fields, reuses or creates the model and
 * hands it to CartData.save, then finishes the screen.
 */
package invent.rtmart.customer.activities;

import android.os.Bundle;
import android.widget.EditText;

import com.google.android.material.snackbar.Snackbar;

import invent.rtmart.customer.R;
import invent.rtmart.customer.data.CartData;
import invent.rtmart.customer.fragment.CustomEtalaseFragment;
import invent.rtmart.customer.models.ProductModel;
import invent.rtmart.customer.utils.ToolbarHelper;

/**
 * Adds a custom item to the cart, or edits or deletes the one passed under
 * CustomEtalaseFragment.CACHED_SELECTED_CUSTOM. The FROM extra is the screen's title.
 */
public class InputCustomOrderActivity extends BaseActivity {
    /**
     * Intent extra key whose value becomes the toolbar title, so a caller that omits it gets a
     * null title.
     */
    public static String FROM = "FROM";

    private EditText etNamaBarang, etJumlahBarang;
    private CartData cartData;
    private ProductModel productModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cartData = new CartData(this);
        etNamaBarang = findViewById(R.id.etNamaBarang);
        etJumlahBarang = findViewById(R.id.etJumlahBarang);

        // Without a model the screen adds a new item, so there is nothing to delete.
        productModel = (ProductModel) getIntent().getSerializableExtra(CustomEtalaseFragment.CACHED_SELECTED_CUSTOM);
        if (productModel != null) {
            etNamaBarang.setText(productModel.getProductName());
            etJumlahBarang.setText(String.valueOf(productModel.getProductAmmount()));
        }

        ToolbarHelper toolbarHelper = new ToolbarHelper(findViewById(R.id.inputCustomOrderLayout), this);
        // The last argument is true only when an existing item was passed in.
        toolbarHelper.setBackWithTitle(true, getIntent().getStringExtra(FROM), true, productModel != null);
        toolbarHelper.setOnClickListener(new ToolbarHelper.OnClickListener() {
            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void simpan() {
                save();
            }

            @Override
            public void trash() {
                // Deletes by the passed model's id, then closes without reading the fields.
                cartData.delete(productModel.getId(), "1");
                finish();
            }
        });
    }

    /**
     * An empty name or a quantity under 1 saves nothing. A model with an id updates its own row.
     */
    private void save() {
        String nama = etNamaBarang.getText().toString().trim();
        String jumlah = etJumlahBarang.getText().toString().trim();
        // An empty field becomes 0 so it fails the minimum check below. Example: "  5 " trims to
        // "5" and parses to 5.
        long ammount = jumlah.isEmpty() ? 0 : Long.parseLong(jumlah);

        if (nama.isEmpty()) {
            showSnackbar("Nama barang belum diisi", Snackbar.LENGTH_SHORT, R.color.colorBadgeHeader);
            return;
        }
        if (ammount < 1) {
            showSnackbar("Jumlah barang minimal 1", Snackbar.LENGTH_SHORT, R.color.colorBadgeHeader);
            return;
        }

        // A new model is marked with productCustom "1" before saving; an existing one keeps its
        // own value and id.
        if (productModel == null) {
            productModel = new ProductModel();
            productModel.setProductCustom("1");
        }
        // Edits are written into the passed model itself, so the id read in onCreate goes back to
        // CartData.save unchanged.
        productModel.setProductName(nama);
        productModel.setProductAmmount(ammount);
        cartData.save(productModel);
        finish();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_input_custom_order;
    }
}
