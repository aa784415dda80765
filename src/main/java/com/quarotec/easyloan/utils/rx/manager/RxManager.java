/*
 * Process-wide registry of subscriptions keyed by string. Both methods are synchronized on the
 * single instance, so calls from several threads do not corrupt the map.
 */
package com.quarotec.easyloan.utils.rx.manager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 按 key 保存订阅, 页面销毁时按 key 取消
 */
public class RxManager {

    private static final RxManager INSTANCE = new RxManager();

    private final Map<String, Disposable> disposables = new HashMap<>();

    private RxManager() {
    }

    public static RxManager getInstance() {
        return INSTANCE;
    }

    /**
     * 保存订阅; 同一 key 之前的订阅会被取消
     */
    public synchronized void add(Disposable disposable, String key) {
        // Adding the same Disposable again under its key keeps it alive; only a different old one
        // is disposed.
        Disposable old = disposables.put(key, disposable);
        if (old != null && old != disposable && !old.isDisposed()) {
            old.dispose();
        }
    }

    /**
     * 取消并移除 key 对应的订阅
     */
    public synchronized void remove(String key) {
        // An unknown key does nothing, and an entry is removed even when it is already disposed.
        Disposable disposable = disposables.remove(key);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
