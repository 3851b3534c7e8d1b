/*
 * Lets an implementer hand out its AppComponent through one getter.
 */
package com.albenix.sleepstylezh.stories.base;

public interface ComponentProvider2 {
    AppComponent getComponent();
}
