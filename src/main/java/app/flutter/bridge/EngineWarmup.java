/*
 * Constructing it only obtains the LogInfoDao instance; it holds no state.
 */
package app.flutter.bridge;

import app.db.LogInfoDao;

public final class EngineWarmup {
    public EngineWarmup() {
        LogInfoDao.getInstance();
    }
}
