/*
 * Builds a session over one database handle whose FileDownloadInfoDao works on a private copy of
 * the master's DAO config. Each session therefore keeps its own identity scope of cached entities.
 */
package dao;

import com.cyvenor.mgdownloader.dao3.FileDownloadInfoDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * A greenDAO session of the download database, with its one DAO.
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig fileDownloadInfoDaoConfig;
    private final FileDownloadInfoDao fileDownloadInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so that initIdentityScope and clear act on this session only. A map
        // without a FileDownloadInfoDao entry fails here with a NullPointerException.
        fileDownloadInfoDaoConfig = daoConfigMap.get(FileDownloadInfoDao.class).clone();
        fileDownloadInfoDaoConfig.initIdentityScope(type);
        fileDownloadInfoDao = new FileDownloadInfoDao(fileDownloadInfoDaoConfig, this);
        // Registered under the entity class, so session-level calls given a DownloadInfo reach
        // this DAO.
        registerDao(DownloadInfo.class, fileDownloadInfoDao);
    }

    /**
     * Empties only the identity scope's cache; the table rows stay.
     */
    public void clear() {
        fileDownloadInfoDaoConfig.clearIdentityScope();
    }

    public FileDownloadInfoDao getFileDownloadInfoDao() {
        return fileDownloadInfoDao;
    }
}
