package com.evsarex.app.core.db.dao;

import android.os.Handler;

import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.model.json.Like;

/**
 * Persistence for likes. getLike looks up a single like by guide id and user id.
 */
public interface LikeDao {
    
    public Long insertLike(Like like);



    public Like getLike(Long guideId, Long userId);

    public boolean syncLike(Handler handler, Long guideId, String auth);

    public boolean updateLike(Long guideId, Long userId, int status) throws DBException;

}
