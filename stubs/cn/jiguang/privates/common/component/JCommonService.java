/*
 * Stand-in for the JPush private-cloud SDK's service base class (cn.jiguang.privates.common.component
 * .JCommonService), which no registry serves. The app declares its push service by extending it. With
 * no push server to hold a connection to, the service does no work and cannot be bound.
 */
package cn.jiguang.privates.common.component;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
