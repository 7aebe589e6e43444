/*
 * Supplies the view types an app bar fills its row with: a text view, image buttons, a stretchable
 * spacer, a title holding a logo and text, separators and a progress indicator. Each one
 * implements ActionView, so app bar code can treat them alike and reach the underlying View
 * through asView. The empty sub-interfaces mark separators and springs. The others add the
 * progress toggle and the title text controls. The outer class only groups these types and cannot
 * be instantiated.
 */
package com.bralavo.widget.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.AppIdentity;
import com.bralavo.pro.ResourceIdAttributes;
import com.bralavo.pro.ScreenUtils;

public class AppBarActions {
    /**
     * Id given to an overlay view that has none, so that ActionProgress can find it again by id.
     * It is resolved once, when the class loads.
     */
    private static final int actionProgressId = ScreenUtils.getId(AppIdentity.UrlKeys.appBarProgress);

    private AppBarActions() {
        // dont instantiate
    }

    public interface ActionView {
        public View asView();
    }

    interface SeparatorView extends ActionView {
    }

    interface SpringView extends ActionView {
    }

    public interface ProgressView extends ActionView {
        /**
         * Shows or hides the progress.
         *
         * @param observed the view that contains the overlay view. Can be <b>null</b>.
         * @param show     <b>true</b> if we should show.
         */
        public void showProgress(final View observed, final boolean show);
    }

    public interface TitleView extends ActionView {
        public void showText(final boolean show);

        public TextView getTextView();
    }

    public static class ActionTextView extends TextView implements ActionView {

        public ActionTextView(Context context) {
            super(context);
        }

        public ActionTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ActionTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public View asView() {
            return this;
        }
    }

    public static class ActionButton extends ImageButton implements ActionView {
        public ActionButton(Context context) {
            super(context);
        }

        public ActionButton(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ActionButton(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public View asView() {
            return this;
        }
    }

    /**
     * Empty view used as a stretchable gap. StandardAppBar gives it layout weight 1 so that it
     * takes up the free width when no title can be shown.
     */
    public static class ActionSpringer extends View implements SpringView {
        public ActionSpringer(Context context) {
            super(context);
        }

        public ActionSpringer(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ActionSpringer(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public View asView() {
            return this;
        }
    }

    /**
     * Horizontal row holding a logo image and a title text, both expected as inflated children
     * with the ids resolved below.
     */
    public static class ActionTitle extends LinearLayout implements AppBarActions.TitleView {
        private static final int titleTextId = ScreenUtils.getId(AppIdentity.UrlKeys.appBarTitle);
        private static final int logoId = ScreenUtils.getId(AppIdentity.UrlKeys.appBarLogo);

        private TextView textView;

        private ImageView logoView;

        public ActionTitle(Context context) {
            this(context, null);
        }

        public ActionTitle(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOrientation(HORIZONTAL);
        }

        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();

            // Children are looked up only after inflation finishes, so the show methods and
            // getters need this view to come from a layout that contains both ids.
            textView = findViewById(titleTextId);
            logoView = findViewById(logoId);
        }

        public View asView() {
            return this;
        }

        public void showLogo(final boolean show) {
            // GONE rather than INVISIBLE, so a hidden logo gives up its space in the row.
            int visibility = (show) ? View.VISIBLE : View.GONE;
            logoView.setVisibility(visibility);
        }

        public void showText(final boolean show) {
            int visibility = (show) ? View.VISIBLE : View.GONE;
            textView.setVisibility(visibility);
        }

        public ImageView getLogoView() {
            return logoView;
        }

        public TextView getTextView() {
            return textView;
        }
    }

    /**
     * Image view that draws one separator; its width comes from the layout params the app bar sets
     * on it.
     */
    public static class ActionSeparator extends ImageView implements SeparatorView {

        public ActionSeparator(Context context) {
            super(context);
        }

        public ActionSeparator(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ActionSeparator(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public View asView() {
            return this;
        }

        public boolean hasIntrinsicWidth() {
            // Requires a drawable to have been set. A drawable reporting 0 or -1 counts as having
            // no intrinsic width.
            return getDrawable().getIntrinsicWidth() > 0;
        }
    }

    /**
     * Frame that stays hidden until showProgress is called. While it is shown, it can hide another
     * view, the overlay, named by an id read from attributes or set directly.
     */
    public static class ActionProgress extends FrameLayout implements AppBarActions.ProgressView {
        // View hidden while the progress is shown; looked up lazily by its id
        private View overlayView;
        /**
         * -1 means there is no overlay. findOverlayView also sets it to -1 after a failed search,
         * so later calls stop searching.
         */
        private int overlayId;

        public ActionProgress(Context context) {
            this(context, null);
        }

        public ActionProgress(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ActionProgress(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);

            // Starts hidden, so the progress appears only after showProgress is called with true.
            setVisibility(View.GONE);

            ResourceIdAttributes resourceAttrs = AttributeCache
                    .getInstance(ResourceIdAttributes.class);
            TypedArray a = context.obtainStyledAttributes(attrs, resourceAttrs.getSortedIds());

            // We need to load the view id
            overlayId = resourceAttrs.readResourceId(a);
            a.recycle();
        }

        public View asView() {
            return this;
        }

        public void showProgress(final View observed, final boolean show) {
            // The progress and the overlay always take opposite states: show=true makes this view
            // VISIBLE and the overlay GONE, and show=false does the reverse.
            setVisibility(view_visibility(show));

            View overlayView = findOverlayView(observed);
            // When no overlay is found, only the progress itself changes.
            if (overlayView != null)
                overlayView.setVisibility(view_visibility(!show));
        }

        private int view_visibility(boolean show) {
            return (show) ? View.VISIBLE : View.GONE;
        }

        /**
         * Resolves the overlay with a cache: a cached view is returned without searching. With
         * nothing cached and a non-null observed view, observed is searched for overlayId. For
         * example, a search that finds nothing sets overlayId to -1, so every later call returns
         * null without searching until setOverlayView is called. A null observed view leaves the
         * id as it is, so a later call can still search.
         */
        private View findOverlayView(final View observed) {
            int overlayId = this.overlayId;
            View overlayView = this.overlayView;
            if (overlayId != -1) {
                boolean find;
                if (overlayView == null)
                    find = (observed != null);
                else
                    find = false;

                if (find) {
                    overlayView = observed.findViewById(overlayId);
                    if (overlayView == null)
                        overlayId = -1;
                }
            } else {
                overlayView = null;
            }
            this.overlayId = overlayId;
            this.overlayView = overlayView;
            return overlayView;
        }

        /**
         * Sets the overlay directly. A view without an id is given actionProgressId, so the id and
         * the cached view stay consistent. Passing null clears the overlay by setting the id to
         * -1.
         */
        public void setOverlayView(final View view) {
            overlayView = view;
            if (view != null) {
                int id = view.getId();
                if (id == View.NO_ID) {
                    id = actionProgressId;
                    view.setId(id);
                }
                overlayId = id;
            } else {
                overlayId = -1;
            }
        }
    }

}
