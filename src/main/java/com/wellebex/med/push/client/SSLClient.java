/*
 * Runs one push session over TLS: connect opens the socket, checks the host name, writes the
 * handler's registration line, then passes every received line to the handler until the stream
 * ends. setHandler must be called before connect, and the socket field lets disconnect close the
 * session from another thread while connect is blocked reading.
 */
package com.wellebex.med.push.client;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The push client: one TLS connection to the push server; sends the handler's registration as a line and passes
 * each line received to the handler as a notice, until the connection ends.
 */
public class SSLClient {
    private static SSLClient instance;
    private SSLClientHandler handler;
    private Socket socket;

    /**
     * The context argument is not used; the first call creates the single instance and later calls
     * return it.
     */
    public static synchronized SSLClient getInstance(Context context) {
        if (instance == null) {
            instance = new SSLClient();
        }
        return instance;
    }

    public void setHandler(SSLClientHandler handler) {
        this.handler = handler;
    }

    /** Blocks while the session lasts. */
    public void connect(String host, int port) throws Exception {
        SSLSocket s = (SSLSocket) SSLSocketFactory.getDefault().createSocket(host, port);
        socket = s;
        try {
            // SSLSocketFactory does not check host names itself, so the peer certificate is
            // verified against host here, before the registration is written.
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, s.getSession())) {
                throw new SSLPeerUnverifiedException("Host name not verified: " + host);
            }
            Writer out = new OutputStreamWriter(s.getOutputStream(), "UTF-8");
            out.write(handler.registration() + "\n");
            out.flush();
            handler.sessionOpened();
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            for (String line; (line = in.readLine()) != null; ) {
                handler.messageReceived(line);
            }
        } finally {
            // Runs after a normal end of stream, a failed verification or a socket closed by
            // disconnect, so the handler hears sessionClosed in each of these cases.
            s.close();
            handler.sessionClosed();
        }
    }

    public void disconnect() {
        try {
            if (socket != null) socket.close();
        } catch (Exception ignore) {
        }
    }
}
