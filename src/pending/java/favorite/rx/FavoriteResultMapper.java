/*
 * RxJava mapping function that passes each emitted value to FavoriteHelper together with the fixed
 * action and market id. Type 0 treats the value as a BaseHttpResult and calls mapResult; any other
 * type treats it as a List and calls mapList.
 */
package favorite.rx;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.reactivex.functions.Function;

import java.util.List;

public final class FavoriteResultMapper implements Function {
    public final int type;
    public final FavoriteAction action;
    public final String marketId;

    public FavoriteResultMapper(FavoriteAction action, String marketId, int type) {
        this.type = type;
        this.action = action;
        this.marketId = marketId;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) {
        // A value of the wrong class for the chosen type fails the cast with a ClassCastException.
        switch (this.type) {
            case 0:
                return FavoriteHelper.mapResult(this.action, this.marketId, (BaseHttpResult) value);
            default:
                return FavoriteHelper.mapList(this.action, this.marketId, (List) value);
        }
    }
}
