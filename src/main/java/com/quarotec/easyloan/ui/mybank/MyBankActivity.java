/*
 * Lists bank cards returned by the gateway and opens ResetTranPwdActivity with the tapped card's
 * details. initPresenterAndViews builds the query and hands it to MyBankPresenter; the presenter
 * parses the reply and calls showQueryBankList, which refills bankList. The adapter reads that
 * same list object, so the list is changed in place and then the adapter is notified.
 */
package com.quarotec.easyloan.ui.mybank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import butterknife.BindView;

import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.mybank.adapter.BankListAdapter;
import com.quarotec.easyloan.ui.mybank.bean.BankListBean;
import com.quarotec.easyloan.ui.resetpwd.ResetTranPwdActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.weight.common.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBankActivity extends BaseMvpActivity implements MyBankContract.View {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.bank_list)
    ListView mBankList;
    private BankListAdapter adapter;

    /**
     * Shared with the adapter and the click handler, so a ListView position indexes straight into
     * it.
     */
    private List<BankListBean> bankList = new ArrayList<>();
    /**
     * Masked number of the first card in the latest non-empty reply; an empty reply leaves it
     * unchanged.
     */
    private String firstMaskCardNo;

    /**
     * createPresenter delegates here, so a subclass can supply another presenter.
     */
    protected MyBankPresenter newPresenter() {
        return new MyBankPresenter();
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
        initAdapter();
    }



    private void initAdapter() {
        // The adapter inflates rows with this inflater and reads bankList live, so later changes
        // appear after a notify call.
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adapter = new BankListAdapter(bankList,inflater);
        mBankList.setAdapter(adapter);
    }

    private void initTitleBar() {
        mTitleBar.setTitleText(R.string.reset_pwd_title);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    protected void initData() {
        // Reads bankList at tap time and passes the row's bank code, card id and full card number
        // under the keys bank_code, card_id and bank_number.
        mBankList.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("bank_code",bankList.get(position).getBankCode());
            bundle.putString("card_id",bankList.get(position).getCardId());
            bundle.putString("bank_number",bankList.get(position).getCardNo());
            Navigator.getInstance().navigateWithBundle(this, ResetTranPwdActivity.class,bundle);
        });

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
        // The query is sent once here; the reply arrives later through BankListCallback and the
        // presenter, ending in showQueryBankList.
        JSONObject params = buildQueryParams();
        ((MyBankPresenter) presenter).queryBankList(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_bank_list;
    }

    @Override
    public Context getContext() {
        return this;
    }


    /**
     * Holds the method name, an empty bizContent object sent as a string, and a page name;
     * addCommonParams adds the shared fields and returns the object. Returns null if a put fails.
     */
    private JSONObject buildQueryParams() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("method","qihoo.sdk.cust.card.query");
            JSONObject bizContent = new JSONObject();
            obj.put("bizContent",bizContent.toString());
            obj.put("pageName","bind_authen_input_pwd.html");
            return DialogUtils.addCommonParams(obj);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.logWarn("参数拼接失败");
        }
        return null;
    }

    @Override
    public void showQueryBankList(List<BankListBean> bankList) {
        // Cleared before adding, so each reply replaces the rows instead of appending to them.
        if(!this.bankList.isEmpty()){
            this.bankList.clear();
        }
        if(bankList != null && !bankList.isEmpty() ){
            this.firstMaskCardNo = bankList.get(0).getMaskCardNo();
            this.bankList.addAll(bankList);
        }
        // Also after an empty reply, so rows cleared above leave the list.
        adapter.notifyDataSetInvalidated();
    }
}
