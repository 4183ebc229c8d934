package io.garvotix.exchange.market.entity;

/**
 * One entry of GET /api/t/v1/popular-search-product: a product users search for often.
 */
public class SearchHotResult {

    public ProductInfo productInfo;

    public static class ProductInfo {
        public String symbol;
    }
}
