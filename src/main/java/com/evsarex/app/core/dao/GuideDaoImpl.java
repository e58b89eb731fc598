/*
 * Stores and reads travel-note rows in the local guide table through the shared DatabaseHelper
 * from BaseDao. Writes go through execSql and reads through query. The cursor from query is
 * already on its first row, so the loops here walk it with isAfterLast and moveToNext and close it
 * afterwards. Partial updates build an UPDATE that always stamps update_time with the current
 * time, then add one bound clause per supplied field via appendField before the WHERE id clause.
 * Inserts bind all columns and read the new id back with max(id). Most write methods swallow
 * failures; deleteGuide passes DBException on.
 */
package com.evsarex.app.core.dao;

import android.database.Cursor;
import android.util.Log;

import com.evsarex.android.common.util.StringUtil;
import com.evsarex.app.core.db.dao.GuideDao;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.model.json.Guide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GuideDaoImpl extends BaseDao implements GuideDao {
	/**
	 * Created on the first getInstance call; every later call returns the same object.
	 */
	private static GuideDao instance = null;
	
	public static GuideDao getInstance() {
		if(instance == null){
			instance = new GuideDaoImpl();
		}
		return instance;
	}

	private GuideDaoImpl() {

	}

	private String logTag = "GuideDaoImpl";

	/**
	 * 追加一个 SET 字段，取值作为参数绑定
	 */
	private static void appendField(StringBuffer sql, List<String> args,
			String column, Object value) {
		// Adds ", column=?" after the existing SET clause and the value's text at the same
		// position in args, so placeholders and arguments stay aligned; e.g. name "Trip" then
		// likeNum 3 yields " ,name=?  ,like_num=? " with args ["Trip","3"].
		sql.append(" ,").append(column).append("=? ");
		args.add(String.valueOf(value));
	}

	/**
	 * 插入游记（已有 id 时更新）
	 */
	@Override
	public Long insertGuide(Guide guide) {
		// Stays 0 on the update path, so a successful update returns 0, not the row id.
		Long id = 0L;
		StringBuffer sql = new StringBuffer();
		if (guide == null) {
			return null;
		}
		// A non-null id means the row already exists, so only the non-null fields are written and
		// the rest keep their stored values.
		if (guide.getId() != null) {// update
			List<String> args = new ArrayList<String>();
			// update_time is always the current time here; guide.getUpdateTime is not read on this
			// path.
			sql.append("UPDATE guide SET update_time="
					+ System.currentTimeMillis());
			if (guide.getGuideId() != null)
				appendField(sql, args, "guide_id", guide.getGuideId());
			if (guide.getUserId() != null)
				appendField(sql, args, "user_id", guide.getUserId());
			if (guide.getName() != null)
				appendField(sql, args, "name", guide.getName());
			if (guide.getDescription() != null)
				appendField(sql, args, "description", guide.getDescription());
			if (guide.getCreateTime() != null)
				appendField(sql, args, "create_time", guide.getCreateTime());
			if (guide.getSyncTime() != null)
				appendField(sql, args, "sync_time", guide.getSyncTime());
			if (guide.getPoster() != null)
				appendField(sql, args, "poster", guide.getPoster());
			if (guide.getThumbnail() != null)
				appendField(sql, args, "thumbnail", guide.getThumbnail());
			if (guide.getLikeNum() != null)
				appendField(sql, args, "like_num", guide.getLikeNum());
			if (guide.getViewNum() != null)
				appendField(sql, args, "view_num", guide.getViewNum());
			if (guide.getStepNum() != null)
				appendField(sql, args, "step_num", guide.getStepNum());
			if (guide.getState() != null)
				appendField(sql, args, "state", guide.getState());
			if (guide.getAuditStatus() != null)
				appendField(sql, args, "audit_status", guide.getAuditStatus());
			if (guide.getUserUsePlanId() != null)
				appendField(sql, args, "user_use_plan_id",
						guide.getUserUsePlanId());
			if (guide.getStartDate() != null)
				appendField(sql, args, "start_date", guide.getStartDate());
			if (guide.getEndDate() != null)
				appendField(sql, args, "end_date", guide.getEndDate());
			if (guide.getChangeTime() != null)
				appendField(sql, args, "change_time", guide.getChangeTime());
			if (guide.getDelStatus() != null)
				appendField(sql, args, "del_status", guide.getDelStatus());

			// The id is concatenated as a number rather than bound, so args holds only the SET
			// placeholders' values.
			sql.append(" WHERE id=" + guide.getId());
			Log.d("guide update sql-->", sql.toString());
			try {
				getDbHelper().execSql(sql.toString(),
						args.toArray(new String[args.size()]));
			} catch (Exception e) {
				// Any failure from execSql makes the method return null, so callers can tell
				// failure from success (0 or an id).
				return null;
			}
		} else {// insert
			sql.append("INSERT INTO guide");
			sql.append("(guide_id,user_id,name,description,create_time,update_time,sync_time,poster,thumbnail,").append("like_num,view_num,step_num,state,audit_status,user_use_plan_id,").append("start_date,end_date,change_time,del_status) VALUES (");
			sql.append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			// The order must match the 19 columns above. A null getter result is bound as SQL NULL;
			// the NOT NULL columns state, audit_status and del_status take their column defaults.
			String[] args = new String[] {
					Objects.toString(guide.getGuideId(), null),
					Objects.toString(guide.getUserId(), null),
					Objects.toString(guide.getName(), null),
					Objects.toString(guide.getDescription(), null),
					Objects.toString(guide.getCreateTime(), null),
					Objects.toString(guide.getUpdateTime(), null),
					Objects.toString(guide.getSyncTime(), null),
					Objects.toString(guide.getPoster(), null),
					Objects.toString(guide.getThumbnail(), null),
					Objects.toString(guide.getLikeNum(), null),
					Objects.toString(guide.getViewNum(), null),
					Objects.toString(guide.getStepNum(), null),
					Objects.toString(guide.getState(), "1"),
					Objects.toString(guide.getAuditStatus(), "1"),
					Objects.toString(guide.getUserUsePlanId(), null),
					Objects.toString(guide.getStartDate(), null),
					Objects.toString(guide.getEndDate(), null),
					Objects.toString(guide.getChangeTime(), null),
					Objects.toString(guide.getDelStatus(), "0") };
			Log.d("guide insert sql-->", sql.toString());

			try {
				getDbHelper().execSql(sql.toString(), args);
			} catch (Exception e) {
				return null;
			}

			// Reads the largest id in guide and takes it as the id of the row just inserted.
			Cursor cursor = getDbHelper().query(
					"select max(id) as id from guide", null);

			if (cursor != null && cursor.getCount() > 0) {
				id = cursor.getLong(cursor.getColumnIndex("id"));
			}

			cursor.close();
		}

		return id;
	}

	/**
	 * 按 user_id 查找游记，并按照创建日期逆序排列
	 */
	@Override
	public List findByUserId(Long userId) {
		// Stays null when no row matches, so callers get null rather than an empty list.
		List list = null;
		StringBuffer sql = new StringBuffer();
		// userId is concatenated into the SQL; a null userId gives "user_id = null", which matches
		// no row.
		sql.append("SELECT * FROM guide WHERE user_id = ");
		sql.append(userId);
		sql.append(" order by create_time desc");
		Log.d("Guide selectList sql-->", sql.toString());

		Cursor cursor = getDbHelper().query(sql.toString(), null);

		if (cursor != null && cursor.getCount() > 0) {
			list = new ArrayList();
			// The cursor starts on the first row because DatabaseHelper.query moved it there; each
			// row becomes one Guide, newest create_time first.
			while (!cursor.isAfterLast()) {
				list.add(new Guide(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();

		return list;
	}

	/**
	 * 更新游记的 step_num
	 * 
	 * @param guideId
	 * @param stepNum
	 */
	@Override
	public void updateStepNum(Long guideId, Integer stepNum) {
		StringBuffer sql = new StringBuffer();

		if (guideId != null) {
			sql.append("UPDATE guide SET update_time="
					+ System.currentTimeMillis());
			// When stepNum is null only update_time changes; the value is inlined as a quoted
			// literal instead of bound.
			if (stepNum != null)
				sql.append(" ,step_num='" + stepNum + "' ");
		}

		sql.append(" WHERE id=" + guideId);
		Log.d("guide update sql-->", sql.toString());
		try {
			getDbHelper().execSql(sql.toString());
		} catch (Exception e) {
			// Failures are only printed; the caller gets no signal.
			e.printStackTrace();
		}
	}

	/**
	 * 更新游记的封面
	 * 
	 * @param guideId
	 * @param poster
	 */
	@Override
	public void updatePoster(Long guideId, String poster) {
		StringBuffer sql = new StringBuffer();
		List<String> args = new ArrayList<String>();

		if (guideId != null) {
			sql.append("UPDATE guide SET update_time="
					+ System.currentTimeMillis());
			// When poster is null the statement still runs with an empty args array and only
			// refreshes update_time.
			if (poster != null)
				appendField(sql, args, "poster", poster);
		}

		sql.append(" WHERE id=" + guideId);
		Log.d("guide update sql-->", sql.toString());
		try {
			getDbHelper().execSql(sql.toString(),
					args.toArray(new String[args.size()]));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据id获得游记信息
	 * 
	 * @param guideId
	 */
	@Override
	public Guide queryGuide(Long guideId) {
		StringBuffer sql = new StringBuffer();
		Guide guide = null;
		// A null id skips the query and returns null.
		if (guideId != null) {
			sql.append("SELECT * FROM guide WHERE id=?");
			Log.d("guide selectList sql-->", sql.toString());

			Cursor cursor = getDbHelper().query(sql.toString(),
					new String[] { guideId + "" });

			if (cursor != null && cursor.getCount() > 0) {
				// Each row overwrites guide, so the last row read is the one returned.
				while (!cursor.isAfterLast()) {
					guide = new Guide(cursor);
					cursor.moveToNext();
				}
			}
			cursor.close();

		}
		return guide;
	}

	/**
	 * 更新游记的名称
	 * 
	 * @param guideId
	 * @param name
	 */
	@Override
	public void updateName(Long guideId, String name) {
		StringBuffer sql = new StringBuffer();
		List<String> args = new ArrayList<String>();

		if (guideId != null) {
			sql.append("UPDATE guide SET update_time="
					+ System.currentTimeMillis());
			// As in updatePoster, a null name leaves only the update_time stamp.
			if (name != null)
				appendField(sql, args, "name", name);
		}

		sql.append(" WHERE id=" + guideId);
		Log.d("guide update sql-->", sql.toString());
		try {
			getDbHelper().execSql(sql.toString(),
					args.toArray(new String[args.size()]));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据游记id修改游记
	 */
	@Override
	public boolean updateGuide(Guide guide) {
		boolean ret = false;
		// A missing guide or id returns false without touching the database.
		if(guide == null || guide.getId() == null){//错误的参数
			return ret;
		}
		StringBuffer sql = new StringBuffer();
		List<String> args = new ArrayList<String>();

		sql.append("UPDATE guide SET update_time="+System.currentTimeMillis());
		
		// Ids are written only when positive, so 0 or a negative value leaves the stored id
		// unchanged.
		if(guide.getGuideId() !=null && guide.getGuideId() > 0){
			appendField(sql, args, "guide_id", guide.getGuideId());
		}
		
		if(guide.getUserId() !=null && guide.getUserId() > 0){
			appendField(sql, args, "user_id", guide.getUserId());
		}
		
		// Text fields are skipped when StringUtil.isEmpty reports them empty, so they cannot be
		// cleared through this method.
		if(!StringUtil.isEmpty(guide.getName())){
			appendField(sql, args, "name", guide.getName());
		}
		
		if(!StringUtil.isEmpty(guide.getDescription())){
			appendField(sql, args, "description", guide.getDescription());
		}
		
		if(!StringUtil.isEmpty(guide.getPoster())){
			appendField(sql, args, "poster", guide.getPoster());
		}
		
		if(!StringUtil.isEmpty(guide.getThumbnail())){
			appendField(sql, args, "thumbnail", guide.getThumbnail());
		}
		
		// Numeric and status fields are written whenever non-null, including 0.
		if(guide.getLikeNum() !=null){
			appendField(sql, args, "like_num", guide.getLikeNum());
		}
		
		if(guide.getViewNum() !=null){
			appendField(sql, args, "view_num", guide.getViewNum());
		}
		
		if(guide.getStepNum() !=null){
			appendField(sql, args, "step_num", guide.getStepNum());
		}
		
		if(guide.getState() !=null){
			appendField(sql, args, "state", guide.getState());
		}
		
		if(guide.getAuditStatus() !=null){
			appendField(sql, args, "audit_status", guide.getAuditStatus());
		}
		
		// Unlike insertGuide's update path, this method never writes create_time, sync_time,
		// user_use_plan_id, the dates, change_time or del_status.
		sql.append(" WHERE id=" + guide.getId());
		
		Log.d("GuideDaoImpl update", sql.toString());
		
		try{
			getDbHelper().execSql(sql.toString(),
					args.toArray(new String[args.size()]));
			// Reached only if execSql throws no DBException; true means the statement ran, not
			// that a row with this id existed.
			ret = true;
		}catch(DBException e){
			Log.e(logTag, e.getMessage());
		}
		return ret;
	}

	/**
	 * 删除游记
	 * 
	 * @param guideId
	 * @throws DBException
	 */
	@Override
	public boolean deleteGuide(Long guideId) throws DBException {
		boolean ret = false;
		StringBuffer sql = new StringBuffer();

		// A null id returns false without running SQL; any DBException from execSql propagates to
		// the caller.
		if (guideId != null) {
			sql.append("DELETE FROM guide WHERE id=?");
			// The log line shows the id in place of "?" for reading only; the executed SQL still
			// binds it.
			Log.d("guide delete sql-->", sql.toString().replace("?",
					guideId + ""));
			getDbHelper()
					.execSql(sql.toString(), new String[] { guideId + "" });
			ret = true;
		}
		return ret;

	}

	/**
	 * 根据 user_use_plan_id 查询游记
	 */
	@Override
	public Guide findByUserUsePlanId(Long userUsePlanId){
		StringBuffer sql = new StringBuffer();
		Guide guide = null;
		if (userUsePlanId != null) {
			sql.append("SELECT * FROM guide WHERE user_use_plan_id=?");
			Log.d("guide selectList sql-->", sql.toString());

			Cursor cursor = getDbHelper().query(sql.toString(),
					new String[] { userUsePlanId + "" });

			if (cursor != null && cursor.getCount() > 0) {
				// If more than one row matches, the last one read is returned.
				while (!cursor.isAfterLast()) {
					guide = new Guide(cursor);
					cursor.moveToNext();
				}
			}
			cursor.close();

		}
		return guide;
	}
	
	/**
	 * 将 user_id = 1 更新为 user_id = 真实的userId
	 * @param userId
	 */
	@Override
	public void moveGuidesToUser(Long userId) {
		StringBuffer sql = new StringBuffer();

		// Rows with user_id 1 are moved to userId; when userId is already 1 there is nothing to
		// move, so the method returns early.
		if ( userId != 1) {
			sql.append("UPDATE guide SET user_id=" + userId );
		}else {
			return;
		}
		
		sql.append( " WHERE user_id=1");
		Log.d("guide update sql-->", sql.toString());
		try {
			// Failures are ignored without logging.
			getDbHelper().execSql(sql.toString());
		} catch (Exception e) {
		}
	}
	
}
