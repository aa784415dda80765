package com.quarotec.easyloan.api.url;

import com.blankj.utilcode.util.SPUtils;

public interface UrlConfig {
    // Stored base URL if set, otherwise the built-in default
    String baseUrl = SPUtils.getInstance().getString("web_base_url", "").isEmpty() ? "http://helpcenter.example/#/" : SPUtils.getInstance().getString("web_base_url");



    String loanUrl = baseUrl + "loan";
    String loanAgreementUrl =
            baseUrl + "LoanAgreement"; // 借款协议
    String homeUrl = baseUrl;
    String helpCenterUrl = homeUrl; // 帮助中心
    String privacyUrl = baseUrl + "privacy"; // 隐私协议
    String repayUrl = baseUrl + "repay"; // 还款
    /**
     * The query string is fixed here, so extra parameters must be appended with &.
     */
    String detailUrl = baseUrl + "detail?id=OTC"; //订单详情
    String policyUrl = baseUrl + "policy";
    String feedbackUrl = baseUrl + "feedBack"; //bug 反馈
}
