/*
 * Dagger-style provider that builds an IdleModeReceiver. It pulls a ServiceScheduler from its
 * provider and has IdleModeReceiverModule construct the receiver around it. The static helpers
 * split the work: provideReceiver resolves the dependency, and provideReceiverInstance calls the
 * module and rejects a null result.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import com.albenix.sleepstylezh.services.ServiceScheduler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdleModeReceiverFactory implements Provider<IdleModeReceiver>
{
    private final IdleModeReceiverModule module;
    private final Provider<ServiceScheduler> idleStateProvider;

    public IdleModeReceiverFactory(IdleModeReceiverModule module, Provider<ServiceScheduler> idleStateProvider)
    {
        this.module = module;
        this.idleStateProvider = idleStateProvider;
    }

    public static IdleModeReceiverFactory create(IdleModeReceiverModule module, Provider<ServiceScheduler> idleStateProvider)
    {
        return new IdleModeReceiverFactory(module, idleStateProvider);
    }

    public static IdleModeReceiver provideReceiver(IdleModeReceiverModule module, Provider<ServiceScheduler> idleStateProvider)
    {
        // Calls get() on the dependency provider every time, so whether the ServiceScheduler is
        // shared is up to that provider.
        return provideReceiverInstance(module, idleStateProvider.get());
    }

    public static IdleModeReceiver provideReceiverInstance(IdleModeReceiverModule module, ServiceScheduler idleStateController)
    {
        IdleModeReceiver receiver = module.provideIdleModeReceiver(idleStateController);
        // A null from the module becomes a NullPointerException carrying this message.
        Preconditions.checkNotNull(receiver, "Cannot return null from a non-@Nullable @Provides method");
        return receiver;
    }

    @Override
    public IdleModeReceiver get()
    {
        // Each call builds a new receiver; nothing is cached here.
        return provideReceiver(module, idleStateProvider);
    }
}
