/*
 * Checks that the pack's service, started as the host would start it through
 * bmw_notification_start, keeps exactly one notification whose small icon, title and text follow
 * each reading. A later startCommand on the same controller must replace that notification, not
 * add a second one.
 */
package ccc71.bmw.icons.mv;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class bmw_notificationTest {
    @Test
    public void eachReadingUpdatesTheOneNotification() throws Exception {
        Intent charging = new Intent().putExtra("text", "Charging 80%").putExtra("volt", 3749).putExtra("plugged", 1);
        var service = bmw_notification_start.start(charging);
        // With plugged 1, the expected icon has a c before 37 for 3749. The unplugged 4321 below
        // expects plain 43.
        assertShown("battery_mv_levelc37", "3749mV", "Charging 80%");

        Intent onBattery = new Intent().putExtra("text", "On battery").putExtra("volt", 4321).putExtra("plugged", 0);
        service.withIntent(onBattery).startCommand(0, 2);
        assertShown("battery_mv_level43", "4321mV", "On battery");
    }

    @Test
    public void readingsOutsideTheIconsTakeTheNearestOne() throws Exception {
        var service = bmw_notification_start.start(new Intent().putExtra("text", "no volt"));
        // With no volt extra, the title reads 2700mV but the icon is level28. A reading of 9999
        // keeps its own title but takes level89.
        assertShown("battery_mv_level28", "2700mV", "no volt");

        service.withIntent(new Intent().putExtra("text", "too high").putExtra("volt", 9999)).startCommand(0, 2);
        assertShown("battery_mv_level89", "9999mV", "too high");
    }

    private static void assertShown(String icon, String title, String text) {
        List<Notification> shown = bmw_notification_start.notifications();
        // Exactly one posted notification must remain.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals(icon, bmw_notification_start.iconName(notification));
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
