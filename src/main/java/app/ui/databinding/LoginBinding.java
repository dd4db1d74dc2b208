/*
 * Base binding for the login screen that keeps final references to two EditText fields, a button,
 * an ImageView, a ProgressBar, two TextViews and a plain View.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LoginBinding extends ViewDataBinding {
    
    public final View bacDimLayout;
    
    public final Button btLogin;
    
    public final EditText etEmail;
    
    public final EditText etSenha;
    
    public final ImageView ivRevelarSenha;
    
    public final ProgressBar pbLoadingMap;
    
    public final TextView tvEsqueciSenha;
    
    public final TextView tvSemCadastro;
    
    
    /**
     * Takes sixteen views whose order must match the implementation's casts. There are three
     * RelativeLayout, four TextView, two ImageView, two EditText and two View parameters, so a
     * reordering still compiles but binds the wrong views.
     */
    public LoginBinding(Object bindingComponent, View root, int localFieldCount, View bacDimLayout, Button btLogin, EditText etEmail, EditText etSenha, RelativeLayout fragmentLogin, RelativeLayout frameHolder, ImageView ivRevelarSenha, TextView lEmail, TextView lSenha, ProgressBar pbLoadingMap, FrameLayout rlHeaderLogin, RelativeLayout rlSenha, TextView tvEsqueciSenha, TextView tvSemCadastro, View vLogoTriangle, ImageView view1) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.bacDimLayout = bacDimLayout;
        this.btLogin = btLogin;
        this.etEmail = etEmail;
        this.etSenha = etSenha;
        this.ivRevelarSenha = ivRevelarSenha;
        this.pbLoadingMap = pbLoadingMap;
        this.tvEsqueciSenha = tvEsqueciSenha;
        this.tvSemCadastro = tvSemCadastro;
    }
}
