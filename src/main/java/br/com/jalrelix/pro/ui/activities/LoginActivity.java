package br.com.jalrelix.pro.ui.activities;

import a.b.d_2;
import app.utils.w;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import app.ui.databinding.DrawerBinding;
import app.ui.fragments.ForgotPasswordFragment;
import app.ui.fragments.LoginFragment;
import app.ui.fragments.NaoCadastradoFragment;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.services.RegistrationIntentService;

import j.a.b_2;

/**
 * Hosts three fragments in one container. Only the login fragment is visible at first, and the
 * other two are added hidden so they can be switched in later.
 */
public class LoginActivity extends ZapActivity {

    public DrawerBinding loginBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        b_2.d.c("LoginActivity:onCreate", new Object[0]);

        super.onCreate(savedInstanceState);
        b_2.d.a("Activity_atual", new Object[0]);

        loginBinding = d_2.a(this, R.layout.activity_login);

        b_2.d.c("LoginActivity:setupToolbar", new Object[0]);
        if (loginBinding.toolbar != null) {
            setSupportActionBar(loginBinding.toolbar);
        }
        // The drawer indicator is turned off, so the toolbar navigation click acts as back instead
        // of opening the drawer.
        drawerToggle = new a.c.i.a.b_2(this, loginBinding.drawerLayout, loginBinding.toolbar, 0, 0);
        drawerToggle.a(false);

        drawerToggle.j = view -> onBackPressed();

        loginBinding.drawerLayout.setDrawerListener(drawerToggle);

        if (getSupportActionBar() != null) {
            getSupportActionBar().c(true);
            getSupportActionBar().e(true);
        }

        b_2.d.c("LoginActivity:gcm", new Object[0]);
        // The registration service is started only while the "sentTokenToServer" flag is false, so
        // the token is not sent again on every launch.
        boolean sentToken = w.d("sentTokenToServer");
        if (sentToken) {
            b_2.d.a("token j\u00e1 enviado ao servidor", new Object[0]);
        } else {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
            b_2.d.a("Iniciando RegistrationIntentService...", new Object[0]);
        }

        LoginFragment loginFragment = new LoginFragment();
        ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
        NaoCadastradoFragment naoCadastradoFragment = new NaoCadastradoFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmentContainer, loginFragment)
                .add(R.id.fragmentContainer, forgotPasswordFragment)
                .hide(forgotPasswordFragment)
                .add(R.id.fragmentContainer, naoCadastradoFragment)
                .hide(naoCadastradoFragment)
                .commit();
    }

    public Toolbar getToolbar() {
        b_2.d.c("LoginActivity:getToolbar", new Object[0]);
        return loginBinding.toolbar;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        b_2.d.c("LoginActivity:onPostCreate", new Object[0]);
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle after the restored state is applied. Doing it earlier could show the
        // wrong indicator.
        drawerToggle.b();
    }

    @Override
    public void onStart() {
        b_2.d.c("LoginActivity:onStart", new Object[0]);
        super.onStart();
        w.g("Android/AppZapPro/Login");
        w.a("Android/AppZapPro/Login", (String) null);
    }

}
