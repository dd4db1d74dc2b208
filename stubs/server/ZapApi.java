// Stand-in for the product's REST server (which cannot be had): the endpoints the app calls through
// br.com.jalrelix.pro.retrofit.IZapRetrofitService, on its two base URLs ("Z", the main API, and "M", the
// mobile API). Every answer is computed from the Store and the request, in the JSON the app's models
// read (PascalCase keys).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import server.Http.Call;
import server.Store.Client;
import server.Store.Listing;
import server.Store.Message;
import server.Store.Operator;
import server.Store.Photo;

final class ZapApi {

    static final String COGNITO_PROVIDER = "cognito-identity.amazonaws.com";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;

    ZapApi(Store store) {
        this.store = store;
    }

    /** Answers one signed call on the main API ("Z"); null for a path it does not serve. */
    MockResponse main(Call c) {
        switch (c.method + " " + c.path) {
            case "POST cliente/operador/login": return login(c);
            case "POST cliente/operador/esquecisenha": return forgotPassword(c);
            case "PUT cliente/operador/dispositivo": return deviceToken(c);
            case "GET cliente/operador/configuracoes": return settings(c, false);
            case "PUT cliente/operador/configuracoes": return settings(c, true);
            case "GET cliente/home": return home(c);
            case "GET imovel/anuncioszap": return listings(c);
            case "DELETE imovel/anunciozap": return deleteListing(c);
            case "PUT imovel/anunciozap/status": return activateListing(c);
            case "GET cliente/tiposimovel": return propertyTypes(c);
            case "GET cliente/tiposoferta": return offerTypes(c);
            case "GET cliente/mensagens": return leadMessages(c);
            case "PUT cliente/mensagens": return deleteLeadMessages(c);
            case "GET cliente/mensagem": return leadMessage(c);
            case "GET cliente/mensagens/marketing": return c.param("ID") != null ? marketingMessage(c) : marketingMessages(c);
            default: return null;
        }
    }

    /** Answers one signed call on the mobile API ("M"); null for a path it does not serve. */
    MockResponse mobile(Call c) {
        switch (c.method + " " + c.path) {
            case "GET cliente/estados": return states(c);
            case "GET cliente/cidades": return cities(c);
            case "GET bairros": return districts(c);
            case "GET cliente/endereco": return postalCode(c);
            case "GET imoveis/agrupamentos": return groupings(c);
            case "GET imoveis/caracteristicas": return features(c);
            case "POST cliente/imovel": return saveListing(c, true);
            case "PUT cliente/imovel": return saveListing(c, false);
            case "GET cliente/imovel": return listingPreview(c);
            case "DELETE imovel/foto": return deletePhoto(c);
            case "POST autenticacao/token": return cognitoToken(c);
            case "POST imovel/fotos": return addPhotos(c);
            case "PUT imovel/fotos/ordenacao": return sortPhotos(c);
            case "PUT cliente/imovel/tipooferta": return changeOffer(c);
            case "GET imovel": return shareUrl(c);
            case "GET cliente/operador/chat/token": return chatToken(c);
            default: return null;
        }
    }

    // ---- who is calling ----

    private Client client(int codCliente) {
        Client client = store.clients.get(codCliente);
        if (client == null) {
            throw Http.notFound("Cliente " + codCliente + " não encontrado.");
        }
        return client;
    }

    private Operator operator(int codCliente, int codOperador) {
        Operator operator = store.operators.get(codOperador);
        if (operator == null || operator.codCliente != codCliente) {
            throw Http.notFound("Operador " + codOperador + " não encontrado para o cliente " + codCliente + ".");
        }
        return operator;
    }

    /** The operator named by the CodCliente and CodOperador parameters. */
    private Operator operator(Call c) {
        return operator(c.requiredInt("CodCliente"), c.requiredInt("CodOperador"));
    }

    private Operator operator(JsonObject body) {
        return operator(jsonInt(body, "CodCliente"), jsonInt(body, "CodOperador"));
    }

    private Listing listingOf(Client client, int codImovel) {
        Listing listing = store.listings.get(codImovel);
        if (listing == null || listing.codCliente != client.codCliente) {
            throw Http.notFound("Anúncio " + codImovel + " não encontrado.");
        }
        return listing;
    }

    /** The listing named by CodImobiliaria and CodIntImovel, as the photo calls name it. */
    private Listing listingOfAgency(int codImobiliaria, String codIntImovel) {
        Client client = store.clientByAgency(codImobiliaria);
        if (client == null) {
            throw Http.notFound("Imobiliária " + codImobiliaria + " não encontrada.");
        }
        Listing listing = store.listingOf(client.codCliente, codIntImovel);
        if (listing == null) {
            throw Http.notFound("Anúncio " + codIntImovel + " não encontrado.");
        }
        return listing;
    }

    private static int jsonInt(JsonObject body, String field) {
        JsonElement value = body.get(field);
        if (value == null || value.isJsonNull()) {
            throw Http.missing(field);
        }
        try {
            return value.getAsInt();
        } catch (NumberFormatException | UnsupportedOperationException | IllegalStateException e) {
            throw Http.invalid("O campo " + field + " deve ser um número.");
        }
    }

    private static String jsonText(JsonObject body, String field) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString().trim();
    }

    private static boolean bool(String field, String value) {
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        throw Http.invalid("O campo " + field + " deve ser true ou false: " + value);
    }

    private static List<Integer> intArray(String field, String value) {
        List<Integer> result = new ArrayList<>();
        try {
            for (JsonElement e : new JsonParser().parse(value).getAsJsonArray()) {
                result.add(e.getAsInt());
            }
        } catch (JsonParseException | IllegalStateException | NumberFormatException | UnsupportedOperationException e) {
            throw Http.invalid("O campo " + field + " deve ser uma lista de números: " + value);
        }
        return result;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1 || size < 1) {
            throw Http.invalid("Pagina e QtdItens devem ser maiores que zero.");
        }
        int from = Math.min((page - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static String randomToken(int bytes) {
        byte[] token = new byte[bytes];
        RANDOM.nextBytes(token);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(token);
    }

    // ---- operators ----

    private MockResponse login(Call c) {
        String email = c.required("Email");
        String senha = c.required("Senha");
        for (Operator operator : store.operators.values()) {
            if (operator.email.equalsIgnoreCase(email) && operator.senha.equals(senha)) {
                Client client = store.clients.get(operator.codCliente);
                operator.loginToken = randomToken(24);
                JsonObject o = new JsonObject();
                o.addProperty("ID", operator.id);
                o.addProperty("CodCliente", operator.codCliente);
                o.addProperty("Nome", operator.nome);
                o.addProperty("SistemaOperacionalID", operator.sistemaOperacionalId);
                o.addProperty("CodImobiliaria", client.codImobiliaria);
                o.addProperty("Token", operator.loginToken);
                o.addProperty("TipoAnunciante", client.tipoAnunciante);
                return Http.json(object("Operador", o));
            }
        }
        throw Http.invalid("E-mail ou senha inválidos.");
    }

    private MockResponse forgotPassword(Call c) {
        String email = c.required("Email");
        for (Operator operator : store.operators.values()) {
            if (operator.email.equalsIgnoreCase(email)) {
                return Http.json(new JsonObject());
            }
        }
        throw Http.notFound("Não há operador cadastrado com o e-mail " + email + ".");
    }

    private MockResponse deviceToken(Call c) {
        JsonObject body = c.json();
        Operator operator = operator(body);
        String token = jsonText(body, "DispositivoID");
        if (token == null || token.isEmpty()) {
            throw Http.missing("DispositivoID");
        }
        String old = jsonText(body, "DispositivoIdAntigo");
        if (old != null) {
            operator.pushTokens.remove(old);
        }
        operator.pushTokens.remove(token);
        operator.pushTokens.add(token);
        return Http.json(new JsonObject());
    }

    private MockResponse settings(Call c, boolean save) {
        Operator operator = operator(c);
        if (save) {
            operator.mensagensInteressados = bool("MensagensInteressados", c.required("MensagensInteressados"));
            operator.mensagensZap = bool("MensagensZap", c.required("MensagensZap"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("MensagensInteressados", operator.mensagensInteressados);
        o.addProperty("MensagensZap", operator.mensagensZap);
        return Http.json(o);
    }

    private MockResponse chatToken(Call c) {
        Operator operator = operator(c);
        JsonObject o = new JsonObject();
        if (store.clients.get(operator.codCliente).chat) {
            if (operator.chatToken == null) {
                operator.chatToken = randomToken(24);
            }
            o.addProperty("TokenChat", operator.chatToken);
        }
        return Http.json(o);
    }

    /** Decrypts the operator id and hands out a Cognito identity and token for it, each string encrypted. */
    private MockResponse cognitoToken(Call c) {
        String encrypted = c.required("ID");
        int id;
        try {
            id = Http.toInt("ID", ZapCrypto.decrypt(encrypted));
        } catch (GeneralSecurityException e) {
            throw Http.invalid("ID inválido.");
        }
        Operator operator = store.operators.get(id);
        if (operator == null) {
            throw Http.notFound("Operador " + id + " não encontrado.");
        }
        if (operator.identityId == null) {
            operator.identityId = "us-east-1:" + UUID.randomUUID();
        }
        String token = randomToken(48);
        store.cognitoTokens.put(token, operator.identityId);
        try {
            JsonObject logins = new JsonObject();
            logins.addProperty(ZapCrypto.encrypt(COGNITO_PROVIDER), ZapCrypto.encrypt(token));
            JsonObject o = new JsonObject();
            o.addProperty("IdentityId", ZapCrypto.encrypt(operator.identityId));
            o.addProperty("IdentityPoolId", ZapCrypto.encrypt(store.identityPoolId));
            o.add("Logins", logins);
            return Http.json(o);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- home ----

    private MockResponse home(Call c) {
        Operator operator = operator(c);
        int codCliente = operator.codCliente;
        JsonObject o = new JsonObject();
        o.add("MensagensInteressados", messageCounts(store.messagesOf(codCliente, false)));
        o.add("MensagensMarketing", messageCounts(store.messagesOf(codCliente, true)));
        int listings = 0;
        for (Listing listing : store.listings.values()) {
            if (listing.codCliente == codCliente) {
                listings++;
            }
        }
        o.addProperty("QuantidadeAnuncios", listings);
        JsonArray visits = new JsonArray();
        int total = 0;
        LocalDate today = LocalDate.now();
        for (LocalDate day = today.minusDays(6); !day.isAfter(today); day = day.plusDays(1)) {
            int count = 0;
            for (Listing listing : store.listings.values()) {
                if (listing.codCliente == codCliente) {
                    count += listing.visits.getOrDefault(day, 0);
                }
            }
            total += count;
            JsonObject visit = new JsonObject();
            visit.addProperty("Data", Http.date(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()));
            visit.addProperty("QuantidadeVisitas", count);
            visits.add(visit);
        }
        o.addProperty("QuantidadeVisitas", total);
        o.add("Visitas", visits);
        return Http.json(o);
    }

    private static JsonObject messageCounts(List<Message> messages) {
        int read = 0;
        for (Message message : messages) {
            if (message.read) {
                read++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("TotalMensagens", messages.size());
        o.addProperty("QuantidadeMensagensNovas", messages.size() - read);
        o.addProperty("QuantidadeMensagensLidas", read);
        return o;
    }

    // ---- listings ----

    private JsonObject summary(Listing listing) {
        JsonObject ad = listing.ad;
        JsonObject o = new JsonObject();
        o.addProperty("CodImovel", listing.codImovel);
        o.addProperty("CodIntImovel", listing.codIntImovel);
        o.addProperty("DataValidade", Http.date(listing.validUntil));
        o.addProperty("SubTipoOferta", listing.offer);
        o.add("Endereco", ad.get("Endereco"));
        Photo cover = listing.cover();
        o.addProperty("FotoPrincipal", cover == null ? null : cover.url);
        o.addProperty("PrecoLocacao", Store.decimal(ad, "PrecoLocacao"));
        o.addProperty("PrecoVenda", Store.decimal(ad, "PrecoVenda"));
        int leads = 0;
        for (Message message : store.messagesOf(listing.codCliente, false)) {
            if (listing.codIntImovel.equalsIgnoreCase(message.codIntImovel)) {
                leads++;
            }
        }
        o.addProperty("QuantidadeLeads", leads);
        o.addProperty("StatusImovel", listing.active ? "Ativo" : "Inativo");
        o.add("SubTipoImovel", ad.get("SubTipoImovel"));
        o.add("TipoImovel", ad.get("TipoImovel"));
        o.addProperty("ZapID", listing.zapId);
        return o;
    }

    /** The whole listing, as the preview (GET cliente/imovel) shows it. */
    private JsonObject full(Listing listing) {
        Client client = store.clients.get(listing.codCliente);
        JsonObject o = listing.ad.deepCopy();
        o.addProperty("CodImovel", listing.codImovel);
        o.addProperty("CodIntImovel", listing.codIntImovel);
        o.addProperty("ZapID", listing.zapId);
        o.addProperty("StatusImovel", listing.active ? "Ativo" : "Inativo");
        o.addProperty("SubTipoOferta", listing.offer);
        JsonArray photos = new JsonArray();
        Photo cover = listing.cover();
        for (Photo photo : listing.photos) {
            JsonObject p = new JsonObject();
            p.addProperty("CodImovelFoto", photo.code);
            p.addProperty("Origem", photo.origin);
            p.addProperty("Principal", photo == cover);
            p.addProperty("UrlImagem", photo.url);
            photos.add(p);
        }
        o.add("Fotos", photos);
        JsonObject cliente = new JsonObject();
        cliente.addProperty("NomeFantasia", client.nomeFantasia);
        cliente.addProperty("UrlLogo", client.urlLogo);
        o.add("Cliente", cliente);
        o.add("TiposOfertaElegiveis", strings(store.eligibleOffers(client, listing)));
        return o;
    }

    private static JsonArray strings(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private MockResponse listings(Call c) {
        Operator operator = operator(c);
        int page = c.requiredInt("Pagina");
        int size = c.requiredInt("QtdItens");
        String active = c.param("Ativos");
        Boolean wantActive = active == null ? null : bool("Ativos", active);
        String photos = c.param("PossuiFotos");
        Boolean wantPhotos = photos == null ? null : bool("PossuiFotos", photos);
        String typeFilter = c.param("FiltroTipoImovel");
        List<Integer> types = typeFilter == null ? new ArrayList<>() : intArray("FiltroTipoImovel", typeFilter);
        String offerFilter = c.param("FiltroTipoOferta");
        List<Integer> offers = offerFilter == null ? new ArrayList<>() : intArray("FiltroTipoOferta", offerFilter);
        String code = c.param("CodigoImovel");
        code = code == null ? "" : code.trim();

        List<Listing> found = new ArrayList<>();
        for (Listing listing : store.listings.values()) {
            if (listing.codCliente != operator.codCliente
                    || (wantActive != null && listing.active != wantActive)
                    || (wantPhotos != null && listing.photos.isEmpty() == wantPhotos)
                    || (!types.isEmpty() && !types.contains(Store.number(listing.ad.getAsJsonObject("TipoImovel"), "Codigo")))
                    || (!offers.isEmpty() && !offers.contains(store.offerCode(listing.offer)))
                    || (!code.isEmpty() && !code.equalsIgnoreCase(listing.codIntImovel)
                        && !code.equals(listing.zapId) && !code.equals(String.valueOf(listing.codImovel)))) {
                continue;
            }
            found.add(listing);
        }
        found.sort(Comparator.comparingInt((Listing l) -> l.codImovel).reversed());
        JsonArray data = new JsonArray();
        for (Listing listing : page(found, page, size)) {
            data.add(summary(listing));
        }
        JsonObject o = new JsonObject();
        o.addProperty("QuantidadeAnuncios", found.size());
        o.add("DadosAnuncios", data);
        return Http.json(o);
    }

    private MockResponse deleteListing(Call c) {
        Operator operator = operator(c);
        Listing listing = listingOf(client(operator.codCliente), c.requiredInt("CodImovel"));
        store.listings.remove(listing.codImovel);
        return Http.json(new JsonObject());
    }

    private MockResponse activateListing(Call c) {
        Operator operator = operator(c);
        Listing listing = listingOf(client(operator.codCliente), c.requiredInt("CodImovel"));
        listing.active = bool("Ativar", c.required("Ativar"));
        if (listing.active && listing.validUntil < System.currentTimeMillis()) {
            listing.validUntil = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(Store.VALIDITY_DAYS);
        }
        JsonObject o = new JsonObject();
        o.addProperty("Sucesso", true);
        return Http.json(o);
    }

    private MockResponse listingPreview(Call c) {
        Operator operator = operator(c);
        Listing listing = listingOf(client(operator.codCliente), c.requiredInt("CodImovel"));
        return Http.json(object("Imovel", full(listing)));
    }

    /** POST cliente/imovel creates a listing, PUT cliente/imovel edits one; both answer EnvioAnuncioResponse. */
    private MockResponse saveListing(Call c, boolean create) {
        JsonObject body = c.json();
        Operator operator = operator(body);
        Client client = client(operator.codCliente);
        if (body.has("CodImobiliaria") && jsonInt(body, "CodImobiliaria") != client.codImobiliaria) {
            throw Http.invalid("CodImobiliaria não corresponde ao cliente " + client.codCliente + ".");
        }
        Listing listing = create ? null : listingOf(client, jsonInt(body, "CodImovel"));
        JsonObject ad = store.normalizeAd(body);

        String codInt = jsonText(body, "CodIntImovel");
        if (codInt != null && !codInt.isEmpty()) {
            Listing same = store.listingOf(client.codCliente, codInt);
            if (same != null && same != listing) {
                throw new Http.ApiError(400, "RegistroExistenteException", "Já existe um anúncio com o código " + codInt + ".");
            }
        }

        String offer = jsonText(body, "SubTipoOferta");
        if (offer == null || offer.isEmpty()) {
            offer = create ? "Normal" : listing.offer;
        }
        if (!store.isOffer(offer)) {
            throw Http.invalid("Tipo de oferta inválido: " + offer + ".");
        }
        List<String> eligible = store.eligibleOffers(client, listing);
        String message = null;
        if (create) {
            if (!eligible.contains(offer)) {
                message = "Não há cota disponível para " + offer + ": o anúncio foi criado como Normal.";
                offer = "Normal";
            }
            listing = new Listing(store.nextListingCode, client.codCliente, Store.zapIdFor(store.nextListingCode));
            store.nextListingCode++;
            listing.active = true;
            listing.validUntil = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(Store.VALIDITY_DAYS);
            listing.codIntImovel = codInt == null || codInt.isEmpty() ? "IMV-" + listing.codImovel : codInt;
            store.listings.put(listing.codImovel, listing);
        } else {
            if (!offer.equals(listing.offer)) {
                checkOfferChange(listing, offer, eligible);
            }
            if (codInt != null && !codInt.isEmpty()) {
                listing.codIntImovel = codInt;
            }
        }
        listing.codOperador = operator.id;
        listing.offer = offer;
        listing.ad = ad;

        List<String> nowEligible = store.eligibleOffers(client, listing);
        JsonObject o = new JsonObject();
        o.addProperty("CodImovel", listing.codImovel);
        if (message != null) {
            o.addProperty("Mensagem", message);
        }
        o.addProperty("ElegivelPop", nowEligible.contains("OfertaPop") || nowEligible.contains("FITPOP"));
        o.addProperty("SubTipoOferta", listing.offer);
        o.add("TiposOfertaElegiveis", strings(nowEligible));
        return Http.json(o);
    }

    private static void checkOfferChange(Listing listing, String offer, List<String> eligible) {
        if (Store.POP_OFFERS.contains(listing.offer) && offer.equals("Normal")) {
            throw new Http.ApiError(400, "OfertaPopParaNormalException",
                    "Um anúncio " + listing.offer + " não pode voltar a ser Normal.");
        }
        if (!eligible.contains(offer)) {
            throw Http.refused("Não há cota disponível para " + offer + ".");
        }
    }

    /** PUT cliente/imovel/tipooferta: TipoOfertaAtual and TipoOfertaNovo are codes 1-6 of the offer types. */
    private MockResponse changeOffer(Call c) {
        Operator operator = operator(c);
        Client client = client(operator.codCliente);
        Listing listing = listingOf(client, c.requiredInt("CodImovel"));
        String current = store.offerName(c.requiredInt("TipoOfertaAtual"));
        String wanted = store.offerName(c.requiredInt("TipoOfertaNovo"));
        if (current == null || wanted == null) {
            throw Http.invalid("Tipo de oferta inválido.");
        }
        if (!current.equals(listing.offer)) {
            throw Http.refused("O tipo de oferta atual do anúncio é " + listing.offer + ", não " + current + ".");
        }
        if (!wanted.equals(listing.offer)) {
            checkOfferChange(listing, wanted, store.eligibleOffers(client, listing));
            listing.offer = wanted;
        }
        return Http.json(new JsonObject());
    }

    /** GET imovel?IP=..&ImovelID=..&identificador=..: the public address, only for a published (active) listing. */
    private MockResponse shareUrl(Call c) {
        c.required("IP");
        c.required("identificador");
        Listing listing = store.listings.get(c.requiredInt("ImovelID"));
        if (listing == null || !listing.active) {
            throw Http.notFound("Anúncio não publicado.");
        }
        JsonObject url = new JsonObject();
        url.addProperty("Url", store.listingUrlBase + listing.zapId);
        return Http.json(object("Imovel", url));
    }

    // ---- photos ----

    private MockResponse addPhotos(Call c) {
        JsonObject body = c.json();
        Client client = client(jsonInt(body, "CodCliente"));
        if (jsonInt(body, "CodImobiliaria") != client.codImobiliaria) {
            throw Http.invalid("CodImobiliaria não corresponde ao cliente " + client.codCliente + ".");
        }
        String codInt = jsonText(body, "CodIntImovel");
        if (codInt == null || codInt.isEmpty()) {
            throw Http.missing("CodIntImovel");
        }
        Listing listing = listingOfAgency(client.codImobiliaria, codInt);
        if (!body.has("Fotos") || !body.get("Fotos").isJsonArray() || body.getAsJsonArray("Fotos").size() == 0) {
            throw Http.missing("Fotos");
        }
        List<String> urls = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("Fotos")) {
            String url = e.isJsonObject() ? jsonText(e.getAsJsonObject(), "UrlFoto") : null;
            if (url == null || url.isEmpty()) {
                throw Http.missing("Fotos.UrlFoto");
            }
            urls.add(url);
        }
        JsonArray codes = new JsonArray();
        for (String url : urls) {
            Photo photo = new Photo(store.nextPhotoCode++, url, "App");
            listing.photos.add(photo);
            codes.add(photo.code);
        }
        if (listing.photos.size() == urls.size()) {
            listing.photos.get(0).cover = true;
        }
        return Http.json(object("CodImovelFotos", codes));
    }

    /** Puts the named photos first, in the given order, and makes CodImovelFotoPrincipal the cover. */
    private MockResponse sortPhotos(Call c) {
        JsonObject body = c.json();
        String codInt = jsonText(body, "CodIntImovel");
        if (codInt == null || codInt.isEmpty()) {
            throw Http.missing("CodIntImovel");
        }
        Listing listing = listingOfAgency(jsonInt(body, "CodImobiliaria"), codInt);
        if (!body.has("CodigosImovelFoto") || !body.get("CodigosImovelFoto").isJsonArray()) {
            throw Http.missing("CodigosImovelFoto");
        }
        Set<Integer> order = new LinkedHashSet<>();
        for (JsonElement e : body.getAsJsonArray("CodigosImovelFoto")) {
            // 0 is no code: a gallery entry that was never stored
            if (e.getAsInt() != 0) {
                order.add(e.getAsInt());
            }
        }
        List<Photo> sorted = new ArrayList<>();
        for (int code : order) {
            Photo photo = photoOf(listing, code);
            sorted.add(photo);
        }
        for (Photo photo : listing.photos) {
            if (!sorted.contains(photo)) {
                sorted.add(photo);
            }
        }
        int coverCode = body.has("CodImovelFotoPrincipal") ? jsonInt(body, "CodImovelFotoPrincipal") : 0;
        Photo cover = coverCode != 0 ? photoOf(listing, coverCode) : (sorted.isEmpty() ? null : sorted.get(0));
        listing.photos.clear();
        listing.photos.addAll(sorted);
        for (Photo photo : listing.photos) {
            photo.cover = photo == cover;
        }
        return Http.json(new JsonObject());
    }

    private static Photo photoOf(Listing listing, int code) {
        for (Photo photo : listing.photos) {
            if (photo.code == code) {
                return photo;
            }
        }
        throw Http.notFound("Foto " + code + " não encontrada no anúncio " + listing.codIntImovel + ".");
    }

    private MockResponse deletePhoto(Call c) {
        Listing listing = listingOfAgency(c.requiredInt("CodImobiliaria"), c.required("CodIntImovel"));
        Photo photo = photoOf(listing, c.requiredInt("CodImovelFoto"));
        listing.photos.remove(photo);
        if (photo.cover && !listing.photos.isEmpty()) {
            listing.photos.get(0).cover = true;
        }
        return Http.json(new JsonObject());
    }

    // ---- catalogues ----

    private MockResponse propertyTypes(Call c) {
        operator(c);
        return Http.json(object("TiposImovel", store.tiposImovel.deepCopy()));
    }

    private MockResponse offerTypes(Call c) {
        client(c.requiredInt("CodCliente"));
        String tipoAnunciante = c.required("TipoAnunciante");
        JsonArray offers = new JsonArray();
        for (JsonElement e : store.tiposOferta) {
            if (Store.offeredTo(e.getAsJsonObject(), tipoAnunciante)) {
                offers.add(Store.codeAndName(e.getAsJsonObject().get("Codigo").getAsInt(),
                        e.getAsJsonObject().get("Descricao").getAsString()));
            }
        }
        return Http.json(object("TiposOferta", offers));
    }

    private MockResponse states(Call c) {
        client(c.requiredInt("CodCliente"));
        return Http.json(object("Estados", store.estados.deepCopy()));
    }

    private MockResponse cities(Call c) {
        client(c.requiredInt("CodCliente"));
        int state = c.requiredInt("CodEstado");
        if (Store.find(store.estados, "CodEstado", state) == null) {
            throw Http.notFound("Estado " + state + " não encontrado.");
        }
        return Http.json(object("Cidades", namesWhere(store.cidades, "CodEstado", state)));
    }

    private MockResponse districts(Call c) {
        client(c.requiredInt("CodCliente"));
        int city = c.requiredInt("CodCidade");
        if (Store.find(store.cidades, "Codigo", city) == null) {
            throw Http.notFound("Cidade " + city + " não encontrada.");
        }
        return Http.json(object("Bairros", namesWhere(store.bairros, "CodCidade", city)));
    }

    private static JsonArray namesWhere(JsonArray table, String key, int code) {
        JsonArray result = new JsonArray();
        for (JsonElement e : table) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsInt() == code) {
                result.add(Store.codeAndName(o.get("Codigo").getAsInt(), o.get("Descricao").getAsString()));
            }
        }
        return result;
    }

    private MockResponse postalCode(Call c) {
        client(c.requiredInt("CodCliente"));
        String cep = c.required("CEP").replaceAll("\\D", "");
        if (cep.length() != 8) {
            throw Http.invalid("CEP inválido: " + c.param("CEP") + ".");
        }
        for (JsonElement e : store.ceps) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.get("CEP").getAsString().equals(cep)) {
                JsonObject district = Store.find(store.bairros, "Codigo", entry.get("CodBairro").getAsInt());
                JsonObject city = Store.find(store.cidades, "Codigo", district.get("CodCidade").getAsInt());
                JsonObject state = Store.find(store.estados, "CodEstado", city.get("CodEstado").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("Bairro", district.get("Descricao").getAsString());
                o.addProperty("Cidade", city.get("Descricao").getAsString());
                o.addProperty("CodBairroJornal", district.get("Codigo").getAsInt());
                o.addProperty("CodCidade", city.get("Codigo").getAsInt());
                o.addProperty("CodEstado", state.get("CodEstado").getAsInt());
                o.addProperty("Estado", state.get("Nome").getAsString());
                o.addProperty("Logradouro", entry.get("Logradouro").getAsString());
                o.addProperty("UF", state.get("UF").getAsString());
                return Http.json(object("Endereco", o));
            }
        }
        throw Http.notFound("CEP " + cep + " não encontrado.");
    }

    private MockResponse groupings(Call c) {
        boolean withCategories = bool("RetornarCategorias", c.required("RetornarCategorias"));
        JsonArray groupings = store.agrupamentos.deepCopy();
        if (!withCategories) {
            for (JsonElement grouping : groupings) {
                for (JsonElement subtype : grouping.getAsJsonObject().getAsJsonArray("Subtipos")) {
                    subtype.getAsJsonObject().remove("Categorias");
                }
            }
        }
        return Http.json(object("Agrupamentos", groupings));
    }

    private MockResponse features(Call c) {
        int subtype = c.requiredInt("CodSubTipo");
        if (store.subtype(subtype) == null) {
            throw Http.notFound("Subtipo de imóvel " + subtype + " não encontrado.");
        }
        JsonArray common = new JsonArray();
        JsonArray own = new JsonArray();
        for (JsonElement e : store.caracteristicas) {
            JsonObject feature = e.getAsJsonObject();
            if (Store.appliesTo(feature, subtype)) {
                JsonObject o = Store.codeAndName(feature.get("Codigo").getAsInt(), feature.get("Descricao").getAsString());
                o.addProperty("AreaComum", feature.get("AreaComum").getAsBoolean());
                (feature.get("AreaComum").getAsBoolean() ? common : own).add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("CaracteristicasEmpreendimento", common);
        o.add("CaracteristicasImovel", own);
        return Http.json(o);
    }

    // ---- messages ----

    private JsonObject message(Message m) {
        Client client = store.clients.get(m.codCliente);
        JsonObject o = new JsonObject();
        o.addProperty("ID", m.id);
        o.addProperty("CodImobiliaria", client.codImobiliaria);
        o.addProperty("CodIntImovel", m.codIntImovel);
        o.addProperty("WebId", m.webId);
        o.addProperty("DataEnvio", Http.date(m.sentAt));
        o.addProperty("MensagemLida", m.read);
        o.addProperty("EmailRemetente", m.emailRemetente);
        if (m.ddd != null || m.numero != null) {
            JsonObject phone = new JsonObject();
            phone.addProperty("DDD", m.ddd);
            phone.addProperty("Numero", m.numero);
            o.add("Telefone", phone);
        }
        o.addProperty("Titulo", m.titulo);
        o.addProperty("NomeRemetente", m.nomeRemetente);
        o.addProperty("Texto", m.texto);
        o.addProperty("UrlImagem", m.urlImagem);
        return o;
    }

    private JsonObject messages(List<Message> messages) {
        JsonArray array = new JsonArray();
        for (Message m : messages) {
            array.add(message(m));
        }
        return object("Mensagens", array);
    }

    private static String folded(String text) {
        if (text == null) {
            return "";
        }
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private MockResponse leadMessages(Call c) {
        Operator operator = operator(c);
        String order = c.param("OrdenacaoRetorno");
        if (order != null && !order.isEmpty() && !order.equals("Data")) {
            throw Http.invalid("OrdenacaoRetorno inválida: " + order + ".");
        }
        String filter = folded(c.param("Filtro")).trim();
        List<Message> found = new ArrayList<>();
        for (Message m : store.messagesOf(operator.codCliente, false)) {
            String text = folded(m.nomeRemetente) + " " + folded(m.emailRemetente) + " " + folded(m.titulo) + " "
                    + folded(m.texto) + " " + folded(m.codIntImovel);
            if (filter.isEmpty() || text.contains(filter)) {
                found.add(m);
            }
        }
        return Http.json(messages(page(found, c.requiredInt("Pagina"), c.requiredInt("QtdItens"))));
    }

    private Message messageOf(Operator operator, int id, boolean marketing) {
        Message m = store.messages.get(id);
        if (m == null || m.codCliente != operator.codCliente || m.marketing != marketing) {
            throw Http.notFound("Mensagem " + id + " não encontrada.");
        }
        return m;
    }

    private MockResponse leadMessage(Call c) {
        Message m = messageOf(operator(c), c.requiredInt("ID"), false);
        m.read = true;
        return Http.json(object("Mensagem", message(m)));
    }

    private MockResponse deleteLeadMessages(Call c) {
        Operator operator = operator(c);
        if (!bool("MensagemExcluida", c.required("MensagemExcluida"))) {
            throw Http.refused("Nenhuma alteração pedida para as mensagens.");
        }
        String ids = c.required("IDs");
        if (ids.equals("null")) {
            throw Http.missing("IDs");
        }
        List<Message> doomed = new ArrayList<>();
        for (int id : intArray("IDs", ids)) {
            doomed.add(messageOf(operator, id, false));
        }
        for (Message m : doomed) {
            store.messages.remove(m.id);
        }
        return Http.json(new JsonObject());
    }

    private MockResponse marketingMessages(Call c) {
        Operator operator = operator(c);
        List<Message> all = store.messagesOf(operator.codCliente, true);
        return Http.json(messages(page(all, c.requiredInt("Pagina"), c.requiredInt("QtdItens"))));
    }

    private MockResponse marketingMessage(Call c) {
        Message m = messageOf(operator(c), c.requiredInt("ID"), true);
        m.read = true;
        return Http.json(object("Mensagem", message(m)));
    }
}
