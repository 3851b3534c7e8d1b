/*
 * Contract for filling a LinkCPAPActivity's dependencies with a single inject call.
 */
package com.albenix.sleepstylezh.stories.account.link;

public interface LinkCPAPActivityInjector {
    void inject(LinkCPAPActivity target);
}
