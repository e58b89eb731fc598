/*
 * Reads and writes rows of the plan table through the helper from BaseDao, matching plans by
 * user_plan_id rather than by the id column. Callers share one instance from getInstance.
 * insertPlan works as a save: it first checks whether the user_plan_id already has a row, then
 * either updates that row's non-null fields or inserts a full row, so one call covers both cases.
 * Reads build one Plan per cursor row, and each method that runs a query closes its cursor before
 * returning. The SQL text is logged at debug level before it runs.
 */
package com.evsarex.app.core.dao;

import android.database.Cursor;
import android.util.Log;

import com.evsarex.app.core.db.dao.PlanDao;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.model.json.Plan;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PlanDaoImpl extends BaseDao implements PlanDao {

	private String logTag = "PlanDaoImpl";
	/**
	 * Stays null until the first getInstance call creates the shared instance.
	 */
	private static PlanDao instance = null;
	private PlanDaoImpl() {
	}
	/**
	 * Creates the instance on the first call and returns that same object afterwards; the private
	 * constructor keeps other code from making more of them.
	 */
	public static PlanDao getInstance() {
		if (instance == null) {
			instance = new PlanDaoImpl();
		}
		return instance;
	}

	/**
	 * Returns null for a null id without querying, and null when no row matches. If several rows
	 * share the user_plan_id, the loop overwrites plan on each row, so the last row read is
	 * returned.
	 */
	@Override
	public Plan getPlan(Integer id) {

        Plan plan = null;
		StringBuffer sql = new StringBuffer();
		if (id != null) {
			sql.append("SELECT * FROM plan WHERE user_plan_id=?");
			Log.d("plan selectList sql-->", sql.toString());
			// The Integer is bound as text, so 42 is passed as "42".
			Cursor cursor = getDbHelper().query(sql.toString(), new String[]{id + ""});
			if (cursor != null && cursor.getCount() > 0) {
				// 游标自最前一行向最后一行移动
				while (!cursor.isAfterLast()) {
					plan = new Plan(cursor);
					cursor.moveToNext();
				}
			}
			// 关闭游标，释放资源
			cursor.close();
		}

		return plan;
	}

	/**
	 * Returns null for a null plan or when any query or statement throws. An update of an existing
	 * row returns 0, because newId is never changed on that path. An insert returns the largest id
	 * found in the table afterwards.
	 */
	@Override
	public Long insertPlan(Plan plan) {

        Long newId = (long) 0;
		// 2,建立数据操作命令(增删改查):sql语句，编译;
		StringBuffer sql = new StringBuffer();
		// 3,建立数据连接、使用数据命令、处理数据;
		// 先查询是否存在,存在则更新，不存在插入
		if (plan == null) {
			newId = null;
		}
		else {
			boolean isExist = false;
			// A failing existence check ends the call with null before anything is written.
			try {
				// 3.1 根据sql建立语句引用、执行sql语句
				Cursor cursor = getDbHelper().query("SELECT * FROM plan WHERE user_plan_id =?", new String[]{String.valueOf(plan.get_user_plan_id())});
				if (cursor != null && cursor.getCount() > 0) {
					isExist = true;
				}
				cursor.close();
			} catch (Exception e) {
				newId = null;
				return newId;
			}
			// Only non-null fields go into SET, so a field left null on the plan keeps its stored
			// value. For example, a plan with only user_plan_id 7 and status 2 gives "UPDATE plan
			// SET user_plan_id=? ,status=? WHERE user_plan_id=?" with the args 7, 2, 7.
			if (isExist) {
				List<String> args = new ArrayList<String>();
				sql.append("UPDATE plan SET ");
				// 2.1组装sql语句
				if (plan.get_user_plan_id() != null) {
					// user_plan_id is appended first with no leading comma, so each later column
					// can start with one.
					sql.append("user_plan_id=? ");
					args.add(String.valueOf(plan.get_user_plan_id()));
				}
				if (plan.get_userId() != null) {
					sql.append(" ,user_id=? ");
					args.add(String.valueOf(plan.get_userId()));
				}
				if (plan.get_planId() != null) {
					sql.append(" ,plan_id=? ");
					args.add(String.valueOf(plan.get_planId()));
				}
				if (plan.get_planDay() != null) {
					sql.append(" ,plan_days=? ");
					args.add(String.valueOf(plan.get_planDay()));
				}
				if (plan.get_planCityName() != null) {
					sql.append(" ,plan_city_name=? ");
					args.add(String.valueOf(plan.get_planCityName()));
				}
                if (plan.get_plan_city_pic() != null) {
                    sql.append(" ,plan_city_pic=? ");
                    args.add(String.valueOf(plan.get_plan_city_pic()));
                }
                if (plan.get_planPlayType() != null) {
                    sql.append(" ,plan_play_type=? ");
                    args.add(String.valueOf(plan.get_planPlayType()));
                }
                if (plan.get_plan_play_strength() != null) {
                    sql.append(" ,plan_play_strength=? ");
                    args.add(String.valueOf(plan.get_plan_play_strength()));
                }
                if (plan.get_plan_category() != null) {
                    sql.append(" ,plan_category=? ");
                    args.add(String.valueOf(plan.get_plan_category()));
                }
                if (plan.get_plan_plan_content() != null) {
                    sql.append(" ,plan_plan_content=? ");
                    args.add(String.valueOf(plan.get_plan_plan_content()));
                }
				if (plan.get_plan_count() != null) {
					sql.append(" ,plan_count=? ");
					args.add(String.valueOf(plan.get_plan_count()));
				}
                if (plan.get_plan_create_time() != null) {
                    sql.append(" ,plan_create_time=? ");
                    args.add(String.valueOf(plan.get_plan_create_time()));
                }
                if (plan.get_plan_score() != null) {
                    sql.append(" ,plan_score=? ");
                    args.add(String.valueOf(plan.get_plan_score()));
                }
                if (plan.get_plan_ver() != null) {
                    sql.append(" ,plan_ver=? ");
                    args.add(String.valueOf(plan.get_plan_ver()));
                }
                if (plan.get_save_time() != null) {
                    sql.append(" ,save_time=? ");
                    args.add(String.valueOf(plan.get_save_time()));
                }
                if (plan.get_use_time() != null) {
                    sql.append(" ,use_time=? ");
                    args.add(String.valueOf(plan.get_use_time()));
                }
                if (plan.get_finish_time() != null) {
                    sql.append(" ,finish_time=? ");
                    args.add(String.valueOf(plan.get_finish_time()));
                }
                if (plan.get_tickets_money() != null) {
                    sql.append(" ,tickets_money=? ");
                    args.add(String.valueOf(plan.get_tickets_money()));
                }
                if (plan.get_status() != null) {
                    sql.append(" ,status=? ");
                    args.add(String.valueOf(plan.get_status()));
                }
                if (plan.get_start_date() != null) {
                    sql.append(" ,start_date=? ");
                    args.add(String.valueOf(plan.get_start_date()));
                }

				// The WHERE value is added to args last, so the argument order matches the order
				// of the placeholders.
				sql.append("WHERE user_plan_id=?");
				args.add(String.valueOf(plan.get_user_plan_id()));
				// 3.0定义需要输出的日志，级别为debug，方便调试和追踪问题;
				Log.d("plan update sql-->", sql.toString());
				// 3.2执行sql语句(执行增删改)
				try {
					getDbHelper().execSql(sql.toString(), args.toArray(new String[0]));
				} catch (Exception e) {
					newId = null;
					return newId;
				}
			}
			else {
				// 2.1组装sql语句
				sql
                        .append("INSERT INTO plan(" +
                                "user_plan_id," +
                                "user_id," +
                                "plan_id," +
                                "plan_days," +
                                "plan_city_name," +
                                "plan_city_pic," +
                                "plan_play_type," +
                                "plan_play_strength," +
                                "plan_category," +
                                "plan_plan_content," +
                                "plan_count," +
                                "plan_create_time," +
                                "plan_score," +
                                "plan_ver," +
                                "save_time," +
                                "tickets_money," +
                                "status," +
                                "start_date" +
                                ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
				// Order must match the 18 columns above. A null field is bound as SQL NULL (so a
				// plan without a start date reads back as one). use_time and finish_time are not
				// written on insert.
				String[] args = new String[] {
                        Objects.toString(plan.get_user_plan_id(), null),
                        Objects.toString(plan.get_userId(), null),
                        Objects.toString(plan.get_planId(), null),
                        Objects.toString(plan.get_planDay(), null),
                        Objects.toString(plan.get_planCityName(), null),
                        Objects.toString(plan.get_plan_city_pic(), null),
                        Objects.toString(plan.get_planPlayType(), null),
                        Objects.toString(plan.get_plan_play_strength(), null),
                        Objects.toString(plan.get_plan_category(), null),
                        Objects.toString(plan.get_plan_plan_content(), null),
                        Objects.toString(plan.get_plan_count(), null),
                        Objects.toString(plan.get_plan_create_time(), null),
                        Objects.toString(plan.get_plan_score(), null),
                        Objects.toString(plan.get_plan_ver(), null),
                        Objects.toString(plan.get_save_time(), null),
                        Objects.toString(plan.get_tickets_money(), null),
                        Objects.toString(plan.get_status(), null),
                        Objects.toString(plan.get_start_date(), null)
				};

				// 3.0定义需要输出的日志，级别为debug，方便调试和追踪问题;
				Log.d("plan insert sql-->", sql.toString());
				// 3.2执行sql语句(执行增删改)
				try {
					// A failed insert returns null here, so the max(id) lookup below runs only
					// after a successful insert.
					getDbHelper().execSql(sql.toString(), args);
				} catch (Exception e) {
					newId = null;
					return newId;
				}
				sql = new StringBuffer();
				// The highest id in the whole table is read back and returned as the id of the row
				// just inserted.
				sql.append("select max(id) as id from plan");
				// 返回游标
				Cursor cursor = getDbHelper().query(sql.toString(), null);
				if (cursor != null && cursor.getCount() > 0) {
					newId = cursor.getLong(cursor.getColumnIndex("id"));
				}
				// 关闭游标，释放资源
				cursor.close();
			}
		}
		return newId;
	}

	/**
	 * Returns one Plan per row whose user_id equals userId, or null rather than an empty list when
	 * nothing matches. String.valueOf turns a null userId into the text "null", so the query then
	 * matches only a user_id stored as that text.
	 */
	@Override
	public List listPlans(String userId) {

        List res = null;
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT * FROM plan WHERE user_id = ? order by start_date; asc");
		// 3.0定义需要输出的日志，级别为debug，方便调试和追踪问题;
		Log.d("Plan selectList sql-->", sql.toString());
		// 3.1 根据sql建立语句引用、执行sql语句
		Cursor cursor = getDbHelper().query(sql.toString(), new String[]{String.valueOf(userId)});
		if (cursor != null && cursor.getCount() > 0) {
			res = new ArrayList();
			// 游标自最前一行向最后一行移动
			while (!cursor.isAfterLast()) {
				res.add(new Plan(cursor));
				cursor.moveToNext();
			}
		}
		// 关闭游标
		cursor.close();
		return res;
	}

	/**
	 * Returns true for any non-null userPlanId, even if no row was deleted, and false only for
	 * null. Exceptions from execSql are not caught.
	 */
	@Override
	public boolean deletePlan(Integer userPlanId) throws DBException {
		boolean ret = false;
		// 2,建立数据操作命令(增删改查):sql语句，编译;
		StringBuffer sql = new StringBuffer();
		if (userPlanId != null) {
			// 2.1定义sql语句
			sql.append("DELETE FROM plan WHERE user_plan_id=?");
			// 3.0定义需要输出的日志，级别为debug，方便调试和追踪问题;
			Log.d("plan delete sql-->", sql.toString().replace("?", userPlanId + ""));
			// 3.2执行sql语句(执行增删改)
			getDbHelper().execSql(sql.toString(), new String[]{userPlanId + ""});
			ret = true;
		}
		return ret;
	}

	/**
	 * Returns the user_plan_id values of plans without a user, each followed by a comma,
	 * or null if there are none.
	 */
	@Override
	public String getPlanIdsWithoutUser() {
        String planIds = null;
		StringBuffer sql = new StringBuffer();
		// Only rows whose user_id is the empty string count here, because a NULL user_id does not
		// satisfy = ''.
		sql.append("SELECT * FROM plan WHERE user_id = ''"+ " order by start_date; asc");
		// 3.0定义需要输出的日志，级别为debug，方便调试和追踪问题;
		Log.d("Plan selectList sql-->", sql.toString());
		// 3.1 根据sql建立语句引用、执行sql语句
		Cursor cursor = getDbHelper().query(sql.toString(), null);
        if (cursor != null && cursor.getCount() > 0) {
			planIds = "";
			// 游标自最前一行向最后一行移动
			while (!cursor.isAfterLast()) {
				// Each id is followed by a comma, so plans 5 and 9 give "5,9,", and the result
				// always ends with a comma.
				planIds += cursor.getString(cursor.getColumnIndex("user_plan_id")) + ",";
				cursor.moveToNext();
			}
		}
		// 关闭游标
		cursor.close();
		return planIds;
	}

}
