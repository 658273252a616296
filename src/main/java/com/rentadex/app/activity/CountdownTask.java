/*
 * Timer job that takes one second off HomeActivity.countdownTime on each tick and cancels the
 * activity's timer once the count reaches zero or below.
 */
package com.rentadex.app.activity;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    private final HomeActivity homeActivity;
    public CountdownTask(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }
    @Override
    public void run() {
        homeActivity.countdownTime--;
        if (homeActivity.countdownTime <= 0) {
            homeActivity.cancelTimer();
        }
    }
}
