package com.bralavo.widget.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.Transformation;

import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.BaseFlowGallery;
import com.bralavo.pro.FadeEdgeLayout;
import com.bralavo.pro.MathUtils;
import com.bralavo.pro.CarouselAttributes;

public class GalleryFlowCarousel extends BaseFlowGallery {

    /**
     * The view is on the inner surface of the cylinder.
     */
    public static final int VIEW_POINT_INSIDE = 0;

    /**
     * The view is on the outer surface of the cylinder.
     */
    public static final int VIEW_POINT_OUTSIDE = 1;

    /**
     * The angle per edge
     */
    private int edgeAngle;

    /**
     * The radius of the equivalent circle.
     */
    private float radius;

    /**
     * Depth of a child at one edge angle from the center, used to scale the tint; set in
     * computeCenterX.
     */
    private float maxDepth;

    /**
     * The view point used to determine which face of the cylinder the view is.
     * 
     * See {@link #VIEW_POINT_INSIDE} and {@link #VIEW_POINT_OUTSIDE}
     */
    private int viewPoint;

    public GalleryFlowCarousel(Context context) {
        this(context, null);
    }

    public GalleryFlowCarousel(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.galleryStyle);
    }

    public GalleryFlowCarousel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
        super.loadAttributes(context, attrs, defStyle);

        final CarouselAttributes atts = AttributeCache.getInstance(CarouselAttributes.class);
        final TypedArray a = context.obtainStyledAttributes(attrs, atts.getSortedIds(), defStyle, 0);

        setEdgeAngle(atts.getEdgeAngle(a));
        setViewPoint(atts.getViewPoint(a));

        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Radius and depth depend on the width, so they are recomputed after every layout.
        computeCenterX();
    }

    @Override
    public void applyTransformation(FadeEdgeLayout view, Transformation t) {
        final int centerOfView = centerOf(view);
        final int centerOfThis = centerX;

        final Matrix matrix = t.getMatrix();
        final int h = view.getHeight();
        final int w = view.getWidth();

        final float r = radius;
        final float s = viewPoint == VIEW_POINT_OUTSIDE ? 1 : -1;

        // Arc length over radius gives the angle in radians, e.g. offset 100 with radius 200 gives
        // 0.5.
        final float arc = (centerOfView - centerOfThis) / r;
        // Depth grows from 0 at the center; the sign pushes children away for the outside view and
        // toward the viewer for the inside one.
        final float z = s * r * (1 - (float) Math.cos(arc));
        final float x = z / 4 * (float) Math.sin(arc);
        final float a = s * (float) Math.toDegrees(arc);

        final float actualCenterX = w * 0.5f;
        final float actualCenterY = h * 0.5f;

        // 3D Transformation
        camera.save();
        camera.translate(0.0f, 0.0f, z);
        camera.rotateY(a);
        camera.translate(-x, 0.0f, 0.0f);
        camera.getMatrix(matrix);
        camera.restore();

        // Moves the pivot of the camera matrix to the child's center instead of its top-left
        // corner.
        matrix.preTranslate(-actualCenterX, -actualCenterY);
        matrix.postTranslate(actualCenterX, actualCenterY);

        final float ver = z / maxDepth;
        final int e = getEffectType();
        view.setFadeMode(e);
        if (e != 0) {
            final float p = getEffectStrength();
            // Tint grows with depth relative to maxDepth, clamped to 0..1 and then scaled by the
            // effect strength.
            view.setTintAmount(MathUtils.clampFloat(Math.abs(ver), 0f, 1f) * p);
        }
    }

    /**
     * Sets the angle between each face of the cylinder.
     * 
     * @param angle
     *            The new angle (in degrees)
     */
    public void setEdgeAngle(int angle) {
        // The sign is dropped and the result kept within 1..60 degrees; at 0 the cylinder's radius
        // would be infinite.
        edgeAngle = MathUtils.clampInt(Math.abs(angle), 1, 60);
    }

    /**
     * Returns the angle between each face of the cylinder.
     * 
     * @return The angle in degrees
     */
    public int getEdgeAngle() {
        return edgeAngle;
    }

    /**
     * Sets the view point, that is the face of the cylinder the view sees.
     * 
     * @param vp
     *            {@link #VIEW_POINT_INSIDE} or {@link #VIEW_POINT_OUTSIDE}
     */
    public void setViewPoint(int vp) {
        viewPoint = vp;
    }

    /**
     * Returns the view point, that is the face of the cylinder the view sees.
     */
    public int getViewPoint() {
        return viewPoint;
    }

    private void computeCenterX() {
        final double angle = Math.toRadians(edgeAngle);
        // Width spans one chord of twice the edge angle, e.g. width 400 at 30 degrees gives radius
        // 400. The setter keeps the angle at 1 degree or more, so the sine is never zero.
        radius = (float) Math.abs(getWidth() / (2.0 * Math.sin(angle)));
        maxDepth = (float) (radius * (1.0 - Math.cos(angle)));
    }
}
