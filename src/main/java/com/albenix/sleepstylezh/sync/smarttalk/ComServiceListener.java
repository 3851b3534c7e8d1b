/*
 * Single-method callback interface that receives a SmartTalkComService instance.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

public interface ComServiceListener {

  void accept(SmartTalkComService interactor);
}
