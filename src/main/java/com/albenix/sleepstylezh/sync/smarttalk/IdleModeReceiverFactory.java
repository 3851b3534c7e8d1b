package com.albenix.sleepstylezh.sync.smarttalk;

import com.albenix.sleepstylezh.services.ServiceScheduler;

import d.b.b_2;

import f.a.a_2;

public final class IdleModeReceiverFactory implements a_2<IdleModeReceiver>
{
    private final IdleModeReceiverModule module;
    private final a_2<ServiceScheduler> idleStateProvider;

    public IdleModeReceiverFactory(IdleModeReceiverModule module, a_2<ServiceScheduler> idleStateProvider)
    {
        this.module = module;
        this.idleStateProvider = idleStateProvider;
    }

    public static IdleModeReceiverFactory create(IdleModeReceiverModule module, a_2<ServiceScheduler> idleStateProvider)
    {
        return new IdleModeReceiverFactory(module, idleStateProvider);
    }

    public static IdleModeReceiver provideReceiver(IdleModeReceiverModule module, a_2<ServiceScheduler> idleStateProvider)
    {
        return provideReceiverInstance(module, idleStateProvider.get());
    }

    public static IdleModeReceiver provideReceiverInstance(IdleModeReceiverModule module, ServiceScheduler idleStateController)
    {
        IdleModeReceiver receiver = module.provideIdleModeReceiver(idleStateController);
        b_2.b(receiver, "Cannot return null from a non-@Nullable @Provides method");
        return receiver;
    }

    @Override
    public IdleModeReceiver get()
    {
        return provideReceiver(module, idleStateProvider);
    }
}
