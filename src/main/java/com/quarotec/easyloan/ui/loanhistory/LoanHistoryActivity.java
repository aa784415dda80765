/*
 * Shows the session user's loan list. On start it builds a JSON request from the session's
 * customer and contract numbers and hands it to LoanHistoryPresenter. Parsed rows come back
 * through showQueryLoanHistoryList, which refills the list the adapter reads. A tap is routed by
 * the row's loanState: settled, unpaid and overdue rows open LoanDetailsActivity, and every other
 * state opens PayDayProcessActivity. A FinishEvent from the event bus closes the screen.
 */
package com.quarotec.easyloan.ui.loanhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.event.FinishEvent;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.loandetails.LoanDetailsActivity;
import com.quarotec.easyloan.ui.loanhistory.adapter.LoanHistoryAdapter;
import com.quarotec.easyloan.ui.loanhistory.bean.LoanHistoryBean;
import com.quarotec.easyloan.ui.pay_day.PayDayProcessActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.utils.json.JsonUtils;
import com.quarotec.easyloan.weight.common.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class LoanHistoryActivity extends BaseMvpActivity implements LoanHistoryContract.LoanHistoryView {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.pull_list)
    ListView mPullList;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;

    private LoanHistoryAdapter adapter;
    /**
     * This same list instance goes to the adapter in initAdapter. It must be changed in place and
     * never reassigned, or the adapter would keep reading the old list.
     */
    private List<LoanHistoryBean> loanHistoryList = new ArrayList<>();
    /**
     * Holds the loanReqNo of the last applying or unmatched row tapped. It is passed on to
     * PayDayProcessActivity.
     */
    private String selectedLoanReqNo = "";

    @Override
    protected BasePresenter createPresenter() {
        // Goes through an overridable factory so a subclass can supply a different presenter.
        return createLoanHistoryPresenter();
    }


    @Override
    public void showError(String msg) {
        // Request failures end here as a toast only; the list and empty view stay as they were.
        DialogUtils.showToast(this, msg);
    }


    protected LoanHistoryPresenter createLoanHistoryPresenter() {
        return new LoanHistoryPresenter();
    }

    @Override
    protected void initViews() {
        initTitleBar();
        // The adapter must exist before the presenter's first result arrives, because
        // showQueryLoanHistoryList calls adapter.notifyDataSetChanged.
        initAdapter();
    }

    private void initAdapter() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adapter = new LoanHistoryAdapter(this,loanHistoryList, inflater);
        mPullList.setAdapter(adapter);
    }

    /**
     * The request starts as soon as the presenter is ready. Its result arrives later through
     * showQueryLoanHistoryList or showError.
     */
    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
          ((LoanHistoryPresenter) presenter).loadLoanHistory(buildQueryParams());
    }

    /**
     * 封装查询贷款历史列表的方法
     */
    private JSONObject buildQueryParams() {
        // The request has two levels. The customer and contract numbers go into bizContent, which
        // is embedded as a JSON string rather than a nested object, next to the method and page
        // names. Whatever DialogUtils.addCommonParams returns is what the presenter sends.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonBiz = new JSONObject();
        try {

            // Both values come from the current UserSession user, so the query covers that user's
            // customer and contract only.
            jsonBiz.put("custNo", UserSession.getInstance().getUser().getCustNo());
            jsonBiz.put("contractNo", UserSession.getInstance().getUser().getContractNo());
            jsonObject.put("method", "qihoo.sdk.appl.loanlist.query");
            jsonObject.put("bizContent", jsonBiz.toString());
            jsonObject.put("pageName", "loan_record.html");
            return DialogUtils.addCommonParams(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON failure the method returns null instead of a request object.
            Logger.logWarn("参数拼接失败");
            return null;
        }
    }


    /**
     * 初始化标题
     */
    private void initTitleBar() {
        mTitleBar.setTitleText(R.string.loan_history);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    protected void initData() {
        // Routing by loanState follows the inline comments: FP is settled, RP is unpaid, OD/BD/WO
        // are overdue or bad, APR/AP/APS are applying, and anything else is rejected. For example,
        // "OD" opens LoanDetailsActivity, while "XYZ" falls to the last branch and opens
        // PayDayProcessActivity.
        mPullList.setOnItemClickListener((parent, view, position, id) -> {
            if (loanHistoryList == null || loanHistoryList.get(position) == null) {
                return;
            }
            String loanState = loanHistoryList.get(position).getLoanState();

            // FP, RP and the overdue group all call openLoanDetails with the same position. Only
            // applying and unmatched states go to the process screen.
            if ("FP".equals(loanState)) {// 已结清
                openLoanDetails(position);

            } else if ("RP".equals(loanState)) {// 未还款
                openLoanDetails(position);

            } else if ("OD".equals(loanState) || "BD".equals(loanState) || "WO".equals(loanState)) {// 逾期/坏件/坏账
                openLoanDetails(position);

            } else if ("APR".equals(loanState) || "AP".equals(loanState) || "APS".equals(loanState)) {//申请中
                // Applying rows send only their request number and type 1; no other field of the
                // row is passed.
                selectedLoanReqNo = loanHistoryList.get(position).getLoanReqNo();
                Bundle bundle = new Bundle();
                bundle.putString("loanReqNo", selectedLoanReqNo);
                bundle.putInt("type", 1);
                Navigator.getInstance().navigateWithBundle(this, PayDayProcessActivity.class, bundle);
            } else {//拒绝
                // Every unmatched state lands here, including an empty loanState from a missing
                // key. It gets the same extras and target screen as an application.
                selectedLoanReqNo = loanHistoryList.get(position).getLoanReqNo();
                Bundle bundle = new Bundle();
                bundle.putString("loanReqNo", selectedLoanReqNo);
                bundle.putInt("type", 1);
                Navigator.getInstance().navigateWithBundle(this, PayDayProcessActivity.class, bundle);
            }
        });
    }

    private void openLoanDetails(int position) {
        Bundle bundle = new Bundle();
        // The whole bean travels as one JSON string under the "params" key.
        bundle.putString("params", JsonUtils.toJson(loanHistoryList.get(position)));
        Navigator.getInstance().navigateWithBundle(this, LoanDetailsActivity.class, bundle);
    }

    /**
     * Empty, so nothing is read from the launching intent.
     */
    @Override
    protected void handleIntent(Intent intent) {

    }

    /**
     * 展示每一次加载的数据
     */
    @Override
    public void showQueryLoanHistoryList(List<LoanHistoryBean> beanList) {

        // 这里根据返回的数据总量来判断界面上空提示是何种状态
        if (beanList.isEmpty()) {
            // An empty result hides the list and shows the empty view; a non-empty one does the
            // reverse. After any response exactly one of the two is visible.
            mPullList.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mPullList.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
        // 清空数据集合，然后加载新的数据
        if (!loanHistoryList.isEmpty()) {
            // Clear plus addAll copies the rows out of beanList. beanList is the presenter's own
            // list, which it clears at the next parse, so this copy keeps the adapter's rows
            // intact.
            loanHistoryList.clear();
        }
        loanHistoryList.addAll(beanList);
        // The ListView then asks the adapter again for getCount and each row, now reading the
        // refilled list.
        adapter.notifyDataSetChanged();
    }


    /**
     * 收到FinishEvent时关闭页面
     */
    @Subscriber
    public void onFinishEvent(FinishEvent event) {
        // Any FinishEvent delivered on the bus closes this screen.
        finish();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain title_bar, pull_list and empty_view, which the view binding
        // looks up as required views.
        return R.layout.activity_loan_histroy;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
