/*
 * Models a user's travel plan, filled either from a server JSON object or from a local database
 * row, and works out the dates the plan covers. The JSON constructor stores the server's id in
 * user_plan_id and leaves the local id null, while the cursor constructor reads id and
 * user_plan_id from separate columns. get_start_time picks start_date or save_time and parses it
 * with the shared sdf pattern, and get_end_time builds on that result. Both date methods therefore
 * depend on the string formats those two fields carry.
 */
package com.evsarex.app.youjihua.model.json;

import android.database.Cursor;

import com.alibaba.fastjson.JSONObject;
import com.evsarex.android.common.model.BaseModel;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class Plan extends BaseModel implements Serializable{
	private Integer id;
	
	private String user_id;//用户ID,
	private Integer user_plan_id;
	private Integer plan_id;//攻略ID,
	private Integer plan_days;//攻略天数,
	private String plan_city_name;//攻略所在城市,
	private String plan_city_pic = "http://e.hiphotos.baidu.com/baike/c0%3Dbaike80%2C5%2C5%2C80%2C26/sign=9df7d84bc1cec3fd9f33af27b7e1bf5a/58ee3d6d55fbb2fb67f37d954d4a20a44723dc58.jpg";//攻略所在城市图片,
	private String plan_play_type;//游玩方式,
	private String plan_play_strength;//游玩强度,
	private String plan_category;//攻略类别,
	private String plan_plan_content;//攻略内容,
	private String plan_count;
	private String plan_create_time;//攻略创建时间,
	private Float plan_score;//攻略总分,
	private Integer plan_ver;//版本号,
	private String save_time;//收藏时间,
	private String use_time;//订制时间,
	private String finish_time;//订制结束时间，
	private String start_date;//订制开始日期
	private Integer status;//攻略状态
	private Integer tickets_money;//消费游币数
	
	public Plan(JSONObject json){
		// The server's id becomes the user plan id; id stays null until setId is called or the
		// cursor constructor sets it.
		user_plan_id = json.getInteger("id");
		user_id = json.getString("user_id");
		plan_id = json.getInteger("plan_id");
		plan_days = json.getInteger("plan_days");
		plan_city_name = json.getString("plan_city_name");
		plan_city_pic = json.getString("plan_city_pic");
		plan_play_type = json.getString("plan_play_type");
		plan_play_strength = json.getString("plan_play_strength");
		plan_category = json.getString("plan_category");
		plan_plan_content = json.getString("plan_plan_content");
		plan_count = json.getString("plan_count");
		plan_create_time = json.getString("plan_create_time");
		// getFloat and getInteger return null for absent keys, so numeric fields read from JSON
		// may be null, and code that unboxes them, such as get_end_time with plan_days, then
		// fails.
		plan_score = json.getFloat("plan_score");
		plan_ver = json.getInteger("plan_ver");
		save_time = json.getString("save_time");
		use_time = json.getString("use_time");
		finish_time = json.getString("finish_time");
		tickets_money = json.getInteger("tickets_money");
		status = json.getInteger("status");
		start_date = json.getString("start_date");
	}
	
	public Plan(Cursor cursor){
		// Cursor getInt and getFloat return primitives, so every numeric field read here is
		// non-null; SQLite cursors read NULL columns as 0.
		id = cursor.getInt(cursor.getColumnIndex("id"));
		user_plan_id = cursor.getInt(cursor.getColumnIndex("user_plan_id"));
		user_id = cursor.getString(cursor.getColumnIndex("user_id"));
		plan_id = cursor.getInt(cursor.getColumnIndex("plan_id"));
		plan_days = cursor.getInt(cursor.getColumnIndex("plan_days"));
		plan_city_name = cursor.getString(cursor.getColumnIndex("plan_city_name"));
		plan_city_pic = cursor.getString(cursor.getColumnIndex("plan_city_pic"));
		plan_play_type = cursor.getString(cursor.getColumnIndex("plan_play_type"));
		plan_play_strength = cursor.getString(cursor.getColumnIndex("plan_play_strength"));
		plan_category = cursor.getString(cursor.getColumnIndex("plan_category"));
		plan_plan_content = cursor.getString(cursor.getColumnIndex("plan_plan_content"));
		plan_count = cursor.getString(cursor.getColumnIndex("plan_count"));
		plan_create_time = cursor.getString(cursor.getColumnIndex("plan_create_time"));
		plan_score = cursor.getFloat(cursor.getColumnIndex("plan_score"));
		plan_ver = cursor.getInt(cursor.getColumnIndex("plan_ver"));
		save_time = cursor.getString(cursor.getColumnIndex("save_time"));
		use_time = cursor.getString(cursor.getColumnIndex("use_time"));
		finish_time = cursor.getString(cursor.getColumnIndex("finish_time"));
		status = cursor.getInt(cursor.getColumnIndex("status"));
		tickets_money = cursor.getInt(cursor.getColumnIndex("tickets_money"));
		start_date = cursor.getString(cursor.getColumnIndex("start_date"));
	}
	
	/**
	 * Used by get_start_time. The pattern requires seconds, which is why
	 * callers append ":00" or " 00:00:00".
	 */
	private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Last day of the plan is its start (get_start_time) plus plan_days - 1 days, so the first day
	 * counts as day one. For example, plan_days 3 moves the start forward two days.
	 */
	public Date get_end_time(){
		// Requires a parsable start: if get_start_time returns null, Calendar.setTime throws
		// NullPointerException, and a null plan_days fails the same way when it is unboxed below.
		Date date = get_start_time();
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(date);
		// Adding to DAY_OF_YEAR rolls over into the next year, so a start in late December plus
		// several days lands in January.
		calendar.add(Calendar.DAY_OF_YEAR, plan_days-1);
		return calendar.getTime();
	}
	
	public Integer getId() {
		return id;
	}

	/**
	 * Returns null; this model is built from responses and rows and supplies no request
	 * parameters.
	 */
	@Override
	public Map getParams() {
		return null;
	}

	
	public String get_finish_time() {
		return finish_time;
	}

	public String get_planCityName() {
		return plan_city_name;
	}

	public Integer get_planDay() {
		return plan_days;
	}

	public Integer get_planId() {
		return plan_id;
	}

	public String get_planPlayType() {
		return plan_play_type;
	}

	public String get_plan_category() {
		return plan_category;
	}

	public String get_plan_city_pic() {
		return plan_city_pic;
	}

	public String get_plan_count() {
		return plan_count;
	}

	public String get_plan_create_time() {
		return plan_create_time;
	}

	public String get_plan_plan_content() {
		return plan_plan_content;
	}

	public String get_plan_play_strength() {
		return plan_play_strength;
	}

	public Float get_plan_score() {
		return plan_score;
	}

	public Integer get_plan_ver() {
		return plan_ver;
	}

	public String get_save_time() {
		return save_time;
	}
	
	public String get_save_time_str(){
		// Returns the part before the first space, so a save_time of the form yyyy-MM-dd HH:mm
		// yields just yyyy-MM-dd; a value with no space comes back whole, and a null save_time
		// throws.
		return save_time.split(" ")[0];
	}

	public Date get_start_time() {
		Date date = null;
		try {
			// start_date is used only when it is non-empty and differs from save_time. Otherwise
			// save_time, expected as yyyy-MM-dd HH:mm, is the start, so a start_date copied from
			// save_time is still parsed with the minute pattern.
			if (start_date != null && start_date.length()>0 && !start_date.equals(save_time))
				date = sdf.parse(start_date + " 00:00:00");
			else
				date = sdf.parse(save_time + ":00");
		} catch (ParseException e) {
			// A parse failure is only printed and date stays null, so callers must handle a null
			// result.
			e.printStackTrace();
		}
		return date;
	}

	public Integer get_status() {
		return status;
	}

	public Integer get_tickets_money() {
		return tickets_money;
	}

	public String get_use_time() {
		return use_time;
	}

	public String get_userId() {
		return user_id;
	}

	public Integer get_user_plan_id() {
		return user_plan_id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void set_finish_time(String finishTime) {
		this.finish_time = finishTime;
	}

	public void set_planCityName(String plan_city_name) {
		this.plan_city_name = plan_city_name;
	}

	public void set_planCityPic(String plan_city_pic) {
		this.plan_city_pic = plan_city_pic;
	}

	public void set_planDay(Integer plan_days) {
		this.plan_days = plan_days;
	}

	public void set_planId(Integer plan_id) {
		this.plan_id = plan_id;
	}

	public void set_planPlayType(String plan_play_type) {
		this.plan_play_type = plan_play_type;
	}

	public void set_plan_category(String plan_category) {
		this.plan_category = plan_category;
	}

	public void set_plan_count(String plan_count) {
		this.plan_count = plan_count;
	}

	public void set_plan_create_time(String plan_create_time) {
		this.plan_create_time = plan_create_time;
	}

	public void set_plan_plan_content(String plan_plan_content) {
		this.plan_plan_content = plan_plan_content;
	}

	public void set_plan_play_strength(String plan_play_strength) {
		this.plan_play_strength = plan_play_strength;
	}

	public void set_plan_score(Float plan_score) {
		this.plan_score = plan_score;
	}

	public void set_plan_ver(Integer plan_ver) {
		this.plan_ver = plan_ver;
	}

	public void set_save_time(String save_time) {
		this.save_time = save_time;
	}

	public void set_start_date(String startDate) {
		this.start_date = startDate;
	}
	
	public String get_start_date() {
		// Falls back to save_time for a null or empty start_date, so the returned string may be a
		// date alone or a date with a time. Unlike get_start_time, it keeps start_date even when
		// it equals save_time, which gives the same value.
		return (start_date!=null && start_date.length()>0) ? start_date : save_time;
	}

	public void set_status(Integer status) {
		this.status = status;
	}

	public void set_tickets_money(Integer tickets_money) {
		this.tickets_money = tickets_money;
	}

	public void set_use_time(String use_time) {
		this.use_time = use_time;
	}

	public void set_userId(String user_id) {
		this.user_id = user_id;
	}

	public void set_user_plan_id(Integer user_plan_id) {
		this.user_plan_id = user_plan_id;
	}
	
	
}
