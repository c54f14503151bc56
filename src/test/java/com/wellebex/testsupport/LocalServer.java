package com.wellebex.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Loopback HTTP server for the job tests: answers each request under `status` with the text the given function makes of
 * its path (or of its path and body; no body for an empty text), records the paths, bodies and exchanges (method,
 * headers, query), and points the app's REST, UDB and auth hosts (plus any extra host keys) at itself, with hospital id
 * 2002.
 */
public final class LocalServer implements AutoCloseable {
  public final List<String> paths = new CopyOnWriteArrayList<>();
  public final List<String> bodies = new CopyOnWriteArrayList<>();
  public final List<HttpExchange> exchanges = new CopyOnWriteArrayList<>();
  public final String host;
  public volatile int status = 200;
  private final HttpServer server;

  public LocalServer(Function<String, String> answer, String... extraHostKeys) throws IOException {
    this((path, body) -> answer.apply(path), extraHostKeys);
  }

  public LocalServer(BiFunction<String, String, String> answer, String... extraHostKeys) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      String path = ex.getRequestURI().getPath();
      String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      bodies.add(body);
      exchanges.add(ex);
      paths.add(path);
      byte[] out = answer.apply(path, body).getBytes(StandardCharsets.UTF_8);
      ex.getResponseHeaders().add("Content-Type", "application/json");
      ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
      if (out.length > 0) {
        ex.getResponseBody().write(out);
      }
      ex.close();
    });
    server.start();
    host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    Application app = RuntimeEnvironment.getApplication();
    DebugConfig.putString2(app, DebugConfig.KEY_SERVER_REST, host);
    DebugConfig.putString2(app, DebugConfig.KEY_SERVER_UDB, host);
    DebugConfig.putString2(app, DebugConfig.KEY_SERVER_AUTH_UDB, host);
    for (String key : extraHostKeys) {
      DebugConfig.putString2(app, key, host);
    }
    DebugConfig.putString2(app, "wellebexServerHosId", "2002");
    DebugConfig.setDebugEnabled(app, true);
    new WellebexServerManager().attach(app);
  }

  /** The path of the latest request, or null. */
  public String last() {
    return paths.isEmpty() ? null : paths.get(paths.size() - 1);
  }

  /** Whether a request whose path ends with the suffix has come. */
  public boolean seen(String suffix) {
    return paths.stream().anyMatch(p -> p.endsWith(suffix));
  }

  /** Runs the main looper until a request whose path ends with the suffix has come (5 s at most); whether one did. */
  public boolean await(String suffix) throws InterruptedException {
    for (int i = 0; i < 250 && !seen(suffix); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    return seen(suffix);
  }

  @Override
  public void close() {
    server.stop(0);
  }
}
