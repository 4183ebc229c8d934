/*
 * Shows a vertical list of community links: one collapsed group with two language-specific child
 * links, followed by two single-link rows. The rows are built as JoinCommunityEntity and
 * JoinCommunityChildEntity nodes and handed to JoinCommuityAdapter, which picks a layout for each
 * node from its class and type. Once the list is shown, onCreate requests a QR code list from
 * ConfigApi and passes the result to a JoinCommunityCallback that holds this activity. onResume
 * logs a screen view each time the page comes back to the foreground.
 */
package io.garvotix.exchange.account.ui.mine.community;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;

import app.analytics.Analytics;
import app.api.ConfigApi;
import community.JoinCommunityCallback;
import app.network.ApiClientHolder;
import io.garvotix.exchange.account.ui.mine.community.adapter.JoinCommuityAdapter;
import io.garvotix.exchange.account.ui.mine.community.entity.JoinCommunityChildEntity;
import io.garvotix.exchange.account.ui.mine.community.entity.JoinCommunityEntity;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityJoinCommunityBinding;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.library.core.language.LocalManageUtil;
import io.fubit.exchange.R;

import java.util.ArrayList;

public class JoinCommunityActivity extends BaseActivity {

    /**
     * The binding, adapter and node list are all assigned in onCreate and are null before it runs.
     */
    public ActivityJoinCommunityBinding mBinding;
    public JoinCommuityAdapter mAdapter;
    public ArrayList<BaseNode> mEntities;
    public static final int ZERO_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityJoinCommunityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setSupportActionBar(mBinding.toolbar);
        showBack();

        // Any locale other than simplified or traditional Chinese counts as English. The flag only
        // chooses which link the parent group row carries.
        boolean useEnglish = !LocalManageUtil.isSimplifiedChinese() && !LocalManageUtil.isTraditionalChinese();
        String telegram = useEnglish ? "https://t.me/example_en" : "https://t.me/example_zh";

        mEntities = new ArrayList<>();

        //Telegram 多级
        String[] telegramStr = {"English", "中文"};
        // The name and link arrays are parallel: index i of one pairs with index i of the other in
        // the loop below, so both must keep the same length.
        String[] telegramStrUrl = {
                "https://t.me/example_en",
                "https://t.me/example_zh"};

        // Type 2 makes the adapter report view type 2, which is the same result as any type other
        // than 1. The content field is left empty.
        JoinCommunityEntity telegramEntity = new JoinCommunityEntity(R.mipmap.ic_telegram,
                "Telegram", "", telegram, 2);

        ArrayList<BaseNode> telegramChildEntity = new ArrayList<>();
        for (int i = 0; i < telegramStr.length; i++) {
            telegramChildEntity.add(new JoinCommunityChildEntity(telegramStr[i], telegramStrUrl[i]));
        }
        // Children are attached before the group is added. The entity starts collapsed, so its
        // children are not listed until it is expanded.
        telegramEntity.setList(telegramChildEntity);
        mEntities.add(telegramEntity);



        //twitter 一级
        String twitter = "https://twitter.com/example_exchange";
        // A row with no child list: its getChildNode returns null.
        JoinCommunityEntity twitterEntity = new JoinCommunityEntity(R.mipmap.ic_twitter,
                "Twitter", "", twitter, 2);
        mEntities.add(twitterEntity);

        //facebook 一级
        String facebook = "https://www.facebook.com/exampleexchange/";
        JoinCommunityEntity facebookEntity = new JoinCommunityEntity(R.mipmap.ic_facebook,
                "Facebook", "", facebook, 2);
        mEntities.add(facebookEntity);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        // Adds a divider in the theme line colour between rows.
        ThemeLineItemDecoration decoration = new ThemeLineItemDecoration(getResources().getColor(R.color.f_bg_line3), 1);
        mBinding.recyclerView.addItemDecoration(decoration);

        mAdapter = new JoinCommuityAdapter();
        mBinding.recyclerView.setAdapter(mAdapter);
        // The adapter receives this same list instance rather than a copy of its entries.
        mAdapter.setNewInstance(mEntities);

        ConfigApi api = ApiClientHolder.createService(ConfigApi.class);
        // The request runs through the RxSchedulersHelper io_main transformer, and its result
        // reaches the callback through the observer created by createObserver.
        api.getQrcodeList().compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(new JoinCommunityCallback(this)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on every resume, so returning to the page counts as another view.
        Analytics.logActivityScreen(this, "加入社区页");
    }
}
