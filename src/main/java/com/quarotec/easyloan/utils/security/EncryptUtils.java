/*
 * Encrypts and decrypts strings for local storage with AES in CBC mode. encrypt draws a fresh
 * 16-byte IV, encrypts the UTF-8 bytes, writes the IV and then the ciphertext into one array, and
 * Base64-encodes it without line breaks; decrypt reverses that layout. Both derive the key through
 * key() on every call, so text written under one package name and ANDROID_ID decrypts only under
 * the same pair. Any failure returns an empty string instead of throwing.
 */
package com.quarotec.easyloan.utils.security;

import android.app.Application;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.quarotec.easyloan.app.configure.ConfigFacade;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地存储加解密(AES/CBC/PKCS5Padding). 密钥由包名和设备 ANDROID_ID 派生, 随机 IV 放在密文前面,
 * 整体 base64 编码.
 */
public class EncryptUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    /**
     * @return base64 密文; 明文为空时返回 ""
     */
    public static String encrypt(String plain) {
        if (TextUtils.isEmpty(plain)) {
            return "";
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new random IV on each call makes two encryptions of the same text differ.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // The IV comes first, then the ciphertext; for example, 5 UTF-8 bytes pad to one
            // 16-byte block, which gives 32 bytes before Base64.
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return 明文; 密文为空或无法解密时返回 ""
     */
    public static String decrypt(String cipherText) {
        if (TextUtils.isEmpty(cipherText)) {
            return "";
        }
        try {
            byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
            // Input no longer than the IV holds no ciphertext block, so it is rejected before the
            // cipher is set up.
            if (data.length <= IV_LENGTH) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(Arrays.copyOfRange(data, 0, IV_LENGTH)));
            // A wrong key or altered data usually fails the padding check here and ends in the
            // catch.
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static SecretKeySpec key() throws Exception {
        String seed = "";
        Application app = ConfigFacade.getApplication();
        if (app != null) {
            String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The seed is the package name followed by the ANDROID_ID, so a changed ANDROID_ID
            // makes older text undecryptable.
            seed = app.getPackageName() + (androidId == null ? "" : androidId);
        }
        // SHA-256 gives 32 bytes, and the first 16 of them make an AES-128 key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
