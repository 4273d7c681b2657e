// Stand-in for the game's eRating gateway: on 127.0.0.1:PORT it prints each posted AGIP request and answers
// 200 with a byte-order mark, then an XML reply: result_code 1 and user_name, the <UN> field of the posted data.
// Run: java stubs/test/erating/EratingServer.java PORT
package erating;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class EratingServer {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("eRating got: " + body);
            String data = body.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
            int un = data.indexOf("<UN>") + 4;
            String userName = un < 4 ? "" : data.substring(un, data.indexOf('<', un));
            byte[] reply = ("\uFEFF<?xml version=\"1.0\" encoding=\"UTF-8\"?><agip><body><result_code>1</result_code>"
                    + "<user_name>" + userName + "</user_name></body></agip>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }
}
