package com.evsarex.app.core.db.dao;

import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.model.json.Plan;

import java.util.List;

/**
 * Plan ids here are Integer, unlike the Long ids used by the guide and step DAOs.
 */
public interface PlanDao {

    public Long insertPlan(Plan plan);

    public List listPlans(String status);

    public String getTableName();

    public Plan getPlan(Integer planId);

    public boolean deletePlan(Integer planId) throws DBException;
}
