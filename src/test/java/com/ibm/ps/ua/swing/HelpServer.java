package com.ibm.ps.ua.swing;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;

/**
 * A web server on a free loopback port for the test help sets: a request for .../help/X gets the
 * class-path resource help/X, else X.
 */
public final class HelpServer {

	private HelpServer() {
	}

	/**
	 * @param requests collects the paths asked for
	 * @return the URL of the server's help folder
	 */
	public static URL start(List<String> requests) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requests.add(path);
			String name = path.substring(path.indexOf("help/") + 5);
			URL resource = HelpServer.class.getClassLoader().getResource("help/" + name);
			if (resource == null) {
				resource = HelpServer.class.getClassLoader().getResource(name);
			}
			if (resource == null || name.isEmpty()) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				try (InputStream in = resource.openStream()) {
					byte[] body = in.readAllBytes();
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				}
			}
			exchange.close();
		});
		server.start();
		InetSocketAddress address = server.getAddress();
		return new URL("http", address.getAddress().getHostAddress(), address.getPort(), "/help/");
	}
}
