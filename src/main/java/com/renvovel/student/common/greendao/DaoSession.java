/*
 * Holds one greenDAO session with a DAO for each of the PracticeBean and TestBean entity types.
 * The constructor clones each DaoConfig from the shared map and sets its identity scope, so each
 * session keeps its own cache of entity instances. It then builds the DAOs on those configs and
 * registers them by entity class, so the base session can find the right DAO for generic entity
 * calls.
 */
package com.renvovel.student.common.greendao;

import com.renvovel.student.common.greendao.practice.PracticeBean;
import com.renvovel.student.modules.practice.beans.TestBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig practiceBeanDaoConfig;
    private final DaoConfig testBeanDaoConfig;

    private final PracticeBeanDao practiceBeanDao;
    private final TestBeanDao testBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each DAO class; a missing one makes get return null and
        // clone throw a NullPointerException.
        practiceBeanDaoConfig = daoConfigMap.get(PracticeBeanDao.class).clone();
        practiceBeanDaoConfig.initIdentityScope(type);

        testBeanDaoConfig = daoConfigMap.get(TestBeanDao.class).clone();
        testBeanDaoConfig.initIdentityScope(type);

        // Each DAO is built on this session's cloned config, never on the shared one from the map.
        practiceBeanDao = new PracticeBeanDao(practiceBeanDaoConfig, this);
        testBeanDao = new TestBeanDao(testBeanDaoConfig, this);

        registerDao(PracticeBean.class, practiceBeanDao);
        registerDao(TestBean.class, testBeanDao);
    }

    /**
     * Empties both identity scopes, so later loads build fresh entity objects instead of returning
     * cached ones.
     */
    public void clear() {
        practiceBeanDaoConfig.clearIdentityScope();
        testBeanDaoConfig.clearIdentityScope();
    }

    public PracticeBeanDao getPracticeBeanDao() {
        return practiceBeanDao;
    }

    public TestBeanDao getTestBeanDao() {
        return testBeanDao;
    }

}
