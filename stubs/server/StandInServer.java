// Stand-in for the product's REST server and for the two AWS services behind the photo upload, none of
// which can be had: a small working replacement on okhttp's MockWebServer, on 127.0.0.1 and free ports.
// One server answers the app's two base URLs as two path prefixes (/api/ for the main API, /mobile-api/
// for the mobile API) and checks the request signature; a second one, over HTTPS because the AWS SDK
// always speaks its client's protocol (HTTPS) to a region endpoint, answers Cognito identity and S3.
// Both work on one in-memory Store, loaded from stand-in-data.json.
package server;

import com.amazonaws.regions.RegionUtils;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class StandInServer {

    /** Test values for the settings zap.api.key, zap.api.secret and zap.aes.key (see applySettings). */
    public static final String TEST_API_KEY = "stand-in-api-key";
    public static final String TEST_API_SECRET = "stand-in-api-secret";
    /** Base64 of the 16 bytes "stand-in-aes-key": an AES-128 key. */
    public static final String TEST_AES_KEY = "c3CtanWfuG9ySTNhVOtguL==";
    /** The AWS regions the app names (UploadService): Cognito in us-east-1, S3 in sa-east-1. */
    public static final String[] AWS_REGIONS = {"us-east-1", "sa-east-1"};
    static final String REGIONS_OVERRIDE_PROPERTY = "com.amazonaws.regions.RegionUtils.fileOverride";
    /** How far the X-ZAP-Timestamp of a signed call may be from the server's clock. */
    static final long MAX_CLOCK_SKEW_SECONDS = 300;

    private final Store store = Store.load();
    private final ZapApi zapApi = new ZapApi(store);
    private final AwsApi awsApi = new AwsApi(store);
    private final MockWebServer api = new MockWebServer();
    private final MockWebServer aws = new MockWebServer();
    private final HeldCertificate certificate;

    private StandInServer() throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        // A certificate for 127.0.0.1 made at each start (no key is kept in the tree).
        certificate = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
        aws.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        aws.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        api.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answerApi(request);
            }
        });
        aws.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (store) {
                    try {
                        return awsApi.dispatch(request);
                    } catch (RuntimeException e) {
                        // Any RuntimeException from the handler comes back as a 500 whose body is
                        // just the exception's text, unlike S3 and Cognito, which return their
                        // errors as an XML or JSON error document that the AWS SDK parses into an
                        // error code.
                        return new MockResponse().setStatus("HTTP/1.1 500 Internal Server Error").setBody(String.valueOf(e));
                    }
                }
            }
        });
    }

    /** Starts a server with the data file's initial data, on 127.0.0.1 and free ports. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        InetAddress local = InetAddress.getByName("127.0.0.1");
        server.api.start(local, 0);
        server.aws.start(local, 0);
        return server;
    }

    /** Base URL of the main API ("Z"), for the setting zap.api.url. */
    public String apiUrl() {
        return "http://127.0.0.1:" + api.getPort() + "/api/";
    }

    /** Base URL of the mobile API ("M"), for the setting zap.mobile.api.url. */
    public String mobileApiUrl() {
        return "http://127.0.0.1:" + api.getPort() + "/mobile-api/";
    }

    /** Where Cognito identity and S3 answer (HTTPS, certificate for 127.0.0.1 trusted by pointAwsHere). */
    public String awsUrl() {
        return "https://127.0.0.1:" + aws.getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void shutdown() throws IOException {
        try {
            api.shutdown();
        } finally {
            aws.shutdown();
        }
    }

    /**
     * Points the app at the server: sets zap.api.url, zap.mobile.api.url, zap.api.key, zap.api.secret and
     * zap.aes.key (to the server and the TEST_ values, which the server reads back from the same
     * settings), points the AWS SDK at it (pointAwsHere) and the JVM's HTTP proxy at its API port, which
     * serves the pictures it holds (answerPicture).
     */
    public static void applySettings(StandInServer server) throws IOException {
        System.setProperty("zap.api.url", server.apiUrl());
        System.setProperty("zap.mobile.api.url", server.mobileApiUrl());
        System.setProperty("zap.api.key", TEST_API_KEY);
        System.setProperty("zap.api.secret", TEST_API_SECRET);
        System.setProperty("zap.aes.key", TEST_AES_KEY);
        server.pointAwsHere();
        // The app's picture loads (plain http URLs of hosts nothing here serves) go through the API
        // port, which answers them with the S3 objects held there; 127.0.0.1 stays direct.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.api.getPort()));
    }

    /**
     * Writes an AWS regions override file that points the services "s3" and "cognito-identity" of the
     * regions in AWS_REGIONS at this server, sets the SDK's property for it and reloads the SDK's
     * regions; also makes HttpsURLConnection (the SDK's transport) trust this server's certificate.
     * The SDK keeps only the host and port of an endpoint and adds its client's protocol, HTTPS.
     */
    public File pointAwsHere() throws IOException {
        String host = "127.0.0.1:" + aws.getPort();
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<XML>\n  <Regions>\n");
        for (String region : AWS_REGIONS) {
            xml.append("    <Region>\n      <Name>").append(region).append("</Name>\n      <Domain>amazonaws.com</Domain>\n");
            for (String service : new String[]{"s3", "cognito-identity"}) {
                xml.append("      <Endpoint>\n        <ServiceName>").append(service).append("</ServiceName>\n")
                        .append("        <Http>true</Http>\n        <Https>true</Https>\n")
                        .append("        <Hostname>").append(host).append("</Hostname>\n      </Endpoint>\n");
            }
            xml.append("    </Region>\n");
        }
        xml.append("  </Regions>\n</XML>\n");
        File file = File.createTempFile("stand-in-regions", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), xml.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(REGIONS_OVERRIDE_PROPERTY, file.getAbsolutePath());
        RegionUtils.init();
        trustThisServer();
        return file;
    }

    /** HttpsURLConnection trusts this server's certificate, and what it trusted before for any other. */
    private void trustThisServer() {
        HandshakeCertificates trusted = new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate())
                .addPlatformTrustedCertificates()
                .build();
        HttpsURLConnection.setDefaultSSLSocketFactory(trusted.sslSocketFactory());
    }

    // ---- the REST API ----

    private MockResponse answerApi(RecordedRequest request) {
        // A proxied request names the whole URL in its request line (MockWebServer reports its path as "/").
        String target = request.getRequestLine().split(" ")[1];
        if (target.startsWith("http://")) {
            return answerPicture(target);
        }
        HttpUrl url = HttpUrl.parse("http://stand-in" + request.getPath());
        String path = url == null ? "" : url.encodedPath();
        boolean main = path.startsWith("/api/");
        if (!main && !path.startsWith("/mobile-api/")) {
            return Http.error(404, "Not Found", "Caminho desconhecido: " + path);
        }
        String endpoint = path.substring(main ? "/api/".length() : "/mobile-api/".length());
        if (endpoint.equals("ping") && request.getMethod().equals("GET")) {
            return Http.json(new JsonObject());
        }
        String refused = checkSignature(request);
        if (refused != null) {
            return Http.error(401, "Unauthorized", refused);
        }
        synchronized (store) {
            try {
                Http.Call call = new Http.Call(request, endpoint);
                MockResponse response = main ? zapApi.main(call) : zapApi.mobile(call);
                if (response == null) {
                    return Http.error(404, "Not Found", "Serviço desconhecido: " + request.getMethod() + " " + path);
                }
                return response;
            } catch (Http.ApiError e) {
                return Http.error(e.status, e.name, e.getMessage());
            } catch (RuntimeException e) {
                return Http.error(500, "Internal Server Error", "Erro interno: " + e);
            }
        }
    }

    /**
     * The S3 object held at the URL; for the larger copy that AnuncioPreviewFragment asks for (NAME_g.jpg)
     * the photo itself when no such copy is held, as the service answers with a sized copy.
     */
    private MockResponse answerPicture(String url) {
        Store.S3Object object = store.s3ObjectAt(url);
        if (object == null && url.endsWith("_g.jpg")) {
            object = store.s3ObjectAt(url.substring(0, url.length() - "_g.jpg".length()) + ".jpg");
        }
        if (object == null) {
            return Http.error(404, "Not Found", "Objeto desconhecido: " + url);
        }
        return new MockResponse().setStatus("HTTP/1.1 200 OK").setHeader("Content-Type", object.contentType)
                .setBody(new Buffer().write(object.bytes));
    }

    /** Null when the X-ZAP headers sign this very request with the shared key and secret, else why not. */
    private static String checkSignature(RecordedRequest request) {
        if (!ZapCrypto.apiKey().equals(request.getHeader("X-ZAP-ApiKey"))) {
            return "Chave de API inválida.";
        }
        String timestamp = request.getHeader("X-ZAP-Timestamp");
        long seconds;
        try {
            seconds = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            return "Horário da requisição não informado.";
        }
        if (Math.abs(System.currentTimeMillis() / 1000 - seconds) > MAX_CLOCK_SKEW_SECONDS) {
            return "Horário da requisição fora do permitido.";
        }
        String url = "http://" + request.getHeader("Host") + request.getPath();
        if (!ZapCrypto.signature(request.getMethod(), url, timestamp).equals(request.getHeader("X-ZAP-Autenticacao"))) {
            return "Assinatura da requisição inválida.";
        }
        return null;
    }
}
