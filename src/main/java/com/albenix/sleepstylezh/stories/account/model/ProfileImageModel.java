/*
 * Observable state for a profile image used with data binding. It keeps an image Uri and a flag,
 * and each setter raises change notifications so bound views re-read their values.
 */
package com.albenix.sleepstylezh.stories.account.model;

import android.net.Uri;

import androidx.databinding.BaseObservable;

public class ProfileImageModel extends BaseObservable {
    private Uri imageUri;
    private boolean flag;

    public ProfileImageModel(String username){

    }



    public Uri getImageUri() {
        return imageUri;
    }

    public boolean isFlag() {
        return flag;
    }



    public void setFlag(boolean flag) {
        this.flag = flag;
        // notifyChange refreshes every bound property, whereas the other setters notify specific
        // property ids.
        notifyChange();
    }


    public void setTitle(String title) {
        notifyPropertyChanged(22);
        notifyPropertyChanged(13);

    }


    public void setSubtitle(String stringResolved) {
        notifyPropertyChanged(29);
        notifyPropertyChanged(13);

    }


    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
        notifyPropertyChanged(40);
    }
}
