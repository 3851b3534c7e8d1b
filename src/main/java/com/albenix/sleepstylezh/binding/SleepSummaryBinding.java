/*
 * Fills nine TextViews from four observable inputs: leak, AHI and title values of two DetailHeader
 * objects, two humidity values, and a visibility. Each setter registers its object under a local
 * field id, stores it in an inherited field, sets one dirty bit and requests a rebind. Property
 * changes reported by those objects come back through onFieldChange, which sets a narrower bit per
 * property. executeBindings snapshots the bits, recomputes only the strings whose masks match and
 * writes only the matching views; bit 0x2000 from invalidateAll matches every mask.
 */
package com.albenix.sleepstylezh.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.stories.factory.ToggleViewModel;
import com.albenix.sleepstylezh.stories.therapy.moredetail.DetailHeader;
import com.albenix.sleepstylezh.stories.therapy.moredetail.HumidityDetail;

public class SleepSummaryBinding extends com.albenix.sleepstylezh.binding.MoreDetailBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView leakTitleText;
    @NonNull
    private final android.widget.TextView leakText;
    @NonNull
    private final android.widget.TextView leakTextAlt;
    @NonNull
    private final android.widget.TextView ahiText;
    @NonNull
    private final android.widget.TextView ahiTextAlt;
    @NonNull
    private final android.widget.TextView ahiTitleText;
    @NonNull
    private final android.widget.TextView humidityTitleText;
    @NonNull
    private final android.widget.TextView humidityText;
    @NonNull
    private final android.widget.TextView humidityTextAlt;
    /**
     * Bit layout: 0x1, 0x2, 0x4 and 0x8 mark a whole variable replaced (SleepStats, DailyStats,
     * HumidityStats, MaskStats); 0x10 through 0x1000 mark single property changes; 0x2000 is full
     * invalidation. Starting at -1 keeps every bit set until the first pass.
     */
    private long mDirtyFlags = -1L;

    public SleepSummaryBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and the nine TextViews at 1 to 9, with no include or id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SleepSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields, ids 0 to 3, one per variable registered by the setters
        // below.
        super(bindingComponent, root, 4
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leakTitleText = (android.widget.TextView) bindings[1];
        this.leakTitleText.setTag(null);
        this.leakText = (android.widget.TextView) bindings[2];
        this.leakText.setTag(null);
        this.leakTextAlt = (android.widget.TextView) bindings[3];
        this.leakTextAlt.setTag(null);
        this.ahiText = (android.widget.TextView) bindings[4];
        this.ahiText.setTag(null);
        this.ahiTextAlt = (android.widget.TextView) bindings[5];
        this.ahiTextAlt.setTag(null);
        this.ahiTitleText = (android.widget.TextView) bindings[6];
        this.ahiTitleText.setTag(null);
        this.humidityTitleText = (android.widget.TextView) bindings[7];
        this.humidityTitleText.setTag(null);
        this.humidityText = (android.widget.TextView) bindings[8];
        this.humidityText.setTag(null);
        this.humidityTextAlt = (android.widget.TextView) bindings[9];
        this.humidityTextAlt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2000 is part of every mask tested in executeBindings, so one full pass rewrites
            // all nine text and visibility values.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 28, 9, 26 and 33 are the same ids each setter passes to
        // notifyPropertyChanged; an unknown id returns false to report that nothing was set.
        if (28 == variableId) {
            setSleepStats((com.albenix.sleepstylezh.stories.therapy.moredetail.DetailHeader) variable);
        }
        else if (9 == variableId) {
            setDailyStats((com.albenix.sleepstylezh.stories.factory.ToggleViewModel) variable);
        }
        else if (26 == variableId) {
            setHumidityStats((com.albenix.sleepstylezh.stories.therapy.moredetail.HumidityDetail) variable);
        }
        else if (33 == variableId) {
            setMaskStats((com.albenix.sleepstylezh.stories.therapy.moredetail.DetailHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDailyStats(@Nullable com.albenix.sleepstylezh.stories.factory.ToggleViewModel DailyStats) {
        // updateRegistration moves the observer from the previous object to this one under local
        // field 1, so later property changes on it reach onFieldChange case 1; passing null only
        // drops the old observer.
        updateRegistration(1, DailyStats);
        this.provider = DailyStats;
        synchronized(this) {
            // Bit 0x2 falls only inside mask 0x2082, so only the leak title visibility is
            // recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setHumidityStats(@Nullable com.albenix.sleepstylezh.stories.therapy.moredetail.HumidityDetail HumidityStats) {
        // Local field 2; the object is stored in the inherited detailItem, which executeBindings
        // reads as HumidityStats.
        updateRegistration(2, HumidityStats);
        this.detailItem = HumidityStats;
        synchronized(this) {
            // Bit 0x4 is in both 0x2104 and 0x2204, refreshing humidityText and humidityTextAlt.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setSleepStats(@Nullable com.albenix.sleepstylezh.stories.therapy.moredetail.DetailHeader SleepStats) {
        // Local field 0; stored in the inherited firstOption field and read back as SleepStats.
        updateRegistration(0, SleepStats);
        this.firstOption = SleepStats;
        synchronized(this) {
            // Bit 0x1 matches 0x2011, 0x2021 and 0x2041, so leakText, ahiText and ahiTitleText are
            // all recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setMaskStats(@Nullable com.albenix.sleepstylezh.stories.therapy.moredetail.DetailHeader MaskStats) {
        // Local field 3; stored in secondOption and read as MaskStats. Its bit 0x8 sits in 0x2408,
        // 0x2808 and 0x3008, which drive leakTextAlt, ahiTextAlt and humidityTitleText.
        updateRegistration(3, MaskStats);
        this.secondOption = MaskStats;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatch uses the local field ids passed to updateRegistration, not BR ids; an unknown
        // id returns false and causes no rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeSleepStats((com.albenix.sleepstylezh.stories.therapy.moredetail.DetailHeader) object, fieldId);
        case 1 :
            return onChangeProvider((com.albenix.sleepstylezh.stories.factory.ToggleViewModel) object, fieldId);
        case 2 :
            return onChangeHumidityStats((com.albenix.sleepstylezh.stories.therapy.moredetail.HumidityDetail) object, fieldId);
        case 3 :
            return onChangeMaskStats((com.albenix.sleepstylezh.stories.therapy.moredetail.DetailHeader) object, fieldId);
        }
        return false;
    }
    // fieldId values are the generated BR ids; 0 means every property changed
    private boolean onChangeSleepStats(com.albenix.sleepstylezh.stories.therapy.moredetail.DetailHeader SleepStats, int fieldId) {
        // Example: fieldId 31 sets 0x10, which only the inner mask 0x2011 contains, so the next
        // pass reformats leakText alone and leaves ahiText and ahiTitleText untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProvider(com.albenix.sleepstylezh.stories.factory.ToggleViewModel Provider, int fieldId) {
        // Property 10 maps to 0x80, which is inside 0x2082 only, refreshing the visibility of
        // leakTitleText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHumidityStats(com.albenix.sleepstylezh.stories.therapy.moredetail.HumidityDetail HumidityStats, int fieldId) {
        // Property 24 (0x100) updates humidityText only and property 34 (0x200) humidityTextAlt
        // only; fieldId 0 marks both.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMaskStats(com.albenix.sleepstylezh.stories.therapy.moredetail.DetailHeader MaskStats, int fieldId) {
        // Same property ids as onChangeSleepStats but on separate bits 0x400, 0x800 and 0x1000, so
        // the two DetailHeader objects refresh independently.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change arriving mid-pass sets fresh
        // bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each inherited field is read once, so the computations and view writes below all use the
        // same object for a variable.
        DetailHeader SleepStats = firstOption;
        ToggleViewModel Provider = provider;
        HumidityDetail HumidityStats = detailItem;
        DetailHeader MaskStats = secondOption;
        String sleepLeak = null;
        String sleepAhi = null;
        String sleepTitle = null;
        int providerViewmodelVisibility = 0;
        String humidity = null;
        String humidityAlt = null;
        String maskLeak = null;
        String maskAhi = null;
        String maskTitle = null;

        // each mask selects the values whose variables or properties changed
        if ((dirtyFlags & 0x2071L) != 0) {
            if ((dirtyFlags & 0x2011L) != 0) {
                // A null SleepStats formats as 0.0 rather than skipping, so the leak text is still
                // replaced on a matching pass.
                double sleepStatsLeak = SleepStats != null ? SleepStats.getLeak() : 0.0;
                sleepLeak = leakText.getResources().getString(R.string.sleep_mask_leak_format, sleepStatsLeak);
            }
            if ((dirtyFlags & 0x2021L) != 0) {
                double sleepStatsAhi = SleepStats != null ? SleepStats.getAhi() : 0.0;
                sleepAhi = ahiText.getResources().getString(R.string.sleep_ahi_format, sleepStatsAhi);
            }
            // A null object leaves the title null, and that null is what gets passed to setText.
            if ((dirtyFlags & 0x2041L) != 0 && SleepStats != null) {
                sleepTitle = SleepStats.getTitle();
            }
        }

        // With a null Provider the visibility stays 0, the value of View.VISIBLE, so the leak
        // title is shown.
        if ((dirtyFlags & 0x2082L) != 0 && Provider != null) {
            providerViewmodelVisibility = Provider.getVisibility();
        }

        if ((dirtyFlags & 0x2304L) != 0) {
            if ((dirtyFlags & 0x2104L) != 0) {
                double humidityStatsH = HumidityStats != null ? HumidityStats.getHumidity() : 0.0;
                humidity = humidityText.getResources().getString(R.string.sleep_humidity_format, humidityStatsH);
            }
            if ((dirtyFlags & 0x2204L) != 0) {
                double humidityStatsI = HumidityStats != null ? HumidityStats.getHumidityAlt() : 0.0;
                // Both humidity texts share one format string; only the source value differs.
                humidityAlt = humidityTextAlt.getResources().getString(R.string.sleep_humidity_format, humidityStatsI);
            }
        }

        // 0x3c08 groups 0x2000, 0x8 and the MaskStats property bits 0x400, 0x800 and 0x1000,
        // mirroring the SleepStats block above.
        if ((dirtyFlags & 0x3c08L) != 0) {
            if ((dirtyFlags & 0x2408L) != 0) {
                double maskStatsLeak = MaskStats != null ? MaskStats.getLeak() : 0.0;
                maskLeak = leakTextAlt.getResources().getString(R.string.sleep_mask_leak_format, maskStatsLeak);
            }
            if ((dirtyFlags & 0x2808L) != 0) {
                double maskStatsAhi = MaskStats != null ? MaskStats.getAhi() : 0.0;
                maskAhi = ahiTextAlt.getResources().getString(R.string.sleep_ahi_format, maskStatsAhi);
            }
            if ((dirtyFlags & 0x3008L) != 0 && MaskStats != null) {
                maskTitle = MaskStats.getTitle();
            }
        }

        // Views are written only after every value is computed, each under the same mask that
        // produced its value, so a view whose mask missed keeps its current content.
        if ((dirtyFlags & 0x2082L) != 0) {
            this.leakTitleText.setVisibility(providerViewmodelVisibility);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, avoiding
            // a needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leakText, sleepLeak);
        }
        if ((dirtyFlags & 0x2408L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leakTextAlt, maskLeak);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ahiText, sleepAhi);
        }
        if ((dirtyFlags & 0x2808L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ahiTextAlt, maskAhi);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            // The SleepStats title goes to ahiTitleText and the MaskStats title to
            // humidityTitleText, matching bits 0x40 and 0x1000.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ahiTitleText, sleepTitle);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.humidityTitleText, maskTitle);
        }
        if ((dirtyFlags & 0x2104L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.humidityText, humidity);
        }
        if ((dirtyFlags & 0x2204L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.humidityTextAlt, humidityAlt);
        }
    }
}
