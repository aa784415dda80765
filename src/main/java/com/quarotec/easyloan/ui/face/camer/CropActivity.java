/*
 * Takes one card photo through capture, crop and save. handleIntent reads the frame ratio, the
 * width share, the colours, the hint and the output path, and initViews styles the hint with them.
 * initData launches the camera app, and onActivityResult crops the returned photo with saveCrop
 * and reports either the path or a cancel. The IMAGE_PATH extra must be present, because saveCrop
 * opens a file at that path.
 */
package com.quarotec.easyloan.ui.face.camer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.TextView;

import butterknife.BindView;

import com.quarotec.easyloan.mvp.base.activity.BaseActivity;
import com.quarotec.easyloan.th3.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Card photo screen. The camera app takes the photo; it is cropped to the frame the caller
 * describes (ratio_width : ratio_height, percent_width of the photo's width, centred), saved as JPEG
 * to the IMAGE_PATH extra, and that path comes back as "IMAGE_PATH" with RESULT_OK. A cancelled
 * photo or a failed save returns RESULT_CANCELED.
 */
public class CropActivity extends BaseActivity {

    /**
     * Lets onActivityResult ignore results that belong to other requests.
     */
    private static final int REQUEST_CAPTURE = 1;

    @BindView(R.id.crop_hint)
    TextView mHint;

    private int ratioWidth;
    private int ratioHeight;
    private float percentWidth;
    private int maskColor;
    private int textColor;
    private String hintText;
    private String imagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Missing ratio extras give a 1:1 frame, and a missing percent_width gives the full photo
        // width.
        ratioWidth = intent.getIntExtra("ratio_width", 1);
        ratioHeight = intent.getIntExtra("ratio_height", 1);
        percentWidth = intent.getFloatExtra("percent_width", 1f);
        maskColor = intent.getIntExtra("mask_color", 0x2f000000);
        textColor = intent.getIntExtra("text_color", 0xffffffff);
        hintText = intent.getStringExtra("hint_text");
        imagePath = intent.getStringExtra("IMAGE_PATH");
    }

    @Override
    protected void initViews() {
        mHint.setText(hintText);
        mHint.setTextColor(textColor);
        mHint.setBackgroundColor(maskColor);
    }

    @Override
    protected void initData() {
        try {
            // No output location is passed to the camera app, so the photo comes back as the small
            // bitmap in the result's data extra.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            // Without a camera app to handle the intent, the screen closes at once with a cancel.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // A cancelled capture, or a result without the data extra, leaves photo null and ends in
        // RESULT_CANCELED.
        Bitmap photo = resultCode == Activity.RESULT_OK && data != null
                ? (Bitmap) data.getParcelableExtra("data") : null;
        if (photo != null && saveCrop(photo)) {
            Intent result = new Intent();
            result.putExtra("IMAGE_PATH", imagePath);
            setResult(Activity.RESULT_OK, result);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    /**
     * The frame spans percentWidth of the photo's width at the given ratio, or the full height
     * when that is taller than the photo.
     */
    private boolean saveCrop(Bitmap photo) {
        // Width is percentWidth of the photo, clamped to the range 1 to the photo width. For
        // example, a 320-wide photo at 0.9 gives 288, and a 1:1 ratio then gives a height of 288.
        int width = Math.max(1, Math.min(photo.getWidth(), Math.round(photo.getWidth() * percentWidth)));
        int height = Math.max(1, Math.round(width * (float) ratioHeight / ratioWidth));
        // Example: a 320x240 photo with percent 1 and ratio 1:1 first gives 320x320, so height
        // drops to 240 and width is recomputed as 240.
        if (height > photo.getHeight()) {
            height = photo.getHeight();
            width = Math.max(1, Math.round(height * (float) ratioWidth / ratioHeight));
        }
        // The offsets centre the frame; for the 240x240 frame in a 320x240 photo, the left offset
        // is (320 - 240) / 2 = 40 and the top offset is 0.
        Bitmap crop = Bitmap.createBitmap(photo, (photo.getWidth() - width) / 2,
                (photo.getHeight() - height) / 2, width, height);
        File file = new File(imagePath);
        if (file.getParentFile() != null) {
            // The result of mkdirs is not checked; if the file still cannot be opened, the
            // IOException branch returns false.
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Returns compress's own success flag, and try-with-resources closes the stream on
            // both paths.
            return crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
