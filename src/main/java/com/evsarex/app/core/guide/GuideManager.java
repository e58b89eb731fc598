package com.evsarex.app.core.guide;

import android.os.Handler;

import com.evsarex.app.core.db.SqlStatement;
import com.evsarex.app.core.db.dao.GuideDao;
import com.evsarex.app.core.db.dao.StepDao;
import com.evsarex.app.core.dao.GuideDaoImpl;
import com.evsarex.app.core.dao.StepDaoImpl;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.model.json.Step;
import com.evsarex.app.youjihua.remote.GuideRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 旅拍管理器
 */
public class GuideManager {
    /**
     * Lazily created singleton. getInstance is synchronized so concurrent first calls still create
     * only one instance.
     */
    private static GuideManager instance = null;
    private GuideDao guideDao = GuideDaoImpl.getInstance();
    private StepDao stepDao = StepDaoImpl.getInstance();

    /**
     * 获取单实例
     * 
     * @return
     */
    public static synchronized GuideManager getInstance() {
        if (instance == null) {
            instance = new GuideManager();
        }
        return instance;
    }

    private GuideManager() {
    }

    public Guide getGuide(Long id) {
        // Steps are loaded separately and attached only when the list is non-empty. Otherwise the
        // guide's steps stay as queryGuide returned them.
        Guide guide = guideDao.queryGuide(id);
        List steps = StepDaoImpl.getInstance().listStepsByGuide(id);
        if (steps != null && steps.size() > 0) {
            guide.setSteps(steps);
        }
        return guide;
    }

    public Guide fetchGuide(Long id, Handler h) {
        // The id is appended to a relative path. For example, id 7 gives "getTravelNote?id=7", and
        // a null id gives "getTravelNote?id=null".
        String url = "getTravelNote?id=" + id;
        return GuideRepository.getInstance().fetchGuide(url, h);
    }

    public boolean saveGuide(Guide guide) throws DBException {
        List steps = guide.getSteps();
        // Poster and thumbnail are cleared on the caller's object before the update and remain
        // null after this method returns.
        guide.setPoster(null);
        guide.setThumbnail(null);
        boolean result = guideDao.updateGuide(guide);
        if (steps != null && steps.size() > 0) {
            List<SqlStatement> updateSteps = new ArrayList();
            Iterator<Step> iterator = steps.iterator();
            while (iterator.hasNext()) {
                Step step = iterator.next();
                StringBuffer updateSql = new StringBuffer("UPDATE step SET update_time="
                    + System.currentTimeMillis());
                // Each step's gId is overwritten with the guide's id, and the same id is bound to
                // g_id in the WHERE clause. The server's steps carry server ids, so the local row is
                // found by its order_num, which the server keeps.
                step.setgId(guide.getId());
                // guide_id and step_id are only written when the step holds a positive value. They
                // are concatenated into the SQL text, while order_num and g_id are bound arguments.
                if (step.getGuideId() != null && step.getGuideId() > 0) {
                    updateSql.append(",guide_id=" + guide.getGuideId());
                }
                if (step.getStepId() != null && step.getStepId() > 0) {
                    updateSql.append(",step_id=" + step.getStepId());
                }
                updateSql.append(" WHERE order_num=? AND g_id=?");
                SqlStatement ss = new SqlStatement();
                ss.setSql(updateSql.toString());
                ss.setArgs(new Object[] {
                        step.getOrderNum(), guide.getId()
                });
                updateSteps.add(ss);
            }
            // All step updates are sent as one list. A failure there surfaces as DBException
            // rather than in the returned flag.
            stepDao.updateSteps(updateSteps);
        }
        // The result reflects only the guide row update.
        return result;
    }

    public List getGuidesByUser(Long userId) {
        return GuideDaoImpl.getInstance().findByUserId(userId);
    }

    public Guide getLocalGuide(Long id) {
        return GuideDaoImpl.getInstance().queryGuide(id);
    }

    /**
     * 通过ID查询
     * 
     * @param userUsePlanId
     */
    public Guide findGuide(Long userUsePlanId) {
        // Returns null when loading throws DBException.
        Guide guide = null;
        try {
            guide = guideDao.findByUserUsePlanId(userUsePlanId);
        } catch (DBException e) {
            e.printStackTrace();
        }
        return guide;
    }

    /**
     * 生成图文路书封面图文件名
     * 
     * @param id
     *            图文路书ID
     * @return 封面图文件名
     */
    public static String posterFileName(Long id) {
        // %05d pads to at least five digits. For example, id 42 gives
        // "guide_00042_poster_<millis>.png.local", a null id gives 00000, and longer ids print in
        // full.
        return "guide_" + String.format("%05d", (id == null) ? 0 : id) + "_poster_"
            + System.currentTimeMillis() + ".png.local";
    }
}
