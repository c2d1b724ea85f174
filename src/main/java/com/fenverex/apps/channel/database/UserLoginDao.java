/*
 * Reads and writes login records in the table that DatabaseHelper creates, through one shared
 * instance. getInstance stores the given Context in a static field and, on its first call only,
 * builds the instance together with its helper. insertUser adds a row, deleteByAccount removes
 * rows by account, and getUser returns the row with the highest record id as a UserInfoBean.
 */
package com.fenverex.apps.channel.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenverex.apps.channel.model.UserInfoBean;

public class UserLoginDao {
    private DatabaseHelper helper = null;
    /**
     * Static because the private constructor reads it, so getInstance must assign it before the
     * instance is created.
     */
    private static Context context;
    private static UserLoginDao instance = null;

    private UserLoginDao(){
        helper = new DatabaseHelper(context);
    }

    /**
     * The context is overwritten on every call, but the helper keeps the context from the first
     * call, because the instance is built only once.
     */
    public static UserLoginDao getInstance(Context context){
        UserLoginDao.context = context;
        if (instance == null){
            instance = new UserLoginDao();
        }
        return instance;
    }

    public SQLiteDatabase getReadableDb(){
        return helper.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDb(){
        return helper.getWritableDatabase();
    }

    public boolean insertUser(UserInfoBean bean){
        boolean inserted = false;
        SQLiteDatabase db = getWritableDb();
        ContentValues values = new ContentValues();
        values.put(LoginRecordContract.Columns.COLUMN_ACCOUNT, bean.getAccount());
        values.put(LoginRecordContract.Columns.COLUMN_NICKNAME,bean.getNickname());
        values.put(LoginRecordContract.Columns.COLUMN_HEAD_IMAGE, bean.getHeadImage());
        values.put(LoginRecordContract.Columns.COLUMN_SEX, bean.getSex());
        values.put(LoginRecordContract.Columns.COLUMN_TOKEN_ID, bean.getTokenId());
        // Only account, nickname, head image, sex and token id are written; the other columns stay
        // null. insertOrThrow returns the new row id, e.g. 4 on a fresh table after three earlier
        // inserts.
        long lastInsertId = db.insertOrThrow(DatabaseHelper.Tables.TABLE_USER_LOGIN_RECORD, null, values);
        if (lastInsertId != -1){
            inserted = true;
        }
        db.close();
        return inserted;
    }

    public void deleteByAccount(String account){
        SQLiteDatabase db = getWritableDb();
        // Removes every row whose account equals the argument. The value is passed as a bound
        // argument, not concatenated into the SQL, so quotes inside an account do not change the
        // statement.
        db.delete(DatabaseHelper.Tables.TABLE_USER_LOGIN_RECORD,LoginRecordContract.Columns.COLUMN_ACCOUNT + "=?",new String[]{account});
    }

    // Reads back the columns insertUser writes from the newest row; null when the table is empty.
    public UserInfoBean getUser(){
        UserInfoBean bean = null;
        SQLiteDatabase database = getReadableDb();
        // A null projection selects all columns. Ordering by record_id descending with limit "1"
        // yields only the newest row, e.g. ids 1, 2 and 5 give row 5.
        Cursor cursor = database.query(DatabaseHelper.Tables.TABLE_USER_LOGIN_RECORD, null, null, null, null, null,
                LoginRecordContract.Columns.COLUMN_RECORD_ID + " DESC", "1");
        if (cursor.moveToFirst()){
            bean = new UserInfoBean();
            bean.setAccount(cursor.getString(cursor.getColumnIndex(LoginRecordContract.Columns.COLUMN_ACCOUNT)));
            bean.setNickname(cursor.getString(cursor.getColumnIndex(LoginRecordContract.Columns.COLUMN_NICKNAME)));
            bean.setHeadImage(cursor.getString(cursor.getColumnIndex(LoginRecordContract.Columns.COLUMN_HEAD_IMAGE)));
            bean.setSex(cursor.getInt(cursor.getColumnIndex(LoginRecordContract.Columns.COLUMN_SEX)));
            bean.setTokenId(cursor.getString(cursor.getColumnIndex(LoginRecordContract.Columns.COLUMN_TOKEN_ID)));
        }
        // The cursor is closed whether or not a row was found.
        cursor.close();
        return bean;
    }
}
