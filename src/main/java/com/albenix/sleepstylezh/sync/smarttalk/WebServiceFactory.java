package com.albenix.sleepstylezh.sync.smarttalk;

import d.b.b_2;

import f.a.a_2;

public final class WebServiceFactory implements a_2<CommandApi>
{
    private final SmartTalkSyncModule module;
    private final a_2<k.n> retrofitProvider;

    public WebServiceFactory(SmartTalkSyncModule module, a_2<k.n> retrofitProvider)
    {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static WebServiceFactory create(SmartTalkSyncModule module, a_2<k.n> retrofitProvider)
    {
        return new WebServiceFactory(module, retrofitProvider);
    }

    public static CommandApi provideWebService(SmartTalkSyncModule module, a_2<k.n> retrofitProvider)
    {
        return provideWebServiceInstance(module, retrofitProvider.get());
    }

    public static CommandApi provideWebServiceInstance(SmartTalkSyncModule module, k.n retrofit)
    {
        CommandApi webService = module.provideWebService(retrofit);
        b_2.b(webService, "Cannot return null from a non-@Nullable @Provides method");
        return webService;
    }

    @Override
    public CommandApi get()
    {
        return provideWebService(module, retrofitProvider);
    }
}
