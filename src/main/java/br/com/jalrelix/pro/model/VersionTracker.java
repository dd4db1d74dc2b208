/*
 * Holds version data as strings plus a remote block flag, and turns the current and minimum
 * mandatory version strings into ints for comparison. Any version that is missing or not numeric
 * comes back as 0.
 */
package br.com.jalrelix.pro.model;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import timber.log.Timber;

public class VersionTracker {

    public String descricao;
    public String titulo;
    public String url;
    public String obrigatoria;
    public String atual;
    /**
     * Stored and read only through setRemoteBlock and isRemoteBlock; neither version method looks
     * at it.
     */
    public boolean remoteBlock;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersaoAtual() {
        return atual;
    }

    public void setAtual(String atual) {
        this.atual = atual;
    }

    public void setObrigatoria(String obrigatoria) {
        this.obrigatoria = obrigatoria;
    }

    public void setRemoteBlock(boolean block){
        this.remoteBlock = block;
    }

    public boolean isRemoteBlock(){
        return remoteBlock;
    }

    /**
     * Gives 0 when atual is null, empty or the text "null" in any letter case, and logs an Answers
     * custom event for that case. Input such as "1.2" makes parseInt throw NumberFormatException,
     * which is caught, logged with Timber and also gives 0, while "45" gives 45.
     */
    public int obterVersaoAtual() {
        try{
            if (atual == null || atual.isEmpty() || "null".equals(atual.toLowerCase())) {
                Answers.getInstance().logCustom(new CustomEvent("Erros Externos")
                        .putCustomAttribute(" Remote Config Campo atual", "[Versao atual ausente]"));
                return 0;
            } else {
                return Integer.parseInt(atual);
            }
        }catch (Exception ex){
            Timber.e(ex);
            return 0;
        }
    }

    /**
     * Follows the same rules as obterVersaoAtual but reads obrigatoria, so a missing mandatory
     * version also reads as 0.
     */
    public int obterVersaoMinimaObrigatoria() {
        try{
            if (obrigatoria == null || obrigatoria.isEmpty() || "null".equals(obrigatoria.toLowerCase())) {
                Answers.getInstance().logCustom(new CustomEvent("Erros Externos")
                        .putCustomAttribute("Remote Config Campo obrigatorio", "[Versao obrigatoria ausente]"));
                return 0;
            } else {
                return Integer.parseInt(obrigatoria);
            }
        }catch (Exception ex){
            Timber.e(ex);
            return 0;
        }
    }
}
