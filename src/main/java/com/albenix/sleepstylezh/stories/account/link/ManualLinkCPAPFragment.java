/*
 * Lets the user type a device serial by hand: pressing Done on the keyboard or tapping the submit
 * menu item posts the text as a TaggedEvent, and the try-again button posts an EventTagGuard
 * carrying this class's TAG. The submit item is visible only while the serial entry layout is
 * visible. Views are bound in onViewCreated, fields are injected in onActivityCreated, and
 * unbinding in onDestroyView nulls the views.
 */
package com.albenix.sleepstylezh.stories.account.link;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.app.events.common.EventTagGuard;
import com.albenix.sleepstylezh.app.events.common.TaggedEvent;
import com.albenix.sleepstylezh.stories.base.BaseFragment;
import com.albenix.smarttalk.device.EmptyStub;

import javax.inject.Inject;

public class ManualLinkCPAPFragment extends BaseFragment
        implements TextView.OnEditorActionListener {

    /**
     * Uses the fully qualified class name, which is what the try-again event carries.
     */
    public static final String TAG = ManualLinkCPAPFragment.class.getName();

    @BindView(R.id.try_again_button) Button tryAgainBt;
    @BindView(R.id.serial_layout) LinearLayout serialLayout;
    @BindView(R.id.manual_link_icon_title_tv) TextView titleTv;
    @BindView(R.id.manual_link_icon_content_tv) TextView contentTv;
    @BindView(R.id.manual_link_icon_et) EditText serialNumberEt;

    @Inject EventDispatcher eventDispatcher;
    @Inject EmptyStub deviceService;

    private Unbinder unbinder;

    /**
     * Both submit paths end here; the text is posted exactly as typed.
     */
    private void submitSerial() {
        String serial = serialNumberEt.getText().toString();
        eventDispatcher.post(new TaggedEvent(serial));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_submit) {
            submitSerial();
        }

        // The super result is returned even after submitting, so the item is not reported as
        // handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the menu callbacks below are never called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Reads the bound layout, so this relies on the view being created before the menu is
        // prepared.
        boolean isVisible = serialLayout.getVisibility() == View.VISIBLE;
        menu.findItem(R.id.action_submit).setVisible(isVisible);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_link_cpap, menu);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DaggerLinkFragmentComponent.builder()
                .baseComponent(getActivityComponent())
                .build()
                .visitManualLinkCPAP(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_cpap_manual_entry, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        serialNumberEt.setOnEditorActionListener(this);

        tryAgainBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries TAG so receivers can tell this screen asked to retry.
                eventDispatcher.post(new EventTagGuard(TAG));
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v == serialNumberEt && actionId == EditorInfo.IME_ACTION_DONE) {
            submitSerial();
        }

        // Returning false leaves the editor's default Done handling in place after submitting.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every view field, so later reads find null.
        unbinder.unbind();
    }
}
