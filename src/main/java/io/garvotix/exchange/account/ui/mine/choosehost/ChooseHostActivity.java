/*
 * Builds a list of candidate API hosts from the host store, the fast host first and then the
 * configured host array, and shows it with HostAdapter. A tap hands the chosen host to switchHost
 * with save set to true, then closes the screen. The adapter marks the row that equals the store's
 * fast host and reads that value again for each row it binds.
 */
package io.garvotix.exchange.account.ui.mine.choosehost;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.config.HostManager;
import app.config.HostManagerHolder;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityChooseHostBinding;
import io.garvotix.exchange.databinding.ItemLanguageBinding;
import io.fubit.exchange.R;

/**
 * The API host the app talks to: one of the configured hosts. The choice is kept across starts
 * (HostManager.switchHost with save) and the clients and the socket switch to it at once.
 */
public class ChooseHostActivity extends BaseActivity {
    public ActivityChooseHostBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseHostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        setTitle(R.string.app_choose_host);
        HostManager manager = HostManagerHolder.getInstance();
        List<String> hosts = new ArrayList<>();
        // A null or empty fast host is skipped, so the list may start directly with the configured
        // hosts.
        if (!TextUtils.isEmpty(manager.hostStore.fastHost)) {
            hosts.add(manager.hostStore.fastHost);
        }
        if (manager.hostStore.configHost != null && manager.hostStore.configHost.getHostArray() != null) {
            for (String host : manager.hostStore.configHost.getHostArray()) {
                // Skips empty entries and duplicates; for example, fast host A with configured
                // hosts [A, B] gives [A, B].
                if (!TextUtils.isEmpty(host) && !hosts.contains(host)) {
                    hosts.add(host);
                }
            }
        }
        HostAdapter adapter = new HostAdapter(hosts);
        // The listener reads the same list the adapter was given, so the clicked position maps
        // straight to its host string.
        adapter.setOnItemClickListener((a, view, position) -> {
            HostManagerHolder.getInstance().switchHost(hosts.get(position), true);
            finish();
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    /** One row per host (the language row layout: a name and a check mark on the host in use). */
    static final class HostAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        HostAdapter(List<String> hosts) {
            // Reuses the language row layout, which convert binds through ItemLanguageBinding.
            super(R.layout.item_language, hosts);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String host) {
            ItemLanguageBinding row = ItemLanguageBinding.bind(holder.itemView);
            row.tvName.setText(host);
            row.ivSelected.setImageResource(R.drawable.svg_check_mark);
            // Only the row equal to the current fast host shows the mark; if the fast host is
            // empty, no row is marked.
            row.ivSelected.setVisibility(TextUtils.equals(host, HostManagerHolder.getInstance().hostStore.fastHost)
                    ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
