/*
 * Connects DeviceInfoFragment's view fields to views in an inflated layout and disconnects them
 * again. The constructor looks up each view by id, checks its type and assigns it to the fragment
 * field. unbind drops the fragment reference and nulls every field, and may succeed only once.
 */
package com.albenix.sleepstylezh.stories.account.link;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstylezh.R;

public class DeviceInfoFragment_ViewBinding implements Unbinder {
  private DeviceInfoFragment target;

  public DeviceInfoFragment_ViewBinding(DeviceInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is absent or has another view
    // type, so binding fails if the layout lacks any of these views.
    target.serialNumberTv = Utils.findRequiredViewAsType(source, R.id.fragment_device_info_serial_number_tv, "field 'serialNumberTv'", TextView.class);
    target.therapyStartDateTv = Utils.findRequiredViewAsType(source, R.id.fragment_device_info_therapy_startdate_tv, "field 'therapyStartDateTv'", TextView.class);
    target.tickIv = Utils.findRequiredViewAsType(source, R.id.fragment_device_info_tick_green, "field 'tickIv'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.fragment_device_info_pb, "field 'pb'", ProgressBar.class);
    target.securityPinCv = Utils.findRequiredViewAsType(source, R.id.fragment_device_info_security_pin_cv, "field 'securityPinCv'", CardView.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.fragment_device_info_ok_button, "field 'okButton'", Button.class);
  }

  @Override
  public void unbind() {
    DeviceInfoFragment target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind throws here rather
    // than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serialNumberTv = null;
    target.therapyStartDateTv = null;
    target.tickIv = null;
    target.pb = null;
    target.securityPinCv = null;
    target.okButton = null;
  }
}
