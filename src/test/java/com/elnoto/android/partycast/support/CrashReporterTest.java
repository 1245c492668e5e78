package com.elnoto.android.partycast.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.acra.ACRA;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A crash report goes from the app's error reporter to CrashReporter, which posts it as a form.
 * The report address stays as written; the JVM's proxy selector routes it to a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    private final ProxySelector original = ProxySelector.getDefault();
    private HttpServer server;

    @After
    public void restore() {
        ProxySelector.setDefault(original);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aReportIsPostedWithTokenAndSignature() throws Exception {
        final BlockingQueue<String[]> posts = new ArrayBlockingQueue<String[]>(4);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            String body = new String(in.readAllBytes(), "UTF-8");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            posts.add(new String[]{exchange.getRequestURI().toString(), body});
        });
        server.start();
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, server.getAddress());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });

        ACRA.getErrorReporter().handleSilentException(new IllegalStateException("boom"));

        String[] post = posts.poll(20, TimeUnit.SECONDS);
        String url = post[0];
        assertTrue(url, url.startsWith("http://crash-reports.example/acra/acra_partycast.php?email=reports@mail.example&token="));
        String token = url.replaceAll(".*&token=([0-9a-f]+)&.*", "$1");
        String key = url.replaceAll(".*&key=([0-9a-f]+)&$", "$1");
        assertEquals(CrashReporter.md5("YOUR_SIGNATURE_SALT+" + token), key);
        String body = URLDecoder.decode(post[1], "UTF-8");
        assertTrue(body.contains("my_app_info=custom data"));
        assertTrue(body.contains("STACK_TRACE=java.lang.IllegalStateException: boom"));
    }
}
