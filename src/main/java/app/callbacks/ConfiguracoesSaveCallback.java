/*
 * Save-result listener that receives the ConfiguracoesResponse after saving, or an error message
 * string.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.ConfiguracoesResponse;

public interface ConfiguracoesSaveCallback {
    void onConfiguracoesSaved(ConfiguracoesResponse response);

    void onConfiguracoesSaveError(String message);
}
