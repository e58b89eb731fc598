/*
 * Reads and writes like records in the local liked table through the shared DatabaseHelper, and
 * posts a like to the remote API. getLike finds a record by guide and user. insertLike inserts or
 * partially updates a record and returns an id. updateLike sets del_status for a guide and user
 * pair. syncLike does not touch the database and reports success from the server's retcode.
 */
package com.evsarex.app.core.dao;

import android.database.Cursor;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.evsarex.app.core.db.dao.LikeDao;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.model.json.Like;
import com.evsarex.app.youjihua.remote.ApiClient;
import com.evsarex.app.youjihua.remote.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LikeDaoImpl extends BaseDao implements LikeDao {
	private static LikeDao instance = null;

	public static LikeDao getInstance() {
		if (instance == null) {
			instance = new LikeDaoImpl();
		}
		return instance;
	}

	private LikeDaoImpl() {

	}

	private static void appendField(StringBuffer sql, List<String> args,
			String column, Object value) {
		// Same helper as in GuideDaoImpl: appends ", column=?" and keeps the value's text at the
		// matching index in args.
		sql.append(" ,").append(column).append("=? ");
		args.add(String.valueOf(value));
	}

	@Override
	public Like getLike(Long guideId,Long userId) {
		Like like = null;

		StringBuffer sql = new StringBuffer();

		if (guideId != null) {
			// Both ids are concatenated; a null userId gives "user_id=null", which matches no row,
			// so null is returned.
			sql.append("SELECT * FROM liked WHERE guide_id=" + guideId+" and user_id="+userId);
			Log.d("step selectList sql-->", sql.toString());

			Cursor cursor = getDbHelper().query(sql.toString(), null);

			if (cursor != null && cursor.getCount() > 0) {
				// The last matching row read wins.
				while (!cursor.isAfterLast()) {
					like = new Like(cursor);
					cursor.moveToNext();
				}
			}
			cursor.close();

		}

		return like;

	}

	/**
	 * 插入喜欢记录（已有 id 时更新）
	 * 
	 * @param like
	 */
	@Override
	public Long insertLike(Like like) {
		Long id = 0L;

		StringBuffer sql = new StringBuffer();

		if (like == null) {
			return null;
		}

		if (like.getId() != null) {	
			List<String> args = new ArrayList<String>();
			// create_time is first set to the current time; if the record carries its own
			// create_time, an extra create_time clause is appended after it.
			sql.append("UPDATE liked SET create_time="	+ System.currentTimeMillis());
			if (like.getUserId() != null)
				appendField(sql, args, "user_id", like.getUserId());
			if (like.getDelStatus() != null)
				appendField(sql, args, "del_status", like.getDelStatus());
			if (like.getLikeId() != null)
				appendField(sql, args, "like_id", like.getLikeId());
			if (like.getCreateTime() != null)
				appendField(sql, args, "create_time", like.getCreateTime());
			if (like.getGuideId() != null)
				appendField(sql, args, "guide_id", like.getGuideId());

			sql.append(" WHERE id=" + like.getId());
			Log.d("like update sql-->", sql.toString());
			try {
				getDbHelper().execSql(sql.toString(),
						args.toArray(new String[args.size()]));
			} catch (Exception e) {
				return null;
			}

		} else {// insert

			sql.append("INSERT INTO liked");
			sql.append("(like_id,user_id,del_status,create_time,guide_id) VALUES (?,?,?,?,?)");
			// String.valueOf turns a null field into the text "null" rather than SQL NULL, unlike
			// the Objects.toString binding in GuideDaoImpl.
			String[] args = new String[] {
					String.valueOf(like.getLikeId()),
					String.valueOf(like.getUserId()),
					String.valueOf(like.getDelStatus()),
					String.valueOf(like.getCreateTime()),
					String.valueOf(like.getGuideId()) };

			Log.d("step insert sql-->", sql.toString());
			try {
				getDbHelper().execSql(sql.toString(), args);
			} catch (Exception e) {
				return null;
			}

			// As in insertGuide, the largest id in liked is taken as the new record's id; the
			// update path returns 0.
			Cursor cursor = getDbHelper().query(
					"select max(id) as id from liked", null);

			if (cursor != null && cursor.getCount() > 0) {
				id = cursor.getLong(cursor.getColumnIndex("id"));
			}

			cursor.close();
		}

		return id;
	}
	
	/**
	 * 喜欢
	 */
	@Override
	public boolean syncLike(Handler handler, Long guideId, String auth){
		StringBuffer url = new StringBuffer(
				 "https://app.example/mobileapi/travel_note_like/");
		 
		 Map postParams = new HashMap();
		 postParams.put("id",   guideId);
		 postParams.put("user_id", auth);

		// guideId is sent as "id" and auth as "user_id", with the token from HttpUtil and the
		// caller's handler passed to ApiClient.
		JSONObject json = ApiClient.getInstance().postJson(url.toString(),
				HttpUtil.createAuthToken(), postParams, handler);
        
        if(json!=null){
       	 
   		 Integer result=(Integer)json.get("retcode");
   		 Log.w("喜欢状态", result.toString());
   		 // Only retcode 1 counts as success; a null response or any other code returns false.
   		 if (result == 1) {
   			return true;
   		  }
        }
        return false;
	}
	
	/**
	 * 更新喜欢状态
	 * 
	 * @param guideId
	 * @param userId
	 * @param status
	 * @throws DBException
	 */
	@Override
	public boolean updateLike(Long guideId, Long userId, int status)
			throws DBException {
		boolean flag = false;
		StringBuffer sql = new StringBuffer();
		
		if (guideId != null) {
			// del_status is stored as 1 - status: status 1 writes 0 and status 0 writes 1. Only
			// guide_id is bound; userId is concatenated.
			sql.append("UPDATE liked SET del_status="+(1-status)+ " WHERE guide_id=? and user_id="+userId);
			Log.d("step delete sql-->", sql.toString().replace("?",
					guideId + ""));
			getDbHelper().execSql(sql.toString(),
					new String[] { guideId + "" });
			// DBException from execSql propagates; false is returned only for a null guideId.
			flag = true;
		}
		return flag;
	}

}
