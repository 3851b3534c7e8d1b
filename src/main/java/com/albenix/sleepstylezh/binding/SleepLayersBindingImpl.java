/*
 * Wires taps on three header views so each opens its own sliding layer. The constructor takes 33
 * mapped views, passes most of them to SleepLayersBinding and keeps the three headers itself. It
 * also creates one PositionClickListener per header, each carrying a position and pointing back at
 * this binding. executeBindings installs those listeners when the full-invalidation bit is set. A
 * tap then reaches onItemClick with its position, which picks the layer to open. Nothing is
 * observed, so onFieldChange never requests a rebind and setVariable stores nothing.
 */
package com.albenix.sleepstylezh.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.view.widget.AutoFitTextView;
import com.albenix.sleepstylezh.view.widget.SlidingLayerView;
import com.albenix.sleepstylezh.view.widget.SlidingLayerViewGroup;

public class SleepLayersBindingImpl extends SleepLayersBinding implements com.albenix.sleepstylezh.listeners.PositionClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array indexes 4 to 32. Indexes 0 to 3, the group and the three headers,
        // are not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leak_layer, 4);
        sViewsWithIds.put(R.id.leak_handle, 5);
        sViewsWithIds.put(R.id.sleep_fragment_leak_handle_title_tv, 6);
        sViewsWithIds.put(R.id.sleep_fragment_leak_no_data_tv, 7);
        sViewsWithIds.put(R.id.sleep_fragment_leak_condition_tv, 8);
        sViewsWithIds.put(R.id.leak_content, 9);
        sViewsWithIds.put(R.id.sleep_fragment_leak_detail_tv, 10);
        sViewsWithIds.put(R.id.ahi_layer, 11);
        sViewsWithIds.put(R.id.ahi_handle, 12);
        sViewsWithIds.put(R.id.sleep_fragment_ahi_handle_title_tv, 13);
        sViewsWithIds.put(R.id.sleep_fragment_ahi_no_data_tv, 14);
        sViewsWithIds.put(R.id.sleep_fragment_ahi_value_tv, 15);
        sViewsWithIds.put(R.id.sleep_fragment_ahi_suffix_tv, 16);
        sViewsWithIds.put(R.id.ahi_content, 17);
        sViewsWithIds.put(R.id.sleep_fragment_ahi_detail_tv, 18);
        sViewsWithIds.put(R.id.therapy_layer, 19);
        sViewsWithIds.put(R.id.sleep_handle, 20);
        sViewsWithIds.put(R.id.sleep_fragment_sleephours_handle_title_tv, 21);
        sViewsWithIds.put(R.id.sleep_fragment_sleephours_value_tv, 22);
        sViewsWithIds.put(R.id.sleep_fragment_sleephours_no_data_tv, 23);
        sViewsWithIds.put(R.id.sleep_fragment_hours_slider_no_data_dottedline_iv, 24);
        sViewsWithIds.put(R.id.sleep_fragment_hours_slider_value_dottedline_iv, 25);
        sViewsWithIds.put(R.id.sleep_fragment_sleephours_from_label_tv, 26);
        sViewsWithIds.put(R.id.sleep_fragment_sleephours_from_value_tv, 27);
        sViewsWithIds.put(R.id.sleep_fragment_sleephours_to_label_tv, 28);
        sViewsWithIds.put(R.id.sleep_fragment_sleephours_to_value_tv, 29);
        sViewsWithIds.put(R.id.sleep_fragment_no_data_description_tv, 30);
        sViewsWithIds.put(R.id.sleep_content, 31);
        sViewsWithIds.put(R.id.sleep_fragment_sleephours_detail_tv, 32);
    }

    /**
     * Only bit 0x1 is used, and invalidateAll sets it. The mask is -1 until the constructor resets
     * it.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout leakHeader;
    private final LinearLayout ahiHeader;
    private final LinearLayout therapyHeader;

    private final View.OnClickListener ahiClickListener;
    private final View.OnClickListener therapyClickListener;
    private final View.OnClickListener leakClickListener;

    public SleepLayersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 33 must be greater than the highest index in the id table, which is 32.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private  SleepLayersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so nothing here is observed. The casts follow the parameter order of the
        // parent constructor, not index order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[17]
            , (ConstraintLayout) bindings[12]
            , (SlidingLayerView) bindings[11]
            , (SlidingLayerViewGroup) bindings[0]
            , (LinearLayout) bindings[9]
            , (ConstraintLayout) bindings[5]
            , (SlidingLayerView) bindings[4]
            , (LinearLayout) bindings[31]
            , (AutoFitTextView) bindings[18]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (ImageView) bindings[24]
            , (ImageView) bindings[25]
            , (TextView) bindings[8]
            , (AutoFitTextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[30]
            , (AutoFitTextView) bindings[32]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[21]
            , (TextView) bindings[23]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[22]
            , (ConstraintLayout) bindings[20]
            , (SlidingLayerView) bindings[19]
            );
        // layerGroup is bindings[0], the root of the mapped views.
        this.layerGroup.setTag(null);
        this.leakHeader = (LinearLayout) bindings[1];
        this.leakHeader.setTag(null);
        this.ahiHeader = (LinearLayout) bindings[2];
        this.ahiHeader.setTag(null);
        this.therapyHeader = (LinearLayout) bindings[3];
        this.therapyHeader.setTag(null);
        setRootTag(root);
        // listeners
        ahiClickListener = new com.albenix.sleepstylezh.listeners.PositionClickListener(this, 2);
        // Each listener is created once and carries this binding plus its position, so a single
        // onItemClick serves all three headers.
        therapyClickListener = new com.albenix.sleepstylezh.listeners.PositionClickListener(this, 3);
        leakClickListener = new com.albenix.sleepstylezh.listeners.PositionClickListener(this, 1);
        // Schedules the first bind, which installs the three listeners created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit in use. It marks the first bind and, on any later invalidation,
                // makes the listeners get installed again.
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered for observation, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored, and the result is true for every id.
        boolean variableSet = true;
            return variableSet;
    }


    // 1 = leak header, 2 = AHI header, 3 = therapy header
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Positions other than 1 to 3 do nothing. Each layer is read into a local and null-checked
        // before openLayer(true) is called.
        switch(position) {
            case 1: {
                SlidingLayerView leakLayer = this.leakLayer;
                if (leakLayer != null) {
                    leakLayer.openLayer(true);
                }
                break;
            }
            case 2: {
                SlidingLayerView ahiLayer = this.ahiLayer;
                if (ahiLayer != null) {
                    ahiLayer.openLayer(true);
                }
                break;
            }
            case 3: {
                SlidingLayerView therapyLayer = this.therapyLayer;
                if (therapyLayer != null) {
                    therapyLayer.openLayer(true);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Listeners are set only on full invalidation. No other path sets bits, so a bind without
        // invalidateAll leaves them unchanged.
        if ((dirtyFlags & 0x1L) != 0) {
            this.leakHeader.setOnClickListener(leakClickListener);
            this.ahiHeader.setOnClickListener(ahiClickListener);
            this.therapyHeader.setOnClickListener(therapyClickListener);
        }
    }
}
