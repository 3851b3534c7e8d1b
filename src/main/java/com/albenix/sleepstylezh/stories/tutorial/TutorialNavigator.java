/*
 * Callbacks for moving to the next tutorial page or leaving the tutorial.
 */
package com.albenix.sleepstylezh.stories.tutorial;

import android.view.View;

public interface TutorialNavigator {
    void onNextTutorial(View view);

    void onSkipTutorial(View view);
}
