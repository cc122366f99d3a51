/*
 * Holds one DAO per entity type for a single session, and each DAO gets its own copy of its config
 * from DaoMaster. The constructor clones each config out of daoConfigMap and gives the clone an
 * identity scope of the requested type. It then builds the DAO on that clone and registers the DAO
 * under its entity class, so the base session's generic methods can route entities to it. Because
 * the configs are cloned, identity caches belong to this session and are not shared with other
 * sessions from the same DaoMaster. clear empties those caches, and the getters return the same
 * DAO instances for the life of the session.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import java.util.Map;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.AllCourtCodeBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BaseDcdwBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtFscdBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.CDDLBBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.ImageRestoreLocalPathBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.ImageSaveInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.NoticeBroadcastBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.NoticeMyBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.RWXXBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TaskMapAreaBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;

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

    /**
     * Per-session config copies; they hold the identity scopes that clear() empties, which is why
     * they are kept as fields and not used only in the constructor.
     */
    private final DaoConfig allCourtCodeBeanDaoConfig;
    private final DaoConfig baseDcdwBeanDaoConfig;
    private final DaoConfig basicCourtBeanDaoConfig;
    private final DaoConfig basicCourtFscdBeanDaoConfig;
    private final DaoConfig cDDLBBeanDaoConfig;
    private final DaoConfig dCDWBeanDaoConfig;
    private final DaoConfig imageRestoreLocalPathBeanDaoConfig;
    private final DaoConfig imageSaveInfoBeanDaoConfig;
    private final DaoConfig noticeBroadcastBeanDaoConfig;
    private final DaoConfig noticeMyBeanDaoConfig;
    private final DaoConfig rWXXBeanDaoConfig;
    private final DaoConfig tableItemDaoConfig;
    private final DaoConfig userBeanDaoConfig;
    private final DaoConfig taskMapAreaBeanDaoConfig;

    /**
     * DAOs built on the configs above; each one is created once per session and handed out by its
     * getter.
     */
    private final AllCourtCodeBeanDao allCourtCodeBeanDao;
    private final BaseDcdwBeanDao baseDcdwBeanDao;
    private final BasicCourtBeanDao basicCourtBeanDao;
    private final BasicCourtFscdBeanDao basicCourtFscdBeanDao;
    private final CDDLBBeanDao cDDLBBeanDao;
    private final DCDWBeanDao dCDWBeanDao;
    private final ImageRestoreLocalPathBeanDao imageRestoreLocalPathBeanDao;
    private final ImageSaveInfoBeanDao imageSaveInfoBeanDao;
    private final NoticeBroadcastBeanDao noticeBroadcastBeanDao;
    private final NoticeMyBeanDao noticeMyBeanDao;
    private final RWXXBeanDao rWXXBeanDao;
    private final TableItemDao tableItemDao;
    private final UserBeanDao userBeanDao;
    private final TaskMapAreaBeanDao taskMapAreaBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db, the database that every DAO in this session works on.
        super(db);

        // The map is keyed by DAO class and filled by DaoMaster.registerDaoClass; a DAO class that
        // was not registered there gives null, and the clone call fails. Cloning keeps this
        // session's identity cache out of the master's config, which every session reads.
        allCourtCodeBeanDaoConfig = daoConfigMap.get(AllCourtCodeBeanDao.class).clone();
        // This must run before the DAO is built on this config, so the DAO uses the requested
        // scope; with IdentityScopeType.None no cache is made.
        allCourtCodeBeanDaoConfig.initIdentityScope(type);

        baseDcdwBeanDaoConfig = daoConfigMap.get(BaseDcdwBeanDao.class).clone();
        baseDcdwBeanDaoConfig.initIdentityScope(type);

        basicCourtBeanDaoConfig = daoConfigMap.get(BasicCourtBeanDao.class).clone();
        basicCourtBeanDaoConfig.initIdentityScope(type);

        basicCourtFscdBeanDaoConfig = daoConfigMap.get(BasicCourtFscdBeanDao.class).clone();
        basicCourtFscdBeanDaoConfig.initIdentityScope(type);

        cDDLBBeanDaoConfig = daoConfigMap.get(CDDLBBeanDao.class).clone();
        cDDLBBeanDaoConfig.initIdentityScope(type);

        dCDWBeanDaoConfig = daoConfigMap.get(DCDWBeanDao.class).clone();
        dCDWBeanDaoConfig.initIdentityScope(type);

        imageRestoreLocalPathBeanDaoConfig = daoConfigMap.get(ImageRestoreLocalPathBeanDao.class).clone();
        imageRestoreLocalPathBeanDaoConfig.initIdentityScope(type);

        imageSaveInfoBeanDaoConfig = daoConfigMap.get(ImageSaveInfoBeanDao.class).clone();
        imageSaveInfoBeanDaoConfig.initIdentityScope(type);

        noticeBroadcastBeanDaoConfig = daoConfigMap.get(NoticeBroadcastBeanDao.class).clone();
        noticeBroadcastBeanDaoConfig.initIdentityScope(type);

        noticeMyBeanDaoConfig = daoConfigMap.get(NoticeMyBeanDao.class).clone();
        noticeMyBeanDaoConfig.initIdentityScope(type);

        rWXXBeanDaoConfig = daoConfigMap.get(RWXXBeanDao.class).clone();
        rWXXBeanDaoConfig.initIdentityScope(type);

        tableItemDaoConfig = daoConfigMap.get(TableItemDao.class).clone();
        tableItemDaoConfig.initIdentityScope(type);

        taskMapAreaBeanDaoConfig = daoConfigMap.get(TaskMapAreaBeanDao.class).clone();
        taskMapAreaBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);


        // Each DAO receives its own cloned config together with this session.
        allCourtCodeBeanDao = new AllCourtCodeBeanDao(allCourtCodeBeanDaoConfig, this);
        baseDcdwBeanDao = new BaseDcdwBeanDao(baseDcdwBeanDaoConfig, this);
        basicCourtBeanDao = new BasicCourtBeanDao(basicCourtBeanDaoConfig, this);
        basicCourtFscdBeanDao = new BasicCourtFscdBeanDao(basicCourtFscdBeanDaoConfig, this);
        cDDLBBeanDao = new CDDLBBeanDao(cDDLBBeanDaoConfig, this);
        dCDWBeanDao = new DCDWBeanDao(dCDWBeanDaoConfig, this);
        imageRestoreLocalPathBeanDao = new ImageRestoreLocalPathBeanDao(imageRestoreLocalPathBeanDaoConfig, this);
        imageSaveInfoBeanDao = new ImageSaveInfoBeanDao(imageSaveInfoBeanDaoConfig, this);
        noticeBroadcastBeanDao = new NoticeBroadcastBeanDao(noticeBroadcastBeanDaoConfig, this);
        noticeMyBeanDao = new NoticeMyBeanDao(noticeMyBeanDaoConfig, this);
        rWXXBeanDao = new RWXXBeanDao(rWXXBeanDaoConfig, this);
        tableItemDao = new TableItemDao(tableItemDaoConfig, this);
        taskMapAreaBeanDao = new TaskMapAreaBeanDao(taskMapAreaBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // Registering by entity class lets base-class calls such as insert(entity) find the DAO
        // from the entity's runtime class; an entity type left out here cannot use those generic
        // calls.
        registerDao(AllCourtCodeBean.class, allCourtCodeBeanDao);
        registerDao(BaseDcdwBean.class, baseDcdwBeanDao);
        registerDao(BasicCourtBean.class, basicCourtBeanDao);
        registerDao(BasicCourtFscdBean.class, basicCourtFscdBeanDao);
        registerDao(CDDLBBean.class, cDDLBBeanDao);
        registerDao(DCDWBean.class, dCDWBeanDao);
        registerDao(ImageRestoreLocalPathBean.class, imageRestoreLocalPathBeanDao);
        registerDao(ImageSaveInfoBean.class, imageSaveInfoBeanDao);
        registerDao(NoticeBroadcastBean.class, noticeBroadcastBeanDao);
        registerDao(NoticeMyBean.class, noticeMyBeanDao);
        registerDao(RWXXBean.class, rWXXBeanDao);
        registerDao(TableItem.class, tableItemDao);
        registerDao(TaskMapAreaBean.class, taskMapAreaBeanDao);
        registerDao(UserBean.class, userBeanDao);
    }
    
    public void clear() {
        // After clearing, the next load by key reads from the database instead of returning a
        // cached object; entity objects that callers already hold are not changed.
        allCourtCodeBeanDaoConfig.clearIdentityScope();
        baseDcdwBeanDaoConfig.clearIdentityScope();
        basicCourtBeanDaoConfig.clearIdentityScope();
        basicCourtFscdBeanDaoConfig.clearIdentityScope();
        cDDLBBeanDaoConfig.clearIdentityScope();
        dCDWBeanDaoConfig.clearIdentityScope();
        imageRestoreLocalPathBeanDaoConfig.clearIdentityScope();
        imageSaveInfoBeanDaoConfig.clearIdentityScope();
        noticeBroadcastBeanDaoConfig.clearIdentityScope();
        noticeMyBeanDaoConfig.clearIdentityScope();
        rWXXBeanDaoConfig.clearIdentityScope();
        tableItemDaoConfig.clearIdentityScope();
        taskMapAreaBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance built in the constructor, so all callers in one session
     * share that DAO and its identity cache.
     */
    public AllCourtCodeBeanDao getAllCourtCodeBeanDao() {
        return allCourtCodeBeanDao;
    }

    public BaseDcdwBeanDao getBaseDcdwBeanDao() {
        return baseDcdwBeanDao;
    }

    public BasicCourtBeanDao getBasicCourtBeanDao() {
        return basicCourtBeanDao;
    }

    public BasicCourtFscdBeanDao getBasicCourtFscdBeanDao() {
        return basicCourtFscdBeanDao;
    }

    public CDDLBBeanDao getCDDLBBeanDao() {
        return cDDLBBeanDao;
    }

    public DCDWBeanDao getDCDWBeanDao() {
        return dCDWBeanDao;
    }

    public ImageRestoreLocalPathBeanDao getImageRestoreLocalPathBeanDao() {
        return imageRestoreLocalPathBeanDao;
    }

    public ImageSaveInfoBeanDao getImageSaveInfoBeanDao() {
        return imageSaveInfoBeanDao;
    }

    public NoticeBroadcastBeanDao getNoticeBroadcastBeanDao() {
        return noticeBroadcastBeanDao;
    }

    public NoticeMyBeanDao getNoticeMyBeanDao() {
        return noticeMyBeanDao;
    }

    public RWXXBeanDao getRWXXBeanDao() {
        return rWXXBeanDao;
    }

    public TableItemDao getTableItemDao() {
        return tableItemDao;
    }

    public TaskMapAreaBeanDao getTaskMapAreaBeanDao() {
        return taskMapAreaBeanDao;
    }

    /**
     * Same shared-instance rule as the other getters; UserBeanDao uses userBeanDaoConfig, which
     * clear() resets along with the rest.
     */
    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
