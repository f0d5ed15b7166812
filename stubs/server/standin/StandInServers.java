package standin;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Starts the stand-in servers in this process on 127.0.0.1 (stubs/hosts sends both host names
 * there): port 80 serves the phone service and the quotes, port 443 the quotes over https with the
 * certificate that the build makes (system property quotes.keystore).
 */
public final class StandInServers {

	private static HttpServer sHttp;
	private static HttpsServer sHttps;

	public static synchronized void start() throws Exception {
		if (sHttp != null)
			return;
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("quotes.keystore"))) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);

		sHttps = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		sHttps.setHttpsConfigurator(new HttpsConfigurator(tls));
		sHttps.createContext("/d/quotes.csv", new QuoteService());
		sHttps.start();

		sHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		sHttp.createContext("/app/phone_service.php", new PhoneService());
		sHttp.createContext("/d/quotes.csv", new QuoteService());
		sHttp.start();
	}

	public static synchronized void stop() {
		if (sHttp == null)
			return;
		sHttp.stop(0);
		sHttps.stop(0);
		sHttp = null;
		sHttps = null;
	}
}
