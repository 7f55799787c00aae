/*
 * Dagger factory for MyReportPresenter. Each get() pulls a model and a view from the providers,
 * constructs a new presenter and runs the members injector on it before returning it. The static
 * create() wraps the three arguments in a new factory.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import com.obbetia.skyeasy.task.mvp.contract.MyReportContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyReportPresenter_Factory
		implements Factory<MyReportPresenter> {
	private final MembersInjector<MyReportPresenter> myReportPresenterMembersInjector;

	private final Provider<MyReportContract.Model> modelProvider;

	private final Provider<MyReportContract.View> rootViewProvider;

	public MyReportPresenter_Factory(
			MembersInjector<MyReportPresenter> myReportPresenterMembersInjector,
			Provider<MyReportContract.Model> modelProvider,
			Provider<MyReportContract.View> rootViewProvider) {
		// These null checks run only when assertions are enabled; otherwise a null provider is
		// stored and fails on the first get().
		assert myReportPresenterMembersInjector != null;
		this.myReportPresenterMembersInjector = myReportPresenterMembersInjector;
		assert modelProvider != null;
		this.modelProvider = modelProvider;
		assert rootViewProvider != null;
		this.rootViewProvider = rootViewProvider;
	}

	@Override
	public MyReportPresenter get() {
		return MembersInjectors.injectMembers(
				myReportPresenterMembersInjector,
				new MyReportPresenter(modelProvider.get(), rootViewProvider.get()));
	}

	public static Factory<MyReportPresenter> create(
			MembersInjector<MyReportPresenter> myReportPresenterMembersInjector,
			Provider<MyReportContract.Model> modelProvider,
			Provider<MyReportContract.View> rootViewProvider) {
		return new MyReportPresenter_Factory(
				myReportPresenterMembersInjector,
				modelProvider,
				rootViewProvider
		);
	}
}
