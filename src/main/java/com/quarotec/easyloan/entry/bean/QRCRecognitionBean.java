package com.quarotec.easyloan.entry.bean;

/**
 * 功能：二维码识别的结果<br>
 */

public class QRCRecognitionBean {
}
