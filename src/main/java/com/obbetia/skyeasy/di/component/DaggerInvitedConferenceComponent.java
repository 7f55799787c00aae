/*
 * Provides the invited-conference fragment with its presenter. Builder holds an
 * InvitedConferenceModule and the parent AppComponent, and build() insists on both before
 * initialize connects the providers. ServiceManager and CacheManager are pulled from AppComponent
 * into the module's Model, and the Model and the module's View feed one
 * InvitedConferencePresenter. inject places that presenter into an InvitedConferenceFragment.
 * Within one component instance, Model, View and presenter are each built a single time, at first
 * request.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.InvitedConferenceFragment;
import com.obbetia.skyeasy.app.fragment.InvitedConferenceFragment_MembersInjector;
import com.obbetia.skyeasy.di.module.InvitedConferenceModule;
import com.obbetia.skyeasy.di.module.InvitedConferenceModule_ProvideInvitedConferenceModelFactory;
import com.obbetia.skyeasy.di.module.InvitedConferenceModule_ProvideInvitedConferenceViewFactory;
import com.obbetia.skyeasy.mvp.contract.InvitedConferenceContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.presenter.InvitedConferencePresenter;
import com.obbetia.skyeasy.mvp.presenter.InvitedConferencePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerInvitedConferenceComponent implements InvitedConferenceComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<InvitedConferenceContract.Model> provideInvitedConferenceModelProvider;

  private Provider<InvitedConferenceContract.View> provideInvitedConferenceViewProvider;

  private Provider<InvitedConferencePresenter> invitedConferencePresenterProvider;

  private MembersInjector<InvitedConferenceFragment> invitedConferenceFragmentMembersInjector;

  /**
   * Entered only from Builder.build(), after both fields were checked. The assert matters only
   * when assertions are turned on.
   */
  private DaggerInvitedConferenceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Every get() goes back to AppComponent.serviceManager(). A null result raises
    // NullPointerException with this message rather than passing null on.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // The AppComponent reference is taken from the builder as this anonymous factory is
          // constructed.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            return Preconditions.checkNotNull(
                appComponent.serviceManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern as the ServiceManager factory: uncached delegation to the parent, with a null
    // check on each call.
    this.cacheManagerProvider =
        new Factory<CacheManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CacheManager get() {
            return Preconditions.checkNotNull(
                appComponent.cacheManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck caches the first Model, so one instance serves the whole component.
    // serviceManagerProvider and cacheManagerProvider must be assigned before this line, because
    // the factory receives their current values.
    this.provideInvitedConferenceModelProvider =
        DoubleCheck.provider(
            InvitedConferenceModule_ProvideInvitedConferenceModelFactory.create(
                builder.invitedConferenceModule, serviceManagerProvider, cacheManagerProvider));

    // The View is supplied by the module alone and also cached after first creation.
    this.provideInvitedConferenceViewProvider =
        DoubleCheck.provider(
            InvitedConferenceModule_ProvideInvitedConferenceViewFactory.create(
                builder.invitedConferenceModule));

    // Must follow the Model and View assignments, or the factory would store null providers. noOp
    // means nothing is injected into the presenter's members.
    this.invitedConferencePresenterProvider =
        DoubleCheck.provider(
            InvitedConferencePresenter_Factory.create(
                MembersInjectors.<InvitedConferencePresenter>noOp(),
                provideInvitedConferenceModelProvider,
                provideInvitedConferenceViewProvider));

    // Because it wraps the cached presenter provider, several fragments injected by one component
    // share a single presenter.
    this.invitedConferenceFragmentMembersInjector =
        InvitedConferenceFragment_MembersInjector.create(invitedConferencePresenterProvider);
  }

  /**
   * The first call instantiates the presenter along with its Model and View. Later calls reuse
   * them.
   */
  @Override
  public void inject(InvitedConferenceFragment fragment) {
    invitedConferenceFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Both setters are required before build(); passing null to either fails immediately with
   * NullPointerException.
   */
  public static final class Builder {
    private InvitedConferenceModule invitedConferenceModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first. For example, a builder given only a module fails with the
     * AppComponent message, and one given nothing fails with the InvitedConferenceModule message.
     */
    public InvitedConferenceComponent build() {
      if (invitedConferenceModule == null) {
        throw new IllegalStateException(
            InvitedConferenceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInvitedConferenceComponent(this);
    }

    public Builder invitedConferenceModule(InvitedConferenceModule invitedConferenceModule) {
      this.invitedConferenceModule = Preconditions.checkNotNull(invitedConferenceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
