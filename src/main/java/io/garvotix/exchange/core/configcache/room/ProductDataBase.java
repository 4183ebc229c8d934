/*
 * Room database over the ProductFutures and Product entities, opened as one lazily created
 * process-wide instance seeded from a bundled asset database.
 */
package io.garvotix.exchange.core.configcache.room;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;

import product.FuturesProductDao;
import product.MethodCall;

@Database(entities = {ProductFutures.class, Product.class}, version = 1)
public abstract class ProductDataBase extends RoomDatabase {

    public abstract MethodCall productFullDao();

    public static ProductDataBase instance;

    public abstract FuturesProductDao futuresProductDao();


    public static synchronized ProductDataBase getInstance(BMApplication context) {
        if (instance == null) {
            // On first creation Room copies db/pfa2.db from the app assets into
            // product_futures_config_5.db; allowMainThreadQueries lets DAOs run on the main thread
            // without Room's check throwing.
            instance = Room.databaseBuilder(context, ProductDataBase.class, "product_futures_config_5.db")
                    .createFromAsset("db/pfa2.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }


}
