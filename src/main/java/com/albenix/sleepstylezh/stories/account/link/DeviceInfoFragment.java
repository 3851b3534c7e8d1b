/*
 * Shows a linked device's serial number from the fragment arguments and lets the user pick a
 * therapy start date, which the OK button posts as a DatedTaggedEvent. onActivityCreated builds
 * the dependency component and seeds the date with the logical today. onResume then fills the
 * views from the arguments and the current date, and onDateSet replaces the date with one chosen
 * in a picker dialog. The progress bar is shown on ProfileUpdatedEvent and hidden on
 * ScreenOpenedEvent. The fragment passes itself to eventDispatcher.dispatch in onResume and to
 * postSticky in onPause.
 */
package com.albenix.sleepstylezh.stories.account.link;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.app.events.EventDispatcher;
import com.albenix.sleepstylezh.app.events.common.DatedTaggedEvent;
import com.albenix.sleepstylezh.app.events.common.ProfileUpdatedEvent;
import com.albenix.sleepstylezh.app.events.common.ScreenOpenedEvent;
import com.albenix.sleepstylezh.i.settings.LogicalDayResolver;
import com.albenix.sleepstylezh.stories.base.BaseFragment;
import com.albenix.smarttalk.device.DeviceHolderSource;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener{

    /**
     * These view fields are filled by ButterKnife.bind in onViewCreated. They are not private
     * because the binding class assigns them directly, and they are null before binding.
     */
    @BindView(R.id.fragment_device_info_serial_number_tv) TextView serialNumberTv;
    @BindView(R.id.fragment_device_info_therapy_startdate_tv) TextView therapyStartDateTv;
    @BindView(R.id.fragment_device_info_tick_green) ImageView tickIv;
    @BindView(R.id.fragment_device_info_pb) ProgressBar pb;
    @BindView(R.id.fragment_device_info_security_pin_cv) CardView securityPinCv;
    @BindView(R.id.fragment_device_info_ok_button) Button okButton;


    DeviceHolderSource smartTalkManager;
    EventDispatcher eventDispatcher;
    /**
     * This class's own code assigns neither eventDispatcher nor therapyStartDateProvider; both are
     * first used only after onActivityCreated calls lfc.visitDeviceInfo(this).
     */
    LogicalDayResolver therapyStartDateProvider;

    /**
     * Seeded with the logical today in onActivityCreated, replaced by onDateSet, shown in onResume
     * and posted by the OK button.
     */
    private LocalDate therapyStartDate;

    public static final String CLASS_NAME = DeviceInfoFragment.class.getName();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Post the chosen therapy start date
                if (therapyStartDate != null) {
                    // The date is posted with an empty-string tag; the null check skips the post
                    // if no date has been set yet.
                    eventDispatcher.post(new DatedTaggedEvent(therapyStartDate, ""));
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills this fragment's dependencies, which must happen before therapyStartDateProvider is
        // read on the following line.
        LinkFragmentVisitor lfc = DaggerLinkFragmentComponent.builder().baseComponent(getActivityComponent()).build();
        lfc.visitDeviceInfo(this);
        therapyStartDate = therapyStartDateProvider.getLogicalToday();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker counts months from 0 and Joda's LocalDate counts from 1, so a pick of month
        // 0, day 15 becomes LocalDate(year, 1, 15), the fifteenth of January.
        therapyStartDate = new LocalDate(year,month+1,dayOfMonth);
        DateTime dt = therapyStartDate.toDateTimeAtStartOfDay();
        therapyStartDateTv.setText(formatDate(dt));

    }

    /**
     * Uses the medium date style of the hosting activity's locale; a null date gives null, which
     * setText shows as empty.
     */
    private String formatDate(DateTime date) {
        if (date == null) {
            return null;
        }

        java.text.DateFormat dateFormat = DateFormat.getMediumDateFormat(getActivity());
        return dateFormat.format(date.toDate());
    }

    /**
     * Runs on the main thread so the view can be changed; it hides the bar and fades its alpha to
     * 0 over 500 ms, the reverse of onWebRequestStarted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebRequestComplete(ScreenOpenedEvent event){
        pb.setVisibility(View.INVISIBLE);
        pb.animate().alpha(0f).setDuration(500).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebRequestStarted(ProfileUpdatedEvent event){
        pb.setVisibility(View.VISIBLE);
        pb.animate().alpha(1f).setDuration(500).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts into the options menu callbacks below, which only defer to the base class.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPause() {
        eventDispatcher.postSticky(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getArguments must be non-null. A DEVICE_INFO_SERIAL_ONLY key selects the serial-only
        // view; otherwise a DEVICE_INFO JSON string is required.
        Bundle args = getArguments();
        if (args.containsKey("DEVICE_INFO_SERIAL_ONLY")) {
            showSerialOnly(args);
        } else {
            readDeviceInfo(args);
        }
        // Relies on therapyStartDate already being set, since onActivityCreated runs before
        // onResume.
        therapyStartDateTv.setText(formatDate(therapyStartDate.toDateTimeAtStartOfDay()));
        eventDispatcher.dispatch(this);
    }

    private void showSerialOnly(Bundle arguments) {
        String serial = arguments.getString("DEVICE_INFO_SERIAL_ONLY");
        serialNumberTv.setText(serial);
        tickIv.setVisibility(View.INVISIBLE);
    }

    /**
     * Expects string keys Serial and Family. A missing key or malformed JSON is logged and
     * rethrown unchecked, so the fragment stops instead of showing partial data.
     */
    private void readDeviceInfo(Bundle arguments) {
        try {
            JSONObject jsonObject = new JSONObject(arguments.getString("DEVICE_INFO"));
            String serialNumber = jsonObject.getString("Serial");
            String family = jsonObject.getString("Family");
            serialNumberTv.setText(serialNumber);
            tickIv.setVisibility(View.VISIBLE);
            // The comparison ignores case, so SleepStyle also reveals the security PIN card; other
            // families leave its visibility as the layout set it.
            if (family.equalsIgnoreCase("sleepstyle")) {
                securityPinCv.setVisibility(View.VISIBLE);
            }

        } catch (JSONException ex) {
            Log.e(CLASS_NAME, "Error in parsing arguments to DeviceInfoFrag");
            throw new RuntimeException(ex);
        }
    }
}
