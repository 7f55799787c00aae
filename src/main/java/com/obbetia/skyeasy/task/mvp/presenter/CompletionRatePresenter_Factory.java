/*
 * Dagger factory for CompletionRatePresenter. get() takes one value from each provider, builds a
 * new presenter with them and runs the members injector on it before returning it. The static
 * create() only wraps its three arguments in a new factory.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import com.obbetia.skyeasy.task.mvp.contract.CompletionRateContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CompletionRatePresenter_Factory
		implements Factory<CompletionRatePresenter> {
	private final MembersInjector<CompletionRatePresenter> completionRatePresenterMembersInjector;

	private final Provider<CompletionRateContract.Model> modelProvider;

	private final Provider<CompletionRateContract.View> rootViewProvider;

	public CompletionRatePresenter_Factory(MembersInjector<CompletionRatePresenter> completionRatePresenterMembersInjector,
			Provider<CompletionRateContract.Model> modelProvider,
			Provider<CompletionRateContract.View> rootViewProvider) {
		// With assertions disabled these checks are skipped, so a null argument is stored and only
		// fails when get() uses it.
		assert completionRatePresenterMembersInjector != null;
		this.completionRatePresenterMembersInjector = completionRatePresenterMembersInjector;
		assert modelProvider != null;
		this.modelProvider = modelProvider;
		assert rootViewProvider != null;
		this.rootViewProvider = rootViewProvider;
	}

	@Override
	public CompletionRatePresenter get() {
		return MembersInjectors.injectMembers(
				completionRatePresenterMembersInjector, new CompletionRatePresenter(modelProvider.get(), rootViewProvider.get()));
	}

	public static Factory<CompletionRatePresenter> create(
			MembersInjector<CompletionRatePresenter> completionRatePresenterMembersInjector,
			Provider<CompletionRateContract.Model> modelProvider,
			Provider<CompletionRateContract.View> rootViewProvider) {
		return new CompletionRatePresenter_Factory(completionRatePresenterMembersInjector, modelProvider, rootViewProvider);
	}
}
