/*
 * Wires the discovery steps of a device connection. Each step that talks to the device is built as
 * a plain implementation and then wrapped in a retrying decorator driven by a retry policy
 * factory. Most providers take that factory from the caller, while the handshaker builds its own
 * on the scheduled executor. Schema support is assembled from a resource reader, a schema loader
 * list over one raw resource, and a selector.
 */
package com.albenix.smarttalk.device2;

import android.content.Context;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.l.f.resource.ResourceReader;
import com.albenix.sleepstylezh.l.f.resource.ResourceReaderImpl;
import com.albenix.sleepstylezh.l.f.schema.SchemaLoaderList;
import com.albenix.sleepstylezh.l.f.schema.SchemaLoaderSource;
import com.albenix.sleepstylezh.l.f.schema.SchemaRepository;
import com.albenix.sleepstylezh.l.f.schema.SchemaSelector;
import com.albenix.sleepstylezh.l.f.schema.SchemaSelectorImpl;
import com.albenix.sleepstylezh.retry.RetryPolicy;
import com.albenix.sleepstylezh.retry.RetryPolicyFactory;
import com.albenix.sleepstylezh.retry.RetryPolicyImpl;
import com.albenix.smarttalk.xml.XmlParser;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DiscoveryModule {
    MapDiscoverer provideMapDiscoverer(RetryPolicyFactory executorFactory) {
        MapDiscoverer discoverer = new DeviceDateTimeFetcher();
        return new RetryingMapDiscoverer(discoverer, executorFactory);
    }

    SessionStarter provideInfoDiscoverer(SchemaLoaderSource schemaSource,
                                         RetryPolicyFactory executorFactory,
                                         XmlParser parser) {
        DeviceInfoStarter discoverer = new DeviceInfoStarter(schemaSource, parser);
        return new RetryingInfoDiscoverer(discoverer, executorFactory);
    }

    /**
     * The plain executor runs the ping task itself, while ses goes only to the retry policy.
     */
    ConnectionOpener provideHandshaker(ExecutorService executor, final ScheduledExecutorService ses) {
        RetryPolicyFactory policyFactory = new RetryPolicyFactory() {
            @Override public RetryPolicy createPolicy() {
                // A new RetryPolicyImpl is made for each createPolicy call. Its numeric arguments
                // are passed through as given, in seconds.
                return new RetryPolicyImpl(2, 5, 2, TimeUnit.SECONDS, ses);
            }
        };
        return new RetryingHandshaker(new DefaultHandshaker(executor), policyFactory);
    }

    SchemaSelector provideSchemaParser() {
        return new SchemaSelectorImpl();
    }

    SchemaLoaderSource provideSchemaSource(ResourceReader loader) {
        // Only one schema resource is listed, so supporting another means adding it to this array.
        int[] resources = { R.raw.icon1_device_info_schema };
        return new SchemaLoaderList(loader, resources);
    }

    ResourceReader provideResourceLoader(Context context, ExecutorService executorService) {
        return new ResourceReaderImpl(context, executorService);
    }

    SchemaDiscovery provideSchemaDiscoverer(SchemaSelector schemaSelector,
                                            SchemaRepository repository,
                                            ResourceReader reader,
                                            RetryPolicyFactory executorFactory) {
        SchemaDiscoverer discoverer = new SchemaDiscoverer();
        // The retry decorator sits outside IconAwareCommand, so each retried attempt runs the
        // whole wrapped command, including the selector, repository and reader steps.
        IconAwareCommand command = new IconAwareCommand(discoverer, schemaSelector, repository, reader);
        return new RetryingSchemaDiscoverer(command, executorFactory);
    }
}
