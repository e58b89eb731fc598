/*
 * Gives each DAO subclass one shared DatabaseHelper, held in a static field and created on the
 * first getDbHelper call from ConfigStore's cache database path.
 */
package com.evsarex.app.core.dao;

import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.core.db.DatabaseHelper;

public class BaseDao {

	protected final String tag = BaseDao.class.getName();

	protected final String errorMessage = "---database error---";
	// 数据层
	private static DatabaseHelper dbHelper = null;

	public DatabaseHelper getDbHelper() {
		if (dbHelper == null) {
			dbHelper = new DatabaseHelper(ConfigStore.getCacheDbPath());
		}
		return dbHelper;
	}
}
