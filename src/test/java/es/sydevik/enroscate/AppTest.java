package es.sydevik.enroscate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import es.sydevik.enroscate.database.DatabaseHelper;
import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.util.Crypto;
import gameserver.GameServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against the game-server stand-in, the way a user drives it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected GameServer server;

	@Before
	public void startServer() {
		server = GameServer.start();
		// AppConfig fields are static and survive from one test to the next in the same JVM, so
		// each test starts with no user and the ads flag reset.
		AppConfig.userName = null;
		AppConfig.password = null;
		AppConfig.adsEnabled = "SI";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper (and its delayed posts) until the condition holds, for 30 s at most. */
	protected static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 30000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					// fail throws AssertionError, an Error, so it passes the catch below
					// unwrapped; only exceptions thrown by the condition get wrapped.
					fail("timed out");
				}
				// Idling runs posted main-looper work, and the sleep gives requests on other
				// threads time to answer.
				ShadowLooper.idleMainLooper();
				Thread.sleep(10);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the app's pending work (requests, posts) finish. */
	protected static void settle() {
		// About 300 ms of idling. Use it before asserting that something did not happen, when
		// there is no condition to wait for.
		for (int i = 0; i < 30; i++) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** The next intent the app starts an activity with. */
	protected static Intent started() {
		// The one-slot array is needed because the lambda can only capture effectively final
		// locals. getNextStartedActivity consumes the intent, so each call sees the next one.
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return started[0];
	}

	/** The next intent the app starts, which must be for a screen of this type. */
	protected static Intent started(Class<? extends Activity> type) {
		Intent intent = started();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The screen the app starts next, created and shown; fails when it is of another type. */
	protected static <T extends Activity> T next(Class<T> type) {
		return Robolectric.buildActivity(type, started(type)).setup().get();
	}

	/** Starts the app from its launcher and returns the screen after the splash. */
	protected static Activity launch() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		// Advances the paused main looper's clock by 2 s so the splash screen's delayed posts run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return next(MainActivity.class);
	}

	/** A player known to the server and stored on the device, as after logging in. */
	protected void storePlayer(String name, String password) {
		String hash = Crypto.encrypt(password);
		server.addUser(name, hash);
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// A last-update date of yesterday makes the next launch the first start of the day, and
		// expTime 0 marks the stored push id as expired. The same hash goes to both server and
		// device.
		db.execSQL("insert into Jugador (_id, id, jugador, contrasena, regId, appVersion, expTime, fecha_ult_act) values(1,1,?,?,' ',0,0,date('now','-1 day'))",
				new Object[] {name, hash});
		db.close();
	}

	/** The first column of the first row the query gives on the device, or null. */
	protected static String query(String sql) {
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		Cursor c = db.rawQuery(sql, null);
		// null when the query gives no rows.
		String value = c.moveToNext() ? c.getString(0) : null;
		c.close();
		db.close();
		return value;
	}

	protected static void execSQL(String sql) {
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		db.execSQL(sql);
		db.close();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Taps row i of a list. */
	protected static void tapRow(Activity activity, int listId, int i) {
		ListView list = (ListView) activity.findViewById(listId);
		// Builds the list's row views, which a list that was never laid out lacks, before
		// clicking.
		shadowOf(list).populateItems();
		list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
	}

	/** View id of row i of a list, as the list's adapter shows it. */
	protected static View cell(Activity activity, int listId, int i, int id) {
		ListView list = (ListView) activity.findViewById(listId);
		// A fresh row view from the adapter, not the one on screen; clicks on it reach the
		// listeners the adapter sets.
		return list.getAdapter().getView(i, null, list).findViewById(id);
	}

	protected static String cellText(Activity activity, int listId, int i, int id) {
		return ((TextView) cell(activity, listId, i, id)).getText().toString();
	}

	protected static String item(Activity activity, int listId, int i) {
		return String.valueOf(((AdapterView<?>) activity.findViewById(listId)).getAdapter().getItem(i));
	}

	protected static int rows(Activity activity, int listId) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		// A list with no adapter yet counts as empty.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** The text of the last Toast shown, or null. */
	protected static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ShadowToast.getTextOfLatestToast();
	}

	protected static String string(int id) {
		String s = RuntimeEnvironment.getApplication().getString(id);
		assertNotNull(s);
		return s;
	}
}
