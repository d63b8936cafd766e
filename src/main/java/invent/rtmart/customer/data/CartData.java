/*
 * Keeps cart lines as rows of one SQLite table, one row per ProductModel, with each model field
 * mapped to its own column and a generated _ID as the row key. Every database method creates a
 * fresh SqliteHelper through open(), takes a readable or writable database from it, runs one
 * statement and closes it before returning. Rows are told apart by PRODUCT_CUSTOM together with
 * either PRODUCT_ID or _ID. selectByItemIdAndType picks which of the two to match depending on
 * whether the custom value is "0". Besides row access, the class counts rows and sums the
 * PRODUCT_AMMOUNT column over the whole table.
 */
package invent.rtmart.customer.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import invent.rtmart.customer.models.ProductModel;
import invent.rtmart.customer.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class CartData {

    /**
     * Spelled exactly as in CREATE_TABLE, including PRODUC_TOTAL_PURCHASE. Each constant and its
     * column name must stay identical.
     */
    private static final String _ID = "_ID";
    private static final String PRODUCT_ID = "PRODUCT_ID";
    private static final String PRODUCT_NAME = "PRODUCT_NAME";
    private static final String PRODUCT_AMMOUNT = "PRODUCT_AMMOUNT";
    private static final String PRODUCT_DESC = "PRODUCT_DESC";
    private static final String PRODUCT_TYPE_NAME = "PRODUCT_TYPE_NAME";
    private static final String PRODUCT_UOM_NAME = "PRODUCT_UOM_NAME";
    private static final String PRODUCT_UOM_DESC = "PRODUCT_UOM_DESC";
    private static final String PRODUCT_BRAND = "PRODUCT_BRAND";
    private static final String PRODUCT_PRICE = "PRODUCT_PRICE";
    private static final String PRODUC_TOTAL_PURCHASE = "PRODUC_TOTAL_PURCHASE";
    private static final String PRODUCT_DISTRIBUTOR_ID = "PRODUCT_DISTRIBUTOR_ID";
    private static final String PRODUCT_ACTIVE = "PRODUCT_ACTIVE";
    private static final String PRODUCT_CUSTOM = "PRODUCT_CUSTOM";
    private static final String PRODUCT_IMAGE = "PRODUCT_IMAGE";
    private static final String PRODUCT_CATEGORY_NAME = "PRODUCT_CATEGORY_NAME";


    private static final String TABLE = "CART_DATA_RTMART_CUSTOMER";

    /**
     * Apart from _ID, PRODUCT_AMMOUNT is the only INTEGER column, and selectAmountPerItem sums it.
     * Price and every other field are kept as TEXT.
     */
    public static final String CREATE_TABLE =
            " CREATE TABLE CART_DATA_RTMART_CUSTOMER (_ID INTEGER PRIMARY KEY, PRODUCT_ID TEXT, PRODUCT_NAME TEXT, PRODUCT_AMMOUNT INTEGER, " +
                    "PRODUCT_DESC TEXT, PRODUCT_TYPE_NAME TEXT, PRODUCT_UOM_NAME TEXT, PRODUCT_UOM_DESC TEXT, PRODUCT_BRAND TEXT, " +
                    "PRODUCT_PRICE TEXT, " +
                    "PRODUC_TOTAL_PURCHASE TEXT, PRODUCT_DISTRIBUTOR_ID TEXT, PRODUCT_ACTIVE TEXT, PRODUCT_CUSTOM TEXT, PRODUCT_IMAGE TEXT, PRODUCT_CATEGORY_NAME TEXT); ";
    public static final String DROP_TABLE   =
            "DROP TABLE IF EXISTS CART_DATA_RTMART_CUSTOMER";

    /**
     * Both fields are replaced on each call, so close() acts only on the database taken most
     * recently.
     */
    private SqliteHelper sqliteHelper;
    private SQLiteDatabase sqLiteDatabase;
    private final Context context;

    public CartData(Context context) {
        this.context = context;
    }

    /**
     * Creates the helper only. The database itself is obtained afterwards by each caller.
     */
    private CartData open() throws SQLException {
        sqliteHelper = new SqliteHelper(context, Constant.DB_NAME, Constant.DB_VERSION);
        return this;
    }

    /**
     * Skips closing when no database has been taken or it is already closed.
     */
    private void close() {
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
    }

    /**
     * Writes every column except _ID from the model, so an update replaces all fifteen stored
     * fields, including ones the model holds as null. A null id inserts the row and stores the
     * long row id that insert returns, which is -1 on failure. Otherwise the row with that _ID is
     * updated.
     */
    public ProductModel save(ProductModel model) {
        open();

        sqLiteDatabase = sqliteHelper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(PRODUCT_ID, model.getProductId());
        contentValues.put(PRODUCT_NAME, model.getProductName());
        contentValues.put(PRODUCT_DESC, model.getProductDesc());
        contentValues.put(PRODUCT_AMMOUNT, model.getProductAmmount());
        contentValues.put(PRODUCT_CUSTOM, model.getProductCustom());
        contentValues.put(PRODUCT_CATEGORY_NAME, model.getProductCategoryName());
        contentValues.put(PRODUCT_BRAND, model.getProductBrand());
        contentValues.put(PRODUCT_TYPE_NAME, model.getProductTypeName());
        contentValues.put(PRODUCT_UOM_NAME, model.getProductUomName());
        contentValues.put(PRODUCT_UOM_DESC, model.getProductUomDesc());
        contentValues.put(PRODUCT_PRICE, model.getProductPrice());
        contentValues.put(PRODUCT_ACTIVE, model.getProductIsActive());
        contentValues.put(PRODUCT_DISTRIBUTOR_ID, model.getProductDistributorId());
        contentValues.put(PRODUCT_IMAGE, model.getProductImage());
        contentValues.put(PRODUC_TOTAL_PURCHASE, model.getProductTotalPurchase());

        if (model.getId() == null) {
            model.setId(sqLiteDatabase.insert(TABLE, null, contentValues));
        } else {
            sqLiteDatabase.update(TABLE, contentValues, _ID + "=?", new String[] {String.valueOf(model.getId())});
        }

        close();

        return model;
    }

    /**
     * Removes a row only when both _ID and PRODUCT_CUSTOM match. String.valueOf turns a null
     * custom into the text "null" for the comparison.
     */
    public void delete(Long id, String custom) {
        open();

        sqLiteDatabase = sqliteHelper.getWritableDatabase();
        sqLiteDatabase.delete(TABLE, _ID +"=? AND "+PRODUCT_CUSTOM+"=?", new String[] {String.valueOf(id),String.valueOf(custom)});

        close();
    }

    /**
     * Removes all rows but leaves the table itself in place.
     */
    public void deleteAll() {
        open();

        sqLiteDatabase = sqliteHelper.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM "+TABLE);

        close();
    }

    /**
     * Returns the base SELECT with WHERE 1=1, so filters can be appended as " AND ..." clauses.
     */
    private String query(String id) {

        String sql = "SELECT * FROM " + TABLE + " WHERE " + "1=1";
        sql += " ";

        return sql;
    }

    /**
     * Counts every row in the table, regardless of product or custom value.
     */
    public int count() {
        String sql = query(null);

        open();

        sqLiteDatabase = sqliteHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

        int count = cursor.getCount();

        cursor.close();

        close();

        return count;
    }

    /**
     * Both filters are applied only when productId is non-null, and productCustom is ignored
     * otherwise. For example, ("P1", "0") counts rows with PRODUCT_ID "P1" and PRODUCT_CUSTOM "0",
     * while (null, "0") counts the whole table.
     */
    public int count(String productId, String productCustom) {
        String sql = query(null);
        String[] args = null;

        if (productId != null) {
            sql = sql + " AND " + PRODUCT_ID + "=?" + " AND " + PRODUCT_CUSTOM + "=?";
            args = new String[] {productId, String.valueOf(productCustom)};
        }

        open();

        sqLiteDatabase = sqliteHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, args);

        int count = cursor.getCount();

        cursor.close();

        close();

        return count;
    }

    /**
     * An aggregate without GROUP BY always returns exactly one row, so moveToFirst succeeds and
     * the -1 default is replaced whenever the query runs. On an empty table SUM yields NULL. For
     * example, two rows with 2 and 3 give 5.
     */
    public int selectAmountPerItem() {
        String sql = "SELECT SUM(" + PRODUCT_AMMOUNT + ") FROM " + TABLE + " WHERE " + "1=1";
        sql += " ";

        open();

        int total_amount = -1;
        sqLiteDatabase = sqliteHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

        if (cursor.moveToFirst()) {
            total_amount = cursor.getInt(0);
        }

        cursor.close();

        close();

        return total_amount;
    }

    /**
     * Builds its own SELECT with no WHERE 1=1, so the filter clause is introduced with WHERE. A
     * null productCustom returns every row. Every column is copied back into a new ProductModel,
     * and an empty list is returned when nothing matches.
     */
    public List<ProductModel> selectListByType(String productCustom) {
        String sql = "SELECT * FROM " + TABLE;
        String[] args = null;

        if (productCustom != null) {
            sql = sql + " WHERE " + PRODUCT_CUSTOM + "=?";
            args = new String[] {productCustom};
        }

        open();

        sqLiteDatabase = sqliteHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, args);

        ProductModel model;
        List<ProductModel> modelList = new ArrayList<ProductModel>();

        if (cursor.moveToFirst()) {
            do {
                model = new ProductModel();
                model.setId(cursor.getLong(cursor.getColumnIndex(_ID)));
                model.setProductId(cursor.getString(cursor.getColumnIndex(PRODUCT_ID)));
                model.setProductName(cursor.getString(cursor.getColumnIndex(PRODUCT_NAME)));
                model.setProductDesc(cursor.getString(cursor.getColumnIndex(PRODUCT_DESC)));
                model.setProductCategoryName(cursor.getString(cursor.getColumnIndex(PRODUCT_CATEGORY_NAME)));
                model.setProductTypeName(cursor.getString(cursor.getColumnIndex(PRODUCT_TYPE_NAME)));
                model.setProductBrand(cursor.getString(cursor.getColumnIndex(PRODUCT_BRAND)));
                model.setProductPrice(cursor.getString(cursor.getColumnIndex(PRODUCT_PRICE)));
                model.setProductTotalPurchase(cursor.getString(cursor.getColumnIndex(PRODUC_TOTAL_PURCHASE)));
                model.setProductAmmount(cursor.getLong(cursor.getColumnIndex(PRODUCT_AMMOUNT)));
                model.setProductDistributorId(cursor.getString(cursor.getColumnIndex(PRODUCT_DISTRIBUTOR_ID)));
                model.setProductImage(cursor.getString(cursor.getColumnIndex(PRODUCT_IMAGE)));
                model.setProductUomDesc(cursor.getString(cursor.getColumnIndex(PRODUCT_UOM_DESC)));
                model.setProductUomName(cursor.getString(cursor.getColumnIndex(PRODUCT_UOM_NAME)));
                model.setProductIsActive(cursor.getString(cursor.getColumnIndex(PRODUCT_ACTIVE)));
                model.setProductCustom(cursor.getString(cursor.getColumnIndex(PRODUCT_CUSTOM)));

                modelList.add(model);
            } while(cursor.moveToNext());
        }

        cursor.close();
        close();

        return modelList;
    }



    /**
     * custom must not be null, because equalsIgnoreCase is called on it. When custom is "0",
     * productId is matched against PRODUCT_ID. For any other value it is matched against the row's
     * _ID. For example, ("17", "0") looks for PRODUCT_ID "17" with custom "0", and ("17", "1")
     * looks for _ID 17 with custom "1". A null productId leaves the query unfiltered.
     */
    public ProductModel selectByItemIdAndType(String productId, String custom) {
        String sql = query(null);
        String[] args = null;

        if (!custom.equalsIgnoreCase("0")){
            if(productId != null) {
                sql = sql + " AND " + "_ID" + "=?" + " AND "
                    + PRODUCT_CUSTOM + "=?";
                args = new String[] {productId, custom};
            }
        }else{
            if (productId != null) {
                sql = sql + " AND " + PRODUCT_ID + "=?" + " AND "
                        + PRODUCT_CUSTOM + "=?";
                args = new String[] {productId, custom};
            }
        }
        open();

        sqLiteDatabase = sqliteHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, args);

        ProductModel model = null;

        // Each matching row replaces the model built before it, so the last row read is returned,
        // or null when there is none.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                model = new ProductModel();
                model.setId(cursor.getLong(cursor.getColumnIndex(_ID)));
                model.setProductId(cursor.getString(cursor.getColumnIndex(PRODUCT_ID)));
                model.setProductName(cursor.getString(cursor.getColumnIndex(PRODUCT_NAME)));
                model.setProductDesc(cursor.getString(cursor.getColumnIndex(PRODUCT_DESC)));
                model.setProductCategoryName(cursor.getString(cursor.getColumnIndex(PRODUCT_CATEGORY_NAME)));
                model.setProductTypeName(cursor.getString(cursor.getColumnIndex(PRODUCT_TYPE_NAME)));
                model.setProductBrand(cursor.getString(cursor.getColumnIndex(PRODUCT_BRAND)));
                model.setProductPrice(cursor.getString(cursor.getColumnIndex(PRODUCT_PRICE)));
                model.setProductTotalPurchase(cursor.getString(cursor.getColumnIndex(PRODUC_TOTAL_PURCHASE)));
                model.setProductAmmount(cursor.getLong(cursor.getColumnIndex(PRODUCT_AMMOUNT)));
                model.setProductDistributorId(cursor.getString(cursor.getColumnIndex(PRODUCT_DISTRIBUTOR_ID)));
                model.setProductImage(cursor.getString(cursor.getColumnIndex(PRODUCT_IMAGE)));
                model.setProductUomDesc(cursor.getString(cursor.getColumnIndex(PRODUCT_UOM_DESC)));
                model.setProductUomName(cursor.getString(cursor.getColumnIndex(PRODUCT_UOM_NAME)));
                model.setProductIsActive(cursor.getString(cursor.getColumnIndex(PRODUCT_ACTIVE)));
                model.setProductCustom(cursor.getString(cursor.getColumnIndex(PRODUCT_CUSTOM)));

            } while(cursor.moveToNext());
        }

        cursor.close();
        close();

        return model;
    }

    /**
     * Unlike the String overload, this one always matches productId against _ID, together with the
     * PRODUCT_CUSTOM value. A null productId leaves the query unfiltered, so the last row of the
     * table is returned.
     */
    public ProductModel selectByItemIdAndType(Long productId, String custom) {
        String sql = query(null);
        if(productId != null)
            sql = sql + " AND " + "_ID" + "=" + productId+ " AND "
                    + PRODUCT_CUSTOM + "=" + "'" + custom + "'";
        open();

        sqLiteDatabase = sqliteHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

        ProductModel model = null;

        // As in the String overload, only the last matching row survives the loop, and null is
        // returned when no row matches.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                model = new ProductModel();
                model.setId(cursor.getLong(cursor.getColumnIndex(_ID)));
                model.setProductId(cursor.getString(cursor.getColumnIndex(PRODUCT_ID)));
                model.setProductName(cursor.getString(cursor.getColumnIndex(PRODUCT_NAME)));
                model.setProductDesc(cursor.getString(cursor.getColumnIndex(PRODUCT_DESC)));
                model.setProductCategoryName(cursor.getString(cursor.getColumnIndex(PRODUCT_CATEGORY_NAME)));
                model.setProductTypeName(cursor.getString(cursor.getColumnIndex(PRODUCT_TYPE_NAME)));
                model.setProductBrand(cursor.getString(cursor.getColumnIndex(PRODUCT_BRAND)));
                model.setProductPrice(cursor.getString(cursor.getColumnIndex(PRODUCT_PRICE)));
                model.setProductTotalPurchase(cursor.getString(cursor.getColumnIndex(PRODUC_TOTAL_PURCHASE)));
                model.setProductAmmount(cursor.getLong(cursor.getColumnIndex(PRODUCT_AMMOUNT)));
                model.setProductDistributorId(cursor.getString(cursor.getColumnIndex(PRODUCT_DISTRIBUTOR_ID)));
                model.setProductImage(cursor.getString(cursor.getColumnIndex(PRODUCT_IMAGE)));
                model.setProductUomDesc(cursor.getString(cursor.getColumnIndex(PRODUCT_UOM_DESC)));
                model.setProductUomName(cursor.getString(cursor.getColumnIndex(PRODUCT_UOM_NAME)));
                model.setProductIsActive(cursor.getString(cursor.getColumnIndex(PRODUCT_ACTIVE)));
                model.setProductCustom(cursor.getString(cursor.getColumnIndex(PRODUCT_CUSTOM)));

            } while(cursor.moveToNext());
        }

        cursor.close();
        close();
        return model;
    }


}
