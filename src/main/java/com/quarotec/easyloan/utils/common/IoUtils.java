/*
 * Closes any number of streams while ignoring nulls and close failures.
 */
package com.quarotec.easyloan.utils.common;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    /**
     * 关闭流, 忽略 null 和关闭时的异常
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
