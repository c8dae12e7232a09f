/*
 * Robolectric tests that drive the account screens against a test server and read the local
 * Jugador table. Every test builds its state through server.addUser or storePlayer, taps rows and
 * buttons on the welcome, log-in, password-change and configuration screens, and checks the next
 * activity, a toast or the stored player. The logIn and changePassword helpers start the app from
 * the welcome menu each time, so a test can call them several times in a row.
 */
package es.sydevik.enroscate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start, create a user, log in, change the password and log out (issue 6).
 */
public class AccountTest extends AppTest {

	/**
	 * Reads the jugador column; the tests expect null once no player is stored.
	 */
	private static String storedPlayer() {
		return query("select jugador from Jugador");
	}

	/**
	 * Launching with no stored player is expected to open the welcome menu first.
	 */
	private BienvenidaActivity welcome() {
		launch();
		return next(BienvenidaActivity.class);
	}

	@Test
	public void startWithNoPlayerShowsTheWelcomeMenu() {
		BienvenidaActivity menu = welcome();
		// Row 0 creates a user, row 1 logs in and row 2 changes the password; logIn and
		// changePassword rely on rows 1 and 2.
		assertEquals(3, rows(menu, R.id.listaBienvenida));
		assertEquals(string(R.string.creaNuevoUsuario), item(menu, R.id.listaBienvenida, 0));
		assertEquals(string(R.string.recuperaClave), item(menu, R.id.listaBienvenida, 2));
	}

	@Test
	public void startWithAStoredPlayerShowsHome() {
		// With a player already stored, launch goes straight to MainActivity instead of the
		// welcome menu.
		storePlayer("ana", "secreta");
		MainActivity home = (MainActivity) launch();
		waitFor(() -> shown(home, R.id.botonMainCreaPartidaNueva));
	}

	@Test
	public void createUser() {
		server.addUser("taken", "x");
		BienvenidaActivity menu = welcome();
		tapRow(menu, R.id.listaBienvenida, 0);
		CreaUsuarioActivity create = next(CreaUsuarioActivity.class);

		// Nine characters is one more than the limit named by usuarioMas8.
		type(create, R.id.nuevoUsuario, "nueveletr");
		create.botonOk(null);
		assertEquals(string(R.string.usuarioMas8), toast());
		type(create, R.id.nuevoUsuario, "peña");
		create.botonOk(null);
		assertEquals(string(R.string.usuarioAcentos), toast());
		// Differs from the existing "taken" only in case and a trailing space, and the password
		// fields must still stay hidden.
		type(create, R.id.nuevoUsuario, "Taken ");
		create.botonOk(create.findViewById(R.id.nuevoUsuario));
		// Lets the server reply arrive before the test checks that the name was rejected.
		settle();
		assertFalse(shown(create, R.id.password1));

		// Stored as "ana", as the final assertion shows, with the space removed and the letters
		// lowercased.
		type(create, R.id.nuevoUsuario, " Ana");
		create.botonOk(create.findViewById(R.id.nuevoUsuario));
		waitFor(() -> shown(create, R.id.password1));
		type(create, R.id.password1, "uno");
		type(create, R.id.password2, "dos");
		create.botonOk(null);
		assertEquals(string(R.string.contrasenasIguales), toast());
		type(create, R.id.password2, "uno");
		create.botonOk(null);
		next(MainActivity.class);
		assertEquals("ana", storedPlayer());
	}

	private void logIn(String name, String password) {
		tapRow(welcome(), R.id.listaBienvenida, 1);
		EntraUsuarioActivity login = next(EntraUsuarioActivity.class);
		type(login, R.id.usuario, name);
		type(login, R.id.password, password);
		login.botonOk(login.findViewById(R.id.usuario));
	}

	@Test
	public void logInChecksThePassword() {
		server.addUser("ana", es.sydevik.enroscate.util.Crypto.encrypt("secreta"));
		logIn("ana", "mala");
		// A wrong password produces errorOperacion and leaves nothing stored.
		waitFor(() -> string(R.string.errorOperacion).equals(toast()));
		assertEquals(null, storedPlayer());

		// A capitalized name still logs in to the account added as "ana".
		logIn("Ana", "secreta");
		next(MainActivity.class);
		assertEquals("ana", storedPlayer());
	}

	@Test
	public void logInSendsTheAccountOverTlsOnly() {
		server.addUser("ana", es.sydevik.enroscate.util.Crypto.encrypt("secreta"));
		logIn("ana", "secreta");
		MainActivity home = next(MainActivity.class);
		waitFor(() -> shown(home, R.id.botonMainCreaPartidaNueva));
		settle();
		// Expects the server to have refused no cleartext request during the log-in and the first
		// screen of home.
		assertEquals(List.of(), server.refusedCleartext());
	}

	private void changePassword(String name, String password) {
		tapRow(welcome(), R.id.listaBienvenida, 2);
		CambiaClaveUsuarioActivity change = next(CambiaClaveUsuarioActivity.class);
		type(change, R.id.ccUsuario, name);
		type(change, R.id.ccPassword, password);
		change.botonOk(change.findViewById(R.id.ccUsuario));
		next(BienvenidaActivity.class);
	}

	@Test
	public void changePasswordThenOnlyTheNewOneLogsIn() {
		server.addUser("ana", es.sydevik.enroscate.util.Crypto.encrypt("vieja"));
		changePassword("ana", "nueva");

		// After the change, the old password must fail in the same way as a wrong one.
		logIn("ana", "vieja");
		waitFor(() -> string(R.string.errorOperacion).equals(toast()));
		assertEquals(null, storedPlayer());
		logIn("ana", "nueva");
		next(MainActivity.class);
	}

	@Test
	public void logOutForgetsThePlayer() {
		storePlayer("ana", "secreta");
		MainActivity home = (MainActivity) launch();
		home.configuracion(null);
		ConfiguracionActivity config = next(ConfiguracionActivity.class);
		// The last row of the configuration list is the log-out entry, which asks for confirmation
		// with btn_yes.
		tapRow(config, R.id.listaConfiguracion, rows(config, R.id.listaConfiguracion) - 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_yes).performClick();
		next(MainActivity.class);
		next(BienvenidaActivity.class);
		assertEquals(null, storedPlayer());
	}

	@Test
	public void aNameWithAnAmpersandAndAPasswordWithAPlusInItsHashLogIn() {
		// Crypto.encrypt("perro") holds a '+'.
		server.addUser("ana", es.sydevik.enroscate.util.Crypto.encrypt("perro"));
		// The '+' in the hash must reach the server unchanged for this log-in to succeed.
		logIn("ana", "perro");
		next(MainActivity.class);
		assertEquals("ana", storedPlayer());

		// Clears the stored player so that the next launch shows the welcome menu again.
		execSQL("delete from Jugador");
		tapRow(welcome(), R.id.listaBienvenida, 0);
		CreaUsuarioActivity create = next(CreaUsuarioActivity.class);
		// The '&' must reach the server as part of the name, not split the request.
		type(create, R.id.nuevoUsuario, "ana&leo");
		create.botonOk(create.findViewById(R.id.nuevoUsuario));
		waitFor(() -> shown(create, R.id.password1));
		type(create, R.id.password1, "perro");
		type(create, R.id.password2, "perro");
		create.botonOk(null);
		next(MainActivity.class);
		assertEquals("ana&leo", storedPlayer());
	}

	@Test
	public void changePasswordOfANameWithAnAmpersandToOneWithAPlusInItsHash() {
		server.addUser("ana", es.sydevik.enroscate.util.Crypto.encrypt("vieja"));
		server.addUser("ana&leo", es.sydevik.enroscate.util.Crypto.encrypt("vieja"));
		// Crypto.encrypt("perro") holds a '+'.
		changePassword("ana&leo", "perro");

		logIn("ana&leo", "perro");
		next(MainActivity.class);
		assertEquals("ana&leo", storedPlayer());
		// Clears the stored player so that the second log-in starts from the welcome menu, and
		// "ana" must still work with the old password.
		execSQL("delete from Jugador");
		logIn("ana", "vieja");
		next(MainActivity.class);
	}

}
