package com.bralavo.pro;

import com.bralavo.widget.wheel.WheelSpinner;

/**
 * Posted when a touch scroll may have ended: ends the deferral and reports the item the wheel
 * rests on.
 */
public class WheelSpinnerUpdater implements Runnable {
	private final WheelSpinner spinner;

	public WheelSpinnerUpdater(WheelSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void run() {
		// The flag is cleared before the deferred selection runs, so that run sees no scroll
		// pending.
		WheelSpinner.setScrollPending(spinner, false);
		WheelSpinner.runDeferredSelection(spinner);
	}
}
