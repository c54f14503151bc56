package com.wellebex.message.service;

import android.content.Context;

import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;

import org.apache.vysper.mina.TCPEndpoint;
import org.apache.vysper.storage.inmemory.MemoryStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AuthorizationResponses;
import org.apache.vysper.xmpp.authorization.SASLMechanism;
import org.apache.vysper.xmpp.server.SessionState;
import org.apache.vysper.xmpp.modules.DefaultModule;
import org.apache.vysper.xmpp.protocol.HandlerDictionary;
import org.apache.vysper.xmpp.protocol.NamespaceHandlerDictionary;
import org.apache.vysper.xmpp.protocol.ResponseStanzaContainer;
import org.apache.vysper.xmpp.protocol.SessionStateHolder;
import org.apache.vysper.xmpp.protocol.StanzaHandler;
import org.apache.vysper.xmpp.server.DefaultServerRuntimeContext;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;

import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The push server (an XMPP server, Apache Vysper) on a free loopback port, the app's push host pointed at it. It lets
 * in the app's push account (its password), keeps the auth beats it gets (decrypted with the app's key) and pushes
 * notification IQs ({@code rest:iq:push}) to the clients that sent one. Its TLS certificate is self-signed; smack
 * checks it against {@code java.home}'s trust store, so java.home points at one that holds it until the login is done.
 */
final class PushServer {
  private static final String NS = "rest:iq:push";
  final List<String> auths = new CopyOnWriteArrayList<>();
  private final List<SessionContext> clients = new CopyOnWriteArrayList<>();
  private final XMPPServer xmpp = new XMPPServer("127.0.0.1");
  private final String javaHome = System.getProperty("java.home");
  private final Context app;

  private PushServer(Context app) {
    this.app = app;
  }

  @SuppressWarnings("unchecked")
  static PushServer start(Context app) throws Exception {
    PushServer push = new PushServer(app);
    int port;
    try (ServerSocket s = new ServerSocket(0)) {
      port = s.getLocalPort();
    }
    String psw = com.wellebex.core.util.FileHashUtils.md5(text(app.getString(com.wellebex.message.R.string.wellebex_push_xmpp_psw)));
    // SASL PLAIN with the app's push password; the login name is the app's encrypted session ticket, which is no JID
    // node, so the client's node is made from its stream's session id
    SASLMechanism plainLogin = new SASLMechanism() {
      @Override
      public String getName() {
        return "PLAIN";
      }

      @Override
      public Stanza started(SessionContext session, SessionStateHolder state, Stanza auth) {
        String[] plain = new String(Base64.getMimeDecoder().decode(auth.getInnerText().getText()), StandardCharsets.UTF_8).split("\0");
        if (plain.length < 3 || !psw.equals(plain[2])) {
          return new AuthorizationResponses().getFailureNotAuthorized();
        }
        session.setInitiatingEntity(new EntityImpl("app" + session.getSessionId(), session.getServerJID().getDomain(), null));
        state.setState(SessionState.AUTHENTICATED);
        return new AuthorizationResponses().getSuccess();
      }
    };
    // in place of Vysper's own PLAIN, which takes the login name for a JID node
    java.lang.reflect.Field mechanisms = XMPPServer.class.getDeclaredField("saslMechanisms");
    mechanisms.setAccessible(true);
    ((List<SASLMechanism>) mechanisms.get(push.xmpp)).set(0, plainLogin);
    push.xmpp.setStorageProviderRegistry(new MemoryStorageProviderRegistry());
    TCPEndpoint endpoint = new TCPEndpoint();
    endpoint.setPort(port);
    push.xmpp.addEndpoint(endpoint);
    push.xmpp.setTLSCertificateInfo(PushServer.class.getResourceAsStream("push.jks"), "changeit");
    push.xmpp.start();
    // TLS 1.2: the TLS filter of Vysper's MINA spins on a TLS 1.3 handshake
    ((DefaultServerRuntimeContext) push.xmpp.getServerRuntimeContext()).setTlsContextFactory(() -> {
      KeyStore keys = KeyStore.getInstance("JKS");
      try (InputStream in = PushServer.class.getResourceAsStream("push.jks")) {
        keys.load(in, "changeit".toCharArray());
      }
      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(keys, "changeit".toCharArray());
      SSLContext tls = SSLContext.getInstance("TLSv1.2");
      tls.init(kmf.getKeyManagers(), null, null);
      return tls;
    });
    push.xmpp.addModule(push.new AuthModule());
    Path home = Files.createTempDirectory("push-trust");
    Files.createDirectories(home.resolve("lib/security"));
    try (InputStream in = PushServer.class.getResourceAsStream("push.jks")) {
      Files.copy(in, home.resolve("lib/security/cacerts"), StandardCopyOption.REPLACE_EXISTING);
    }
    System.setProperty("java.home", home.toString());
    DebugConfig.putString2(app, DebugConfig.KEY_SERVER_PUSH, "http://127.0.0.1:" + port + "/");
    new WellebexServerManager().attach(app);
    return push;
  }

  void restoreTrust() {
    System.setProperty("java.home", javaHome);
  }

  /** Pushes a notification for a user id to every client that sent its auth, as the hospital's push server does. */
  void notify(String userId, String title, String msg) throws Exception {
    Base64.Encoder b64 = Base64.getEncoder();
    String apiKey = new String(android.util.Base64.decode(app.getString(com.wellebex.message.R.string.wellebex_push_api_key), 0));
    for (SessionContext client : clients) {
      Stanza iq = new StanzaBuilder("iq").addAttribute("type", "set").addAttribute("id", "push" + System.nanoTime())
          .addAttribute("to", client.getInitiatingEntity().getFullQualifiedName())
          .startInnerElement("broadcast", NS)
          .startInnerElement("jid", NS).addText(userId).endInnerElement()
          .startInnerElement("title", NS).addText(b64.encodeToString(title.getBytes(StandardCharsets.UTF_8))).endInnerElement()
          .startInnerElement("msg", NS).addText(b64.encodeToString(msg.getBytes(StandardCharsets.UTF_8))).endInnerElement()
          .startInnerElement("apiKey", NS).addText(apiKey).endInnerElement()
          .endInnerElement().build();
      client.getResponseWriter().write(iq);
    }
  }

  void stop() {
    restoreTrust();
    // mina's TLS filter may hold a session's lock on closing it: the server stops on a thread of its own
    Thread stop = new Thread(xmpp::stop);
    stop.setDaemon(true);
    stop.start();
  }

  private static String text(String b64) {
    return new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8);
  }

  /** The auth beat: DES with the app's key stone, Base64. */
  private String decrypt(String auth) throws Exception {
    byte[] key = text(app.getString(com.wellebex.message.R.string.wellebex_push_xmpp_keystone)).getBytes(StandardCharsets.UTF_8);
    Cipher des = Cipher.getInstance("DES");
    des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
    return new String(des.doFinal(Base64.getMimeDecoder().decode(auth.trim())), StandardCharsets.UTF_8);
  }

  private final class AuthModule extends DefaultModule {
    @Override
    public String getName() {
      return "push";
    }

    @Override
    public String getVersion() {
      return "1";
    }

    @Override
    protected void addHandlerDictionaries(List<HandlerDictionary> dictionaries) {
      dictionaries.add(new NamespaceHandlerDictionary(NS, new StanzaHandler() {
        @Override
        public String getName() {
          return "iq";
        }

        @Override
        public boolean verify(Stanza stanza) {
          return stanza != null && "iq".equals(stanza.getName());
        }

        @Override
        public boolean isSessionRequired() {
          return true;
        }

        @Override
        public ResponseStanzaContainer execute(Stanza stanza, ServerRuntimeContext context, boolean outbound,
            SessionContext session, SessionStateHolder state) {
          try {
            auths.add(decrypt(stanza.getFirstInnerElement().getInnerText().getText()));
            if (!clients.contains(session)) {
              clients.add(session);
            }
          } catch (Exception e) {
            throw new IllegalStateException(e);
          }
          return null;
        }
      }));
    }
  }
}
