/*
 * Passes a notification's link through DeepLinkParser and sends the running MainActivity either to
 * the parsed tab or to the parsed fragment.
 */
package com.calvania.notification;

import com.calvania.helper.deeplink.DeepLinkParser;
import com.calvania.helper.deeplink.DeepLinkResult;
import com.calvania.helper.notification.NotificationData;
import com.calvania.main.MainActivity;

/**
 * Opens a notification's link in the running MainActivity, as MainActivity opens a deep link.
 */
public class NotificationHandler {

    public static void handle(NotificationData data) {
        MainActivity activity = MainActivity.getInstance();
        DeepLinkResult result = new DeepLinkParser(data.getLinkValue()).parse();
        // Does nothing when no MainActivity instance exists or the parser gives no result.
        if (activity == null || result == null)
            return;
        // Any non-zero tab is selected; only tab 0 pushes the result's fragment.
        if (result.getTab() != 0) {
            activity.selectTab(result.getTab());
        } else {
            activity.pushFragment(result.getFragment());
        }
    }
}
