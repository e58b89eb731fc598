/*
 * Holds one download record, built either empty and filled through setters or from a database
 * cursor already positioned on a row whose columns use snake_case names such as target_id and
 * file_path.
 */
package com.evsarex.app.youjihua.model.json;

import android.database.Cursor;

import java.io.Serializable;

public class DownloadResource implements Serializable {

	/**
	 * A no-argument instance starts with resourceType 1 and fileSize, position and state at 0; the
	 * cursor constructor overwrites all of them.
	 */
	private Integer resourceType = 1;
	// 所属目标对象ID
	private Long targetId;
	// 资源ID
	private Long resourceId;
	private String filePath;
	private String fileName;
	private int fileSize=0;
	private int position=0;
	private int state = 0;
	private Long id;

	public DownloadResource() {

	}

	public DownloadResource(Cursor cursor) {
		// Cursor getters return primitives, so id, targetId and resourceId are boxed here and are
		// never null; SQLite cursors read NULL columns as 0.
		this.id = cursor.getLong(cursor.getColumnIndex("id"));
		this.targetId = cursor.getLong(cursor.getColumnIndex("target_id"));
		this.resourceId = cursor.getLong(cursor.getColumnIndex("resource_id"));
		this.resourceType = cursor.getInt(cursor.getColumnIndex("resource_type"));
		this.filePath = cursor.getString(cursor.getColumnIndex("file_path"));
		this.fileName = cursor.getString(cursor.getColumnIndex("file_name"));
		this.fileSize = cursor.getInt(cursor.getColumnIndex("file_size"));
		this.position = cursor.getInt(cursor.getColumnIndex("position"));
		this.state = cursor.getInt(cursor.getColumnIndex("state"));
	}

	public Long getId() {
		return id;
	}

	public Long getResourceId() {
		return resourceId;
	}

	public String getFileName() {
		return fileName;
	}

	public Integer getResourceType() {
		return resourceType;
	}

	public Long getTargetId() {
		return targetId;
	}

	public void setResourceType(Integer resourceType) {
		this.resourceType = resourceType;
	}

	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}

}
