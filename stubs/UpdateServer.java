/*
 * Stand-in for the update server, which cannot be had. It answers /lib/mc5/<name>.php with the
 * file Units<Name>.m5u of the folder given on the command line, as plain text, and 404 for any
 * other path or a missing file. The program reaches it as its HTTP proxy:
 *   java stubs/UpdateServer.java src/main/resources/com/sylalin/multiconvert5 8080
 *   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8080 -jar target/multiconvert5.jar --remote
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateServer {
	public static void main(String[] args) throws IOException {
		final File folder = new File(args[0]);
		final Pattern p = Pattern.compile("/lib/mc5/([a-z]+)\\.php");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				Matcher m = p.matcher(ex.getRequestURI().getPath());
				File f = m.matches() ? new File(folder, "Units" + Character.toUpperCase(m.group(1).charAt(0)) + m.group(1).substring(1) + ".m5u") : null;
				byte[] body = (f != null && f.isFile()) ? Files.readAllBytes(f.toPath()) : null;
				ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
				ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) {
					OutputStream out = ex.getResponseBody();
					out.write(body);
					out.close();
				}
				ex.close();
			}
		});
		server.start();
		System.out.println("Update server stand-in on 127.0.0.1:" + args[1] + " serving " + folder);
	}
}
