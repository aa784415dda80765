/*
 * Shows a paged, pull-to-refresh list of messages and notices, and sends an update request for a
 * tapped message. The first load, refreshes and load-more requests all build params with
 * buildQueryParams, which tracks the page in pageIndex, and go through
 * NotifyPresenter.queryNotifyList; replies return through showQueryNotifyList or showEmpty.
 * notifyList is shared with NotifyAdapter, so it is changed in place and then the adapter is
 * notified.
 */
package com.quarotec.easyloan.ui.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quarotec.easyloan.app.analytics.AnalyticsLogger;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.notify.adapter.NotifyAdapter;
import com.quarotec.easyloan.ui.notify.bean.NotifyBean;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.recycleview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotifyActivity extends BaseMvpActivity implements NotifyContract.View {

    @BindView(R.id.notify_list)
    PullToRefreshRecyclerView mNotifyListView;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;

    private NotifyAdapter adapter;

    /**
     * Page counter sent as msgCurrentSize: 0 on the first load and on refresh, then 1, 2 and so on
     * for each load-more.
     */
    private int pageIndex = 0;

    /**
     * Created in initList and handed to NotifyAdapter, so it must stay the same list object.
     */
    private List<NotifyBean> notifyList;

    protected NotifyPresenter newPresenter() {
        return new NotifyPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showError(String msg) {
        DialogUtils.showToast(this,msg);
    }

    @Override
    protected void initViews() {
        initTitleBar();
        initList();
    }

    private void initList() {
        if (notifyList == null){
            notifyList = new ArrayList<>();
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mNotifyListView.setLayoutManager(manager);
        adapter = new NotifyAdapter(this,notifyList);

        mNotifyListView.setAdapter(adapter);
        mNotifyListView.setRefreshLimitHeight(60);
        mNotifyListView.setLoadingMoreEnabled(true);
        mNotifyListView.setPullRefreshEnabled(true);
        mNotifyListView.setRefreshing(false);
        // Builds an update request whose bizContent lists the tapped bean's mcMsgNo alongside
        // mcNoticeNoList, then hands it to the presenter with the item's dot view to hide on
        // success.
        adapter.setOnNotifyClickListener((messagePoint, notifyBean) -> {
            JSONObject params = new JSONObject();
            JSONObject bizContent = new JSONObject();
            JSONArray mcMsgNoList = new JSONArray();
            JSONArray mcNoticeNoList = new JSONArray();
            try {
                mcMsgNoList.put(notifyBean.getMcMsgNo());
                mcNoticeNoList.put("");
                bizContent.put("mcMsgNoList",mcMsgNoList);
                bizContent.put("mcNoticeNoList",mcNoticeNoList);
                params.put("method","qihoo.sdk.inform.mcmsg.update");
                params.put("bizContent",bizContent.toString());
                params.put("pageName","index.html");
                DialogUtils.addCommonParams(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ((NotifyPresenter) presenter).removeMessagePoint(params,messagePoint);

            // Both branches log an event named Message; only the MsgType value, Message or Notice,
            // tells them apart.
            Bundle bundle =new Bundle();
            if(notifyBean.getMcMsgType().equals("Message")){
                bundle.putString("MsgType","Message");
                AnalyticsLogger.logEvent(this,"Message",bundle);
            } else {
                bundle.putString("MsgType","Notice");
                AnalyticsLogger.logEvent(this,"Message",bundle);
            }
        });

    }

    private void initTitleBar() {
        mTitleBar.setTitleText(R.string.message_center);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    protected void initData() {
        // PullToRefreshCallback turns the widget's refresh and load-more events into queries built
        // by buildQueryParams.
        mNotifyListView.setPullToRefreshListener(new PullToRefreshCallback(this));
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
        // The empty view stays hidden until a reply with no messages calls showEmpty.
        mEmptyView.setVisibility(View.GONE);

        // first=true resets pageIndex to 0; visibility=true lets a reply with zero messages show
        // the empty view.
        JSONObject params = buildQueryParams(true,false);
        ((NotifyPresenter) presenter).queryNotifyList(params,true,false,false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void showQueryNotifyList(List<NotifyBean> notifyList, boolean visibility,boolean isRefresh,boolean isLoadMore) {
        // Refresh replaces the rows and re-enables load-more, which a short page may have turned
        // off.
        if (isRefresh){
            if (!this.notifyList.isEmpty()){
                this.notifyList.clear();
            }
            this.notifyList.addAll(notifyList);
            mNotifyListView.setRefreshComplete();
            mNotifyListView.setLoadingMoreEnabled(true);
        } else {
            // a short page means there is nothing more to load
            if(notifyList.size() < 10){
                mNotifyListView.setLoadMoreComplete();
                mNotifyListView.setLoadingMoreEnabled(false);
            }

            // The first load also takes this branch, as it is not a refresh. Example: 10 items on
            // the first page, then 4 on the next, gives 14 rows and turns load-more off.
            this.notifyList.addAll(notifyList);
            mNotifyListView.setLoadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefreshFail() {
        // Only ends the refresh state; the existing rows are kept.
        mNotifyListView.setRefreshComplete();
    }

    @Override
    public void handleRemoveMessagePoint(ImageView messagePoint) {
        // Called after the update request succeeds, with the dot view captured at tap time.
        messagePoint.setVisibility(View.GONE);
    }

    /**
     * Package-private so PullToRefreshCallback can call it. pageIndex changes before the JSON is
     * built, so each call advances the page even if no request follows. Page size is fixed at 10,
     * matching the short-page check in showQueryNotifyList. Returns null if a put fails.
     */
    JSONObject buildQueryParams(boolean first,boolean isRefresh) {
        JSONObject obj = new JSONObject();
        JSONObject item = new JSONObject();

        if(isRefresh || first){
            pageIndex = 0;
        } else {
            pageIndex++;
        }
        try {
            item.put("msgCurrentSize", String.valueOf(pageIndex));
            item.put("pageSize","10");
            obj.put("method","qihoo.sdk.inform.mcmsg.query");
            obj.put("bizContent",item.toString());
            obj.put("pageName","bind_authen_input_pwd.html");
            return DialogUtils.addCommonParams(obj);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.logWarn("参数拼接失败");
        }
        return null;
    }
}
