/*
 * Finds one upload-log record in sys_upload_log by matching whichever fields of a given
 * DownloadResource are set. It uses the BaseDao helper and a single shared instance that is
 * created under the class lock.
 */
package com.evsarex.app.core.dao;

import android.database.Cursor;

import com.evsarex.app.core.db.dao.UploadLogDao;
import com.evsarex.app.youjihua.model.json.DownloadResource;

import java.util.ArrayList;
import java.util.List;

public class UploadLogDaoImpl extends BaseDao implements UploadLogDao {

	private static UploadLogDao instance;

	private UploadLogDaoImpl() {
	}

	/**
	 * synchronized makes concurrent first calls create only one instance.
	 */
	public synchronized static UploadLogDao getInstance() {
		if (instance == null) {
			instance = new UploadLogDaoImpl();
		}
		return instance;
	}

	@Override
	public DownloadResource findUploadLog(DownloadResource resource) {

		DownloadResource res = null;
		if (resource != null) {
			StringBuffer sql = new StringBuffer();
			List<String> args = new ArrayList<>();
			// WHERE 1=1 lets each filter start with AND. Null fields and an empty file name add no
			// condition, so a resource with only resourceId 4 gives "AND resource_id=?" with the
			// argument 4.
			sql.append("SELECT * FROM sys_upload_log WHERE 1=1 ");

			if (resource.getId() != null) {
				sql.append(" AND id=?");
				args.add(String.valueOf(resource.getId()));
			}
			if (resource.getResourceId() != null) {
				sql.append(" AND resource_id=?");
				args.add(String.valueOf(resource.getResourceId()));
			}
			if (resource.getResourceType() != null) {
				sql.append(" AND resource_type=?");
				args.add(String.valueOf(resource.getResourceType()));
			}
			if (resource.getTargetId() != null) {
				sql.append(" AND target_id=?");
				args.add(String.valueOf(resource.getTargetId()));
			}
			if (resource.getFileName() != null && !"".equals(resource.getFileName())) {
				sql.append(" AND file_name=?");
				args.add(String.valueOf(resource.getFileName()));
			}

			// 3.1 根据sql建立语句引用、执行sql语句
			Cursor cursor = super.getDbHelper().query(sql.toString(), args.isEmpty() ? null : args.toArray(new String[0]));
			// When no field is set, the query runs with no filter and null arguments. A single
			// DownloadResource is built from the cursor even if several rows match, and null is
			// returned when none do.
			if (cursor != null && cursor.getCount() > 0) {
				res = new DownloadResource(cursor);
			}
			// 关闭游标
			cursor.close();
		}

		return res;

	}


}
