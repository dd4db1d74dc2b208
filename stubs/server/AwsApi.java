// Stand-in for the two AWS services that the photo upload reaches through the AWS Android SDK (which
// cannot be had here): Cognito identity (GetCredentialsForIdentity, for an identity and token that
// autenticacao/token handed out) and S3 (PutObject, PutObjectAcl, GetObject; path-style URLs
// /BUCKET/KEY). Written from the requests the SDK sends; the state lives in the Store.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import okio.Buffer;

final class AwsApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private final Store store;

    AwsApi(Store store) {
        this.store = store;
    }

    MockResponse dispatch(RecordedRequest request) {
        String target = request.getHeader("X-Amz-Target");
        if (target != null) {
            return cognito(target, request);
        }
        return s3(request);
    }

    // ---- Cognito identity ----

    private MockResponse cognito(String target, RecordedRequest request) {
        // Only GetCredentialsForIdentity is served. Cognito also answers GetId, GetOpenIdToken and
        // others, which get UnknownOperationException in this stub.
        if (!target.equals("AWSCognitoIdentityService.GetCredentialsForIdentity")) {
            return cognitoError("UnknownOperationException", "Operation not supported: " + target);
        }
        JsonObject body;
        try {
            body = new JsonParser().parse(request.getBody().clone().readUtf8()).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            return cognitoError("SerializationException", "Request body is not a JSON object.");
        }
        String identityId = body.has("IdentityId") ? body.get("IdentityId").getAsString() : null;
        if (identityId == null || !store.cognitoTokens.containsValue(identityId)) {
            return cognitoError("ResourceNotFoundException", "Identity '" + identityId + "' not found.");
        }
        JsonElement logins = body.get("Logins");
        String token = logins != null && logins.isJsonObject() && logins.getAsJsonObject().has(ZapApi.COGNITO_PROVIDER)
                ? logins.getAsJsonObject().get(ZapApi.COGNITO_PROVIDER).getAsString() : null;
        if (token == null || !identityId.equals(store.cognitoTokens.get(token))) {
            return cognitoError("NotAuthorizedException", "Invalid login token.");
        }
        long expiresAt = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1);
        Store.AwsCredentials credentials = new Store.AwsCredentials("ASIA" + random(16), random(40), random(120), expiresAt);
        store.awsCredentials.put(credentials.accessKeyId, credentials);
        JsonObject out = new JsonObject();
        out.addProperty("AccessKeyId", credentials.accessKeyId);
        out.addProperty("SecretKey", credentials.secretKey);
        out.addProperty("SessionToken", credentials.sessionToken);
        out.addProperty("Expiration", expiresAt / 1000);
        JsonObject answer = new JsonObject();
        answer.addProperty("IdentityId", identityId);
        answer.add("Credentials", out);
        return new MockResponse()
                .setStatus("HTTP/1.1 200 OK")
                .setHeader("Content-Type", "application/x-amz-json-1.1")
                .setHeader("x-amzn-RequestId", UUID.randomUUID().toString())
                .setBody(answer.toString());
    }

    private static MockResponse cognitoError(String type, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("__type", type);
        body.addProperty("message", message);
        return new MockResponse()
                .setStatus("HTTP/1.1 400 Bad Request")
                .setHeader("Content-Type", "application/x-amz-json-1.1")
                .setHeader("x-amzn-RequestId", UUID.randomUUID().toString())
                .setHeader("x-amzn-ErrorType", type + ":")
                .setBody(body.toString());
    }

    private static String random(int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return text.toString();
    }

    // ---- S3 ----

    private MockResponse s3(RecordedRequest request) {
        String target = request.getPath();
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        String query = q < 0 ? "" : target.substring(q + 1);
        String[] parts = path.replaceFirst("^/", "").split("/", 2);
        // Only path-style object URLs are handled. S3 also accepts virtual-hosted-style URLs and
        // bucket-level requests such as listing, which are refused here.
        if (parts.length < 2 || parts[0].isEmpty() || parts[1].isEmpty()) {
            return s3Error(400, "InvalidRequest", "Only object requests (/BUCKET/KEY) are served.");
        }
        String bucket = Http.urlDecode(parts[0].replace("+", "%2B"));
        String key = Http.urlDecode(parts[1].replace("+", "%2B"));
        String denied = checkCredentials(request);
        if (denied != null) {
            return s3Error(403, "InvalidAccessKeyId", denied);
        }
        Store.S3Object object = store.s3.get(bucket + "/" + key);
        boolean acl = false;
        for (String parameter : query.split("&")) {
            acl |= parameter.equals("acl") || parameter.startsWith("acl=");
        }
        switch (request.getMethod()) {
            case "PUT":
                if (acl) {
                    if (object == null) {
                        return s3Error(404, "NoSuchKey", "The specified key does not exist.");
                    }
                    // An ACL request without an x-amz-acl header has its body left unread, and the
                    // object just gets "custom", whereas S3 applies the grants in the
                    // AccessControlPolicy XML.
                    String canned = request.getHeader("x-amz-acl");
                    object.acl = canned != null ? canned : "custom";
                    return new MockResponse().setStatus("HTTP/1.1 200 OK");
                }
                byte[] bytes = body(request);
                String contentType = request.getHeader("Content-Type");
                String canned = request.getHeader("x-amz-acl");
                store.s3.put(bucket + "/" + key, new Store.S3Object(bytes,
                        contentType != null ? contentType : "application/octet-stream", canned != null ? canned : "private"));
                return new MockResponse().setStatus("HTTP/1.1 200 OK").setHeader("ETag", "\"" + md5Hex(bytes) + "\"");
            case "GET":
                if (object == null) {
                    return s3Error(404, "NoSuchKey", "The specified key does not exist.");
                }
                return new MockResponse().setStatus("HTTP/1.1 200 OK")
                        .setHeader("Content-Type", object.contentType)
                        .setHeader("ETag", "\"" + md5Hex(object.bytes) + "\"")
                        .setBody(new Buffer().write(object.bytes));
            // HEAD and DELETE end up here with 405, though S3 supports both on objects.
            default:
                return s3Error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    /** Null when the request is signed with credentials from GetCredentialsForIdentity, else the reason. */
    private String checkCredentials(RecordedRequest request) {
        String authorization = request.getHeader("Authorization");
        // Anonymous requests are always refused here, even for objects stored as public-read,
        // which S3 serves without credentials.
        if (authorization == null) {
            return "Anonymous requests are not accepted.";
        }
        String accessKeyId;
        if (authorization.startsWith("AWS4-HMAC-SHA256 ")) {
            int start = authorization.indexOf("Credential=");
            int end = start < 0 ? -1 : authorization.indexOf('/', start);
            accessKeyId = end < 0 ? null : authorization.substring(start + "Credential=".length(), end);
        } else if (authorization.startsWith("AWS ")) {
            int colon = authorization.indexOf(':');
            accessKeyId = colon < 0 ? null : authorization.substring(4, colon);
        } else {
            accessKeyId = null;
        }
        // Only the access key id, its expiry and the session token are checked. The request
        // signature itself is never verified, unlike S3, which rejects a request whose signature
        // does not match.
        Store.AwsCredentials credentials = accessKeyId == null ? null : store.awsCredentials.get(accessKeyId);
        if (credentials == null || credentials.expiresAt < System.currentTimeMillis()) {
            return "The AWS Access Key Id you provided does not exist in our records.";
        }
        if (!credentials.sessionToken.equals(request.getHeader("x-amz-security-token"))) {
            return "The provided token is malformed or otherwise invalid.";
        }
        return null;
    }

    /** The uploaded bytes, taken out of the SDK's aws-chunked encoding when it is used. */
    private static byte[] body(RecordedRequest request) {
        byte[] raw = request.getBody().clone().readByteArray();
        String encoding = request.getHeader("Content-Encoding");
        String sha = request.getHeader("x-amz-content-sha256");
        boolean chunked = (encoding != null && encoding.toLowerCase(Locale.ROOT).contains("aws-chunked"))
                || (sha != null && sha.startsWith("STREAMING-"));
        if (!chunked) {
            return raw;
        }
        Buffer in = new Buffer().write(raw);
        Buffer out = new Buffer();
        try {
            while (true) {
                String header = in.readUtf8LineStrict();
                // The chunk signature after the semicolon is skipped unchecked, unlike S3, which
                // verifies each chunk's signature.
                int semicolon = header.indexOf(';');
                long size = Long.parseLong(semicolon < 0 ? header.trim() : header.substring(0, semicolon).trim(), 16);
                if (size == 0) {
                    break;
                }
                out.write(in, size);
                in.readUtf8LineStrict();
            }
        } catch (java.io.IOException | NumberFormatException e) {
            throw new IllegalArgumentException("bad aws-chunked body", e);
        }
        return out.readByteArray();
    }

    private static String md5Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse s3Error(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + random(16) + "</RequestId></Error>";
        return new MockResponse()
                .setStatus("HTTP/1.1 " + status + " " + code)
                .setHeader("Content-Type", "application/xml")
                .setBody(new Buffer().writeString(xml, StandardCharsets.UTF_8));
    }
}
