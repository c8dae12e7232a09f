package es.sydevik.enroscate.gcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * Receives the push broadcast and hands it, with its extras, to GCMIntentService, keeping the
 * device awake until the service has handled it.
 */
public class GCMBroadcastReceiver extends BroadcastReceiver {

	private static final String EXTRA_WAKE_LOCK_ID = "es.sydevik.enroscate.gcm.wakelockid";
	private static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<PowerManager.WakeLock>();
	private static int nextId = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The broadcast intent is copied so the service gets all its extras, with only the target
		// changed to GCMIntentService.
		Intent service = new Intent(intent).setComponent(new ComponentName(context, GCMIntentService.class));
		synchronized (wakeLocks) {
			// Ids start at 1, so 0, the default that completeWakefulIntent reads when the extra is
			// missing, never matches a lock.
			int id = nextId++;
			service.putExtra(EXTRA_WAKE_LOCK_ID, id);
			PowerManager.WakeLock wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
					.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "enroscate:gcm");
			// The timeout frees the lock after 60 * 1000 = 60000 ms even if completeWakefulIntent
			// is never called.
			wakeLock.acquire(60 * 1000);
			wakeLocks.put(id, wakeLock);
		}
		context.startService(service);
	}

	/**
	 * Ends what onReceive started for this intent: releases its wake lock. False when the intent
	 * did not come through the receiver.
	 */
	public static boolean completeWakefulIntent(Intent intent) {
		// An intent without the extra reads as 0, which has no lock, so the method returns false.
		int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
		synchronized (wakeLocks) {
			PowerManager.WakeLock wakeLock = wakeLocks.get(id);
			if (wakeLock == null) {
				return false;
			}
			wakeLock.release();
			// Removing the entry makes a second call for the same intent return false instead of
			// releasing twice.
			wakeLocks.remove(id);
			return true;
		}
	}
}
