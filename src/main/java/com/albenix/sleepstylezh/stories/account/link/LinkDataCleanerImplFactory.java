/*
 * Supplies LinkDataCleanerImpl objects from five providers. Each get builds a new cleaner and
 * pulls every dependency from its provider at that moment, so nothing is cached here. The static
 * create and provideLinkDataCleaner let callers build the factory or a cleaner without a
 * constructor call.
 */
package com.albenix.sleepstylezh.stories.account.link;

import com.albenix.sleepstylezh.database.DatabaseInitializer;
import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.data.sync.RelayInfo;
import com.albenix.sleepstylezh.data.sync.SyncTimestamp;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataSource;

import javax.inject.Provider;

public final class LinkDataCleanerImplFactory implements Provider<LinkDataCleanerImpl> {
    private final Provider<DatabaseInitializer> databaseProvider;

    private final Provider<CachedDataSource> uploadManagerProvider;

    private final Provider<WritableStore<SyncTimestamp>> linkStatusRecordProvider;

    private final Provider<WritableStore<RelayInfo>> cachedDownloadsRecordProvider;

    private final Provider<WritableStore<RelayInfo>> syncRecordProvider;

    public LinkDataCleanerImplFactory(Provider<DatabaseInitializer> databaseProvider, Provider<CachedDataSource> uploadManagerProvider, Provider<WritableStore<SyncTimestamp>> linkStatusRecordProvider, Provider<WritableStore<RelayInfo>> cachedDownloadsRecordProvider, Provider<WritableStore<RelayInfo>> syncRecordProvider) {
        this.databaseProvider = databaseProvider;
        this.uploadManagerProvider = uploadManagerProvider;
        this.linkStatusRecordProvider = linkStatusRecordProvider;
        this.cachedDownloadsRecordProvider = cachedDownloadsRecordProvider;
        this.syncRecordProvider = syncRecordProvider;
    }

    @Override
    public LinkDataCleanerImpl get() {
        return provideLinkDataCleaner(databaseProvider, uploadManagerProvider, linkStatusRecordProvider, cachedDownloadsRecordProvider, syncRecordProvider);
    }

    public static LinkDataCleanerImplFactory create(Provider<DatabaseInitializer> databaseProvider, Provider<CachedDataSource> uploadManagerProvider, Provider<WritableStore<SyncTimestamp>> linkStatusRecordProvider, Provider<WritableStore<RelayInfo>> cachedDownloadsRecordProvider, Provider<WritableStore<RelayInfo>> syncRecordProvider) {
        return new LinkDataCleanerImplFactory(databaseProvider, uploadManagerProvider, linkStatusRecordProvider, cachedDownloadsRecordProvider, syncRecordProvider);
    }

    /**
     * Argument order must match the LinkDataCleanerImpl constructor. The two
     * WritableStore<RelayInfo> providers share one type, so swapping cachedDownloadsRecordProvider
     * and syncRecordProvider would still compile but would swap which store each field holds.
     */
    public static LinkDataCleanerImpl provideLinkDataCleaner(Provider<DatabaseInitializer> databaseProvider, Provider<CachedDataSource> uploadManagerProvider, Provider<WritableStore<SyncTimestamp>> linkStatusRecordProvider, Provider<WritableStore<RelayInfo>> cachedDownloadsRecordProvider, Provider<WritableStore<RelayInfo>> syncRecordProvider) {
        // Each provider's get is called once per cleaner, in parameter order; if any of them
        // throws, no cleaner is created.
        return new LinkDataCleanerImpl(databaseProvider.get(), uploadManagerProvider.get(), linkStatusRecordProvider.get(), cachedDownloadsRecordProvider.get(), syncRecordProvider.get());
    }
}
