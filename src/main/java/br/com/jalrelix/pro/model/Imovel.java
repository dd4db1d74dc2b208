/*
 * Property listing model that Gson reads and writes through @SerializedName keys, with nested
 * types for category, address, subtype, type, grouping, client, features and photos. Primitive
 * numbers default to 0 and booleans to false when a key is absent. categoriaImovel, endereco,
 * subTipoImovel and fotos start as new objects, so a fresh listing can be filled without null
 * checks. toString renders the listing as JSON through a Gson built with an exclusion rule.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Imovel {

  /**
   * Null until set or read from JSON, as are cliente, tipoImovel and tiposOfertaElegiveis.
   */
  @SerializedName("AgrupamentoImovel") public Agrupamentos agrupamentoImovel;
  @SerializedName("AnoConstrucao") public int anoConstrucao;
  @SerializedName("AreaTotal") public int areaTotal;
  @SerializedName("AreaUtil") public int areaUtil;
  @SerializedName("Banheiros") public int banheiros;
  @SerializedName("CategoriaImovel") public CategoriaImovel categoriaImovel = new CategoriaImovel();
  @SerializedName("Cliente") public Cliente cliente;
  /**
   * Unlike fotos, this list has no initializer, so it stays null until set or read from JSON.
   */
  @SerializedName("Caracteristicas") public List<Caracteristicas> caracteristicas ;
  @SerializedName("CodImovel") public int codImovel;
  @SerializedName("CodIntImovel") public String codIntImovel;
  @SerializedName("CodStatusRegistro") public int codStatusRegistro;
  @SerializedName("Descricao") public String descricao;
  /**
   * Created up front so that a new listing has an address object to fill; an explicit JSON null
   * still replaces it with null.
   */
  @SerializedName("Endereco") public Endereco endereco = new Endereco();
  @SerializedName("Fotos") public List<Foto> fotos = new ArrayList<>();
  @SerializedName("IsentoCondominio") public boolean isentoCondominio;
  @SerializedName("PrecoCondominio") public double precoCondominio;
  @SerializedName("PrecoLocacao") public double precoLocacao;
  @SerializedName("PrecoVenda") public double precoVenda;
  @SerializedName("QtdAndar") public int qtdAndar;
  @SerializedName("Quartos") public int quartos;
  @SerializedName("StatusImovel") public String statusImovel;
  @SerializedName("SubTipoImovel") public SubTipoImovel subTipoImovel = new SubTipoImovel();
  @SerializedName("SubTipoOferta") public String subTipoOferta;
  @SerializedName("Suites") public int suites;
  @SerializedName("TipoImovel") public TipoImovel tipoImovel;
  @SerializedName("TiposOfertaElegiveis") public List<String> tiposOfertaElegiveis;
  @SerializedName("Vagas") public int vagas;
  /**
   * The JSON key is "PrecoIPTU", while the Java name is valorIPTU.
   */
  @SerializedName("PrecoIPTU") public double valorIPTU;
  /**
   * Kept as text, unlike the double price fields, so Gson copies whatever string the JSON holds.
   */
  @SerializedName("ValorMetroQuadrado") public String valorMetroQuadrado;
  @SerializedName("ZapID") public String zapID;

  public Agrupamentos getAgrupamentoImovel() {
    return agrupamentoImovel;
  }

  public int getAnoConstrucao() {
    return anoConstrucao;
  }

  public int getAreaTotal() {
    return areaTotal;
  }

  /**
   * Returns an Integer boxed from the int field, so the result is never null; a missing "AreaUtil"
   * gives 0.
   */
  public Integer getAreaUtil() {
    return areaUtil;
  }

  public int getBanheiros() {
    return banheiros;
  }

  public List<Caracteristicas> getCaracteristicas() {
    return caracteristicas;
  }

  public CategoriaImovel getCategoriaImovel() {
    return categoriaImovel;
  }

  public Cliente getCliente() {
    return cliente;
  }

  public int getCodImovel() {
    return codImovel;
  }

  public String getCodIntImovel() {
    return codIntImovel;
  }

  public int getCodStatusRegistro() {
    return codStatusRegistro;
  }

  public String getDescricao() {
    return descricao;
  }

  public Endereco getEndereco() {
    return endereco;
  }

  public List<Foto> getFotos() {
    return fotos;
  }

  /**
   * The price getters box the same way: each returns a Double that is 0.0, not null, when its key
   * was absent.
   */
  public Double getPrecoCondominio() {
    return precoCondominio;
  }

  public Double getPrecoLocacao() {
    return precoLocacao;
  }

  public Double getPrecoVenda() {
    return precoVenda;
  }

  public int getQtdAndar() {
    return qtdAndar;
  }

  public Integer getQuartos() {
    return quartos;
  }

  public String getStatusImovel() {
    return statusImovel;
  }

  public SubTipoImovel getSubTipoImovel() {
    return subTipoImovel;
  }

  public String getSubTipoOferta() {
    return subTipoOferta;
  }

  public Integer getSuites() {
    return suites;
  }

  public TipoImovel getTipoImovel() {
    return tipoImovel;
  }

  public List<String> getTiposOfertaElegiveis() {
    return tiposOfertaElegiveis;
  }

  public Integer getVagas() {
    return vagas;
  }

  public Double getValorIPTU() {
    return valorIPTU;
  }

  public String getValorMetroQuadrado() {
    return valorMetroQuadrado;
  }

  public String getZapID() {
    return zapID;
  }

  /**
   * This getter shares the field's name, isentoCondominio, rather than using an is or get prefix.
   */
  public boolean isentoCondominio() {
    return isentoCondominio;
  }

  public void setAgrupamentoImovel(Agrupamentos agrupamentoImovel) {
    this.agrupamentoImovel = agrupamentoImovel;
  }

  public void setAnoConstrucao(int anoConstrucao) {
    this.anoConstrucao = anoConstrucao;
  }

  public void setAreaTotal(int areaTotal) {
    this.areaTotal = areaTotal;
  }

  public void setAreaUtil(int areaUtil) {
    this.areaUtil = areaUtil;
  }

  public void setBanheiros(int banheiros) {
    this.banheiros = banheiros;
  }

  public void setCaracteristicas(List<Caracteristicas> caracteristicas) {
    this.caracteristicas = caracteristicas;
  }

  public void setCategoriaImovel(CategoriaImovel categoriaImovel) {
    this.categoriaImovel = categoriaImovel;
  }

  public void setCliente(Cliente cliente) {
    this.cliente = cliente;
  }

  public void setCodImovel(int codImovel) {
    this.codImovel = codImovel;
  }

  public void setCodIntImovel(String codIntImovel) {
    this.codIntImovel = codIntImovel;
  }

  public void setCodStatusRegistro(int codStatusRegistro) {
    this.codStatusRegistro = codStatusRegistro;
  }

  public void setDescricao(String descricao) {
    this.descricao = descricao;
  }

  public void setEndereco(Endereco endereco) {
    this.endereco = endereco;
  }

  public void setFotos(List<Foto> fotos) {
    this.fotos = fotos;
  }

  public void setIsentoCondominio(boolean isentoCondominio) {
    this.isentoCondominio = isentoCondominio;
  }

  public void setPrecoCondominio(double precoCondominio) {
    this.precoCondominio = precoCondominio;
  }

  public void setPrecoLocacao(double precoLocacao) {
    this.precoLocacao = precoLocacao;
  }

  public void setPrecoVenda(double precoVenda) {
    this.precoVenda = precoVenda;
  }

  public void setQtdAndar(int qtdAndar) {
    this.qtdAndar = qtdAndar;
  }

  public void setQuartos(int quartos) {
    this.quartos = quartos;
  }

  public void setStatusImovel(String statusImovel) {
    this.statusImovel = statusImovel;
  }

  public void setSubTipoImovel(SubTipoImovel subTipoImovel) {
    this.subTipoImovel = subTipoImovel;
  }

  public void setSubTipoOferta(String subTipoOferta) {
    this.subTipoOferta = subTipoOferta;
  }

  public void setSuites(int suites) {
    this.suites = suites;
  }

  public void setTipoImovel(TipoImovel tipoImovel) {
    this.tipoImovel = tipoImovel;
  }

  public void setTiposOfertaElegiveis(List<String> tiposOfertaElegiveis) {
    this.tiposOfertaElegiveis = tiposOfertaElegiveis;
  }

  public void setVagas(int vagas) {
    this.vagas = vagas;
  }

  public void setValorIPTU(double valorIPTU) {
    this.valorIPTU = valorIPTU;
  }

  public void setValorMetroQuadrado(String valorMetroQuadrado) {
    this.valorMetroQuadrado = valorMetroQuadrado;
  }

  public void setZapID(String zapID) {
    this.zapID = zapID;
  }

  /**
   * Uses a new GsonBuilder on each call; default Gson skips null fields, so an unset cliente
   * leaves no "Cliente" key.
   */
  @Override
  public String toString() {
    GsonBuilder gsonBuilder = new GsonBuilder();
    // the photo list is left out of the JSON text
    gsonBuilder.addSerializationExclusionStrategy(new ExclusionStrategy() {
      @Override
      public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        // The test is on the Java field name "fotos", not the JSON key "Fotos", so renaming the
        // field would bring the photos back into the output.
        return fieldAttributes.getName().equals("fotos");
      }

      @Override
      public boolean shouldSkipClass(Class<?> aClass) {
        // Returning false keeps every nested type, so endereco and categoriaImovel are still
        // written in full.
        return false;
      }
    });

    return gsonBuilder.create().toJson(this);
  }
}
