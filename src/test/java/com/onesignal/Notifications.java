/*
 * Test helpers: payload builds the push JSON, opened wraps it in an opened result, and received
 * wraps it in a received event through a notification controller.
 */
package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds notifications from a push payload as the push SDK does (its constructors are package-private). */
public class Notifications {

    private static JSONObject payload(String title, String body, JSONObject data) throws JSONException {
        // custom carries a fixed notification id and, when given, the data object under a; it is
        // stored as a JSON string, not a nested object.
        JSONObject custom = new JSONObject().put("i", "test-notification");
        if (data != null) {
            custom.put("a", data);
        }
        return new JSONObject().put("custom", custom.toString()).put("title", title).put("alert", body);
    }

    public static OSNotificationOpenedResult opened(JSONObject data) throws JSONException {
        // Title and body are fixed as T and B; only the data varies.
        return new OSNotificationOpenedResult(new OSNotification(payload("T", "B", data)),
                new OSNotificationAction(OSNotificationAction.ActionType.Opened, null));
    }

    public static OSNotificationReceivedEvent received(Context context, String title, String body)
            throws JSONException {
        JSONObject payload = payload(title, body, null);
        return new OSNotificationController(context, new OSNotification(payload), payload, false, false,
                System.currentTimeMillis()).getNotificationReceivedEvent();
    }
}
