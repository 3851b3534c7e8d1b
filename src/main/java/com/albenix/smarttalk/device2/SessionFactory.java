/*
 * Contract for asynchronously opening a Connection over an accessory channel.
 */
package com.albenix.smarttalk.device2;

import app.accessory.AccessoryChannel;
import com.google.common.util.concurrent.ListenableFuture;

public interface SessionFactory {
    ListenableFuture<Connection> open(AccessoryChannel target);
}
