/*
 * When run, sets MainActivity's exitPending flag back to false, turning the pending-exit state
 * off.
 */
package app.listeners;

import com.garnora.suiteditor.activities.MainActivity;

public class ResetFlagRunnable implements Runnable {

    public final MainActivity activity;


    public ResetFlagRunnable(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.exitPending=false;

    }
}
