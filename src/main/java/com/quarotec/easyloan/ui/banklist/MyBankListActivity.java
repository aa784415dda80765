/*
 * Shows the signed-in user's bank cards in a list. For users with a contract number it adds a
 * footer button that opens the add-card screen. The card query is sent once when the presenter is
 * ready and again whenever an AddBankSuccessEvent arrives. Each reply replaces the list contents
 * and refreshes the adapter. The first card's customer name is kept so the add-card screen can be
 * opened with it.
 */
package com.quarotec.easyloan.ui.banklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.event.AddBankSuccessEvent;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.bank.BankAccountActivity;
import com.quarotec.easyloan.ui.banklist.adapter.BankListAdapter;
import com.quarotec.easyloan.ui.mybank.bean.BankListBean;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.weight.common.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 银行列表
 */
public class MyBankListActivity extends BaseMvpActivity
    implements BankListContract.BankListView {
  @BindView(R.id.title_bar) TitleBar mTitleBar;
  @BindView(R.id.bank_list) ListView mBankList;

  /**
   * The same list object is handed to the adapter, so changes made here show after a notify call.
   */
  private List<BankListBean> bankList;
  private BankListAdapter bankListAdapter;
  /**
   * Set from the first card of the latest non-empty reply; it stays null until then and is passed
   * as an extra when the footer is tapped.
   */
  private String custName;

  public MyBankListActivity() {
    bankList = new ArrayList<>();
  }

  @Override protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override public void showError(String errorMsg) {
    DialogUtils.showToast(this, errorMsg);
  }

  protected BankListPresenter newPresenter() {
    return new BankListPresenter();
  }

  @Override protected void initViews() {
    setupTitleBar();
    setupFooter();
  }
  private void setupFooter(){
    LayoutInflater inflater = (LayoutInflater) getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);

    View footerMyBankListView =
        LayoutInflater.from(this).inflate(R.layout.footer_my_bank_list, null);
    footerMyBankListView.findViewById(R.id.add_bank_card).setOnClickListener(
        view -> {
          Bundle bundle = new Bundle();
          bundle.putString("custName", custName);
          bundle.putString("type", "add_bank");
          Navigator.getInstance()
              .navigateWithBundle(MyBankListActivity.this, BankAccountActivity.class,
                  bundle);
        });
    String contractNo = UserSession.getInstance().getUser().getContractNo();
    //未签约过的，不显示该默认添加按钮
    if (!TextUtils.isEmpty(contractNo))
      mBankList.addFooterView(footerMyBankListView);

    bankListAdapter = new BankListAdapter(bankList, inflater, 1);
    mBankList.setAdapter(bankListAdapter);
  }
  private void setupTitleBar() {
    mTitleBar.setTitleText(R.string.my_bank_account);
    mTitleBar.setCenterTitle(true);
    mTitleBar.setShowBorder(true);
    mTitleBar.setBackImageResource(R.mipmap.icon_back);
  }

  /**
   * Runs the first query; later queries come only from addBankSuccess.
   */
  @Override protected void initPresenterAndViews(Bundle savedInstanceState) {
    ((BankListPresenter) presenter).queryBankList(buildQueryJson());
  }

  /**
   * The request envelope holds a method name, an empty bizContent sent as the string "{}", and a
   * page name, and is then passed through addCommonParams. Returns null if a put fails, after
   * logging a warning.
   */
  private JSONObject buildQueryJson() {
    JSONObject jsonObject = new JSONObject();
    try {
      JSONObject bizContent = new JSONObject();
      jsonObject.put("method", "qihoo.sdk.cust.card.query");
      jsonObject.put("bizContent", bizContent.toString());
      jsonObject.put("pageName", "bind_authen_input_pwd.html");
      return DialogUtils.addCommonParams(jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    Logger.logWarn(getString(R.string.parameter_splicing_failed));
    return null;
  }

  /**
   * record is the presenter's reused list, so its items are copied in rather than keeping the
   * reference. A null or empty record leaves the list empty and custName unchanged.
   */
  @Override public void showQueryBankList(List<BankListBean> record) {
    if (!bankList.isEmpty()) {
      bankList.clear();
    }
    if (record != null && !record.isEmpty()) {
      custName = record.get(0).getCustName();
      bankList.addAll(record);
    }
    // Also after an empty reply, so rows cleared above leave the list.
    bankListAdapter.notifyDataSetInvalidated();
  }
  /**
   * Fired after a card is added elsewhere; it re-queries so the new card shows without reopening
   * the screen.
   */
  @Subscriber public void addBankSuccess(AddBankSuccessEvent event) {
    ((BankListPresenter) presenter).queryBankList(buildQueryJson());
  }
  @Override protected void initData() {

  }
  @Override protected void handleIntent(Intent intent) {

  }
  @Override protected boolean useEventBus() {
    return true;
  }
  @Override protected int getLayoutId() {
    return R.layout.activity_my_bank_list;
  }
  @Override public Context getContext() {
    return this;
  }
}
