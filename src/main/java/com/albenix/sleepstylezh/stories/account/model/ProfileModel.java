/*
 * An observable base that adds no properties of its own to BaseObservable.
 */
package com.albenix.sleepstylezh.stories.account.model;

import androidx.databinding.BaseObservable;

public class ProfileModel extends BaseObservable {
}
