package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the maker's phone service (/app/phone_service.php), which can't be had here. It
 * answers fn=getDevices, fn=getCountries and fn=getPrice from phone_service.xml beside it, read
 * anew for each request; an unknown fn or a missing parameter gets an err_code other than 0.
 */
public class PhoneService implements HttpHandler {

	static final String DATA = "stubs/server/standin/phone_service.xml";
	static final String[] PRICE_IDS = { "country_id", "operator_id", "manifacturer_id", "device_id" };

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			byte[] body = answer(query(exchange.getRequestURI().getRawQuery())).getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		} catch (Exception e) {
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	static Map<String, String> query(String raw) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		return params;
	}

	static String answer(Map<String, String> params) throws Exception {
		Document data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(DATA));
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		String fn = String.valueOf(params.get("fn"));
		Element root = doc.createElement(fn.equals("getDevices") ? "DEVS"
				: fn.equals("getCountries") ? "COUNTRIES" : fn.equals("getPrice") ? "PRICE" : "ERROR");
		doc.appendChild(root);
		root.setAttribute("err_code", "0");

		if (fn.equals("getDevices"))
			copy(data, "make", null, root);
		else if (fn.equals("getCountries"))
			copy(data, "country", null, root);
		else if (!fn.equals("getPrice"))
			fail(root, "1", "Unknown function: " + fn);
		else {
			for (String id : PRICE_IDS)
				if (!params.containsKey(id)) {
					fail(root, "2", "Missing parameter: " + id);
					return write(doc);
				}
			copy(data, "price", params, root);
		}
		return write(doc);
	}

	/** Copies each element of the tag that fits the price request (all of them without one). */
	static void copy(Document data, String tag, Map<String, String> request, Element root) {
		NodeList found = data.getElementsByTagName(tag);
		for (int i = 0; i < found.getLength(); i++) {
			Element e = (Element) found.item(i);
			if (request == null || fits(e, request))
				root.appendChild(root.getOwnerDocument().importNode(e, true));
		}
	}

	/** A blank ID in the record fits any value; a set one must equal the request's. */
	static boolean fits(Element record, Map<String, String> request) {
		for (String id : PRICE_IDS) {
			String own = record.getAttribute(id.equals("device_id") ? "device_id_id" : id);
			if (own.length() > 0 && !own.equals(request.get(id)))
				return false;
		}
		return true;
	}

	static void fail(Element root, String code, String message) {
		root.setAttribute("err_code", code);
		root.setAttribute("err_msg", message);
	}

	static String write(Document doc) throws Exception {
		StringWriter out = new StringWriter();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
		return out.toString();
	}
}
