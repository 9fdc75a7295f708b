// Stand-in for the app's catalogue and ads server, which can't be had here: a JDK HTTP server on
// this machine over a data folder. GET /ads/{id}.json gives that file as stored; GET
// /{id}/{album}.json lists the files of the folder {id}/{album}/ as photos with absolute URLs (an
// .mp4 is a live wallpaper); any other path gives that file.
// Run: java stubs/server/CatalogueServer.java <data folder> <port>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class CatalogueServer {
    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]).toAbsolutePath().normalize();
        int port = Integer.parseInt(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = root.resolve(path.substring(1)).normalize();
            Path album = root.resolve(path.substring(1).replaceFirst("\\.json$", "")).normalize();
            if (!file.startsWith(root)) {
                send(exchange, 404, new byte[0]);
            } else if (Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else if (path.endsWith(".json") && Files.isDirectory(album)) {
                String base = "http://localhost:" + port + "/" + root.relativize(album).toString().replace('\\', '/') + "/";
                try (Stream<Path> files = Files.list(album)) {
                    String photos = files.map(p -> p.getFileName().toString()).sorted()
                            .map(name -> "{\"url\":\"" + base + name + "\",\"album\":\"" + album.getFileName()
                                    + "\",\"liveWallpaper\":" + name.endsWith(".mp4") + "}")
                            .collect(Collectors.joining(",", "[", "]"));
                    send(exchange, 200, photos.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        System.out.println("Catalogue server on http://localhost:" + port + "/ over " + root);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
