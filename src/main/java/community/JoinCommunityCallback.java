/*
 * Takes the response of a request for QR code configs and writes its content into one row of the
 * community screen's list. When the result reports success, it walks every config. For each config
 * whose fileType is opsQrCode and which holds at least one entry, it takes the name of the first
 * entry and sets it as the content of the activity's sixth list row, then redraws only that row.
 * If several configs match, the last one processed wins, and a failed result changes nothing.
 */
package community;

import com.chad.library.adapter.base.entity.node.BaseNode;

import io.garvotix.exchange.account.ui.mine.community.JoinCommunityActivity;
import io.garvotix.exchange.account.ui.mine.community.entity.JoinCommunityEntity;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.ui.ResultCallback;
import io.garvotix.exchange.main.entitiy.QrcodeConfig;

import java.util.List;

public final class JoinCommunityCallback implements ResultCallback {

    public final JoinCommunityActivity activity;

    public JoinCommunityCallback(JoinCommunityActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(Object value) {
        // The callback receives an untyped value, which must be a BaseHttpResult wrapping a list
        // of QrcodeConfig, or this cast throws.
        BaseHttpResult<List<QrcodeConfig>> result = (BaseHttpResult<List<QrcodeConfig>>) value;
        if (result.isSuccess()) {
            final List<QrcodeConfig> data = result.data;
            for (final QrcodeConfig config : data) {
                final String type = config.fileType;
                if (type.equals("opsQrCode") && config.data.size() > 0) {
                    final String content = config.data.get(0).name;
                    // The row is updated and redrawn only if the list holds a sixth row and it is a
                    // JoinCommunityEntity.
                    final BaseNode entity = activity.mEntities.size() > 5 ? activity.mEntities.get(5) : null;
                    if (entity instanceof JoinCommunityEntity) {
                        ((JoinCommunityEntity) entity).setContent(content);
                        activity.mAdapter.notifyItemChanged(5);
                    }
                }
            }
        }
    }
}
