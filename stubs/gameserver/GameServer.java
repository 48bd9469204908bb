// Stand-in for the game's own server, which is not rebuilt: a loopback HTTP server that answers
// /yf/get_tp_user_info with the ad and module flags it was started with.
// Command line: java gameserver.GameServer <port> <ad_flag> <module_flag>
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GameServer {
	public static HttpServer start(int port, int adFlag, int moduleFlag) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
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

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
		System.out.println("game server stand-in listening on " + server.getAddress());
	}
}
