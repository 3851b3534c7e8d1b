/*
 * Declares an activity that adds nothing to BaseActivity, so it behaves exactly like BaseActivity.
 */
package com.albenix.sleepstylezh.testutils;

import com.albenix.sleepstylezh.stories.base.BaseActivity;

public class EmptyActivity extends BaseActivity {

}
