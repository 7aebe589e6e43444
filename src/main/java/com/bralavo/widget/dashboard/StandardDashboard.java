/*
 * Turns collected actions into dashboard children. beginLayout returns an ActionLayoutCollector
 * bound to this view. onEndLayout, the LayoutListener callback, inflates one item view per action,
 * with the icon (adapted by iconMode) above the title and the item's click listener attached.
 * addView rejects any child unless bit 2 of pendingFlags is set. Only addActionItem sets that bit,
 * just before adding, so action items are the only children allowed.
 */
package com.bralavo.widget.dashboard;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralavo.interfaces.ActionInterfaces;
import com.bralavo.pro.ActionLayoutCollector;
import com.bralavo.pro.DashboardLayout;
import com.bralavo.pro.LayoutListener;
import com.bralavo.pro.TintedBitmapDrawable;
import com.bralavo.pro.StringCodec;
import com.bralavo.pro.TintDrawable;

import java.util.List;

public class StandardDashboard extends DashboardLayout implements LayoutListener {

    /**
     * Message for the IllegalStateException thrown by addView; decoded once when the class is
     * initialized.
     */
    private static final String errorMessage = StringCodec.decode(new long[]{-5717249191743339693L, -5605490126055122255L, 3414349127114686373L,
            -8802070193931667661L, -3247789338046779642L, -2879771603185128069L, -3793326599559322901L,
            -6159968398110564093L, -3446997025376015712L, 8807350957283855379L, 5469964356235818684L,
            -3188145398684336857L, 4307818710539604847L, 1965230236355414276L});

    // Bit 2 is set only while an action item is being added internally.
    private int pendingFlags;

    public StandardDashboard(Context context) {
        super(context);

    }

    public StandardDashboard(Context context, AttributeSet attributes) {
        super(context, attributes);

    }

    /**
     * Plain dashboards are not paged; MultiPageDashboard overrides this to answer true.
     */
    protected boolean isPaged() { return false; }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {

        // Callers other than addActionItem find the bit clear and get an IllegalStateException
        // instead of a child.
        final boolean canAdd = ((pendingFlags & 2) == 2);

        if (!canAdd) {
            throw new IllegalStateException(errorMessage);

        }

        super.addView(child, index, params);

        // Clearing the bit makes each grant good for one child, so the next item must set it
        // again.
        pendingFlags &= ~2;

    }

    private void addActionItem(ActionInterfaces.Item.ActionItem item) {

        final LayoutInflater inflater = LayoutInflater.from(getContext());

        // The parent is passed only so the item's layout params are resolved; attachToRoot is
        // false so the view is added later through the guarded addView.
        final View itemView = inflater.inflate(itemLayout, this, false);

        final TextView title = (TextView)itemView.findViewById(itemTitleId);

        final Drawable image;

        Drawable i = item.getIcon();

        // iconMode selects how the icon is adapted: 1 wraps bitmaps for scaling, 2 applies the
        // tint, anything else keeps the icon as is.
        switch (iconMode) {

            case 1: {

                if (i instanceof BitmapDrawable) {

                    image = new TintedBitmapDrawable((BitmapDrawable)i, tint, ratio);

                } else {

                    image = i;

                }

                break;

            }

            case 2: {

                // Icons that are already a TintDrawable are used as they are, so they are not
                // wrapped twice.
                if (!(i instanceof TintDrawable)) {

                    image = new TintDrawable(i, tint);

                } else {

                    image = i;

                }

                break;

            }

            default:

                image = i;

                break;

        }

        // The top slot places the icon above the title text.
        title.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
        title.setText(item.getTitle());

        final View.OnClickListener listener = item.getWrappedListener();

        if (listener != null) {

            itemView.setOnClickListener(listener);

        }
        
        // addView(View) ends in the overridden three-argument addView, which checks and then
        // clears this bit.
        pendingFlags |= 2;

        addView(itemView);

    }

    public ActionInterfaces.Layout.ActionLayoutInterface beginLayout() {

        return new ActionLayoutCollector(this);

    }

    @Override
    public void onEndLayout(ActionInterfaces.Layout.ActionLayoutInterface layout) {

        final List<ActionInterfaces.Item.ActionItem> actions = layout.getActions();
        final int N = actions.size();

        // Items are added in list order; an empty list adds nothing.
        for (int index = 0; index < N; index++) {

            final ActionInterfaces.Item.ActionItem item = actions.get(index);

            addActionItem(item);

        }

    }

}
