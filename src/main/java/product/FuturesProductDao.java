package product;

import io.garvotix.exchange.trading.ui.entity.ProductFutures;

import java.util.List;

/**
 * Futures contracts stored in the futures_product table of ProductDataBase. Rows are written
 * through {@link FuturesProductDaoImpl#insertionAdapter} (DispatchConsumer kind 18).
 */
public interface FuturesProductDao {

    /** Every stored contract, in the order they were written. */
    List<ProductFutures> getAll();
}
