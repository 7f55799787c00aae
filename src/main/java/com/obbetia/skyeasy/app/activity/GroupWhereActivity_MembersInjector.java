/*
 * Fills the presenter field of the activity from a provider. The provider is kept at construction,
 * and injectMembers delegates the actual field write to the base activity's injector.
 */
package com.obbetia.skyeasy.app.activity;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.GroupWherePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupWhereActivity_MembersInjector implements MembersInjector<GroupWhereActivity> {
    private final Provider<GroupWherePresenter> mPresenterProvider;

    public GroupWhereActivity_MembersInjector(Provider<GroupWherePresenter> mPresenterProvider) {
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<GroupWhereActivity> create(Provider<GroupWherePresenter> mPresenterProvider) {
        return new GroupWhereActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(GroupWhereActivity instance) {
        // Rejects null before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Asks the provider for a presenter and stores it through the base class's injector.
            BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider);
        }
    }
}
