/*
 * Declares plan storage: insert returning an id, list by a string user id, and fetch or delete by
 * user plan id.
 */
package com.evsarex.app.core.db.dao;

import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.model.json.Plan;

import java.util.List;

public interface PlanDao {

    public Long insertPlan(Plan plan);

    public List listPlans(String userId);

    public String getPlanIdsWithoutUser();

    public Plan getPlan(Integer userPlanId);

    public boolean deletePlan(Integer userPlanId) throws DBException;
}
