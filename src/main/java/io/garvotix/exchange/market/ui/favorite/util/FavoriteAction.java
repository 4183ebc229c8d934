/*
 * Marks whether a favorite change adds or removes; isAdd compares the stored code.
 */
package io.garvotix.exchange.market.ui.favorite.util;

public enum FavoriteAction {
    //添加收藏
    ADD(0),
    //移除收藏
    REMOVE(1);
    private int value;

    FavoriteAction(int value) {
        this.value = value;
    }

    public boolean isAdd() {
        return this.value == ADD.value;
    }
}
