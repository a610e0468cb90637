/*
 * Keeps one ORMLite helper for the database file mypedometer.db, built lazily by getDB from
 * JniApi.appcontext; onCreate makes the table for MyStepsEntity when the file is first created.
 */
package com.my.mypedometer.net.db.dbutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.my.mypedometer.net.db.domain.MyStepsEntity;
import com.my.mypedometer.net.db.utils.JniApi;

import java.sql.SQLException;

/**
 * The app's SQLite database, opened on first use from JniApi.appcontext.
 */
public class DBController extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "mypedometer.db";
	private static final int DATABASE_VERSION = 1;

	private static DBController db;
	private final Context context;

	private DBController(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	public static synchronized DBController getDB() throws DBNotInitializeException {
		if (JniApi.appcontext == null) {
			// While JniApi.appcontext is unset, callers get this exception, not null.
			throw new DBNotInitializeException("JniApi.appcontext is not set");
		}
		// The cached helper is replaced when JniApi.appcontext now holds a different Context
		// object, compared by identity.
		if (db == null || db.context != JniApi.appcontext) {
			db = new DBController(JniApi.appcontext);
		}
		return db;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, MyStepsEntity.class);
		} catch (SQLException e) {
			// SQLException is wrapped unchecked because the override cannot declare it.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}
}
