package io.garvotix.exchange.main.entitiy;

import java.util.List;

/**
 * One base asset of the spot products (GET /api/t/v3/products) with the quote assets and symbols
 * it trades in.
 */
public class ProductBaseAsset {

    public String baseAsset;
    public List<String> quoteAssets;
    public List<String> symbols;
}
