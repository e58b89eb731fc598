package com.evsarex.app.core.db.dao;

import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.model.json.Guide;

import java.util.List;

/**
 * Guide persistence. updateGuide's result is what GuideManager.saveGuide returns, and
 * findByUserId backs GuideManager.getGuidesByUser.
 */
public interface GuideDao {
    public Long insertGuide(Guide guide);

    public List findByUserId(Long userId);

    public void updateStepNum(Long guideId, Integer stepNum);

    public void updatePoster(Long guideId, String poster);

    /**
     * 通过ID，获取图文路书
     * 
     * @return
     */
    public Guide queryGuide(Long id);

    public void updateName(Long id, String name);

    public boolean updateGuide(Guide guide);

    public boolean deleteGuide(Long id) throws DBException;

    public Guide findByUserUsePlanId(Long userUsePlanId);

    /**
     * 将 user_id = 1 的路书转到 userId 名下
     * 
     * @param userId
     */
    public void moveGuidesToUser(Long userId);
}
