/*
 * Holds the one DAO for saved works inside a database session. The constructor clones the DAO's
 * shared config so that the identity scope set up for this session stays its own, then builds and
 * registers the DAO. clear empties that cached scope without touching the database.
 */
package mf.hmy.pixeldrawing.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final PixelDao pixelDao;

    private final DaoConfig pixelDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        pixelDaoConfig = daoConfigMap.get(PixelDao.class).clone();
        pixelDaoConfig.initIdentityScope(type);
        pixelDao = new PixelDao(pixelDaoConfig, this);
        registerDao(Pixel.class, pixelDao);
    }

    public void clear() {
        pixelDaoConfig.clearIdentityScope();
    }

    public PixelDao getPixelDao() {
        return pixelDao;
    }

}
