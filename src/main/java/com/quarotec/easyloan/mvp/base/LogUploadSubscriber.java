/*
 * Reports the outcome of a log upload to the logger only: success writes a fixed message, failure
 * a warning with the error text appended.
 */
package com.quarotec.easyloan.mvp.base;

import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class LogUploadSubscriber extends FlagResponseObserver<String> {

    final BasePresenter presenter;

    /**
     * The flag goes straight to FlagResponseObserver; BasePresenter passes false.
     */
    LogUploadSubscriber(BasePresenter presenter, boolean disableErrorHandler) {
        super(disableErrorHandler);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s) {
        Logger.logObject("埋点数据上传成功");
    }

    @Override
    public void onFailure(String error, boolean isSystemError) {
        Logger.logWarn("Error: 埋点数据上传失败" + error);
    }
}
