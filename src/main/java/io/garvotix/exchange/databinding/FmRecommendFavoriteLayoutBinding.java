package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding over a ConstraintLayout root holding one button and one recycler view, each fixed
 * at construction.
 */
public final class FmRecommendFavoriteLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final RecyclerView recyclerView;

    public FmRecommendFavoriteLayoutBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull MaterialButton button, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the same ConstraintLayout passed to the constructor, typed as View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
