/*
 * Reacts to the verification dialog's two buttons. Cancel closes the dialog and tracks Z7Z8 with
 * the mobile number. Confirm closes it and writes the name, ID number, religion and marital status
 * into the activity's ocrResult, also saving the ID number under ktp_number in SPUtils. It then
 * submits through the presenter: commitSupplement when the activity's type is 2, commitIdentity
 * otherwise.
 */
package com.quarotec.easyloan.ui.identity;

import com.blankj.utilcode.util.SPUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.ui.dialog.VerificationDialog;

import org.json.JSONArray;
import org.json.JSONException;

class VerificationResultListener implements VerificationDialog.OnVerificationListener {

    final IdentityActivity activity;
    final VerificationDialog dialog;
    /**
     * Name and ID number that confirm compares against the OCR values held by the activity.
     */
    final String name;
    final String idNumber;

    VerificationResultListener(IdentityActivity ia, VerificationDialog d, String n, String id) {
        activity=ia;
        dialog=d;
        name=n;
        idNumber=id;
    }

    @Override
    public void onCancel(){
        dialog.dismiss();
        JSONArray customAttributes = new JSONArray();
        customAttributes.put( ((IdentityPresenter)activity.presenter).buildLogEntry("mobile", "用户手机号", UserSession.getInstance().getMobileNo()));
        ((IdentityPresenter)activity.presenter).sendTrackEvent("Z7Z8", "返回修改", customAttributes);
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        try {
            // For name and idNumber a match stores the OCR string, which equals the input, so the
            // stored text is the same on both branches.
            if (activity.ocrName!=null && activity.ocrName.equals(name)) {
                activity.ocrResult.put("name", activity.ocrName);
            } else {
                activity.ocrResult.put("name", name);
            }
            if (null!=activity.ocrIdNumber && activity.ocrIdNumber.equals(idNumber)) {
                // Both branches store the ID number under ktp_number as well as in ocrResult.
                SPUtils.getInstance().put("ktp_number", activity.ocrIdNumber);
                activity.ocrResult.put("idNumber", activity.ocrIdNumber);
            } else {
                SPUtils.getInstance().put("ktp_number", idNumber);
                activity.ocrResult.put("idNumber",idNumber );
            }
            // Here the branches differ. If ocrReligion equals religionInput, ocrReligion is
            // stored; if the user picked another option or OCR gave none, religionCode is stored
            // instead of the typed input. Marital status follows the same rule.
            if (null != activity.ocrReligion && activity.ocrReligion.equals(activity.religionInput)) {
                activity.ocrResult.put("religion", activity.ocrReligion);
            } else {
                activity.ocrResult.put("religion", activity.religionCode);
            }
            if (null != activity.ocrMaritalStatus && activity.ocrMaritalStatus.equals(activity.maritalStatusInput)) {
                activity.ocrResult.put("maritalStatus", activity.ocrMaritalStatus);
            } else {
                activity.ocrResult.put("maritalStatus", activity.maritalStatusCode);
            }
        } catch (JSONException e) {
            // A JSON error stops the remaining puts, but the submit below still runs with whatever
            // ocrResult holds.
            ThrowableExtension.printStackTrace(e);
        }
        // Type 2 sends the supplement request keyed by applNo; any other type sends the flow
        // commit with nodeNo, nodeCode and flowNo.
        if (activity.type == 2) {
            ((IdentityPresenter) activity.presenter).commitSupplement(activity.ocrResult, activity.applNo);
        } else {
            ((IdentityPresenter) activity.presenter).commitIdentity(activity.maritalStatusInput, activity.religionInput, activity.nodeNo, activity.nodeCode, activity.flowNo, activity.ocrResult);
        }

    }


}
