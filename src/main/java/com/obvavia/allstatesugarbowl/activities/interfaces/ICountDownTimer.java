/*
 * Hooks for a countdown: create the timer for a duration, receive each tick's time parts and
 * remaining time, and finish.
 */
package com.obvavia.allstatesugarbowl.activities.interfaces;

import com.obvavia.allstatesugarbowl.util.EventCountdownTimer;

public interface ICountDownTimer {

	public EventCountdownTimer getCountdownTimer(long millisInFuture);

	public void onCountdownTick(String[] time, long remainingTime);

	public void onCountdownFinish();
}
