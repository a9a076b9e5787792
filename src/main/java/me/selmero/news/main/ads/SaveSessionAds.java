/*
 * Stores and reads back four strings (an IP address, an ad identifier, a stream URL and stream
 * parameters) in one private SharedPreferences file named by MyPREFERENCES. Each save method opens
 * that file and writes one key with commit, and the matching getter reads the same key, turning a
 * missing value into an empty string. No call order is needed: a getter called before its save
 * returns "".
 */
package me.selmero.news.main.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveSessionAds {

    /**
     * Public so other code can open the same preferences file; changing it leaves values saved
     * under the old name unread.
     */
    public static final String MyPREFERENCES = "KlowdTVPrefs" ;
    private static final String urlKey = "stream_url";
    private static final String paramKey = "stream_params";
    /**
     * Only the getters assign this field; the save methods use a local variable of the same name.
     */
    SharedPreferences sharedpreferences;
    Context context;


    public SaveSessionAds(Context context) {
        this.context = context;
    }

    public void saveIPAddress(String addr)
    {

        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        // The "IP" key is spelled out here and in getExternalIP, so both must match.
        editor.putString("IP", addr);
        // commit writes synchronously and returns whether it succeeded; that result is not used
        // here.
        editor.commit();
    }

    public void saveIDFA(String addr)
    {

        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        // Same literal key as getIDFA reads.
        editor.putString("adID", addr);
        editor.commit();
    }

    public void saveStreamURL(String url)
    {

        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString(urlKey, url);
        editor.commit();
    }

    public void saveStreamParams(String params)
    {

        // Prints the raw parameters to standard output before storing them.
        System.out.println("SaveStream::"+params);


        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString(paramKey, params);
        editor.commit();
    }

    public String getFullURL()
    {


        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        try {
            String url= null;

            // Passing null as the default makes a missing key come back as null, which the check
            // below maps to "".
            url= sharedpreferences.getString(urlKey,url);


            if (url != null) {

                return url;
            }
        }
        catch (Error ex)
        {
        }

        // Reached when the key was never saved; only Error is caught above, so exceptions from the
        // read still reach the caller.
        return "";


    }

    public String getExternalIP( )
    {


        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        try {
            String param= null;

            param= sharedpreferences.getString("IP",param);

            // Printed before the null check, so a missing value logs as "Param::null".
            System.out.println("Param::"+param);

            if (param != null) {

                return param;
            }
        }
        catch (Error ex)
        {
        }

        return "";


    }

    public String getIDFA( )
    {


        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        try {
            String param= null;

            param= sharedpreferences.getString("adID",param);

            System.out.println("Param::"+param);

            if (param != null) {

                return param;
            }
        }
        catch (Error ex)
        {
        }

        return "";


    }


    public String getParams( )
    {


        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        try {
            String param= null;

            param= sharedpreferences.getString(paramKey,param);

            System.out.println("Param::"+param);

            if (param != null) {

                return param;
            }
        }
        catch (Error ex)
        {
        }

        // An empty result means either no parameters were saved or saveStreamParams stored an
        // empty string.
        return "";


    }


}
