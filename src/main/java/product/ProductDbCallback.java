package product;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import io.garvotix.exchange.core.configcache.room.ProductDataBase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Schema of ProductDataBase (version 1), which starts from the db/pfa2.db asset. Each table keeps
 * one row per symbol: the symbol and the whole entity as the JSON the server sends, so the nested
 * lists (margin tiers, depth scales, filters) need no column of their own.
 * <pre>
 * futures_product (symbol TEXT NOT NULL PRIMARY KEY, data TEXT)  -- ProductFutures
 * product_full    (symbol TEXT NOT NULL PRIMARY KEY, data TEXT)  -- Product
 * </pre>
 */
public final class ProductDbCallback extends RoomOpenHelper.Delegate {
    private static final String[] TABLES = {"futures_product", "product_full"};

    private final ProductDataBase_Impl database;

    public ProductDbCallback(ProductDataBase_Impl database) {
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `futures_product` (`symbol` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`symbol`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_full` (`symbol` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`symbol`))");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `futures_product`");
        db.execSQL("DROP TABLE IF EXISTS `product_full`");
        List callbacks = ProductDataBase_Impl.dropCallbacksCheck(database);
        if (callbacks != null) {
            for (int i = 0, size = ProductDataBase_Impl.dropCallbacksSize(database).size(); i < size; i++) {
                ((RoomDatabase.Callback) ProductDataBase_Impl.dropCallbacksGet(database).get(i))
                        .onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        List callbacks = ProductDataBase_Impl.createCallbacksCheck(database);
        if (callbacks != null) {
            for (int i = 0, size = ProductDataBase_Impl.createCallbacksSize(database).size(); i < size; i++) {
                ((RoomDatabase.Callback) ProductDataBase_Impl.createCallbacksGet(database).get(i)).onCreate(db);
            }
        }
    }

    /**
     * Hands the opened database to ProductDataBase_Impl. The invalidation tracker is not started
     * here (its init is internal to Room); nothing observes these tables.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        ProductDataBase_Impl.setDatabase(database, db);
        List callbacks = ProductDataBase_Impl.openCallbacksCheck(database);
        if (callbacks != null) {
            for (int i = 0, size = ProductDataBase_Impl.openCallbacksSize(database).size(); i < size; i++) {
                ((RoomDatabase.Callback) ProductDataBase_Impl.openCallbacksGet(database).get(i)).onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /** Checks that both tables (e.g. of the copied asset) have exactly the columns above. */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            final HashMap<String, TableInfo.Column> columns = new HashMap<>(2);
            columns.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final TableInfo expected = new TableInfo(table, columns, new HashSet<>(0), new HashSet<>(0));
            final TableInfo existing = TableInfo.read(db, table);
            if (!expected.equals(existing)) {
                return new RoomOpenHelper.ValidationResult(false, table + "\n Expected:\n" + expected
                        + "\n Found:\n" + existing);
            }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
