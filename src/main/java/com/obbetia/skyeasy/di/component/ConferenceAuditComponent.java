/*
 * Activity-scoped component that fills ConferenceAuditActivity's injected members using
 * ConferenceAuditModule together with the objects exposed by AppComponent.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.ConferenceAuditActivity;
import com.obbetia.skyeasy.di.module.ConferenceAuditModule;
import com.obbetia.skyeasy.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {ConferenceAuditModule.class}, dependencies = AppComponent.class)
public interface ConferenceAuditComponent {
    void inject(ConferenceAuditActivity activity);
}
