/*
 * Creates the app's local SQLite database, in the file named by DATABASE_NAME. The first time that
 * file is created, it builds a single table for login records. The table name comes from the
 * nested Tables interface and the column names from LoginRecordContract.Columns. SQLiteOpenHelper
 * opens the file only when a database is first requested, and it calls onCreate only when the file
 * does not exist yet.
 */
package com.fenverex.apps.channel.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "feilianbuke.db";
    /**
     * Schema version given to SQLiteOpenHelper; raising it makes the helper call onUpgrade for
     * databases created under a lower number.
     */
    private static final int DATABASE_VERSION = 1;

    private Context context;

    public DatabaseHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // record_id is INTEGER PRIMARY KEY AUTOINCREMENT, so ids only grow and are not reused
        // after deletes; UserLoginDao.getUser depends on the highest id being the newest row. Sex
        // is the only other INTEGER column; the rest are TEXT.
        String CREATE_TABLE = "CREATE TABLE " + Tables.TABLE_USER_LOGIN_RECORD+" (" +
                LoginRecordContract.Columns.COLUMN_RECORD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + LoginRecordContract.Columns.COLUMN_ACCOUNT + " TEXT,"
                + LoginRecordContract.Columns.COLUMN_NICKNAME + " TEXT,"
                + LoginRecordContract.Columns.COLUMN_HEAD_IMAGE + " TEXT,"
                + LoginRecordContract.Columns.COLUMN_SEX + " INTEGER,"
                + LoginRecordContract.Columns.COLUMN_BIRTHDAY + " TEXT,"
                + LoginRecordContract.Columns.COLUMN_HEIGHT + " TEXT,"
                + LoginRecordContract.Columns.COLUMN_WEIGHT + " TEXT,"
                + LoginRecordContract.Columns.COLUMN_USER_SETTING_MODEL + " TEXT,"
                + LoginRecordContract.Columns.COLUMN_TOKEN_ID + " TEXT)";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Package-level holder for the table name, so this helper and UserLoginDao refer to the same
     * constant.
     */
    interface Tables{
        public static final String TABLE_USER_LOGIN_RECORD = "user_login_record";
    }
}
