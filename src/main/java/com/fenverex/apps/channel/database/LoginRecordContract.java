/*
 * Column names for the login record table. DatabaseHelper builds the table from these constants,
 * and UserLoginDao writes and reads rows with the same ones, so editing a value changes both the
 * schema and every query that uses it.
 */
package com.fenverex.apps.channel.database;

public class LoginRecordContract {
	public interface Columns{
		public static final String COLUMN_RECORD_ID = "record_id";
		public static final String COLUMN_ACCOUNT = "account";
		public static final String COLUMN_NICKNAME = "nickname";
		public static final String COLUMN_HEAD_IMAGE = "headImage";
		public static final String COLUMN_SEX = "sex";
		public static final String COLUMN_TOKEN_ID = "tokenId";
		public static final String COLUMN_BIRTHDAY = "birthday";
		public static final String COLUMN_HEIGHT = "height";
		public static final String COLUMN_WEIGHT = "weight";
		public static final String COLUMN_USER_SETTING_MODEL = "userSettingModel";
	}
}
