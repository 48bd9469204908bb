// Stand-in for the game's own server, which is not rebuilt: a loopback HTTPS server that answers
// /yf/get_tp_user_info with the ad and module flags it was started with. Its key comes from
// javax.net.ssl.keyStore. Command line: java gameserver.GameServer <port> <ad_flag> <module_flag>
package gameserver;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLContext;

public class GameServer {
	public static HttpServer start(int port, int adFlag, int moduleFlag) throws Exception {
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/yf/get_tp_user_info", exchange -> {
			byte[] body = ("{\"ad_flag\":" + adFlag + ",\"module_flag\":" + moduleFlag + "}")
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
		System.out.println("game server stand-in listening on " + server.getAddress());
	}
}
