package ccc71.bmw.icons.mv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

// The start: plays the host app, which is not part of this project. It starts the pack's service
// with a reading from -Dtext, -Dvolt and -Dplugged (each left out of the Intent when not given) and
// prints the notification that the pack posts.
@RunWith(RobolectricTestRunner.class)
public class bmw_notification_start {
    /**
     * Run on its own with -D properties to see what the pack shows for a given reading.
     */
    @Test
    public void start() throws Exception {
        Intent intent = new Intent();
        // A missing property leaves its extra out, so the service sees an absent value, as the
        // no-volt test does.
        if (System.getProperty("text") != null)
            intent.putExtra("text", System.getProperty("text"));
        if (System.getProperty("volt") != null)
            intent.putExtra("volt", Integer.parseInt(System.getProperty("volt")));
        if (System.getProperty("plugged") != null)
            intent.putExtra("plugged", Integer.parseInt(System.getProperty("plugged")));
        start(intent);
        for (Notification notification : notifications()) {
            System.out.println("icon:  " + iconName(notification));
            System.out.println("title: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE));
            System.out.println("text:  " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    // Starts the service that the manifest declares under the name the host uses, as Android would
    // for another app: only when it is exported.
    static ServiceController<? extends Service> start(Intent intent) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The leading dot makes the class name relative to the package, the form the host uses.
        intent.setComponent(ComponentName.unflattenFromString("ccc71.bmw.icons.mv/.bmw_notification"));
        // Throws NameNotFoundException when the manifest declares no such service.
        ServiceInfo info = context.getPackageManager().getServiceInfo(intent.getComponent(), 0);
        if (!info.exported)
            throw new SecurityException("not exported: " + info.name);
        // The class is taken from the manifest entry, and create then startCommand with startId 1
        // mirrors the host's first start. Later starts in the tests use 2.
        return Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent)
                .create().startCommand(0, 1);
    }

    static List<Notification> notifications() {
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    static String iconName(Notification notification) {
        // Only the entry name, without package or type, such as "battery_mv_level43".
        return RuntimeEnvironment.getApplication().getResources()
                .getResourceEntryName(notification.getSmallIcon().getResId());
    }
}
