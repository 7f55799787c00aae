/*
 * Activity-scoped graph that injects a SubtitlePushActivity using SubtitlePushModule, taking
 * shared objects from an AppComponent that must be supplied when built.
 */
package com.obbetia.skyeasy.di.component;

import com.obbetia.skyeasy.app.activity.SubtitlePushActivity;
import com.obbetia.skyeasy.di.module.SubtitlePushModule;
import com.obbetia.skyeasy.di.scope.ActivityScope;

import dagger.Component;

@Component(dependencies = AppComponent.class,modules = SubtitlePushModule.class)
@ActivityScope
public interface SubtitlePushComponent {
    void inject(SubtitlePushActivity activity);
}
