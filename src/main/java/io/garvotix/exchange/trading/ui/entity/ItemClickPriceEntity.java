/*
 * Carries an item price, an optional total price that stays 0.0 when the one-argument constructor
 * is used, and a mutable isAsk flag; both prices are fixed after construction.
 */
package io.garvotix.exchange.trading.ui.entity;

public class ItemClickPriceEntity {
    private double itemClickPrice;
    private double totalClickPrice;
    public boolean isAsk;

    public ItemClickPriceEntity(double itemClickPrice) {
        this.itemClickPrice = itemClickPrice;
    }

    public ItemClickPriceEntity(double itemClickPrice, double totalClickPrice) {
        this.itemClickPrice = itemClickPrice;
        this.totalClickPrice = totalClickPrice;
    }

    public double getItemClickPrice() {
        return itemClickPrice;
    }

    public double getTotalClickPrice() {
        return totalClickPrice;
    }

}
