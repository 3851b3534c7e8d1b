/*
 * Declares one asynchronous operation: finding the schema string of the device reached through a
 * given Transport.
 */
package com.albenix.smarttalk.device2;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Finds the schema of the device behind a transport.
 */
public interface SchemaDiscovery {

    ListenableFuture<String> discoverSchema(Transport transport);
}
