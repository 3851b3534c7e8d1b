/*
 * Base fragment that implements TextWatcher with empty callbacks, so subclasses inherit no-op text
 * handling and override only what they use.
 */
package com.albenix.sleepstylezh.stories.account.registration;

import android.text.Editable;
import android.text.TextWatcher;

public class RegistrationBaseFragment extends androidx.fragment.app.Fragment implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
