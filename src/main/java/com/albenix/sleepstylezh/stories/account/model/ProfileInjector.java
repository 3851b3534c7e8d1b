/*
 * Contract that ProfileComponentImpl fulfils: inject fills a ProfileFragment's dependency fields.
 */
package com.albenix.sleepstylezh.stories.account.model;

public interface ProfileInjector {

    void inject(ProfileFragment profileFragment);
}
