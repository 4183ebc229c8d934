/*
 * Keeps each futures contract as one JSON text in the futures_product table, keyed by its symbol.
 * insertionAdapter turns a ProductFutures into a symbol and a Gson JSON string. getAll reads that
 * column back and parses each row with the same Gson instance, so whatever Gson writes for the
 * entity is what it later parses. Rows are only written through the adapter, never updated in
 * place.
 */
package product;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;

import io.garvotix.exchange.trading.ui.entity.ProductFutures;

import java.util.ArrayList;
import java.util.List;

/**
 * futures_product rows: the symbol and the contract as the server's JSON (see ProductDbCallback).
 * A contract written again under the same symbol replaces the stored one.
 */
public final class FuturesProductDaoImpl implements FuturesProductDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ProductFutures> insertionAdapter;
    /**
     * One Gson shared by bind and getAll, so a contract's fields are written and read with the
     * same settings.
     */
    private final Gson gson = new Gson();

    public FuturesProductDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ProductFutures>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `futures_product` (`symbol`,`data`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ProductFutures value) {
                statement.bindString(1, value.getSymbol());
                statement.bindString(2, gson.toJson(value));
            }
        };
    }

    @Override
    public List<ProductFutures> getAll() {
        // The query takes no arguments (0); the pooled object goes back to Room's pool in the
        // finally block.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `data` FROM `futures_product`", 0);
        database.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory, and null means the read cannot be
        // cancelled.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Sized from the row count; rows skipped below leave the list shorter.
            final List<ProductFutures> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A row whose JSON is missing is skipped rather than read as an empty contract.
                if (!cursor.isNull(0)) {
                    final ProductFutures item = gson.fromJson(cursor.getString(0), ProductFutures.class);
                    // Gson yields null for text holding no value, such as an empty string, so such
                    // rows are dropped too.
                    if (item != null) {
                        result.add(item);
                    }
                }
            }
            return result;
        } finally {
            // In a finally block, so a JSON parse exception from Gson still closes the cursor
            // before the query is released.
            cursor.close();
            query.release();
        }
    }
}
