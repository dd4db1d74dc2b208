/*
 * Hosts the login flow as three fragments in one container: the login fragment is shown, and the
 * forgot-password and not-registered fragments are added hidden. onCreate sets the toolbar with an
 * ActionBarDrawerToggle whose drawer indicator is turned off, so the navigation icon works as
 * back. It starts RegistrationIntentService when the "sentTokenToServer" preference is false and
 * adds the fragments only on a first creation. onPostCreate puts the up arrow back after the
 * superclass runs, and onStart records a screen view each time the activity becomes visible.
 */
package br.com.jalrelix.pro.ui.activities;

import app.utils.AppUtils;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

import app.ui.databinding.DrawerBinding;
import app.ui.fragments.ForgotPasswordFragment;
import app.ui.fragments.LoginFragment;
import app.ui.fragments.NaoCadastradoFragment;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.services.RegistrationIntentService;

import timber.log.Timber;

public class LoginActivity extends ZapActivity {

    public DrawerBinding loginBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Timber.d("LoginActivity:onCreate");

        super.onCreate(savedInstanceState);
        Timber.i("Activity_atual");

        loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        Timber.d("LoginActivity:setupToolbar");
        if (loginBinding.toolbar != null) {
            setSupportActionBar(loginBinding.toolbar);
        }
        // drawerToggle is the inherited field that onPostCreate adjusts later; the two zeros are
        // the open and close description resources.
        drawerToggle = new ActionBarDrawerToggle(this, loginBinding.drawerLayout, loginBinding.toolbar, 0, 0);
        drawerToggle.setDrawerIndicatorEnabled(false);

        // With the drawer indicator off, the toggle sends navigation icon clicks to this listener,
        // which goes back.
        drawerToggle.setToolbarNavigationClickListener(view -> onBackPressed());

        loginBinding.drawerLayout.setDrawerListener(drawerToggle);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        Timber.d("LoginActivity:gcm");
        // The service is started on each creation until the preference reads true.
        boolean sentToken = AppUtils.getBooleanPref("sentTokenToServer");
        if (sentToken) {
            Timber.i("token j\u00e1 enviado ao servidor");
        } else {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
            Timber.i("Iniciando RegistrationIntentService...");
        }

        // After recreation the FragmentManager restores the fragments and their hidden state, so
        // adding them again would stack duplicates in the container.
        if (savedInstanceState != null) return;
        LoginFragment loginFragment = new LoginFragment();
        ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
        NaoCadastradoFragment naoCadastradoFragment = new NaoCadastradoFragment();
        // All three fragments live in fragmentContainer at once, and after the commit only the
        // login fragment is visible.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmentContainer, loginFragment)
                .add(R.id.fragmentContainer, forgotPasswordFragment)
                .hide(forgotPasswordFragment)
                .add(R.id.fragmentContainer, naoCadastradoFragment)
                .hide(naoCadastradoFragment)
                .commit();
    }

    public Toolbar getToolbar() {
        Timber.d("LoginActivity:getToolbar");
        return loginBinding.toolbar;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        Timber.d("LoginActivity:onPostCreate");
        // ZapActivity.onPostCreate turns the drawer indicator on again, but this screen has no
        // drawer: the up arrow set in onCreate is put back, and the toolbar click goes back.
        Drawable upArrow = loginBinding.toolbar.getNavigationIcon();
        // upArrow is read before this call so the icon kept is the one set up in onCreate.
        super.onPostCreate(savedInstanceState);
        drawerToggle.setHomeAsUpIndicator(upArrow);
        drawerToggle.setDrawerIndicatorEnabled(false);
        // syncState applies the restored arrow and the disabled indicator to the toolbar.
        drawerToggle.syncState();
    }

    @Override
    public void onStart() {
        Timber.d("LoginActivity:onStart");
        super.onStart();
        // Both tracking calls use the same screen path and run on every start, including a return
        // from the background.
        AppUtils.trackViewEvent("Android/AppZapPro/Login");
        AppUtils.trackScreenView("Android/AppZapPro/Login", (String) null);
    }

}
