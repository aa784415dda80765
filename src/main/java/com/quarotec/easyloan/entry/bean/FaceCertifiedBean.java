/*
 * Holds the image and delta strings of a face-recognition result and turns JSON text into one bean
 * or a list of beans with Gson. Each factory also has a keyed variant: it first parses the outer
 * text with org.json, takes the value under the key as a string and hands that string to Gson.
 * Gson fills the fields by matching JSON names to field names, so image_best and the other fields
 * must keep their exact spelling.
 */
package com.quarotec.easyloan.entry.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：人脸识别实体<br>
 */

public class FaceCertifiedBean implements Serializable {

    private String image_best;
    private String image_action1;
    private String image_env;
    private String delta;
    private String image_action3;
    private String image_action2;

    public static FaceCertifiedBean objectFromData(String str) {

        return new Gson().fromJson(str, FaceCertifiedBean.class);
    }

    /**
     * If the text is not a JSON object or the key is absent, the JSONException is printed and null
     * is returned.
     */
    public static FaceCertifiedBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), FaceCertifiedBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<FaceCertifiedBean> arrayFaceCertifiedBeanFromData(String str) {

        // FaceCertifiedListToken supplies the generic ArrayList<FaceCertifiedBean> type, so Gson
        // builds FaceCertifiedBean elements rather than untyped maps.
        Type listType = new FaceCertifiedListToken().getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<FaceCertifiedBean> arrayFaceCertifiedBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new FaceCertifiedListToken().getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On a JSONException the list variant returns an empty list rather than null, unlike the
        // single-bean variant above.
        return new ArrayList();
    }

    public void setImage_best(String image_best) {
        this.image_best = image_best;
    }

    public void setImage_action1(String image_action1) {
        this.image_action1 = image_action1;
    }

    public void setImage_env(String image_env) {
        this.image_env = image_env;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    public void setImage_action3(String image_action3) {
        this.image_action3 = image_action3;
    }

    public void setImage_action2(String image_action2) {
        this.image_action2 = image_action2;
    }

    public String getImage_best() {
        return image_best;
    }

    public String getImage_action1() {
        return image_action1;
    }

    public String getImage_env() {
        return image_env;
    }

    public String getDelta() {
        return delta;
    }

    public String getImage_action3() {
        return image_action3;
    }

    public String getImage_action2() {
        return image_action2;
    }
}
