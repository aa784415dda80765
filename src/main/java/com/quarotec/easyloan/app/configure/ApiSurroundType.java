package com.quarotec.easyloan.app.configure;

/**
 * Its name() is what ConfigStore keeps under API_SOUND and in preferences.
 */
public enum ApiSurroundType {
    //开发环境
    DEV,

    //测试环境
    TEST,

    //正式环境
    RELEASE
}
