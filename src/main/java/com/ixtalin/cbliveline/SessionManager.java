package com.ixtalin.cbliveline;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads values from the app's shared preferences.
 */
public class SessionManager {

    /**
     * Returns the value saved under key, or "" when nothing was saved.
     */
    public String getPreferences(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
