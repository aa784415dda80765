/*
 * Shows the screen that follows a failed face check. When set up it logs a display event and
 * configures the title bar. When the retry button is tapped it logs a second event and closes
 * itself. Each event carries one attribute holding the signed-in user's phone number and is passed
 * to the presenter's submitEvent.
 */
package com.quarotec.easyloan.ui.face_error;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.weight.common.TitleBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceErrorActivity extends BaseMvpActivity<FaceErrorPresenter> implements FaceErrorContract.View {

    /**
     * Both view fields are filled by FaceErrorActivity_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.btn_recertification)
    AppCompatButton mBtnRecertification;


    @Override
    protected FaceErrorPresenter createPresenter() {
        return createPresenterInstance();
    }

    /**
     * This is protected, so it can be overridden to supply a different presenter; createPresenter
     * only delegates to it.
     */
    protected FaceErrorPresenter createPresenterInstance() {
        return new FaceErrorPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_error;
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
        // reportEvent sends through presenter, so it must run after the presenter is created.
        reportEvent("Z6Z5", "识别失败页面展示");
    }

    /**
     * Intent extras are not read, so the screen is the same however it is opened.
     */
    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        setupTitleBar();
    }

    private void setupTitleBar() {
        mTitleBar.setTitleText(R.string.verification_title);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    protected void initData() {
        // finish closes this screen and returns to the one beneath it in the back stack.
        mBtnRecertification.setOnClickListener(v -> {
            reportEvent("Z6Z8", "重试");
            finish();
        });
    }

    @Override
    public void showError(String msg) {
        DialogUtils.showToast(this, msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Builds a one-element attribute array and hands it to the presenter. A JSONException only
     * prints a stack trace, so that event is not sent.
     */
    private void reportEvent(String eventId, String eventDesc) {
        JSONArray arrayAttribute = new JSONArray();
        JSONObject objectAttributes = new JSONObject();
        try {
            objectAttributes.put("id", "mobile");
            objectAttributes.put("desc", "用户手机号");
            // When no user is logged in, the value is an empty string rather than a missing key.
            String mobile = UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUser().getMobileNo() : "";
            objectAttributes.put("value", mobile);
            arrayAttribute.put(objectAttributes);
            presenter.submitEvent(eventId, eventDesc, arrayAttribute);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
