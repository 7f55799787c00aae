// Stand-in for RxCache's internal.RxCache (not served by any registry): using(Class) implements a
// providers interface whose methods take (Observable loader, [DynamicKey], [EvictProvider]) and
// return Observable<Reply<T>>. Records are kept in memory per method and dynamic key, for the
// method's @LifeCache duration (without one, until evicted).
package io.rx_cache.internal;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictProvider;
import io.rx_cache.LifeCache;
import io.rx_cache.Reply;
import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class RxCache {
    /**
     * Records live only in this map, so they are gone when the process ends, unlike RxCache, which
     * also writes them under the persistence directory and serves them again after a restart.
     */
    private final Map<String, Object[]> records = new ConcurrentHashMap<>(); // key -> {data, expiry ms}

    private RxCache() {
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        return provide(method, args);
                    }
                });
    }

    private Observable<Reply<Object>> provide(Method method, Object[] args) {
        Observable<Object> loader = null;
        Object dynamicKey = "";
        boolean evict = false;
        for (Object arg : args) {
            if (arg instanceof Observable) {
                loader = (Observable<Object>) arg;
            } else if (arg instanceof DynamicKey) {
                dynamicKey = ((DynamicKey) arg).getDynamicKey();
            } else if (arg instanceof EvictProvider) {
                evict = ((EvictProvider) arg).evict();
            }
        }
        final String prefix = method.getName() + "$";
        final String key = prefix + dynamicKey;
        final LifeCache lifeCache = method.getAnnotation(LifeCache.class);
        final Observable<Object> source = loader;
        final boolean evictAll = evict;
        return Observable.defer(new Func0<Observable<Reply<Object>>>() {
            @Override
            public Observable<Reply<Object>> call() {
                if (evictAll) {
                    for (String k : records.keySet()) {
                        if (k.startsWith(prefix)) records.remove(k);
                    }
                }
                Object[] record = records.get(key);
                if (record != null && System.currentTimeMillis() < (Long) record[1]) {
                    return Observable.just(new Reply<>(record[0]));
                }
                return source.map(new Func1<Object, Reply<Object>>() {
                    @Override
                    public Reply<Object> call(Object data) {
                        long expiry = lifeCache == null ? Long.MAX_VALUE
                                : System.currentTimeMillis() + lifeCache.timeUnit().toMillis(lifeCache.duration());
                        records.put(key, new Object[]{data, expiry});
                        return new Reply<>(data);
                    }
                });
            }
        });
    }

    public static class Builder {
        // The cache directory is accepted for the real API's sake; records stay in memory.
        public RxCache persistence(File cacheDirectory) {
            return new RxCache();
        }
    }
}
