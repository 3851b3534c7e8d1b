/*
 * Provider for CommandApi. Each get() takes a Retrofit from its provider and has
 * SmartTalkSyncModule create the interface implementation from it. If the module returns null, it
 * fails with a NullPointerException.
 */
package com.albenix.sleepstylezh.sync.smarttalk;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServiceFactory implements Provider<CommandApi>
{
    private final SmartTalkSyncModule module;
    private final Provider<retrofit2.Retrofit> retrofitProvider;

    public WebServiceFactory(SmartTalkSyncModule module, Provider<retrofit2.Retrofit> retrofitProvider)
    {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static WebServiceFactory create(SmartTalkSyncModule module, Provider<retrofit2.Retrofit> retrofitProvider)
    {
        return new WebServiceFactory(module, retrofitProvider);
    }

    public static CommandApi provideWebService(SmartTalkSyncModule module, Provider<retrofit2.Retrofit> retrofitProvider)
    {
        // The Retrofit instance is looked up on every call, so whether it is shared depends on
        // that provider.
        return provideWebServiceInstance(module, retrofitProvider.get());
    }

    public static CommandApi provideWebServiceInstance(SmartTalkSyncModule module, retrofit2.Retrofit retrofit)
    {
        CommandApi webService = module.provideWebService(retrofit);
        // A null from the module becomes a NullPointerException carrying this message.
        Preconditions.checkNotNull(webService, "Cannot return null from a non-@Nullable @Provides method");
        return webService;
    }

    @Override
    public CommandApi get()
    {
        // Nothing is cached: every call asks Retrofit to create a new CommandApi implementation.
        return provideWebService(module, retrofitProvider);
    }
}
