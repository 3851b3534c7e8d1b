/*
 * Restarts the scheduled services through the injected ServiceScheduler when the device is found
 * out of idle mode. Each broadcast only makes it re-check the current power state, so it does not
 * matter whether the idle state just turned on or off.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.albenix.sleepstylezh.services.ServiceScheduler;

public class IdleModeReceiver extends BroadcastReceiver
{
    ServiceScheduler idleStateController;

    public IdleModeReceiver(ServiceScheduler idleStateController)
    {
        this.idleStateController = idleStateController;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d("IdleModeChangedRcv", "Idle mode changed!");

        // isDeviceIdleMode exists only from API 23, so on older versions the receiver does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Acts only when the device is not idle, so entering idle mode is ignored.
            if (pm != null && !pm.isDeviceIdleMode())
            {
                this.idleStateController.startServices();
            }
        }
    }
}
