/*
 * Reads the OS release string and the wlan0 MAC address.
 */
package com.quarotec.easyloan.utils.device;

import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceIds {

    /**
     * 系统版本号, 如 "9"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * wlan0 网卡的 MAC 地址, 取不到时返回 ""
     */
    public static String getWifiMac() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // The interface name is matched case-insensitively, and only the first match is
                // used.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                // A null hardware address ends the search with "" instead of trying other
                // interfaces.
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte becomes two uppercase hex digits, negative bytes included, so
                    // bytes 0x0A and -1 give "0A:FF".
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
