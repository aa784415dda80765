/*
 * Lists what the message screen's view must support, from showing pages and the empty state to
 * ending a failed refresh and hiding a message dot, and the single network call its model makes.
 */
package com.quarotec.easyloan.ui.notify;

import android.widget.ImageView;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.ui.notify.bean.NotifyBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface NotifyContract {

    interface View extends LoadingView {

        void showQueryNotifyList(List<NotifyBean> notifyList, boolean visibility, boolean isRefresh, boolean isLoadMore);

        void showEmpty();

        void showRefreshFail();

        void handleRemoveMessagePoint(ImageView messagePoint);

    }

    interface Model extends HttpModel {

        Observable<String> fetchNotifyList(RequestBody body);

    }

}
