/*
 * Binds profile models to eight views of the profile layout. Each setter stores its model, sets
 * bits in dirtyFlags and requests a rebind. executeBindings later copies and clears those bits and
 * updates only the views whose bits are set. The observed models call back through onFieldChange:
 * avatar uses local slot 0 and userInfo slot 1, with slot 2 handled for summary. onFieldChange
 * maps each changed property id to its own bit. Taps go through two reusable listener wrappers
 * that forward to the ProfileActions handler. After construction, every change to dirtyFlags
 * happens under synchronized(this).
 */
package com.albenix.sleepstylezh.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ProfileBindingImpl extends com.albenix.sleepstylezh.binding.ProfileBinding  {

    /**
     * No included layouts and no id-only views are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Each wrapper is created the first time executeBindings needs it and is reused afterwards,
     * rebound to the current clickHandler on each pass.
     */
    private ProfileTapListener tapListener;
    private ProfileActionListener actionListener;
    /**
     * Mask of pending changes. The initial -1 sets every bit. The constructor's invalidateAll then
     * replaces it with 0x400, which is part of every mask tested in executeBindings.
     */
    private long dirtyFlags = -1L;
    private final FrameLayout rootFrameLayout;
    private final ProgressBar loadingBar;
    private final ImageView profileImageView;
    private final TextView nameText;
    private final TextView editText;
    private final TextView emailText;
    private final TextView phoneText;
    private final TextView addressText;

    public ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 8 views into an array, and the private constructor casts its
        // indexes 0 to 7 in order. The count must match the number of views read there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private  ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
        );
        this.rootFrameLayout = (FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        this.loadingBar = (ProgressBar) bindings[1];
        this.loadingBar.setTag(null);
        this.profileImageView = (ImageView) bindings[2];
        this.profileImageView.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.editText = (TextView) bindings[4];
        this.editText.setTag(null);
        this.emailText = (TextView) bindings[5];
        this.emailText.setTag(null);
        this.phoneText = (TextView) bindings[6];
        this.phoneText.setTag(null);
        this.addressText = (TextView) bindings[7];
        this.addressText.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed. 0x400 on its own already makes every
                // check in executeBindings pass, so any older bits add nothing.
                this.dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter, observed change or invalidateAll until executeBindings clears
            // the mask.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. For a slot not listed here the
        // method returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeAvatar((com.albenix.sleepstylezh.stories.account.model.ProfileImageModel) object, fieldId);
            case 1 :
                return onChangeUserInfo((com.albenix.sleepstylezh.stories.account.model.SummaryModel) object, fieldId);
            case 2 :
                return onChangeSummary((com.albenix.sleepstylezh.stories.account.model.ProfileModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAvatar(com.albenix.sleepstylezh.stories.account.model.ProfileImageModel Avatar, int fieldId) {
        // fieldId 0 means the whole avatar changed. It sets 0x1, which lies in both 0x411 and
        // 0x421, so the progress bar and the image both refresh. Ids 5 and 40 are narrower: 0x10
        // passes only the 0x411 progress-bar check, and 0x20 passes only the 0x421 image check.
        // Returning true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserInfo(com.albenix.sleepstylezh.stories.account.model.SummaryModel UserInfo, int fieldId) {
        // fieldId 0 sets 0x2, which lies in all four text masks, so every text view refreshes.
        // Each other id sets one bit that reaches a single view. For example, id 15 sets 0x40, and
        // only the 0x442 check (nameText) passes. Likewise 38 reaches emailText, 48 phoneText and
        // 14 addressText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummary(com.albenix.sleepstylezh.stories.account.model.ProfileModel Summary, int fieldId) {
        // Only a whole-object change (fieldId 0) is recorded, as bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id. For ids this layout does not declare it returns false, so the
        // caller can tell the variable was not taken.
        boolean variableSet = true;
        if (23 == variableId) {
            setClickHandler((com.albenix.sleepstylezh.stories.account.model.ProfileActions) variable);
        }
        else if (43 == variableId) {
            setAvatar((com.albenix.sleepstylezh.stories.account.model.ProfileImageModel) variable);
        }
        else if (11 == variableId) {
            setUserInfo((com.albenix.sleepstylezh.stories.account.model.SummaryModel) variable);
        }
        else if (35 == variableId) {
            setSummary((com.albenix.sleepstylezh.stories.account.model.ProfileModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(com.albenix.sleepstylezh.stories.account.model.SummaryModel UserInfo) {
        // updateRegistration(1, ...) points slot 1 at the new model, so its later property changes
        // arrive as onFieldChange(1, ...). Bit 0x2 makes all four text views refresh on the next
        // bind.
        updateRegistration(1, UserInfo);
        this.userInfo = UserInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Uses id 11, the same id that setVariable maps to this setter.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(com.albenix.sleepstylezh.stories.account.model.ProfileActions clickHandler) {
        // The handler is not registered for observation, so only another call to this setter
        // updates the listeners. Bit 0x8 is tested only by the 0x408 listener mask.
        this.clickHandler = clickHandler;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setSummary(com.albenix.sleepstylezh.stories.account.model.ProfileModel summary) {
    }
    @Override
    public void setAvatar(com.albenix.sleepstylezh.stories.account.model.ProfileImageModel Avatar) {
        // Registers the avatar in slot 0. Bit 0x1 makes both the progress bar and the image
        // refresh.
        updateRegistration(0, Avatar);
        this.avatar = Avatar;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock. Changes that arrive during this pass
        // therefore set fresh bits and request another rebind rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each model field is read once into a local, so every view in this pass sees the same
        // objects.
        com.albenix.sleepstylezh.stories.account.model.ProfileActions clickHandler = this.clickHandler;
        com.albenix.sleepstylezh.stories.account.model.ProfileImageModel avatar = this.avatar;
        com.albenix.sleepstylezh.stories.account.model.SummaryModel user = this.userInfo;
        java.lang.CharSequence accountName = null;
        ProfileTapListener editClickListener;
        ProfileActionListener imageClickListener;

        // Wrappers are bound only for a non-null clickHandler. Otherwise both listeners stay null,
        // and because 0x408 is still dirty, the click listeners on the image and editText are
        // cleared below.
        if ((dirtyFlags & 0x408L) != 0 && clickHandler != null) {
            // bind stores the current handler and returns the wrapper itself.
            if(tapListener == null) {
                tapListener =  new ProfileTapListener();
            }
            editClickListener = tapListener.bind(clickHandler);
            if(actionListener == null) {
                actionListener =  new ProfileActionListener();
            }
            imageClickListener = actionListener.bind(clickHandler);
        } else {
            imageClickListener = null;
            editClickListener = null;
        }

        // Starts at 0 (View.VISIBLE) and becomes 8 (View.GONE) when the avatar's isFlag() is
        // false. It is applied only when a 0x411 bit is dirty.
        int progressVisibility = 0x0;
        java.lang.String avatarImageUriToString;
        if ((dirtyFlags & 0x431L) != 0) {
            // 0x421 covers a new avatar (0x1), an image change (0x20) and full invalidation. The
            // Uri is turned into a String. A null avatar or a null Uri gives null, and that null
            // is still passed to loadImage.
            if ((dirtyFlags & 0x421L) != 0) {
                android.net.Uri avatarUri;
                if (avatar != null) {
                    avatarUri = avatar.getImageUri();
                } else {
                    avatarUri = null;
                }
                if (avatarUri != null) {
                    avatarImageUriToString = (avatarUri).toString();
                } else {
                    avatarImageUriToString = null;
                }
            } else {
                avatarImageUriToString = null;
            }
            long progressDirty = dirtyFlags & 0x411L;
            if (progressDirty != 0) {
                boolean inProgress;
                // A null avatar counts as isFlag() false, so the progress bar is hidden.
                if (avatar != null) {
                    inProgress = avatar.isFlag();
                } else {
                    inProgress = false;
                }
                if (progressDirty != 0) {
                    // remember which visibility branch was taken
                    dirtyFlags |= inProgress ? 0x1000L : 0x800L;
                }
                if (!inProgress) {
                    progressVisibility = 0x8;
                }
            }
        } else {
            avatarImageUriToString = null;
        }

        java.lang.String userEmail;
        java.lang.String userPhone;
        java.lang.CharSequence userAddress;
        // 0x7c2 is the union of the four text masks. Inside, each getter runs only when its own
        // bit is dirty and user is non-null. emailText is filled from getName, phoneText from
        // getDetail, addressText from getRelativeTime and nameText from getHoursText. Example:
        // after property id 48 the mask is 0x100, so only getDetail runs and only phoneText is
        // set.
        if ((dirtyFlags & 0x7c2L) != 0) {
            userEmail = (dirtyFlags & 0x482L) != 0 && user != null ? user.getName() : null;
            userPhone = (dirtyFlags & 0x502L) != 0 && user != null ? user.getDetail() : null;
            userAddress = (dirtyFlags & 0x602L) != 0 && user != null ? user.getRelativeTime() : null;
            if ((dirtyFlags & 0x442L) != 0 && user != null) {
                accountName = user.getHoursText();
            }
        } else {
            userEmail = null;
            userAddress = null;
            userPhone = null;
        }

        // Each view is written only when one of its bits is dirty, so unrelated changes leave it
        // as it is.
        if ((dirtyFlags & 0x411L) != 0) {
            this.loadingBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            this.profileImageView.setOnClickListener(imageClickListener);
            this.editText.setOnClickListener(editClickListener);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            com.albenix.sleepstylezh.binding.BindingImages.loadImage(this.profileImageView, avatarImageUriToString, true);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, accountName);
        }
        if ((dirtyFlags & 0x482L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, userEmail);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, userPhone);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, userAddress);
        }
    }

    /**
     * Forwards taps on the profile image to onClickDeprecated of the bound handler. bind returns
     * null for a null handler, so no listener gets installed in that case.
     */
    public static class ProfileActionListener implements android.view.View.OnClickListener{
        private com.albenix.sleepstylezh.stories.account.model.ProfileActions value;
        public ProfileActionListener bind(com.albenix.sleepstylezh.stories.account.model.ProfileActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on the last bind having had a non-null handler, which executeBindings
            // guarantees before installing the wrapper.
            this.value.onClickDeprecated(arg0);
        }
    }
    /**
     * Follows the same pattern as ProfileActionListener, but is installed on editText and forwards
     * to onLinkCpapClicked.
     */
    public static class ProfileTapListener implements android.view.View.OnClickListener{
        private com.albenix.sleepstylezh.stories.account.model.ProfileActions value;
        public ProfileTapListener bind(com.albenix.sleepstylezh.stories.account.model.ProfileActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLinkCpapClicked(arg0);
        }
    }
}
