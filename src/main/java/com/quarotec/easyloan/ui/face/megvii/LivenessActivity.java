/*
 * Runs one face capture. initData records the start time and launches the camera app, asking for
 * the front camera. onActivityResult hands the returned photo and the elapsed time to
 * FaceSessionHelper.buildResult. initViews puts the face mask in frontal mode with no face info.
 */
package com.quarotec.easyloan.ui.face.megvii;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import butterknife.BindView;

import com.quarotec.easyloan.mvp.base.activity.BaseActivity;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.face.helper.FaceSessionHelper;
import com.quarotec.easyloan.ui.face.view.FaceMask;

/**
 * Liveness check screen. The camera app takes the face photo (front camera asked for) and
 * FaceSessionHelper turns it into the result the caller reads, returned with RESULT_OK; "time" is
 * how long the check took in milliseconds. Leaving the camera returns RESULT_CANCELED.
 */
public class LivenessActivity extends BaseActivity {

    private static final int REQUEST_CAPTURE = 1;

    @BindView(R.id.liveness_face_mask)
    FaceMask mFaceMask;

    /**
     * Set in initData and read in onActivityResult, so "time" covers the whole stay in the camera
     * app.
     */
    private long startTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liveness;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initViews() {
        mFaceMask.setFrontal(true);
        mFaceMask.setFaceInfo(null);
    }

    @Override
    protected void initData() {
        startTime = System.currentTimeMillis();
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Both extras ask for the front camera in two forms; which one is honoured is up to the
        // camera app.
        capture.putExtra("android.intent.extras.CAMERA_FACING", 1);
        capture.putExtra("android.intent.extras.USE_FRONT_CAMERA", true);
        try {
            startActivityForResult(capture, REQUEST_CAPTURE);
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
        // Only the camera's result code decides success here: a missing photo still returns
        // RESULT_OK, with result_code set to failed inside the data.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap photo = data != null ? (Bitmap) data.getParcelableExtra("data") : null;
            setResult(Activity.RESULT_OK,
                    FaceSessionHelper.buildResult(this, photo, System.currentTimeMillis() - startTime));
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }
}
