/*
 * Holds the futures and cash lists that TransferFundObserver fills for the transfer screen.
 * getSortedEntities joins the two lists on asset code and copies the missing amount from one side
 * into the entity it shows. It orders the result with nonzero amounts first, and findByAssetCode
 * picks one entry from that ordering. buildAssetTypes separately builds the account-type options
 * for the from and to pickers.
 */
package transfer;

import android.content.Context;

import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.balance.ui.transferfund.entity.AssetTypeEntity;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferEntity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TransferRepository {

    public final ArrayList futureList = new ArrayList();

    public final ArrayList cashList = new ArrayList();

    public List collateralList = new ArrayList();

    /**
     * Returns at most one option, the account type opposite to the other side. For FROM, to is
     * matched against the cash and futures labels ignoring case, and the other label becomes
     * selectable; TO does the same with from. For example, FROM with to equal to the cash label
     * gives [futures]. The list is empty if the other side matches neither label or type is
     * neither FROM nor TO.
     */
    public static ArrayList buildAssetTypes(Context context, String from, String to, TransferType type) {

        ArrayList assetTypes = new ArrayList();

        AssetTypeEntity coin = new AssetTypeEntity();
        AssetTypeEntity future = new AssetTypeEntity();
        coin.setAssetType(context.getString(R.string.app_balance_future_translate_cash));
        future.setAssetType(context.getString(R.string.app_balance_future_translate_future));

        if (type == TransferType.FROM) {
            if (to.equalsIgnoreCase(coin.getAssetType())) {
                future.setCanSelected(true);
            } else if (to.equalsIgnoreCase(future.getAssetType())) {
                coin.setCanSelected(true);
            }
        } else if (type == TransferType.TO) {
            if (from.equalsIgnoreCase(coin.getAssetType())) {
                future.setCanSelected(true);
            } else if (from.equalsIgnoreCase(future.getAssetType())) {
                coin.setCanSelected(true);
            }
        }

        assetTypes.add(coin);
        assetTypes.add(future);

        // Walks backwards so that removing an index never shifts an entry still waiting to be
        // checked.
        for (int i = assetTypes.size() - 1; i >= 0; i--) {
            if (!((AssetTypeEntity) assetTypes.get(i)).isCanSelected()) {
                assetTypes.remove(i);
            }
        }

        Iterator assetTypesIterator = assetTypes.iterator();

        // The remaining option is marked selected only on an exact, case-sensitive match, while
        // selectability above ignored case.
        while (assetTypesIterator.hasNext()) {

            AssetTypeEntity assetTypeEntity = (AssetTypeEntity) assetTypesIterator.next();
            if (type == TransferType.TO && to.equals(assetTypeEntity.getAssetType())) {
                assetTypeEntity.setSelected(true);
            } else if (type == TransferType.FROM && from.equals(assetTypeEntity.getAssetType())) {
                assetTypeEntity.setSelected(true);
            }
        }

        return assetTypes;
    }

    /**
     * Returns an empty list when either list is empty or the type is neither direction. The join
     * ignores case, and it writes the copied amount into the stored entities, so the change
     * persists in cashList or futureList. An entry that matches two entries on the other side is
     * added twice.
     */
    public final ArrayList getSortedEntities(TransferType type) {

        ArrayList entities = new ArrayList();
        if (cashList != null && !cashList.isEmpty()) {
            if (futureList != null && !futureList.isEmpty()) {
                Iterator iterator;
                if (type == TransferType.CASH_TO_FUTURE) {

                    iterator = cashList.iterator();
                    while (iterator.hasNext()) {
                        TransferEntity coin = (TransferEntity) iterator.next();
                        Iterator futureIterator = futureList.iterator();
                        while (futureIterator.hasNext()) {
                            TransferEntity future = (TransferEntity) futureIterator.next();
                            if (coin.getAssetCode().equalsIgnoreCase(future.getAssetCode())) {
                                coin.setMaxTransferable(future.getMaxTransferable());
                                entities.add(coin);
                            }
                        }
                    }
                } else if (type == TransferType.FUTURE_TO_CASH) {

                    iterator = futureList.iterator();
                    while (iterator.hasNext()) {
                        TransferEntity future = (TransferEntity) iterator.next();
                        Iterator coinIterator = cashList.iterator();
                        while (coinIterator.hasNext()) {
                            TransferEntity coin = (TransferEntity) coinIterator.next();
                            if (future.getAssetCode().equalsIgnoreCase(coin.getAssetCode())) {
                                future.setAvailableBalance(coin.getAvailableBalance());
                                entities.add(future);
                            }
                        }
                    }
                }

                boolean cashToFuture = type == TransferType.CASH_TO_FUTURE;
                ArrayList nonZeroList = new ArrayList();
                ArrayList zeroList = new ArrayList();
                Iterator sortIter = entities.iterator();

                // Entries with a zero amount go to the end, the rest are sorted by value
                while (sortIter.hasNext()) {
                    // The zero test reads availableBalance for CASH_TO_FUTURE and maxTransferable
                    // otherwise, the same amount the comparator multiplies by price.
                    TransferEntity next = (TransferEntity) sortIter.next();
                    if (cashToFuture) {
                        if (DecimalUtil.getSafeDouble("" + next.getAvailableBalance()) == 0.0)
                            zeroList.add(next);
                        else
                            nonZeroList.add(next);
                    } else if (DecimalUtil.getSafeDouble(new StringBuilder().append(next.getMaxTransferable()).toString()) == 0.0)
                        zeroList.add(next);
                    else
                        nonZeroList.add(next);
                }

                // Larger USDT value comes first, so 0.5 at price 60000 (30000) sorts before 2 at
                // price 3000 (6000). Zero entries follow in join order.
                Collections.sort(nonZeroList, new TransferEntityComparator(cashToFuture));
                nonZeroList.addAll(zeroList);

                return nonZeroList;
            }
        }

        return entities;
    }

    /**
     * Rebuilds and re-sorts the join on every call. Returns the entry whose code matches ignoring
     * case, otherwise the first sorted entry, or null when the join is empty.
     */
    public final TransferEntity findByAssetCode(String assetCode, TransferType type) {

        ArrayList entities = getSortedEntities(type);
        if (entities.isEmpty())
            return null;

        Iterator iterator = entities.iterator();
        TransferEntity entity;
        do {
            if (!iterator.hasNext())
                return (TransferEntity) entities.get(0);
            entity = (TransferEntity) iterator.next();
        } while (!entity.getAssetCode().equalsIgnoreCase(assetCode));

        return entity;
    }
}
