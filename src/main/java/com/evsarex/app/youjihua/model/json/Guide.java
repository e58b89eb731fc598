/*
 * Holds one travel guide with its counters, status codes and optional steps. It can be built three
 * ways: empty, from a database Cursor row, or from a fastjson object received as JSON. The Cursor
 * path reads snake_case columns such as guide_id and like_num. The JSON path reads camelCase keys
 * such as likeNum plus a few snake_case ones, so the two sources name the same field differently.
 * The state and auditStatus fields hold the integer codes declared as constants at the top, and
 * nothing in the class checks that a stored value is one of them.
 */
package com.evsarex.app.youjihua.model.json;

import android.database.Cursor;

import com.evsarex.android.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Guide  implements Serializable{
	/**
	 * Fixed so that a serialized Guide is read back as the same class version; changing it makes
	 * earlier serialized data unreadable.
	 */
	private static final long serialVersionUID = 3263516713992578905L;
	
	/**
	 * Upload lifecycle codes run from 1 (draft) to 6 (cloud sync done) and are kept in state,
	 * which is never checked against this range.
	 */
	public static final int STATE_DRAFT = 1;
	/** 游记章节完整（用户写完游记章节） */
	public static final int STATE_WRITE_COMPLETE = 2;
	/** 上传失败 */
	public static final int STATE_UPLOAD_FAILURE = 3;
	/** 上传成功 */
	public static final int STATE_UPLOAD_SUCCESS = 4;
	/** 云同步失败 */
	public static final int STATE_SYNC_FAILURE = 5;
	/** 云同步成功(云同步完成) */
	public static final int STATE_SYNC_SUCCESS = 6;
	/** 未审核 */
	public static final int AUDITSTATUS_UNAUDIT = 1;
	/** 审核未通过 */
	public static final int AUDITSTATUS_UNPASS = 2;
	/** 审核通过 */
	public static final int AUDITSTATUS_PASS = 3;
	
	public static final int ONLINE = 1;
	public static final int OFFLINE = 0;
	
	/**
	 * Local row id. The JSON constructor fills both this and guideId from the same "id" key, while
	 * the Cursor constructor reads them from separate id and guide_id columns.
	 */
	private Long id;
	private Long user_use_plan_id;
	private Long guideId;
	private Long userId;
	private String name;
	private String description;
	private Long createTime;
	private Long updateTime;
	private Long syncTime;
	private String poster;
	private String thumbnail;
	/**
	 * Counters start at zero for a new Guide, but both non-empty constructors overwrite them. In
	 * the JSON one a missing key leaves null, because fastjson getLong returns null for an absent
	 * key.
	 */
	private Long likeNum = 0L;
	private Long viewNum = 0L;
	private Long shareNum = 0L;
	private Integer stepNum = 0;
	private Integer state;
	private Integer auditStatus;
	/**
	 * Raw list of Step objects. It stays null, not empty, when the JSON has no steps key or an
	 * empty array.
	 */
	private List steps;
	private String userName;
	private String userHeadPic;
	private String previewPoster;
	private String weiboPoster;
	private String start_date;
	private String end_date;
	/**
	 * String form of the creation time, set only by setCreateTime(String) and kept apart from the
	 * numeric createTime.
	 */
	private String create_time;
	private String change_time;
	private Integer del_status;
	private Integer shareStatus;
	/**
	 * Read from the JSON key update; false by default and also when that key is missing, since
	 * getBooleanValue yields false then.
	 */
	private boolean isUpdate = false;
	
	public Guide() {
		super();
	}
	
	/**
	 * Reads the cursor's current row, so the caller must have moved the cursor onto a row first.
	 * Only user_name is allowed to be absent from the result, since its index alone is checked
	 * against the -1 that getColumnIndex returns for a missing column. Steps, posters and the user
	 * head picture stay null on this path.
	 */
	public Guide(Cursor cursor) {
		this.id = cursor.getLong(cursor.getColumnIndex("id"));
		this.user_use_plan_id = cursor.getLong(cursor.getColumnIndex("user_use_plan_id"));
		this.guideId = cursor.getLong(cursor.getColumnIndex("guide_id"));
		this.userId = cursor.getLong(cursor.getColumnIndex("user_id"));
		this.name = cursor.getString(cursor.getColumnIndex("name"));
		this.description = cursor.getString(cursor.getColumnIndex("description"));
		// The create_time column goes into the numeric createTime, not into the string create_time
		// field.
		this.createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
		this.updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
		this.syncTime = cursor.getLong(cursor.getColumnIndex("sync_time"));
		this.poster = cursor.getString(cursor.getColumnIndex("poster"));
		this.thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
		this.likeNum = cursor.getLong(cursor.getColumnIndex("like_num"));
		this.viewNum = cursor.getLong(cursor.getColumnIndex("view_num"));
		this.shareNum = cursor.getLong(cursor.getColumnIndex("share_num"));
		this.stepNum = cursor.getInt(cursor.getColumnIndex("step_num"));
		this.state = cursor.getInt(cursor.getColumnIndex("state"));
		this.auditStatus = cursor.getInt(cursor.getColumnIndex("audit_status"));
		this.start_date = cursor.getString(cursor.getColumnIndex("start_date"));
		this.end_date = cursor.getString(cursor.getColumnIndex("end_date"));
		this.change_time = cursor.getString(cursor.getColumnIndex("change_time"));
		this.del_status = cursor.getInt(cursor.getColumnIndex("del_status"));
		int userNameIndex = cursor.getColumnIndex("user_name");
		if(userNameIndex>=0){
			this.userName  = cursor.getString(userNameIndex);
		}
	}

	public Guide(com.alibaba.fastjson.JSONObject obj) {
		super();
		this.isUpdate = obj.getBooleanValue("update");
		this.user_use_plan_id = obj.getLong("user_use_plan_id");
		// Both ids take the server's id, so a Guide built from JSON has id equal to guideId.
		this.id = obj.getLong("id");
		this.guideId = obj.getLong("id");
		this.userId = obj.getLong("userId");
		this.name = obj.getString("name");
		// A literal string "null" from the server becomes a real null, so {"name":"null"} gives
		// name == null. The same is done for description, poster and thumbnail but not for
		// userName, userHeadPic or the dates.
		if(!StringUtil.isEmpty(name) && "null".equals(name)){
			name = null;
		}
		this.description = obj.getString("description");
		if(!StringUtil.isEmpty(description) && "null".equals(description)){
			description = null;
		}
		this.createTime = obj.getLong("createTime");
		this.updateTime = obj.getLong("updateTime");
		this.syncTime = obj.getLong("syncTime");
		this.poster = obj.getString("poster");
		if(!StringUtil.isEmpty(poster) && "null".equals(poster)){
			poster = null;
		}
		this.thumbnail = obj.getString("thumbnail");
		if(!StringUtil.isEmpty(thumbnail) && "null".equals(thumbnail)){
			thumbnail = null;
		}
		this.userName = obj.getString("userName");
		this.userHeadPic = obj.getString("user_head_img");
		this.likeNum = obj.getLong("likeNum");
		this.viewNum = obj.getLong("viewNum");
		this.shareNum = obj.getLong("shareNum");
		// Taken as sent and not recomputed from the steps array, so it can differ from the number
		// of parsed steps.
		this.stepNum = obj.getInteger("stepNum");
		this.state = obj.getInteger("state");
		this.auditStatus = obj.getInteger("auditStatus");
		this.previewPoster = obj.getString("previewPoster");
		this.weiboPoster = obj.getString("weiboPoster");
		this.start_date = obj.getString("start_date");
		this.end_date = obj.getString("end_date");
		this.change_time = obj.getString("change_time");
		this.del_status = obj.getInteger("del_status");
		
		com.alibaba.fastjson.JSONArray steps = obj.getJSONArray("steps");
		if(steps!=null && steps.size()>0){
			List list = new ArrayList();
			for(Object step : steps){
				// Each array element is cast to JSONObject, so an element of another type throws
				// ClassCastException and aborts the constructor.
				list.add(new Step((com.alibaba.fastjson.JSONObject)step));
			}
			this.steps = list;
		}
	}
	
	public Integer getAuditStatus() {
		return auditStatus;
	}
	
	public String getChangeTime() {
		return change_time;
	}
	
	public Long getCreateTime() {
		return createTime;
	}

	public Integer getDelStatus() {
		return del_status;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getEndDate() {
		return end_date;
	}
	
	public Long getGuideId() {
		return guideId;
	}
	
	public Long getId() {
		return id;
	}
	
	public Long getLikeNum() {
		return likeNum;
	}
	
	public String getName() {
		return name;
	}
	public String getPoster() {
		return poster;
	}
	public String getPreviewPoster() {
		return previewPoster;
	}
	public Long getShareNum() {
		return shareNum;
	}
	
	public Integer getShareStatus() {
		return shareStatus;
	}
	
	public String getStartDate() {
		return start_date;
	}
	
	public Integer getState() {
		return state;
	}
	
	public Integer getStepNum() {
		return stepNum;
	}
	/**
	 * Returns the stored list itself, so changes the caller makes to it show up in this Guide.
	 */
	public List getSteps() {
		return steps;
	}
	
	public Long getSyncTime() {
		return syncTime;
	}
	
	public String getThumbnail() {
		return thumbnail;
	}
	
	public Long getUpdateTime() {
		return updateTime;
	}
	
	public String getUserHeadPic() {
		return userHeadPic;
	}

	public Long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}
	public Long getUserUsePlanId() {
		return user_use_plan_id;
	}
	public Long getViewNum() {
		return viewNum;
	}
	
	public String getWeiboPoster() {
		return weiboPoster;
	}
	
	public boolean isUpdate() {
		return isUpdate;
	}
	
	public void setAuditStatus(Integer auditStatus) {
		this.auditStatus = auditStatus;
	}
	
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	
	/**
	 * This String overload writes the separate create_time field, so setCreateTime("x") leaves
	 * getCreateTime() unchanged.
	 */
	public void setCreateTime(String time) {
		this.create_time = time;
	}
	
	public void setDelStatus(Integer del_status) {
		this.del_status = del_status;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setEndDate(String end_date) {
		this.end_date = end_date;
	}
	
	public void setGuideId(Long guideId) {
		this.guideId = guideId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLikeNum(Long likeNum) {
		this.likeNum = likeNum;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}
	public void setPreviewPoster(String previewPoster) {
		this.previewPoster = previewPoster;
	}
	
	public void setShareNum(Long shareNum) {
		this.shareNum = shareNum;
	}
	
	public void setShareStatus(Integer shareStatus) {
		this.shareStatus = shareStatus;
	}
	
	public void setStartDate(String start_date) {
		this.start_date = start_date;
	}
	
	public void setState(Integer state) {
		this.state = state;
	}

	public void setStepNum(Integer stepNum) {
		this.stepNum = stepNum;
	}
	public void setSteps(List steps) {
		this.steps = steps;
	}

	public void setSyncTime(Long syncTime) {
		this.syncTime = syncTime;
	}	
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	
	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}
	
	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}
	public void setUserHeadPic(String userHeadPic) {
		this.userHeadPic = userHeadPic;
	}
	
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public void setUserUsePlanId(Long user_use_plan_id) {
		this.user_use_plan_id = user_use_plan_id;
	}

	public void setViewNum(Long viewNum) {
		this.viewNum = viewNum;
	}
	
	public void setWeiboPoster(String weiboPoster) {
		this.weiboPoster = weiboPoster;
	}

	@Override
	public String toString() {
		
		// Lists only the core fields plus user_use_plan_id, and omits user name, head picture,
		// extra posters, dates and flags. Steps print through each Step's own toString.
		return "Guide [id=" + id + ", guideId=" + guideId + ", userId=" + userId
				+ ", name=" + name + ", description=" + description
				+ ", createTime=" + createTime + ", updateTime=" + updateTime
				+ ", syncTime=" + syncTime + ", poster=" + poster
				+ ", thumbnail=" + thumbnail + ", likeNum=" + likeNum
				+ ", viewNum=" + viewNum + ", shareNum=" + shareNum
				+ ", stepNum=" + stepNum + ", state=" + state
				+ ", auditStatus=" + auditStatus + ", steps=" + steps +",user_use_plan_id=" + user_use_plan_id + "]";
	}
	
	
}
