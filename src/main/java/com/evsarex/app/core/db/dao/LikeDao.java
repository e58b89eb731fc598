package com.evsarex.app.core.db.dao;

import android.os.Handler;

import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.model.json.Like;

/**
 * Persistence for likes. getLike looks up a single like by guide id and step id.
 */
public interface LikeDao {
    
    public Long insertLike(Like like);



    public Like getLike(Long guideId, Long stepId);

    public boolean syncLike(Handler h, Long id, String type);

    public boolean updateLike(Long id, Long gId, int status) throws DBException;

}
