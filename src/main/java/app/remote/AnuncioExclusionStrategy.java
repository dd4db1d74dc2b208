package app.remote;

import br.com.jalrelix.pro.model.Anuncio;

/**
 * Gson-style exclusion rule for serializing an Anuncio. Some fields are always dropped, others
 * only when their value is zero.
 */
public final class AnuncioExclusionStrategy implements c.e.c.b_2 {

    public final Anuncio anuncio;

    public AnuncioExclusionStrategy(Anuncio anuncio) {
        this.anuncio = anuncio;
    }

    @Override
    public boolean shouldSkipField(c.e.c.c_2 f) {
        // && binds tighter than ||, so each zero check applies only to its own field name. A null
        // preco or codStatusRegistro would throw here.
        return f.a().equals("caracteristicasAreasComuns") ||
                f.a().equals("caracteristicasImovel") ||
                f.a().equals("precoLocacao") &&
                        anuncio.getPrecoLocacao().doubleValue() == 0 ||
                f.a().equals("precoVenda") &&
                        anuncio.getPrecoVenda().doubleValue() == 0 ||
                f.a().equals("fotos") ||
                f.a().equals("fotosGaleria") ||
                f.a().equals("agrupamento") ||
                f.a().equals("fotosExcluidas") ||
                f.a().equals("elegivelPop") ||
                f.a().equals("fotosExcluidas") ||
                f.a().equals("codStatusRegistro") &&
                        anuncio.getCodStatusRegistro() == 0 ||
                f.a().equals("areaTotal") &&
                        anuncio.getAreaTotal() == 0;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // Classes are never skipped as a whole, only individual fields.
        return false;
    }
}
