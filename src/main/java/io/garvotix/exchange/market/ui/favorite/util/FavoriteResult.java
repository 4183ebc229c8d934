/*
 * Carries the outcome of a favorite add or remove: which action ran, whether it succeeded, and the
 * symbol it concerned.
 */
package io.garvotix.exchange.market.ui.favorite.util;

public class FavoriteResult {
    private FavoriteAction action;
    private boolean isSuccess;
    private String symbol;

    public FavoriteResult(FavoriteAction action, boolean isSuccess, String symbol) {
        this.action = action;
        this.isSuccess = isSuccess;
        this.symbol = symbol;
    }

    public FavoriteAction getAction() {
        return action;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Leaves symbol null; setSymbol can fill it in afterwards.
     */
    public FavoriteResult(FavoriteAction action, boolean isSuccess) {
        this.action = action;
        this.isSuccess = isSuccess;
    }
}
