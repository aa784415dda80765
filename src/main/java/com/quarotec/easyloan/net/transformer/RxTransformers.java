/*
 * Reusable transformers that add retry through RetryWithDelay, subscribe on the IO scheduler and
 * deliver results on the Android main thread; applyRetryLifecycle also ties the stream to an
 * activity's or fragment's lifecycle.
 */
package com.quarotec.easyloan.net.transformer;

import com.quarotec.easyloan.net.retry.RetryWithDelay;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxTransformers {

    /**
     * 生命周期绑定转换
     */

    public static <T> ObservableTransformer<T, T> applyRetryLifecycle(final LifecycleProvider provider) {
        return upstream -> upstream
                .retryWhen(new RetryWithDelay())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer(provider));
    }

    public static <T> ObservableTransformer<T, T> applyRetry() {
        return upstream -> upstream
                .retryWhen(new RetryWithDelay())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> LifecycleTransformer<T> lifecycleTransformer(LifecycleProvider provider) {
        // Only RxAppCompatActivity and RxFragment providers are accepted; any other
        // LifecycleProvider throws IllegalArgumentException when the transformer is applied.
        if (provider instanceof RxAppCompatActivity) {
            return ((RxAppCompatActivity) provider).bindToLifecycle();
        } else if (provider instanceof RxFragment) {
            return ((RxFragment) provider).bindToLifecycle();
        } else {
            throw new IllegalArgumentException("class must extents RxAppCompatActivity or RxFragment");
        }
    }
}
