/*
 * Status result for an update check that carries an UpdateEntity and whether the update is forced.
 * The constructors give LOADING, SUCCESS with data, or ERROR with a code and message, and each one
 * sets the forced flag.
 */
package app.datastate;

import io.garvotix.exchange.main.entitiy.UpdateEntity;

public final class UpdateResult extends DataResult<UpdateEntity> {
    public final boolean isForced;

    public UpdateResult(boolean isForced) {
        this.isForced = isForced;
    }

    public UpdateResult(UpdateEntity data, boolean isForced) {
        super(data);

        this.isForced = isForced;
    }

    public UpdateResult(int code, String message, boolean isForced) {
        super(code, message);

        this.isForced = isForced;
    }
}
