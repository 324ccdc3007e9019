package com.belrazo.isdk.core;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the chat server's HTTPS downloads (the server the SDK's domain setting names, where
 * the files screens fetch a file's original as domain + "/board/" + board id + "/" + resource
 * sequence): an HTTPS server on 127.0.0.1 serving the bytes each uploaded file's resource was
 * stored with by the stand-in core ({@link MxBinderSdkCoreWrapper}), 404 for any other path. Its
 * certificate is made when it starts (the JDK's keytool, self-signed for 127.0.0.1); a client
 * reaches it by trusting that certificate ({@link #trustingSocketFactory}).
 */
public final class FileServerStandIn {
    private static final char[] PASSWORD = "stand-in".toCharArray();

    private final HttpsServer server;
    private final KeyStore keys;

    private FileServerStandIn(HttpsServer server, KeyStore keys) {
        this.server = server;
        this.keys = keys;
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static FileServerStandIn start() throws Exception {
        File store = File.createTempFile("file-server", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", new String(PASSWORD),
                "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1").redirectErrorStream(true).start();
        keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD);
        }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/board/", FileServerStandIn::serve);
        server.start();
        return new FileServerStandIn(server, keys);
    }

    /** The server's address, as the SDK's domain setting takes it. */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    /** TLS sockets that trust this server's certificate. */
    public SSLSocketFactory trustingSocketFactory() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, tmf.getTrustManagers(), null);
        return tls.getSocketFactory();
    }

    public void stop() {
        server.stop(0);
    }

    /** GET /board/{board id}/{resource sequence}: the resource's stored bytes. */
    private static void serve(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        byte[] content = null;
        MxBinderSdkCoreWrapper.Obj board = parts.length == 4 ? MxBinderSdkCoreWrapper.OBJECTS.get(parts[2]) : null;
        for (String id : board == null ? new ArrayList<String>() : board.lists.getOrDefault("resources", new ArrayList<>())) {
            Map<String, Object> resource = board.items.get(id);
            if (parts[3].equals(String.valueOf(resource.get("sequence")))) {
                content = MxBinderSdkCoreWrapper.CONTENTS.get(id);
            }
        }
        if (content == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        }
        exchange.close();
    }
}
