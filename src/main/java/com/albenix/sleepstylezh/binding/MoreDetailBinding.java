/*
 * Shows two detail headers, a humidity detail and a chart toggle model in nine text views under a
 * root LinearLayout. Each setter registers its item under a local field slot, so later property
 * changes arrive in onFieldChange, which turns a slot and a property id into a bit in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock, recomputes only the strings whose
 * bits are set, then pushes them to the matching views. Bit 0x2000 from invalidateAll is part of
 * every mask, so a full invalidation refreshes all nine views.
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
import com.albenix.sleepstylezh.stories.therapy.moredetail.HumidityDetail;

public class MoreDetailBinding extends MoreDetailBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings finds all ten views through their binding tags. Slot 0 is the
     * root and slots 1 to 9 are the text views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView chartVisibilityText;
    @NonNull
    private final android.widget.TextView maskLeakText;
    @NonNull
    private final android.widget.TextView otherMaskLeakText;
    @NonNull
    private final android.widget.TextView ahiText;
    @NonNull
    private final android.widget.TextView otherAhiText;
    @NonNull
    private final android.widget.TextView valueText;
    @NonNull
    private final android.widget.TextView otherValueText;
    @NonNull
    private final android.widget.TextView humidityText;
    @NonNull
    private final android.widget.TextView humidityRangeText;

    // Dirty Flag
    private long mDirtyFlags = -1;

    public MoreDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MoreDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields match the four registration slots 0 to 3 used by the setters.
        super(bindingComponent, root, 4);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.chartVisibilityText = (android.widget.TextView) bindings[1];
        this.chartVisibilityText.setTag(null);
        this.maskLeakText = (android.widget.TextView) bindings[2];
        this.maskLeakText.setTag(null);
        this.otherMaskLeakText = (android.widget.TextView) bindings[3];
        this.otherMaskLeakText.setTag(null);
        this.ahiText = (android.widget.TextView) bindings[4];
        this.ahiText.setTag(null);
        this.otherAhiText = (android.widget.TextView) bindings[5];
        this.otherAhiText.setTag(null);
        this.valueText = (android.widget.TextView) bindings[6];
        this.valueText.setTag(null);
        this.otherValueText = (android.widget.TextView) bindings[7];
        this.otherValueText.setTag(null);
        this.humidityText = (android.widget.TextView) bindings[8];
        this.humidityText.setTag(null);
        this.humidityRangeText = (android.widget.TextView) bindings[9];
        this.humidityRangeText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even before any item is set.
        // With null items, the numeric texts show the formats filled with 0.0 and the value texts
        // receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2000 appears in every mask tested in executeBindings, so it forces every branch to
            // run.
            mDirtyFlags = 0x2000L;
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
        // The variable id selects the setter. An unknown id changes no field and returns false.
        if (28 == variableId) {
            setMaskDetailItem((DetailHeader) variable);
        } else if (9 == variableId) {
            setChartItem((ToggleViewModel) variable);
        } else if (26 == variableId) {
            setHumidityItem((HumidityDetail) variable);
        } else if (33 == variableId) {
            setOtherMaskDetailItem((DetailHeader) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChartItem(@Nullable ToggleViewModel ChartItem) {
        // Registering in slot 1 replaces any listener on the previous chart item, so changes from
        // an old item no longer mark this binding dirty.
        updateRegistration(1, ChartItem);
        this.chartItem = ChartItem;
        synchronized (this) {
            // Bit 0x2 is tested by mask 0x2082, so the next pass rereads the visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setHumidityItem(@Nullable HumidityDetail HumidityItem) {
        updateRegistration(2, HumidityItem);
        this.humidityItem = HumidityItem;
        synchronized (this) {
            // 0x4 is in masks 0x2104 and 0x2204, so both humidity strings are rebuilt.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setMaskDetailItem(@Nullable DetailHeader MaskDetailItem) {
        updateRegistration(0, MaskDetailItem);
        this.maskDetailItem = MaskDetailItem;
        synchronized (this) {
            // 0x1 is in the 0x2011, 0x2021 and 0x2041 masks, so the mask leak, AHI and value texts
            // are all recomputed together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setOtherMaskDetailItem(@Nullable DetailHeader MaskDetailItem) {
        updateRegistration(3, MaskDetailItem);
        this.otherMaskDetailItem = MaskDetailItem;
        synchronized (this) {
            // 0x8 reaches the three masks for the second header: 0x2408, 0x2808 and 0x3008.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Slot numbers follow the updateRegistration calls: 0 is the mask detail, 1 the chart, 2 the
     * humidity and 3 the other mask detail. Returning true tells the library a rebind is needed;
     * an unknown slot returns false.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMaskDetailItem((DetailHeader) object, fieldId);
            case 1:
                return onChangeChartItem((ToggleViewModel) object, fieldId);
            case 2:
                return onChangeHumidityItem((HumidityDetail) object, fieldId);
            case 3:
                return onChangeOtherMaskDetailItem((DetailHeader) object, fieldId);
        }
        return false;
    }

    /**
     * Property id 0 means the whole item changed and sets its item bit. Ids 31, 3 and 25 set 0x10,
     * 0x20 and 0x40, which only the mask-leak, AHI and value masks test, in that order. Example: a
     * change with id 3 sets 0x20, so the next pass rebuilds only the AHI text.
     */
    private boolean onChangeMaskDetailItem(DetailHeader MaskDetailItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the same property ids as the first header but separate bits 0x400, 0x800 and 0x1000, so
     * the two headers refresh independently. Id 0 sets 0x8, which covers all three of this
     * header's views.
     */
    private boolean onChangeOtherMaskDetailItem(DetailHeader MaskDetailItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 10 sets 0x80, which only the visibility mask 0x2082 tests; id 0 sets the item bit 0x2.
     */
    private boolean onChangeChartItem(ToggleViewModel ChartItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 24 sets 0x100 for the humidity text and id 34 sets 0x200 for the range text; any other id
     * is ignored.
     */
    private boolean onChangeHumidityItem(HumidityDetail HumidityItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 34) {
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
        int visibility = 0;
        String humidity = null;
        String otherHumidity = null;
        String otherMaskLeak = null;
        String otherAhi = null;
        String otherValue = null;
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Items are read once into locals, so every expression in this pass uses the same
        // instances.
        DetailHeader maskDetailItem = this.maskDetailItem;
        ToggleViewModel chartItem = this.chartItem;
        HumidityDetail humidityItem = this.humidityItem;
        DetailHeader otherListener = this.otherMaskDetailItem;

        // only the expressions whose dirty bits are set get re-evaluated
        if ((dirtyFlags & 0x2071L) != 0) {

            // Each inner mask combines the item bit 0x1, one property bit and the full-refresh bit
            // 0x2000; the enclosing block tests their union, 0x2071.
            if ((dirtyFlags & 0x2011L) != 0) {
                // A null header gives 0.0, so the view shows the format filled with zero rather
                // than keeping stale text.
                double maskLeakValue = maskDetailItem != null ? maskDetailItem.getMaskLeak() : 0.0;
                maskLeak = this.maskLeakText.getResources().getString(R.string.sleep_mask_leak_format, maskLeakValue);
            }

            if ((dirtyFlags & 0x2021L) != 0) {
                double ahiValue = maskDetailItem != null ? maskDetailItem.getAhi() : 0.0;
                ahi = this.ahiText.getResources().getString(R.string.sleep_ahi_format, ahiValue);
            }

            // Unlike the numeric fields, a null header leaves value null, and that null is what
            // setText receives.
            if ((dirtyFlags & 0x2041L) != 0) {

                if (maskDetailItem != null) {
                    value = maskDetailItem.getValue();
                }
            }

        }

        // Visibility defaults to 0, which is View.VISIBLE, when no chart item is set.
        if ((dirtyFlags & 0x2082L) != 0) {

            if (chartItem != null) {
                visibility = chartItem.getVisibility();
            }
        }
        if (((dirtyFlags & 0x2304L) != 0)) {
            if ((dirtyFlags & 0x2104L) != 0) {
                double humidityValue = humidityItem != null ? humidityItem.getHumidity() : 0.0;
                humidity = this.humidityText.getResources().getString(R.string.sleep_humidity_format, humidityValue);
            }

            if ((dirtyFlags & 0x2204L) != 0) {
                double otherHumidityValue = humidityItem != null ? humidityItem.getOtherHumidity() : 0.0;
                // The other humidity reading uses the same format string as the main one but goes
                // to the range view.
                otherHumidity = this.humidityRangeText.getResources().getString(R.string.sleep_humidity_format, otherHumidityValue);
            }
        }
        // The union 0x3c08 covers the second header's item bit 0x8, its property bits 0x400 to
        // 0x1000, and 0x2000.
        if ((dirtyFlags & 0x3c08L) != 0) {

            if ((dirtyFlags & 0x2408L) != 0) {
                double otherMaskLeakValue = otherListener != null ? otherListener.getMaskLeak() : 0.0;
                otherMaskLeak = this.otherMaskLeakText.getResources().getString(R.string.sleep_mask_leak_format, otherMaskLeakValue);
            }

            if ((dirtyFlags & 0x2808L) != 0) {
                double otherAhiValue = otherListener != null ? otherListener.getAhi() : 0.0;
                otherAhi = this.otherAhiText.getResources().getString(R.string.sleep_ahi_format, otherAhiValue);
            }

            if ((dirtyFlags & 0x3008L) != 0) {

                if (otherListener != null) {
                    otherValue = otherListener.getValue();
                }
            }
        }
        // Each view is written only under the same mask that computed its value, so a view never
        // receives a null left by a skipped branch.
        if ((dirtyFlags & 0x2082L) != 0) {
            this.chartVisibilityText.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            TextViewBindingAdapter.setText(this.maskLeakText, maskLeak);
        }
        if ((dirtyFlags & 0x2408L) != 0) {
            TextViewBindingAdapter.setText(this.otherMaskLeakText, otherMaskLeak);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            TextViewBindingAdapter.setText(this.ahiText, ahi);
        }
        if ((dirtyFlags & 0x2808L) != 0) {
            TextViewBindingAdapter.setText(this.otherAhiText, otherAhi);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, value);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            TextViewBindingAdapter.setText(this.otherValueText, otherValue);
        }
        if ((dirtyFlags & 0x2104L) != 0) {
            TextViewBindingAdapter.setText(this.humidityText, humidity);
        }
        if ((dirtyFlags & 0x2204L) != 0) {
            TextViewBindingAdapter.setText(this.humidityRangeText, otherHumidity);
        }
    }
}
