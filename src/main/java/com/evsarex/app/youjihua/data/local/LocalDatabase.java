/*
 * Lazily created single instance that adds table counting, table creation and file removal on top
 * of the helper inherited from BaseDao. Failures surface as DBException, except in
 * createMissingTables, which reports them as false.
 */
package com.evsarex.app.youjihua.data.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.dao.BaseDao;
import com.evsarex.app.exception.DBException;

import java.io.File;

public class LocalDatabase extends BaseDao {

	static private LocalDatabase instance = null;

	private LocalDatabase() {
	}

	public static synchronized LocalDatabase getInstance() {
		if (instance == null) {
			instance = new LocalDatabase();
		}

		return instance;
	}

	public void executeStatements(String[] statements) throws DBException {
		super.getDbHelper().executeStatements(statements);
	}

	/**
	 * Returns true when the file is absent, so false means only that an existing file could not be
	 * deleted.
	 */
	public boolean deleteFile(String fileName) throws DBException {
		try {
			File f = new File(fileName);
			if (f.exists()) {
				return f.delete();
			}
		} catch (Exception e) {
			throw new DBException(e);
		}
		return true;
	}

	public int countTables(String[] tableNames) throws DBException {
		SQLiteDatabase db = null;
		Cursor cur = null;
		try {
			db = super.getDbHelper().openDatabase();
			db.beginTransaction();
			int result = 0;
			for (int i = 0, len = tableNames.length; i < len; i++) {
				// Rows in sqlite_master with a matching tbl_name include the table's indexes and
				// triggers as well, so a table with one index adds 2 to the total and a missing
				// table adds 0.
				cur = db.rawQuery("select * from sqlite_master where tbl_name=?", new String[] { tableNames[i] });
				result += cur.getCount();
				cur.close();
			}
			db.setTransactionSuccessful();
			return result;
		} catch (Exception e) {
			throw new DBException(e);
		} finally {
			// Ending the transaction without setTransactionSuccessful, as after an exception,
			// rolls it back before the database is closed.
			if (db != null) {
				db.endTransaction();
				db.close();
				if (cur != null) {
					cur.close();
				}
			}
		}
	}

	public boolean createMissingTables(String[] tableNames) {
		try {
			for (String tableName : tableNames) {
				if (!super.getDbHelper().tableExists(tableName)) {
					// The create statement is looked up in AppUtil.tableSchemas by table name. Any
					// exception stops the loop and returns false, and tables already created stay
					// in place.
					String sql = (String) AppUtil.tableSchemas.get(tableName);
					super.getDbHelper().execSql(sql);
				}
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
