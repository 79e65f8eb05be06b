package ccc71.at.icons;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import ccc71.ip.R;

// The service that the host app starts with each reading: a subclass reads the reading into text,
// level and icon, and this posts it as one ongoing notification.
public abstract class notification extends Service {
    /**
     * One id for every reading, so each new reading replaces the shown notification instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID = 1;

    protected String text;
    protected int level;
    protected int icon;

    /**
     * Stays true until the first onStartCommand has posted, which decides between startForeground
     * and notify.
     */
    private boolean first = true;

    /**
     * Must set text, level and icon before the notification is built from them.
     */
    protected abstract void prepareData(Context context, Intent intent, boolean first);

    protected abstract String formatData(Context context, int value);

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel id is the package name, the same id the builder uses, and the channel must
        // exist before anything is posted.
        getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                getPackageName(), getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        prepareData(this, intent, first);
        Notification posted = new Notification.Builder(this, getPackageName())
                .setSmallIcon(icon)
                .setContentTitle(formatData(this, level))
                .setContentText(text)
                .setOngoing(true)
                .build();
        // Another app starts this service, so the first reading brings it to the foreground.
        if (first)
            startForeground(NOTIFICATION_ID, posted);
        else
            getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, posted);
        // Cleared only after posting, so every later start only updates the notification.
        first = false;
        // The service is not restarted after being killed, only when the host sends a new reading.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
