/*
 * Declares a second JSR-330 scope annotation, also retained at runtime.
 */
package com.obbetia.skyeasy.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
