/*
 * Builds the settings screen from the app_preferences XML and routes taps to system notification
 * settings, BookmarkActivity, OANPlusActivity or an email composer. One click listener and one
 * change listener are shared across entries and choose an action by preference key. The dark-mode
 * switch saves its choice through SaveSession, which onStart creates and reads to set the switch's
 * checked state.
 */
package me.selmero.news.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragment;
import androidx.preference.SwitchPreference;

import me.selmero.news.R;
import me.selmero.news.app.SaveSession;
import me.selmero.news.base.OANPlusActivity;
import me.selmero.news.database.view.BookmarkActivity;

public class SettingsFragment extends PreferenceFragment {

    /**
     * These keys must match the keys in app_preferences, since findPreference and the listeners
     * both look entries up by them.
     */
    private String NOTIFICATION_KEY = "notifications";
    private String DARK_KEY = "darkMode";
    private String BOOKMARKS_KEY = "bookmarks";
    private String OANLIVE_KEY = "oanlive";
    private String FEEDBACK_KEY = "feedback";

    private Preference notificationPref;
    private Preference bookmarksPref;
    private Preference oanLivePref;
    private Preference feedbackPref;
    private SwitchPreference darkModePref;

    private SaveSession saveSession;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.app_preferences);

        // Returning false reports the click as unhandled, so the preference's own click handling
        // still runs after the screen is opened.
        Preference.OnPreferenceClickListener onPreferenceClickListener = new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                String key = preference.getKey();
                if(key.equals(NOTIFICATION_KEY)) {
                    goToNotificationSettings();
                } else if(key.equals(BOOKMARKS_KEY)) {
                    goToBookmarks();
                } else if(key.equals(OANLIVE_KEY)) {
                    goToOANLive();
                } else if(key.equals(FEEDBACK_KEY)) {
                    goToEmail();
                }
                return false;
            }
        };

        // Returning true lets the preference store the new value after the handling below.
        Preference.OnPreferenceChangeListener onPreferenceChangeListener = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                System.out.println("Settings:::" + preference.getKey() + newValue.getClass());
                if(preference.getKey().equals(NOTIFICATION_KEY)) {
                    goToNotificationSettings();
                } else if(preference.getKey().equals(DARK_KEY) && newValue instanceof Boolean) {
                    if((Boolean) newValue) {
                        saveSession.saveDarkMode(saveSession.YES);
                        setDarkMode();
                    } else {
                        saveSession.saveDarkMode(saveSession.NO);
                        setRegularMode();
                    }
                }
                return true;
            }
        };

        // The dark-mode entry must be a SwitchPreference in the XML, or this cast throws
        // ClassCastException.
        darkModePref = (SwitchPreference) findPreference(DARK_KEY);
        notificationPref = findPreference(NOTIFICATION_KEY);
        bookmarksPref = findPreference(BOOKMARKS_KEY);
        oanLivePref = findPreference(OANLIVE_KEY);
        feedbackPref = findPreference(FEEDBACK_KEY);

        // The notification entry gets both listeners, and either route opens the system
        // notification settings.
        notificationPref.setOnPreferenceClickListener(onPreferenceClickListener);
        bookmarksPref.setOnPreferenceClickListener(onPreferenceClickListener);
        oanLivePref.setOnPreferenceClickListener(onPreferenceClickListener);
        feedbackPref.setOnPreferenceClickListener(onPreferenceClickListener);

        darkModePref.setOnPreferenceChangeListener(onPreferenceChangeListener);
        notificationPref.setOnPreferenceChangeListener(onPreferenceChangeListener);

    }

    /**
     * The change listener uses saveSession, which exists only after this method has run, so a
     * toggle handled before onStart would have no session to save to.
     */
    @Override
    public void onStart() {
        super.onStart();
        initSaveSession();
        // The switch is set from the stored value each time the fragment starts, keeping it in
        // step with what was saved.
        if(saveSession.getDarkMode()) {
            setDarkMode();
            darkModePref.setChecked(true);

        } else {
            darkModePref.setChecked(false);
        }
    }

    private void initSaveSession(){
        saveSession = new SaveSession(getContext());
    }

    private void setDarkMode() {
        System.out.println("Settings::: Set Dark");
    }

    private void setRegularMode(){
        System.out.println("Settings::: Set Regular");
    }

    private void goToNotificationSettings() {
        // The package extra tells the system settings screen which app to show, and the channel
        // extra names one notification channel; getActivity must be non-null here, so the fragment
        // has to be attached.
        startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName())
                .putExtra(Settings.EXTRA_CHANNEL_ID, "channel_id"));

    }

    private void goToBookmarks() {
        Intent intent = new Intent(getContext(), BookmarkActivity.class);
        getContext().startActivity(intent);
    }

    private void goToOANLive() {
        Intent intent = new Intent(getContext(), OANPlusActivity.class);
        getContext().startActivity(intent);
    }

    private void goToEmail() {
        // ACTION_SENDTO with a bare mailto: URI limits matching apps to email clients, and the
        // chooser lets the user pick one.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "OAN Breaking News Support");

        try {
            startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException e) {
            System.out.println("There are no email clients installed.");
        }
    }
}
