/*
 * Runs a counting timer on the computation scheduler that Observable.interval uses by default, and
 * delivers each tick on the main thread.
 */
package com.quarotec.easyloan.utils.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RxExecutor {

    /**
     * 定时任务, 从 0 开始计数, 结果在主线程回调
     */
    public static Disposable interval(long initialDelay, long period, TimeUnit unit,
                                      Consumer<Long> onNext, Consumer<Throwable> onError) {
        // Ticks are 0, 1, 2 and so on; the timer keeps running until the returned Disposable is
        // disposed.
        return Observable.interval(initialDelay, period, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }
}
