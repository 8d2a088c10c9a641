// Stand-in for the sign-in service and the maker's files server (neither can be had here), on 127.0.0.1.
// POST /authenticate signs in the logins of an accounts file; GET /NAME serves the files folder, which
// it fills at start with modadder-1.0.jar and minecraft.zip, packed from the stand-in plugin and game.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StandInServer {

    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        StandInServer stub = new StandInServer(Integer.parseInt(args[0]), new File("stubs/server/accounts.properties"), new File("target/stubs/files"));
        System.out.println("Stand-in server on http://127.0.0.1:" + stub.port() + "/");
    }

    public StandInServer(int port, File accounts, File folder) throws IOException {
        Properties logins = new Properties();
        try (InputStream in = new FileInputStream(accounts)) {
            logins.load(in);
        }
        folder.mkdirs();
        byte[] empty = {};
        Files.write(new File(folder, "modadder-1.0.jar").toPath(), zip("fr/ralberex/modadder/Main.class", classBytes("fr/ralberex/modadder/Main.class")));
        Files.write(new File(folder, "minecraft.zip").toPath(), zip(
                "minecraft.jar", zip("net/minecraft/client/main/Main.class", classBytes("net/minecraft/client/main/Main.class")),
                "libs/", empty, "libs/standin.jar", zip("META-INF/", empty),
                "assets/", empty, "assets/indexes/1.8.json", "{}".getBytes(StandardCharsets.UTF_8),
                "natives/", empty, "natives/standin.txt", "natives".getBytes(StandardCharsets.UTF_8)));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/authenticate", exchange -> {
            JSONObject request = new JSONObject(new JSONTokener(exchange.getRequestBody()));
            String login = request.optString("username");
            if (!request.optString("password").isEmpty() && request.optString("password").equals(logins.getProperty(login))) {
                // In this stub the id is a name-based UUID of the login with the dashes removed,
                // so the same login always gets the same id, unlike the public sign-in service,
                // which gives the account's own stored id.
                String id = UUID.nameUUIDFromBytes(login.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
                // This stub answers with only accessToken, clientToken and selectedProfile and
                // ignores any agent field in the request, unlike the public sign-in service, which
                // also sends an availableProfiles list.
                send(exchange, 200, new JSONObject().put("accessToken", UUID.randomUUID().toString().replace("-", ""))
                        .put("clientToken", request.optString("clientToken", UUID.randomUUID().toString()))
                        .put("selectedProfile", new JSONObject().put("id", id).put("name", login)).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 403, new JSONObject().put("error", "ForbiddenOperationException")
                        .put("errorMessage", "Invalid credentials. Invalid username or password.").toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring(1));
            if (file.isFile() && file.getParentFile().equals(folder)) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, empty);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] classBytes(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream(name)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    // An archive of the given entries, each a name then its content; a name ending in / is a folder.
    private static byte[] zip(Object... entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry((String) entries[i]));
                zip.write((byte[]) entries[i + 1]);
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
