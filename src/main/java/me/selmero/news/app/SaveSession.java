/*
 * Stores the dark-mode switch as the text YES or NO in a private preferences file.
 */
package me.selmero.news.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, kept in one private preferences file.
 */
public class SaveSession {

    public static final String MyPREFERENCES = "NewsPrefs";
    public static final String YES = "YES";
    public static final String NO = "NO";
    private static final String darkModeKey = "dark_mode";

    private final SharedPreferences sharedpreferences;

    public SaveSession(Context context) {
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
    }

    public void saveDarkMode(String value) {
        // commit writes synchronously before returning.
        sharedpreferences.edit().putString(darkModeKey, value).commit();
    }

    public boolean getDarkMode() {
        // A missing key reads as NO; only exactly YES gives true, so any other stored text means
        // off.
        return YES.equals(sharedpreferences.getString(darkModeKey, NO));
    }
}
