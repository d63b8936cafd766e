/*
 * Stores string key/value pairs in one SQLite table, with one row per key, and offers string and
 * integer getters and setters on top of it. Every method that touches the database follows the
 * same steps: open() builds a new SqliteHelper, the method takes a readable or writable database
 * from it, runs one statement, then calls close() before returning. The setters look a row up with
 * select and pass it to save. save inserts when the id is null and updates otherwise, so setting a
 * key that already exists rewrites its row instead of adding another one. Values are always kept
 * as text, and getInteger parses them back.
 */
package invent.rtmart.customer.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import invent.rtmart.customer.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class ActiveData {
    private static final String _ID = "_ID";
    private static final String ACTIVE_KEY = "ACTIVE_KEY";
    private static final String ACTIVE_VALUE = "ACTIVE_VALUE";

    private static final String TABLE = "ACTIVE_RTMART_CUSTOMER";

    /**
     * The column names in this text must match the private constants above, because ContentValues
     * and the query strings refer to columns only through those constants.
     */
    public static final String CREATE_TABLE =
            " CREATE TABLE ACTIVE_RTMART_CUSTOMER (_ID INTEGER PRIMARY KEY, ACTIVE_KEY TEXT, ACTIVE_VALUE TEXT); ";
    public static final String DROP_TABLE   =
            "DROP TABLE IF EXISTS ACTIVE_RTMART_CUSTOMER";


    /**
     * Both fields are overwritten on every call, so close() only closes the database taken by the
     * most recent call.
     */
    private SqliteHelper databaseHelper;
    private SQLiteDatabase sqLiteDatabase;

    private final Context context;

    public ActiveData(Context context) {
        this.context = context;
    }
    
    /**
     * Only builds a new helper. The caller must still call getWritableDatabase or
     * getReadableDatabase on it before running a statement.
     */
    private ActiveData open() throws SQLException {
        databaseHelper = new SqliteHelper(context, Constant.DB_NAME, Constant.DB_VERSION);
        return this;
    }

    /**
     * The null check lets close() run even when no database has been taken yet.
     */
    private void close() {
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
    }

    /**
     * Inserts when the id is null and stores the new row id on the model, narrowed from long to
     * int. For example, a new Active whose insert returns 5 gets id 5, and a later save of it
     * updates row 5 by _ID. SQLiteDatabase.insert returns -1 when it fails, and that value is
     * stored as the id.
     */
    public Active save(Active active) {
        open();

        sqLiteDatabase = databaseHelper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(ACTIVE_KEY, active.getActiveKey());
        contentValues.put(ACTIVE_VALUE, active.getActiveValue());

        if (active.getId() == null) {
            active.setId(Long.valueOf(sqLiteDatabase.insert(TABLE, null, contentValues)).intValue());
        } else {
            sqLiteDatabase.update(TABLE, contentValues, _ID + "=?", new String[] {String.valueOf(active.getId())});
        }

        close();

        return active;
    }

    public void delete(Integer id) {
        open();

        sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase.delete(TABLE, _ID +"=?", new String[] {String.valueOf(id)});

        close();
    }

    /**
     * Returns the base SELECT with an always-true WHERE 1=1, so callers can append " AND ..."
     * clauses without checking whether a WHERE already exists.
     */
    private String query(String orderBy) {


        String query = "SELECT * FROM " + TABLE + " WHERE " + "1=1";
        query += " ";

        return query;
    }

    /**
     * A null key returns null without opening the database. If several rows share the key, the
     * loop rebuilds the model for each one, so the last row read is returned. For example, two
     * rows for key "k" holding "a" then "b" yield the "b" row.
     */
    public Active select(String activeKey) {
        Active active = null;

        if(activeKey == null){
            return null;
        }

        String sql = query(null);

        sql = sql + " AND " + ACTIVE_KEY + "=? ";

        open();

        sqLiteDatabase = databaseHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[] {activeKey});

        if (cursor != null && cursor.moveToFirst()) {
            do{
                active = new Active();
                active.setId(cursor.getInt(cursor.getColumnIndex(_ID)));
                active.setActiveKey(cursor.getString(cursor.getColumnIndex(ACTIVE_KEY)));
                active.setActiveValue(cursor.getString(cursor.getColumnIndex(ACTIVE_VALUE)));
            } while(cursor.moveToNext());
        }

        cursor.close();
        close();

        return active;
    }

    /**
     * A null key drops the filter and returns every row. The result is an empty list, never null,
     * when nothing matches.
     */
    public List<Active> selectList(String activeKey) {
        String sql = query(null);
        String[] args = null;

        if(activeKey != null) {
            sql = sql + " AND " + ACTIVE_KEY + "=? ";
            args = new String[] {activeKey};
        }

        open();

        sqLiteDatabase = databaseHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, args);

        Active active;
        List<Active> activeList = new ArrayList<Active>();

        if (cursor.moveToFirst()) {
            do{
                active = new Active();
                active.setId(cursor.getInt(cursor.getColumnIndex(_ID)));
                active.setActiveKey(cursor.getString(cursor.getColumnIndex(ACTIVE_KEY)));
                active.setActiveValue(cursor.getString(cursor.getColumnIndex(ACTIVE_VALUE)));
                activeList.add(active);
            } while(cursor.moveToNext());
        }

        cursor.close();
        close();

        return activeList;
    }

    /**
     * Counts matching rows through the cursor's row count. A null key counts the whole table.
     */
    public int count(String activeKey) {
        String sql = query(null);
        String[] args = null;

        if(activeKey != null) {
            sql = sql + " AND " + ACTIVE_KEY + "=? ";
            args = new String[] {activeKey};
        }

        open();

        sqLiteDatabase = databaseHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(sql, args);

        int count = cursor.getCount();

        cursor.close();

        close();

        return count;
    }

    /**
     * Returns null both when the key has no row and when the stored value itself is null.
     */
    public String getString(String activeKey) {
        Active active = select(activeKey);

        if (active != null) {
            return active.getActiveValue();
        }
        return null;

    }

    public Integer getInteger(String activeKey) {
        Active active = select(activeKey);

        if (active != null) {
            // Integer.parseInt throws NumberFormatException for text that is not a plain int, so
            // only values stored through setInteger or as digits are safe here. For example, "42"
            // gives 42.
            return Integer.parseInt(active.getActiveValue());
        }
        return null;
    }

    /**
     * Reuses the existing row when the key is present, keeping its id so save updates it.
     * Otherwise it builds a new Active with a null id so save inserts it.
     */
    public void setString(String activeKey, String activeValue) {
        Active active = select(activeKey);

        if (active == null) {
            active = new Active();
            active.setActiveKey(activeKey);
        }

        active.setActiveValue(activeValue);
        save(active);
    }

    public void setInteger(String activeKey, Integer activeValue) {
        Active active = select(activeKey);

        if (active == null) {
            active = new Active();
            active.setActiveKey(activeKey);
        }

        // String concatenation stores the number as decimal text, and a null value becomes the
        // text "null".
        active.setActiveValue(activeValue + "");
        save(active);
    }


}
