/*
 * Keeps the logged-in user as encrypted JSON in SharedPreferences, with a separate boolean login
 * flag in another preferences file. Reads go through loadUser, which decrypts and parses on every
 * call, and writes go through saveUser. parseUser and toJson must therefore stay in step; both use
 * the same fifteen keys. applyJson and mergeJson patch a user with whichever of eight keys a JSON
 * string carries and then save the result. Every path reads the Application via ConfigFacade, so
 * ConfigStore must be marked ready first.
 */
package com.quarotec.easyloan.app.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.entry.UserDTO;
import com.quarotec.easyloan.utils.common.PrefsHelper;
import com.quarotec.easyloan.utils.security.EncryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSession {

    private static UserSession sInstance;

    private UserSession() {
    }

    /**
     * Lazy singleton; the whole check-and-create sits in the lock, so concurrent first calls still
     * make one instance.
     */
    public static UserSession getInstance() {
        synchronized (UserSession.class) {
            if (sInstance == null) {
                sInstance = new UserSession();
            }
        }
        return sInstance;
    }
    
    private UserDTO user;

    public String getMobileNo() {
        String mobileNo = "";
        // Returns an empty string rather than null when no user is logged in.
        if(getInstance().isLoggedIn()){
            mobileNo=getInstance().getUser().getMobileNo();
        }
        return mobileNo;
    }

    /**
     * Reads storage on every call, so the result reflects the latest saveUser and each call
     * returns a new object.
     */
    public UserDTO getUser() {
        return loadUser();
    }

    public void setUser(UserDTO user) {
        // A null user leaves the in-memory field as it was, yet saveUser still runs and stores the
        // encryption of the empty string that toJson gives for null.
        if(user!=null){
            this.user=user;
        }
        saveUser(user);
    }

    public void clearUser(){
        this.user=null;
        saveUser(this.user);
    }

    /**
     * optString yields an empty string for a missing key, so absent fields become empty rather
     * than null.
     */
    public static UserDTO parseUser(JSONObject data) {
        UserDTO userData = new UserDTO();
        userData.setUserNo(data.optString("userNo"));
        userData.setToken(data.optString("token"));
        userData.setUserName(data.optString("userName"));
        userData.setMobileNo(data.optString("mobileNo"));
        userData.setNetworkCarrier(data.optString("networkCarrier"));
        userData.setChannelSource(data.optString("channelSource"));
        userData.setPartnerId(data.optString("partnerId"));
        userData.setRegisterTime(data.optString("registerTime"));
        userData.setCustNo(data.optString("custNo"));
        userData.setCustName(data.optString("custName"));
        userData.setIdType(data.optString("idType"));
        userData.setIdNo(data.optString("idNo"));
        userData.setSex(data.optString("sex"));
        userData.setContractNo(data.optString("contractNo"));
        userData.setBirthDay(data.optString("birthDay"));
        return userData;
    }

    /**
     * Returns an empty string for a null user or when building the JSON fails.
     */
    public static String toJson(UserDTO user) {
        if (user != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("custName", user.getCustName());
                json.put("token", user.getToken());
                json.put("userNo", user.getUserNo());
                json.put("mobileNo", user.getMobileNo());
                json.put("userName", user.getUserName());
                json.put("channelSource", user.getChannelSource());
                json.put("partnerId", user.getPartnerId());
                json.put("registerTime", user.getRegisterTime());
                json.put("custNo", user.getCustNo());
                json.put("contractNo", user.getContractNo());
                json.put("idType", user.getIdType());
                json.put("idNo", user.getIdNo());
                json.put("sex", user.getSex());
                json.put("birthDay", user.getBirthDay());
                json.put("networkCarrier", user.getNetworkCarrier());
                return json.toString();
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return "";
    }

    public void setLoginStatus(boolean isLogin) {
        writeLoginStatus(ConfigFacade.getApplication(), isLogin);
    }

    public boolean isLoggedIn() {
        return readLoginStatus(ConfigFacade.getApplication());
    }

    private boolean readLoginStatus(Context ctx) {
        UserDTO user = UserSession.getInstance().getUser();
        // loadUser never returns null, so in practice the gate is the token: a user with an empty
        // token reads as logged out whatever the flag says.
        if (user!=null && !TextUtils.isEmpty(user.getToken())) {
            SharedPreferences sp = ctx.getSharedPreferences("HOME_LOGIN_STATUS", Context.MODE_PRIVATE);
            return sp.getBoolean("is_login_in", false);
        }
        return false;
    }

    private void writeLoginStatus(Context ctx, boolean b) {
        SharedPreferences sp = ctx.getSharedPreferences("HOME_LOGIN_STATUS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_login_in", b);
        // commit writes synchronously, so the flag is on disk before the method returns.
        editor.commit();
    }
    /**
     * Patches only the eight keys present in the JSON onto the stored user and leaves the rest
     * untouched; for example {"token":"abc"} replaces just the token. Malformed JSON is logged and
     * nothing is saved.
     */
    public void applyJson(String json) {
        try {
            JSONObject user = new JSONObject(json);
            UserDTO userDTO = UserSession.getInstance().getUser();
            if (userDTO == null) {
                userDTO = new UserDTO();
            }

            if (user.has("custName")) {
                userDTO.setCustName(user.optString("custName"));
            }
            if (user.has("token")) {
                userDTO.setToken(user.optString("token"));
            }
            if (user.has("custNo")) {
                userDTO.setCustNo(user.optString("custNo"));
            }
            if (user.has("contractNo")) {
                userDTO.setContractNo(user.optString("contractNo"));
            }
            if (user.has("sex")) {
                userDTO.setSex(user.optString("sex"));
            }
            if (user.has("userNo")) {
                userDTO.setUserNo(user.optString("userNo"));
            }

            if (user.has("mobileNo")) {
                userDTO.setMobileNo(user.optString("mobileNo"));
            }

            if (user.has("networkCarrier")) {

                userDTO.setNetworkCarrier(user.optString("networkCarrier"));
            }

            UserSession.getInstance().setUser(userDTO);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void mergeJson(UserDTO old, String json) {
        try {
            // An empty string clears the stored user, and so does any exception below, including
            // malformed JSON. applyJson, by contrast, keeps the stored user on a parse error.
            if(TextUtils.isEmpty(json)){
                UserSession.getInstance().clearUser();
                return;
            }
            JSONObject user = new JSONObject(json);
            // The passed object is edited in place, so the caller's instance also sees the new
            // values.
            UserDTO userDTO = old;
            if (userDTO == null) {
                userDTO = new UserDTO();
            }

            if (user.has("custName")) {
                userDTO.setCustName(user.optString("custName"));
            }
            if (user.has("token")) {
                userDTO.setToken(user.optString("token"));
            }
            if (user.has("custNo")) {
                userDTO.setCustNo(user.optString("custNo"));
            }
            if (user.has("contractNo")) {
                userDTO.setContractNo(user.optString("contractNo"));
            }
            if (user.has("contractNo")) {
                userDTO.setContractNo(user.getString("contractNo"));
            }
            if (user.has("sex")) {
                userDTO.setSex(user.optString("sex"));
            }
            if (user.has("userNo")) {
                userDTO.setUserNo(user.optString("userNo"));
            }

            if (user.has("mobileNo")) {
                userDTO.setMobileNo(user.optString("mobileNo"));
            }

            if (user.has("networkCarrier")) {
                userDTO.setNetworkCarrier(user.optString("networkCarrier"));
            }

            UserSession.getInstance().setUser(userDTO);
        } catch (Exception e) {
            UserSession.getInstance().clearUser();
        }
    }

    public void saveUser(UserDTO user) {
        String json = UserSession.toJson(user);
        if (ConfigFacade.getApplication() != null) {
            // The JSON is encrypted before storing, under the same file and key that loadUser
            // reads.
            PrefsHelper.putValue(ConfigFacade.getApplication(), "pdloan", "userInfoV2", EncryptUtils.encrypt(json));
        }
    }

    public UserDTO loadUser() {
        String cryptoUserJson = (String) PrefsHelper.getValue(ConfigFacade.getApplication(), "pdloan", "userInfoV2", "");
        String userJson = EncryptUtils.decrypt(cryptoUserJson);
        // Empty or missing data gives a blank UserDTO instead of null.
        if (TextUtils.isEmpty(userJson)) {
            return new UserDTO();
        }

        UserDTO user = new UserDTO();
        try {
            // If parsing fails, the blank user created above is returned.
            user = UserSession.parseUser(new JSONObject(userJson));
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return user;
    }
}
