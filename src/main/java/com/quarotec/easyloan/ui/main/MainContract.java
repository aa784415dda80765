package com.quarotec.easyloan.ui.main;

import com.quarotec.easyloan.entry.bean.BannerBean;
import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Contract for the main screen. Presenter code casts its view to View and its model to Model, so
 * both casts must hold.
 */
public interface MainContract {

    interface View extends LoadingView {

        /**
         * 显示banner数据
         */
        void showBannerData(List<BannerBean> banners);

        void handleMsgNum(String holderResponse);

        void handleLogin(String holderResponse);

        void handleUserQuery(boolean isFirst, String result);

        void showCommitData(String holderResponse);

        /**
         * nodeCodes holds only the nodes whose nodeEndFlag is "N".
         */
        void showQuerySupplement(List<String> nodeCodes, String applNo);

        void showLocationDialog();

        /**
         * 定位成功
         */
        void showLocationSuccess();

        /**
         * 逾期查询
         *
         * @param overdueDays 逾期天数
         * @param dateEnd     逾期日期
         */
        void showResult(String overdueDays, String dateEnd, String totalSettleAmt, String loanNo);

        void onRefreshFail();
    }

    /**
     * Every call returns the raw response string. The presenter uses requestData for queries and
     * commits, requestSubmit for login and supplement commit, and requestQuery for the summary and
     * message count.
     */
    interface Model extends HttpModel {
        /**
         * cms称数据查询
         */
        Observable<String> requestData(RequestBody params);

        /**
         * 申请
         */
        Observable<String> requestSubmit(RequestBody body);

        /**
         * 用户状态查询
         */
        Observable<String> requestQuery(RequestBody body);

    }
}
