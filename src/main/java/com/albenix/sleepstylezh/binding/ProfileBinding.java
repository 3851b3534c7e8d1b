/*
 * Abstract binding type for the profile fragment layout. The static inflate methods build an
 * instance from R.layout.fragment_profile. Callers then pass model objects in through the four
 * abstract setters, and the concrete subclass turns those objects into view updates.
 */
package com.albenix.sleepstylezh.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstylezh.R;

public abstract class ProfileBinding extends ViewDataBinding {
    /**
     * Uses the default component from DataBindingUtil, so callers need no binding component of
     * their own.
     */
    public static ProfileBinding inflate(LayoutInflater inflater){
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching (null, false), so the caller must place
        // the returned root view itself. The cast depends on the layout's binding class extending
        // ProfileBinding.
        return (ProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
    }

    public abstract void setUserInfo(com.albenix.sleepstylezh.stories.account.model.SummaryModel userInfo);

    public abstract void setClickHandler(com.albenix.sleepstylezh.stories.account.model.ProfileActions clickHandler);

    public abstract void setSummary(com.albenix.sleepstylezh.stories.account.model.ProfileModel summary);

    public abstract void setAvatar(com.albenix.sleepstylezh.stories.account.model.ProfileImageModel avatar);

    /**
     * These fields are read by the subclass when it rebinds. avatar, userInfo and clickHandler
     * each have a matching setter above.
     */
    protected com.albenix.sleepstylezh.stories.account.model.ProfileImageModel avatar;

    protected com.albenix.sleepstylezh.stories.account.model.SummaryModel userInfo;

    protected com.albenix.sleepstylezh.stories.account.model.ProfileActions clickHandler;

    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
