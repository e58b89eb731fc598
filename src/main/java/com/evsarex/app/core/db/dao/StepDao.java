/*
 * Declares step storage: fetch and insert single steps, apply a batch of updates, list a guide's
 * steps two ways, and delete one step or every step of a guide.
 */
package com.evsarex.app.core.db.dao;

import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.model.json.Step;

import java.util.List;

public interface StepDao  {

    public Step getStep(Long id);

    public Long insertStep(Step step);

    public void updateSteps(List steps) throws DBException;

    public List listSteps(Long gId);
    public List listStepsByGuide(Long gId);

    public boolean deleteStep(Long stepId) throws DBException;

    public boolean deleteStepsByGuide(Long gId) throws DBException;
}
