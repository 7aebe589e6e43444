/*
 * Builds an app bar row of action views from a declarative layout. A caller gets a Layout from
 * createLayout or beginLayout, which clears the existing children, then adds items left and right
 * of an optional title plus at most one progress item, and finally calls endLayout. endLayout
 * orders the items as left, title, right and passes them back to onEndLayout, which creates a
 * button, title, springer or progress view for each and puts separators between them. Children can
 * only be added through addActionView, which sets a one-shot flag that addView checks. Style
 * values for separators, title display and icon tinting are read from attributes at construction.
 */
package com.bralavo.widget.appbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralavo.interfaces.ActionInterfaces;
import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.AppIdentity;
import com.bralavo.pro.AppBarActionsView;
import com.bralavo.pro.AppBarAttributes;
import com.bralavo.pro.LayoutListener;
import com.bralavo.pro.ScreenUtils;
import com.bralavo.pro.StateColorAttributes;
import com.bralavo.pro.StringCodec;
import com.bralavo.pro.TintDrawable;
import com.bralavo.pro.TintedBitmapDrawable;

import java.util.ArrayList;
import java.util.List;

public class StandardAppBar extends AppBarActionsView implements LayoutListener {
    /**
     * Title display modes: AUTO shows whichever of logo and text is present, LOGO shows only the
     * logo, and TEXT shows only the text. The same values also select the icon tinting in
     * addButton.
     */
    public static final int TITLE_MODE_AUTO = 0;
    public static final int TITLE_MODE_LOGO = 1;
    public static final int TITLE_MODE_TEXT = 2;
    private static final int actionButtonLayout = ScreenUtils.getLayoutId(AppIdentity.PrefKeys.appBarActionButton);
    private static final int titleLayout = ScreenUtils.getLayoutId(AppIdentity.PrefKeys.appBarTitle);
    private static final int progressLayout = ScreenUtils.getLayoutId(AppIdentity.PrefKeys.appBarProgress);

    private static final String addViewError = StringCodec.decode(new long[]{
            339536100394135044L, -1800215475142378689L, -3210654696037733980L, 8441761916379861577L, -3912700833966993589L,
            -8822089439812278284L, -6499803179303512750L, -5376480958382344408L, 7318801696121182541L, -3057727662474336879L,
            6265376084577695254L, 115217429852651009L, 4943529178317139834L, 641218215117556585L
    });
    private static final String missingIconError = StringCodec.decode(new long[]{
            -2378396758450034052L, -8567834067710762593L, 5342052095713306424L,
            2070117578301821518L, -5874231476990315226L
    });
    private static final String progressActionError = StringCodec.decode(new long[]{
            -3038090371354471637L, -9094684708177203523L, -1334990457057410222L, 9013823482726306458L,
            -6680815292339213855L, 8360705830764521105L, 1273690449568651875L
    });
    private static final String titleActionError = StringCodec.decode(new long[]{
            -8765540967913351901L, -3671267494988683954L, 233991838303449850L, 5782480666099302322L,
            7548185988017401540L, 8396268437660878344L, 455722859541816759L
    });
    /**
     * Bit 2 is set by addActionView just before addView, and cleared once one child has been
     * added.
     */
    private int pendingFlags;
    // style
    private int titleDisplayMode;
    private Drawable separatorDrawable;
    private boolean separatorsEnabled;
    private int separatorWidth;

    /**
     * Icon tint mode read from attributes and compared against TITLE_MODE_LOGO and TITLE_MODE_TEXT
     * in addButton. tintList and gradientFactor feed the tinted drawables.
     */
    int titleMode;
    ColorStateList tintList;
    float gradientFactor;

    /**
     * Same as createLayout, so it also removes every current child.
     */
    public ActionInterfaces.Layout.ActionLayoutInterface beginLayout() {
        return createLayout();
    }

    public StandardAppBar(Context context) {
        this(context, null);
    }

    public StandardAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadStyle(context, attrs);
    }

    private void loadStyle(Context context, AttributeSet attrs) {
        AppBarAttributes iconStyle = AttributeCache.getInstance(AppBarAttributes.class);
        TypedArray a = context.obtainStyledAttributes(attrs, iconStyle.getSortedIds());

        // separator drawable
        Drawable separator = iconStyle.getSeparator(a);
        // setSeparatorDrawable is overridable, so subclasses receive this call during
        // construction, before their own fields are initialised.
        setSeparatorDrawable(separator);

        // separator width
        int separatorSize = iconStyle.getSeparatorWidth(a);
        setSeparatorWidth(separatorSize);

        // title
        int titleMode = iconStyle.getTitleMode(a);
        // The local titleMode here shadows the field. It only sets titleDisplayMode, while the
        // field assigned below holds the separate icon tint mode.
        setTitleMode(titleMode);

        // actions
        this.titleMode = ((StateColorAttributes) iconStyle).readInt(a);
        this.tintList = iconStyle.readColorStateList(a);
        this.gradientFactor = iconStyle.readFloat(a);

        a.recycle();
    }

    /**
     * Overrides the three-argument form, which ViewGroup's other addView overloads delegate to.
     * This means children from XML inflation or from outside callers fail the flag check.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Views may only be added through addActionView
        if ((pendingFlags & 2) != 2) {
            throw new IllegalStateException(addViewError);
        } else {
            super.addView(child, index, params);

            // Each child is added once
            pendingFlags &= ~2;
        }
    }

    public ActionInterfaces.Layout.AppBarLayoutInterface createLayout() {
        removeAllViews(); // triggers a request layout

        // The new Layout holds this bar and calls back onEndLayout when its endLayout runs;
        // nothing is added until then.
        ActionInterfaces.Layout.AppBarLayoutInterface layout = new Layout(this);
        return layout;
    }

    /**
     * Values other than the three modes fall back to TITLE_MODE_AUTO; for example, 5 becomes 0.
     */
    private void setTitleMode(final int titleMode) {
        final int titleDisplayMode;
        switch (titleMode) {
            case TITLE_MODE_AUTO:
            case TITLE_MODE_LOGO:
            case TITLE_MODE_TEXT:
                titleDisplayMode = titleMode;
                break;
            default:
                titleDisplayMode = TITLE_MODE_AUTO;
        }
        this.titleDisplayMode = titleDisplayMode;
    }

    // Separator management
    void setSeparatorDrawable(Drawable separatorDrawable) {
        // Detach the previous drawable's callback.
        if (this.separatorDrawable != null)
            this.separatorDrawable.setCallback(null);
        // The new drawable gets this view as its callback only in onAttachedToWindow, not here.
        this.separatorDrawable = separatorDrawable;
        updateSeparators();
    }

    Drawable getSeparatorDrawable() {
        return separatorDrawable;
    }

    void setSeparatorWidth(int separatorWidth) {
        this.separatorWidth = separatorWidth;
        updateSeparators();
    }

    /**
     * Separators are enabled when a drawable exists and either the width is positive or the
     * drawable has an intrinsic width. For example, width -1 with a drawable 2 pixels wide enables
     * them and the width becomes WRAP_CONTENT. Width 0 with a drawable of intrinsic width 0
     * disables them, so addSeparator adds nothing.
     */
    private void updateSeparators() {
        final Drawable separatorDrawable = this.separatorDrawable;
        final int separatorWidth = this.separatorWidth;
        separatorsEnabled = (separatorDrawable != null &&
                (separatorWidth > 0 || separatorDrawable.getIntrinsicWidth() > 0));
        if (separatorsEnabled && separatorWidth == -1)
            this.separatorWidth = (separatorDrawable.getIntrinsicWidth() > 0) ? ViewGroup.LayoutParams.WRAP_CONTENT : 1;
        // Existing separator views are not rebuilt; the new values apply only to separators added
        // by the next layout.
        requestLayout();
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return (who == separatorDrawable) || super.verifyDrawable(who);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The callback is set only while attached and cleared on detach, which pairs with
        // setSeparatorDrawable clearing the old drawable's callback.
        if (separatorDrawable != null)
            separatorDrawable.setCallback(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (separatorDrawable != null)
            separatorDrawable.setCallback(null);
    }

    /**
     * Views are found by the item's hashCode, the id that addButton and addTitleAction give them.
     * Items with equal hash codes share an id, and a null item returns null.
     */
    public View getActionView(final ActionInterfaces.Item.ActionItem item) {
        return (item == null) ? null : findViewById(item.hashCode());
    }

    /**
     * Walks the resolved actions once, in order. For example, [A, title, B, progress wrapping C]
     * gives A, separator, title, separator, B, separator, C, progress. The loop skips the
     * separator before the progress item, and addProgressAction adds one before C because children
     * already exist.
     */
    public void onEndLayout(ActionInterfaces.Layout.ActionLayoutInterface table) {
        final List<ActionInterfaces.Item.ActionItem> actions = table.getActions();
        final int count = actions.size();

        for (int i = 0; i < count; i++) {
            final ActionInterfaces.Item.ActionItem actionItem = actions.get(i);
            if (i > 0 && !(actionItem instanceof ProgressItem)) {
                // No separator is added before a progress item
                addSeparator();
            }

            // Title and progress items wrap another item and need their own views; anything else
            // becomes a button.
            if (actionItem instanceof TitleItem) {
                addTitleAction((TitleItem) actionItem);
            } else if (actionItem instanceof ProgressItem) {
                addProgressAction((ProgressItem) actionItem);
            } else {
                addButton(actionItem);
            }
        }
    }

    /**
     * A progress item with a wrapped item first adds that item's button, preceded by a separator
     * unless it comes first, and uses it as the overlay the progress hides.
     */
    private void addProgressAction(final ProgressItem progressItem) {
        AppBarActions.ActionView anchorView = null;
        final ActionInterfaces.Item.ActionItem progressActionItem = progressItem.item;
        if (progressActionItem != null) {
            if (getChildCount() > 0)
                addSeparator();
            anchorView = addButton(progressActionItem);
        }
        // Inflated without attaching, so it can be configured before addActionView adds it through
        // the checked path.
        final AppBarActions.ActionProgress progressView = (AppBarActions.ActionProgress)
                inflater.inflate(progressLayout, this, false);
        // Without a wrapped item there is no overlay, so showing the progress hides nothing.
        if (anchorView != null)
            progressView.setOverlayView(anchorView.asView());
        addActionView(progressView);
    }

    private void addTitleAction(final TitleItem titleItem) {
        final ActionInterfaces.Item.ActionItem titleActionItem = titleItem.item;
        // A title item wrapping null adds no view.
        if (titleActionItem != null) {
            final Drawable icon = titleActionItem.getIcon();
            final String title = titleActionItem.getTitle();
            final View.OnClickListener listener = titleActionItem.getWrappedListener();
            final int displayMode = titleDisplayMode;

            // Example: mode TEXT with an icon and the title "Inbox" gives logo false and text
            // true. Mode LOGO with no icon gives both false, which adds a springer.
            boolean logo = icon != null &&
                    (displayMode == TITLE_MODE_AUTO || displayMode == TITLE_MODE_LOGO);
            boolean text = !TextUtils.isEmpty(title) &&
                    (displayMode == TITLE_MODE_AUTO || displayMode == TITLE_MODE_TEXT);

            // Either we display the title or a springer if none is available
            final View view;
            if (logo || text) {
                final AppBarActions.ActionTitle titleAction = (AppBarActions.ActionTitle)
                        inflater.inflate(titleLayout, this, false);

                view = titleAction;

                titleAction.showLogo(logo);
                if (logo)
                    titleAction.getLogoView().setImageDrawable(icon);

                titleAction.showText(text);
                if (text)
                    titleAction.getTextView().setText(title);
            } else {
                view = new AppBarActions.ActionSpringer(getContext());
                // Weight 1 makes the springer take the row's spare width, pushing the following
                // actions to the far end.
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                        1));
            }

            if (listener != null)
                view.setOnClickListener(listener);

            // The springer and the title alike get the item's hashCode as their id, so
            // getActionView can find them.
            view.setId(titleActionItem.hashCode());
            addActionView(view);
        }
    }

    /**
     * Returns null for a null item and throws when the item has no icon. With titleMode LOGO, a
     * BitmapDrawable icon is replaced by a TintedBitmapDrawable. With TEXT, a non-TintDrawable
     * icon is wrapped in a TintDrawable. Other modes keep the icon as given.
     */
    private AppBarActions.ActionView addButton(final ActionInterfaces.Item.ActionItem item) {
        AppBarActions.ActionButton button = null;
        if (item != null) {
            Drawable icon = item.getIcon();
            if (icon == null) {
                throw new IllegalStateException(missingIconError);
            } else {
                // Tint the icon according to the configured mode
                switch (titleMode) {
                    case TITLE_MODE_LOGO:
                        if (icon instanceof BitmapDrawable)
                            icon = new TintedBitmapDrawable((BitmapDrawable) icon, tintList, gradientFactor);
                        break;
                    case TITLE_MODE_TEXT:
                        if (!(icon instanceof TintDrawable))
                            icon = new TintDrawable(icon, tintList);
                        break;
                }
            }

            final View.OnClickListener listener = item.getWrappedListener();
            button = (AppBarActions.ActionButton) inflater.inflate(
                    actionButtonLayout, this, false);
            button.setImageDrawable(icon);
            if (listener != null)
                button.setOnClickListener(listener);
            button.setId(item.hashCode());
            addActionView(button);
        }
        return button;
    }

    /**
     * Adds nothing while separators are disabled, so callers need not check. Each separator gets
     * its own view but shares the one drawable.
     */
    private void addSeparator() {
        if (separatorsEnabled) {
            AppBarActions.ActionSeparator separator = new AppBarActions.ActionSeparator(getContext());
            Drawable separatorDrawable = this.separatorDrawable;
            int separatorWidth = this.separatorWidth;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    separatorWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            separator.setImageDrawable(separatorDrawable);
            separator.setLayoutParams(layoutParams);
            addActionView(separator);
        }
    }

    /**
     * Sets the one-shot flag that addView checks and clears, so each call permits exactly one
     * child.
     */
    private void addActionView(View actionView) {
        pendingFlags |= 2;
        addView(actionView);
    }

    /**
     * Collects items in call order; each builder method returns this so calls can be chained.
     */
    public static final class Layout implements ActionInterfaces.Layout.AppBarLayoutInterface {
        private final ArrayList<ActionInterfaces.Item.ActionItem> leftActions;
        private final ArrayList<ActionInterfaces.Item.ActionItem> rightActions;

        private TitleItem titleAction;
        private ProgressItem progressAction;
        private final StandardAppBar appBar;

        private ArrayList<ActionInterfaces.Item.ActionItem> resolvedActions;

        Layout(StandardAppBar appBar) {
            this.leftActions = new ArrayList<>();
            this.rightActions = new ArrayList<>();
            this.appBar = appBar;
        }

        /**
         * Throws on a second call. The item is wrapped so onEndLayout can tell the title apart
         * from ordinary buttons.
         */
        public Layout setTitleAction(ActionInterfaces.Item.ActionItem titleItem) {
            if (titleAction != null)
                throw new IllegalStateException(titleActionError);
            titleAction = new TitleItem(titleItem);
            return this;
        }

        public Layout addAction(ActionInterfaces.Item.ActionItem item) {
            return addAction(item, false);
        }

        /**
         * Items keep their insertion order within each side; an item added twice appears twice.
         */
        public Layout addAction(ActionInterfaces.Item.ActionItem item, boolean leftOfTitle) {
            if (leftOfTitle)
                leftActions.add(item);
            else
                rightActions.add(item);
            return this;
        }

        public Layout setProgressAction(final ActionInterfaces.Item.ActionItem parent) {
            return setProgressAction(parent, false);
        }

        /**
         * Allows only one progress item per Layout. It joins the chosen list at the point of this
         * call, so its position among the other actions follows call order.
         */
        public Layout setProgressAction(final ActionInterfaces.Item.ActionItem parent, boolean leftOfTitle) {
            if (progressAction != null)
                throw new IllegalStateException(progressActionError);
            else
                progressAction = new ProgressItem(parent);
            if (leftOfTitle)
                leftActions.add(progressAction);
            else
                rightActions.add(progressAction);
            return this;
        }

        /**
         * Example: left [A], title T and right [B, P] resolve to [A, T, B, P]; a missing title is
         * simply skipped. The list is stored before onEndLayout is called because the bar reads it
         * back through getActions.
         */
        public void endLayout() {
            ArrayList<ActionInterfaces.Item.ActionItem> actions = new ArrayList<>();

            ArrayList<ActionInterfaces.Item.ActionItem> leftActions = this.leftActions;
            int count = leftActions.size();
            for (int i = 0; i < count; i++)
                actions.add(leftActions.get(i));

            if (titleAction != null)
                actions.add(titleAction);

            ArrayList<ActionInterfaces.Item.ActionItem> rightActions = this.rightActions;
            count = rightActions.size();
            for (int i = 0; i < count; i++)
                actions.add(rightActions.get(i));

            this.resolvedActions = actions;
            appBar.onEndLayout(this);
        }

        /**
         * Null until endLayout has run.
         */
        public List<ActionInterfaces.Item.ActionItem> getActions() {
            return resolvedActions;
        }
    }

    /**
     * Base for marker items that carry another item; the subclass type alone tells onEndLayout how
     * to build the view.
     */
    static class WrappedItem extends ActionInterfaces.Item.ActionItem {
        ActionInterfaces.Item.ActionItem item;

        WrappedItem(ActionInterfaces.Item.ActionItem wrappedItem) {
            this.item = wrappedItem;
        }
    }

    static final class ProgressItem extends WrappedItem {
        ProgressItem(ActionInterfaces.Item.ActionItem wrappedItem) {
            super(wrappedItem);
        }
    }

    static final class TitleItem extends WrappedItem {
        TitleItem(ActionInterfaces.Item.ActionItem wrappedItem) {
            super(wrappedItem);
        }
    }
}
