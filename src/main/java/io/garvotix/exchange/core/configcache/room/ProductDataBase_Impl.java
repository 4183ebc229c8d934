/*
 * Room implementation of ProductDataBase. It builds the open helper around a ProductDbCallback
 * delegate, lazily creates one instance per DAO, and empties both tables on request. The static
 * methods expose the protected mCallbacks list and mDatabase field to that delegate. The
 * invalidation tracker watches futures_product and product_full, the same tables clearAllTables
 * empties.
 */
package io.garvotix.exchange.core.configcache.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import product.FuturesProductDao;
import product.FuturesProductDaoImpl;
import product.MethodCall;
import product.ProductDbCallback;

public final class ProductDataBase_Impl extends ProductDataBase {
    public volatile FuturesProductDaoImpl _futuresProductDaoImpl;

    public volatile MethodCall _productFullDaoImpl;

    // Accessors for the open helper callback, which lives in another package.
    public static List dropCallbacksCheck(ProductDataBase_Impl impl) {
        // All nine list accessors return the same mCallbacks list as it stands; their names do not
        // change what they return.
        return impl.mCallbacks;
    }

    public static List dropCallbacksSize(ProductDataBase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List dropCallbacksGet(ProductDataBase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List createCallbacksCheck(ProductDataBase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List createCallbacksSize(ProductDataBase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List createCallbacksGet(ProductDataBase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List openCallbacksCheck(ProductDataBase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(ProductDataBase_Impl impl, SupportSQLiteDatabase database) {
        // Lets the delegate store the opened database, the step AppDatabase_Impl's onOpen does
        // inline.
        impl.mDatabase = database;
    }

    public static List openCallbacksSize(ProductDataBase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List openCallbacksGet(ProductDataBase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final void clearAllTables() {
        // Room's main-thread check, which the builder's allowMainThreadQueries setting turns off
        // for this database.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so if one statement throws, neither change is
            // kept.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `futures_product`");
            _db.execSQL("DELETE FROM `product_full`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even on failure and rolls back when setTransactionSuccessful was
            // not reached; the WAL checkpoint then writes the changes into the main file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when none is open on
            // this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The empty shadow-table and view maps mean no FTS or view dependencies; observers are
        // notified for the two named tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "futures_product","product_full");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two hash strings are the schema identity hashes that RoomOpenHelper checks against
        // room_master_table to tell whether the stored schema matches.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new ProductDbCallback(this), "6b479584cdad389b9f06ac69b01c4e50", "3fbb6c5bb6043420aa6f1cbec041f7b5");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations are declared, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap<>();
        // Each DAO maps to an empty list because none needs a type converter supplied by the
        // builder.
        _typeConvertersMap.put(FuturesProductDao.class, Collections.emptyList());
        _typeConvertersMap.put(MethodCall.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final FuturesProductDao futuresProductDao() {
        // Double-checked locking on a volatile field: the fast path skips the lock once the DAO is
        // set, and the re-check under the lock keeps two threads from creating separate DAO
        // instances.
        if (_futuresProductDaoImpl != null) {
            return _futuresProductDaoImpl;
        } else {
            synchronized(this) {
                if(_futuresProductDaoImpl == null) {
                    _futuresProductDaoImpl = new FuturesProductDaoImpl(this);
                }
                return _futuresProductDaoImpl;
            }
        }
    }

    @Override
    public final MethodCall productFullDao() {
        // Same lazy pattern as futuresProductDao, building a MethodCall bound to this database.
        if (_productFullDaoImpl != null) {
            return _productFullDaoImpl;
        } else {
            synchronized(this) {
                if(_productFullDaoImpl == null) {
                    _productFullDaoImpl = new MethodCall(this);
                }
                return _productFullDaoImpl;
            }
        }
    }
}
