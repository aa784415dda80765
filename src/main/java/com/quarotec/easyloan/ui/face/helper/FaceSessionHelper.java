/*
 * Static helpers that are never instantiated. getSessionToken keeps one random token per install
 * in private SharedPreferences. buildResult makes JPEGs of a photo at three sizes, hashes each
 * one, and packs the images, a delta JSON text, the time and a result code into an Intent.
 * LivenessActivity returns that Intent as its activity result.
 */
package com.quarotec.easyloan.ui.face.helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Where the liveness SDK would run. The session token names this install to the liveness check;
 * buildResult turns the face photo of one check into the result extras the caller reads:
 * result_code (10001 passed, 10002 failed), delta, images and time.
 */
public class FaceSessionHelper {

    public static final int RESULT_PASSED = 10001;
    public static final int RESULT_FAILED = 10002;

    private static final String PREFS = "face_session";
    private static final String KEY_SESSION_TOKEN = "session_token";

    private FaceSessionHelper() {
    }

    /**
     * Made once per install and kept in SharedPreferences.
     */
    public static String getSessionToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The token is created on the first call and reused afterwards; apply writes it in the
        // background, while the value is returned at once.
        String token = prefs.getString(KEY_SESSION_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_SESSION_TOKEN, token).apply();
        }
        return token;
    }

    /**
     * Without a photo the check fails. Otherwise the images are JPEGs of the photo (image_best,
     * image_env, image_action1) and delta is a JSON text with the session token, the time and each
     * image's SHA-256, so the server can match the images to this check.
     */
    public static Intent buildResult(Context context, Bitmap photo, long time) {
        Intent data = new Intent();
        // time is put in before the photo check, so the failed result carries it too.
        data.putExtra("time", time);
        if (photo == null) {
            data.putExtra("result_code", RESULT_FAILED);
            return data;
        }
        HashMap<String, byte[]> images = new HashMap<>();
        // Each size caps the longer side: for a 1280x960 photo, image_best is 640x480, image_env
        // 320x240 and image_action1 480x360.
        images.put("image_best", toJpeg(photo, 640, 90));
        images.put("image_env", toJpeg(photo, 320, 70));
        images.put("image_action1", toJpeg(photo, 480, 80));
        try {
            JSONObject digests = new JSONObject();
            // HashMap iteration order is not fixed, but each digest is keyed by its image name, so
            // the order does not matter.
            for (Map.Entry<String, byte[]> entry : images.entrySet()) {
                digests.put(entry.getKey(), sha256(entry.getValue()));
            }
            JSONObject delta = new JSONObject();
            delta.put("session_token", getSessionToken(context));
            delta.put("time", time);
            delta.put("images", digests);
            data.putExtra("delta", delta.toString());
        } catch (JSONException | NoSuchAlgorithmException e) {
            data.putExtra("result_code", RESULT_FAILED);
            return data;
        }
        data.putExtra("result_code", RESULT_PASSED);
        // Stored as a Serializable extra, since HashMap is Serializable.
        data.putExtra("images", images);
        return data;
    }

    private static byte[] toJpeg(Bitmap photo, int maxSide, int quality) {
        // The scale never exceeds 1, so smaller photos keep their size, and each side stays at
        // least 1 pixel after rounding.
        float scale = Math.min(1f, (float) maxSide / Math.max(photo.getWidth(), photo.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(photo, Math.max(1, Math.round(photo.getWidth() * scale)),
                Math.max(1, Math.round(photo.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    private static String sha256(byte[] bytes) throws NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
            // Each byte becomes two lowercase hex digits, negative bytes included, which gives 64
            // characters for a SHA-256 digest.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
