package clickactions;

import io.garvotix.exchange.balance.ui.transactionhistory.TransactionListFragment;
import io.garvotix.exchange.trading.entitytype.OrderHistoryType;
import io.reactivex.functions.Consumer;

/**
 * Consumer for throttled view clicks; [kind] selects the action and [target] is the screen it
 * acts on:
 * 13 shows only the withdrawals in a deposit/withdraw history list, reloaded from page 1.
 */
public final class ClickConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ClickConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object click) {
        switch (kind) {
            case 13:
                TransactionListFragment fragment = (TransactionListFragment) target;
                fragment.txType = OrderHistoryType.WITHDRAW.getOrderHistoryTypeName();
                fragment.loadRecords(true);
                return;
            default:
                throw new IllegalStateException("no click action of kind " + kind);
        }
    }
}
