/*
 * Stores the steps of a guide in the step table through the BaseDao helper, grouping them by g_id,
 * and hands out one shared instance. insertStep updates the row with the step's id when the step
 * has one. Otherwise it inserts a new row placed after the steps already in the same group, using
 * the instance field orderNum to carry the count from the query to the insert. Reads build one
 * Step per row, sorted by order_num: listSteps returns every step of a group, and listStepsByGuide
 * returns only those with state 1. Batch saves are passed to the helper's executeBatch.
 */
package com.evsarex.app.core.dao;

import android.database.Cursor;
import android.util.Log;

import com.evsarex.app.core.db.dao.StepDao;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.model.json.Step;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StepDaoImpl extends BaseDao implements StepDao {

	private static StepDao instance = null;

	/**
	 * Holds the count from the most recent insert's order query. Because the instance is shared,
	 * the value carries over between calls and keeps its old value when the count query returns no
	 * row.
	 */
	private int orderNum = 0;

	private StepDaoImpl() {
	}

	public static StepDao getInstance() {
		if (instance == null) {
			instance = new StepDaoImpl();
		}
		return instance;
	}

	/**
	 * Matches on the id column. A null id or no match gives null, and if several rows match, the
	 * last row read is kept.
	 */
	@Override
	public Step getStep(Long id) {

		Step step = null;
		StringBuffer sql = new StringBuffer();
		if (id != null) {
			sql.append("SELECT * FROM step WHERE id=?");
			Log.d("step selectList sql-->", sql.toString());
			Cursor cursor = getDbHelper().query(sql.toString(), new String[] { id + ""
			});
			if (cursor != null && cursor.getCount() > 0) {
				// 游标自最前一行向最后一行移动
				while (!cursor.isAfterLast()) {
					step = new Step(cursor);
					cursor.moveToNext();
				}
			}
			// 关闭游标，释放资源
			cursor.close();
		}
		return step;
	}

	/**
	 * Returns null for a null step or a failed statement. A successful update returns 0, because
	 * id keeps its starting value on that path. A successful insert returns the largest id in the
	 * step table.
	 */
	@Override
	public Long insertStep(Step step) {

		Long id = (long) 0;
		// 2,建立数据操作命令(增删改查):sql语句，编译;
		StringBuffer sql = new StringBuffer();
		if (step == null) {
			id = null;
		} else if (step.getId() != null) {
			List<String> args = new ArrayList<String>();
			sql.append("UPDATE step SET ");
			// update_time is always set from the current clock in milliseconds and is written into
			// the SQL text rather than bound. This keeps the SET list from ever being empty and
			// lets each optional column below start with a comma.
			sql.append("update_time=" + System.currentTimeMillis());
			if (step.getStepId() != null) {
				sql.append(" ,step_id=? ");
				args.add(String.valueOf(step.getStepId()));
			}
			if (step.getType() != null) {
				sql.append(" ,type=? ");
				args.add(String.valueOf(step.getType()));
			}
			if (step.getAttr() != null) {
				sql.append(" ,attr=? ");
				args.add(String.valueOf(step.getAttr()));
			}
			if (step.getCreateTime() != null) {
				sql.append(" ,create_time=? ");
				args.add(String.valueOf(step.getCreateTime()));
			}
			if (step.getDescription() != null) {
				sql.append(" ,description=? ");
				args.add(String.valueOf(step.getDescription()));
			}
			if (step.getPoster() != null) {
				sql.append(" ,poster=? ");
				args.add(String.valueOf(step.getPoster()));
			}
			if (step.getThumbnail() != null) {
				sql.append(" ,thumbnail=? ");
				args.add(String.valueOf(step.getThumbnail()));
			}
			if (step.getVideoPath() != null) {
				sql.append(" ,video_path=? ");
				args.add(String.valueOf(step.getVideoPath()));
			}
			if (step.getState() != null) {
				sql.append(" ,state=? ");
				args.add(String.valueOf(step.getState()));
			}
			// An order number of 0 is treated as unset, so that column is left unchanged in the
			// row.
			if (step.getOrderNum() != 0) {
				sql.append(" ,order_num=? ");
				args.add(String.valueOf(step.getOrderNum()));
			}
			if (step.getgId() != null) {
				sql.append(" ,g_id=? ");
				args.add(String.valueOf(step.getgId()));
			}
			if (step.getGuideId() != null) {
				sql.append(" ,guide_id=? ");
				args.add(String.valueOf(step.getGuideId()));
			}
			if (step.getLat() != null) {
				sql.append(" ,lat=? ");
				args.add(String.valueOf(step.getLat()));
			}
			if (step.getLng() != null) {
				sql.append(" ,lng=? ");
				args.add(String.valueOf(step.getLng()));
			}
			if (step.getLocation() != null) {
				sql.append(" ,location=? ");
				args.add(String.valueOf(step.getLocation()));
			}

			sql.append(" WHERE id=?");
			args.add(String.valueOf(step.getId()));
			// 3.0定义需要输出的日志，级别为debug，方便调试和追踪问题;
			Log.d("step update sql-->", sql.toString());
			// 3.2执行sql语句(执行增删改)
			try {
				getDbHelper().execSql(sql.toString(), args.toArray(new String[0]));
			} catch (Exception e) {
				// Unlike a failed insert, a failed update does not return early; it falls through
				// to the final return with null.
				id = null;
			}
		} else {
			// 查询order
			Cursor cursor = getDbHelper().query("select count(g_id) as ordernum from step where g_id=?", new String[] { String.valueOf(step.getgId()) });
			// orderNum becomes the number of existing steps with the same g_id. With three steps
			// already in group 7, the new step gets order_num 3, so numbering starts at 0 and the
			// new step comes last.
			if (cursor != null && cursor.getCount() > 0) {
				this.orderNum = cursor.getInt(cursor.getColumnIndex("ordernum"));
			}
			cursor.close();

			// 2.1组装sql语句
			sql.append("INSERT INTO step(step_id,type,attr,create_time,"
					+ "update_time,description,poster,thumbnail,video_path,state,order_num,"
					+ "g_id,guide_id,lat,lng,location)" + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			// The counted orderNum is used here, not step.getOrderNum(). A null field is bound as SQL
			// NULL; an unset type takes its column default, 2.
			String[] args = new String[] {
					Objects.toString(step.getStepId(), null),
					Objects.toString(step.getType(), "2"),
					Objects.toString(step.getAttr(), null),
					Objects.toString(step.getCreateTime(), null),
					Objects.toString(step.getUpdateTime(), null),
					Objects.toString(step.getDescription(), null),
					Objects.toString(step.getPoster(), null),
					Objects.toString(step.getThumbnail(), null),
					Objects.toString(step.getVideoPath(), null),
					Objects.toString(step.getState(), null),
					orderNum + "",
					Objects.toString(step.getgId(), null),
					Objects.toString(step.getGuideId(), null),
					Objects.toString(step.getLat(), null),
					Objects.toString(step.getLng(), null),
					Objects.toString(step.getLocation(), null)
			};

			// 3.0定义需要输出的日志，级别为debug，方便调试和追踪问题;
			Log.d("step insert sql-->", sql.toString());
			// 3.2执行sql语句(执行增删改)

			try {
				getDbHelper().execSql(sql.toString(), args);
			} catch (Exception e) {
				id = null;
				return id;
			}
			sql = new StringBuffer();
			// The highest id in the whole step table is taken as the id of the row just inserted.
			sql.append("select max(id) as id from step");
			// 返回游标
			cursor = getDbHelper().query(sql.toString(), null);
			if (cursor != null && cursor.getCount() > 0) {
				id = cursor.getLong(cursor.getColumnIndex("id"));
			}
			// 关闭游标，释放资源
			cursor.close();
		}

		return id;
	}

	/**
	 * Saving is handed to the helper's executeBatch; no SQL is built here.
	 */
	@Override
	public void updateSteps(List steps) throws DBException {
		super.getDbHelper().executeBatch(steps);
	}

	/**
	 * Returns null only for a null gId, and an empty list when no row matches. Unlike
	 * listStepsByGuide, it includes steps of every state.
	 */
	@Override
	public List listSteps(Long gId) {

		List res = null;
		StringBuffer sql = new StringBuffer();
		if (gId == null) {
			return null;
		}
		sql.append("SELECT * FROM step WHERE g_id=? order by order_num");
		Log.d("step selectList sql-->", sql.toString());
		res = new ArrayList();
		Cursor cursor = getDbHelper().query(sql.toString(), new String[] { gId
				+ "" });
		if (cursor != null && cursor.getCount() > 0) {
			// 游标自最前一行向最后一行移动
			while (!cursor.isAfterLast()) {
				res.add(new Step(cursor));
				cursor.moveToNext();
			}
		}
		// 关闭游标，释放资源
		cursor.close();
		return res;
	}

	/**
	 * Returns true whenever id is non-null, whether or not any row matched. Exceptions from
	 * execSql reach the caller.
	 */
	@Override
	public boolean deleteStep(Long id) throws DBException {

		boolean ret = false;
		// 2,建立数据操作命令(增删改查):sql语句，编译;
		StringBuffer sql = new StringBuffer();
		if (id != null) {
			// 2.1定义sql语句
			sql.append("DELETE FROM step WHERE id=?");
			// 3.0定义需要输出的日志，级别为debug，方便调试和追踪问题;
			Log.d("step delete sql-->", sql.toString().replace("?", id + ""));
			// 3.2执行sql语句(执行增删改)
			getDbHelper().execSql(sql.toString(), new String[] { id + ""
			});
			ret = true;
		}
		return ret;
	}

	/**
	 * Removes every step of one group in a single statement and follows the same return rule as
	 * deleteStep.
	 */
	@Override
	public boolean deleteStepsByGuide(Long gId) throws DBException {

		boolean ret = false;
		// 2,建立数据操作命令(增删改查):sql语句，编译;
		StringBuffer sql = new StringBuffer();
		if (gId != null) {
			// 2.1定义sql语句
			sql.append("DELETE FROM step WHERE g_id=?");
			// 3.0定义需要输出的日志，级别为debug，方便调试和追踪问题;
			Log.d("step delete sql-->", sql.toString().replace("?", gId + ""));
			// 3.2执行sql语句(执行增删改)
			getDbHelper().execSql(sql.toString(), new String[] { gId + ""
			});
			ret = true;
		}
		return ret;
	}

	/**
	 * Returns only the steps with state 1, ordered by order_num, or null when none match.
	 */
	@Override
	public List listStepsByGuide(Long gId) {

		StringBuffer sql = new StringBuffer();
		List steps = null;

		sql.append("SELECT * FROM step WHERE state=1 AND g_id= ? order by order_num");
		Log.d("StepDaoImpl.findByGid->", sql.toString());
		// A null gId is bound as the text "null" through String.valueOf.
		Cursor cursor = getDbHelper().query(sql.toString(), new String[] { String.valueOf(gId)});
		if (cursor != null && cursor.getCount() > 0) {
			steps = new ArrayList();
			while (!cursor.isAfterLast()) {
				steps.add(new Step(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return steps;
	}

}
