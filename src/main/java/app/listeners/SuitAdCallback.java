package app.listeners;

import app.backgrounds.BackgroundCategoryFragment;

import com.garnora.suiteditor.activities.WomenSuitActivity;

public class SuitAdCallback implements BackgroundCategoryFragment.CategoryCallback {
    public SuitAdCallback(WomenSuitActivity activity) { }
}
