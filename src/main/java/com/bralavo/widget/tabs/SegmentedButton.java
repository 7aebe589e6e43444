/*
 * A push button that holds its own checked state, where a click can only check it and never
 * uncheck it; unchecking takes an explicit setChecked(false) from other code. Each change
 * refreshes the drawable state, so state_checked reaches the background and the optional left
 * icon, and is then reported to up to two package-set listeners. The checked flag is saved and
 * restored with the instance state, and every layout ticks the shared tracker.
 */
package com.bralavo.widget.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.Checkable;

import com.bralavo.pro.ChildLayoutLock;
import com.bralavo.pro.ComponentProvider;

/**
 * A button that keeps a checked state and can carry an icon on its left side.
 */
public class SegmentedButton extends Button implements Checkable {

  /**
   * Interface definition for a callback to be invoked when checked state for this
   * button changed.
   */
  public static interface OnCheckedChangeListener {
    /**
     * Called when the checked state of this button has changed.
     *
     * @param buttonView The button view whose state has changed.
     * @param isChecked The new checked state of buttonView.
     */
    void onCheckedChanged(SegmentedButton buttonView, boolean isChecked);
  }

  private Drawable iconDrawable;
  
  private OnCheckedChangeListener checkedChangeListener;
  private OnCheckedChangeListener secondaryCheckedChangeListener;
  /**
   * True while listeners run, so a listener that calls setChecked still changes the state but
   * starts no second round of callbacks.
   */
  private boolean broadcasting;
  private boolean checked;
  private final ChildLayoutLock tracker = ComponentProvider.getComponent();

  public SegmentedButton(Context context) {
    this(context, null);
  }

  public SegmentedButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SegmentedButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void toggle() {
    // Only moves unchecked to checked; clicking an already checked button leaves it checked.
    if (!isChecked())
      setChecked(!checked);
  }

  @Override
  public boolean performClick() {
    // Toggling before super.performClick means any click listener already sees the new checked
    // state.
    toggle();
    return super.performClick();
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void setChecked(boolean checked) {
    // An equal value returns here, so repeated calls with the same state fire no listeners.
    if (this.checked != checked) {
      this.checked = checked;
      refreshDrawableState();

      // Avoid chain reaction
      if (broadcasting)
        return;

      broadcasting = true;
      if (checkedChangeListener != null)
        checkedChangeListener.onCheckedChanged(this, this.checked);
      if (secondaryCheckedChangeListener != null)
        secondaryCheckedChangeListener.onCheckedChanged(this, this.checked);
      broadcasting = false;
    }
  }

  void setCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
    this.checkedChangeListener = checkedChangeListener;
  }

  void setSecondaryCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
    this.secondaryCheckedChangeListener = checkedChangeListener;
  }

  void setIconDrawable(Drawable iconDrawable) {
    if (iconDrawable != this.iconDrawable) {
      // The old icon's callback is cleared and its scheduled frames dropped, so it stops
      // invalidating this view.
      if (this.iconDrawable != null) {
        this.iconDrawable.setCallback(null);
        unscheduleDrawable(this.iconDrawable);
      }

      if (iconDrawable != null) {
        iconDrawable.setCallback(this);
        iconDrawable.setState(getDrawableState());
        iconDrawable.setVisible(getVisibility() == VISIBLE, false);
        this.iconDrawable = iconDrawable;
        this.iconDrawable.setState(null);
      } else {
        this.iconDrawable = iconDrawable;
      }

      // The icon goes in the left compound slot at its intrinsic size; a null icon removes it.
      setCompoundDrawablesWithIntrinsicBounds(this.iconDrawable, null, null, null);
      refreshDrawableState();
    }
  }

  @Override
  public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
    boolean populated = super.dispatchPopulateAccessibilityEvent(event);
    // The words checked or not checked are added only when the superclass populated nothing.
    if (!populated) {
      String text = checked ? "checked" : "not checked";
      event.getText().add(text);
      event.setChecked(checked);
    }
    return populated;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    tracker.tick();
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    // One extra slot is reserved for state_checked, which mergeDrawableStates fills only while
    // checked.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked()) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }
  
  private static final int[] CHECKED_STATE_SET = {
    android.R.attr.state_checked
  };

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    Drawable iconDrawable = this.iconDrawable;
    if (iconDrawable != null) {
      // Update the drawable with the state of this button.
      int[] state = getDrawableState();
      iconDrawable.setState(state);
      // Force redraw with the new state.
      invalidate();
    }
  }

  @Override
  protected boolean verifyDrawable(Drawable dr) {
    // Accepting the icon here lets its invalidations and scheduled animation frames act on this
    // view.
    return super.verifyDrawable(dr) || dr == iconDrawable;
  }

  @Override
  public Parcelable onSaveInstanceState() {
    // Force our ancestor class to save its state
    setFreezesText(true);
    // With setFreezesText(true), the TextView superclass saves its text along with the rest of its
    // state.
    Parcelable superState = super.onSaveInstanceState();

    SegmentedButtonSavedState ss = new SegmentedButtonSavedState(superState);
    ss.checked = isChecked();
    return ss;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    // The cast expects the object built by onSaveInstanceState; any other Parcelable throws
    // ClassCastException.
    SegmentedButtonSavedState ss = (SegmentedButtonSavedState)state;

    super.onRestoreInstanceState(ss.getSuperState());
    // If the restored value differs from the current one, listeners are notified as on any other
    // change.
    setChecked(ss.checked);
    requestLayout();
  }
}
