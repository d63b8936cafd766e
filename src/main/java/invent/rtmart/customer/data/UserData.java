/*
 * Keeps customer profiles as rows of one SQLite table and remembers which row is the current user
 * by storing its _ID under the key "C_ID" in ActiveData. Every database method first calls open()
 * to build a fresh SqliteHelper, puts a readable or writable database into the shared
 * sqLiteDatabase field, runs one statement and then closes that database, so no connection is kept
 * between calls. save() inserts a UserMetaData whose id is null and otherwise updates the row with
 * that _ID, while select() and selectBy() copy every column back into a new UserMetaData. The
 * update and unregister methods go through getActiveUser(), so they only touch the row that "C_ID"
 * points to.
 */
package invent.rtmart.customer.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import invent.rtmart.customer.utils.Constant;

public class UserData {
    /**
     * Passed to both SqliteHelper and ActiveData; the constructor opens nothing, so the context is
     * first used when a method runs.
     */
    private final Context context;
    /**
     * Holds the handle from the most recent operation; close() acts on whatever this points to, so
     * each method assigns it just before use.
     */
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Replaced by a new instance on every open(); the helper itself is never closed here.
     */
    private SqliteHelper sqliteHelper;

    /**
     * Created on first use rather than in the constructor; setActiveUser, getActiveUser and
     * deleteActiveUser each create it if it is still null.
     */
    private ActiveData activeData;

    /**
     * Row key used by save, select and delete; as an INTEGER PRIMARY KEY it is filled by SQLite on
     * insert, since save() never puts it into the ContentValues.
     */
    public static final String _ID = "_ID";
    public static final String CUSTOMER_ID = "CUSTOMER_ID";
    public static final String CUSTOMER_NAME = "CUSTOMER_NAME";
    public static final String CUSTOMER_EMAIL = "CUSTOMER_EMAIL";
    public static final String CUSTOMER_BIRTHDATE = "CUSTOMER_BIRTHDATE";
    public static final String CUSTOMER_PHONE = "CUSTOMER_PHONE";
    public static final String CUSTOMER_IMAGE = "CUSTOMER_IMAGE";
    public static final String CUSTOMER_ADDRESS = "CUSTOMER_ADDRESS";
    public static final String CUSTOMER_ADDRESS_NOTE = "CUSTOMER_ADDRESS_NOTE";
    public static final String CUSTOMER_CREATED_DATE = "CUSTOMER_CREATED_DATE";
    public static final String CUSTOMER_IS_ONLINE = "CUSTOMER_IS_ONLINE";
    public static final String CUSTOMER_IS_LOGIN = "CUSTOMER_IS_LOGIN";
    public static final String CUSTOMER_GENDER = "CUSTOMER_GENDER";
    public static final String CUSTOMER_MERCHANT_ID = "CUSTOMER_MERCHANT_ID";
    public static final String CUSTOMER_STORE_NAME = "CUSTOMER_STORE_NAME";
    public static final String CUSTOMER_STORE_ADDRESS = "CUSTOMER_STORE_ADDRESS";
    public static final String CUSTOMER_MERCHANT_PHONE = "CUSTOMER_MERCHANT_PHONE";
    public static final String CUSTOMER_VERIFIED = "CUSTOMER_VERIFIED";
    public static final String CUSTOMER_MERCHANT_AVERAGE_RATING = "CUSTOMER_MERCHANT_AVERAGE_RATING";
    public static final String CUSTOMER_MERCHANT_POWER_MERCHANT = "CUSTOMER_MERCHANT_POWER_MERCHANT";
    /**
     * Latitude and longitude are kept as text; save() writes getCustomerLatitude() here and
     * getCustomerLongitude() into CUSTOMER_LOT.
     */
    public static final String CUSTOMER_LAT = "CUSTOMER_LAT";
    public static final String CUSTOMER_LOT = "CUSTOMER_LOT";

    public static final String TABLE = "USER_DATA_RTMART_CUSTOMER";
    /**
     * Every column except _ID is TEXT, so flags, ratings and coordinates are stored and read back
     * as the strings UserMetaData holds.
     */
    public static final String CREATE_TABLE =
            " CREATE TABLE "+TABLE+" " +
                    "("+_ID+" INTEGER PRIMARY KEY, "
                    +CUSTOMER_ID+" TEXT, "
                    +CUSTOMER_NAME+" TEXT, "
                    +CUSTOMER_EMAIL+" TEXT, "
                    +CUSTOMER_BIRTHDATE+" TEXT, "
                    +CUSTOMER_PHONE+" TEXT, "
                    +CUSTOMER_IMAGE+" TEXT, "
                    +CUSTOMER_ADDRESS+" TEXT, "
                    +CUSTOMER_ADDRESS_NOTE+" TEXT, "
                    +CUSTOMER_CREATED_DATE+" TEXT, "
                    +CUSTOMER_IS_ONLINE+" TEXT, "
                    +CUSTOMER_IS_LOGIN+" TEXT, "
                    +CUSTOMER_GENDER+" TEXT, "
                    +CUSTOMER_MERCHANT_ID+" TEXT, "
                    +CUSTOMER_STORE_NAME+" TEXT, "
                    +CUSTOMER_STORE_ADDRESS+" TEXT, "
                    +CUSTOMER_MERCHANT_PHONE+" TEXT, "
                    +CUSTOMER_VERIFIED+" TEXT, "
                    +CUSTOMER_MERCHANT_AVERAGE_RATING+" TEXT, "
                    +CUSTOMER_MERCHANT_POWER_MERCHANT+" TEXT, "
                    +CUSTOMER_LAT+" TEXT, "
                    +CUSTOMER_LOT+" TEXT); ";
    /**
     * IF EXISTS lets this statement run even when the table was never created.
     */
    public static final String DROP_TABLE = "DROP TABLE IF EXISTS "+TABLE;

    /**
     * Adds the rating column to a table that lacks it; this column and the one below are both
     * already part of CREATE_TABLE, so these statements apply only to a table built without them.
     */
    public final static  String ALTER_TABLE_CUSTOMER_MERCHANT_AVERAGE_RATING = "ALTER TABLE  "+TABLE+" ADD " +
            "COLUMN "+CUSTOMER_MERCHANT_AVERAGE_RATING+" TEXT";
    public final static  String ALTER_TABLE_CUSTOMER_MERCHANT_POWER_MERCHANT = "ALTER TABLE  "+TABLE+" ADD " +
            "COLUMN "+CUSTOMER_MERCHANT_POWER_MERCHANT+" TEXT";

    /**
     * Only stores the context; no database work happens until a method is called.
     */
    public UserData(Context context) {
        this.context = context;
    }
    /**
     * Builds the helper with Constant.DB_NAME and Constant.DB_VERSION but opens nothing; callers
     * then ask it for a readable or writable database. Every caller here ignores the returned
     * this.
     */
    private UserData open() throws SQLException {
        sqliteHelper = new SqliteHelper(context, Constant.DB_NAME, Constant.DB_VERSION);
        return this;
    }

    /**
     * Skips a null handle, as when no database has been fetched yet, and a handle that is already
     * closed.
     */
    private void close(){
        if(sqLiteDatabase!=null && sqLiteDatabase.isOpen()){
            sqLiteDatabase.close();
        }
    }

    /**
     * Writes every field of the object to the table and returns the same object. When getId() is
     * null the row is inserted and the new row id is stored back, e.g. an insert that SQLite gives
     * rowid 7 leaves getId() == 7; otherwise the row with that _ID is overwritten.
     * SQLiteDatabase.insert returns -1 on failure, and that value then becomes the id.
     */
    public UserMetaData save(UserMetaData userMetaData){
        open();
        sqLiteDatabase = sqliteHelper.getWritableDatabase();
        // All twenty-one columns are put, including null values, so an update replaces stored text
        // with NULL for any field the object leaves null.
        ContentValues contentValues = new ContentValues();
        contentValues.put(CUSTOMER_ID, userMetaData.getCustomerId());
        contentValues.put(CUSTOMER_NAME, userMetaData.getCustomerName());
        contentValues.put(CUSTOMER_EMAIL, userMetaData.getCustomerEmail());
        contentValues.put(CUSTOMER_BIRTHDATE, userMetaData.getCustomerBirthdate());
        contentValues.put(CUSTOMER_PHONE, userMetaData.getCustomerPhone());
        contentValues.put(CUSTOMER_IMAGE, userMetaData.getCustomerImage());
        contentValues.put(CUSTOMER_ADDRESS, userMetaData.getCustomerAddress());
        contentValues.put(CUSTOMER_ADDRESS_NOTE, userMetaData.getCustomerAddressNote());
        contentValues.put(CUSTOMER_CREATED_DATE, userMetaData.getCustomerCreatedDate());
        contentValues.put(CUSTOMER_IS_ONLINE, userMetaData.getCustomerIsOnline());
        contentValues.put(CUSTOMER_IS_LOGIN, userMetaData.getCustomerIsLogin());
        contentValues.put(CUSTOMER_GENDER, userMetaData.getCustomerGender());
        contentValues.put(CUSTOMER_MERCHANT_ID, userMetaData.getCustomerMerchantId());
        contentValues.put(CUSTOMER_STORE_NAME, userMetaData.getCustomerStoreName());
        contentValues.put(CUSTOMER_STORE_ADDRESS, userMetaData.getCustomerStoreAddress());
        contentValues.put(CUSTOMER_MERCHANT_PHONE, userMetaData.getCustomerMerchantPhone());
        contentValues.put(CUSTOMER_LAT, userMetaData.getCustomerLatitude());
        contentValues.put(CUSTOMER_LOT, userMetaData.getCustomerLongitude());
        contentValues.put(CUSTOMER_VERIFIED, userMetaData.getCustomerVerified());
        contentValues.put(CUSTOMER_MERCHANT_AVERAGE_RATING, userMetaData.getAverageRating());
        contentValues.put(CUSTOMER_MERCHANT_POWER_MERCHANT, userMetaData.getIsPowerMerchant());
        if ( userMetaData.getId() == null ){
            // insert returns a long row id, narrowed with intValue() to fit the Integer id.
            userMetaData.setId(Long.valueOf(sqLiteDatabase.insert(TABLE, null, contentValues)).intValue());
        }else{
            // Matches on _ID only; if no row has that id, nothing is written and no row is
            // inserted.
            sqLiteDatabase.update(TABLE, contentValues, "_ID=?", new String[]{ String.valueOf(userMetaData.getId())});
        }
        close();
        return userMetaData;
    }

    /**
     * Removes the row with this _ID; a null id becomes the text "null" through String.valueOf and
     * matches no row.
     */
    public void delete(Integer id){
        open();
        sqLiteDatabase = sqliteHelper.getWritableDatabase();
        sqLiteDatabase.delete(TABLE, "_ID=?", new String[]{String.valueOf(id)});
        close();
    }

    /**
     * Reads the active user, applies the new name, and writes every field back. With no active
     * user nothing is written.
     */
    public void updateName(String name){
        UserMetaData userMetaData = getActiveUser();
        if(userMetaData == null) return;
        // A null name keeps the stored name, yet save() still runs and rewrites the row with the
        // same values.
        if(name!=null){
            userMetaData.setCustomerName(name);
        }
        save(userMetaData);
    }

    /**
     * The four merchant fields are set together, and only when a merchant id is given. A null
     * phone, name or address then overwrites the stored value. With no active user nothing is
     * written.
     */
    public void updateMerchant(String customerMerchantID, String customerStoreName,String customerStoreAddress, String customerMerchantPhone){
        UserMetaData userMetaData = getActiveUser();
        if(userMetaData == null) return;
        // Without a merchant id the object is left unchanged, but save() still rewrites the row.
        if(customerMerchantID != null){
            userMetaData.setCustomerMerchantId(customerMerchantID);
            userMetaData.setCustomerMerchantPhone(customerMerchantPhone);
            userMetaData.setCustomerStoreAddress(customerStoreAddress);
            userMetaData.setCustomerStoreName(customerStoreName);

        }
        save(userMetaData);
    }

    /**
     * Returns the row whose _ID equals id, or null when id is null or no row matches; a null id
     * returns before any database is opened. The id is an Integer, so concatenating it into the
     * SQL can only yield digits and a sign.
     */
    public UserMetaData select(Integer id){
        if ( id == null ) return null;
        String query = "SELECT * FROM "+TABLE+" WHERE "+_ID+"="+id;
        open();
        sqLiteDatabase = sqliteHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null );
        UserMetaData userMetaData = null;
        // _ID is the primary key, so the loop runs at most once; with no row, userMetaData stays
        // null.
        if ( cursor != null && cursor.moveToFirst() ){
            do{
                userMetaData = new UserMetaData();
                // Each value is looked up by column name, so the mapping does not depend on column
                // order, including columns appended by the ALTER statements.
                userMetaData.setId( cursor.getInt( cursor.getColumnIndex( _ID ) ) );
                userMetaData.setCustomerId( cursor.getString( cursor.getColumnIndex( CUSTOMER_ID ) ) );
                userMetaData.setCustomerName( cursor.getString( cursor.getColumnIndex( CUSTOMER_NAME ) ) );
                userMetaData.setCustomerEmail( cursor.getString( cursor.getColumnIndex( CUSTOMER_EMAIL ) ) );
                userMetaData.setCustomerBirthdate( cursor.getString( cursor.getColumnIndex( CUSTOMER_BIRTHDATE ) ) );
                userMetaData.setCustomerPhone( cursor.getString( cursor.getColumnIndex( CUSTOMER_PHONE ) ) );
                userMetaData.setCustomerImage( cursor.getString( cursor.getColumnIndex( CUSTOMER_IMAGE ) ) );
                userMetaData.setCustomerAddress( cursor.getString( cursor.getColumnIndex( CUSTOMER_ADDRESS ) ) );
                userMetaData.setCustomerAddressNote( cursor.getString( cursor.getColumnIndex( CUSTOMER_ADDRESS_NOTE ) ) );
                userMetaData.setCustomerCreatedDate( cursor.getString( cursor.getColumnIndex( CUSTOMER_CREATED_DATE ) ) );
                userMetaData.setCustomerIsOnline( cursor.getString( cursor.getColumnIndex( CUSTOMER_IS_ONLINE ) ) );
                userMetaData.setCustomerIsLogin( cursor.getString( cursor.getColumnIndex( CUSTOMER_IS_LOGIN ) ) );
                userMetaData.setCustomerGender( cursor.getString( cursor.getColumnIndex( CUSTOMER_GENDER ) ) );
                userMetaData.setCustomerMerchantId( cursor.getString( cursor.getColumnIndex( CUSTOMER_MERCHANT_ID ) ) );
                userMetaData.setCustomerStoreName( cursor.getString( cursor.getColumnIndex( CUSTOMER_STORE_NAME ) ) );
                userMetaData.setCustomerStoreAddress( cursor.getString( cursor.getColumnIndex( CUSTOMER_STORE_ADDRESS ) ) );
                userMetaData.setCustomerMerchantPhone( cursor.getString( cursor.getColumnIndex( CUSTOMER_MERCHANT_PHONE ) ) );
                userMetaData.setCustomerLatitude( cursor.getString( cursor.getColumnIndex( CUSTOMER_LAT ) ) );
                userMetaData.setCustomerLongitude( cursor.getString( cursor.getColumnIndex( CUSTOMER_LOT ) ) );
                userMetaData.setCustomerVerified( cursor.getString( cursor.getColumnIndex( CUSTOMER_VERIFIED ) ) );
                userMetaData.setAverageRating( cursor.getString( cursor.getColumnIndex( CUSTOMER_MERCHANT_AVERAGE_RATING ) ) );
                userMetaData.setIsPowerMerchant( cursor.getString( cursor.getColumnIndex( CUSTOMER_MERCHANT_POWER_MERCHANT ) ) );

            }while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return userMetaData;

    }

    /**
     * Finds the row whose CUSTOMER_ID equals customerId through a bound argument, returning null
     * when none matches. CUSTOMER_ID has no unique constraint, so if several rows share it the
     * loop overwrites userMetaData and the last row the cursor returns wins. A null customerId is
     * bound as the text "null" by String.valueOf.
     */
    public UserMetaData selectBy( String customerId ){
        String query = "SELECT * FROM "+TABLE+" WHERE "+CUSTOMER_ID+"=? ";
        open();
        sqLiteDatabase = sqliteHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{ String.valueOf(customerId) } );
        UserMetaData userMetaData = null;
        if ( cursor != null && cursor.moveToFirst() ){
            do{
                userMetaData = new UserMetaData();
                userMetaData.setId( cursor.getInt( cursor.getColumnIndex( _ID ) ) );
                userMetaData.setCustomerId( cursor.getString( cursor.getColumnIndex( CUSTOMER_ID ) ) );
                userMetaData.setCustomerName( cursor.getString( cursor.getColumnIndex( CUSTOMER_NAME ) ) );
                userMetaData.setCustomerEmail( cursor.getString( cursor.getColumnIndex( CUSTOMER_EMAIL ) ) );
                userMetaData.setCustomerBirthdate( cursor.getString( cursor.getColumnIndex( CUSTOMER_BIRTHDATE ) ) );
                userMetaData.setCustomerPhone( cursor.getString( cursor.getColumnIndex( CUSTOMER_PHONE ) ) );
                userMetaData.setCustomerImage( cursor.getString( cursor.getColumnIndex( CUSTOMER_IMAGE ) ) );
                userMetaData.setCustomerAddress( cursor.getString( cursor.getColumnIndex( CUSTOMER_ADDRESS ) ) );
                userMetaData.setCustomerAddressNote( cursor.getString( cursor.getColumnIndex( CUSTOMER_ADDRESS_NOTE ) ) );
                userMetaData.setCustomerCreatedDate( cursor.getString( cursor.getColumnIndex( CUSTOMER_CREATED_DATE ) ) );
                userMetaData.setCustomerIsOnline( cursor.getString( cursor.getColumnIndex( CUSTOMER_IS_ONLINE ) ) );
                userMetaData.setCustomerIsLogin( cursor.getString( cursor.getColumnIndex( CUSTOMER_IS_LOGIN ) ) );
                userMetaData.setCustomerGender( cursor.getString( cursor.getColumnIndex( CUSTOMER_GENDER ) ) );
                userMetaData.setCustomerMerchantId( cursor.getString( cursor.getColumnIndex( CUSTOMER_MERCHANT_ID ) ) );
                userMetaData.setCustomerStoreName( cursor.getString( cursor.getColumnIndex( CUSTOMER_STORE_NAME ) ) );
                userMetaData.setCustomerStoreAddress( cursor.getString( cursor.getColumnIndex( CUSTOMER_STORE_ADDRESS ) ) );
                userMetaData.setCustomerMerchantPhone( cursor.getString( cursor.getColumnIndex( CUSTOMER_MERCHANT_PHONE ) ) );
                userMetaData.setCustomerLatitude( cursor.getString( cursor.getColumnIndex( CUSTOMER_LAT ) ) );
                userMetaData.setCustomerLongitude( cursor.getString( cursor.getColumnIndex( CUSTOMER_LOT ) ) );
                userMetaData.setCustomerVerified( cursor.getString( cursor.getColumnIndex( CUSTOMER_VERIFIED ) ) );
                userMetaData.setAverageRating( cursor.getString( cursor.getColumnIndex( CUSTOMER_MERCHANT_AVERAGE_RATING ) ) );
                userMetaData.setIsPowerMerchant( cursor.getString( cursor.getColumnIndex( CUSTOMER_MERCHANT_POWER_MERCHANT ) ) );
            }while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return userMetaData;
    }

    /**
     * Records the object's row id under "C_ID", so the object should already have been saved for
     * getId() to hold its _ID; no database access happens here.
     */
    public void setActiveUser(UserMetaData userMetaData){
        if ( activeData == null ) activeData = new ActiveData(context);
        activeData.setInteger("C_ID", userMetaData.getId());
    }

    /**
     * Reads the id stored under "C_ID" and loads that row through select(); the result is null
     * when that id is null or no row has it, e.g. after deleteActiveUser() stores 0, since rows
     * inserted by save() get rowids from 1 up.
     */
    public UserMetaData getActiveUser(){
        if ( activeData == null ) activeData = new ActiveData( context );
        return select( activeData.getInteger("C_ID") );
    }

    /**
     * Only resets the "C_ID" pointer to 0; the user's row stays in the table.
     */
    public void deleteActiveUser(){
        if ( activeData == null ) activeData = new ActiveData( context );
        activeData.setInteger("C_ID", 0 );
    }

    /**
     * Empties the table but leaves the "C_ID" value in ActiveData as it was.
     */
    public void deleteAll() {
        open();
        sqLiteDatabase = sqliteHelper.getWritableDatabase();
        // WHERE 1=1 is true for every row, so all rows are removed.
        sqLiteDatabase.execSQL("DELETE FROM "+TABLE+" WHERE 1=1 ");
        close();
    }

    /**
     * Deletes the active user's row and then resets "C_ID" to 0; when getActiveUser() finds no
     * user, neither step runs.
     */
    public void unregister() {
        UserMetaData userMetaData = getActiveUser();
        if(null != userMetaData){
            delete(userMetaData.getId());
            deleteActiveUser();
        }

    }
}
