/*
 * Inflates the add-fingerprint screen, keeps its open button and add-later text view in fields,
 * and once the view exists hooks both to FingerClickListener instances that share this fragment
 * but carry different indices.
 */
package io.garvotix.exchange.main.lockactivity.finger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.base.ui.BaseFragment;
import io.fubit.exchange.R;

import fingerlock.FingerClickListener;

public class FragmentAddFinger extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    public MaterialButton openButton;
    public TextView addLaterView;

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fm_add_finger_layout, container, false);
        // The fields are filled here because onViewCreated, which the fragment lifecycle runs
        // after this method, reads them to attach listeners.
        openButton = fragmentView.findViewById(R.id.mbt_open);
        addLaterView = fragmentView.findViewById(R.id.tv_add_later);
        return fragmentView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The add-later view gets index 0. The open button gets 0 ^ 1 = 1, so the two listeners
        // differ only by that index.
        addLaterView.setOnClickListener(new FingerClickListener(this, DEFAULT_INDEX));
        openButton.setOnClickListener(new FingerClickListener(this, DEFAULT_INDEX ^ 1));
    }


}
