/*
 * Handles OneSignal push notifications on behalf of a MainActivity. A notification that arrives
 * while the app is in the foreground is still displayed, and its title and body are also shown as
 * an alert on the UI thread. When a notification is opened, the integer postId in its additional
 * data is appended to the article endpoint and fetched with Volley through the shared request
 * queue. The title, mobile_content, link and featureMedia fields of the JSON reply then open
 * ArticleDetailActivity. The activity given to the constructor serves as the context for every
 * alert, intent and request.
 */
package me.selmero.news.OneSIgnal;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import me.selmero.news.app.AppSingleton;
import me.selmero.news.app.SaveSession;
import me.selmero.news.main.MainActivity;
import me.selmero.news.rss.ArticleDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OANNNotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler, OneSignal.OSNotificationWillShowInForegroundHandler {

    private MainActivity activity;
    private Application application;

    Context context2;
    SaveSession saveSession;

    /**
     * The post id is concatenated directly onto this base, so it must keep its trailing slash;
     * postId 42 gives ".../api/news/post/42".
     */
    String ARTICLE_API = "https://push.newsapp.example/api/news/post/";

    public OANNNotificationOpenedHandler(MainActivity activity) {
        this.activity = activity;
        initSaveSession();
    }

    private void initSaveSession(){
        saveSession = new SaveSession(activity);
    }

    @Override
    public void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent) {
        System.out.println("notificationWillShowInForeground In");
        final OSNotification notification = notificationReceivedEvent.getNotification();
        final String title = notificationReceivedEvent.getNotification().getTitle();
        final String message = notificationReceivedEvent.getNotification().getBody();
        // Passing the notification back, rather than null, lets the SDK still display it; the
        // alert below is shown in addition.
        notificationReceivedEvent.complete(notification);
        // The alert touches the activity's UI, so it is posted to the UI thread instead of running
        // on the callback's thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAlert(title, message);
            }
        });
    }
    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        JSONObject data = result.getNotification().getAdditionalData();
        String title = result.getNotification().getTitle();
        String message = result.getNotification().getBody();
        System.out.println("One Signal: Full "+result.toString());
        // Notifications sent without additional data carry no post to open
        if (data == null) {
            return;
        }
        System.out.println("One Signal: "+data.toString());
        try {
            // getInt throws JSONException when postId is missing or not numeric; the exception is
            // caught and nothing is fetched.
            String postId = String.valueOf(data.getInt("postId"));
            getArticleData(ARTICLE_API+postId);

        }catch (JSONException je){
        }
    }

    private void startApp(String folder){
        Intent startApp = new Intent(activity, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startApp.putExtra("postid", folder);
        activity.startActivity(startApp);
    }
    /**
     * NEW_TASK combined with REORDER_TO_FRONT brings an already running instance of the article
     * screen forward instead of stacking another copy.
     */
    private void startFillerApp(String title, String desc, String url, String imageUrl){
        Intent startApp = new Intent(activity, ArticleDetailActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startApp.putExtra("title", title);
        startApp.putExtra("desc", desc);
        startApp.putExtra("url", url);
        startApp.putExtra("imageurl", imageUrl);
        startApp.putExtra("filler", "yes");
        activity.startActivity(startApp);
    }

    private void showAlert(String title, String message){
        activity.showAlertMessage(title, message);
    }

    public void getArticleData(String URL) {
        System.out.println("Get Article Data");
        // The reply is parsed as a JSON object; if parsing or any of the four field reads fails,
        // the stack trace is printed and no screen opens.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject ob;
                        try {
                            ob = new JSONObject(response);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        startFillerApp(ob.getString("title"), ob.getString("mobile_content"), ob.getString("link"), ob.getString("featureMedia"));
                                    } catch (JSONException je) { je.printStackTrace();}
                                }
                            });

                        } catch (JSONException e) {e.printStackTrace();}

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        };
        // The request joins the app-wide queue under the tag "ip"; this call returns at once and
        // the listener runs later.
        AppSingleton.getInstance(activity.getApplicationContext()).addToRequestQueue(stringRequest, "ip");
    }

}
