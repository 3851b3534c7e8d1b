/*
 * Contract for asynchronously opening an accessory channel and yielding the Endpoint it reaches.
 */
package com.albenix.smarttalk.device2;

import app.accessory.AccessoryChannel;
import com.albenix.smarttalk.device.Endpoint;
import com.google.common.util.concurrent.ListenableFuture;

public interface ConnectionOpener {
    ListenableFuture<Endpoint> open(AccessoryChannel connection);
}
