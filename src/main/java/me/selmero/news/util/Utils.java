/*
 * Static helpers: one reads a bundled asset file into a single string, the other parses English
 * RSS-style date strings; on failure both print the stack trace and return null.
 */
package me.selmero.news.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    public static String readFromAssets(Context context, String filename) {

        AssetManager am = context.getAssets();
        // The reader uses the platform default charset; closing it closes the asset stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(am.open(filename)))) {
            StringBuilder s = new StringBuilder();
            // readLine strips line terminators and nothing adds them back, so the file's lines are
            // joined into one string; for JSON this removes only whitespace.
            for (String line; (line = reader.readLine()) != null; ) {
                s.append(line);
            }
            return s.toString();
        } catch (IOException e) {
            e.printStackTrace();

        }
        return null;
    }

    public static Date parseDate(String inputDate) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe;
        // Locale.ENGLISH keeps day and month names such as Mon and Jan parseable when the device
        // uses another locale.
        final SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
        try {
            return sdf.parse(inputDate);
        } catch (ParseException pe) {
            pe.printStackTrace();
            return null;
        }
    }
}
