/*
 * Builds one DAO per table for a session, each with its own copy of the master's config, so the
 * caching of loaded objects stays within that session. Registering each entity class lets the
 * session's generic insert, load and delete calls find the matching DAO. The getters return these
 * same DAO instances for the life of the session.
 */
package com.valvatra.carsmangersystem.gen;

import com.valvatra.baselibrary.bean.ChartItem;
import com.valvatra.baselibrary.bean.ChooseCarBean;
import com.valvatra.baselibrary.bean.HotWordItem;
import com.valvatra.baselibrary.bean.NewsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final ChooseCarBeanDao chooseCarBeanDao;
    private final KeyWordDao keyWordDao;
    private final NewsBeanDao newsBeanDao;
    private final SystemBeanDao systemBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        chooseCarBeanDao = new ChooseCarBeanDao(config(daoConfigMap, ChooseCarBeanDao.class, type), this);
        keyWordDao = new KeyWordDao(config(daoConfigMap, KeyWordDao.class, type), this);
        newsBeanDao = new NewsBeanDao(config(daoConfigMap, NewsBeanDao.class, type), this);
        systemBeanDao = new SystemBeanDao(config(daoConfigMap, SystemBeanDao.class, type), this);
        // Each entity class maps to one DAO: ChartItem goes to SystemBeanDao and HotWordItem to
        // KeyWordDao, whose names differ from their entities.
        registerDao(ChooseCarBean.class, chooseCarBeanDao);
        registerDao(HotWordItem.class, keyWordDao);
        registerDao(NewsBean.class, newsBeanDao);
        registerDao(ChartItem.class, systemBeanDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning keeps the identity scope set up on the next line out of the shared template in
        // the master's map, so sessions made from one master don't share cached objects.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public ChooseCarBeanDao getChooseCarBeanDao() {
        return chooseCarBeanDao;
    }

    public KeyWordDao getKeyWordDao() {
        return keyWordDao;
    }

    public NewsBeanDao getNewsBeanDao() {
        return newsBeanDao;
    }

    public SystemBeanDao getSystemBeanDao() {
        return systemBeanDao;
    }
}
