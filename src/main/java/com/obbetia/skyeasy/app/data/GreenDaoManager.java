package com.obbetia.skyeasy.app.data;

import com.obbetia.skyeasy.WEApplication;

/**
 * Opens the app's database "skyeasy.db" once and hands out its one DaoSession.
 */
public class GreenDaoManager {
    private static GreenDaoManager mInstance;
    private DaoSession mDaoSession;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(WEApplication.getContext(), "skyeasy.db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized GreenDaoManager getInstance() {
        if (mInstance == null) {
            mInstance = new GreenDaoManager();
        }
        return mInstance;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }
}
