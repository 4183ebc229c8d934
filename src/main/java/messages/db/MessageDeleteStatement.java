/*
 * Reusable Room statement that deletes every messageinfo row whose user_id equals the single bound
 * argument; MessageDao creates it for databases of any kind other than 1.
 */
package messages.db;

import androidx.room.SharedSQLiteStatement;

import io.garvotix.exchange.core.logcatch.room.AppDatabase;

public final class MessageDeleteStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "delete from messageinfo where user_id == ?";
    }

    public MessageDeleteStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }
}
