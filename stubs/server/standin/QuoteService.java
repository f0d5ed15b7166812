package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the exchange-rate quote service (/d/quotes.csv), which is gone. For s=FROMTO=X it
 * answers one CSV line: symbol, the rate of TO for one FROM computed from its own table of rates
 * per pound, date, time, bid and ask; an unknown code gives N/A in place of the rate.
 */
public class QuoteService implements HttpHandler {

	static final Map<String, Double> PER_POUND = new HashMap<String, Double>();

	static {
		PER_POUND.put("GBP", 1.0);
		PER_POUND.put("USD", 1.25);
		PER_POUND.put("EUR", 1.16);
		PER_POUND.put("CHF", 1.10);
		PER_POUND.put("JPY", 190.0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		// Only s is read: the real service chose its columns by an f parameter, which is ignored
		// here.
		String symbol = String.valueOf(PhoneService.query(exchange.getRequestURI().getRawQuery()).get("s"));
		byte[] body = (quote(symbol) + "\r\n").getBytes("US-ASCII");
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static String quote(String symbol) {
		Date now = new Date();
		String when = new SimpleDateFormat("\"M/d/yyyy\",\"h:mma\"", Locale.US).format(now).toLowerCase(Locale.US);
		Double from = symbol.length() >= 6 ? PER_POUND.get(symbol.substring(0, 3)) : null;
		Double to = symbol.length() >= 6 ? PER_POUND.get(symbol.substring(3, 6)) : null;
		if (from == null || to == null)
			return "\"" + symbol + "\",N/A," + when + ",N/A,N/A";
		double rate = to / from;
		return String.format(Locale.US, "\"%s\",%.4f,%s,%.4f,%.4f", symbol, rate, when, rate * 0.9995, rate * 1.0005);
	}
}
