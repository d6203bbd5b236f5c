/*
 * When the boolean task completes, successful or not, it calls MainActivity.loadAutocutUrl. A
 * failed task therefore does not stop that load.
 */
package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.garnora.suiteditor.activities.MainActivity;

public class MainTaskCompleteListener implements OnCompleteListener<Boolean> {
    public final MainActivity activity;

    public MainTaskCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            task.getResult().booleanValue();
        }
        MainActivity.loadAutocutUrl(activity);
    }
}
