/*
 * Declares the backend's REST endpoints as a Retrofit interface, and Retrofit generates the
 * implementation at runtime. Each method maps to one HTTP verb and relative path. Arguments travel
 * as query parameters, url-encoded form fields, a field map or a converted body, chosen by the
 * parameter annotations. Most calls send client and operator codes so the server limits results to
 * that account, some as String and others as int or Integer. With Retrofit's RxJava adapter the
 * request starts only when the returned Observable is subscribed.
 */
package br.com.jalrelix.pro.retrofit;

import app.model.response.ExclusaoResponse;
import app.model.response.ResponseStatusResponse;

import br.com.jalrelix.pro.model.AgrupamentosSubtiposResponse;
import br.com.jalrelix.pro.model.AnuncieCepResponse;
import br.com.jalrelix.pro.model.AnuncieFotosRequest;
import br.com.jalrelix.pro.model.AnunciosPreviewResponse;
import br.com.jalrelix.pro.model.AnunciosResponse;
import br.com.jalrelix.pro.model.AtivacaoAnunciosResponse;
import br.com.jalrelix.pro.model.CaracteristicasResponse;
import br.com.jalrelix.pro.model.CognitoResponse;
import br.com.jalrelix.pro.model.ConfiguracoesResponse;
import br.com.jalrelix.pro.model.EnvioAnuncioResponse;
import br.com.jalrelix.pro.model.EnvioFotosAnuncioResponse;
import br.com.jalrelix.pro.model.ExcluirAnunciosResponse;
import br.com.jalrelix.pro.model.FotosOrdenacao;
import br.com.jalrelix.pro.model.HomeClienteResponse;
import br.com.jalrelix.pro.model.ImovelResponse;
import br.com.jalrelix.pro.model.ListaImoveisAtivosResponse;
import br.com.jalrelix.pro.model.LocalidadeResponse;
import br.com.jalrelix.pro.model.LoginResponse;
import br.com.jalrelix.pro.model.MensagemResponse;
import br.com.jalrelix.pro.model.MensagensResponse;
import br.com.jalrelix.pro.model.OperadorChatTokenResponse;
import br.com.jalrelix.pro.model.OperadorDispositivoRequest;
import br.com.jalrelix.pro.model.ReordenacaoFotos;
import br.com.jalrelix.pro.model.TipoImovelResponse;
import br.com.jalrelix.pro.model.TipoOferta;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

import java.util.Map;
import java.util.UUID;

/**
 * Every call returns the raw Response wrapped in Observable, so callers must check the HTTP status
 * themselves; failed codes are not thrown as errors.
 */
public interface IZapRetrofitService {

    /**
     * The body type is Object, so no model class is bound and whatever the converter produces is
     * returned as-is.
     */
    @GET("ping")
    Observable<Response<Object>> ping();

    @FormUrlEncoded
    @POST("cliente/operador/login")
    Observable<Response<LoginResponse>> loginUser(@Field("Email") String login, @Field("Senha") String senha);

    @GET("imovel/anuncioszap")
    Observable<Response<AnunciosResponse>> obterAnuncios(@Query("CodCliente") String codCliente,
                                             @Query("CodOperador") String codOperador,
                                             @Query("Pagina") String pagina,
                                             @Query("QtdItens") String qtdItens,
                                             @Query("Ativos") String ativos,
                                             @Query("PossuiFotos") String possuiFotos,
                                             @Query("FiltroTipoImovel") String filtroTipoImovel,
                                             @Query("FiltroTipoOferta") String filtroTipoOferta,
                                             @Query("CodigoImovel") String codigoImovel);

    /**
     * Primitive int parameters can't be null, so both codes are always sent, unlike the
     * Integer-typed calls.
     */
    @GET("bairros")
    Observable<Response<LocalidadeResponse>> obterBairros(@Query("CodCliente") int codCliente, @Query("CodCidade") int codCidade);

    @GET("cliente/cidades")
    Observable<Response<LocalidadeResponse>> obterCidade(@Query("CodCliente") int codCliente, @Query("CodEstado") int codEstado);

    @GET("cliente/estados")
    Observable<Response<LocalidadeResponse>> obterEstado(@Query("CodCliente") int codCliente);

    /**
     * Boxed Integer codes let a caller pass null, and Retrofit then leaves that parameter out.
     */
    @GET("cliente/operador/configuracoes")
    Observable<Response<ConfiguracoesResponse>> obterConfiguracoes(@Query("CodCliente") Integer codCliente, @Query("CodOperador") Integer codOperador);

    @GET("cliente/endereco")
    Observable<Response<AnuncieCepResponse>> obterEnderecoCep(@Query("CodCliente") int codCliente, @Query("CEP") String cep);

    /**
     * The request object is serialized by the converter set up on the Retrofit instance and sent
     * as the PUT body.
     */
    @PUT("cliente/operador/dispositivo")
    Observable<Response<LoginResponse>> enviarToken(@Body OperadorDispositivoRequest request);

    /**
     * Sends the ID as a single form field and gets the token data back as a CognitoResponse.
     */
    @FormUrlEncoded
    @POST("autenticacao/token")
    Observable<Response<CognitoResponse>> obterTokensAmazon(@Field("ID") String id);

    @POST("imovel/fotos")
    Observable<Response<EnvioFotosAnuncioResponse>> enviarFotosAnuncio(@Body AnuncieFotosRequest request);

    /**
     * Takes a raw okhttp RequestBody, so no converter runs; the caller builds the content and its
     * media type itself.
     */
    @POST("cliente/imovel")
    Observable<Response<EnvioAnuncioResponse>> enviarDadosAnuncio(@Body RequestBody requestBody);

    /**
     * Same path and body handling as enviarDadosAnuncio, but with PUT, so the verb alone tells the
     * server whether to create or edit.
     */
    @PUT("cliente/imovel")
    Observable<Response<EnvioAnuncioResponse>> editarDadosAnuncio(@Body RequestBody requestBody);

    /**
     * Reads from the same cliente/imovel path that the create and edit calls write to, using GET
     * with query codes.
     */
    @GET("cliente/imovel")
    Observable<Response<AnunciosPreviewResponse>> obterPreviewAnuncio(@Query("CodCliente") String codCliente,
                                                          @Query("CodOperador") String codOperador,
                                                          @Query("CodImovel") String codImovel);

    @GET("imoveis/agrupamentos")
    Observable<Response<AgrupamentosSubtiposResponse>> obterAgrupamentos(@Query("RetornarCategorias") boolean retornarCategorias);

    /**
     * The DELETE carries no body, so the listing is identified only by the three query parameters.
     */
    @DELETE("imovel/anunciozap")
    Observable<Response<ExcluirAnunciosResponse>> excluirAnuncio(@Query("CodOperador") String codOperador,
                                              @Query("CodCliente") String codCliente,
                                              @Query("CodImovel") String codImovel);

    @GET("cliente/tiposimovel")
    Observable<Response<TipoImovelResponse>> obterTipoImovel(@Query("CodCliente") String codCliente,
                                                     @Query("CodOperador") String codOperador);

    /**
     * The activation flag travels as a String form field named Ativar, together with the listing,
     * client and operator codes.
     */
    @FormUrlEncoded
    @PUT("imovel/anunciozap/status")
    Observable<Response<AtivacaoAnunciosResponse>> ativacaoAnuncio(@Field("CodImovel") String codImovel, @Field("Ativar") String ativar,
                                                @Field("CodCliente") String codCliente, @Field("CodOperador") String codOperador);

    @FormUrlEncoded
    @POST("cliente/operador/esquecisenha")
    Observable<Response<ResponseStatusResponse>> requisitarSenha(@Field("Email") String email);

    /**
     * Uses CodIntImovel and CodImobiliaria rather than the CodImovel and CodCliente names used
     * elsewhere, so callers must pass values that match these names.
     */
    @DELETE("imovel/foto")
    Observable<Response<ExclusaoResponse>> excluirFotos(@Query("CodIntImovel") String codIntImovel,
                                              @Query("CodImobiliaria") String codImobiliaria,
                                              @Query("CodImovelFoto") String codImovelFoto);

    /**
     * Each map entry becomes one form field. Retrofit throws IllegalArgumentException if the map
     * holds a null key or value.
     */
    @PUT("cliente/operador/configuracoes")
    @FormUrlEncoded
    Observable<Response<ConfiguracoesResponse>> atualizarConfiguracoes(@FieldMap Map<String, String> body);

    @GET("cliente/tiposoferta")
    Observable<Response<TipoOferta>> obterTipoOferta(@Query("CodCliente") String codCliente,
                                          @Query("TipoAnunciante") String tipoAnunciante);

    @GET("imoveis/caracteristicas")
    Observable<Response<CaracteristicasResponse>> obterCaracteristicas(@Query("CodSubTipo") String codSubTipo);

    /**
     * Deleting lead messages goes through PUT with form fields, not DELETE, and the map's keys
     * decide which fields are sent.
     */
    @PUT("cliente/mensagens")
    @FormUrlEncoded
    Observable<Response<ExclusaoResponse>> excluirMensagensLead(@FieldMap Map<String, String> map);

    @GET("imoveissolr/imoveisativos")
    Observable<Response<ListaImoveisAtivosResponse>> obterImoveisAtivos(@Query("CodigosImovel") String codigosImovel);

    /**
     * Combines a text filter, an ordering and paging; any null Integer is dropped from the query.
     */
    @GET("cliente/mensagens")
    Observable<Response<MensagensResponse>> obterMensagensLead(@Query("Filtro") String filtro,
                                                       @Query("CodCliente") Integer codCliente,
                                                       @Query("OrdenacaoRetorno") String ordenacaoRetorno,
                                                       @Query("CodOperador") Integer codOperado,
                                                       @Query("Pagina") Integer pagina,
                                                       @Query("QtdItens") Integer qtdItens);

    @GET("cliente/mensagem")
    Observable<Response<MensagemResponse>> obterMensagemLead(@Query("ID") Integer iD,
                                                     @Query("CodCliente") Integer codCliente,
                                                     @Query("CodOperador") Integer codOperador);

    /**
     * Shares its path with obterMensagensZap. Sending ID asks for one message, and the two methods
     * differ in their ID parameter and response type.
     */
    @GET("cliente/mensagens/marketing")
    Observable<Response<MensagemResponse>> obterMensagemZap(@Query("ID") Integer iD,
                                                    @Query("CodCliente") Integer codCliente,
                                                    @Query("CodOperador") Integer codOperador);
    /**
     * Sends both the new and the current offer type, so the caller must know the listing's present
     * type before calling.
     */
    @PUT("cliente/imovel/tipooferta")
    @FormUrlEncoded
    Observable<Response<ResponseStatusResponse>> promoverDespromoverOferta(@Field("CodImovel") String codImovel,
                                                               @Field("CodOperador") String codOperador,
                                                               @Field("TipoOfertaNovo") String tipoOfertaNovo,
                                                               @Field("TipoOfertaAtual") String tipoOfertaAtual,
                                                               @Field("CodCliente") String codCliente);

    /**
     * Paged list on the marketing path. It has no ID parameter and is parsed as MensagensResponse.
     */
    @GET("cliente/mensagens/marketing")
    Observable<Response<MensagensResponse>> obterMensagensZap(@Query("CodCliente") Integer codCliente,
                                                    @Query("CodOperador") Integer codOperador,
                                                    @Query("Pagina") Integer pagina,
                                                    @Query("QtdItens") Integer qtdItens);

    /**
     * The reordering object is serialized as the PUT body, and the reply is parsed as
     * FotosOrdenacao.
     */
    @PUT("imovel/fotos/ordenacao")
    Observable<Response<FotosOrdenacao>> ordenarFotos(@Body ReordenacaoFotos ordering);

    /**
     * The path already holds a fixed IP query, and Retrofit appends ImovelID and identificador
     * after it. The UUID is sent as its toString text.
     */
    @GET("imovel?IP=127.0.0.1")
    Observable<Response<ImovelResponse>> obterAnuncio(@Query("ImovelID") int imovelID, @Query("identificador") UUID identificador);

    /**
     * Both codes are Integer, so a null code is left out of the request instead of being sent
     * empty.
     */
    @GET("cliente/operador/chat/token")
    Observable<Response<OperadorChatTokenResponse>> obterOperadorChatToken(@Query("CodCliente") Integer codCliente, @Query("CodOperador") Integer codOperador);

    /**
     * Query parameters are written in declaration order, so CodOperador comes before CodCliente in
     * the URL.
     */
    @GET("cliente/home")
    Observable<Response<HomeClienteResponse>> obterHomeCliente(@Query("CodOperador") String codOperador, @Query("CodCliente") String codCliente);
}
