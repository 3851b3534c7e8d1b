/*
 * Injection entry point that fills a LandingActivity's dependency fields.
 */
package com.albenix.sleepstylezh.stories.landing;

public interface LandingComponent {
    void inject(LandingActivity activity);
}
