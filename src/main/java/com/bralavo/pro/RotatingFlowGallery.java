package com.bralavo.pro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.Transformation;

/**
 * A flow gallery that tilts each child toward the viewer around the Y axis and pushes it back in
 * depth, more strongly the farther the child is from the center.
 */
public class RotatingFlowGallery extends BaseFlowGallery {

    /**
     * The views rotate around their centers.
     */
    public static final int ROTATION_AXIS_MODE_CENTER = 0;
    /**
     * The views rotate by their outer edges.
     */
    public static final int ROTATION_AXIS_MODE_EDGE = 1;
    /**
     * The extent to which the effect will be applied to the views.
     */
    private float effectDistanceFactor;
    /**
     * How far forward in 3D space to place the image views
     */
    private int cameraDepth;
    /**
     * The angle to rotate side layouts
     */
    private int maxRotationAngle;
    /**
     * A rotation mode.
     * <ul>
     * <li>{@link #ROTATION_AXIS_MODE_CENTER} (0x0)</li>
     * <li>{@link #ROTATION_AXIS_MODE_EDGE} (0x1)</li>
     * </ul>
     */
    private int rotationAxisMode;

    public RotatingFlowGallery(Context context) {
        super(context, null);
    }

    public RotatingFlowGallery(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.galleryStyle);
    }

    public RotatingFlowGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void loadAttributes(Context context, AttributeSet attrs, int defStyle) {

        super.loadAttributes(context, attrs, defStyle);

        final RotationAttributes cache = AttributeCache.getInstance(RotationAttributes.class);

        // The values are read through the RotationAttributes accessors, so each property is
        // mapped to the accessor named in the calls below.
        TypedArray ta = context.obtainStyledAttributes(attrs, cache.getSortedIds(), defStyle, 0);

        setCameraDepth(cache.getCameraDepth(ta));
        setMaxRotationAngle(cache.getMaxRotationAngle(ta));
        setEffectDistanceFactor(cache.getEffectDistanceFactor(ta));
        setRotationAxisMode(cache.getRotationAxisMode(ta));

        ta.recycle();
    }

    /**
     * Signed offset from the gallery center, scaled so that ±1 is reached at centerX * factor
     * pixels away. For example, with centerX 200 and factor 1, a child centered at 300 gives 0.5.
     * A factor of 0 divides by zero.
     */
    protected float positionRatio(int child) {
        return (child - centerX) / (centerX * getEffectDistanceFactor());
    }

    @Override
    public void applyTransformation(FadeEdgeLayout child, Transformation t) {

        final int centerOfView = centerOf(child);

        float alphaX = positionRatio(centerOfView);

        Matrix matrix = t.getMatrix();

        // Pivot the variables around the center of the child
        child.getHeight();
        final int viewWidth = child.getWidth();
        final int viewHeight = child.getContentTop();

        float w2 = viewWidth * 0.5f;
        float h2 = viewHeight * 0.5f;

        // Clamps to ±1 so children far off to the side get no more than the full depth and angle.
        final float clippedX = MathUtils.clampFloat(alphaX, -1.0f, 1.0f);

        final float xFactor = Math.abs(clippedX);

        final int effectType = getEffectType();
        child.setFadeMode(effectType);
        if (effectType != 0) {
            child.setTintAmount(xFactor * getEffectStrength());
        }
        float zDepth = getCameraDepth() * xFactor;
        // The camera state is saved and restored around this child's changes so they do not carry
        // over to the next child.
        camera.save();

        // Translate along Z
        camera.translate(0.0f, 0.0f, zDepth);

        // Rotate on Y axis
        if (hasRotation()) {
            // The angle keeps the side the child is on, e.g. clippedX -0.5 with a 60° maximum
            // gives -30.
            final int rotationAngle = (int) (sign(clippedX) * xFactor * getMaxRotationAngle());
            switch (rotationAxisMode) {
                case ROTATION_AXIS_MODE_CENTER:
                    camera.rotateY(rotationAngle);
                    break;
                case ROTATION_AXIS_MODE_EDGE:
                    // In edge mode the rotation pivots on the child's inner edge. The pivot side
                    // follows the sign of the angle.
                    float yPivotPt = -w2;
                    if (rotationAngle > 0) {
                        yPivotPt = w2;
                    }
                    camera.translate(yPivotPt, 0, 0);
                    camera.rotateY(rotationAngle);
                    camera.translate(-yPivotPt, 0, 0);
            }
        }

        camera.getMatrix(matrix);
        camera.restore();

        // Pre- and post-translating by half the size moves the camera's origin to the middle of
        // the child. The half height comes from getContentTop, not the full height.
        matrix.preTranslate(-w2, -h2);
        matrix.postTranslate(w2, h2);
    }

    protected int sign(float x) {
        // Zero counts as positive.
        return x < 0.0f ? -1 : 1;
    }

    /**
     * How far forward in 3D space to place the image views
     */
    int getCameraDepth() {
        return cameraDepth;
    }

    protected void setCameraDepth(int seed) {
        this.cameraDepth = seed;
    }

    public int getMaxRotationAngle() {
        return maxRotationAngle;
    }

    public void setMaxRotationAngle(int maxRotationAngle) {
        this.maxRotationAngle = maxRotationAngle;
    }

    boolean hasRotation() {
        // With a zero maximum angle no rotation step is added to the camera.
        return Math.abs(maxRotationAngle) > 0;
    }

    /**
     * @param effectDistanceFactor Divides the view's distance from the centre of the
     *                             {@link RotatingFlowGallery}. Values &gt; 1.0 soften
     *                             the swiping effects.
     */
    public void setEffectDistanceFactor(float effectDistanceFactor) {
        this.effectDistanceFactor = effectDistanceFactor;
    }

    public float getEffectDistanceFactor() {
        return effectDistanceFactor;
    }

    public void setRotationAxisMode(int mode) {
        this.rotationAxisMode = mode;
    }

    public int getRotationAxisMode() {
        return rotationAxisMode;
    }
}
