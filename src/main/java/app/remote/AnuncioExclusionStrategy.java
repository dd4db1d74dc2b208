/*
 * Gson exclusion strategy that skips fields by name, whatever class declares them, while
 * serializing. It holds one Anuncio whose values decide the conditional cases. Several names are
 * always skipped. precoLocacao, precoVenda, codStatusRegistro and areaTotal are skipped only when
 * the held anuncio has that value at zero. No whole class is ever excluded.
 */
package app.remote;

import br.com.jalrelix.pro.model.Anuncio;

public final class AnuncioExclusionStrategy implements com.google.gson.ExclusionStrategy {

    public final Anuncio anuncio;

    public AnuncioExclusionStrategy(Anuncio anuncio) {
        this.anuncio = anuncio;
    }

    @Override
    public boolean shouldSkipField(com.google.gson.FieldAttributes f) {
        // && binds tighter than ||, so each zero test applies only to its own name. For example,
        // precoVenda is dropped when getPrecoVenda() is 0.0 but kept at 150000. Each getter runs
        // only when its name matches.
        return f.getName().equals("caracteristicasAreasComuns") ||
                f.getName().equals("caracteristicasImovel") ||
                f.getName().equals("precoLocacao") &&
                        anuncio.getPrecoLocacao().doubleValue() == 0 ||
                f.getName().equals("precoVenda") &&
                        anuncio.getPrecoVenda().doubleValue() == 0 ||
                f.getName().equals("fotos") ||
                f.getName().equals("fotosGaleria") ||
                f.getName().equals("agrupamentoImovel") ||
                f.getName().equals("subTipoOfertaLabelPreview") ||
                f.getName().equals("fotosExcluidas") ||
                f.getName().equals("elegivelPop") ||
                f.getName().equals("fotosExcluidas") ||
                f.getName().equals("codStatusRegistro") &&
                        anuncio.getCodStatusRegistro() == 0 ||
                f.getName().equals("areaTotal") &&
                        anuncio.getAreaTotal() == 0;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
