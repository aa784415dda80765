/*
 * Shows a list of call-log entries passed in through the "CallLog" intent extra and returns the
 * one the user taps. initViews builds the title bar and the RecyclerView with its backing list,
 * and initPresenterAndViews then fills that list from the intent. A tap puts the chosen entry
 * under "CallLogCallBack" in a RESULT_OK intent and finishes the activity. The presenter adds no
 * behaviour of its own.
 */
package com.quarotec.easyloan.ui.calllog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.calllog.adapter.CallLogAdapter;
import com.quarotec.easyloan.utils.call.bean.CallInfoLog;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.weight.common.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话记录页面
 */

public class CallLogActivity extends BaseMvpActivity implements CallLogContract.View {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.mRecycleView)
    RecyclerView callRecyclerView;

    private CallLogAdapter adapter;

    private List<CallInfoLog> callLogs;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showError(String errorStr) {
        DialogUtils.showToast(this, errorStr);
    }

    /**
     * Subclasses can override this to supply a different presenter; createPresenter only delegates
     * here.
     */
    protected CallLogPresenterHolder newPresenter() {
        return new CallLogPresenterHolder();
    }

    @Override
    protected void initViews() {
        initTitleBar();
        initRecyclerView();
        DialogUtils.showToast(this, "โปรดเลือกหนึ่งในผู้ติดต่อล่าสุดในบันทึกการโทร");
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        callRecyclerView.setLayoutManager(linearLayoutManager);
        callLogs = new ArrayList<>();
        adapter = new CallLogAdapter(this,callLogs);
        callRecyclerView.setAdapter(adapter);
        // The tapped entry travels back to onActivityResult of the launching activity under the
        // "CallLogCallBack" key.
        adapter.setOnItemClickListener(callInfoLog -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("CallLogCallBack",callInfoLog);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK,intent);
            finish();
        });
        adapter.notifyDataSetChanged();

    }

    private void initTitleBar() {
        mTitleBar.setTitleText("บันทึกการโทร");
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (null!=intent){
            Bundle bundle = intent.getExtras();
            // Relies on callLogs already having been created by initRecyclerView; a missing key or
            // a null list leaves the list empty, so the screen shows no rows.
            if(null!=bundle && bundle.containsKey("CallLog")){
                ArrayList<CallInfoLog> logArrayList = bundle.getParcelableArrayList("CallLog");
                if (null!=logArrayList){
                    callLogs.addAll(logArrayList);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_log;
    }

    @Override
    protected void initData() {
    }

    /**
     * Appends rather than replaces, so entries from the intent stay and new ones follow them; it
     * must run after initRecyclerView, since it uses both callLogs and adapter.
     */
    public void onGetCallLogSuccess(List<CallInfoLog> callLogs) {
        this.callLogs.addAll(callLogs);
        adapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
