/*
 * Registration fragment that holds the activation code input, bound by ButterKnife.
 */
package com.albenix.sleepstylezh.stories.account.registration;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.albenix.sleepstylezh.R;

public class ActivationFragment extends RegistrationBaseFragment implements TextView.OnEditorActionListener {
    @BindView(R.id.activation_code_edittext)
    EditText codeEditText;

    /**
     * Returning false leaves every editor action unconsumed, so the system's default handling
     * applies.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
