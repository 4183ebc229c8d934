/*
 * Implements the data binding for the currency introduction screen. It captures the inflated views
 * into fields, keeps a bit set of pending changes, and copies CurrencyIntroduction strings into
 * nine TextViews whenever the base class runs executeBindings. Each setter stores its variable,
 * sets a dirty bit under the object's lock, notifies property listeners and requests a rebind.
 * executeBindings reads and clears the bits in one synchronized step and rewrites only the views
 * whose bits are set. Three click callbacks are created once in the constructor and are attached
 * to the sixth, seventh and eighth bound text views only on a full rebind.
 */
package io.garvotix.exchange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.Listener;
import callback.OnClickListener;
import app.observers.ClickHandler;

import io.garvotix.exchange.kline.entity.CurrencyIntroduction;
import io.garvotix.exchange.widget.EmptyLayout;
import io.fubit.exchange.R;

public class FragmentCurrencyIntroductionBindingImpl extends FragmentCurrencyIntroductionBinding implements
        Listener {

    /**
     * Assigns slots 10 to 12 of the bindings array to views found by id, above slots 0 to 9, which
     * the constructor reads as the root layout and tagged TextViews.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_root, 10);
        sViewsWithIds.put(R.id.tv_more, 11);
        sViewsWithIds.put(R.id.empty_layout, 12);
    }

    // views
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final TextView mboundView5;
    @NonNull
    public final TextView mboundView6;
    @NonNull
    public final TextView mboundView7;
    @NonNull
    public final TextView mboundView8;
    @NonNull
    public final TextView mboundView9;
    @Nullable
    public final OnClickListener
            mCallback3;
    @Nullable
    public final OnClickListener
            mCallback1;
    @Nullable
    public final OnClickListener
            mCallback2;

    public FragmentCurrencyIntroductionBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills a 13-element array, one slot for each index 0 to 12 read by the
        // private constructor. The count must grow if the layout gains more captured views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentCurrencyIntroductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to the base class as issueDateText, so there is no mboundView2 field.
        super(bindingComponent, root
                , (EmptyLayout) bindings[12]
                , (LinearLayoutCompat) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags left on views for binding are cleared once each view is captured into its field.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.issueDateText.setTag(null);
        // Stores this binding on the root view, so the binding can later be found from that view.
        setRootTag(root);
        // Callbacks 3, 1 and 2 are later attached to mboundView8, mboundView6 and mboundView7
        // respectively in executeBindings.
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        // Schedules the first pass with every view written and every listener attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, discarding pending bits 0x1 and 0x2. Bit 0x4 alone
            // still satisfies both masks in executeBindings (0x4 & 0x5 = 0x4), so a full rebind
            // follows.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including 0x2 from setClickHandler, even though
            // that bit leads to no view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // For example, setVariable(1, intro) stores intro and returns true, while setVariable(3,
        // x) changes nothing and returns false. A value of the wrong type throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setCurrencyIntroduction((CurrencyIntroduction) variable);
        } else if (2 == variableId) {
            setClickHandler((ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCurrencyIntroduction(@Nullable CurrencyIntroduction CurrencyIntroduction) {
        this.mCurrencyIntroduction = CurrencyIntroduction;
        synchronized (this) {
            // Bit 0x1 falls inside the 0x5 mask, so the next executeBindings rewrites all nine
            // texts. It leaves the click listeners as they are, since 0x1 & 0x4 = 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // Bit 0x2 matches neither mask tested in executeBindings, so the rebind requested here
            // writes no view; the handler is only stored in mClickHandler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change notification is reported as
        // unhandled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so bits that a setter sets
        // during the rest of this pass survive for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String currencyIntroductionWhitepaperLink = null;
        String currencyIntroductionCrowdfundingPrice = null;
        String currencyIntroductionIssueDate = null;
        String currencyIntroductionBlockchainExplorerLink = null;
        String currencyIntroductionTotalCirculation = null;
        String currencyIntroductionIntroductionName = null;
        String currencyIntroductionIntroduction = null;
        String currencyIntroductionOfficialWebsiteLink = null;
        String currencyIntroductionCurrentCirculation = null;
        CurrencyIntroduction currencyIntroduction = mCurrencyIntroduction;

        // For example, after setCurrencyIntroduction alone the flags are 0x1, and 0x1 & 0x5 = 0x1,
        // so the getters run. With only 0x2 set, 0x2 & 0x5 = 0 and nothing is read.
        if ((dirtyFlags & 0x5L) != 0) {



            // A null introduction leaves every string null, and the block below then passes null
            // to all nine views.
            if (currencyIntroduction != null) {
                // read currencyIntroduction.crowdfundingPrice
                currencyIntroductionCrowdfundingPrice = currencyIntroduction.getCrowdfundingPrice();
                // read currencyIntroduction.whitepaperLink
                currencyIntroductionWhitepaperLink = currencyIntroduction.getWhitepaperLink();
                // read currencyIntroduction.issueDate
                currencyIntroductionIssueDate = currencyIntroduction.getIssueDate();
                // read currencyIntroduction.blockchainExplorerLink
                currencyIntroductionBlockchainExplorerLink = currencyIntroduction.getBlockchainExplorerLink();
                // read currencyIntroduction.totalCirculation
                currencyIntroductionTotalCirculation = currencyIntroduction.getTotalCirculation();
                // read currencyIntroduction.introductionName
                currencyIntroductionIntroductionName = currencyIntroduction.getIntroductionName();
                // read currencyIntroduction.introduction
                currencyIntroductionIntroduction = currencyIntroduction.getIntroduction();
                // read currencyIntroduction.officialWebsiteLink
                currencyIntroductionOfficialWebsiteLink = currencyIntroduction.getOfficialWebsiteLink();
                // read currencyIntroduction.currentCirculation
                currencyIntroductionCurrentCirculation = currencyIntroduction.getCurrentCirculation();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, currencyIntroductionIntroductionName);
            TextViewBindingAdapter.setText(this.mboundView3, currencyIntroductionTotalCirculation);
            TextViewBindingAdapter.setText(this.mboundView4, currencyIntroductionCurrentCirculation);
            TextViewBindingAdapter.setText(this.mboundView5, currencyIntroductionCrowdfundingPrice);
            TextViewBindingAdapter.setText(this.mboundView6, currencyIntroductionWhitepaperLink);
            TextViewBindingAdapter.setText(this.mboundView7, currencyIntroductionOfficialWebsiteLink);
            TextViewBindingAdapter.setText(this.mboundView8, currencyIntroductionBlockchainExplorerLink);
            TextViewBindingAdapter.setText(this.mboundView9, currencyIntroductionIntroduction);
            TextViewBindingAdapter.setText(this.issueDateText, currencyIntroductionIssueDate);
        }
        // After construction, only invalidateAll sets bit 0x4, so listeners are attached on the
        // first pass and after full invalidations, never on a plain data update.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView6.setOnClickListener(mCallback1);
            this.mboundView7.setOnClickListener(mCallback2);
            this.mboundView8.setOnClickListener(mCallback3);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currencyIntroduction
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): click listeners
    flag mapping end*/
}
