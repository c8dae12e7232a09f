package es.sydevik.enroscate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command: launches the app from its launcher against the game-server
 * stand-in and prints the screen it reaches. Left out of the normal test run.
 */
public class StartExample extends AppTest {

	@Test
	public void start() {
		launch();
		Activity screen = next(BienvenidaActivity.class);
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Hidden views are skipped together with their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof ListView) {
			// Robolectric lays out no rows on its own, so the list is populated first; each item
			// is printed through its toString.
			shadowOf((ListView) view).populateItems();
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				System.out.println("  * " + list.getAdapter().getItem(i));
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
