/*
 * A horizontal LinearLayout that accepts only AppBarActions.ActionView children and remembers the
 * latest progress and title children, so showProgress and setTitle can forward to them; both calls
 * do nothing until such a child has been added.
 */
package com.bralavo.pro;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralavo.widget.appbar.AppBarActions;

/**
 * Horizontal container of app bar actions.
 * Only action views can be added to this layout.
 */
public class AppBarActionsView extends LinearLayout {
    private static final String errorMessage = 
    		StringCodec.decode(new long[]{-1062188109750181406L,-8061856760088337015L,-4271444743403074919L,4037748458613473019L,9007007524935948750L});
    private AppBarActions.ProgressView progressAction;
    private AppBarActions.TitleView titleAction;

    /**
     * Ticked once after every child draw pass in dispatchDraw.
     */
    private final ChildLayoutLock frameTicker = BralaVoLibrary.getComponent();

    protected final LayoutInflater inflater;

    public AppBarActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        inflater = LayoutInflater.from(context);
    }

    public AppBarActionsView(Context context) {
        this(context, null);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every addView overload of ViewGroup, including the ones layout inflation uses, ends in
        // this method, so any other child type is rejected here before it is attached.
        if (!(child instanceof AppBarActions.ActionView)) {
            throw new IllegalArgumentException(errorMessage);
        }
        // A later progress or title child replaces the earlier reference, so only the last one
        // added receives the calls.
        if (child instanceof AppBarActions.ProgressView) {
            progressAction = (AppBarActions.ProgressView) child;
        } else if (child instanceof AppBarActions.TitleView) {
            titleAction = (AppBarActions.TitleView) child;
        }
        super.addView(child, index, params);
    }

    public void showProgress(boolean show) {
        if (progressAction != null) {
            progressAction.showProgress(this, show);
        }
    }

    public void setTitle(CharSequence title) {
        final AppBarActions.TitleView action = this.titleAction;

        // if the action is not present, that is fine, it won't be visible anyway
        if (action != null && title != null) {
            // A null title leaves the text untouched, while an empty one hides the text instead of
            // setting it.
            if (TextUtils.isEmpty(title)) {
                action.showText(false);
            } else {
                action.getTextView().setText(title);
                action.showText(true);
            }
        }
    }

    /**
     *
     * @param canvas Draw to this canvas.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, then the ticker advances once per draw pass.
        super.dispatchDraw(canvas);
        frameTicker.tick();
    }
}
