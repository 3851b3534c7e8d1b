/*
 * Declares two click callbacks, each receiving the clicked View, for a profile screen.
 */
package com.albenix.sleepstylezh.stories.account.model;

import android.view.View;

public interface ProfileActions {

    void onClickDeprecated(View v);
    void onLinkCpapClicked(View v);
}
