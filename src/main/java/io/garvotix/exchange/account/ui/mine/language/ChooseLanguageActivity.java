/*
 * Lists every LanguageArray entry as a row with the saved language marked. A tap on the row that
 * is already chosen just closes the screen; any other row starts the switch off the main thread.
 * The activity's selectedLanguage is the state the two classes share: onCreate seeds it from
 * LocalManageUtil, selectLanguage updates it, and the adapter reads it while binding each row to
 * decide whether the check mark shows.
 */
package io.garvotix.exchange.account.ui.mine.language;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.account.ui.ActivityRequestCallback;
import app.invite.poster.SwitchFunction;
import io.garvotix.exchange.account.ui.mine.language.entity.LanguageEntity;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityChooseLanguageBinding;
import io.garvotix.exchange.databinding.ItemLanguageBinding;
import io.garvotix.library.core.language.LanguageArray;
import io.garvotix.library.core.language.LocalManageUtil;
import io.fubit.exchange.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app language. Picking one stores it, switches the app's locale and posts
 * LanguageChangedEvent (SwitchFunction kind 1); the screen then closes.
 */
public class ChooseLanguageActivity extends BaseActivity {
    public ActivityChooseLanguageBinding binding;
    public String selectedLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseLanguageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        setTitle(R.string.app_account_language);
        // Seeded before the adapter is built, so the first bind already marks the saved language.
        selectedLanguage = LocalManageUtil.getSavedLanguage(this);
        List<LanguageEntity> languages = new ArrayList<>();
        // Rows follow LanguageArray's declaration order; each row keeps the display name and the
        // short tag, and the tag is what gets compared with selectedLanguage.
        for (LanguageArray language : LanguageArray.values()) {
            languages.add(new LanguageEntity(language.getLanguageName(), language.getShortTag()));
        }
        LanguageAdapter adapter = new LanguageAdapter(this, languages);
        // The lambda captures this local list, so position indexes the same list the adapter
        // shows.
        adapter.setOnItemClickListener((a, view, position) -> selectLanguage(languages.get(position)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    public final void selectLanguage(LanguageEntity entity) {
        // TextUtils.equals also treats two nulls as equal, so a null tag matching a null saved
        // value only closes the screen.
        if (TextUtils.equals(entity.getLanguage(), selectedLanguage)) {
            finish();
            return;
        }
        // Updated on the main thread before the switch is subscribed.
        selectedLanguage = entity.getLanguage();
        // SwitchFunction (kind 1) runs on an io thread, and its result reaches
        // ActivityRequestCallback on the main thread.
        Observable.just(entity.getLanguage())
                .map(new SwitchFunction(1, this, entity.getLanguage()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityRequestCallback(this, this, null));
    }

    /** One row per language, the chosen one marked. */
    static final class LanguageAdapter extends BaseQuickAdapter<LanguageEntity, BaseViewHolder> {
        private final ChooseLanguageActivity activity;

        LanguageAdapter(ChooseLanguageActivity activity, List<LanguageEntity> data) {
            super(R.layout.item_language, data);
            this.activity = activity;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, LanguageEntity item) {
            // Binds the row view that the adapter inflated from item_language.
            ItemLanguageBinding row = ItemLanguageBinding.bind(holder.itemView);
            row.tvName.setText(item.getName());
            row.ivSelected.setImageResource(R.drawable.svg_check_mark);
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not it is
            // checked.
            row.ivSelected.setVisibility(TextUtils.equals(item.getLanguage(), activity.selectedLanguage)
                    ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
