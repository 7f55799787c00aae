/*
 * Fragment-scoped graph that injects an InvitedConferenceFragment using InvitedConferenceModule,
 * taking shared objects from an AppComponent that must be supplied when built.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.fragment.InvitedConferenceFragment;
import com.obbetia.skyeasy.di.module.InvitedConferenceModule;
import com.obbetia.skyeasy.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = InvitedConferenceModule.class)
public interface InvitedConferenceComponent {
    void inject(InvitedConferenceFragment fragment);
}
