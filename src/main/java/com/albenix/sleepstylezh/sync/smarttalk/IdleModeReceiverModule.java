/*
 * Module method that wraps the given ServiceScheduler in a new IdleModeReceiver for
 * IdleModeReceiverFactory.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import com.albenix.sleepstylezh.services.ServiceScheduler;

public class IdleModeReceiverModule
{
    public IdleModeReceiver provideIdleModeReceiver(ServiceScheduler idleStateController)
    {
        return new IdleModeReceiver(idleStateController);
    }
}
