/*
 * Static request helpers that connect the app's screens to two backend services (the Zapi and Mapi
 * services obtained from AppUtils). Most methods read the logged-in Operador from SessionManager
 * for its client code and operator id, build a success handler and a failure handler, and pass the
 * Retrofit call with both handlers to TimeSync.pingAndSync, which invokes them. Non-2xx responses
 * are turned into a message from the error body, the HTTP code is logged, and the message goes to
 * the callback's error method. Several methods use exceptionNames to decide between showing the
 * server's text and a generic string. Shared state consists of the static gson, the FiltroAnuncios
 * singleton read by getAds, and the "sentTokenToServer" preference written by sendToken.
 */
package app.remote;

import app.callbacks.AdActivationCallback;
import app.callbacks.AnuncioCallback;
import app.callbacks.CaracteristicasCallback;
import app.callbacks.CepCallback;
import app.callbacks.CognitoCallback;
import app.callbacks.ConfiguracoesCallback;
import app.callbacks.ConfiguracoesSaveCallback;
import app.callbacks.DeleteAdCallback;
import app.callbacks.DeleteLeadMessagesCallback;
import app.callbacks.EnviarFotosAnuncioCallback;
import app.callbacks.EnvioAnuncioCallback;
import app.callbacks.GroupingsCallback;
import app.callbacks.HomeClienteCallback;
import app.callbacks.LeadMessageCallback;
import app.callbacks.LeadMessagesCallback;
import app.callbacks.ListingsCallback;
import app.callbacks.LocalidadeCallback;
import app.callbacks.LoginCallback;
import app.callbacks.OfferTypesCallback;
import app.callbacks.OperadorChatTokenCallback;
import app.callbacks.PasswordRequestCallback;
import app.callbacks.PromoteOfferCallback;
import app.callbacks.PropertyTypesCallback;
import app.callbacks.ResultCallback;
import app.callbacks.ZapMessageCallback;
import app.callbacks.ZapMessagesCallback;

import app.model.response.ResponseStatusResponse;

import app.ui.fragments.AnuncieLocalizacaoFragment;
import app.ui.fragments.ForgotPasswordFragment;
import app.ui.fragments.HomeFragment;
import app.ui.fragments.LeadMessagesFragment;
import app.ui.fragments.LoginFragment;
import app.ui.fragments.MeusAnunciosFragment;
import app.ui.fragments.MessageLeadFragment;
import app.ui.fragments.MessageZapFragment;
import app.ui.fragments.MyListingsFragment;
import app.ui.fragments.PropertyTypeFragment;
import app.ui.fragments.ZapMessagesFragment;

import app.update.NetworkConstants;
import app.update.SessionManager;

import app.util2.AppUtil;

import app.utils.AppUtils;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.global.ZapApplication;
import br.com.jalrelix.pro.model.AgrupamentosSubtiposResponse;
import br.com.jalrelix.pro.model.AnuncieCepResponse;
import br.com.jalrelix.pro.model.AnuncieFotosRequest;
import br.com.jalrelix.pro.model.Anuncio;
import br.com.jalrelix.pro.model.AnunciosPreviewResponse;
import br.com.jalrelix.pro.model.AnunciosResponse;
import br.com.jalrelix.pro.model.AtivacaoAnunciosResponse;
import br.com.jalrelix.pro.model.CaracteristicasResponse;
import br.com.jalrelix.pro.model.CognitoResponse;
import br.com.jalrelix.pro.model.ConfiguracoesResponse;
import br.com.jalrelix.pro.model.EnvioAnuncioResponse;
import br.com.jalrelix.pro.model.EnvioFotosAnuncioResponse;
import br.com.jalrelix.pro.model.ExcluirAnunciosResponse;
import br.com.jalrelix.pro.model.FiltroAnuncios;
import br.com.jalrelix.pro.model.FotosOrdenacao;
import br.com.jalrelix.pro.model.HomeClienteResponse;
import br.com.jalrelix.pro.model.Imovel;
import br.com.jalrelix.pro.model.ImovelResponse;
import br.com.jalrelix.pro.model.ImovelUrl;
import br.com.jalrelix.pro.model.LocalidadeResponse;
import br.com.jalrelix.pro.model.LoginResponse;
import br.com.jalrelix.pro.model.Mensagem;
import br.com.jalrelix.pro.model.MensagemResponse;
import br.com.jalrelix.pro.model.MensagensResponse;
import br.com.jalrelix.pro.model.Oferta;
import br.com.jalrelix.pro.model.Operador;
import br.com.jalrelix.pro.model.OperadorChatTokenResponse;
import br.com.jalrelix.pro.model.OperadorDispositivoRequest;
import br.com.jalrelix.pro.model.ReordenacaoFotos;
import br.com.jalrelix.pro.model.ResumoImovel;
import br.com.jalrelix.pro.model.TipoImovel;
import br.com.jalrelix.pro.model.TipoImovelResponse;
import br.com.jalrelix.pro.model.TipoOferta;
import br.com.jalrelix.pro.ui.activities.TipoOfertaActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.functions.Action1;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ZapRequest {

    /**
     * Page size of 8, used only by getZapMessages; the lead-message and listing requests take
     * their sizes from NetworkConstants instead.
     */
    public static final Integer pageSize = 8;
    /**
     * Shared Gson used by getAds to serialize the property-type and offer-type filters into JSON
     * strings. Gson instances hold no per-call state, so one instance can serve every call.
     */
    public static final Gson gson = new Gson();
    /**
     * Server exception names compared with the HTTP reason phrase (Response.message()) in getAds,
     * activateAd, getFeatures and getAdErrorMessage. When the phrase equals one of these names,
     * the message parsed from the error body is shown to the user. Otherwise the generic
     * R.string.err_generico text is shown. For example, a phrase of
     * "RegistroNaoEncontradoException" shows the server's text, while "Internal Server Error"
     * shows the generic string.
     */
    public static List<String> exceptionNames = Arrays.asList("ArgumentoInvalidoException",
                                                               "ArgumentoNaoInformadoException",
                                                               "AtributoNuloException",
                                                               "DocumentoDuplicadoException",
                                                               "EmailDuplicadoException",
                                                               "MaisDeUmRegistroException",
                                                               "NomeDuplicadoException",
                                                               "OfertaPopParaNormalException",
                                                               "OperacaoInvalidaException",
                                                               "RegistroExistenteException",
                                                               "RegistroNaoEncontradoException",
                                                               "TagPersonalizadaDuplicadaException");

    /**
     * Authenticates with user name and password through the Zapi service. No session is read,
     * because none exists yet. zapCallback must be a LoginFragment: every outcome casts it, so any
     * other implementation throws ClassCastException.
     */
    public static void login(final LoginCallback zapCallback, String usuario, String senha) {
        Timber.d("ZapRequest:loginUser");
        try {
            // Runs when an HTTP response arrives. isSuccessful() is true only for 2xx codes, so
            // any other status goes to the error branch.
            Action1<Response<LoginResponse>> handle = result -> {
                if (result.isSuccessful()) {
                    LoginResponse loginResponse = result.body();
                    ((LoginFragment) zapCallback).onLoginSuccess(loginResponse);
                } else {
                    // The message is taken from the error body before the code is logged. The UI
                    // therefore receives the server's own text rather than the status code.
                    String errorMsg = AppUtil.getResponseErrorMessage(result.errorBody());
                    AppUtil.logHttpError(result.code());
                    ((LoginFragment) zapCallback).onLoginError(errorMsg);
                }
            };
            // Handles transport failures where no HTTP response exists. The raw Throwable message
            // is passed on and may be null, unlike the methods that go through
            // AppUtil.getErrorMessage.
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                String errorMsg = throwable.getMessage();
                ((LoginFragment) zapCallback).onLoginError(errorMsg);
            };
            // Hands the login call and both handlers to TimeSync.pingAndSync. The handlers above
            // are invoked from there, not by this method.
            TimeSync.pingAndSync(AppUtils.getZapiService().loginUser(usuario, senha), handle, throwb);
        } catch (Exception e) {
            // Exceptions raised while building or submitting the request are logged and reported
            // through the same onLoginError path as server and network errors.
            Timber.e(e);
            String errorMsg = e.getMessage();
            ((LoginFragment) zapCallback).onLoginError(errorMsg);
        }
    }

    /**
     * Fetches one city by id for the current operator's client, through the Mapi service. The
     * operator is read before the try block but first dereferenced inside it. A missing operator
     * therefore becomes a NullPointerException that reaches onLocalidadeError.
     */
    public static void getCity(LocalidadeCallback zapCallback, int idCidade) {
        Timber.d("ZapRequest:obterCidade");
        Operador operador = SessionManager.getOperador();
        try {
            Action1<Response<LocalidadeResponse>> handle = result -> {
                if (result.isSuccessful()) {
                    zapCallback.onLocalidadeReceived(result.body());
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(result.errorBody());
                    AppUtil.logHttpError(result.code());
                    zapCallback.onLocalidadeError(errorMsg);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                // Unlike login, this method converts the Throwable with AppUtil.getErrorMessage
                // instead of using its raw message.
                String errorMsg = AppUtil.getErrorMessage(throwable);
                zapCallback.onLocalidadeError(errorMsg);
            };
            // The request is scoped by the operator's client code, so the same city id is resolved
            // within that client.
            TimeSync.pingAndSync(AppUtils.getMapiService().obterCidade(operador.getCodCliente(), idCidade), handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            String errorMsg = AppUtil.getErrorMessage(e);
            zapCallback.onLocalidadeError(errorMsg);
        }
    }

    /**
     * Asks the backend to start password recovery for an email address. The response body is
     * ignored and only the status matters. zapCallback must be a ForgotPasswordFragment.
     */
    public static void requestPassword(final PasswordRequestCallback zapCallback, String email) {
        Timber.d("ZapRequest:requisitarSenha");
        try {
            Action1<Response<ResponseBody>> handle = result -> {
                if (result.isSuccessful()) {
                    ((ForgotPasswordFragment) zapCallback).showSuccess();
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(result.errorBody());
                    AppUtil.logHttpError(result.code());
                    ((ForgotPasswordFragment) zapCallback).showError(errorMsg);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                String errorMsg = throwable.getMessage();
                ((ForgotPasswordFragment) zapCallback).showError(errorMsg);
            };
            // The call goes through the Zapi service with only the email, so no operator session
            // is needed.
            TimeSync.pingAndSync(AppUtils.getZapiService().requisitarSenha(email), handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            String errorMsg = e.getMessage();
            ((ForgotPasswordFragment) zapCallback).showError(errorMsg);
        }
    }

    /**
     * Creates a listing by posting the Anuncio as raw JSON to the Mapi service. The outcome goes
     * to onEnvioAnuncioSuccess or onEnvioAnuncioError. editAd follows the same steps with the edit
     * endpoint.
     */
    public static void sendAd(final EnvioAnuncioCallback zapCallback, Anuncio anuncio) {
        Timber.d("ZapRequest:enviarDadosAnuncio");
        try {
            // The serializer is built from this same anuncio, because AnuncioExclusionStrategy
            // receives it. The fields left out of the JSON can therefore depend on this object's
            // state, which the static gson could not do.
            Gson gsonAnuncie = buildAdGson(anuncio);
            // The body is declared as UTF-8 JSON so the server parses the Gson output as JSON
            // rather than as form data.
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, gsonAnuncie.toJson(anuncio));
            Action1<Response<EnvioAnuncioResponse>> handle = response -> {
                if (response.isSuccessful()) {
                    zapCallback.onEnvioAnuncioSuccess(response.body());
                } else {
                    AppUtil.logHttpError(response.code());
                    // Uses the shared rule in getAdErrorMessage. That method returns the generic
                    // text when the reason phrase is empty and the error-body text otherwise.
                    String errorMsg = getAdErrorMessage(response, zapCallback);
                    // Sets the flag only on an exact match. A reason phrase of
                    // "OfertaPopParaNormalException" gives true, and any other phrase, including
                    // one listed in exceptionNames, gives false.
                    boolean ofertaPopException = "OfertaPopParaNormalException".equals(response.message());
                    zapCallback.onEnvioAnuncioError(errorMsg, ofertaPopException);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                // Network failures and build exceptions never set the offer-type flag, because
                // that case can only be recognized from an HTTP reason phrase.
                zapCallback.onEnvioAnuncioError(AppUtil.getErrorMessage(throwable), false);
            };
            TimeSync.pingAndSync(AppUtils.getMapiService().enviarDadosAnuncio(body), handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            zapCallback.onEnvioAnuncioError(AppUtil.getErrorMessage(e), false);
        }
    }

    /**
     * Convenience entry point that loads a page of lead messages with an empty search term.
     */
    public static void getLeadMessages(LeadMessagesCallback zapCallback, int pagina) {
        Timber.d("ZapRequest:obterMensagensLead");
        ZapRequest.getLeadMessagesPage(zapCallback, "", pagina);
    }

    public static void getLeadMessagesPage(LeadMessagesCallback zapCallback, String searchTerms, Integer pagina) {
        Timber.d("ZapRequest:obterMensagensLead(iZapMensagensLead, termoBusca, pagina)");
        // The operator supplies both the client code and the operator id sent with the query.
        Operador operador = SessionManager.getOperador();
        try {
            Action1<Response<MensagensResponse>> handle = result -> {
                if (result.isSuccessful()) {
                    // The cast assumes getMensagens returns an ArrayList. Gson builds a List field
                    // as an ArrayList by default, but any other List implementation throws
                    // ClassCastException here.
                    ArrayList<Mensagem> mensagens = (ArrayList<Mensagem>) result.body().getMensagens();
                    ((LeadMessagesFragment) zapCallback).onMessagesLoaded(mensagens);
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(result.errorBody());
                    AppUtil.logHttpError(result.code());
                    ((LeadMessagesFragment) zapCallback).onLoadError(errorMsg);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                String errorMsg = throwable.getMessage();
                ((LeadMessagesFragment) zapCallback).onLoadError(errorMsg);
            };
            // Sorts by the literal "Data" and pages with NetworkConstants.PAGE_SIZE. searchTerms
            // and pagina are passed through unchanged.
            TimeSync.pingAndSync(AppUtils.getZapiService().obterMensagensLead(searchTerms, operador.getCodCliente(),
                                                                             "Data", operador.getId(), pagina, NetworkConstants.PAGE_SIZE),
                                 handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            String errorMsg = e.getMessage();
            ((LeadMessagesFragment) zapCallback).onLoadError(errorMsg);
        }
    }

    /**
     * Loads a single lead message for the current operator. zapCallback must be a
     * MessageLeadFragment.
     */
    public static void getLeadMessage(LeadMessageCallback zapCallback, int idMensagem) {
        Timber.d("ZapRequest:obterMensagemLead");
        // Both the client code and the operator id are sent along with the message id, so the
        // lookup is scoped to this operator.
        Operador operador = SessionManager.getOperador();
        try {
            Action1<Response<MensagemResponse>> handle = mensagemResponseResponse -> {
                if (mensagemResponseResponse.isSuccessful()) {
                    ((MessageLeadFragment) zapCallback).showMensagem(mensagemResponseResponse.body());
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(mensagemResponseResponse.errorBody());
                    AppUtil.logHttpError(mensagemResponseResponse.code());
                    ((MessageLeadFragment) zapCallback).showError(errorMsg);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                ((MessageLeadFragment) zapCallback).showError(throwable.getMessage());
            };
            // Unlike the list methods, the id is sent as an int rather than converted to a String
            // first.
            TimeSync.pingAndSync(AppUtils.getZapiService().obterMensagemLead(idMensagem, operador.getCodCliente(), operador.getId()),
                                 handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            String errorMsg = e.getMessage();
            ((MessageLeadFragment) zapCallback).showError(errorMsg);
        }
    }

    /**
     * Marks the given lead messages as deleted by posting the shared user-info parameters plus two
     * extra entries. zapCallback must be a LeadMessagesFragment.
     */
    public static void deleteLeadMessages(DeleteLeadMessagesCallback zapCallback, Set<Integer> iDs) {
        Timber.d("ZapRequest:excluirMensagensLead");
        // The extra entries are added to the map returned here, so the request carries whatever
        // user fields AppUtils puts in it.
        Map<String, String> requestParams = AppUtils.getUserInfoMap();
        Gson parser = new GsonBuilder().create();
        JsonElement je;
        // A null set is sent as JSON null, so the "IDs" parameter holds the string "null" instead
        // of causing an exception. An empty set gives "[]".
        if (iDs == null) {
            je = JsonNull.INSTANCE;
        } else {
            // Serializes the set as a JSON array. For ids 3 and 7 this yields "[3,7]", in the
            // set's own iteration order.
            je = parser.toJsonTree(iDs, iDs.getClass());
        }
        // json.toString() produces the compact JSON text that travels as an ordinary string
        // parameter.
        JsonElement json = je.deepCopy();
        // The string "true" tells the endpoint to mark the messages as deleted.
        requestParams.put("MensagemExcluida", "true");
        requestParams.put("IDs", json.toString());
        try {
            Action1<Response<ResponseBody>> handle = result -> {
                if (result.isSuccessful()) {
                    ((LeadMessagesFragment) zapCallback).onDeleteSuccess();
                    // %s prints the set itself, so the log shows the ids, such as "[3, 7]", rather
                    // than a count.
                    String msg = String.format("%s mensagem(s) excluida(s) com sucesso", iDs);
                    Timber.i(msg);
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(result.errorBody());
                    AppUtil.logHttpError(result.code());
                    ((LeadMessagesFragment) zapCallback).onDeleteError(errorMsg);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                ((LeadMessagesFragment) zapCallback).onDeleteError(throwable.getMessage());
            };
            // Sends the assembled parameter map to the Zapi service as the request.
            TimeSync.pingAndSync(AppUtils.getZapiService().excluirMensagensLead(requestParams), handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            String errorMsg = e.getMessage();
            ((LeadMessagesFragment) zapCallback).onDeleteError(errorMsg);
        }
    }

    /**
     * Loads ZAP messages for the current operator. zapCallback must be a ZapMessagesFragment.
     */
    public static void getZapMessages(ZapMessagesCallback zapCallback) {
        Timber.d("ZapRequest:obterMensagensZap");
        Operador operador = SessionManager.getOperador();
        try {
            Action1<Response<MensagensResponse>> handle = result -> {
                if (result.isSuccessful()) {
                    // Same ArrayList cast as the lead list. The success path also needs a non-null
                    // body, or the call throws NullPointerException.
                    ArrayList<Mensagem> mensagens = (ArrayList<Mensagem>) result.body().getMensagens();
                    ((ZapMessagesFragment) zapCallback).showMessages(mensagens);
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(result.errorBody());
                    AppUtil.logHttpError(result.code());
                    ((ZapMessagesFragment) zapCallback).onError(errorMsg);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                ((ZapMessagesFragment) zapCallback).onError(throwable.getMessage());
            };
            // Requests only page 1 with pageSize (8). Messages beyond the first eight are not
            // fetched by this method.
            TimeSync.pingAndSync(AppUtils.getZapiService()
                                         .obterMensagensZap(operador.getCodCliente(), operador.getId(), 1, pageSize),
                                 handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            String errorMsg = e.getMessage();
            ((ZapMessagesFragment) zapCallback).onError(errorMsg);
        }
    }

    /**
     * Loads one ZAP message. zapCallback must be a MessageZapFragment.
     */
    public static void getZapMessage(ZapMessageCallback zapCallback, int idMensagem) {
        Timber.d("ZapRequest:obterMensagemZap");
        // The operator's client code and id are sent with the message id.
        Operador operador = SessionManager.getOperador();
        try {
            Action1<Response<MensagemResponse>> handle = mensagemResponseResponse -> {
                if (mensagemResponseResponse.isSuccessful()) {
                    ((MessageZapFragment) zapCallback).showMensagem(mensagemResponseResponse.body());
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(mensagemResponseResponse.errorBody());
                    AppUtil.logHttpError(mensagemResponseResponse.code());
                    ((MessageZapFragment) zapCallback).showError(errorMsg);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                ((MessageZapFragment) zapCallback).showError(throwable.getMessage());
            };
            // Errors go to MessageZapFragment.showError. HTTP errors carry the error-body text and
            // network errors carry the raw Throwable message.
            TimeSync.pingAndSync(AppUtils.getZapiService().obterMensagemZap(idMensagem, operador.getCodCliente(), operador.getId()),
                                 handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            String errorMsg = e.getMessage();
            ((MessageZapFragment) zapCallback).showError(errorMsg);
        }
    }

    /**
     * Reads the operator's notification settings.
     */
    public static void getSettings(ConfiguracoesCallback zapCallback) {
        Timber.d("ZapRequest:obterConfiguracoes");
        // The operator's client code and id select whose settings are read.
        Operador operador = SessionManager.getOperador();
        try {
            Action1<Response<ConfiguracoesResponse>> handle = result -> {
                if (result.isSuccessful()) {
                    zapCallback.onConfiguracoesReceived(result.body());
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(result.errorBody());
                    AppUtil.logHttpError(result.code());
                    // HTTP errors pass the parsed error-body text to onConfiguracoesError.
                    zapCallback.onConfiguracoesError(errorMsg);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                zapCallback.onConfiguracoesError(AppUtil.getErrorMessage(throwable));
            };
            // Only the client code and operator id are sent, so the settings returned belong to
            // the logged-in operator.
            TimeSync.pingAndSync(AppUtils.getZapiService()
                                         .obterConfiguracoes(operador.getCodCliente(), operador.getId()),
                                 handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            // Build-time exceptions use e.getMessage() directly, while network failures go through
            // AppUtil.getErrorMessage.
            zapCallback.onConfiguracoesError(e.getMessage());
        }
    }

    /**
     * Saves the two message-notification switches. The saved settings returned by the server are
     * passed to onConfiguracoesSaved.
     */
    public static void updateSettings(ConfiguracoesSaveCallback zapCallback, boolean mensagemInteressado, boolean mensagemZap) {
        Timber.d("ZapRequest:atualizarConfiguracoes");
        Map<String, String> requestParams = AppUtils.getUserInfoMap();
        // String.valueOf turns the booleans into "true" or "false", which are added to the
        // user-info map as ordinary parameters.
        requestParams.put("MensagensInteressados", String.valueOf(mensagemInteressado));
        requestParams.put("MensagensZap", String.valueOf(mensagemZap));
        try {
            Action1<Response<ConfiguracoesResponse>> handle = result -> {
                if (result.isSuccessful()) {
                    zapCallback.onConfiguracoesSaved(result.body());
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(result.errorBody());
                    AppUtil.logHttpError(result.code());
                    zapCallback.onConfiguracoesSaveError(errorMsg);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                zapCallback.onConfiguracoesSaveError(AppUtil.getErrorMessage(throwable));
            };
            // The whole parameter map is sent in one request, so both switches are written
            // together.
            TimeSync.pingAndSync(AppUtils.getZapiService()
                                         .atualizarConfiguracoes(requestParams),
                                 handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            zapCallback.onConfiguracoesSaveError(e.getMessage());
        }
    }

    /**
     * Registers a push-device token with the backend and reports the result only through the
     * "sentTokenToServer" preference, because it has no callback. previousDeviceToken is sent
     * alongside so the server can match the former registration.
     */
    public static void sendToken(String deviceToken, String previousDeviceToken) {
        Timber.d("ZapRequest:enviarToken");
        // Returns before any request when no operator id is stored, so a token obtained before
        // login is not sent and the preference is left unchanged.
        if (SessionManager.hasNoOperatorId()) {
            return;
        }
        Operador operador = SessionManager.getOperador();
        try {
            Action1<Response<ResponseBody>> handle = result -> {
                if (result.isSuccessful()) {
                    // Records the successful registration in the preference.
                    AppUtils.putBooleanPref("sentTokenToServer", true);
                    Timber.i("token enviado ao servidor");
                } else {
                    // An HTTP error only logs the code and leaves the preference as it was. Only
                    // network failures and build exceptions reset it to false.
                    AppUtil.logHttpError(result.code());
                }
            };
            Action1<Throwable> throwb = throwable  -> {
                AppUtil.logNetworkError(throwable);
                // A transport failure marks the token as not sent.
                AppUtils.putBooleanPref("sentTokenToServer", false);
            };
            // The request object carries client code, operator id, the new token and the previous
            // token.
            OperadorDispositivoRequest operadorDispositivoRequest = new OperadorDispositivoRequest();
            operadorDispositivoRequest.setCodCliente(operador.getCodCliente());
            operadorDispositivoRequest.setCodOperador(operador.getId());
            operadorDispositivoRequest.setDispositivoID(deviceToken);
            operadorDispositivoRequest.setDispositivoIdAntigo(previousDeviceToken);
            TimeSync.pingAndSync(AppUtils.getZapiService()
                                         .enviarToken(operadorDispositivoRequest),
                                 handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            Timber.i("erro ao enviar token ao servidor");
            // Any exception while building or submitting also marks the token as not sent.
            AppUtils.putBooleanPref("sentTokenToServer", false);
        }
    }

    /**
     * Loads one page of the operator's listings, filtered by the FiltroAnuncios singleton.
     * zapCallback must be a MyListingsFragment.
     */
    public static void getAds(ListingsCallback zapCallback, int paginaAtual, boolean listarComFoto) {
        Timber.d("ZapRequest:obterAnuncios");
        Operador operador = SessionManager.getOperador();
        // The filter is a process-wide singleton read at call time, so changes made before this
        // call decide what is requested.
        FiltroAnuncios filtroAnuncio = FiltroAnuncios.getInstance();
        String comFotoString = null;
        String tipoImovel = null;
        String tipoOferta = null;
        String codigoImovelString = null;
        // The photo filter is sent only when exactly one of "with photos" and "without photos" is
        // selected. With photos only gives "true", without photos only gives "false", and both or
        // neither leave it null, meaning no photo filter.
        if (filtroAnuncio.isComFotos() != filtroAnuncio.isSemFotos()) {
            comFotoString = String.valueOf(filtroAnuncio.isComFotos());
        }
        // Property and offer types are sent as JSON text built by the static gson. A missing value
        // stays null.
        if (filtroAnuncio.getTipoImovel() != null) {
            tipoImovel = gson.toJson(filtroAnuncio.getTipoImovel());
        }
        if (filtroAnuncio.getTipoOferta() != null) {
            tipoOferta = gson.toJson(filtroAnuncio.getTipoOferta());
        }
        // The property code passes through as given, and only null leaves it unset.
        if (filtroAnuncio.getCodigoImovel() != null) {
            codigoImovelString = filtroAnuncio.getCodigoImovel();
        }
        try {
            Action1<Response<AnunciosResponse>> handle = result -> {
                if (result.isSuccessful()) {
                    List<ResumoImovel> resumoImoveis = result.body().getResumoImoveis();
                    ((MyListingsFragment) zapCallback).onListingsLoaded(resumoImoveis);
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(result.errorBody());
                    AppUtil.logHttpError(result.code());
                    // The reason phrase is matched against exceptionNames, so only recognized
                    // server exceptions show their own text. Other errors show
                    // R.string.err_generico.
                    String errorName = result.message();
                    String exceptionMessage = ZapApplication.instance.getString(R.string.err_generico);
                    if (exceptionNames.contains(errorName)) {
                        exceptionMessage = errorMsg;
                    }
                    ((MyListingsFragment) zapCallback).showListingsError(exceptionMessage);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                String errorMsg = AppUtil.getErrorMessage(throwable);
                ((MyListingsFragment) zapCallback).showListingsError(errorMsg);
            };
            // Every argument is converted to a String, and the page size comes from
            // NetworkConstants.DEFAULT_PAGE_SIZE. listarComFoto is sent separately from the
            // filter-derived photo parameter.
            TimeSync.pingAndSync(AppUtils.getZapiService().obterAnuncios(
                    String.valueOf(operador.getCodCliente()), String.valueOf(operador.getId()),
                    String.valueOf(paginaAtual), String.valueOf(NetworkConstants.DEFAULT_PAGE_SIZE),
                    String.valueOf(listarComFoto), comFotoString, tipoImovel, tipoOferta,
                    codigoImovelString), handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            String errorMsg = AppUtil.getErrorMessage(e);
            ((MyListingsFragment) zapCallback).showListingsError(errorMsg);
        }
    }

    /**
     * Deletes one listing by its property code. zapCallback must be a MyListingsFragment. Every
     * failure path calls showDeleteError with no message, so the user sees the same error for any
     * cause.
     */
    public static void deleteAd(DeleteAdCallback zapCallback, final int codigoImovel) {
        Timber.d("ZapRequest:excluirAnuncio");
        Operador operador = SessionManager.getOperador();
        try {
            Action1<Response<ExcluirAnunciosResponse>> handle = excluirAnunciosResponseResponse -> {
                if (excluirAnunciosResponseResponse.isSuccessful()) {
                    ((MyListingsFragment) zapCallback).onDeleteSuccess(excluirAnunciosResponseResponse.body());
                } else {
                    AppUtil.logHttpError(excluirAnunciosResponseResponse.code());
                    ((MyListingsFragment) zapCallback).showDeleteError();
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                ((MyListingsFragment) zapCallback).showDeleteError();
            };
            // The endpoint takes the operator id first, then the client code, then the property
            // code, each as a String.
            TimeSync.pingAndSync(AppUtils.getZapiService()
                                         .excluirAnuncio(String.valueOf(operador.getId()),
                                                         String.valueOf(operador.getCodCliente()),
                                                         String.valueOf(codigoImovel)),
                                 handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            ((MyListingsFragment) zapCallback).showDeleteError();
        }
    }

    /**
     * Turns a listing on or off. On success, ativar and idImovel are passed back with the body so
     * the fragment can update that listing. zapCallback must be a MyListingsFragment.
     */
    public static void activateAd(AdActivationCallback zapCallback, int idImovel, boolean ativar) {
        Timber.d("ZapRequest:ativacaoAnuncio");
        Operador operador = SessionManager.getOperador();
        try {
            Action1<Response<AtivacaoAnunciosResponse>> handle = result -> {
                if (result.isSuccessful()) {
                    ((MyListingsFragment) zapCallback).onActivationSuccess(result.body(), ativar, idImovel);
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(result.errorBody());
                    AppUtil.logHttpError(result.code());
                    // Applies the same exceptionNames rule as getAds. A listed reason phrase shows
                    // the server text, and any other phrase shows the generic string.
                    String errorName = result.message();
                    String exceptionMessage = ZapApplication.instance.getString(R.string.err_generico);
                    if (exceptionNames.contains(errorName)) {
                        exceptionMessage = errorMsg;
                    }
                    ((MyListingsFragment) zapCallback).showActivationError(exceptionMessage);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                String errorMsg = throwable.getMessage();
                ((MyListingsFragment) zapCallback).showActivationError(errorMsg);
            };
            // The argument order is property id, the flag as "true" or "false", client code, then
            // operator id.
            TimeSync.pingAndSync(AppUtils.getZapiService()
                                         .ativacaoAnuncio(String.valueOf(idImovel),
                                                          String.valueOf(ativar),
                                                          String.valueOf(operador.getCodCliente()),
                                                          String.valueOf(operador.getId())),
                                 handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            String errorMsg = e.getMessage();
            ((MyListingsFragment) zapCallback).showActivationError(errorMsg);
        }
    }

    /**
     * Loads a listing preview for editing and hands the caller an Anuncio together with the offer
     * types the property may use.
     */
    public static void getAdPreview(AnuncioCallback zapCallback, int idImovel) {
        Timber.d("ZapRequest:obterPreviewAnuncio");
        Operador operador = SessionManager.getOperador();
        try {
            Action1<Response<AnunciosPreviewResponse>> handle = previewResponse -> {
                if (previewResponse.isSuccessful()) {
                    // A local Gson is created here. It does the same job as the static gson, which
                    // it hides inside this handler.
                    Gson gson = new Gson();
                    // Converts Imovel to Anuncio by serializing to JSON and reading it back.
                    // Fields whose JSON names match are copied, and fields without a counterpart
                    // keep their default values.
                    Anuncio anuncio = gson.fromJson(
                            gson.toJson(previewResponse.body().getImovel(), Imovel.class), Anuncio.class);
                    // The eligible offer types come from the same Imovel, read directly instead of
                    // from the converted Anuncio.
                    zapCallback.onAnuncioPhotosReceived(anuncio,
                                                        previewResponse.body().getImovel().getTiposOfertaElegiveis());
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(previewResponse.errorBody());
                    AppUtil.logHttpError(previewResponse.code());
                    zapCallback.onAnuncioError(errorMsg);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                // Network failures use the raw Throwable message, which can be null.
                String
                        errorMsg = throwable.getMessage();
                zapCallback.onAnuncioError(errorMsg);
            };
            TimeSync.pingAndSync(AppUtils.getMapiService()
                                         .obterPreviewAnuncio(String.valueOf(operador.getCodCliente()),
                                                              String.valueOf(operador.getId()),
                                                              String.valueOf(idImovel)),
                                 handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            zapCallback.onAnuncioError(e.getMessage());
        }
    }

    /**
     * Loads the home-screen summary for the operator. zapCallback must be a HomeFragment.
     */
    public static void getHomeClient(HomeClienteCallback zapCallback) {
        Timber.d("ZapRequest:obterHomeCliente");
        try {
            // Here the operator is read inside the try, so an exception from SessionManager itself
            // also reaches onHomeClienteError.
            Operador operador = SessionManager.getOperador();
            Action1<Response<HomeClienteResponse>> handle = result -> {
                if (result.isSuccessful()) {
                    ((HomeFragment) zapCallback).onHomeClienteSuccess(result.body());
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(result.errorBody());
                    AppUtil.logHttpError(result.code());
                    ((HomeFragment) zapCallback).onHomeClienteError(errorMsg);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                String errorMsg = throwable.getMessage();
                ((HomeFragment) zapCallback).onHomeClienteError(errorMsg);
            };
            // The operator id is sent first and the client code second.
            TimeSync.pingAndSync(AppUtils.getZapiService()
                                         .obterHomeCliente(String.valueOf(operador.getId()),
                                                           String.valueOf(operador.getCodCliente())),
                                 handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            String errorMsg = e.getMessage();
            ((HomeFragment) zapCallback).onHomeClienteError(errorMsg);
        }
    }

    /**
     * zapCallback must implement MeusAnunciosFragment.TipoOfertaCallback. Every failure path ends
     * in onOfertaError with no message.
     */
    public static void getOfferTypes(OfferTypesCallback zapCallback) {
        Timber.d("ZapRequest:obterTipoOferta");
        // The operator's advertiser type, taken from getTipoAnunciante, is sent along with the
        // client code to choose which offer types are returned.
        Operador operador = SessionManager.getOperador();
        try {
            Action1<Response<TipoOferta>> handle = result -> {
                if (result.isSuccessful()) {
                    // Only the list of offer types is taken from the response and forwarded.
                    List<Oferta> offerList = result.body().getTiposOferta();
                    ((MeusAnunciosFragment.TipoOfertaCallback) zapCallback).onOfertaSuccess(offerList);
                } else {
                    AppUtil.logHttpError(result.code());
                    ((MeusAnunciosFragment.TipoOfertaCallback) zapCallback).onOfertaError();
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                ((MeusAnunciosFragment.TipoOfertaCallback) zapCallback).onOfertaError();
            };
            TimeSync.pingAndSync(AppUtils.getZapiService()
                                         .obterTipoOferta(String.valueOf(operador.getCodCliente()),
                                                          operador.getTipoAnunciante()),
                                 handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            ((MeusAnunciosFragment.TipoOfertaCallback) zapCallback).onOfertaError();
        }
    }

    /**
     * Loads the property types available to this operator. zapCallback must implement
     * MeusAnunciosFragment.TipoImovelCallback, and every failure path calls onTipoImovelError with
     * no message.
     */
    public static void getPropertyTypes(final PropertyTypesCallback zapCallback) {
        Timber.d("ZapRequest:obterTipoImovel");
        final Operador operador = SessionManager.getOperador();
        try {
            Action1<Response<TipoImovelResponse>> handle = result -> {
                if (result.isSuccessful()) {
                    List<TipoImovel> tipoImovelList = result.body().getTipoImovel();
                    ((MeusAnunciosFragment.TipoImovelCallback) zapCallback).onTipoImovelSuccess(tipoImovelList);
                } else {
                    AppUtil.logHttpError(result.code());
                    ((MeusAnunciosFragment.TipoImovelCallback) zapCallback).onTipoImovelError();
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                ((MeusAnunciosFragment.TipoImovelCallback) zapCallback).onTipoImovelError();
            };
            // Both client code and operator id are sent as Strings.
            TimeSync.pingAndSync(AppUtils.getZapiService()
                                         .obterTipoImovel(String.valueOf(operador.getCodCliente()),
                                                          String.valueOf(operador.getId())),
                                 handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            ((MeusAnunciosFragment.TipoImovelCallback) zapCallback).onTipoImovelError();
        }
    }

    /**
     * Loads property-type groupings with their subtypes. No operator data is sent. zapCallback
     * must implement PropertyTypeFragment.AgrupamentosCallback.
     */
    public static void getGroupings(GroupingsCallback zapCallback) {
        Timber.d("ZapRequest:obterAgrupamentos");
        try {
            Action1<Response<AgrupamentosSubtiposResponse>> handle = agrupamentosSubtiposResponseResponse -> {
                if (agrupamentosSubtiposResponseResponse.isSuccessful()) {
                    AgrupamentosSubtiposResponse agrupamentosSubtipos = agrupamentosSubtiposResponseResponse.body();
                    ((PropertyTypeFragment.AgrupamentosCallback) zapCallback).onAgrupamentosSubtiposSuccess(agrupamentosSubtipos);
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(agrupamentosSubtiposResponseResponse.errorBody());
                    AppUtil.logHttpError(agrupamentosSubtiposResponseResponse.code());
                    ((PropertyTypeFragment.AgrupamentosCallback) zapCallback).onAgrupamentosSubtiposError(errorMsg);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                String errorMsg = throwable.getMessage();
                ((PropertyTypeFragment.AgrupamentosCallback) zapCallback).onAgrupamentosSubtiposError(errorMsg);
            };
            // The single boolean argument is fixed to true for every call made here.
            TimeSync.pingAndSync(AppUtils.getMapiService()
                                         .obterAgrupamentos(true),
                                 handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            String errorMsg = e.getMessage();
            ((PropertyTypeFragment.AgrupamentosCallback) zapCallback).onAgrupamentosSubtiposError(errorMsg);
        }
    }

    /**
     * Loads the list of states for the operator's client. Results and errors go through the same
     * LocalidadeCallback methods as getCity and getNeighborhoods.
     */
    public static void getStates(LocalidadeCallback zapCallback) {
        Timber.d("ZapRequest:obterEstado");
        Operador operador = SessionManager.getOperador();
        try {
            Action1<Response<LocalidadeResponse>> handle = result -> {
                if (result.isSuccessful()) {
                    zapCallback.onLocalidadeReceived(result.body());
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(result.errorBody());
                    AppUtil.logHttpError(result.code());
                    zapCallback.onLocalidadeError(errorMsg);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                zapCallback.onLocalidadeError(AppUtil.getErrorMessage(throwable));
            };
            // Only the client code is sent.
            TimeSync.pingAndSync(AppUtils.getMapiService().obterEstado(
                    operador.getCodCliente()), handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            zapCallback.onLocalidadeError(AppUtil.getErrorMessage(e));
        }
    }

    /**
     * Loads the neighborhoods of one city for the operator's client.
     */
    public static void getNeighborhoods(LocalidadeCallback zapCallback, int idCidade) {
        Timber.d("ZapRequest:obterBairro");
        Operador operador = SessionManager.getOperador();
        try {
            Action1<Response<LocalidadeResponse>> handle = result -> {
                if (result.isSuccessful()) {
                    zapCallback.onLocalidadeReceived(result.body());
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(result.errorBody());
                    AppUtil.logHttpError(result.code());
                    zapCallback.onLocalidadeError(errorMsg);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                zapCallback.onLocalidadeError(AppUtil.getErrorMessage(throwable));
            };
            // Sends the client code and the city id. The same callback methods as getCity receive
            // the result.
            TimeSync.pingAndSync(AppUtils.getMapiService().obterBairros(operador.getCodCliente(), idCidade), handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            zapCallback.onLocalidadeError(AppUtil.getErrorMessage(e));
        }
    }

    /**
     * Looks up an address by postal code (CEP). zapCallback must be an AnuncieLocalizacaoFragment.
     */
    public static void getAddressByCep(CepCallback zapCallback, String zipCode) {
        Timber.d("ZapRequest:obterEnderecoCep");
        Operador operador = SessionManager.getOperador();
        try {
            Action1<Response<AnuncieCepResponse>> handle = cepResponseResponse -> {
                if (cepResponseResponse.isSuccessful()) {
                    AnuncieCepResponse cepResponse = cepResponseResponse.body();
                    ((AnuncieLocalizacaoFragment) zapCallback).onAnuncieCepSuccess(cepResponse);
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(cepResponseResponse.errorBody());
                    AppUtil.logHttpError(cepResponseResponse.code());
                    ((AnuncieLocalizacaoFragment) zapCallback).onAnuncieCepError(errorMsg);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                String errorMsg = AppUtil.getErrorMessage(throwable);
                ((AnuncieLocalizacaoFragment) zapCallback).onAnuncieCepError(errorMsg);
            };
            // The postal code is sent as given, without formatting or validation here.
            TimeSync.pingAndSync(AppUtils.getMapiService().obterEnderecoCep(
                    operador.getCodCliente(), zipCode), handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            String errorMsg = AppUtil.getErrorMessage(e);
            ((AnuncieLocalizacaoFragment) zapCallback).onAnuncieCepError(errorMsg);
        }
    }

    /**
     * Loads the feature list for a property code. No operator data is sent.
     */
    public static void getFeatures(CaracteristicasCallback zapCallback, long codigoImovel) {
        Timber.d("ZapRequest:obterCaracteristicas");
        try {
            Action1<Response<CaracteristicasResponse>> handle = result -> {
                if (result.isSuccessful()) {
                    CaracteristicasResponse caracteristicasResponse = result.body();
                    zapCallback.onCaracteristicasReceived(caracteristicasResponse);
                } else {
                    String errorMsg = AppUtil.getResponseErrorMessage(result.errorBody());
                    AppUtil.logHttpError(result.code());
                    // Uses the exceptionNames rule, so unrecognized server errors reach
                    // onCaracteristicasError as the generic string.
                    String errorName = result.message();
                    String exceptionMessage = ZapApplication.instance.getString(R.string.err_generico);
                    if (exceptionNames.contains(errorName)) {
                        exceptionMessage = errorMsg;
                    }
                    zapCallback.onCaracteristicasError(exceptionMessage);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                String errorMsg = AppUtil.getErrorMessage(throwable);
                zapCallback.onCaracteristicasError(errorMsg);
            };
            // The long code is converted to a String for the request.
            TimeSync.pingAndSync(AppUtils.getMapiService().obterCaracteristicas(String.valueOf(codigoImovel)), handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            String errorMsg = AppUtil.getErrorMessage(e);
            zapCallback.onCaracteristicasError(errorMsg);
        }
    }

    /**
     * Requests Cognito credentials for the given property, used by the photo upload flow.
     */
    public static void getAmazonTokens(CognitoCallback zapCallback, String imovelId) {
        Timber.d("ZapRequest:obterTokensAmazon");
        try {
            Action1<Response<CognitoResponse>> handle = cognitoResponseResponse -> {
                if (cognitoResponseResponse.isSuccessful()) {
                    zapCallback.onCognitoSuccess(cognitoResponseResponse.body());
                } else {
                    AppUtil.logHttpError(cognitoResponseResponse.code());
                    // HTTP errors report the fixed R.string.erro_upload text and do not parse the
                    // error body. Network failures and build exceptions pass raw messages instead.
                    zapCallback.onCognitoError(AppUtil.getString(R.string.erro_upload));
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                zapCallback.onCognitoError(throwable.getMessage());
            };
            // Only the property id is sent. No operator data is needed.
            TimeSync.pingAndSync(AppUtils.getMapiService()
                                         .obterTokensAmazon(imovelId),
                                 handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            zapCallback.onCognitoError(e.getMessage());
        }
    }

    /**
     * Creates a new Gson for each listing, because the exclusion strategy is bound to that Anuncio
     * instance. sendAd and editAd both use it for their request bodies.
     */
    public static Gson buildAdGson(Anuncio anuncio) {
        Timber.d("ZapRequest:getGsonAnuncie");
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.addSerializationExclusionStrategy(new AnuncioExclusionStrategy(anuncio));
        return gsonBuilder.create();
    }

    /**
     * Updates an existing listing, then requests deletion of the photos the Anuncio lists as
     * removed.
     */
    public static void editAd(EnvioAnuncioCallback zapCallback, Anuncio anuncio) {
        Timber.d("ZapRequest:editarDadosAnuncio");
        try {
            Gson gsonAnuncie = buildAdGson(anuncio);
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, gsonAnuncie.toJson(anuncio));
            Action1<Response<EnvioAnuncioResponse>> handle = response -> {
                if (response.isSuccessful()) {
                    zapCallback.onEnvioAnuncioSuccess(response.body());
                } else {
                    AppUtil.logHttpError(response.code());
                    String errorMsg = getAdErrorMessage(response, zapCallback);
                    boolean ofertaPopException = "OfertaPopParaNormalException".equals(response.message());
                    zapCallback.onEnvioAnuncioError(errorMsg, ofertaPopException);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                zapCallback.onEnvioAnuncioError(AppUtil.getErrorMessage(throwable), false);
            };
            // Sends the edited listing to the Mapi edit endpoint with the JSON body built above.
            TimeSync.pingAndSync(AppUtils.getMapiService().editarDadosAnuncio(body), handle, throwb);
            // Runs after pingAndSync returns, not inside the success handler. Photo deletion is
            // therefore requested whatever the edit's outcome. If pingAndSync throws, the catch is
            // reached first and no photos are deleted.
            deletePhotos(anuncio.getCodIntImovel(), anuncio.getCodImobiliaria(),
                         anuncio.getFotosExcluidas());
        } catch (Exception e) {
            Timber.e(e);
            zapCallback.onEnvioAnuncioError(AppUtil.getErrorMessage(e), false);
        }
    }

    /**
     * Issues one delete request per photo code and reports nothing to the UI. codigoFotos must not
     * be null: the loop sits outside any try, so a null list throws to the caller. In editAd that
     * lands in its catch and is reported as an edit error.
     */
    public static void deletePhotos(String codigoImovel, Integer codigoImobiliaria,
                                    List<Integer> codigoFotos) {
        Timber.d("ZapRequest:excluirFotos");
        // Each photo has its own try, so a failure while submitting one photo is logged and the
        // loop moves on to the next.
        for (final Integer codigoFoto : codigoFotos) {
            try {
                Action1<Response<ResponseBody>> handle = response -> {
                    if (response.isSuccessful()) {
                        // The photo code is captured in the handler so each success log names the
                        // photo it refers to.
                        Timber.i(String.format("foto %s excluida com sucesso", codigoFoto));
                    } else {
                        AppUtil.logHttpError(response.code());
                    }
                };
                // Transport failures for a photo are only logged.
                Action1<Throwable> throwb = AppUtil::logNetworkError;
                // codigoImobiliaria.toString() runs inside the try. A null agency code therefore
                // throws for each photo, and each of those exceptions is logged without stopping
                // the loop.
                TimeSync.pingAndSync(AppUtils.getMapiService()
                                             .excluirFotos(codigoImovel, codigoImobiliaria.toString(), codigoFoto.toString()),
                                     handle, throwb);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Uploads a photo request object to the Mapi service. On failure onEnviarFotosAnuncioError
     * receives no message, whatever the cause.
     */
    public static void sendAdPhotos(EnviarFotosAnuncioCallback zapCallback, AnuncieFotosRequest anuncieFotosRequest) {
        Timber.d("ZapRequest:enviarFotosAnuncio");
        try {
            Action1<Response<EnvioFotosAnuncioResponse>> handle = response -> {
                if (response.isSuccessful()) {
                    zapCallback.onEnviarFotosAnuncioSuccess(response.body());
                } else {
                    AppUtil.logHttpError(response.code());
                    zapCallback.onEnviarFotosAnuncioError();
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                zapCallback.onEnviarFotosAnuncioError();
            };
            // The request object is sent as given. Its fields are not examined here.
            TimeSync.pingAndSync(AppUtils.getMapiService()
                                         .enviarFotosAnuncio(anuncieFotosRequest),
                                 handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            zapCallback.onEnviarFotosAnuncioError();
        }

    }

    /**
     * Submits a new photo order. Only success reaches zapCallback, through onSuccess with the
     * returned FotosOrdenacao. HTTP errors, network failures and build exceptions are only logged,
     * so the caller hears nothing on failure.
     */
    public static void sortPhotos(final ResultCallback<FotosOrdenacao> zapCallback,
                                  ReordenacaoFotos reordenacaoFotos) {
        Timber.d("ZapRequest:ordenarFotos");
        try {
            Action1<Response<FotosOrdenacao>> handle
                    = fotosOrdenacaoResponse -> {
                if (fotosOrdenacaoResponse.isSuccessful()) {
                    zapCallback.onSuccess(fotosOrdenacaoResponse.body());
                } else {
                    AppUtil.logHttpError(fotosOrdenacaoResponse.code());
                }
            };
            // A shared ErrorLogger instance serves as the failure handler, so transport errors are
            // logged without any UI notification.
            Action1<Throwable> throwb = ErrorLogger.INSTANCE;
            TimeSync.pingAndSync(AppUtils.getMapiService().ordenarFotos(
                    reordenacaoFotos), handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Promotes or demotes a listing's offer type. zapCallback must implement
     * TipoOfertaActivity.PromoverDespromoverOfertasCallback.
     */
    public static void promoteOffer(PromoteOfferCallback zapCallback, int codigoImovel,
                                    int tipoOferta, int tipoImovel) {
        Timber.d("ZapRequest:promoverDespromoverOferta");
        Operador operador = SessionManager.getOperador();
        try {
            Action1<Response<ResponseStatusResponse>> handle = result -> {
                if (result.isSuccessful()) {
                    ((TipoOfertaActivity.PromoverDespromoverOfertasCallback) zapCallback).onPromoverDespromoverSuccess(result.body());
                } else {
                    // Starts from the generic string and replaces it with the error-body message
                    // whenever that message is not null. Unlike the exceptionNames rule, the
                    // reason phrase plays no part.
                    String exceptionMessage = ZapApplication.instance.getString(R.string.err_generico);
                    String errorMessage = AppUtil.getResponseErrorMessage(result.errorBody());
                    AppUtil.logHttpError(result.code());
                    if (errorMessage != null) {
                        exceptionMessage = errorMessage;
                    }

                    ((TipoOfertaActivity.PromoverDespromoverOfertasCallback) zapCallback)
                                .onPromoverDespromoverError(exceptionMessage);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                // Network failures pass the raw Throwable message.
                String errorMsg = throwable.getMessage();
                ((TipoOfertaActivity.PromoverDespromoverOfertasCallback) zapCallback)
                            .onPromoverDespromoverError(errorMsg);
            };
            // The service takes property type before offer type, the reverse of this method's
            // parameters. The full order is property code, operator id, property type, offer type,
            // then client code.
            TimeSync.pingAndSync(AppUtils.getMapiService().promoverDespromoverOferta(
                    String.valueOf(codigoImovel), String.valueOf(operador.getId()),
                    String.valueOf(tipoImovel), String.valueOf(tipoOferta),
                    String.valueOf(operador.getCodCliente())), handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            String errorMsg = e.getMessage();
            ((TipoOfertaActivity.PromoverDespromoverOfertasCallback) zapCallback)
                        .onPromoverDespromoverError(errorMsg);
        }
    }

    /**
     * Picks the message for a failed listing save; the caller reports it through zapCallback,
     * flagging the OfertaPopParaNormalException case.
     */
    public static String getAdErrorMessage(Response<EnvioAnuncioResponse> response, EnvioAnuncioCallback zapCallback) {
        // Returns the error-body text whenever the reason phrase is non-empty, and the generic
        // R.string.err_generico string when it is empty. Since no entry in exceptionNames is
        // empty, the list match only changes errorString, and that value is returned only when the
        // phrase is empty.
        Timber.d("ZapRequest:errorDadosAnuncio");
        String errorMessage = AppUtil.getResponseErrorMessage(response.errorBody());
        String errorName = response.message();
        String errorString = ZapApplication.instance.getString(R.string.err_generico);
        // For a phrase such as "NomeDuplicadoException", errorString becomes the body text. The
        // body text is also what gets returned, because the phrase is non-empty.
        if (exceptionNames.contains(errorName)) {
            errorString = errorMessage;
        }
        // For an empty phrase, errorString still holds the generic text, so the generic string
        // replaces the body message.
        if (errorName.length() <= 0) {
            errorMessage = errorString;
        }
        return errorMessage;
    }

    /**
     * Fetches a listing's public URL. This method has no try/catch, so an exception while building
     * or submitting the call propagates to the caller.
     */
    public static void getAdUrl(final ResultCallback<ImovelUrl> zapCallback, int codigoImovel) {
        Action1<Response<ImovelResponse>> handle = response -> {
            if (response.isSuccessful()) {
                zapCallback.onSuccess(response.body().getImovelUrl());
            } else {
                int code = response.code();
                // A 404 means the listing is not yet available, and the user is told to wait and
                // retry. Only other codes are logged as HTTP errors.
                if (code == 404) {
                    zapCallback.onError("Seu anúncio ainda não foi publicado. Aguarde alguns minutos e tente novamente");
                } else {
                    AppUtil.logHttpError(code);
                    zapCallback.onError("Ops, um erro inesperado ocorreu, por favor tente novamente mais tarde");
                }
            }
        };
        Action1<Throwable> throwb = throwable -> {
            // The callback is notified before the failure is logged, the reverse of the order used
            // elsewhere.
            zapCallback.onError(AppUtil.getErrorMessage(throwable));
            AppUtil.logNetworkError(throwable);
        };
        // A new random UUID is generated for every call, so no two requests carry the same second
        // argument.
        TimeSync.pingAndSync(AppUtils.getMapiService().obterAnuncio(codigoImovel, UUID.randomUUID()), handle, throwb);
    }

    /**
     * Fetches the chat token for the current operator through the Mapi service.
     */
    public static void getOperatorChatToken(final OperadorChatTokenCallback zapCallback) {
        Timber.d("ZapRequest:promoverDespromoverOferta");
        Operador operador = SessionManager.getOperador();
        try {
            Action1<Response<OperadorChatTokenResponse>> handle
                        = operadorChatTokenResponseResponse -> {
                if (operadorChatTokenResponseResponse.isSuccessful()) {
                    zapCallback.onChatTokenReceived(operadorChatTokenResponseResponse.body());
                } else {
                    // Starts from the generic string and uses the error-body text only when it is
                    // not null.
                    String exceptionMessage = ZapApplication.instance.getString(R.string.err_generico);
                    String errorMessage = AppUtil
                                                  .getResponseErrorMessage(operadorChatTokenResponseResponse.errorBody());
                    AppUtil.logHttpError(operadorChatTokenResponseResponse.code());
                    if (errorMessage != null) {
                        exceptionMessage = errorMessage;
                    }

                    zapCallback.onChatTokenError(exceptionMessage);
                }
            };
            Action1<Throwable> throwb = throwable -> {
                AppUtil.logNetworkError(throwable);
                String errorMsg = throwable.getMessage();
                zapCallback.onChatTokenError(errorMsg);
            };
            // Sends the client code and the operator id, in that order.
            TimeSync.pingAndSync(AppUtils.getMapiService()
                                         .obterOperadorChatToken(operador.getCodCliente(),
                                                                 operador.getId()),
                                 handle, throwb);
        } catch (Exception e) {
            Timber.e(e);
            // Build-time exceptions report their raw message, which may be null.
            String errorMsg = e.getMessage();
            zapCallback.onChatTokenError(errorMsg);
        }
    }
}
