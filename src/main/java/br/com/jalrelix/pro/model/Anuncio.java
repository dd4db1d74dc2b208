/*
 * Models one property listing as exchanged with the server through Gson and edited in the app. The
 * serialized fields carry the listing data. fotosGaleria, fotosExcluidas and
 * subTipoOfertaLabelPreview have no @SerializedName and hold editing state: the gallery being
 * arranged, the nonzero codes of photos removed from it, and a preview offer label. The
 * constructor stamps the operator, client and agency codes from the session. getSubTipoOfertaEnum
 * resolves the offer tier from the preview label or the stored subtype, and toString gives JSON
 * without the photo lists.
 */
package br.com.jalrelix.pro.model;

import app.update.SessionManager;

import br.com.jalrelix.pro.enums.TipoOfertaElegivelEnum;

import com.google.gson.annotations.SerializedName;
import com.google.gson.ExclusionStrategy;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class Anuncio {

    @SerializedName("AgrupamentoImovel")
    public Agrupamentos agrupamentoImovel;
    @SerializedName("AnoConstrucao")
    public int anoConstrucao;
    @SerializedName("AreaTotal")
    public int areaTotal;
    @SerializedName("AreaUtil")
    public int areaUtil;
    @SerializedName("Banheiros")
    public int banheiros;
    @SerializedName("CodCliente")
    public int codCliente;
    @SerializedName("CodImobiliaria")
    public int codImobiliaria;
    @SerializedName("CodImovel")
    public int codImovel;
    @SerializedName("CodOperador")
    public int codOperador;
    @SerializedName("CodStatusRegistro")
    public int codStatusRegistro;
    @SerializedName("IsentoCondominio")
    public boolean isentoCondominio;
    @SerializedName("PrecoCondominio")
    public double precoCondominio;
    @SerializedName("PrecoLocacao")
    public double precoLocacao;
    @SerializedName("PrecoVenda")
    public double precoVenda;
    @SerializedName("QtdAndar")
    public int qtdAndar;
    @SerializedName("Quartos")
    public int quartos;
    @SerializedName("Suites")
    public int suites;
    @SerializedName("Vagas")
    public int vagas;
    /**
     * Starts empty rather than null, so the area filters below can run on a new listing. An
     * explicit JSON null still replaces it with null.
     */
    @SerializedName("Caracteristicas")
    public List<Caracteristicas> caracteristicas = new ArrayList<>();
    @SerializedName("PrecoIPTU")
    public double valorIPTU;
    @SerializedName("ValorMetroQuadrado")
    public String valorMetroQuadrado;

    @SerializedName("CategoriaImovel")
    public CategoriaImovel categoriaImovel = new CategoriaImovel();
    @SerializedName("Cliente")
    public Cliente cliente = new Cliente();
    @SerializedName("CodIntImovel")
    public String codIntImovel = "";
    @SerializedName("Descricao")
    public String descricao = "";
    @SerializedName("Endereco")
    public Endereco endereco = new Endereco();
    @SerializedName("Fotos")
    public List<Foto> fotos = new ArrayList<>();
    @SerializedName("StatusImovel")
    public String statusImovel = "";
    @SerializedName("SubTipoImovel")
    public SubTipoImovel subTipoImovel = new SubTipoImovel();
    /**
     * Defaults to "Normal", the API string of TipoOfertaElegivelEnum.NORMAL, so a fresh listing
     * resolves to that tier.
     */
    @SerializedName("SubTipoOferta")
    public String subTipoOferta = "Normal";
    @SerializedName("TipoImovel")
    public TipoImovel tipoImovel = new TipoImovel();

    @SerializedName("ZapID")
    public String zapID = "";

    /**
     * These fields are not annotated, so a default Gson, as in toString, writes them under their
     * Java names. When set, the preview label takes the place of subTipoOferta in
     * getSubTipoOfertaEnum.
     */
    public String subTipoOfertaLabelPreview;
    public List<FotoGaleria> fotosGaleria = new ArrayList<>();
    /**
     * Codes of photos taken out through removeFoto(int). Only nonzero codes are added.
     */
    public List<Integer> fotosExcluidas = new ArrayList<>();

    /**
     * Gson also uses this no-argument constructor when it builds an Anuncio, so the session
     * operator is read then too, and codes present in the JSON overwrite the ones set here. The
     * operator's getters are called directly, so it must be non-null.
     */
    public Anuncio() {
        Operador operador = SessionManager.getOperador();
        setCodOperador(operador.getId());
        setCodCliente(operador.getCodCliente());
        setCodImobiliaria(operador.getCodImobiliaria());
    }

    public void addFoto(FotoGaleria fotoGaleria) {
        fotosGaleria.add(fotoGaleria);
    }

    /**
     * Inserts at position and shifts later entries. The position must be between 0 and the list
     * size.
     */
    public void addFoto(int position, FotoGaleria fotoGaleria) {
        fotosGaleria.add(position, fotoGaleria);
    }

    /**
     * Removes by equality and, unlike removeFoto(int), records nothing in fotosExcluidas.
     */
    public void removeFoto(FotoGaleria fotoGaleria) {
        fotosGaleria.remove(fotoGaleria);
    }

    /**
     * Reads the code before removing the entry. Removing at position 2 a photo with code 57 adds
     * 57 to fotosExcluidas, while a code of 0 is dropped without a record. An out-of-range
     * position throws from get before anything changes.
     */
    public void removeFoto(int position) {
        int codFoto = fotosGaleria.get(position).getCodFoto();
        if (codFoto != 0)
            fotosExcluidas.add(codFoto);
        fotosGaleria.remove(position);
    }

    /**
     * Appends the given entries to the current gallery rather than replacing it as setFotosGaleria
     * does.
     */
    public void addGaleriaFotos(List<FotoGaleria> fotosGaleria) {
        this.fotosGaleria.addAll(fotosGaleria);
    }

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
     * The int field is boxed, so this never returns null and an unset area reads as 0. The same
     * holds for the other Integer and Double getters.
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

    /**
     * Returns a new list on each call holding the entries flagged areaComum.
     * getCaracteristicasImovel returns the rest, so together they split caracteristicas with no
     * overlap. Changing a returned list does not touch the field.
     */
    public List<Caracteristicas> getCaracteristicasAreasComuns() {
        return new ArrayList<>(CollectionUtils.select(caracteristicas, Caracteristicas::isAreaComum));
    }

    public List<Caracteristicas> getCaracteristicasImovel() {
        return new ArrayList<>(CollectionUtils.select(caracteristicas, caracteristicas -> !caracteristicas.isAreaComum()));
    }

    public CategoriaImovel getCategoriaImovel() {
        return categoriaImovel;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public int getCodCliente() {
        return codCliente;
    }

    public int getCodImobiliaria() {
        return codImobiliaria;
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


    public List<Integer> getFotosExcluidas() {
        return fotosExcluidas;
    }

    public List<FotoGaleria> getFotosGaleria() {
        return fotosGaleria;
    }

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

    /**
     * Counts gallery entries that are not placeholders, using a filtered copy. Three photos plus
     * one placeholder gives 3.
     */
    public int getQuantidadeFotosEscolhidas() {
        return new ArrayList<>(CollectionUtils.select(fotosGaleria, fotoGaleria -> !fotoGaleria.isPlaceHolder())).size();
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

    /**
     * Matches the preview label against the API strings; an unknown label gives NORMAL, and a null
     * label falls back to the offer subtype field.
     */
    public TipoOfertaElegivelEnum getSubTipoOfertaEnum() {
        // A non-null preview label is used even if it matches no tier. A preview of "X" gives
        // NORMAL even when subTipoOferta is "Destaque".
        String label = subTipoOfertaLabelPreview != null ? subTipoOfertaLabelPreview : subTipoOferta;
        // Scans the six tiers in declaration order and matches with case-sensitive equals on
        // enumAPI, so "destaque" does not match DESTAQUE.
        for (TipoOfertaElegivelEnum tipo : TipoOfertaElegivelEnum.values()) {
            if (label.equals(tipo.getEnumAPI())) {
                return tipo;
            }
        }

        return TipoOfertaElegivelEnum.NORMAL;
    }

    public String getSubTipoOfertaLabelPreview() {
        return subTipoOfertaLabelPreview;
    }

    public Integer getSuites() {
        return suites;
    }

    public TipoImovel getTipoImovel() {
        return tipoImovel;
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

    public void setCodCliente(int codCliente) {
        this.codCliente = codCliente;
    }

    public void setCodImobiliaria(int codImobiliaria) {
        this.codImobiliaria = codImobiliaria;
    }

    public void setCodImovel(int codImovel) {
        this.codImovel = codImovel;
    }

    public void setCodIntImovel(String codIntImovel) {
        this.codIntImovel = codIntImovel;
    }

    public void setCodOperador(int codOperador) {
        this.codOperador = codOperador;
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

    /**
     * Replaces the gallery list itself, so later addFoto and removeFoto calls act on the list
     * passed in.
     */
    public void setFotosGaleria(List<FotoGaleria> fotosGaleria) {
        this.fotosGaleria = fotosGaleria;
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

    public void setSubTipoOfertaLabelPreview(String subTipoOfertaLabelPreview) {
        this.subTipoOfertaLabelPreview = subTipoOfertaLabelPreview;
    }

    public void setSuites(int suites) {
        this.suites = suites;
    }

    public void setTipoImovel(TipoImovel tipoImovel) {
        this.tipoImovel = tipoImovel;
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

    @Override
    public String toString() {
        // The exclusion strategy applies to every object in the serialized graph, so any nested
        // field named fotos or fotosGaleria is also left out. fotosExcluidas and the other
        // unannotated fields stay in.
        GsonBuilder gson = new GsonBuilder();
        gson.addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(com.google.gson.FieldAttributes f) {
                // FieldAttributes.getName gives the Java field name, so "fotos" matches the field
                // annotated "Fotos".
                if (f.getName().equals("fotos") || f.getName().equals("fotosGaleria")) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> fieldAnnotationTypeClass) {
                return false;
            }
        });
        // Default Gson settings apply, so null fields are omitted from the string.
        return gson.create().toJson(this);
    }
}
