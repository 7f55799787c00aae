/*
 * Reads and writes Ad rows through the greenDAO AdDao taken from the GreenDaoManager session when
 * the object is built. Each operation holds the shared IoDBLock write lock, so its database calls
 * never overlap with other Ad or Message operations that use the same lock.
 */
package com.obbetia.skyeasy.app.data;

import com.obbetia.skyeasy.mvp.model.entity.Ad;
import com.obbetia.skyeasy.mvp.model.entity.AdDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Ad database operations
 */
public class AdIo {
    private AdDao adDao;

    public AdIo() {
        adDao = GreenDaoManager.getInstance().getSession().getAdDao();
    }

    public void InsertAd(Ad ad) {
        // Unlocking in finally releases the lock even when insert throws; otherwise every later Ad
        // or Message call would block.
        IoDBLock.Lock.writeLock().lock();
        try {
            adDao.insert(ad);
        } finally {
            IoDBLock.Lock.writeLock().unlock();
        }
    }

    public void updateAd(Ad ad) {
        IoDBLock.Lock.writeLock().lock();
        try {
            adDao.update(ad);
        } finally {
            IoDBLock.Lock.writeLock().unlock();
        }
    }

    public void deleteAd(Ad ad) {
        IoDBLock.Lock.writeLock().lock();
        try {
            adDao.delete(ad);
        } finally {
            IoDBLock.Lock.writeLock().unlock();
        }
    }

    public void deleteAllAds() {
        IoDBLock.Lock.writeLock().lock();
        try {
            // Removes every Ad row in one call.
            adDao.deleteAll();
        } finally {
            IoDBLock.Lock.writeLock().unlock();
        }
    }

    /**
     * Returns every stored Ad from qb.list(); the empty ArrayList created first is replaced by
     * that result.
     */
    public List<Ad> LoadAllAds() {
        List<Ad> rtn = new ArrayList<Ad>();
        IoDBLock.Lock.writeLock().lock();
        QueryBuilder<Ad> qb = adDao.queryBuilder();
        rtn = qb.list();
        IoDBLock.Lock.writeLock().unlock();
        return rtn;
    }


}
