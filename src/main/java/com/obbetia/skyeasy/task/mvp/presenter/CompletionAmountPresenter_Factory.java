/*
 * Dagger factory for CompletionAmountPresenter. Each get() asks the model and view providers for a
 * value, constructs a new presenter from them, then runs the members injector on it before
 * returning it. The static create() wraps the same three arguments in a new factory.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import com.obbetia.skyeasy.task.mvp.contract.CompletionAmountContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CompletionAmountPresenter_Factory
		implements Factory<CompletionAmountPresenter> {
	private final MembersInjector<CompletionAmountPresenter> completionAmountPresenterMembersInjector;

	private final Provider<CompletionAmountContract.Model> modelProvider;

	private final Provider<CompletionAmountContract.View> rootViewProvider;

	public CompletionAmountPresenter_Factory(
			MembersInjector<CompletionAmountPresenter> completionAmountPresenterMembersInjector,
			Provider<CompletionAmountContract.Model> modelProvider,
			Provider<CompletionAmountContract.View> rootViewProvider) {
		// These asserts reject null arguments only when the JVM runs with assertions enabled;
		// otherwise a null is stored and fails later, inside get().
		assert completionAmountPresenterMembersInjector != null;
		this.completionAmountPresenterMembersInjector = completionAmountPresenterMembersInjector;
		assert modelProvider != null;
		this.modelProvider = modelProvider;
		assert rootViewProvider != null;
		this.rootViewProvider = rootViewProvider;
	}

	@Override
	public CompletionAmountPresenter get() {
		return MembersInjectors.injectMembers(
				completionAmountPresenterMembersInjector,
				new CompletionAmountPresenter(
						modelProvider.get(), rootViewProvider.get()));
	}

	public static Factory<CompletionAmountPresenter> create(
			MembersInjector<CompletionAmountPresenter> completionAmountPresenterMembersInjector,
			Provider<CompletionAmountContract.Model> modelProvider,
			Provider<CompletionAmountContract.View> rootViewProvider) {
		return new CompletionAmountPresenter_Factory(
				completionAmountPresenterMembersInjector,
				modelProvider,
				rootViewProvider
		);
	}
}
