/*
 * Shows one detail header and a chart toggle model in eight text views under a root LinearLayout,
 * and hands a chart container LinearLayout to the parent class. setListener and setItem store the
 * items in inherited fields and register them in slots 0 and 1, so property changes then arrive in
 * onFieldChange and set dirty bits. executeBindings takes and clears the bits under the lock and
 * rebuilds only the texts whose masks match. Bit 0x400 from invalidateAll sits in every mask, so a
 * full invalidation refreshes every view.
 */
package com.albenix.sleepstylezh.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.stories.factory.ToggleViewModel;
import com.albenix.sleepstylezh.stories.therapy.moredetail.DetailHeader;

public class SleepChartMaskBinding extends MoreDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the container gets an explicit id slot, 9, after the tagged views in slots 0 to 8, so
     * mapBindings is asked for ten slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sleep_therapy_chart_container_ll, 9);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout2;
    @NonNull
    private final android.widget.TextView visibilityText;
    @NonNull
    private final android.widget.TextView maskLeakText;
    @NonNull
    private final android.widget.TextView maskConditionsText;
    @NonNull
    private final android.widget.TextView ahiText;
    @NonNull
    private final android.widget.TextView noteText;
    @NonNull
    private final android.widget.TextView detailText;
    @NonNull
    private final android.widget.TextView valueText;
    @NonNull
    private final android.widget.TextView humidityText;

    // Dirty Flag
    private long mDirtyFlags = -1;

    public SleepChartMaskBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SleepChartMaskBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields cover the two registration slots; bindings[9] is the chart container
        // that the parent class receives.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[9]
        );
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.visibilityText = (android.widget.TextView) bindings[1];
        this.visibilityText.setTag(null);
        this.maskLeakText = (android.widget.TextView) bindings[2];
        this.maskLeakText.setTag(null);
        this.maskConditionsText = (android.widget.TextView) bindings[3];
        this.maskConditionsText.setTag(null);
        this.ahiText = (android.widget.TextView) bindings[4];
        this.ahiText.setTag(null);
        this.noteText = (android.widget.TextView) bindings[5];
        this.noteText.setTag(null);
        this.detailText = (android.widget.TextView) bindings[6];
        this.detailText.setTag(null);
        this.valueText = (android.widget.TextView) bindings[7];
        this.valueText.setTag(null);
        this.humidityText = (android.widget.TextView) bindings[8];
        this.humidityText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is included in every mask tested in executeBindings.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 28 routes to the detail header and id 9 to the chart model; these are the same ids
        // the setters report through notifyPropertyChanged.
        if (28 == variableId) {
            setListener((DetailHeader) variable);
        } else if (9 == variableId) {
            setItem((ToggleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ToggleViewModel ChartItem) {
        // Slot 1 replaces any earlier chart registration, so only the current model's changes
        // reach onChangeChartItem.
        updateRegistration(1, ChartItem);
        this.item = ChartItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable DetailHeader Listener) {
        updateRegistration(0, Listener);
        this.listener = Listener;
        synchronized (this) {
            // 0x1 is in all seven header masks, so replacing the header rebuilds every
            // header-driven text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the header and slot 1 the chart model, matching the updateRegistration calls;
        // any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeDetailItem((DetailHeader) object, fieldId);
            case 1:
                return onChangeChartItem((ToggleViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Id 0 sets the item bit 0x1, and each other id sets one bit read by one mask: 31 mask leak
     * 0x4, 32 mask condition 0x8, 3 AHI 0x10, 49 note 0x20, 20 detail 0x40, 25 value 0x80, 26
     * humidity 0x100. Example: id 49 sets 0x20, and only mask 0x421 matches it, so only the note
     * view is rewritten.
     */
    private boolean onChangeDetailItem(DetailHeader DetailItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 10 sets 0x200, which only the visibility mask 0x602 tests.
     */
    private boolean onChangeChartItem(ToggleViewModel ChartItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        String maskLeak = null;
        String ahi = null;
        String value = null;
        String detail = null;
        String note = null;
        String maskCondition = null;
        String humidity = null;
        int visibility = 0;
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a setter during this pass survive for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailHeader listener = this.listener;
        ToggleViewModel ChartItem = this.item;

        // only the expressions whose dirty bits are set get re-evaluated
        if ((dirtyFlags & 0x5FDL) != 0) {

            // Each mask here is the header bit 0x1 plus one property bit plus 0x400. 0x5FD is
            // their union and leaves out the chart bits 0x2 and 0x200.
            if ((dirtyFlags & 0x405L) != 0) {
                // A missing header formats 0.0 rather than leaving the old text.
                double maskLeakValue = listener != null ? listener.getMaskLeak() : 0.0;
                maskLeak = this.maskLeakText.getResources().getString(R.string.sleep_mask_leak_format, maskLeakValue);
            }

            if ((dirtyFlags & 0x411L) != 0) {
                double ahiValue = listener != null ? listener.getAhi() : 0.0;
                ahi = this.ahiText.getResources().getString(R.string.sleep_ahi_format, ahiValue);
            }

            if ((dirtyFlags & 0x481L) != 0) {

                // String properties stay null without a header, and that null is what setText
                // receives.
                if (listener != null) {
                    value = listener.getValue();
                }
            }

            if ((dirtyFlags & 0x441L) != 0) {

                if (listener != null) {
                    detail = listener.getDetail();
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {

                if (listener != null) {
                    note = listener.getNote();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                // A null header gives index 0, the first entry of R.array.mask_leak_conditions.
                // getFromArray returns null for an index outside the array instead of throwing.
                int conditionIndex = listener != null ? listener.getMaskLeakCondition() : 0;
                maskCondition = ViewDataBinding.getFromArray(this.maskConditionsText.getResources().getStringArray(R.array.mask_leak_conditions), conditionIndex);
            }
            if ((dirtyFlags & 0x501L) != 0) {
                double humidityValue = listener != null ? listener.getHumidity() : 0.0;
                humidity = this.humidityText.getResources().getString(R.string.sleep_humidity_format, humidityValue);
            }
        }

        // The default of 0 equals View.VISIBLE, so the text shows when no chart model is set.
        if ((dirtyFlags & 0x602L) != 0) {

            if (ChartItem != null) {
                visibility = ChartItem.getVisibility();
            }
        }
        // This test repeats the one above, so the view is only touched when its visibility was
        // recomputed.
        if ((dirtyFlags & 0x602L) != 0) {
            this.visibilityText.setVisibility(visibility);
        }
        // Each view is written under the same mask that built its string, so a skipped computation
        // never pushes a null.
        if ((dirtyFlags & 0x405L) != 0) {
            TextViewBindingAdapter.setText(this.maskLeakText, maskLeak);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            TextViewBindingAdapter.setText(this.maskConditionsText, maskCondition);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            TextViewBindingAdapter.setText(this.ahiText, ahi);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            TextViewBindingAdapter.setText(this.noteText, note);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, detail);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, value);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            TextViewBindingAdapter.setText(this.humidityText, humidity);
        }
    }
}
