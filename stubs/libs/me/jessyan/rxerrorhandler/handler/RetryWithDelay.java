// Stand-in for RxErrorHandler's handler.RetryWithDelay (not served by any registry): an RxJava 1
// retryWhen function that resubscribes after network failures (IOException) only, up to maxRetries
// times, delaySeconds apart; any other error goes straight on.
package me.jessyan.rxerrorhandler.handler;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final int maxRetries;
    private final int delaySeconds;

    public RetryWithDelay(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        // retryWhen calls this once per subscription, so each subscription counts its own retries.
        return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
            private int retryCount;

            @Override
            public Observable<?> call(Throwable throwable) {
                if (throwable instanceof IOException && ++retryCount <= maxRetries) {
                    return Observable.timer(delaySeconds, TimeUnit.SECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
