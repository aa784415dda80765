/*
 * Consumer for onError that logs String.valueOf(throwable) under the given tag at debug level, so
 * only the class name and message are recorded, not the stack trace.
 */
package com.quarotec.easyloan.utils.rx.error;

import com.quarotec.easyloan.utils.common.Logger;

import io.reactivex.functions.Consumer;

/**
 * Rx 订阅的错误处理: 记录错误, 不再向外抛出
 */
public class RxErrorHandler implements Consumer<Throwable> {

    private final String tag;

    public RxErrorHandler(String tag) {
        this.tag = tag;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger.logDebug(tag, String.valueOf(throwable));
    }
}
