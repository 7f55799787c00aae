/*
 * Supplies ConferenceInfoActivity's presenter for Dagger. The provider given at construction is
 * kept. Each injectMembers call passes it to BaseActivity_MembersInjector.injectMPresenter, which
 * fills the activity's presenter field, and a null activity throws NullPointerException instead.
 */
package com.obbetia.skyeasy.app.activity;

import com.obbetia.skyeasy.base.BaseActivity_MembersInjector;
import com.obbetia.skyeasy.mvp.presenter.ConferenceInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConferenceInfoActivity_MembersInjector implements MembersInjector<ConferenceInfoActivity> {
    private final Provider<ConferenceInfoPresenter> mPresenterProvider;

    public ConferenceInfoActivity_MembersInjector(Provider<ConferenceInfoPresenter> mPresenterProvider) {
        // This check runs only when Java assertions are enabled.
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ConferenceInfoActivity> create(Provider<ConferenceInfoPresenter> mPresenterProvider) {
        return new ConferenceInfoActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ConferenceInfoActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}
