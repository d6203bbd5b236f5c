/*
 * Hides the fragment in a transaction instead of removing it, so its views and state stay and it
 * can be shown again.
 */
package app.backgrounds;

import android.view.View;

// The background picker's done button: hides the picker, leaving the chosen background in place.
public class ReplaceFragmentClickListener implements View.OnClickListener {
    public final BackgroundCategoryFragment fragment;

    public ReplaceFragmentClickListener(BackgroundCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() must be non-null, so this works only while the fragment is attached.
        // commit() schedules the change instead of applying it at once.
        fragment.getActivity().getSupportFragmentManager().beginTransaction().hide(fragment).commit();
    }
}
