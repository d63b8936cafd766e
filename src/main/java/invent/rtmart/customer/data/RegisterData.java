/*
 * Keeps registration details (name, contact, password, address with coordinates and notes,
 * merchant and referral) in a local SQLite table and finds them by phone number. Each public
 * method follows the same per-call pattern as the push table: open() builds a new SqliteHelper,
 * the method fetches a database into the shared field, runs one statement, and close() closes it.
 * save inserts or updates by row id, deleteAll empties the table, and selectByHp maps a matching
 * row back into a RegisterModel.
 */
package invent.rtmart.customer.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import invent.rtmart.customer.models.RegisterModel;
import invent.rtmart.customer.utils.Constant;

public class RegisterData {

    public static final String TABLE = "REGISTER_KOMASNU_SIKOMO";
    public static final String _ID = "_ID";
    public static final String FULLNAME = "FULLNAME";
    public static final String EMAIL = "EMAIL";
    public static final String PHONE_NUMBER = "PHONE_NUMBER";
    public static final String PASSWORD = "PASSWORD";
    public static final String ADDRESS = "ADDRESS";
    public static final String KELURAHAN = "KELURAHAN";
    public static final String LATITUDE = "LATITUDE";
    public static final String POSTALCODE = "POSTALCODE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String ADDRESSNOTE = "ADDRESSNOTE";
    public static final String MERCHANT_ID = "MERCHANT_ID";
    public static final String REFERENSI = "REFERENSI";
    /**
     * These ALTER statements add KELURAHAN and POSTALCODE to a table that lacks them; CREATE_TABLE
     * already declares both, so running either one on a freshly created table would fail with a
     * duplicate column error.
     */
    public static final String ADD_KELURAHAN = "ALTER TABLE "+TABLE+" ADD COLUMN "+KELURAHAN+" TEXT";
    public static final String ADD_POSTALCODE = "ALTER TABLE "+TABLE+" ADD COLUMN "+POSTALCODE+" TEXT";
    private final Context context;
    private SqliteHelper sqliteHelper;
    private SQLiteDatabase sqLiteDatabase;
    /**
     * The column order here differs from the order in which save puts values. That does no harm,
     * because ContentValues and getColumnIndex address columns by name rather than by position.
     */
    public static final String CREATE_TABLE =
            " CREATE TABLE "+TABLE+" ("+_ID+" INTEGER PRIMARY KEY, "
                    +FULLNAME+" TEXT, "
                    +EMAIL+" TEXT, "
                    +PHONE_NUMBER+" TEXT, "
                    +PASSWORD+" TEXT, "
                    +ADDRESS+" TEXT, "
                    +POSTALCODE+" TEXT, "
                    +KELURAHAN+" TEXT, "
                    +LATITUDE+ " TEXT, "
                    +LONGITUDE+ " TEXT, "
                    +ADDRESSNOTE+ " TEXT, "
                    +REFERENSI+ " TEXT, "
                    +MERCHANT_ID+ " TEXT); ";

    public RegisterData(Context c) {
        context = c;
    }

    /**
     * Creates a new helper on each call; the database opens only when a method then calls
     * getWritableDatabase or getReadableDatabase.
     */
    private RegisterData open() throws SQLException {
        sqliteHelper = new SqliteHelper(context, Constant.DB_NAME, Constant.DB_VERSION);
        return this;
    }

    /**
     * Closes only the fetched database handle, and does nothing if none was fetched or it is
     * already closed.
     */
    private void close() {
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen())
            sqLiteDatabase.close();
    }

    /**
     * Writes all twelve fields on every call, so a null field in the model stores NULL over any
     * previous value on update. A null id means insert, and the returned rowid (or -1 on failure)
     * goes back into the model; otherwise the row whose _ID equals the model's id is updated.
     */
    public RegisterModel save(RegisterModel model){
        open();
        sqLiteDatabase = sqliteHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(FULLNAME, model.getFullname());
        cv.put(EMAIL, model.getEmail());
        cv.put(PHONE_NUMBER, model.getPhoneNumber());
        cv.put(PASSWORD, model.getPassword());
        cv.put(ADDRESS, model.getAddress());
        cv.put(LATITUDE, model.getLatitude());
        cv.put(LONGITUDE, model.getLongitude());
        cv.put(MERCHANT_ID, model.getMerchantID());
        cv.put(ADDRESSNOTE, model.getAddressNote());
        cv.put(REFERENSI, model.getReferensi());
        cv.put(KELURAHAN, model.getKelurahan());
        cv.put(POSTALCODE, model.getPostalcode());

        if(model.getId()== null) {
            model.setId(sqLiteDatabase.insert(TABLE, null, cv));
        } else {
            sqLiteDatabase.update(TABLE, cv, _ID + "=?", new String[] {String.valueOf(model.getId())});
        }
        close();
        return model;
    }

    /**
     * Clears all stored registrations; the table and its columns remain.
     */
    public void deleteAll() {
        open();
        sqLiteDatabase = sqliteHelper.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM "+TABLE);
        close();
    }

    /**
     * Returns null when no row has this phone number. If several rows match, a new model is built
     * for each and the last one read is returned. String.valueOf turns a null argument into the
     * text "null", so a null Hp searches for that literal value rather than for a NULL column.
     */
    public RegisterModel selectByHp(String Hp){
        String query = "SELECT * FROM "+TABLE+" "+
                "WHERE 1=1 "+
                " AND "+PHONE_NUMBER+"=?";

        // Only the SQL text is logged; the phone number is bound as a query argument, so it does
        // not appear in the log.
        Log.e("ini query apa", query);

        open();
        sqLiteDatabase = sqliteHelper.getReadableDatabase();
        RegisterModel modelRegister = null;

        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[] {String.valueOf(Hp)});

        // On an empty result moveToFirst is false, so modelRegister stays null.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                modelRegister = new RegisterModel();
                modelRegister.setId(cursor.getLong(cursor.getColumnIndex(_ID)));
                modelRegister.setFullname(cursor.getString(cursor.getColumnIndex(FULLNAME)));
                modelRegister.setPassword(cursor.getString(cursor.getColumnIndex(PASSWORD)));
                modelRegister.setEmail(cursor.getString(cursor.getColumnIndex(EMAIL)));
                modelRegister.setPhoneNumber(cursor.getString(cursor.getColumnIndex(PHONE_NUMBER)));
                modelRegister.setAddress(cursor.getString(cursor.getColumnIndex(ADDRESS)));
                modelRegister.setLatitude(cursor.getString(cursor.getColumnIndex(LATITUDE)));
                modelRegister.setLongitude(cursor.getString(cursor.getColumnIndex(LONGITUDE)));
                modelRegister.setAddressNote(cursor.getString(cursor.getColumnIndex(ADDRESSNOTE)));
                modelRegister.setMerchantID(cursor.getString(cursor.getColumnIndex(MERCHANT_ID)));
                modelRegister.setReferensi(cursor.getString(cursor.getColumnIndex(REFERENSI)));
                modelRegister.setKelurahan(cursor.getString(cursor.getColumnIndex(KELURAHAN)));
                modelRegister.setPostalcode(cursor.getString(cursor.getColumnIndex(POSTALCODE)));
            } while (cursor.moveToNext());
        }

        // The cursor is closed before the database that produced it.
        cursor.close();
        close();
        return modelRegister;
    }
}
