/*
 * Runs SQL against one SQLite file at a fixed path, opening the database for each call and closing
 * it when the call ends. openDatabase opens the file read-write if it exists, otherwise creates
 * it, and wraps any failure in DBException. The batch methods run all their statements in one
 * transaction, so a failure leaves none of them applied.
 */
package com.evsarex.app.core.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evsarex.app.exception.DBException;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class DatabaseHelper {

	private String dbPath;

	public DatabaseHelper(String path) {
		this.dbPath = path;
	}

	public synchronized SQLiteDatabase openDatabase() throws DBException {

		SQLiteDatabase database;

		try {
			File file = new File(dbPath);

			if (file.exists()) {

				database = SQLiteDatabase.openDatabase(dbPath, null,
						SQLiteDatabase.OPEN_READWRITE);
			} else {
				database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
			}
		} catch (Exception e) {
			throw new DBException(e);
		}

		return database;
	}

	public synchronized void execSql(String sql) throws DBException {

		SQLiteDatabase database = null;

		try {
			database = openDatabase();
			database.execSQL(sql);
		} catch (Exception e) {
			// Every failure, including SQL errors, reaches the caller as DBException.
			throw new DBException(e);
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}

	public void execSql(String sql, String[] args) throws DBException {

		SQLiteDatabase database = null;

		try {
			database = openDatabase();
			database.execSQL(sql, args);
		} catch (Exception e) {
			throw new DBException(e);
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}

	public void executeBatch(List list) throws DBException {

		SQLiteDatabase database = null;

		try {
			database = openDatabase();

			database.beginTransaction();

			for (Iterator iter = list.iterator(); iter.hasNext();) {
				// Each element must be a SqlStatement; anything else fails with
				// ClassCastException, wrapped as DBException.
				SqlStatement element = (SqlStatement) iter.next();
				database.execSQL(element.getSql(), element.getArgs());
			}

			// Skipped when a statement throws, so endTransaction in finally rolls back every
			// statement of the batch.
			database.setTransactionSuccessful();
		} catch (Exception e) {
			throw new DBException(e);
		} finally {
			if (database != null) {
				database.endTransaction();
				database.close();
			}
		}
	}

	public void executeStatements(String[] statements) throws DBException {

		SQLiteDatabase database = null;

		try {
			database = openDatabase();

			database.beginTransaction();

			for (String sql : statements) {
				database.execSQL(sql);
			}

			database.setTransactionSuccessful();
		} catch (Exception e) {
			throw new DBException(e);
		} finally {
			if (database != null) {
				database.endTransaction();
				database.close();
			}

		}

	}

	public Cursor query(String sql, String[] args) {

		SQLiteDatabase database = null;
		Cursor cursor = null;

		try {
			database = openDatabase();

			cursor = database.rawQuery(sql, args);
			// Positions the cursor on its first row, which the DAO loops rely on before testing
			// isAfterLast.
			cursor.moveToFirst();
		} catch (Exception e) {
			throw DatabaseHelper.<RuntimeException>rethrow(new DBException(e));
		} finally {
			if (database != null) {
				database.close();
			}
		}

		return cursor;
	}

	public boolean tableExists(String tableName) {

		boolean result = false;

		try {
			// Counts sqlite_master rows whose tbl_name matches; these include the table itself and
			// entries tied to it, such as its indexes.
			String sql = "SELECT * FROM sqlite_master WHERE tbl_name=?";
			Cursor cursor = this.query(sql, new String[] { tableName });
			int rowCount = cursor.getCount();
			cursor.close();

			if (rowCount > 0) {
				return true;
			}
		} catch (Exception e) {
			// 查询失败时视为表不存在
		}

		return result;
	}

	// 抛出 DBException 而不在方法签名中声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original Throwable is thrown unchanged; the
		// RuntimeException return type only lets callers write "throw rethrow(...)".
		throw (T) thrown;
	}
}
