// Stand-in for the product's REST server (which cannot be had): the HTTP side of its conventions, i.e.
// reading a request's query, form or JSON body, and writing JSON answers with PascalCase keys, dates as
// "/Date(ms)/", and errors as a non-2xx status whose reason phrase is the server's exception name with a
// {"ResponseStatus":{"ErrorCode","Message"}} body.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Groups static helpers that turn a MockWebServer RecordedRequest into a Call. A Call's param
 * reads the URL's query string first and then a form body that is parsed once, and its json parses
 * the body once into an object. Failed checks are thrown as ApiError values made by notFound,
 * missing, invalid and refused; error writes their status and name as the status line, the reason
 * phrase and ErrorCode. Each body is read from a clone of the request buffer, so form and json can
 * both read the same body.
 */
final class Http {

    private Http() {
    }

    /** A refused request: the HTTP status, the exception name sent as reason phrase, a Portuguese message. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String name;

        ApiError(int status, String name, String message) {
            super(message);
            this.status = status;
            this.name = name;
        }
    }

    static ApiError notFound(String message) {
        return new ApiError(404, "RegistroNaoEncontradoException", message);
    }

    static ApiError missing(String field) {
        return new ApiError(400, "ArgumentoNaoInformadoException", "O campo " + field + " não foi informado.");
    }

    static ApiError invalid(String message) {
        return new ApiError(400, "ArgumentoInvalidoException", message);
    }

    static ApiError refused(String message) {
        return new ApiError(400, "OperacaoInvalidaException", message);
    }

    /** One request as the handlers see it: the path below the API's prefix and its parameters. */
    static final class Call {
        final RecordedRequest raw;
        final String method;
        final String path;
        final HttpUrl url;
        private Map<String, String> form;
        private JsonObject json;

        Call(RecordedRequest raw, String path) {
            this.raw = raw;
            this.method = raw.getMethod();
            this.path = path;
            this.url = HttpUrl.parse("http://stand-in" + raw.getPath());
        }

        /** A query parameter, or a form field of a form-encoded body. */
        String param(String name) {
            String value = url.queryParameter(name);
            return value != null ? value : form().get(name);
        }

        String required(String name) {
            String value = param(name);
            if (value == null || value.trim().isEmpty()) {
                throw missing(name);
            }
            return value.trim();
        }

        int requiredInt(String name) {
            return toInt(name, required(name));
        }

        Map<String, String> form() {
            if (form == null) {
                form = new LinkedHashMap<>();
                String type = raw.getHeader("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    String body = raw.getBody().clone().readUtf8();
                    for (String pair : body.split("&")) {
                        if (pair.isEmpty()) {
                            continue;
                        }
                        int eq = pair.indexOf('=');
                        String key = eq < 0 ? pair : pair.substring(0, eq);
                        String value = eq < 0 ? "" : pair.substring(eq + 1);
                        form.put(urlDecode(key), urlDecode(value));
                    }
                }
            }
            return form;
        }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement element = new JsonParser().parse(raw.getBody().clone().readUtf8());
                    if (!element.isJsonObject()) {
                        throw invalid("O corpo da requisição deve ser um objeto JSON.");
                    }
                    json = element.getAsJsonObject();
                } catch (JsonParseException e) {
                    throw invalid("O corpo da requisição não é um JSON válido.");
                }
            }
            return json;
        }
    }

    static int toInt(String field, String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw invalid("O campo " + field + " deve ser um número: " + value);
        }
    }

    static String urlDecode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw invalid("Parâmetro mal codificado: " + text);
        }
    }

    /** The server's date format, read by app.json.adapters.DateDeserializer. */
    static String date(long millis) {
        return "/Date(" + millis + ")/";
    }

    static String rfc1123Now() {
        return DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC));
    }

    static MockResponse json(JsonElement body) {
        return new MockResponse()
                .setStatus("HTTP/1.1 200 OK")
                .setHeader("Date", rfc1123Now())
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    static MockResponse error(int status, String name, String message) {
        JsonObject responseStatus = new JsonObject();
        responseStatus.addProperty("ErrorCode", name);
        responseStatus.addProperty("Message", message);
        JsonObject body = new JsonObject();
        body.add("ResponseStatus", responseStatus);
        return new MockResponse()
                .setStatus("HTTP/1.1 " + status + " " + name)
                .setHeader("Date", rfc1123Now())
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }
}
