/*
 * Builds the SessionWriter that callers receive. It pulls a DaySessionWriter and an
 * EventDispatcher from their providers and passes both to SessionWriterModule, which wraps the
 * writer so that each write's outcome also reaches the event dispatcher. Every get call repeats
 * this and returns a new wrapper. The result is checked for null before it is handed out.
 */
package com.albenix.sleepstylezh.database;

import com.albenix.sleepstylezh.app.events.EventDispatcher;

public final class SessionWriterFactory implements javax.inject.Provider<SessionWriter> {
    private final SessionWriterModule module;

    private final javax.inject.Provider<DaySessionWriter> writerProvider;

    private final javax.inject.Provider<EventDispatcher> dispatcherProvider;

    public SessionWriterFactory(
            SessionWriterModule module,
            javax.inject.Provider<DaySessionWriter> writerProvider,
            javax.inject.Provider<EventDispatcher> dispatcherProvider) {
        this.module = module;
        this.writerProvider = writerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public SessionWriter get() {
        return provideInstance(module, writerProvider, dispatcherProvider);
    }

    public static SessionWriterFactory create(
            SessionWriterModule module,
            javax.inject.Provider<DaySessionWriter> writerProvider,
            javax.inject.Provider<EventDispatcher> dispatcherProvider) {
        return new SessionWriterFactory(module, writerProvider, dispatcherProvider);
    }

    public static SessionWriter provideInstance(
            SessionWriterModule module,
            javax.inject.Provider<DaySessionWriter> writerProvider,
            javax.inject.Provider<EventDispatcher> dispatcherProvider) {
        return proxyProvideSessionWriter(module, writerProvider.get(), dispatcherProvider.get());
    }

    /**
     * Static entry point for callers that already hold built dependencies, skipping the providers.
     */
    public static SessionWriter proxyProvideSessionWriter(
            SessionWriterModule module,
            DaySessionWriter daySessionWriter,
            EventDispatcher eventDispatcher) {
        SessionWriter writer = module.provideSessionWriter(daySessionWriter, eventDispatcher);
        // A null from the module method fails here with a NullPointerException carrying this
        // message, instead of surfacing later at a caller.
        dagger.internal.Preconditions.checkNotNull(writer, "Cannot return null from a non-@Nullable @Provides method");
        return writer;
    }
}
