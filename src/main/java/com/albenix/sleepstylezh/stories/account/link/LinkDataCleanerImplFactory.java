package com.albenix.sleepstylezh.stories.account.link;

import com.albenix.sleepstylezh.database.DatabaseInitializer;
import com.albenix.sleepstylezh.storage.WritableStore;
import com.albenix.sleepstylezh.data.sync.RelayInfo;
import com.albenix.sleepstylezh.data.sync.SyncTimestamp;
import com.albenix.sleepstylezh.sync.metrics.cloud.upload.CachedDataSource;

import f.a.a_2;

/**
 * Provider for LinkDataCleanerImpl. It stores no instance, so every get() builds a new cleaner.
 */
public final class LinkDataCleanerImplFactory implements a_2<LinkDataCleanerImpl> {
    private final a_2<DatabaseInitializer> databaseProvider;

    private final a_2<CachedDataSource> uploadManagerProvider;

    private final a_2<WritableStore<SyncTimestamp>> linkStatusRecordProvider;

    private final a_2<WritableStore<RelayInfo>> cachedDownloadsRecordProvider;

    /**
     * Two providers share the type WritableStore<RelayInfo>; argument order alone keeps
     * cachedDownloads and sync apart.
     */
    private final a_2<WritableStore<RelayInfo>> syncRecordProvider;

    public LinkDataCleanerImplFactory(a_2<DatabaseInitializer> databaseProvider, a_2<CachedDataSource> uploadManagerProvider, a_2<WritableStore<SyncTimestamp>> linkStatusRecordProvider, a_2<WritableStore<RelayInfo>> cachedDownloadsRecordProvider, a_2<WritableStore<RelayInfo>> syncRecordProvider) {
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

    public static LinkDataCleanerImplFactory create(a_2<DatabaseInitializer> databaseProvider, a_2<CachedDataSource> uploadManagerProvider, a_2<WritableStore<SyncTimestamp>> linkStatusRecordProvider, a_2<WritableStore<RelayInfo>> cachedDownloadsRecordProvider, a_2<WritableStore<RelayInfo>> syncRecordProvider) {
        return new LinkDataCleanerImplFactory(databaseProvider, uploadManagerProvider, linkStatusRecordProvider, cachedDownloadsRecordProvider, syncRecordProvider);
    }

    /**
     * Static form usable without a factory instance. Arguments map in order onto the
     * LinkDataCleanerImpl constructor, and a swap of the two RelayInfo stores would not be caught
     * by the compiler.
     */
    public static LinkDataCleanerImpl provideLinkDataCleaner(a_2<DatabaseInitializer> databaseProvider, a_2<CachedDataSource> uploadManagerProvider, a_2<WritableStore<SyncTimestamp>> linkStatusRecordProvider, a_2<WritableStore<RelayInfo>> cachedDownloadsRecordProvider, a_2<WritableStore<RelayInfo>> syncRecordProvider) {
        return new LinkDataCleanerImpl(databaseProvider.get(), uploadManagerProvider.get(), linkStatusRecordProvider.get(), cachedDownloadsRecordProvider.get(), syncRecordProvider.get());
    }
}
