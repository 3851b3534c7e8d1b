/*
 * Adapts a ViewModule to a Provider of ToggleView. get() passes through provideViewProxy and
 * proxyProvideView to the module and adds no caching of its own.
 */
package com.albenix.sleepstylezh.stories.dashboard.toggle;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewModuleProvideViewFactory
        implements
        Provider<ToggleView> {
    private final ViewModule module;

    public ViewModuleProvideViewFactory(ViewModule module) {
        this.module = module;
    }

    public static ViewModuleProvideViewFactory create(ViewModule module) {
        return new ViewModuleProvideViewFactory(module);
    }

    public static ToggleView provideViewProxy(ViewModule instance) {
        return proxyProvideView(instance);
    }

    /**
     * A null from provideView fails here with a NullPointerException carrying the message below,
     * instead of reaching the presenter.
     */
    public static ToggleView proxyProvideView(ViewModule instance) {
        return Preconditions.checkNotNull(
                instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ToggleView get() {
        return provideViewProxy(module);
    }
}
