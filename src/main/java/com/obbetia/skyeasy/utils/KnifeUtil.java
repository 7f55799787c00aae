package com.obbetia.skyeasy.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeUtil {
    /**
     * Binds the given source to the target object.
     *
     * @param target The target for field binding.
     * @param source The source on which annotations are used. This is either a
     *               {@link Dialog}, {@link Activity}, or a {@link View}.
     */
    public static Unbinder bindTarget(Object target, Object source) {
        // Any other source, including null, binds nothing and returns Unbinder.EMPTY, whose
        // unbind() does nothing.
        if (source instanceof Activity) {
            return ButterKnife.bind(target, (Activity) source);
        } else if (source instanceof View) {
            return ButterKnife.bind(target, (View) source);
        } else if (source instanceof Dialog) {
            return ButterKnife.bind(target, (Dialog) source);
        } else {
            return Unbinder.EMPTY;
        }
    }
}
