/*
 * Builds one greenDAO session that owns a DAO each for Message and Ad. The constructor clones each
 * entity's config from the shared map, so the identity scope belongs to this session alone. It
 * then starts a scope of the requested type, creates the DAOs and registers them by entity class.
 * clear empties both scopes so later loads read fresh rows from the database.
 */
package com.obbetia.skyeasy.app.data;

import com.obbetia.skyeasy.mvp.model.entity.Ad;
import com.obbetia.skyeasy.mvp.model.entity.AdDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig messageDaoConfig;
    private final DaoConfig adDaoConfig;

    private final MessageDao messageDao;
    private final AdDao adDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the config in the shared map unchanged. The map must hold entries for
        // MessageDao and AdDao; a missing one gives null, and calling clone on it throws.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        adDaoConfig = daoConfigMap.get(AdDao.class).clone();
        adDaoConfig.initIdentityScope(type);


        messageDao = new MessageDao(messageDaoConfig, this);
        adDao = new AdDao(adDaoConfig, this);


        // Maps each entity class to its DAO, so the base session's generic insert, update and load
        // calls can find the right DAO.
        registerDao(Message.class, messageDao);
        registerDao(Ad.class, adDao);

    }

    /**
     * Drops the cached entity instances of both DAOs; rows in the database are not touched.
     */
    public void clear() {
        messageDaoConfig.clearIdentityScope();
        adDaoConfig.clearIdentityScope();

    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public AdDao getAdDao() {
        return adDao;
    }


}
