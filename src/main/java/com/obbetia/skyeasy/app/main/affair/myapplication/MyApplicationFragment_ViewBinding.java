/*
 * Binds the fragment's RecyclerView and SHSwipeRefreshLayout fields to views in the given root by
 * resource id. A missing view, or one of the wrong type, makes construction throw. unbind() nulls
 * both fields and forgets the fragment, so a second unbind() throws IllegalStateException instead
 * of clearing again.
 */
package com.obbetia.skyeasy.app.main.affair.myapplication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.widget.shswiperefreshlayout.core.SHSwipeRefreshLayout;

public class MyApplicationFragment_ViewBinding<T extends MyApplicationFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MyApplicationFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mSHSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SHswipeRefreshLayout, "field 'mSHSwipeRefreshLayout'", SHSwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mSHSwipeRefreshLayout = null;

        this.target = null;
    }
}
