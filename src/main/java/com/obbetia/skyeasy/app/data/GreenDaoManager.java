package com.obbetia.skyeasy.app.data;

import android.app.Application;

/**
 * Opens the app's database "skyeasy.db" and hands out its DaoSession. The database is opened with
 * the process's Application, which exists before Application.onCreate: a manifest receiver holding a
 * MessageIo may be created that early.
 */
public class GreenDaoManager {
    private static GreenDaoManager mInstance;
    private final Application mApplication;
    private DaoSession mDaoSession;

    private GreenDaoManager(Application application) {
        mApplication = application;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(application, "skyeasy.db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized GreenDaoManager getInstance() {
        Application application = currentApplication();
        if (mInstance == null || mInstance.mApplication != application) {
            mInstance = new GreenDaoManager(application);
        }
        return mInstance;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
