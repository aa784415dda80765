/*
 * Retry handler for RxJava's retryWhen: it pairs each upstream error with an attempt number and,
 * for connection, timeout and HTTP errors, answers with a timer whose emission makes retryWhen
 * resubscribe. Other errors, or an attempt that has reached maxRetries + 1, are re-emitted as
 * errors, so the stream fails.
 */
package com.quarotec.easyloan.net.retry;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * @Module Description : retries a request after a growing delay when a network error occurs, up to maxRetries times.
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    /**
     * With 0, range(1, 1) yields only attempt 1, and 1 < 1 is false, so the first error is
     * re-emitted without a retry.
     */
    private int maxRetries = 0;
    private long initialDelay = 5000;
    private long delayIncrement = 5000;

    @Override
    public Observable<?> apply(@NonNull Observable<? extends Throwable> observable) throws Exception {
        return handleErrors(observable);
    }

    public Observable<?> handleErrors(@NonNull Observable<? extends Throwable> observable) throws Exception {
        // zipWith stops pairing after maxRetries + 1 errors because the range has completed by
        // then.
        return observable
                .zipWith(Observable.range(1, maxRetries + 1), (throwable, integer) -> new RetryAttempt(throwable, integer))
                .flatMap(retryAttempt -> {
                    if ((retryAttempt.throwable instanceof ConnectException
                            || retryAttempt.throwable instanceof SocketTimeoutException
                            || retryAttempt.throwable instanceof TimeoutException
                            || retryAttempt.throwable instanceof HttpException)
                            && retryAttempt.attemptNumber < maxRetries + 1) {

                        Logger.d("request retry at " + retryAttempt.attemptNumber);

                        // The delay grows linearly: with the defaults, attempt 1 waits 5000 ms and
                        // attempt 2 waits 5000 + 1 × 5000 = 10000 ms.
                        return Observable.timer(initialDelay + (retryAttempt.attemptNumber - 1) * delayIncrement, TimeUnit.MILLISECONDS);
                    }

                    return Observable.error(retryAttempt.throwable);
                });
    }

    private class RetryAttempt {

        private int attemptNumber;
        private Throwable throwable;

        RetryAttempt(Throwable throwable, int attemptNumber) {
            this.attemptNumber = attemptNumber;
            this.throwable = throwable;
        }

    }
}
