/*
 * Stand-in for the two game servers (game state and activation codes), which
 * are not rebuilt here: a small HTTP server on 127.0.0.1. GameState answers the
 * state it was started with; Houzi answers '2' for a code of its set, each code
 * once, and '0' otherwise. pointSettingsHere() points the game's server settings
 * at it.
 */
package com.zallalin.Chimpact3W.i360;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class GameServer {
    private final HttpServer server;
    private final Set<String> codes;

    public GameServer(final int state, String... codes) throws IOException {
        this.codes = new HashSet<String>(Arrays.asList(codes));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gamestate/GameState", exchange -> answer(exchange, String.valueOf(state)));
        server.createContext("/opcode/Houzi", exchange -> answer(exchange, redeem(exchange) ? "2" : "0"));
        server.start();
    }

    private synchronized boolean redeem(HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("opcode=")) {
                return codes.remove(URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8));
            }
        }
        return false;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void pointSettingsHere() {
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("chimpact.gamestate.server", address);
        System.setProperty("chimpact.opcode.server", address);
    }

    public void stop() {
        server.stop(0);
    }
}
