/*
 * Times an edit of the name field from onInputStart to onInputEnd. It reports the duration in
 * whole seconds, with the user's mobile number, as tracking event Z7Z3 through the activity's
 * presenter.
 */
package com.quarotec.easyloan.ui.identity;

import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.weight.edit.TextWatcherEditText;

import org.json.JSONArray;

// 姓名输入框编辑统计
class NameEditTracker implements TextWatcherEditText.TextChangeListener {

    final IdentityActivity activity;
    // 记录文本修改前后的时间
    long startTime;
    long endTime;

    NameEditTracker(IdentityActivity ia) {
        activity=ia;
        startTime = 0;
        endTime = 0;
    }

    @Override
    public void onInputStart() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onInputEnd(String text) {
        endTime = System.currentTimeMillis();
        JSONArray customAttributes = new JSONArray();
        customAttributes.put( ((IdentityPresenter)activity.presenter).buildLogEntry("mobile", "用户手机号", UserSession.getInstance().getMobileNo()));
        // Integer division truncates, so 2999 ms gives 2. If onInputEnd runs without an earlier
        // onInputStart, startTime is still 0 and the value is the full epoch time in seconds.
        customAttributes.put( ((IdentityPresenter)activity.presenter).buildLogEntry("operationTime", "修改持续时间", String.valueOf((endTime - startTime) / 1000)));
        ((IdentityPresenter)activity.presenter).sendTrackEvent("Z7Z3", "姓名修改", customAttributes);
    }
}
