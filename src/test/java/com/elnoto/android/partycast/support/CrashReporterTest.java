/*
 * Sends one silent exception through ACRA and checks, on a MockWebServer acting as an HTTP proxy,
 * the exact requests CrashReporter makes. First comes a CONNECT tunnel to the report host. Then
 * comes a TLS POST whose query carries a hex token and a key equal to CrashReporter.md5 of the
 * salted token, with a form body holding the custom data and the stack trace. The test changes
 * process-wide state (the default ProxySelector and the trust-store system properties), and
 * restore puts it back after each test, even a failed one.
 */
package com.elnoto.android.partycast.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.acra.ACRA;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Protocol;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * A crash report goes from the app's error reporter to CrashReporter, which posts it as a form.
 * The report address stays as written; the JVM's proxy selector routes it to a local server that
 * opens the TLS tunnel with a certificate for that host, trusted for this test only.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    /**
     * The system properties JSSE reads for its default trust store; originalTrust and the values
     * in trustOnly use the same indexes.
     */
    private static final String[] TRUST = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};

    /**
     * Captured when the instance is built, before the test replaces it; JUnit builds a new
     * instance for each test method.
     */
    private final ProxySelector original = ProxySelector.getDefault();
    /**
     * A null entry means the property was unset. restore clears it instead of setting it, because
     * System.setProperty throws on a null value.
     */
    private final String[] originalTrust = new String[TRUST.length];
    private MockWebServer server;

    @After
    public void restore() throws IOException {
        ProxySelector.setDefault(original);
        for (int i = 0; i < TRUST.length; i++) {
            if (originalTrust[i] == null) {
                System.clearProperty(TRUST[i]);
            } else {
                System.setProperty(TRUST[i], originalTrust[i]);
            }
        }
        // server is still null if the test failed before creating it.
        if (server != null) {
            server.shutdown();
        }
    }

    @Test
    public void aReportIsPostedOverTlsWithTokenAndSignature() throws Exception {
        // Self-signed certificate whose subject alternative name is the report host, so hostname
        // verification passes for crash-reports.example although the server is local.
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("crash-reports.example").build();
        trustOnly(certificate);
        server = new MockWebServer();
        // Passing true makes the server expect an HTTP CONNECT first and negotiate TLS only after
        // the tunnel is set up.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build()
                .sslSocketFactory(), true);
        // Queued responses are served in order. This one answers the CONNECT and then switches the
        // same socket to TLS; the next one answers the POST inside the tunnel.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders());
        server.enqueue(new MockResponse());
        // HTTP/1.1 only, so the tunnelled POST keeps the request line and Host header that are
        // checked below.
        server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        server.start();
        // Every URI is routed to the local server as an HTTP proxy, so the report host needs no
        // real address.
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, server.toProxyAddress().address());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(proxy);
            }

            // Left empty: with a single proxy there is nothing to fall back to.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });

        ACRA.getErrorReporter().handleSilentException(new IllegalStateException("boom"));

        // takeRequest waits up to 20 seconds and returns null on timeout, so a report that never
        // arrives fails at the next line.
        RecordedRequest connect = server.takeRequest(20, TimeUnit.SECONDS);
        // A CONNECT to port 443 shows that the report URL is https on the default port.
        assertEquals("CONNECT crash-reports.example:443 HTTP/1.1", connect.getRequestLine());
        RecordedRequest post = server.takeRequest(20, TimeUnit.SECONDS);
        // A recorded handshake proves the POST came over TLS inside the tunnel.
        assertNotNull(post.getHandshake());
        assertEquals("crash-reports.example", post.getHeader("Host"));
        String url = post.getPath();
        assertTrue(url, url.startsWith("/acra/acra_partycast.php?email=reports@mail.example&token="));
        // Both patterns capture hex runs: for a path ending "&token=ab12&key=ff09&" the token is
        // ab12 and the key is ff09. The key pattern needs the path to end with "&"; if either
        // pattern does not match, replaceAll returns the whole path and the md5 comparison fails.
        String token = url.replaceAll(".*&token=([0-9a-f]+)&.*", "$1");
        String key = url.replaceAll(".*&key=([0-9a-f]+)&$", "$1");
        assertEquals(CrashReporter.md5("YOUR_SIGNATURE_SALT+" + token), key);
        // The body is form-encoded, so decoding first turns "+" and "%xx" back into the plain text
        // being searched for.
        String body = URLDecoder.decode(post.getBody().readUtf8(), "UTF-8");
        assertTrue(body.contains("my_app_info=custom data"));
        assertTrue(body.contains("STACK_TRACE=java.lang.IllegalStateException: boom"));
    }

    /**
     * Writes a PKCS12 store holding only this certificate to a temp file and points the
     * trust-store properties at it, saving the old values for restore. load(null, null) creates
     * the empty store, and the password written here must match the one put into the properties.
     */
    private void trustOnly(HeldCertificate certificate) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("crash-reports", certificate.certificate());
        File file = File.createTempFile("trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, "secret".toCharArray());
        }
        // Lines up with TRUST by index: path, password, type.
        String[] values = {file.getPath(), "secret", "PKCS12"};
        for (int i = 0; i < TRUST.length; i++) {
            originalTrust[i] = System.getProperty(TRUST[i]);
            System.setProperty(TRUST[i], values[i]);
        }
    }
}
