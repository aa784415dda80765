/*
 * Collects bank card number, name, ID number and phone number to verify the user before a
 * transaction-password reset. The card id comes from the intent extras. Pressing Next checks that
 * all four fields are filled and hands them to TranPwdPresenter.submitCard, which chains card
 * submission and auth verification. When verification succeeds, verifySuccess reads a verify
 * token, opens SetTranPwdActivity with type "change_pwd" and closes this screen.
 */
package com.quarotec.easyloan.ui.resetpwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.password.SetTranPwdActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.weight.common.SingleLineView;
import com.quarotec.easyloan.weight.common.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetTranPwdActivity extends BaseMvpActivity<TranPwdPresenter> implements ResetPwdContract.ResetPwdView {

    /**
     * Keys for the intent extras read in handleIntent.
     */
    public static final String BANK_CODE = "bank_code";
    public static final String CARD_ID = "card_id";
    public static final String BANK_NUMBER = "bank_number";
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.enter_bank_card)
    SingleLineView mEnterBankCard;
    @BindView(R.id.name)
    SingleLineView mName;
    @BindView(R.id.ktp)
    SingleLineView mKtp;
    @BindView(R.id.phone)
    SingleLineView mPhone;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    private String bankNumber;
    /**
     * Only cardId is forwarded to the presenter. It stays null when the extra is absent, and
     * org.json's put then leaves the key out of the request.
     */
    private String cardId;

    @Override
    protected TranPwdPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showError(String msg) {
        DialogUtils.showToast(this, msg);
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
    }

    protected TranPwdPresenter newPresenter() {
        return new TranPwdPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Each key is checked first, so a missing extra leaves its field unchanged.
        if (bundle != null) {
            if (bundle.containsKey(BANK_CODE)) {
                bundle.getString(BANK_CODE);
            }
            if (bundle.containsKey(CARD_ID)) {
                cardId = bundle.getString(CARD_ID);
            }
            if (bundle.containsKey(BANK_NUMBER)) {
                bankNumber = bundle.getString(BANK_NUMBER);
            }
        }
    }

    @Override
    protected void initViews() {
        initTitleBar();
        initInputViews();
    }

    private void initInputViews() {
        // All four rows share the same editable setup. The first and last rows pass false for both
        // divider flags, while the name and ID rows set only the second one.
        mEnterBankCard.setupWithEditText(0, getString(R.string.Bank_card), "", false)
                .setDividersVisible(false, false);
        mName.setupWithEditText(0, getString(R.string.Name), "", false)
                .setDividersVisible(false, true);
        mKtp.setupWithEditText(0, getString(R.string.nik), "", false)
                .setDividersVisible(false, true);
        mPhone.setupWithEditText(0, getString(R.string.Cell_phone), "", false)
                .setDividersVisible(false, false);
    }

    private void initTitleBar() {
        mTitleBar.setTitleText(R.string.reset_pwd_title);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initData() {
        // The four values are read and then read again by isInputIncomplete. When all are
        // non-empty they go unchanged to submitCard. A field of only spaces counts as filled,
        // because isEmpty does not trim.
        mBtnNext.setOnClickListener(v -> {
            String cardNo = mEnterBankCard.getEditContent();
            String name = mName.getEditContent();
            String ktpCode = mKtp.getEditContent();
            String mobileNo = mPhone.getEditContent();
            if (isInputIncomplete()) {
                DialogUtils.showToast(this, getString(R.string.please_complete_the_information));
            } else {
                presenter.submitCard(cardNo, name, ktpCode, mobileNo, cardId);
            }
        });
    }

    private boolean isInputIncomplete() {
        return mEnterBankCard.getEditContent().isEmpty() || mKtp.getEditContent().isEmpty() ||
                mName.getEditContent().isEmpty() || mPhone.getEditContent().isEmpty();
    }

    @Override
    public void verifySuccess(String data) {
        try {
            // A response that is not valid JSON is only printed, leaving the user on this screen.
            // A missing token becomes an empty string through optString.
            JSONObject jsonObject = new JSONObject(data);
            String verifyToken = jsonObject.optString("verifyToken");
            Bundle bundle = new Bundle();
            bundle.putString("verifyToken", verifyToken);
            bundle.putString("type", "change_pwd");
            Navigator.getInstance().navigateWithBundle(this, SetTranPwdActivity.class, bundle);
            // Finishing here takes this form off the back stack, so going back from the next
            // screen does not return to it.
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
