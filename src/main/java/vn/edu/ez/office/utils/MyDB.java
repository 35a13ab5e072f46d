/*
 * Stores and reads rows describing files in one SQLite table through a single writable connection
 * opened at construction and kept for the object's lifetime. Every method takes the table name as
 * an argument, builds ContentValues or a raw WHERE string from the column-name constants, and maps
 * each cursor row back into a ModelFile in the same eleven-column order. Inserts first look up
 * rows with the same path, while updates and deletes first fetch the row by id, so each write
 * costs one extra query.
 */
package vn.edu.ez.office.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import vn.edu.ez.office.adapter.ModelFile;

public class MyDB {

    /**
     * Helper that owns the database file; the connection below is obtained from it once.
     */
    private final MyDatabaseHelper dbHelper;
    private final SQLiteDatabase database;


    /**
     * Column-name constants used both to build queries and to read cursors; they must match the
     * names in the helper's create statement, or getColumnIndexOrThrow throws when rows are read.
     */
    public static String MAF_TABLE = "MyAllFiles";
    public static String MF_ID = "_id";
    public static String MF_FID = "fid";
    public static String MF_NAME = "f_name";
    public static String MF_PATH = "f_path";
    public static String MF_EXT = "f_ext";
    public static String MF_DATE_MOD = "f_date_mod";
    public static String MF_DATE_ACC = "f_date_acc";
    public static String MF_RECENT = "f_recent";
    public static String MF_PAGE = "f_page_view";
    public static String MF_LOVE = "f_love";
    public static String MF_EXIST = "f_exist";
    public static String MF_SIZE = "f_size";

    public MyDB(Context context) {
        dbHelper = new MyDatabaseHelper(context);
        // Opening the database here runs the helper's onCreate or onUpgrade when the file is
        // missing or at an older version, so the table exists before any method below runs.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Inserts a file row only when no row with the same path exists. It returns the new row id, 0
     * when that path is already stored, or -1 if insert fails. The id of myFile is not written, so
     * SQLite assigns _id through autoincrement. Example: two calls with path /a.pdf give a new id
     * first, then 0.
     */
    public long createRecord(String TABLE, ModelFile myFile) {
        ContentValues values = new ContentValues();
        values.put(MF_NAME, myFile.getF_name());
        values.put(MF_PATH, myFile.getF_path());
        values.put(MF_EXT, myFile.getF_ext());
        values.put(MF_SIZE, myFile.getF_size());
        values.put(MF_DATE_MOD, myFile.getF_date_mod());
        values.put(MF_DATE_ACC, myFile.getF_date_acc());
        values.put(MF_PAGE, myFile.getF_page_view());
        values.put(MF_RECENT, myFile.getF_recent());
        values.put(MF_LOVE, myFile.getF_love());
        values.put(MF_EXIST, myFile.getF_exist());

        // Quotes in the path are doubled so they stay inside the SQL string literal
        String where = MF_PATH + "='" + String.valueOf(myFile.getF_path()).replace("'", "''") + "'";
        // The sort order has no effect on the outcome, since only the size of the list is checked.
        String sort = MF_DATE_MOD + " desc";
        ArrayList<ModelFile> samePath = getRecords(TABLE, where, sort);
        long id = 0;
        // A list size is never negative, so this is an emptiness check.
        if (samePath.size() <= 0) {
            id = database.insert(TABLE, null, values);
        }

        return id;
    }

    /**
     * Overwrites every column except _id on the row whose id matches myFile, and returns the
     * number of rows changed.
     */
    public int updateRecord(String TABLE, ModelFile myFile) {


        ContentValues values = new ContentValues();
        values.put(MF_NAME, myFile.getF_name());
        values.put(MF_PATH, myFile.getF_path());
        values.put(MF_EXT, myFile.getF_ext());
        values.put(MF_SIZE, myFile.getF_size());
        values.put(MF_DATE_MOD, myFile.getF_date_mod());
        values.put(MF_DATE_ACC, myFile.getF_date_acc());

        values.put(MF_PAGE, myFile.getF_page_view());
        values.put(MF_RECENT, myFile.getF_recent());
        values.put(MF_LOVE, myFile.getF_love());
        values.put(MF_EXIST, myFile.getF_exist());
        int row = 0;
        // When no row has this id, the update is skipped and 0 is returned.
        ModelFile stored = getRecord(TABLE, myFile.getId());
        if (stored != null) {
            // The id is an int, so concatenation yields a numeric literal such as _id=42.
            String where = MF_ID + "=" + myFile.getId();
            row = database.update(TABLE, values, where, null);
        }
        return row;
    }

    /**
     * Removes the row with myFile's id and returns the count removed: 1 for an existing id, 0
     * otherwise, since _id is the primary key.
     */
    public int deleteRecord(String TABLE, ModelFile myFile) {
        int row = 0;
        ModelFile stored = getRecord(TABLE, myFile.getId());
        if (stored != null) {
            String where = MF_ID + "=" + myFile.getId();
            row = database.delete(TABLE, where, null);
        }
        return row;
    }

    /**
     * Returns the row with this id as a ModelFile, or null when no row matches.
     */
    public ModelFile getRecord(String TABLE, int id) {
        String[] columns = new String[]{MF_ID, MF_PATH, MF_NAME, MF_EXT, MF_DATE_MOD, MF_DATE_ACC, MF_SIZE, MF_PAGE, MF_RECENT, MF_LOVE, MF_EXIST};

        String where = MF_ID + "=" + id;
        Cursor cursor = database.query(true, TABLE, columns,
                where, null, null, null, null, null);


        if (cursor.moveToFirst()) {

            // Arguments go in the order id, path, name, ext, date_mod, date_acc, size, page,
            // recent, love, exist, which differs from the ContentValues order. A new column must
            // be added at the same position here and in both getRecords methods.
            ModelFile myFile = new ModelFile(
                    cursor.getInt(cursor.getColumnIndexOrThrow(MF_ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(MF_PATH)),
                    cursor.getString(cursor.getColumnIndexOrThrow(MF_NAME)),
                    cursor.getString(cursor.getColumnIndexOrThrow(MF_EXT)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(MF_DATE_MOD)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(MF_DATE_ACC)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(MF_SIZE)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(MF_PAGE)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(MF_RECENT)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(MF_LOVE)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(MF_EXIST))
            );
            // The cursor is closed on each return path before the result leaves the method.
            cursor.close();
            return myFile;
        }
        cursor.close();
        return null;
    }

    /**
     * Returns every row of TABLE in whatever order SQLite yields them, or an empty list when the
     * table has no rows.
     */
    public ArrayList<ModelFile> getRecords(String TABLE) {
        String[] columns = new String[]{MF_ID, MF_PATH, MF_NAME, MF_EXT, MF_DATE_MOD, MF_DATE_ACC, MF_SIZE, MF_PAGE, MF_RECENT, MF_LOVE, MF_EXIST};
        ArrayList<ModelFile> myFiles = new ArrayList<ModelFile>();
        Cursor cursor = database.query(true, TABLE, columns,
                null, null, null, null, null, null);

        // moveToFirst returns false on an empty result, so the do-while body runs only when at
        // least one row exists.
        if (cursor.moveToFirst()) {
            do {
                myFiles.add(new ModelFile(
                        cursor.getInt(cursor.getColumnIndexOrThrow(MF_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MF_PATH)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MF_NAME)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MF_EXT)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(MF_DATE_MOD)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(MF_DATE_ACC)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(MF_SIZE)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(MF_PAGE)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(MF_RECENT)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(MF_LOVE)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(MF_EXIST))
                ));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return myFiles;
    }

    /**
     * Uses the same row mapping with a raw WHERE clause and ORDER BY string passed straight to
     * query; null for either means all rows or no set order. Literals inside WHERE must already be
     * escaped by the caller, as createRecord does for the path.
     */
    public ArrayList<ModelFile> getRecords(String TABLE, String WHERE, String sort) {
        String[] columns = new String[]{MF_ID, MF_PATH, MF_NAME, MF_EXT, MF_DATE_MOD, MF_DATE_ACC, MF_SIZE, MF_PAGE, MF_RECENT, MF_LOVE, MF_EXIST};
        ArrayList<ModelFile> myFiles = new ArrayList<ModelFile>();
        Cursor cursor = database.query(true, TABLE, columns,
                WHERE, null, null, null, sort, null);

        if (cursor.moveToFirst()) {
            do {
                myFiles.add(new ModelFile(
                        cursor.getInt(cursor.getColumnIndexOrThrow(MF_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MF_PATH)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MF_NAME)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MF_EXT)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(MF_DATE_MOD)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(MF_DATE_ACC)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(MF_SIZE)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(MF_PAGE)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(MF_RECENT)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(MF_LOVE)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(MF_EXIST))
                ));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return myFiles;
    }



}
