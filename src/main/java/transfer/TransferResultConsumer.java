/*
 * Returns a result from TransferTypeActivity and then closes it. The result intent carries the
 * transfer type from the launching intent and the asset type of the chosen list entry. Its value
 * argument is ignored.
 */
package transfer;

import android.app.Activity;
import android.content.Intent;

import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.balance.ui.transferfund.TransferTypeActivity;
import io.garvotix.exchange.balance.ui.transferfund.entity.AssetTypeEntity;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class TransferResultConsumer implements Consumer
{
    public final TransferTypeActivity activity;

    public final List assets;

    public final int position;

    public TransferResultConsumer(final TransferTypeActivity activity, final List assets, final int position)
    {
        this.activity = activity;
        this.assets = assets;
        this.position = position;
    }

    @Override public final void accept(Object o)
    {
        Intent intent = new Intent();
        intent.putExtra("future_translate_type", (TransferType) activity.getIntent().getSerializableExtra("translateType"));
        // position must be a valid index into assets, and that entry must be an AssetTypeEntity,
        // or this throws.
        intent.putExtra("future_type", ((AssetTypeEntity) assets.get(position)).getAssetType());
        // The extras are returned with RESULT_CANCELED, not RESULT_OK.
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
