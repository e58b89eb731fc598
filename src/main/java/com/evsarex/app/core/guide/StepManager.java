/*
 * Creates, lists, reorders and deletes the steps of a guide through the StepDaoImpl singleton, and
 * builds the opening step from a guide's cover. New steps get a creation time and the enabled
 * state before insertion. Reordering turns each step into one UPDATE statement and sends them all
 * as one batch. Static helpers build local file names for step media from a zero-padded guide id
 * and the current time.
 */
package com.evsarex.app.core.guide;

import com.evsarex.app.core.db.SqlStatement;
import com.evsarex.app.core.dao.GuideDaoImpl;
import com.evsarex.app.core.dao.StepDaoImpl;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.model.json.Step;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 游记步骤管理器
 */
public class StepManager {
    /**
     * Created lazily by getInstance; the private constructor keeps other classes from making more.
     */
    private static StepManager instance = null;

    private StepManager() {
    }

    /**
     * 获取单例
     * 
     * @return
     */
    public static StepManager getInstance() {
        if (instance == null) {
            instance = new StepManager();
        }
        return instance;
    }

    /**
     * 新增游记步骤
     * 
     * @param step
     * @return
     */
    public Long addStep(Step step) {
        step.setCreateTime(System.currentTimeMillis());
        step.setState(Step.STATE_ENABLED);
        Long id = null;
        // Guide-type steps get stepId and guideId zeroed before insert; step-type steps are
        // inserted with their ids as given.
        if (step.getType() == Step.TYPE_GUIDE) {
            step.setStepId(0l);
            step.setGuideId(0l);
            id = StepDaoImpl.getInstance().insertStep(step);
        } else if (step.getType() == Step.TYPE_STEP) {
            id = StepDaoImpl.getInstance().insertStep(step);
        } else {
            // Any other type only prints a stack trace, so no row is written and null is returned.
            try {
                throw new Exception();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * 获取游记步骤列表
     * 
     * @param guideId
     * @return
     */
    public List getStepList(Long guideId) {
        // The DAO's steps are copied into a fresh list, so callers can change the result freely.
        List stepList = new ArrayList();
        GuideDaoImpl.getInstance().queryGuide(guideId);
        stepList.addAll(StepDaoImpl.getInstance().listSteps(guideId));
        return stepList;
    }

    /**
     * 更新步骤顺序
     * 
     * @param steps
     * @throws DBException
     */
    public void updateOrderNums(List steps) throws DBException {
        if (steps != null && steps.size() > 0) {
            // update steps
            List<SqlStatement> updateSteps = new ArrayList();
            Iterator iterator = steps.iterator();
            while (iterator.hasNext()) {
                Step step = (Step) iterator.next();
                // Each statement stamps update_time with the time it is built, and an orderNum of
                // -1 leaves order_num untouched. Example: id 7, gId 3, orderNum 2 gives "UPDATE
                // step SET update_time=<now>,order_num=2 WHERE id=? AND g_id=?" with args 7 and 3.
                StringBuffer updateSql = new StringBuffer("UPDATE step SET update_time="
                    + System.currentTimeMillis());
                if (step.getOrderNum() != -1) {
                    updateSql.append(",order_num=" + step.getOrderNum());
                }
                updateSql.append(" WHERE id=? AND g_id=?");
                SqlStatement ss = new SqlStatement();
                ss.setSql(updateSql.toString());
                ss.setArgs(new Object[] {
                        step.getId(), step.getgId()
                });
                updateSteps.add(ss);
            }
            // All statements go to the DAO together and its DBException reaches the caller; a null
            // or empty list sends nothing.
            StepDaoImpl.getInstance().updateSteps(updateSteps);
        }
    }

    /**
     * 删除步骤
     * 
     * @param stepId
     * @throws DBException
     */
    public boolean removeStep(Long stepId) throws DBException {
        return StepDaoImpl.getInstance().deleteStep(stepId);
    }

    /**
     * 通过图文路书封面图初始化开始步骤
     * 
     * @param g
     * @return
     */
    public static Step buildStepFromGuide(Guide g) {
        // The guide step always sits at order 0 as a words step, carries the guide's name as its
        // description, and takes its poster, thumbnail and both ids from the guide.
        Step guideStep = new Step();
        guideStep.setState(Step.STATE_ENABLED);
        guideStep.setType(Step.TYPE_GUIDE);
        guideStep.setDescription(g.getName());
        guideStep.setPoster(g.getPoster());
        guideStep.setAttr(Step.ATTR_WORDS);
        guideStep.setOrderNum(0);
        guideStep.setgId(g.getId());
        guideStep.setGuideId(g.getGuideId());
        guideStep.setThumbnail(g.getThumbnail());
        return guideStep;
    }

    /**
     * 生成步骤照片文件名
     * 
     * @param id
     * @return
     */
    public static String stepPosterFileName(Long id) {
        // A null id is formatted as 0; shorter ids are zero-padded to five digits but longer ones
        // stay whole, so 42 gives guide_00042_step_poster_<millis>.png.local while 123456 stays
        // 123456.
        return "guide_" + String.format("%05d", (id == null) ? 0 : id) + "_step_poster_"
            + System.currentTimeMillis() + ".png.local";
    }

    /**
     * 生成步骤缩略图文件名
     * 
     * @param id
     * @return
     */
    public static String stepThumbFileName(Long id) {
        return "guide_" + String.format("%05d", (id == null) ? 0 : id) + "_step_thumb_"
            + System.currentTimeMillis() + ".png.local";
    }

    /**
     * 生成步骤视频文件名
     * 
     * @param id
     * @return
     */
    public static String stepVideoFileName(Long id) {
        return "guide_" + String.format("%05d", (id == null) ? 0 : id) + "_step_video_"
            + System.currentTimeMillis() + ".mp4.local";
    }

    /**
     * 生成步骤视频缩略图文件名
     * 
     * @param id
     * @return
     */
    public static String stepVideoThumbFileName(Long id) {
        return "guide_" + String.format("%05d", (id == null) ? 0 : id) + "_step_video_thumb_"
            + System.currentTimeMillis() + ".png.local";
    }
}
