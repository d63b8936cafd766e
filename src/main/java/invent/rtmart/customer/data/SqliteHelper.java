/*
 * Creates and upgrades the app's local SQLite database. SQLiteOpenHelper calls onCreate when the
 * database is first created, and it makes five tables; two of them come from the PushData and
 * RegisterData constants, so those schemas are defined in one place. onUpgrade runs when the
 * stored version is lower than the version given here, and it only adds missing columns to the
 * user table, leaving the other tables unchanged.
 */
package invent.rtmart.customer.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteHelper extends SQLiteOpenHelper {

    /**
     * The null argument selects the default cursor factory. The DAOs pass Constant.DB_NAME and
     * Constant.DB_VERSION, so raising that version makes the next open run onUpgrade on an
     * existing file.
     */
    public  SqliteHelper(Context context, String dbName, Integer version){
        super(context, dbName, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(" CREATE TABLE ACTIVE_RTMART_CUSTOMER (_ID INTEGER PRIMARY KEY, ACTIVE_KEY TEXT, ACTIVE_VALUE TEXT); ");
        sqLiteDatabase.execSQL(" CREATE TABLE CART_DATA_RTMART_CUSTOMER (_ID INTEGER PRIMARY KEY, PRODUCT_ID TEXT, PRODUCT_NAME TEXT, PRODUCT_AMMOUNT INTEGER, PRODUCT_DESC TEXT, PRODUCT_TYPE_NAME TEXT, PRODUCT_UOM_NAME TEXT, PRODUCT_UOM_DESC TEXT, PRODUCT_BRAND TEXT, PRODUCT_PRICE TEXT, PRODUC_TOTAL_PURCHASE TEXT, PRODUCT_DISTRIBUTOR_ID TEXT, PRODUCT_ACTIVE TEXT, PRODUCT_CUSTOM TEXT, PRODUCT_IMAGE TEXT, PRODUCT_CATEGORY_NAME TEXT); ");
        sqLiteDatabase.execSQL(" CREATE TABLE USER_DATA_RTMART_CUSTOMER (_ID INTEGER PRIMARY KEY, CUSTOMER_ID TEXT, CUSTOMER_NAME TEXT, CUSTOMER_EMAIL TEXT, CUSTOMER_BIRTHDATE TEXT, CUSTOMER_PHONE TEXT, CUSTOMER_IMAGE TEXT, CUSTOMER_ADDRESS TEXT, CUSTOMER_ADDRESS_NOTE TEXT, CUSTOMER_CREATED_DATE TEXT, CUSTOMER_IS_ONLINE TEXT, CUSTOMER_IS_LOGIN TEXT, CUSTOMER_GENDER TEXT, CUSTOMER_MERCHANT_ID TEXT, CUSTOMER_STORE_NAME TEXT, CUSTOMER_STORE_ADDRESS TEXT, CUSTOMER_MERCHANT_PHONE TEXT, CUSTOMER_VERIFIED TEXT, CUSTOMER_MERCHANT_AVERAGE_RATING TEXT, CUSTOMER_MERCHANT_POWER_MERCHANT TEXT, CUSTOMER_LAT TEXT, CUSTOMER_LOT TEXT); ");
        sqLiteDatabase.execSQL(PushData.CREATE_TABLE);
        sqLiteDatabase.execSQL(RegisterData.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // A table made by onCreate already has both columns; only an older one gets them added.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM USER_DATA_RTMART_CUSTOMER LIMIT 0", null);
        // The LIMIT 0 query returns no rows, but its cursor still knows the table's columns, so
        // getColumnIndex gives -1 exactly when a column is absent. For example, an old table that
        // lacks both columns gets two ALTER statements.
        if (cursor.getColumnIndex("CUSTOMER_MERCHANT_AVERAGE_RATING") < 0)
            sqLiteDatabase.execSQL("ALTER TABLE  USER_DATA_RTMART_CUSTOMER ADD COLUMN CUSTOMER_MERCHANT_AVERAGE_RATING TEXT");
        if (cursor.getColumnIndex("CUSTOMER_MERCHANT_POWER_MERCHANT") < 0)
            sqLiteDatabase.execSQL("ALTER TABLE  USER_DATA_RTMART_CUSTOMER ADD COLUMN CUSTOMER_MERCHANT_POWER_MERCHANT TEXT");
        // The cursor is closed only after both checks, since both read its column list.
        cursor.close();
    }
}
