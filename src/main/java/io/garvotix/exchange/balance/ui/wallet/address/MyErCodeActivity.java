/*
 * Hosts a CaptureFragment in fl_my_container. It hands the fragment the my_ercode layout through
 * the "layout_id" argument and wires scanCallback as its barcode callback. It also attaches the
 * back button handler and sets a title that depends on the app language.
 */
package io.garvotix.exchange.balance.ui.wallet.address;

import app.account3.ClickRouter;
import app.callback.MultiTypeCallback;

import android.os.Bundle;
import android.widget.TextView;

import io.garvotix.exchange.balance.zxing.activity.CaptureFragment;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.library.core.language.LocalManageUtil;
import io.fubit.exchange.R;

public class MyErCodeActivity extends BaseActivity {
    public static final int DEFAULT_FLAG;
    /**
     * Created with the activity, so it already exists when onCreate passes it to the fragment.
     */
    public final MultiTypeCallback scanCallback = new MultiTypeCallback(this, 20);

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_my_ercode);
        CaptureFragment captureFragment = new CaptureFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("layout_id", R.layout.my_ercode);
        captureFragment.setArguments(bundle);
        // Assigned before the transaction is committed, so the fragment has its callback by the
        // time it is attached.
        captureFragment.barcodeCallback = this.scanCallback;
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        findViewById(R.id.back).setOnClickListener(new ClickRouter(this, 13));
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // Only simplified Chinese uses the string resource; every other locale gets the fixed
        // English text "QR code".
        if (LocalManageUtil.isSimplifiedChinese()) {
            tvTitle.setText(getResources().getString(R.string.app_balance_er_code));
        } else {
            tvTitle.setText("QR code");
        }
    }
}
