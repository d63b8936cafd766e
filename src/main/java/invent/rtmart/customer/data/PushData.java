/*
 * Stores push notifications per customer in a local SQLite table and reads them back as PushModel
 * objects. Every public method follows one pattern: open() builds a fresh SqliteHelper, the method
 * fetches a writable or readable database from it into the shared sqLiteDatabase field, runs one
 * statement, and close() closes that handle before returning. CREATE_TABLE is run by
 * SqliteHelper.onCreate, so the columns it declares must match the names that save writes and
 * selectListByType reads.
 */
package invent.rtmart.customer.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import invent.rtmart.customer.models.PushModel;
import invent.rtmart.customer.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class PushData {

    public static final String TABLE = "PUSH_RTMART_CUSTOMER";
    public static final String _ID = "_ID";
    public static final String CUSTOMER_ID = "CUSTOMER_ID";
    public static final String PUSH_ID = "PUSH_ID";
    public static final String PUSH_TITLE = "PUSH_TITLE";
    public static final String PUSH_CONTENT = "PUSH_CONTENT";
    public static final String PUSH_READ = "PUSH_READ";
    public static final String PUSH_DATE = "PUSH_DATE";
    private final Context context;
    private SqliteHelper sqliteHelper;
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Every column except the row id is TEXT, including the read flag and the date, so these
     * values are stored as strings.
     */
    public static final String CREATE_TABLE =
            " CREATE TABLE "+TABLE+" ("+_ID+" INTEGER PRIMARY KEY, "
                    +CUSTOMER_ID+" TEXT, "
                    +PUSH_ID+" TEXT, "
                    +PUSH_TITLE+" TEXT, "
                    +PUSH_CONTENT+" TEXT, "
                    +PUSH_READ+" TEXT, "
                    +PUSH_DATE+" TEXT); ";


    public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE;


    public PushData(Context c) {
        context = c;
    }

    /**
     * Builds a new helper on each call without opening anything; the database is opened only when
     * a method asks the helper for it, so open() must run before any getWritableDatabase or
     * getReadableDatabase call here.
     */
    private PushData open() throws SQLException {
        sqliteHelper = new SqliteHelper(context, Constant.DB_NAME, Constant.DB_VERSION);
        return this;
    }

    /**
     * Closes only the handle held in sqLiteDatabase; the null and isOpen checks make the call
     * harmless when no database was fetched.
     */
    private void close() {
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen())
            sqLiteDatabase.close();
    }

    /**
     * Returns the same model instance it was given. When the model has no id, the new rowid from
     * insert is written back into it (-1 if the insert fails), so a second save of that model
     * updates the row instead of adding another; e.g. a first save that gets row 7 makes the next
     * save update _ID 7.
     */
    public PushModel save(PushModel model){
        open();
        sqLiteDatabase = sqliteHelper.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(PUSH_ID, model.getPushID());
        cv.put(CUSTOMER_ID, model.getCustomerId());
        cv.put(PUSH_TITLE, model.getPushTitle());
        cv.put(PUSH_CONTENT, model.getPushBody());
        cv.put(PUSH_READ, model.getPushRead());
        cv.put(PUSH_DATE, model.getPushDate());

        if(model.getId()== null) {
            model.setId(sqLiteDatabase.insert(TABLE, null, cv));
        } else {
            sqLiteDatabase.update(TABLE, cv, _ID + "=?", new String[] {String.valueOf(model.getId())});
        }
        close();
        return model;
    }

    /**
     * Changes only the read flag of the row with this _ID and leaves the other columns as they
     * are; an id with no matching row updates nothing.
     */
    public void updateDelete(Long id, String pushRead) {
        open();
        ContentValues cv = new ContentValues();
        cv.put(PUSH_READ, pushRead);
        sqLiteDatabase = sqliteHelper.getWritableDatabase();
        sqLiteDatabase.update(TABLE, cv, _ID + "=?", new String[] {String.valueOf(id)});
        close();
    }

    public void delete(Long id) {
        open();
        sqLiteDatabase = sqliteHelper.getWritableDatabase();
        sqLiteDatabase.delete(TABLE, _ID + "=?", new String[] {String.valueOf(id)});
        close();
    }

    /**
     * Removes the rows of all customers at once; the table itself stays.
     */
    public void deleteAll() {
        open();
        sqLiteDatabase = sqliteHelper.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM "+TABLE);
        close();
    }

    /**
     * Returns the number of unread rows. With a null customerId the customer filter is left off,
     * so unread rows of all customers are counted. "WHERE 1=1" lets each optional condition be
     * appended with a plain AND.
     */
    public int count(String customerId){
        // PUSH_READ has TEXT affinity, so SQLite compares the literal 0 as the text '0'; a row
        // saved with read "0" counts as unread, while one saved with "1" does not.
        String query = "SELECT * FROM "+TABLE+" WHERE 1=1 AND "+PUSH_READ+" = 0";
        String[] args = null;
        if(customerId != null){
            query += " AND "+CUSTOMER_ID+"=?";
            args = new String[] {customerId};
        }
        open();
        sqLiteDatabase = sqliteHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(query, args);
        int count = cursor.getCount();
        cursor.close();
        close();
        return count;
    }

    /**
     * Returns an empty list, not null, when nothing matches. Rows come back newest-first by _ID
     * only when a customer id is given, because the ORDER BY is appended inside the same null
     * check; with null, the rows of every customer are returned with no ORDER BY clause.
     */
    public List<PushModel> selectListByType(String customerId){
        String query = "SELECT * FROM "+TABLE+" WHERE 1=1";
        String[] args = null;
        if(customerId != null){
            query += " AND "+CUSTOMER_ID+"=?";
            query += " ORDER BY "+_ID+" DESC";
            args = new String[] {customerId};
        }

        List<PushModel> lists = new ArrayList<>();
        open();
        sqLiteDatabase = sqliteHelper.getReadableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery(query, args);

        // moveToFirst is false on an empty result, so the do-while body never runs and no model is
        // built.
        if (cursor.moveToFirst()) {
            do {
                PushModel model = new PushModel();
                model.setId(cursor.getLong(cursor.getColumnIndex(_ID)));
                model.setCustomerId(cursor.getString(cursor.getColumnIndex(CUSTOMER_ID)));
                model.setPushID(cursor.getString(cursor.getColumnIndex(PUSH_ID)));
                model.setPushTitle(cursor.getString(cursor.getColumnIndex(PUSH_TITLE)));
                model.setPushBody(cursor.getString(cursor.getColumnIndex(PUSH_CONTENT)));
                model.setPushRead(cursor.getString(cursor.getColumnIndex(PUSH_READ)));
                model.setPushDate(cursor.getString(cursor.getColumnIndex(PUSH_DATE)));
                lists.add(model);
            } while (cursor.moveToNext());
        }

        cursor.close();
        close();
        return lists;
    }
}
