/*
 * Creates and versions the SQLite file that MyDB reads and writes, which holds one table of file
 * records. When the stored version is below 3, onUpgrade drops this table and two others by name,
 * then recreates it empty, so stored rows are lost on every upgrade.
 */
package vn.edu.ez.office.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabaseHelper extends SQLiteOpenHelper {


    // Database Version
    private static final int DATABASE_VERSION = 3;
    // Database Name
    private static final String DATABASE_NAME = "ezOffice.db";

    /**
     * Column names here must equal the MF_ constants in MyDB. Every column is NOT NULL, so
     * inserting a ModelFile with a null path, name or extension fails.
     */
    private static final String DATABASE_CREATE_MAF = "create table MyAllFiles( " +
            "_id integer primary key autoincrement, " +
            "f_path TEXT NOT NULL, " +
            "f_name TEXT NOT NULL, " +
            "f_ext TEXT NOT NULL," +
            "f_date_mod integer NOT NULL, " +
            "f_date_acc integer NOT NULL, " +
            "f_size integer NOT NULL, " +
            "f_page_view integer not null, " +
            "f_recent int NOT NULL, " +
            "f_love int NOT NULL, " +
            "f_exist int NOT NULL);";


    public MyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE_MAF);
    }

    /**
     * IF EXISTS lets each drop succeed whichever tables an older version created; onCreate then
     * rebuilds only MyAllFiles.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS MyRecentFiles");
        db.execSQL("DROP TABLE IF EXISTS MyBookmarkFiles");
        db.execSQL("DROP TABLE IF EXISTS MyAllFiles");

        onCreate(db);
    }

}
