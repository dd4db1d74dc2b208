// Stand-in for the product's REST server (which cannot be had): its data, held in memory, one store per
// server instance. It starts from the data file stand-in-data.json (a class-path resource beside this
// class) and is then changed by the requests. The public members are the few a test needs to look at
// the store or to add a message.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * The constructor seeds clients, operators, listings and messages from the parsed data file. It
 * turns ValidadeDias, Visitas and HorasAtras into times counted from the moment of loading, stores
 * each seeded picture as an S3 object, and moves nextListingCode and nextMessageId past the
 * highest code seen. Messages load after listings because aboutListing reads a listing's ad and
 * cover. Every ad goes through normalizeAd, which drops the server's own fields and any key
 * starting in lowercase, and throws Http.ApiError when there is no price or a subtype, category,
 * district, city or feature is missing from the catalogues. Every public method of Store is
 * synchronized on the store, and the package-private members are not.
 */
public final class Store {

    public static final String DATA_FILE = "/server/stand-in-data.json";
    /** Offer types that cannot go back to "Normal" (OfertaPopParaNormalException). */
    static final List<String> POP_OFFERS = Arrays.asList("OfertaPop", "FITPOP");
    static final long VALIDITY_DAYS = 60;

    /** An agency account: every listing and message belongs to one. */
    public static final class Client {
        public final int codCliente;
        public final int codImobiliaria;
        public final String nomeFantasia;
        public final String urlLogo;
        public final String tipoAnunciante;
        public final boolean chat;
        public final Map<String, Integer> quotas = new LinkedHashMap<>();

        Client(JsonObject o) {
            codCliente = o.get("CodCliente").getAsInt();
            codImobiliaria = o.get("CodImobiliaria").getAsInt();
            nomeFantasia = o.get("NomeFantasia").getAsString();
            urlLogo = o.get("UrlLogo").getAsString();
            tipoAnunciante = o.get("TipoAnunciante").getAsString();
            chat = o.get("ChatHabilitado").getAsBoolean();
            for (Map.Entry<String, JsonElement> quota : o.getAsJsonObject("Cotas").entrySet()) {
                quotas.put(quota.getKey(), quota.getValue().getAsInt());
            }
        }
    }

    /** A user of the app, who signs in with e-mail and password. */
    public static final class Operator {
        public final int id;
        public final int codCliente;
        public final String nome;
        public final String email;
        public final String senha;
        public final String sistemaOperacionalId;
        public boolean mensagensInteressados;
        public boolean mensagensZap;
        public String loginToken;
        public String chatToken;
        public String identityId;
        public final List<String> pushTokens = new ArrayList<>();

        Operator(JsonObject o) {
            id = o.get("ID").getAsInt();
            codCliente = o.get("CodCliente").getAsInt();
            nome = o.get("Nome").getAsString();
            email = o.get("Email").getAsString();
            senha = o.get("Senha").getAsString();
            sistemaOperacionalId = o.get("SistemaOperacionalID").getAsString();
            mensagensInteressados = o.get("MensagensInteressados").getAsBoolean();
            mensagensZap = o.get("MensagensZap").getAsBoolean();
        }
    }

    public static final class Photo {
        public final int code;
        public final String url;
        public final String origin;
        public boolean cover;

        Photo(int code, String url, String origin) {
            this.code = code;
            this.url = url;
            this.origin = origin;
        }
    }

    /** A listing: the ad as the app sent it (normalized against the catalogues) plus the server's own fields. */
    public static final class Listing {
        public final int codImovel;
        public final int codCliente;
        public String codIntImovel;
        public int codOperador;
        public boolean active;
        public String offer;
        public final String zapId;
        public long validUntil;
        public JsonObject ad;
        public final List<Photo> photos = new ArrayList<>();
        /** Visits per day. */
        public final Map<LocalDate, Integer> visits = new TreeMap<>();

        Listing(int codImovel, int codCliente, String zapId) {
            this.codImovel = codImovel;
            this.codCliente = codCliente;
            this.zapId = zapId;
        }

        public Photo cover() {
            for (Photo photo : photos) {
                if (photo.cover) {
                    return photo;
                }
            }
            return photos.isEmpty() ? null : photos.get(0);
        }
    }

    /** A lead message (from someone interested in a listing) or a marketing message (from the portal). */
    public static final class Message {
        public final int id;
        public final int codCliente;
        public final boolean marketing;
        public final long sentAt;
        public String codIntImovel;
        public String webId;
        public String titulo;
        public String nomeRemetente;
        public String emailRemetente;
        public String ddd;
        public String numero;
        public String texto;
        public String urlImagem;
        public boolean read;

        Message(int id, int codCliente, boolean marketing, long sentAt) {
            this.id = id;
            this.codCliente = codCliente;
            this.marketing = marketing;
            this.sentAt = sentAt;
        }
    }

    public static final class S3Object {
        public final byte[] bytes;
        public final String contentType;
        public String acl;

        S3Object(byte[] bytes, String contentType, String acl) {
            this.bytes = bytes;
            this.contentType = contentType;
            this.acl = acl;
        }
    }

    /** Credentials handed out by GetCredentialsForIdentity. */
    static final class AwsCredentials {
        final String accessKeyId;
        final String secretKey;
        final String sessionToken;
        final long expiresAt;

        AwsCredentials(String accessKeyId, String secretKey, String sessionToken, long expiresAt) {
            this.accessKeyId = accessKeyId;
            this.secretKey = secretKey;
            this.sessionToken = sessionToken;
            this.expiresAt = expiresAt;
        }
    }

    final String identityPoolId;
    final String listingUrlBase;
    final Map<Integer, Client> clients = new LinkedHashMap<>();
    final Map<Integer, Operator> operators = new LinkedHashMap<>();
    final Map<Integer, Listing> listings = new LinkedHashMap<>();
    final Map<Integer, Message> messages = new LinkedHashMap<>();
    final JsonArray estados;
    final JsonArray cidades;
    final JsonArray bairros;
    final JsonArray ceps;
    final JsonArray tiposImovel;
    final JsonArray tiposOferta;
    final JsonArray agrupamentos;
    final JsonArray caracteristicas;
    /** Cognito tokens issued on autenticacao/token, with the identity each one is for. */
    final Map<String, String> cognitoTokens = new LinkedHashMap<>();
    final Map<String, AwsCredentials> awsCredentials = new LinkedHashMap<>();
    /** S3 objects by "bucket/key". */
    final Map<String, S3Object> s3 = new LinkedHashMap<>();
    int nextListingCode;
    int nextPhotoCode = 40001;
    int nextMessageId;

    private Store(JsonObject data) {
        identityPoolId = data.get("IdentityPoolId").getAsString();
        listingUrlBase = data.get("UrlAnuncio").getAsString();
        estados = data.getAsJsonArray("Estados");
        cidades = data.getAsJsonArray("Cidades");
        bairros = data.getAsJsonArray("Bairros");
        ceps = data.getAsJsonArray("Ceps");
        tiposImovel = data.getAsJsonArray("TiposImovel");
        tiposOferta = data.getAsJsonArray("TiposOferta");
        agrupamentos = data.getAsJsonArray("Agrupamentos");
        caracteristicas = data.getAsJsonArray("Caracteristicas");
        for (JsonElement e : data.getAsJsonArray("Clientes")) {
            Client client = new Client(e.getAsJsonObject());
            clients.put(client.codCliente, client);
            holdPicture(client.urlLogo);
        }
        for (JsonElement e : data.getAsJsonArray("Operadores")) {
            Operator operator = new Operator(e.getAsJsonObject());
            operators.put(operator.id, operator);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("Imoveis")) {
            JsonObject o = e.getAsJsonObject();
            int code = o.get("CodImovel").getAsInt();
            Listing listing = new Listing(code, o.get("CodCliente").getAsInt(), zapIdFor(code));
            listing.codIntImovel = o.get("CodIntImovel").getAsString();
            listing.codOperador = o.get("CodOperador").getAsInt();
            listing.active = o.get("Ativo").getAsBoolean();
            listing.offer = o.get("SubTipoOferta").getAsString();
            listing.validUntil = now + TimeUnit.DAYS.toMillis(o.get("ValidadeDias").getAsLong());
            for (JsonElement url : o.getAsJsonArray("Fotos")) {
                listing.photos.add(new Photo(nextPhotoCode++, url.getAsString(), "Portal"));
                holdPicture(url.getAsString());
            }
            if (!listing.photos.isEmpty()) {
                listing.photos.get(0).cover = true;
            }
            JsonArray visits = o.getAsJsonArray("Visitas");
            LocalDate today = LocalDate.now();
            for (int i = 0; i < visits.size(); i++) {
                listing.visits.put(today.minusDays(visits.size() - 1 - i), visits.get(i).getAsInt());
            }
            listing.ad = normalizeAd(o);
            listings.put(code, listing);
            nextListingCode = Math.max(nextListingCode, code + 1);
        }
        for (JsonElement e : data.getAsJsonArray("MensagensInteressados")) {
            loadMessage(e.getAsJsonObject(), false, now);
        }
        for (JsonElement e : data.getAsJsonArray("MensagensMarketing")) {
            loadMessage(e.getAsJsonObject(), true, now);
        }
    }

    /** A new store holding the data file's initial data. */
    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IllegalStateException("data file not on the class path: " + DATA_FILE);
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new Store(new JsonParser().parse(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    /** A seeded picture is held as the S3 object at its URL: the image file of the same name beside the data file. */
    private void holdPicture(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        try (InputStream in = Store.class.getResourceAsStream("/server/" + name)) {
            if (in == null) {
                throw new IllegalStateException("picture not beside the data file: " + name);
            }
            s3.put(s3Key(url), new S3Object(in.readAllBytes(),
                    name.endsWith(".png") ? "image/png" : "image/jpeg", "public-read"));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    private void loadMessage(JsonObject o, boolean marketing, long now) {
        Message message = new Message(o.get("ID").getAsInt(), o.get("CodCliente").getAsInt(), marketing,
                now - TimeUnit.HOURS.toMillis(o.get("HorasAtras").getAsLong()));
        message.read = o.get("MensagemLida").getAsBoolean();
        message.texto = o.get("Texto").getAsString();
        if (marketing) {
            message.titulo = o.get("Titulo").getAsString();
            message.urlImagem = o.get("UrlImagem").getAsString();
        } else {
            message.webId = o.get("WebId").getAsString();
            message.nomeRemetente = o.get("NomeRemetente").getAsString();
            message.emailRemetente = o.get("EmailRemetente").getAsString();
            message.ddd = o.getAsJsonObject("Telefone").get("DDD").getAsString();
            message.numero = o.getAsJsonObject("Telefone").get("Numero").getAsString();
            aboutListing(message, o.get("CodIntImovel").getAsString());
        }
        messages.put(message.id, message);
        nextMessageId = Math.max(nextMessageId, message.id + 1);
    }

    /** A lead message's listing code, title and picture come from the listing it is about. */
    private void aboutListing(Message message, String codIntImovel) {
        message.codIntImovel = codIntImovel;
        message.titulo = "Contato pelo anúncio " + codIntImovel;
        for (Listing listing : listings.values()) {
            if (listing.codCliente == message.codCliente && listing.codIntImovel.equalsIgnoreCase(codIntImovel)) {
                JsonObject ad = listing.ad;
                message.titulo = ad.getAsJsonObject("SubTipoImovel").get("Descricao").getAsString()
                        + " em " + text(ad.getAsJsonObject("Endereco"), "Bairro", text(ad.getAsJsonObject("Endereco"), "Cidade", ""));
                message.webId = message.webId != null ? message.webId : listing.zapId;
                message.urlImagem = listing.cover() != null ? listing.cover().url : null;
            }
        }
    }

    static String zapIdFor(int codImovel) {
        return String.valueOf(2500000 + codImovel);
    }

    // ---- catalogue look-ups ----

    static JsonObject find(JsonArray table, String key, int code) {
        for (JsonElement e : table) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsInt() == code) {
                return o;
            }
        }
        return null;
    }

    static String text(JsonObject o, String key, String fallback) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    static int number(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static double decimal(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    /** The grouping holding a property subtype, or null. */
    JsonObject groupingOf(int subtype) {
        for (JsonElement e : agrupamentos) {
            if (find(e.getAsJsonObject().getAsJsonArray("Subtipos"), "Codigo", subtype) != null) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject subtype(int code) {
        JsonObject grouping = groupingOf(code);
        return grouping == null ? null : find(grouping.getAsJsonArray("Subtipos"), "Codigo", code);
    }

    static boolean appliesTo(JsonObject feature, int subtype) {
        JsonArray subtypes = feature.getAsJsonArray("Subtipos");
        if (subtypes.size() == 0) {
            return true;
        }
        for (JsonElement e : subtypes) {
            if (e.getAsInt() == subtype) {
                return true;
            }
        }
        return false;
    }

    String offerName(int code) {
        JsonObject offer = find(tiposOferta, "Codigo", code);
        return offer == null ? null : offer.get("Descricao").getAsString();
    }

    boolean isOffer(String name) {
        for (JsonElement e : tiposOferta) {
            if (e.getAsJsonObject().get("Descricao").getAsString().equals(name)) {
                return true;
            }
        }
        return false;
    }

    int offerCode(String name) {
        for (JsonElement e : tiposOferta) {
            if (e.getAsJsonObject().get("Descricao").getAsString().equals(name)) {
                return e.getAsJsonObject().get("Codigo").getAsInt();
            }
        }
        return 0;
    }

    static boolean offeredTo(JsonObject offerType, String tipoAnunciante) {
        for (JsonElement e : offerType.getAsJsonArray("TiposAnunciante")) {
            if (e.getAsString().equals(tipoAnunciante)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The offer types a listing of this client may have: "Normal", the listing's own, and each type of
     * the client's plan with a quota not yet used up by the client's other listings.
     */
    List<String> eligibleOffers(Client client, Listing listing) {
        List<String> eligible = new ArrayList<>();
        for (JsonElement e : tiposOferta) {
            JsonObject type = e.getAsJsonObject();
            String name = type.get("Descricao").getAsString();
            if (!offeredTo(type, client.tipoAnunciante)) {
                continue;
            }
            if (name.equals("Normal") || (listing != null && name.equals(listing.offer))) {
                eligible.add(name);
                continue;
            }
            int used = 0;
            for (Listing other : listings.values()) {
                if (other.codCliente == client.codCliente && other != listing && name.equals(other.offer)) {
                    used++;
                }
            }
            if (used < client.quotas.getOrDefault(name, 0)) {
                eligible.add(name);
            }
        }
        return eligible;
    }

    /**
     * Checks an ad against the catalogues and returns it with the names filled in from them (subtype,
     * property type, grouping, category, address, features), without the server's own fields.
     */
    JsonObject normalizeAd(JsonObject in) {
        JsonObject ad = in.deepCopy();
        for (String own : new String[]{"CodImovel", "CodIntImovel", "CodCliente", "CodOperador", "CodImobiliaria",
                "StatusImovel", "SubTipoOferta", "ZapID", "Fotos", "Cliente", "TiposOfertaElegiveis", "Ativo",
                "ValidadeDias", "Visitas"}) {
            ad.remove(own);
        }
        // the server keeps only its own (PascalCase) fields, not the app's local ones
        for (String key : new ArrayList<>(ad.keySet())) {
            if (Character.isLowerCase(key.charAt(0))) {
                ad.remove(key);
            }
        }
        JsonObject inSubtype = ad.has("SubTipoImovel") && ad.get("SubTipoImovel").isJsonObject()
                ? ad.getAsJsonObject("SubTipoImovel") : null;
        int subtypeCode = number(inSubtype, "Codigo");
        if (subtypeCode == 0) {
            throw Http.missing("SubTipoImovel");
        }
        JsonObject subtype = subtype(subtypeCode);
        if (subtype == null) {
            throw Http.invalid("Subtipo de imóvel inválido: " + subtypeCode + ".");
        }
        JsonObject grouping = groupingOf(subtypeCode);
        ad.add("SubTipoImovel", codeAndName(subtypeCode, subtype.get("Descricao").getAsString()));
        int typeCode = subtype.get("CodTipoImovel").getAsInt();
        ad.add("TipoImovel", codeAndName(typeCode, find(tiposImovel, "Codigo", typeCode).get("Descricao").getAsString()));
        ad.add("AgrupamentoImovel", codeAndName(grouping.get("Codigo").getAsInt(), grouping.get("Descricao").getAsString()));

        int categoryCode = ad.has("CategoriaImovel") && ad.get("CategoriaImovel").isJsonObject()
                ? number(ad.getAsJsonObject("CategoriaImovel"), "Codigo") : 0;
        if (categoryCode != 0) {
            JsonObject category = find(subtype.getAsJsonArray("Categorias"), "Codigo", categoryCode);
            if (category == null) {
                throw Http.invalid("A categoria " + categoryCode + " não existe para " + subtype.get("Descricao").getAsString() + ".");
            }
            ad.add("CategoriaImovel", codeAndName(categoryCode, category.get("Descricao").getAsString()));
        } else {
            ad.add("CategoriaImovel", codeAndName(0, ""));
        }

        if (decimal(ad, "PrecoVenda") <= 0 && decimal(ad, "PrecoLocacao") <= 0) {
            throw new Http.ApiError(400, "ArgumentoNaoInformadoException", "Informe o preço de venda ou de locação.");
        }

        JsonObject address = ad.has("Endereco") && ad.get("Endereco").isJsonObject() ? ad.getAsJsonObject("Endereco") : null;
        if (address == null) {
            throw Http.missing("Endereco");
        }
        int cityCode = number(address, "CodCidade");
        int districtCode = number(address, "CodBairro");
        if (districtCode != 0) {
            JsonObject district = find(bairros, "Codigo", districtCode);
            if (district == null) {
                throw Http.invalid("Bairro inválido: " + districtCode + ".");
            }
            if (cityCode != 0 && cityCode != district.get("CodCidade").getAsInt()) {
                throw Http.invalid("O bairro " + district.get("Descricao").getAsString() + " não pertence à cidade informada.");
            }
            cityCode = district.get("CodCidade").getAsInt();
            address.addProperty("Bairro", district.get("Descricao").getAsString());
        }
        if (cityCode == 0) {
            throw Http.missing("Endereco.CodCidade");
        }
        JsonObject city = find(cidades, "Codigo", cityCode);
        if (city == null) {
            throw Http.invalid("Cidade inválida: " + cityCode + ".");
        }
        JsonObject state = find(estados, "CodEstado", city.get("CodEstado").getAsInt());
        address.addProperty("CodCidade", cityCode);
        address.addProperty("Cidade", city.get("Descricao").getAsString());
        address.addProperty("CodEstado", state.get("CodEstado").getAsInt());
        address.addProperty("UF", state.get("UF").getAsString());
        if (address.has("Cep") && !address.get("Cep").isJsonNull()) {
            address.addProperty("Cep", address.get("Cep").getAsString().replaceAll("\\D", ""));
        }

        JsonArray features = new JsonArray();
        if (ad.has("Caracteristicas") && ad.get("Caracteristicas").isJsonArray()) {
            for (JsonElement e : ad.getAsJsonArray("Caracteristicas")) {
                int code = number(e.getAsJsonObject(), "Codigo");
                JsonObject feature = find(caracteristicas, "Codigo", code);
                if (feature == null || !appliesTo(feature, subtypeCode)) {
                    throw Http.invalid("A característica " + code + " não se aplica a " + subtype.get("Descricao").getAsString() + ".");
                }
                JsonObject out = codeAndName(code, feature.get("Descricao").getAsString());
                out.addProperty("AreaComum", feature.get("AreaComum").getAsBoolean());
                features.add(out);
            }
        }
        ad.add("Caracteristicas", features);
        return ad;
    }

    static JsonObject codeAndName(int code, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("Codigo", code);
        o.addProperty("Descricao", name);
        return o;
    }

    Client clientByAgency(int codImobiliaria) {
        for (Client client : clients.values()) {
            if (client.codImobiliaria == codImobiliaria) {
                return client;
            }
        }
        return null;
    }

    Listing listingOf(int codCliente, String codIntImovel) {
        for (Listing listing : listings.values()) {
            if (listing.codCliente == codCliente && listing.codIntImovel.equalsIgnoreCase(codIntImovel)) {
                return listing;
            }
        }
        return null;
    }

    /** The client's messages of one kind, newest first. */
    List<Message> messagesOf(int codCliente, boolean marketing) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages.values()) {
            if (message.codCliente == codCliente && message.marketing == marketing) {
                result.add(message);
            }
        }
        result.sort(Comparator.comparingLong((Message m) -> m.sentAt).thenComparingInt(m -> m.id).reversed());
        return result;
    }

    // ---- what a test may look at or add ----

    public synchronized Listing listing(int codImovel) {
        return listings.get(codImovel);
    }

    public synchronized Listing listingByCodIntImovel(int codCliente, String codIntImovel) {
        return listingOf(codCliente, codIntImovel);
    }

    /** Adds an active copy of a listing (same ad and photo addresses) under a new code and CodIntImovel; returns it. */
    public synchronized Listing addListingLike(int codImovel, String codIntImovel) {
        Listing model = listings.get(codImovel);
        Listing listing = new Listing(nextListingCode, model.codCliente, zapIdFor(nextListingCode));
        nextListingCode++;
        listing.codIntImovel = codIntImovel;
        listing.codOperador = model.codOperador;
        listing.active = true;
        listing.offer = model.offer;
        listing.validUntil = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(VALIDITY_DAYS);
        listing.ad = model.ad.deepCopy();
        for (Photo photo : model.photos) {
            listing.photos.add(new Photo(nextPhotoCode++, photo.url, photo.origin));
        }
        if (!listing.photos.isEmpty()) {
            listing.photos.get(0).cover = true;
        }
        listings.put(listing.codImovel, listing);
        return listing;
    }

    /** Removes a listing, as a deletion made elsewhere would. */
    public synchronized void removeListing(int codImovel) {
        listings.remove(codImovel);
    }

    /** The photos of a listing in their order (the cover has cover == true); empty for an unknown listing. */
    public synchronized List<Photo> photos(int codImovel) {
        Listing listing = listings.get(codImovel);
        return listing == null ? Collections.emptyList() : new ArrayList<>(listing.photos);
    }

    public synchronized Operator operator(int id) {
        return operators.get(id);
    }

    public synchronized List<Operator> operators() {
        return new ArrayList<>(operators.values());
    }

    /** Closes the operator's account: the server no longer knows the id (its calls are refused). */
    public synchronized void removeOperator(int id) {
        operators.remove(id);
    }

    /** Opens a closed account again, as it was. */
    public synchronized void addOperator(Operator operator) {
        operators.put(operator.id, operator);
    }

    /** Closes the client's account: the server no longer knows its code (calls naming it are refused). */
    public synchronized void removeClient(int codCliente) {
        clients.remove(codCliente);
    }

    /** The client's listings, active or not. */
    public synchronized List<Listing> listingsOf(int codCliente) {
        List<Listing> result = new ArrayList<>();
        for (Listing listing : listings.values()) {
            if (listing.codCliente == codCliente) {
                result.add(listing);
            }
        }
        return result;
    }

    /** The client's lead (marketing false) or marketing messages, newest first. */
    public synchronized List<Message> messages(int codCliente, boolean marketing) {
        return messagesOf(codCliente, marketing);
    }

    /** The operator's newest push token, or null. */
    public synchronized String lastPushToken(int operatorId) {
        Operator operator = operators.get(operatorId);
        return operator == null || operator.pushTokens.isEmpty() ? null : operator.pushTokens.get(operator.pushTokens.size() - 1);
    }

    /** A lead or marketing message by ID (its read flag is message.read), or null once deleted. */
    public synchronized Message message(int id) {
        return messages.get(id);
    }

    /** Adds an unread lead message about one of the client's listings, sent now; returns it. */
    public synchronized Message addLeadMessage(int codCliente, String codIntImovel, String nomeRemetente,
                                               String emailRemetente, String texto) {
        Message message = new Message(nextMessageId++, codCliente, false, System.currentTimeMillis());
        message.nomeRemetente = nomeRemetente;
        message.emailRemetente = emailRemetente;
        message.texto = texto;
        aboutListing(message, codIntImovel);
        messages.put(message.id, message);
        return message;
    }

    /** Adds an unread marketing message for the client, sent now; returns it. */
    public synchronized Message addMarketingMessage(int codCliente, String titulo, String texto) {
        Message message = new Message(nextMessageId++, codCliente, true, System.currentTimeMillis());
        message.titulo = titulo;
        message.texto = texto;
        messages.put(message.id, message);
        return message;
    }

    /** The bytes stored by S3 PutObject. Path-style URLs: /BUCKET/KEY, the bucket being the first segment. */
    public synchronized S3Object s3Object(String bucket, String key) {
        return s3.get(bucket + "/" + key);
    }

    /** The S3 object behind a virtual-hosted URL such as http://BUCKET/KEY (the UrlFoto the app sends), or null. */
    public synchronized S3Object s3ObjectAt(String url) {
        String key = s3Key(url);
        return key == null ? null : s3.get(key);
    }

    /** "bucket/key" of a virtual-hosted URL such as http://BUCKET/KEY, or null. */
    private static String s3Key(String url) {
        URI uri = URI.create(url);
        return uri.getHost() == null || uri.getPath() == null ? null : uri.getHost() + uri.getPath();
    }

    /** Every stored S3 object as "bucket/key". */
    public synchronized List<String> s3Keys() {
        return new ArrayList<>(s3.keySet());
    }
}
