/*
 * Account screen activity: its content is the account layout, inflated with no parent, for the
 * navigator base class to place; new intents are only passed to the superclass.
 */
package com.albenix.sleepstylezh.stories.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.stories.base.NavigatorActivity;

public class AccountActivity extends NavigatorActivity {

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_account, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
