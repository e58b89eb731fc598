/*
 * Models one step of a guide, with constants for its kind (TYPE_), content attribute (ATTR_) and
 * visibility state (STATE_). A Step is filled from a server JSON object, from a local database
 * row, or through setters after the no-argument constructor. The JSON constructor maps server keys
 * such as content, image and del_status onto the fields. The cursor constructor uses the local
 * snake_case columns and is the only one that fills gId.
 */
package com.evsarex.app.youjihua.model.json;

import android.database.Cursor;

import com.alibaba.fastjson.JSONObject;
import com.evsarex.android.common.util.StringUtil;

import java.io.Serializable;

public class Step implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized Steps readable after compatible field changes.
	 */
	private static final long serialVersionUID = -7358200802131192465L;
	// 攻略
	public final static int TYPE_GUIDE = 0;
	// 需求
	public final static int TYPE_NEED = 1;
	// 步骤
	public final static int TYPE_STEP = 2;

	// 文字
	public final static int ATTR_WORDS = 0;
	// 图片
	public final static int ATTR_PHOTO = 1;
	// 视频
	public final static int ATTR_VIDEO = 2;
	// 责任人
	public final static int ATTR_AUDIT = 3;

	/**
	 * State values start at 1, so a state of 0, as a SQLite cursor returns for a NULL state
	 * column, matches none of them.
	 */
	public final static int STATE_ENABLED = 1;
	public final static int STATE_HIDE = 2;
	public final static int STATE_DELETE = 3;

	// 文字步骤最大长度
	public final static int WORDS_STEP_CONTENT_MAX_LENGTH = 200;

	// 步骤GID
	private Long gId;
	// 步骤id
	private Long stepId;
	// 所属攻略ID
	private Long guideId;
	// 类型，攻略、需求、步骤
	private Integer type;
	// 具体属性:文字，图片，视频，责任人
	private Integer attr;
	// 文字描述
	private String description;
	// 步骤图片
	private String poster;
	// 缩略图
	private String thumbnail;
	// 视频路径
	private String videoPath;
	// 步骤状态
	private Integer state;
	// 步骤序号
	private Integer orderNum;
	// 地点
	private String location;
	// 纬度
	private String lat;
	// 经度
	private String lng;

	// 创建时间
	private Long createTime;
	// 更新时间
	private Long updateTime;
	// 步骤来源ID
	private Long id;

	public Step() {
	}

	public Step(JSONObject json) {
		// The server id fills both id and stepId, and type is fixed to TYPE_STEP, while the
		// server's own type key is stored as attr.
		this.id = json.getLong("id");
		this.stepId = json.getLong("id");
		this.type = TYPE_STEP;
		this.attr = json.getInteger("type");
		this.createTime = json.getLong("createTime");
		this.updateTime = json.getLong("changeTime");
		this.description = json.getString("content");
		// the server may send the literal text "null" for missing values
		if (!StringUtil.isEmpty(description) && "null".equals(description))
			this.description = null;
		this.poster = json.getString("image");
		if (!StringUtil.isEmpty(poster) && "null".equals(poster))
			this.poster = null;
		this.thumbnail = json.getString("thumbnail_image");
		if (!StringUtil.isEmpty(thumbnail) && "null".equals(thumbnail))
			this.thumbnail = null;
		this.videoPath = json.getString("video");
		if (!StringUtil.isEmpty(videoPath) && "null".equals(videoPath))
			this.videoPath = null;
		// State comes from the server's del_status key, and getIntValue turns a missing order_num
		// into 0, so orderNum is never null after this constructor.
		this.state = json.getInteger("del_status");
		this.orderNum = json.getIntValue("order_num");
		this.guideId = json.getLong("guideId");
		this.lat = json.getString("lat");
		this.lng = json.getString("lng");
		this.location = json.getString("location");
	}

	public Step(Cursor cursor) {
		// Cursor getters return primitives, so numeric fields read here are never null; SQLite
		// cursors read NULL columns as 0.
		this.id = cursor.getLong(cursor.getColumnIndex("id"));
		this.stepId = cursor.getLong(cursor.getColumnIndex("step_id"));
		this.type = cursor.getInt(cursor.getColumnIndex("type"));
		this.attr = cursor.getInt(cursor.getColumnIndex("attr"));
		this.createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
		this.updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
		this.description = cursor.getString(cursor.getColumnIndex("description"));
		this.poster = cursor.getString(cursor.getColumnIndex("poster"));
		this.thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
		this.videoPath = cursor.getString(cursor.getColumnIndex("video_path"));
		this.state = cursor.getInt(cursor.getColumnIndex("state"));
		this.orderNum = cursor.getInt(cursor.getColumnIndex("order_num"));
		// gId is read only here; the JSON constructor leaves it null.
		this.gId = cursor.getLong(cursor.getColumnIndex("g_id"));
		this.guideId = cursor.getLong(cursor.getColumnIndex("guide_id"));
		this.lat = cursor.getString(cursor.getColumnIndex("lat"));
		this.lng = cursor.getString(cursor.getColumnIndex("lng"));
		this.location = cursor.getString(cursor.getColumnIndex("location"));
	}

	public Integer getAttr() {
		return attr;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public String getDescription() {
		return description;
	}

	public Long getGuideId() {
		return guideId;
	}

	public Long getId() {
		return id;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getLocation() {
		return location;
	}

	public int getOrderNum() {
		// Unboxes orderNum, which both data constructors set. After the no-argument constructor it
		// is null until setOrderNum is called, and until then this throws NullPointerException.
		return orderNum.intValue();
	}

	public String getPoster() {
		return poster;
	}

	public Integer getState() {
		return state;
	}

	public Long getStepId() {
		return stepId;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public Integer getType() {
		return type;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public Long getgId() {
		return gId;
	}

	public void setAttr(Integer attr) {
		this.attr = attr;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGuideId(Long guideId) {
		this.guideId = guideId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setOrderNum(int orderNum) {
		// Stores the primitive boxed, so after this call getOrderNum can no longer fail.
		this.orderNum = Integer.valueOf(orderNum);
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setStepId(Long stepId) {
		this.stepId = stepId;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public void setgId(Long gId) {
		this.gId = gId;
	}

}
