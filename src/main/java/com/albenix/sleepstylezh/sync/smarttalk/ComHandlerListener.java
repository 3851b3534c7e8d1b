/*
 * Single-method callback interface that receives a SmartTalkComHandler instance.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

public interface ComHandlerListener {

  void accept(SmartTalkComHandler comHandler);
}
