// Stand-in for the game's server, not part of the app: a small in-memory HTTP and HTTPS server for tests and the start example.
package gameserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import es.sydevik.enroscate.model.PayloadCodec;
import gameserver.Palabras.Palabra;

/**
 * Answers /ws/Ws*.php on 127.0.0.1 for every host name of the app, which reaches it through the
 * JVM's proxy settings: https through a CONNECT tunnel to an HTTPS server whose self-signed
 * certificate names the app's hosts and which the JVM's HTTPS connections are made to trust. Plain
 * HTTP answers only WsVersion; the other methods carry the login and password, and over plain HTTP
 * they are refused (403), as a server that takes account data over TLS only. enc requests carry
 * PayloadCodec text of "k=v&k=v"; their methods reply {"resultado": "n"} through PayloadCodec, or
 * raw protobuf for the list and info methods. WsVersion takes and gives plain text. State lives in
 * memory and is built by the requests themselves.
 * Results: 0 = done, 1 = refused (unknown user, match, request, league...), 2 = see the method.
 */
public class GameServer {

	/** Replies of WsVersion; 1 is the app's versionCode. */
	public int versionActual = 1;
	public int primeraVersionValida = 1;

	static final int ELO_INICIAL = 1500;

	static final class Usuario {
		int id, ads = 1, elo = ELO_INICIAL;
		String login, password, codigoCM;
		final Set<String> friends = new LinkedHashSet<String>();
	}

	static final class Solicitud {
		int id;
		String from, to, date = LocalDate.now().toString();
	}

	static final class Jugada {
		final Palabra word;
		final int turn;

		Jugada(Palabra word, int turn) {
			this.word = word;
			this.turn = turn;
		}
	}

	static final class Partida {
		int id;
		String estado = "CR", abandono;
		final String[] players = new String[2];
		final String[][] letters = new String[3][];
		final int[] turns = new int[2], totals = new int[2];
		int[] elos;
		final List<List<Jugada>> words = List.of(new ArrayList<Jugada>(), new ArrayList<Jugada>());
		final List<List<int[]>> scores = List.of(new ArrayList<int[]>(), new ArrayList<int[]>());

		int index(String login) {
			return players[0].equals(login) ? 0 : players[1].equals(login) ? 1 : -1;
		}

		boolean ended() {
			return !estado.equals("CR") && !estado.equals("EJ");
		}
	}

	static final class Solitario {
		int id, max, points, permyriad;
		String login;
		String[] letters;
		Palabra[] best;
		List<Palabra> played = new ArrayList<Palabra>();
		boolean done;
	}

	static final class Liga {
		int id;
		String name;
		final Set<String> members = new LinkedHashSet<String>();
	}

	/** The stand-in's key and certificate, made once with keytool; the same password opens both. */
	private static final char[] KEY_PASSWORD = "gameserver".toCharArray();
	private static SSLContext tls;
	private static final SSLSocketFactory JVM_TLS = HttpsURLConnection.getDefaultSSLSocketFactory();

	private final HttpServer http;
	private final HttpsServer https;
	private final ServerSocket tunnel;
	private final List<String> refused = new ArrayList<String>();
	private final PayloadCodec codec = new PayloadCodec();
	private final Palabras palabras = new Palabras();
	private final Random random = new Random(1);
	private int nextId = 1, lastMatchId, lastRequestId;
	private final Map<String, Usuario> users = new LinkedHashMap<String, Usuario>();
	private final Map<Integer, Solicitud> requests = new LinkedHashMap<Integer, Solicitud>();
	private final Map<Integer, Partida> matches = new LinkedHashMap<Integer, Partida>();
	private final Map<Integer, Solitario> soloGames = new LinkedHashMap<Integer, Solitario>();
	private final Map<String, Liga> leagues = new LinkedHashMap<String, Liga>();
	private final List<String> waiting = new ArrayList<String>();
	private final List<String> proposals = new ArrayList<String>();

	private GameServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::cleartext);
		https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls()));
		https.createContext("/", this::handle);
		tunnel = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
	}

	/**
	 * Starts a server on free ports, points the JVM's HTTP and HTTPS proxies at it and has HTTPS
	 * connections trust its certificate.
	 */
	public static GameServer start() {
		try {
			GameServer server = new GameServer();
			server.http.start();
			server.https.start();
			Thread accept = new Thread(server::accept);
			accept.setDaemon(true);
			accept.start();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
			System.setProperty("http.nonProxyHosts", "");
			System.setProperty("https.proxyHost", "127.0.0.1");
			System.setProperty("https.proxyPort", String.valueOf(server.tunnel.getLocalPort()));
			HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		https.stop(0);
		try {
			tunnel.close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			System.clearProperty("https.proxyHost");
			System.clearProperty("https.proxyPort");
			HttpsURLConnection.setDefaultSSLSocketFactory(JVM_TLS);
		}
	}

	/**
	 * A key and a self-signed certificate for the app's https host names, made by keytool on the
	 * first start, as the TLS context of the HTTPS server and the trust of the app's connections.
	 */
	private static synchronized SSLContext tls() throws IOException {
		if (tls == null) {
			Path store = Files.createTempDirectory("gameserver").resolve("tls.p12");
			store.getParent().toFile().deleteOnExit();
			store.toFile().deleteOnExit();
			try {
				Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
						"-genkeypair", "-keyalg", "RSA", "-alias", "gameserver",
						"-dname", "CN=www.wordgames.example", "-ext", "SAN=dns:www.wordgames.example,dns:www.gameserver.example",
						"-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", new String(KEY_PASSWORD))
						.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
				if (keytool.waitFor() != 0) {
					throw new IOException("keytool failed");
				}
				KeyStore keys = KeyStore.getInstance("PKCS12");
				try (InputStream in = Files.newInputStream(store)) {
					keys.load(in, KEY_PASSWORD);
				}
				KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				keyManagers.init(keys, KEY_PASSWORD);
				TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				trust.init(keys);
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
				tls = context;
			} catch (GeneralSecurityException | InterruptedException e) {
				throw new IOException(e);
			}
		}
		return tls;
	}

	/** Joins each connection of the tunnel port to the HTTPS server once its CONNECT head is read. */
	private void accept() {
		try {
			while (true) {
				Socket client = tunnel.accept();
				Thread connection = new Thread(() -> connect(client));
				connection.setDaemon(true);
				connection.start();
			}
		} catch (IOException e) {
			// stop() closed the tunnel port
		}
	}

	private void connect(Socket client) {
		try (client; Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
			InputStream in = client.getInputStream();
			for (int last = 0; last != 0x0d0a0d0a; ) {
				int c = in.read();
				if (c < 0) {
					return;
				}
				last = last << 8 | c;
			}
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			Thread up = new Thread(() -> pipe(in, server));
			up.setDaemon(true);
			up.start();
			pipe(server.getInputStream(), client);
		} catch (IOException e) {
			// the app or the HTTPS server closed the connection
		}
	}

	private static void pipe(InputStream in, Socket to) {
		try {
			in.transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException e) {
			// the other side closed the connection
		}
	}

	/** Plain HTTP: WsVersion is answered; the other methods carry account data and are refused. */
	private synchronized void cleartext(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.endsWith("/WsVersion.php")) {
			handle(exchange);
		} else {
			refused.add(path);
			exchange.sendResponseHeaders(403, -1);
			exchange.close();
		}
	}

	/** The paths of the requests refused because they came over plain HTTP, in order. */
	public synchronized List<String> refusedCleartext() {
		return new ArrayList<String>(refused);
	}

	/** Same as newUser: a taken name is left as it is. */
	public synchronized void addUser(String login, String passwordHash) {
		if (!users.containsKey(login)) {
			Usuario u = new Usuario();
			u.id = nextId++;
			u.login = login;
			u.password = passwordHash;
			users.put(login, u);
		}
	}

	/** The reply of publicidadUsuario3: 1 = ads on (default), 0 = off. */
	public synchronized void setAds(String login, int ads) {
		users.get(login).ads = ads;
	}

	/** The push registration id last sent for login (nuevoCodigoCMUser, changePassword7), or null. */
	public synchronized String registrationIdOf(String login) {
		return users.containsKey(login) ? users.get(login).codigoCM : null;
	}

	public synchronized int lastMatchId() {
		return lastMatchId;
	}

	public synchronized int lastRequestId() {
		return lastRequestId;
	}

	/** Words sent with solicitudPalabraNueva, in order. */
	public synchronized List<String> proposedWords() {
		return new ArrayList<String>(proposals);
	}

	/** Gives solo game id these eight letters and the best words they make (none for letters that make none). */
	public synchronized void setSoloLetters(int id, String... letters) {
		Solitario s = soloGames.get(id);
		s.letters = letters;
		s.best = palabras.best(letters);
		s.max = 0;
		for (Palabra w : s.best) {
			s.max += w == null ? 0 : w.value;
		}
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getRawQuery();
			boolean enc = query != null && query.startsWith("enc=");
			String payload = enc ? new String(codec.decode(query.substring(4)), StandardCharsets.UTF_8)
					: query == null ? "" : query;
			Map<String, String> params = new HashMap<String, String>();
			for (String pair : payload.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
			String endpoint = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
			Object reply = answer(endpoint + "." + params.get("method"), params);
			byte[] body;
			if (reply instanceof Mensaje) {
				body = ((Mensaje) reply).toBytes();
			} else {
				String json = "{\"resultado\": \"" + reply + "\"}";
				body = (enc ? PayloadCodec.toText(codec.encode(json)) : json).getBytes(StandardCharsets.UTF_8);
			}
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
		} catch (RuntimeException e) {
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	/** An Integer for the JSON result, or a Mensaje for the protobuf reply. */
	private Object answer(String method, Map<String, String> p) {
		String login = p.get("login");
		Usuario me = users.get(login);
		switch (method) {
		case "WsUsuario.existUser":
			return me != null ? 1 : 0;
		case "WsUsuario.newUser":
			if (me != null) {
				return 1;
			}
			addUser(login, p.get("password"));
			return 0;
		case "WsUsuario.loginUser":
			return me != null && Objects.equals(me.password, p.get("password")) ? 0 : 1;
		case "WsUsuario.changePassword7":
			if (me == null) {
				return 1;
			}
			me.password = p.get("newPassword");
			me.codigoCM = p.get("codigoCM");
			return 0;
		case "WsUsuario.nuevoCodigoCMUser":
			if (me == null) {
				return 1;
			}
			me.codigoCM = p.get("codigoCM");
			return 0;
		case "WsUsuario.publicidadUsuario3":
			return me == null ? -1 : me.ads;
		case "WsUsuario.estadisticasUsuario":
			return me == null ? new Mensaje() : stats(me);
		case "WsUsuario.hallOfFame":
			return fama(users.keySet());

		case "WsAmigo.nuevoAmigo":
			if (me == null || !users.containsKey(p.get("amigo"))) {
				return 1;
			}
			me.friends.add(p.get("amigo"));
			return 0;
		case "WsAmigo.borrarAmigo":
			if (me == null || !me.friends.remove(p.get("amigo"))) {
				return 1;
			}
			return 0;
		case "WsAmigo.listaAmigos":
			return fama(me == null ? new ArrayList<String>() : me.friends);

		// solicitarPartida: 1 = unknown user, 2 = the player's own name.
		case "WsPartida.solicitarPartida": {
			String rival = p.get("jugador2");
			if (me == null || !users.containsKey(rival)) {
				return 1;
			}
			if (rival.equals(login)) {
				return 2;
			}
			Solicitud s = new Solicitud();
			s.id = nextId++;
			s.from = login;
			s.to = rival;
			requests.put(s.id, s);
			lastRequestId = s.id;
			return 0;
		}
		case "WsPartida.solicitarPartidaAleatoria":
			if (me == null) {
				return 1;
			}
			for (String other : waiting) {
				if (!other.equals(login)) {
					waiting.remove(other);
					startMatch(other, login);
					return 0;
				}
			}
			if (!waiting.contains(login)) {
				waiting.add(login);
			}
			return 0;
		case "WsPartida.aceptarPartida":
		case "WsPartida.rechazarPartida":
		case "WsPartida.cancelarSolicitud": {
			// The asked player accepts or rejects, the asking one cancels.
			Solicitud s = requests.get(number(p.get("idSolicitud")));
			boolean cancel = method.endsWith("cancelarSolicitud");
			if (s == null || !(cancel ? s.from : s.to).equals(login)) {
				return 1;
			}
			requests.remove(s.id);
			if (method.endsWith("aceptarPartida")) {
				startMatch(s.from, s.to);
			}
			return 0;
		}
		case "WsPartida.listaSolicudesPendientesResponderPorMi":
			return solicitudes(login, false);
		case "WsPartida.listaSolicudesPendientesResponderPorRival":
			return solicitudes(login, true);
		case "WsPartida.listaPartidasAbiertas":
			return resumenes(login, false);
		case "WsPartida.listaPartidasCerradas":
			return resumenes(login, true);
		case "WsPartida.infoPartida": {
			Partida m = matches.get(number(p.get("id")));
			return m == null ? new Mensaje() : partida(m);
		}
		// resultadoTurno: 2 = numTurno is not the player's next turn (1..3).
		case "WsPartida.resultadoTurno": {
			Partida m = matches.get(number(p.get("idPartida")));
			int i = m == null ? -1 : m.index(login);
			if (i < 0 || m.ended() || m.turns[i] >= 3) {
				return 1;
			}
			if (number(p.get("numTurno")) != m.turns[i] + 1) {
				return 2;
			}
			int turn = ++m.turns[i];
			int value = 0;
			for (Palabra w : words(p.get("resultado"))) {
				m.words.get(i).add(new Jugada(w, turn));
				value += w.value;
			}
			m.words.get(i).sort(Comparator.comparingInt(j -> Palabras.slot(j.word)));
			m.scores.get(i).add(new int[] { turn, value });
			m.totals[i] += value;
			m.estado = "EJ";
			if (m.turns[0] == 3 && m.turns[1] == 3) {
				end(m, Integer.compare(m.totals[0], m.totals[1]), null);
			}
			return 0;
		}
		case "WsPartida.renunciarPartida": {
			Partida m = matches.get(number(p.get("idPartida")));
			int i = m == null ? -1 : m.index(login);
			if (i < 0 || m.ended()) {
				return 1;
			}
			end(m, i == 0 ? -1 : 1, login);
			return 0;
		}

		case "WsSolitario.crearPartida": {
			if (me == null) {
				return new Mensaje();
			}
			Solitario s = new Solitario();
			s.id = nextId++;
			s.login = login;
			s.letters = palabras.draw(random);
			s.best = palabras.best(s.letters);
			for (Palabra w : s.best) {
				s.max += w == null ? 0 : w.value;
			}
			soloGames.put(s.id, s);
			return solitario(s, true);
		}
		// resultado: 2 = the game already has its result.
		case "WsSolitario.resultado": {
			Solitario s = soloGames.get(number(p.get("idPartida")));
			if (s == null || !s.login.equals(login)) {
				return 1;
			}
			if (s.done) {
				return 2;
			}
			s.played = words(p.get("resultado"));
			s.played.sort(Comparator.comparingInt(Palabras::slot));
			for (Palabra w : s.played) {
				s.points += w.value;
			}
			s.permyriad = s.max == 0 ? 0 : s.points * 10000 / s.max;
			s.done = true;
			return 0;
		}
		case "WsSolitario.infoPartida": {
			Solitario s = soloGames.get(number(p.get("id")));
			return s == null ? new Mensaje() : solitario(s, false);
		}
		case "WsSolitario.listaPartidasCerradas": {
			Mensaje list = new Mensaje();
			for (Solitario s : soloGames.values()) {
				if (s.done && s.login.equals(login)) {
					list.msg(1, soloResumen(s));
				}
			}
			return list;
		}
		case "WsSolitario.listaMejoresPartidas": {
			List<Solitario> best = new ArrayList<Solitario>();
			for (Usuario u : users.values()) {
				Solitario b = bestSolo(u.login);
				if (b != null) {
					best.add(b);
				}
			}
			best.sort(Comparator.comparingInt((Solitario s) -> s.permyriad).reversed());
			Mensaje list = new Mensaje();
			for (Solitario s : best) {
				list.msg(1, soloResumen(s));
			}
			return list;
		}

		case "WsLigaPrivada.creaLigaPrivada3": {
			if (me == null || leagues.containsKey(p.get("liga"))) {
				return 1;
			}
			Liga l = new Liga();
			l.id = nextId++;
			l.name = p.get("liga");
			l.members.add(login);
			leagues.put(l.name, l);
			return 0;
		}
		case "WsLigaPrivada.inscribirEnLiga3": {
			Liga l = leagues.get(p.get("liga"));
			if (me == null || l == null) {
				return 1;
			}
			l.members.add(login);
			return 0;
		}
		case "WsLigaPrivada.desinscribirDeLiga3": {
			Liga l = leagues.get(p.get("liga"));
			return l != null && l.members.remove(login) ? 0 : 1;
		}
		case "WsLigaPrivada.listaLigas3": {
			Mensaje list = new Mensaje();
			for (Liga l : leagues.values()) {
				if (me != null && l.members.contains(login)) {
					list.msg(1, new Mensaje().num(1, l.id).text(2, l.name)
							.num(3, position(me.elo, l.members)).num(4, l.members.size()));
				}
			}
			return list;
		}
		case "WsLigaPrivada.listaUsuariosLiga3": {
			Liga l = leagues.get(p.get("liga"));
			return l == null ? new Mensaje() : fama(l.members);
		}

		case "WsPalabra.listaPalabrasNuevas": {
			int last = number(p.get("ultimaPalabra"));
			Mensaje list = new Mensaje();
			for (Palabra w : palabras.byId.values()) {
				if (w.id > last) {
					list.msg(1, new Mensaje().num(1, w.id).text(2, w.word).num(3, w.value));
				}
			}
			return list;
		}
		case "WsPalabra.solicitudPalabraNueva":
			if (me == null) {
				return 1;
			}
			proposals.add(p.get("palabra"));
			return 0;

		case "WsVersion.versionActual":
			return versionActual;
		case "WsVersion.primeraVersionValida":
			return primeraVersionValida;
		default:
			return -1;
		}
	}

	/** The number in text, or -1 when there is none (e.g. "null"). */
	private static int number(String text) {
		try {
			return Integer.parseInt(text);
		} catch (RuntimeException e) {
			return -1;
		}
	}

	/** The known words among word ids joined by '.'. */
	private List<Palabra> words(String ids) {
		List<Palabra> result = new ArrayList<Palabra>();
		for (String id : ids == null ? new String[0] : ids.split("\\.")) {
			Palabra w = palabras.byId.get(number(id));
			if (w != null) {
				result.add(w);
			}
		}
		return result;
	}

	private void startMatch(String player1, String player2) {
		Partida m = new Partida();
		m.id = nextId++;
		m.players[0] = player1;
		m.players[1] = player2;
		for (int t = 0; t < 3; t++) {
			m.letters[t] = palabras.draw(random);
		}
		matches.put(m.id, m);
		lastMatchId = m.id;
	}

	/** Ends the match (outcome > 0: player 1 wins, < 0: player 2, 0: draw) and moves both Elos, K=32. */
	private void end(Partida m, int outcome, String abandono) {
		m.estado = outcome > 0 ? "V1" : outcome < 0 ? "V2" : "EM";
		m.abandono = abandono;
		Usuario u1 = users.get(m.players[0]), u2 = users.get(m.players[1]);
		double expected = 1 / (1 + Math.pow(10, (u2.elo - u1.elo) / 400.0));
		double score = outcome > 0 ? 1 : outcome < 0 ? 0 : 0.5;
		int change = (int) Math.round(32 * (score - expected));
		u1.elo += change;
		u2.elo -= change;
		m.elos = new int[] { u1.elo, u2.elo };
	}

	private int elo(Partida m, int i) {
		return m.elos != null ? m.elos[i] : users.get(m.players[i]).elo;
	}

	/** 1 + the number of the given users with a higher Elo. */
	private int position(int elo, Collection<String> logins) {
		int position = 1;
		for (String login : logins) {
			if (users.get(login).elo > elo) {
				position++;
			}
		}
		return position;
	}

	private Solitario bestSolo(String login) {
		Solitario best = null;
		for (Solitario s : soloGames.values()) {
			if (s.done && s.login.equals(login) && (best == null || s.permyriad > best.permyriad)) {
				best = s;
			}
		}
		return best;
	}

	/** UserStats (Jugador) from the ended matches and the solo games. */
	private Mensaje stats(Usuario u) {
		int finished = 0, won = 0, lost = 0, drawn = 0, abandoned = 0, solo = 0, soloPosition = 0;
		for (Partida m : matches.values()) {
			int i = m.index(u.login);
			if (i >= 0 && m.ended()) {
				finished++;
				if (m.estado.equals("EM")) {
					drawn++;
				} else if (m.estado.equals(i == 0 ? "V1" : "V2")) {
					won++;
				} else {
					lost++;
					if (u.login.equals(m.abandono)) {
						abandoned++;
					}
				}
			}
		}
		for (Solitario s : soloGames.values()) {
			if (s.done && s.login.equals(u.login)) {
				solo++;
			}
		}
		Solitario best = bestSolo(u.login);
		if (best != null) {
			soloPosition = 1;
			for (Usuario other : users.values()) {
				Solitario b = bestSolo(other.login);
				if (b != null && b.permyriad > best.permyriad) {
					soloPosition++;
				}
			}
		}
		return new Mensaje().num(1, u.id).text(2, u.login).num(3, u.elo).num(4, finished).num(5, won)
				.num(6, lost).num(7, drawn).num(8, position(u.elo, users.keySet())).num(9, users.size())
				.num(10, abandoned).num(11, solo).num(12, best == null ? 0 : best.permyriad / 100)
				.num(13, best == null ? 0 : best.permyriad % 100).num(14, soloPosition);
	}

	/** FamaResult (ListaJugadores) of the given users by Elo, highest first. */
	private Mensaje fama(Collection<String> logins) {
		List<Usuario> list = new ArrayList<Usuario>();
		for (String login : logins) {
			list.add(users.get(login));
		}
		list.sort(Comparator.comparingInt((Usuario u) -> u.elo).reversed());
		Mensaje result = new Mensaje();
		for (Usuario u : list) {
			result.msg(1, stats(u));
		}
		return result;
	}

	/** ListaPartidas (ListaSolicitudes) of the requests sent by login (mine) or sent to it. */
	private Mensaje solicitudes(String login, boolean mine) {
		Mensaje list = new Mensaje();
		for (Solicitud s : requests.values()) {
			if ((mine ? s.from : s.to).equals(login)) {
				list.msg(1, new Mensaje().num(1, s.id).text(2, s.from).num(3, users.get(s.from).elo)
						.text(4, s.to).num(5, users.get(s.to).elo).text(6, s.date));
			}
		}
		return list;
	}

	/** FinishedGamesResult of login's open or ended matches; a resigning player's total is -1. */
	private Mensaje resumenes(String login, boolean ended) {
		Mensaje list = new Mensaje();
		for (Partida m : matches.values()) {
			if (m.index(login) >= 0 && m.ended() == ended) {
				Mensaje g = new Mensaje().num(1, m.id).text(2, m.estado).text(3, m.players[0])
						.text(4, m.players[1]).num(5, m.turns[0]).num(6, m.turns[1]);
				for (int i = 0; i < 2; i++) {
					g.num(7 + i, m.players[i].equals(m.abandono) ? -1 : m.totals[i]);
				}
				list.msg(1, puntuaciones(g.num(9, elo(m, 0)).num(10, elo(m, 1)), 11, m));
			}
		}
		return list;
	}

	/** Each player's Puntuacion{turn, points} list, player 1's in field, player 2's in field + 1. */
	private static Mensaje puntuaciones(Mensaje g, int field, Partida m) {
		for (int i = 0; i < 2; i++) {
			for (int[] score : m.scores.get(i)) {
				g.msg(field + i, new Mensaje().num(1, score[0]).num(2, score[1]));
			}
		}
		return g;
	}

	private static Mensaje letras(String[] letters) {
		Mensaje turn = new Mensaje();
		for (int i = 0; i < 8; i++) {
			turn.text(i + 1, letters[i]);
		}
		return turn;
	}

	private static Mensaje jugador(Palabra w, int elo) {
		return new Mensaje().num(1, w == null ? 0 : w.id).text(2, w == null ? "" : w.word).num(3, elo);
	}

	/** Match (Partida) with the words of each player as Jugador{word id, word, turn}. */
	private Mensaje partida(Partida m) {
		Mensaje g = new Mensaje().num(1, m.id).text(2, m.estado).text(3, m.players[0]).text(4, m.players[1])
				.num(5, m.turns[0]).num(6, m.turns[1]);
		for (String[] letters : m.letters) {
			g.msg(7, letras(letters));
		}
		for (int i = 0; i < 2; i++) {
			for (Jugada j : m.words.get(i)) {
				g.msg(8 + i, jugador(j.word, j.turn));
			}
		}
		return puntuaciones(g, 10, m).num(12, m.totals[0]).num(13, m.totals[1]).num(14, elo(m, 0)).num(15, elo(m, 1));
	}

	/**
	 * GameInfo (PartidaSolitario). crearPartida sends the best word of all 22 slots in board order
	 * (id 0 and "" where none can be made); infoPartida sends only the slots that have one, as the
	 * info screen reads the first letter of each.
	 */
	private Mensaje solitario(Solitario s, boolean allSlots) {
		Mensaje g = new Mensaje().num(1, s.id).text(2, s.done ? "FI" : "CR").text(3, s.login).msg(4, letras(s.letters));
		for (Palabra w : s.played) {
			g.msg(5, jugador(w, 0));
		}
		for (Palabra w : s.best) {
			if (allSlots || w != null) {
				g.msg(6, jugador(w, 0));
			}
		}
		return g.num(7, s.points).num(8, s.max).num(9, s.permyriad / 100).num(10, s.permyriad % 100);
	}

	/** SoloGame (PartidaSolitarioResumen). */
	private static Mensaje soloResumen(Solitario s) {
		return new Mensaje().num(1, s.id).text(2, "FI").text(3, s.login).num(4, s.points)
				.num(5, s.permyriad / 100).num(6, s.permyriad % 100);
	}
}
