/*
 * Gives Room a delete-or-update adapter whose SQL and parameter binding are chosen by kind. Room
 * compiles the string from createQuery and calls bind for each entity, which casts the value to
 * LogInfo or MessageInfo to match that SQL. For kinds 0 and 1, bind passes the work to bindEntity,
 * which fills the placeholders in the statement's order.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.garvotix.exchange.core.logcatch.room.AppDatabase;
import io.garvotix.exchange.core.logcatch.room.LogInfo;
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo;

public final class LogInfoStatementAdapter extends EntityDeletionOrUpdateAdapter {
    // 0: delete a log row, 1: update a log row, otherwise: delete a message row
    public final int kind;
    public final Object owner;

    public LogInfoStatementAdapter(Object s, AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.owner = s;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `LogInfo` WHERE `id` = ?";
            case 1:
                // The id is both set and used in the WHERE clause, so the update statement has
                // five placeholders and the id is bound twice.
                return "UPDATE OR REPLACE `LogInfo` SET `id` = ?,`log_content` = ?,`insert_time` = ?,`status` = ? WHERE `id` = ?";
            default:
                return "DELETE FROM `MessageInfo` WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, final Object value) {
        switch (kind) {
            case 0 -> {
                LogInfo entity = (LogInfo)value;
                this.bindEntity(stmt, entity);
            }

            case 1 -> {
                LogInfo entity = (LogInfo)value;
                this.bindEntity(stmt, entity);
            }

            // In this branch the value must be a MessageInfo; passing a LogInfo here throws
            // ClassCastException.
            default -> {
                MessageInfo entity = (MessageInfo)value;
                stmt.bindLong(1, entity.getId());
            }
        }
    }

    /**
     * Kind 0 binds only the id; any other kind fills all five placeholders. For example, id 7,
     * null content, time 1000 and status 0 bind as 7, NULL, 1000, 0, 7.
     */
    public final void bindEntity(SupportSQLiteStatement stmt, LogInfo value) {
        switch (kind) {
            case 0 -> stmt.bindLong(1, value.id);
            default -> {
                stmt.bindLong(1, value.id);
                String logContent = value.log_content;
                if (logContent == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, logContent);
                }

                stmt.bindLong(3, value.insert_time);
                stmt.bindLong(4, value.upload_status);
                stmt.bindLong(5, value.id);
            }
        }
    }
}
