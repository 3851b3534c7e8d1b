/*
 * Single-method callback interface that receives a SmartTalkSyncHandler instance.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

public interface SyncServiceListener {

  void accept(SmartTalkSyncHandler interactor);
}
