/*
 * Holds one like of a guide by a user, built either from a database row or from a server JSON
 * object, and compared by content through equal.
 */
package com.evsarex.app.youjihua.model.json;

import android.database.Cursor;

import com.evsarex.android.common.model.BaseModel;

import java.io.Serializable;
import java.util.Map;

public class Like extends BaseModel implements Serializable{
	
	/**
	 * Local row id; only the Cursor constructor sets it, and the JSON constructor leaves it null
	 * and puts the server id into likeId.
	 */
	private Long id;
	private Long likeId;
	private Long guideId;
	private Long userId;
	private Long createTime;
	private Integer del_status;
	
	
	public Like() {
		super();
	}
	
	public Like(Cursor cursor) {
		this.id = cursor.getLong(cursor.getColumnIndex("id"));
		this.likeId = cursor.getLong(cursor.getColumnIndex("like_id"));
		this.guideId = cursor.getLong(cursor.getColumnIndex("guide_id"));
		this.userId = cursor.getLong(cursor.getColumnIndex("user_id"));
		this.createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
		this.del_status = cursor.getInt(cursor.getColumnIndex("del_status"));
	}

	public Like(com.alibaba.fastjson.JSONObject obj) {
		super();
		this.likeId = obj.getLong("id");
		// The server calls the guide travel_notes and the user user; these are mapped to guideId
		// and userId.
		this.guideId = obj.getLong("travel_notes");
		this.userId = obj.getLong("user");
		this.createTime = obj.getLong("create_time");
		this.del_status = obj.getInteger("del_status");
	}
	
	/**
	 * Compares only userId, guideId, del_status and likeId, so a local row and a JSON copy with
	 * the same four values match even when id or createTime differ. o must not be null. This is
	 * not an override of equals, so hash-based collections do not use it.
	 */
	public boolean equal(Like o) {
		if(sameValue(userId, o.getUserId())
				&& sameValue(guideId, o.getGuideId())
				&& sameValue(del_status, o.getDelStatus())
				&& sameValue(likeId, o.getLikeId())){
			return true;
		}
		return false;
	}
	
	/** Compares boxed values by content, treating two nulls as equal. */
	private static boolean sameValue(Object first, Object second) {
		return first == null ? second == null : first.equals(second);
	}
	
	
	public Long getCreateTime() {
		return createTime;
	}
	

	public Integer getDelStatus() {
		return del_status;
	}
	
	public Long getGuideId() {
		return guideId;
	}
	
	public Long getId() {
		return id;
	}
	
	public Long getLikeId() {
		return likeId;
	}

	/**
	 * Supplies no request parameters for BaseModel and returns null.
	 */
	@Override
	public Map getParams() {
		return null;
	}
	
	public Long getUserId() {
		return userId;
	}

	
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	
	public void setDelStatus(Integer del_status) {
		this.del_status = del_status;
	}
	
	public void setGuideId(Long guideId) {
		this.guideId = guideId;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	public void setLikeId(Long likeId) {
		this.likeId = likeId;
	}
	
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	
	
}
