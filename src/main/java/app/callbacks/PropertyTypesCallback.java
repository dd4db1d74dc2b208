/*
 * Result contract for loading property types: the list on success, a bare signal on failure.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.TipoImovel;

import java.util.List;

/**
 * Receives the property types; the error carries no message.
 */
public interface PropertyTypesCallback {
    void onTipoImovelSuccess(List<TipoImovel> list);

    void onTipoImovelError();
}
