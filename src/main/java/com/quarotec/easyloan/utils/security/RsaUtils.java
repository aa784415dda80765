/*
 * Encrypts a text with an RSA public key given as Base64 text and returns the cipher bytes as
 * Base64, building the key and the cipher anew on every call.
 */
package com.quarotec.easyloan.utils.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密(RSA/ECB/PKCS1Padding), 用于上送密码
 */
public class RsaUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * @param data      明文
     * @param publicKey base64 编码的 X.509 公钥
     * @return base64 编码的密文
     */
    public static String encrypt(String data, String publicKey) throws Exception {
        // Base64.DEFAULT decoding accepts line breaks in the key text, while NO_WRAP below gives
        // the result as a single line with no newline.
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // With PKCS#1 padding the UTF-8 bytes must fit in the key size minus 11 bytes, e.g. 245
        // bytes for a 2048-bit key; longer input makes doFinal throw.
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
