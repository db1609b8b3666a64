/*
 * Keeps one Matrix of its own as the only state shared between the scale callback and onTouch, and
 * writes it back to the view after every event. Pinches go through the ScaleGestureDetector, whose
 * callback multiplies a scale into the matrix. Single-finger moves add a translation measured from
 * the point recorded on the previous event. It must be installed as the touch listener of an
 * ImageView, since onTouch casts the view.
 */
package com.video.player.lg.CommonDataUtils.AlarmService.ZoomIN;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch and drag zoom for an ImageView: two fingers scale the image about their focus, one finger
 * drags it, both through the view's image matrix.
 */
public class ImageMatrixTouchHandler implements View.OnTouchListener {

    private final ScaleGestureDetector scaleDetector;
    private final Matrix matrix = new Matrix();
    /**
     * Position of the tracked finger after the previous event; a one-finger move translates by the
     * difference from it.
     */
    private float lastX, lastY;

    public ImageMatrixTouchHandler(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the focus keeps the spot between the fingers fixed on screen; each
                // factor stacks on the scale and offset the matrix already holds.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView image = (ImageView) v;
        // The first touch takes over the matrix the current scale type drew with.
        if (image.getScaleType() != ImageView.ScaleType.MATRIX) {
            matrix.set(image.getImageMatrix());
            image.setScaleType(ImageView.ScaleType.MATRIX);
        }
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Moves with two fingers are left to the scale detector, so a pinch does not also pan the
        // image.
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
        }
        // The finger that stays after a pointer goes up carries the drag on.
        int stays = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        // Recorded on every event, DOWN included, so the first move after a finger lands measures
        // from where it landed.
        lastX = event.getX(stays);
        lastY = event.getY(stays);
        image.setImageMatrix(matrix);
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }
}
