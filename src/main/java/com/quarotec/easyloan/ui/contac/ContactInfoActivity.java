/*
 * Builds one name-and-phone row per allowed contact, lets the user fill a row's number from the
 * call log, and on Continue sends every row through the presenter. initViews reads
 * contactLimitNum, so handleIntent must already have set it. nameViews, phoneViews and
 * pickingIndex tie each call-log pick back to its row. The server reply comes back through
 * showCommitData or showCommitSupplementData, which hand routing to FlowRouter.
 */
package com.quarotec.easyloan.ui.contac;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarotec.easyloan.entry.bean.CommitBean;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.payday.flow.FlowRouter;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.calllog.CallLogActivity;
import com.quarotec.easyloan.utils.call.bean.CallInfoLog;
import com.quarotec.easyloan.utils.common.DateUtils;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.weight.common.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人（CONTACT 环节）：填写联系人，号码从通话记录（CallLogActivity）中选取，作为本环节的 segment
 * 提交，再由 FlowRouter 进入下一环节；补充资料模式（type 3）提交补充资料并进入下一个待补环节。
 */
public class ContactInfoActivity extends BaseMvpActivity<ContactInfoPresenter> implements ContactInfoContract.View {

    /**
     * onActivityResult matches the call-log screen's reply on this value.
     */
    public static final int CALL_LOG_REQUEST_CODE = 4005;
    /**
     * Tags the READ_CALL_LOG request so onRequestPermissionSuccess can tell it apart.
     */
    private static final int CALL_LOG_PERMISSION_CODE = 4006;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.ll_contacts)
    LinearLayout mContactsLayout;
    @BindView(R.id.btn_continue)
    Button mBtnContinue;

    // 跳转参数
    private String flowNo = "";
    private String nodeNo = "";
    private String nodeCode = "";
    private String segmentCode = "";
    private String segmentName = "";
    /**
     * Number of rows to show; it stays 1 if the step gives no usable number.
     */
    private int contactLimitNum = 1;
    /**
     * A value of 0 or less means readCallLog takes every entry.
     */
    private int callRecordsLimitNum = 0;
    // 补充资料模式
    private int type = 0;
    /**
     * Used only in supplement mode, type 3.
     */
    private String applNo = "";
    /**
     * Left null when the extra is absent, and passed as it is to FlowRouter after a supplement
     * commit.
     */
    private ArrayList<String> nodeCodes;

    /**
     * Parallel lists: index i in each is row i, and initViews fills them together.
     */
    private final List<EditText> nameViews = new ArrayList<>();
    private final List<EditText> phoneViews = new ArrayList<>();
    /**
     * Row whose number is being picked from the call log.
     */
    private int pickingIndex = -1;

    @Override
    protected ContactInfoPresenter createPresenter() {
        return new ContactInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_info;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Every extra is optional; a missing bundle or key keeps the field defaults above.
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        if (bundle.containsKey("commit_bean")) {
            CommitBean commitBean = bundle.getParcelable("commit_bean");
            if (commitBean != null) {
                flowNo = commitBean.getFlowNo();
                nodeNo = commitBean.getNodeNo();
                nodeCode = commitBean.getNodeCode();
                segmentCode = commitBean.getSegmentCode();
                segmentName = commitBean.getSegmentName();
                contactLimitNum = parseCount(commitBean.getContactLimitNum(), contactLimitNum);
                callRecordsLimitNum = parseCount(commitBean.getCallRecordsLimitNum(), callRecordsLimitNum);
            }
        }
        if (bundle.containsKey("type")) {
            type = bundle.getInt("type");
        }
        if (bundle.containsKey("applNo")) {
            applNo = bundle.getString("applNo");
        }
        if (bundle.containsKey("nodeCodes")) {
            nodeCodes = bundle.getStringArrayList("nodeCodes");
        }
    }

    /**
     * Integer.parseInt also throws NumberFormatException for null, so "3" gives 3 while null, ""
     * or " 3" give the default.
     */
    private static int parseCount(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitleText(R.string.contact_info_title);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
        LayoutInflater inflater = LayoutInflater.from(this);
        // At least one row is built even for a limit of 0 or below; a limit of 3 gives rows titled
        // 1, 2 and 3.
        for (int i = 0; i < Math.max(contactLimitNum, 1); i++) {
            View item = inflater.inflate(R.layout.item_contact_info, mContactsLayout, false);
            ((TextView) item.findViewById(R.id.tv_contact_title)).setText(getString(R.string.contact_title, i + 1));
            nameViews.add((EditText) item.findViewById(R.id.et_contact_name));
            phoneViews.add((EditText) item.findViewById(R.id.et_contact_phone));
            // A final copy for the lambda, so each row's listener keeps its own index.
            final int index = i;
            ImageView pick = item.findViewById(R.id.iv_call_log);
            pick.setOnClickListener(v -> {
                // Stored before the permission prompt, because the number comes back later in
                // onActivityResult, which has only this field to find the row.
                pickingIndex = index;
                requestPermissionsWithCode(new String[]{Manifest.permission.READ_CALL_LOG}, CALL_LOG_PERMISSION_CODE);
            });
            mContactsLayout.addView(item);
        }
    }

    @Override
    protected void initData() {
        mTitleBar.setOnBackListener(this::finish);
        mBtnContinue.setOnClickListener(v -> commit());
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
    }

    @Override
    protected void onRequestPermissionSuccess(int requestCode) {
        if (requestCode == CALL_LOG_PERMISSION_CODE) {
            Bundle bundle = new Bundle();
            // The call log is read only after the permission is granted, and is handed to
            // CallLogActivity under the key "CallLog".
            bundle.putParcelableArrayList("CallLog", readCallLog());
            startActivityForResult(CallLogActivity.class, bundle, CALL_LOG_REQUEST_CODE);
        }
    }

    @Override
    protected void onPermissionDenied(int requestCode) {
        DialogUtils.showToast(this, getString(R.string.permission_rationale));
    }

    /**
     * Latest calls first; at most callRecordsLimitNum entries when the step names a limit.
     */
    private ArrayList<CallInfoLog> readCallLog() {
        ArrayList<CallInfoLog> logs = new ArrayList<>();
        String[] projection = {CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE};
        // try-with-resources closes the cursor, and a null cursor just yields an empty list.
        try (Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, null, null,
                CallLog.Calls.DATE + " DESC")) {
            // moveToNext runs before the size check, so with a limit of 2 the two newest calls are
            // kept and the loop stops on the third row.
            while (cursor != null && cursor.moveToNext()
                    && (callRecordsLimitNum <= 0 || logs.size() < callRecordsLimitNum)) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                long date = cursor.getLong(2);
                // A call with no cached name gets "", so the picker never holds a null name.
                logs.add(new CallInfoLog(name == null ? "" : name, number, DateUtils.formatDateTime(date)));
            }
        } catch (SecurityException e) {
            // On SecurityException the entries read so far, possibly none, are returned.
            e.printStackTrace();
        }
        return logs;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Drops cancelled picks, other request codes, and any reply that arrives when no valid row
        // is being picked.
        if (requestCode == CALL_LOG_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null
                && pickingIndex >= 0 && pickingIndex < phoneViews.size()) {
            CallInfoLog callInfoLog = data.getParcelableExtra("CallLogCallBack");
            if (callInfoLog != null) {
                phoneViews.get(pickingIndex).setText(callInfoLog.getNumber());
                // The name is filled in only when the field is empty, so a name the user already
                // typed is kept.
                if (TextUtils.isEmpty(nameViews.get(pickingIndex).getText()) && !TextUtils.isEmpty(callInfoLog.getName())) {
                    nameViews.get(pickingIndex).setText(callInfoLog.getName());
                }
            }
        }
    }

    private void commit() {
        JSONArray contacts = new JSONArray();
        try {
            for (int i = 0; i < nameViews.size(); i++) {
                String name = nameViews.get(i).getText().toString().trim();
                String phone = phoneViews.get(i).getText().toString().trim();
                // Every row must be complete: the first empty name or phone shows a toast and
                // nothing is sent.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                    DialogUtils.showToast(this, getString(R.string.please_complete_the_information));
                    return;
                }
                JSONObject contact = new JSONObject();
                contact.put("contactName", name);
                contact.put("contactMobile", phone);
                contacts.put(contact);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Supplement mode sends only the contacts and applNo; the segment and flow fields are not
        // used.
        if (type == 3) {
            presenter.commitSupplement(contacts, applNo);
        } else {
            // A step without a segment code is committed as CONTACT.
            presenter.commitContacts(contacts, TextUtils.isEmpty(segmentCode) ? "CONTACT" : segmentCode,
                    segmentName, flowNo, nodeNo, nodeCode);
        }
    }

    @Override
    public void showCommitData(String json) {
        new FlowRouter().routeCommitResponse(json, this, new Bundle());
        // This screen closes once the reply has been handed to FlowRouter.
        finish();
    }

    @Override
    public void showCommitSupplementData(String json) {
        // Unlike showCommitData, this method does not call finish.
        new FlowRouter().routeSupplementRest(this, nodeCodes, json);
    }

    @Override
    public void showError(String message) {
        DialogUtils.showToast(this, message);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
