/*
 * Builds the toggle screen's dependency graph and fills a ToggleFragment's fields. A caller sets a
 * ViewModule and an AppComponent on the builder, build() checks both, and inject() stores the app
 * component's getScreenRouter() result as the fragment's preferences. It then creates a presenter
 * from that same result and the module's view. The presenter is started before it is handed back,
 * so its listener is attached to the view during injection.
 */
package com.albenix.sleepstylezh.stories.dashboard.toggle;

import com.albenix.sleepstylezh.stories.base.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ToggleComponent implements ToggleInjector {
  private AppComponent appComponent;

  /**
   * Wrapped in DoubleCheck during initialize, so every get() on one component returns the same
   * view instance.
   */
  private Provider<ToggleView> viewProvider;

  private ToggleComponent(ToggleComponentBuilder builder) {
    initialize(builder);
  }

  public static ToggleComponentBuilder builder() {
    return new ToggleComponentBuilder();
  }

  /**
   * getScreenRouter() is called again here rather than reused; a null from it stops injection with
   * a NullPointerException carrying the message below.
   */
  private TogglePresenter createPresenter() {
    return startPresenter(
        TogglePresenterFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.getScreenRouter(),
                "Cannot return null from a non-@Nullable component method"),
            viewProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ToggleComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    this.viewProvider = DoubleCheck.provider(ViewModuleProvideViewFactory.create(builder.viewModule));
  }

  private TogglePresenter startPresenter(TogglePresenter instance) {
    TogglePresenterInitializer.start(instance);
    return instance;
  }

  private ToggleFragment injectFragment(ToggleFragment instance) {
    ToggleFragmentInjector.injectPreferences(instance,
        Preconditions.checkNotNull(
            appComponent.getScreenRouter(),
            "Cannot return null from a non-@Nullable component method"));
    // The presenter is created last. Creating it also starts it, which calls setListener on the
    // view, so the fragment's binding must already exist at this point.
    ToggleFragmentInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(ToggleFragment fragment) {
    injectFragment(fragment);
  }

  public static final class ToggleComponentBuilder {
    private ViewModule viewModule;

    private AppComponent appComponent;

    private ToggleComponentBuilder() {}

    /**
     * Both setters must have been called: a missing one fails here with IllegalStateException,
     * while a null argument already fails inside its setter.
     */
    public ToggleInjector build() {
      if (viewModule == null) {
        throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ToggleComponent(this);
    }

    public ToggleComponentBuilder setViewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public ToggleComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
