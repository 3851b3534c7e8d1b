/*
 * Builds a new DeviceDiscoverer from the five given collaborators on each call and returns it as a
 * DeviceSessionProbe.
 */
package com.albenix.smarttalk.device2;

public class ReportFactory {
    DeviceSessionProbe createSession(
            ConnectionOpener opener,
            SessionFactory connector,
            SessionStarter starter,
            SchemaDiscovery command,
            ComplianceFetcher fetcher) {

        return new DeviceDiscoverer(opener, connector, starter, command, fetcher);
    }
}
