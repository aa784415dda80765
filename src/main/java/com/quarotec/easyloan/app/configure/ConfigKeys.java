package com.quarotec.easyloan.app.configure;

/**
 * Keys for the ConfigStore value map; API_SOUND holds an ApiSurroundType name.
 */
public enum ConfigKeys {
    //基地址
    BASE_URL,

    //api域名
    API_HOST,

    //当前ENV环境-DEV/TEST/RELEASE
    API_SOUND,

    //WEB主机地址
    WEB_HOST,

    //当前国家代码
    COUNTRY_CODE,

    //当前全局上下文
    APPLICATION_CONTEXT,

    //配置文件是否准备好
    CONFIG_READY,

    HANDLER

}
