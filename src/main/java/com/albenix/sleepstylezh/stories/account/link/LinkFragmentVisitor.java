/*
 * Visitor interface with one callback for each of the three link fragment classes it names.
 */
package com.albenix.sleepstylezh.stories.account.link;

public interface LinkFragmentVisitor {
  void visitDeviceInfo(DeviceInfoFragment deviceInfoFragment);

  void visitLinkCPAP(LinkCPAPFragment linkCPAPFragment);

  void visitManualLinkCPAP(ManualLinkCPAPFragment manualLinkCPAPFragment);
}
