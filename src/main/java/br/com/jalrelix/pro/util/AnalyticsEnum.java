package br.com.jalrelix.pro.util;

/**
 * Each constant holds a category, an action and a label, in constructor order. Label has no
 * getter, so read the field.
 */
public enum AnalyticsEnum {
    

    // region Constants

    CHAT_FICHA("Chat", "Clique Chat - Ficha", "");

    //endregion

    // region Fields

    public String categoria;

    public String acao;

    public String label;

    // endregion

    // region Constructors

    AnalyticsEnum(String categoria, String acao, String label) {
        this.categoria = categoria;
        this.acao = acao;
        this.label = label;
    }

    // endregion

    // region Public Methods

    public String getAcao() {
        return this.acao;
    }

    public String getCategoria() {
        return this.categoria;
    }

    // endregion

}
