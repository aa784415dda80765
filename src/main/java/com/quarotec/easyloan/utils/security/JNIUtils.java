/*
 * Loads the server's public key text from the app's assets on first request and keeps it in a
 * static field, so every later call returns the same string without touching the assets again.
 */
package com.quarotec.easyloan.utils.security;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 提供服务端 RSA 公钥. 原先由 native 库返回; native 库不再构建, 公钥作为应用数据随包
 * 发布在 assets/public_key.txt (base64 编码的 X.509 公钥).
 */
public class JNIUtils {

    private static final String PUBLIC_KEY_FILE = "public_key.txt";

    private static String publicKey;

    /**
     * @return base64 编码的 X.509 公钥
     */
    public static synchronized String getPublicKey(Context context) {
        // The cache fills only on a successful read; synchronized stops two threads from reading
        // the asset at once. A failed read throws and leaves it null, so the next call tries
        // again.
        if (publicKey == null) {
            try (InputStream in = context.getAssets().open(PUBLIC_KEY_FILE)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // All whitespace, line breaks included, is stripped so the key comes back as one
                // unbroken Base64 string.
                publicKey = new String(out.toByteArray(), StandardCharsets.UTF_8).replaceAll("\\s", "");
            } catch (IOException e) {
                throw new IllegalStateException("public key not found: " + PUBLIC_KEY_FILE, e);
            }
        }
        return publicKey;
    }
}
