package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the support library's notification builder under its shrunk name: hands each
 * setting on to the platform's Notification.Builder.
 */
public class af {

	private final Notification.Builder builder;

	public af(Context context) {
		builder = new Notification.Builder(context);
	}

	/** Small icon. */
	public af a(int icon) {
		builder.setSmallIcon(icon);
		return this;
	}

	/** Title. */
	public af a(CharSequence title) {
		builder.setContentTitle(title);
		return this;
	}

	/** Cancel on tap. */
	public af a(boolean autoCancel) {
		builder.setAutoCancel(autoCancel);
		return this;
	}

	/** Lights. */
	public af a(int argb, int onMs, int offMs) {
		builder.setLights(argb, onMs, offMs);
		return this;
	}

	/** Vibration pattern. */
	public af a(long[] pattern) {
		builder.setVibrate(pattern);
		return this;
	}

	/** Sound. */
	public af a(Uri sound) {
		builder.setSound(sound);
		return this;
	}

	/** Intent sent on tap. */
	public af a(PendingIntent intent) {
		builder.setContentIntent(intent);
		return this;
	}

	/** Text. */
	public af b(CharSequence text) {
		builder.setContentText(text);
		return this;
	}

	/** Ticker. */
	public af c(CharSequence ticker) {
		builder.setTicker(ticker);
		return this;
	}

	public Notification a() {
		return builder.build();
	}
}
