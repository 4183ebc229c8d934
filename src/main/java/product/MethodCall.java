package product;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;

import io.garvotix.exchange.main.entitiy.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO of the product_full table of ProductDataBase (spot products): the symbol and the product as
 * the server's JSON (see ProductDbCallback). Rows are written through {@link #insertionAdapter}
 * (DispatchConsumer kind 19); a product written again under the same symbol replaces the stored one.
 */
public class MethodCall {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Product> insertionAdapter;
    private final Gson gson = new Gson();

    public MethodCall(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Product>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `product_full` (`symbol`,`data`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Product value) {
                statement.bindString(1, value.getSymbol());
                statement.bindString(2, gson.toJson(value));
            }
        };
    }

    /** Every stored product, in the order they were written. */
    public List<Product> getAll() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `data` FROM `product_full`", 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            final List<Product> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                if (!cursor.isNull(0)) {
                    final Product item = gson.fromJson(cursor.getString(0), Product.class);
                    if (item != null) {
                        result.add(item);
                    }
                }
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
