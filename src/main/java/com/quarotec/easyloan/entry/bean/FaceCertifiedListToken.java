package com.quarotec.easyloan.entry.bean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 功能：人脸识别实体列表的Gson类型<br>
 */
final class FaceCertifiedListToken extends TypeToken<ArrayList<FaceCertifiedBean>> {
}
