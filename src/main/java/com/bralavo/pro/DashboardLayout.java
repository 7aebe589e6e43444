/*
 * Splits its children into GridPage pages held by the PagerLayout it extends, reading
 * per-orientation column counts and item settings from styled attributes once at construction.
 * Each page uses the current orientation's column count as columns and the other orientation's
 * count as rows. When paged, a new page is appended once the last one is full; otherwise a single
 * page is kept and adding past its capacity throws. GridPage sizes every visible child to the
 * largest child and spreads them over its area with equal gaps.
 */
package com.bralavo.pro;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DashboardLayout extends PagerLayout {
    private final static ViewGroup.LayoutParams matchParentParams =
            new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    private final boolean paged;
    private final int portraitColumns;
    private final int landscapeColumns;
    protected final int iconMode;
    protected final ColorStateList tint;
    protected final float ratio;
    protected final int itemLayout;
    
    protected static final int itemTitleId = 
    		ScreenUtils.getId(ResourceKeys.Ids.dashboardCell);

    /**
     * @param context
     * @param attrs
     */
    public DashboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // isPaged runs from this constructor, so an overriding subclass sees its own fields still
        // unset and must return a value that does not depend on them.
        paged = isPaged();

        final ListItemAttributes cache = AttributeCache.getInstance(ListItemAttributes.class);
        // Every value below is read from this TypedArray, which is recycled right after, so any
        // new attribute read has to go before the recycle.
        final TypedArray a = context.obtainStyledAttributes(attrs, cache.getSortedIds());

        portraitColumns = cache.readPortraitColumns(a);
        landscapeColumns = cache.readLandscapeColumns(a);
        iconMode = cache.readInt(a);
        tint = cache.readColorStateList(a);
        ratio = cache.readFloat(a);
        itemLayout = cache.readItemLayout(a);

        a.recycle();
    }

    public DashboardLayout(Context context) {
        this(context, null);
    }

    protected boolean isPaged() {
        return false;
    }

    int getColumnCount() {
        return ScreenUtils.isPortrait() ? portraitColumns : landscapeColumns;
    }

    /**
     * Gives the other orientation's count, used as the row count of a page; e.g. with 3 portrait
     * and 4 landscape columns, a portrait page is 4 rows by 3 columns.
     */
    int getAltColumnCount() {
        return ScreenUtils.isPortrait() ? landscapeColumns : portraitColumns;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The index is ignored either way: each child goes at the end of a page, never directly
        // into this layout.
        if (paged) {
            addToCurrentPage(child, index, params);
        } else {
            addToFirstPage(child, index, params);
        }
    }

    private void addToCurrentPage(View child, final int index, final ViewGroup.LayoutParams params) {
        final int altColumns = getAltColumnCount();
        final int columns = getColumnCount();
        // The product of both counts is the same in either orientation, so a page's capacity does
        // not change on rotation; with 3 and 4 columns it is 12.
        final int itemLimit = altColumns * columns;
        GridPage page = (GridPage) getPageAt(getPageCount() - 1);
        // A null last page or one already holding itemLimit children makes a fresh page, which
        // becomes the target.
        final boolean needsPage = page == null || page.getChildCount() >= itemLimit;

        if (needsPage) {
            addPage();
            page = (GridPage) getPageAt(getPageCount() - 1);
        }

        page.addView(child, params);
    }

    private void addToFirstPage(final View child, final int index,
        final ViewGroup.LayoutParams params) {
        final int altColumns = getAltColumnCount();
        final int columns = getColumnCount();
        final int itemLimit = altColumns * columns;
        // Without paging only page 0 is filled; with a 3 by 4 grid the thirteenth child throws
        // IllegalStateException instead of starting a second page.
        final boolean needsPage = getPageCount() == 0;

        if (needsPage) {
            addPage();
        }

        GridPage page = (GridPage) getPageAt(0);

        if (page.getChildCount() >= itemLimit) {
            throw new IllegalStateException(String.format("Can't add more than %s (columns x rows) items to this Dashboard.", itemLimit));
        } else {
            page.addView(child, params);
        }
    }

    private void addPage() {
        // Goes through super.addView so the page itself is not routed into a page by the override
        // above; its rows and columns are fixed from the orientation at this moment.
        super.addView(new GridPage(getContext(), getAltColumnCount(), getColumnCount()), -1, matchParentParams);
    }

    /**
     * A page laying out its children in a grid of equally sized cells.
     */
    static class GridPage extends ViewGroup {
        private final int rows;
        private final int columns;
        private int maxChildWidth = 0;
        private int maxChildHeight = 0;

        public GridPage(Context context, int rows, int columns) {
            super(context, null);
            this.rows = rows;
            this.columns = columns;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            maxChildWidth = 0;
            maxChildHeight = 0;

            // First we measure the children to find the largest child size.
            final int contentWidth = MeasureSpec.getSize(widthMeasureSpec);
            final int contentHeight = MeasureSpec.getSize(heightMeasureSpec);
            final int widthMeasureMode = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST);
            final int heightMeasureMode = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.AT_MOST);
            final int count = getChildCount();

            for (int i = 0; i < count; i++) {
                final View child = this.getChildAt(i);
                if (child.getVisibility() != GONE) {
                    // First pass: children measure freely within the page's size to find the
                    // largest width and height; GONE children are skipped and don't count.
                    child.measure(widthMeasureMode, heightMeasureMode);

                    maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
                    maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
                }
            }

            final int ux = MeasureSpec.makeMeasureSpec(maxChildWidth, MeasureSpec.EXACTLY);
            final int uy = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);

            for (int i = 0; i < count; i++) {
                final View child = this.getChildAt(i);
                if (child.getVisibility() != GONE) {
                    // Second pass forces every visible child to exactly the largest size, e.g.
                    // children 80 and 100 wide both end up 100 wide.
                    child.measure(ux, uy);
                }
            }
            // The page's own size is the largest child size resolved against the parent spec, not
            // the size of the whole grid.
            this.setMeasuredDimension(resolveSize(maxChildWidth, widthMeasureSpec), resolveSize(maxChildHeight, heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            final int width = r - l;
            final int height = b - t;
            final int count = getChildCount();
            int actualCount = 0;

            for (int i = 0; i < count; i++) {
                if (getChildAt(i).getVisibility() != View.GONE) {
                    actualCount++;
                }
            }

            // layout children using current column configuration.
            if (actualCount != 0) {
                final int columns = this.columns;
                final int rows = this.rows;
                // Gap per column from the free space: width 400, children 100 wide and 3 columns
                // give (400 - 300) / 3 = 33, cells (400 - 99) / 3 = 100 wide and a left margin of
                // 16.
                int horizontalGaps = (width - maxChildWidth * columns) / columns;
                int verticalGaps = (height - maxChildHeight * rows) / rows;
                final int gapDifference = Math.abs(verticalGaps - horizontalGaps);
                final boolean fullPage = rows * columns == actualCount;
                int adjustment = fullPage ? gapDifference : gapDifference * 10;

                if (adjustment >= Integer.MAX_VALUE) {
                    horizontalGaps = (width - maxChildWidth * columns) / columns;
                    verticalGaps = (height - maxChildHeight * rows) / rows;
                }
                // When children exceed their share the gap goes negative and is clamped to 0, so
                // cells shrink to width / columns; width 300, children 120 wide and 3 columns give
                // cells 100 wide.
                final int hGap = Math.max(0, horizontalGaps);
                final int vGap = Math.max(0, verticalGaps);
                final int cellWidth = (width - (hGap * columns)) / columns;
                final int cellHeight = (height - (vGap * rows)) / rows;
                final int left = hGap / 2;
                final int top = vGap / 2;
                int childCount = 0;

                for (int i = 0; i < count; i++) {
                    final View child = this.getChildAt(i);
                    if (child.getVisibility() != View.GONE) {
                        // Slots are filled row by row counting only visible children, so a GONE
                        // child leaves no hole.
                        final int childRow = childCount / columns;
                        final int childCol = childCount % columns;

                        final int childLeft = left + (childCol * hGap) + (childCol * cellWidth);
                        final int childTop = top + (childRow * vGap) + (childRow * cellHeight);
                        
                    	// the last column's right edge stays flush with
                        // the right edge when there are no horizontal gaps.
                    	final boolean lastCol = hGap == 0 && childCol == columns - 1;
                    	// the last row's bottom edge stays flush with the
                    	// bottom edge when there are no vertical gaps.
                    	final boolean noVerticalGaps = vGap == 0 && childRow == rows - 1;
                    	final int cellRight = childLeft + cellWidth;
                    	final int childBottom;
                    	final int childRight;
                    	// With no gap the last column reaches the right edge and absorbs the
                    	// division remainder: width 301 and 3 columns give cells 100 wide and a
                    	// last column ending at 301; the last row does the same with height.
                    	if (lastCol) {
                    		// width and height are the page's own size, in the children's local
                    		// coordinates.
                    		childRight = width;
                    	}
                    	else {
                    		childRight = cellRight;
                    	}
                    	if (noVerticalGaps) {
                    		childBottom = height;
                    	}
                    	else {
                    		childBottom = childTop + cellHeight;
                    	}

                        child.layout(childLeft, childTop, childRight, childBottom);
                        childCount++;
                    }
                }
            }
        }
    }
}
