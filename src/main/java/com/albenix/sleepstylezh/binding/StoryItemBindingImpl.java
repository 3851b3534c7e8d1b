/*
 * Binds one link item row. The item's title goes into a text view, and a tap on the container
 * layout is forwarded, with the bound item, to the footer click listener. Setters and
 * observable-field callbacks record what changed as bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock and updates only the
 * views the bits cover.
 */
package com.albenix.sleepstylezh.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class StoryItemBindingImpl extends AboutAppBinding implements com.albenix.sleepstylezh.listeners.PositionClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout rootLayout;
    private final LinearLayout containerLayout;
    private final TextView titleView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    /**
     * Bit meanings: 0x1 means the item was replaced or its field 0 changed, 0x2 means the footer
     * listener was replaced, 0x4 means item field 51 changed, and 0x8 means a full rebind.
     * Starting at -1 sets every bit, so a binding is pending from the start.
     */
    private long dirtyFlags = -1L;

    public StoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, is where setAboutItem registers the item.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // Built once with position 1. onItemClick does not use the position; it reads the item and
        // footer current at click time.
        this.clickListener = new com.albenix.sleepstylezh.listeners.PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Field id 0 marks 0x1 and id 51 marks 0x4. Any other id returns false, so no rebind is
     * scheduled.
     */
    private boolean onStoryChanged(com.albenix.sleepstylezh.stories.about.LinkItem Story, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only 0x8. Since 0xd includes 0x8, the next pass
            // refreshes the title and attaches the click listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStoryChanged((com.albenix.sleepstylezh.stories.about.LinkItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (37 == variableId) {
            setAboutItem((com.albenix.sleepstylezh.stories.about.LinkItem) variable);
        }
        else if (23 == variableId) {
            setAboutFooter((com.albenix.sleepstylezh.stories.about.LinkClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAboutFooter(com.albenix.sleepstylezh.stories.about.LinkClickListener AboutFooter) {
        this.mAboutFooter = AboutFooter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setAboutItem(com.albenix.sleepstylezh.stories.about.LinkItem AboutItem) {
        // Registering slot 0 makes the item's property changes arrive in onStoryChanged.
        updateRegistration(0, AboutItem);
        this.mAboutItem = AboutItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {

        // Copied to locals so that the null check and the call use the same footer.
        com.albenix.sleepstylezh.stories.about.LinkItem aboutItem = this.mAboutItem;

        com.albenix.sleepstylezh.stories.about.LinkClickListener aboutFooter = this.mAboutFooter;

        if(aboutFooter != null){
            aboutFooter.onItemClick(callbackArg_1, aboutItem);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so that flags set by setters during this pass survive
        // for the next rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.albenix.sleepstylezh.stories.about.LinkItem aboutItem = this.mAboutItem;
        java.lang.String itemTitleGetItemTitle = null;

        // 0xd = 0x1 | 0x4 | 0x8, so a new item, a field-51 change or a full rebind rereads the
        // title. For example, setAboutFooter alone leaves 0x2, and 0x2 & 0xd == 0, so no view
        // changes.
        if ((dirtyFlags & 0xdL) != 0) {
                if (aboutItem != null) {
                    // read aboutItem's title
                    itemTitleGetItemTitle = aboutItem.getTitle();
                }
        }
        // Only a full rebind attaches the listener. Because the listener reads the footer at click
        // time, replacing the footer needs no view update.
        if ((dirtyFlags & 0x8L) != 0) {
            this.containerLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitleGetItemTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
