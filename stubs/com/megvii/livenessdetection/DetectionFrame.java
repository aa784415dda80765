/* Stand-in for the megvii liveness SDK's DetectionFrame (com.megvii.livenessdetection): one analysed
   camera frame; getFacePos() gives where the face is, as fractions (0..1) of the frame's width and
   height, or null when no face was found. */
package com.megvii.livenessdetection;

import android.graphics.RectF;

public class DetectionFrame {
    private final RectF facePosition;

    public DetectionFrame(RectF facePosition) {
        this.facePosition = facePosition;
    }

    public RectF getFacePos() {
        return facePosition;
    }
}
