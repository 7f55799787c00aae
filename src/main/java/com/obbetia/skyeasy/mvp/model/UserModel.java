/*
 * Reads users a page at a time: getUsers builds the network request through CommonService, passes
 * it to CommonCache, and unwraps the cache's Reply so callers receive only the list.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.UserContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.mvp.model.entity.User;

import java.util.List;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictProvider;
import io.rx_cache.Reply;
import rx.Observable;
import rx.functions.Func1;

public class UserModel extends BaseModel<ServiceManager, CacheManager> implements UserContract.Model {
    /**
     * The page size sent with every request.
     */
    public static final int USERS_PER_PAGE = 10;
    private CommonService mCommonService;
    private CommonCache mCommonCache;

    public UserModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    /**
     * 以lastIdQueried为缓存键，update为true时不用缓存
     */
    @Override
    public Observable<List<User>> getUsers(int lastIdQueried, boolean update) {
        // lastIdQueried goes both to the request and, below, to the cache key, so each page is
        // stored separately.
        Observable<List<User>> users = mCommonService.getUsers(lastIdQueried, USERS_PER_PAGE);
        // EvictProvider(true) drops the stored entry so that the network result replaces it. With
        // false, a page stored earlier may come back instead.
        return mCommonCache.getUsers(users, new DynamicKey(lastIdQueried), new EvictProvider(update))
                .map(new Func1<Reply<List<User>>, List<User>>() {
                    @Override
                    public List<User> call(Reply<List<User>> listReply) {
                        // Reply also records where the data came from. Only the list itself goes
                        // on to the caller.
                        return listReply.getData();
                    }
                });
    }
}
