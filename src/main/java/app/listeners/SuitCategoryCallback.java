/*
 * Implements CategoryCallback with no members of its own and keeps no reference to the activity.
 */
package app.listeners;

import app.backgrounds.BackgroundCategoryFragment;

import com.garnora.suiteditor.activities.WomenSuitActivity;

public class SuitCategoryCallback implements BackgroundCategoryFragment.CategoryCallback {
    public SuitCategoryCallback(WomenSuitActivity activity) { }
}
