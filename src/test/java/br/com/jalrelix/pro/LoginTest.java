/*
 * Drives the login activity, its fragments and the main activity under Robolectric, then checks
 * the session, the chat sign-in and where navigation lands. Each test gets a new server in setUp
 * and stops it in tearDown, so the server's store holds only what that test changed. Most steps go
 * through Host to launch, sign in and wait for asynchronous answers, then read fragment bindings
 * directly. The private helpers at the end find the visible fragment of a type, the toolbar's
 * navigation button, a view's text and how many fragments of a type exist.
 */
package br.com.jalrelix.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.text.InputType;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ui.databinding.PasswordRecoveryBinding;
import app.ui.fragments.ForgotPasswordFragment;
import app.ui.fragments.HomeFragment;
import app.ui.fragments.LoginFragment;
import app.ui.fragments.NaoCadastradoFragment;
import app.update.SessionManager;
import app.utils.AppUtils;

import br.com.jalrelix.pro.host.Host;
import br.com.jalrelix.pro.ui.activities.LoginActivity;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Sign-in, forgot password, not registered and logout, from the start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Replaced before every test; assertions read its store to compare what the app kept with what
     * the server holds.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void signInSavesTheSessionSignsInToChatAndOpensTheDashboard() {
        LoginActivity login = Host.launchToLogin();
        // Typed with capitals: the server and Firebase both ignore an address's case.
        MainActivity main = Host.signIn(login, "MARIANA@horizonte.example", "horizonte123");
        // The dashboard appears only after the asynchronous sign-in ends, so the checks below wait
        // for Host to report it first.
        Host.waitFor("the dashboard", () -> Host.dashboardShown(main));

        assertTrue(login.isFinishing());
        assertEquals(Integer.valueOf(101), SessionManager.getOperador().getId());
        // The session's token must equal the one in the server's store for operator 101, showing
        // it came from the server's answer.
        assertEquals(server.store().operator(101).loginToken, SessionManager.getOperador().getToken());
        // The Firebase uid is the operator id behind the prefix "operator-", so chat signed in as
        // the same operator.
        assertEquals("operator-101", FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertTrue(main.getIntent().getBooleanExtra("HASCHAT", false));
        assertEquals("Mariana Souza", main.drawerHeaderBinding.nomeClienteText.getText().toString());
        // The header keeps the address exactly as typed, capitals included.
        assertEquals("MARIANA@horizonte.example", main.drawerHeaderBinding.emailText.getText().toString());
    }

    @Test
    public void turnedScreensKeepOneLoginFormAndOneDashboard() {
        // recreate() right after setup() rebuilds the activity as a configuration change would; a
        // count above one would mean the form was added again on restore.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().recreate().get();
        assertEquals(1, count(login, LoginFragment.class));
        MainActivity main = Host.signIn(login, "mariana@horizonte.example", "horizonte123");
        Host.waitFor("the dashboard", () -> Host.dashboardShown(main));

        // The device's token is at the server, so the session outlives the main screen's turn.
        AppUtils.putBooleanPref("sentTokenToServer", true);
        // Built from the signed-in screen's intent, so the rebuilt main screen gets the same
        // extras, HASCHAT among them.
        MainActivity turned = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().recreate().get();
        Host.waitFor("the dashboard", () -> Host.dashboardShown(turned));
        // Exactly one HomeFragment after the rebuild; two would mean the dashboard was added
        // again.
        assertEquals(1, count(turned, HomeFragment.class));
    }

    @Test
    public void withoutChatForTheClientTheMainScreenOpensWithoutTheChatSignIn() {
        // Operator 201's client has no chat, so the sign-in must leave HASCHAT false and no
        // Firebase user.
        MainActivity main = Host.signIn(Host.launchToLogin(), "ana@analima.example", "ana12345");

        assertEquals(Integer.valueOf(201), SessionManager.getOperador().getId());
        // The default is true, so a missing extra fails the check.
        assertFalse(main.getIntent().getBooleanExtra("HASCHAT", true));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void theFormRefusesAMissingOrMalformedEmailAndAMissingPassword() {
        LoginFragment form = Host.loginForm(Host.launchToLogin());
        // An empty address and one whose domain has no dot both get this same format error.
        String invalidEmail = form.getString(R.string.err_email_formato_invalido);

        form.binding.etEmail.setText("");
        form.binding.btLogin.performClick();
        assertEquals(invalidEmail, String.valueOf(form.binding.etEmail.getError()));

        form.binding.etEmail.setText("mariana@horizonte");
        form.binding.btLogin.performClick();
        assertEquals(invalidEmail, String.valueOf(form.binding.etEmail.getError()));

        // Spaces around a valid address pass the email check, so the password check is the one
        // that fails.
        form.binding.etEmail.setText(" mariana@horizonte.example ");
        form.binding.etSenha.setText("");
        form.binding.btLogin.performClick();
        assertEquals(form.getString(R.string.err_senha_obrigatoria), String.valueOf(form.binding.etSenha.getError()));
        // No dim overlay and a still-null login token show that no request was started.
        assertFalse(form.binding.bacDimLayout.getVisibility() == View.VISIBLE);
        assertNull(server.store().operator(101).loginToken);
    }

    @Test
    public void badCredentialsShowTheServersMessageAndKeepNoSession() {
        LoginActivity login = Host.launchToLogin();

        // signIn returns null when no main screen opens.
        assertNull(Host.signIn(login, "mariana@horizonte.example", "wrong"));

        assertEquals("E-mail ou senha inválidos.", Host.snackbar(login));
        assertTrue(SessionManager.hasNoOperatorId());
        // The login button is visible again, so the user can try once more.
        assertEquals(View.VISIBLE, Host.loginForm(login).binding.btLogin.getVisibility());
    }

    @Test
    public void theEyeIconShowsAndHidesThePassword() {
        LoginFragment form = Host.loginForm(Host.launchToLogin());
        form.binding.etSenha.setText("horizonte123");

        form.binding.ivRevelarSenha.performClick();
        // The first click shows the password and swaps the icon; the second restores the hidden
        // input and the eye icon.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, form.binding.etSenha.getInputType());
        assertEquals(R.drawable.ic_visibility_off_black_24px, shadowOf(form.binding.ivRevelarSenha.getDrawable()).getCreatedFromResId());

        form.binding.ivRevelarSenha.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                form.binding.etSenha.getInputType());
        assertEquals(R.drawable.ic_remove_red_eye_black_24px, shadowOf(form.binding.ivRevelarSenha.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void forgotPasswordSendsTheInstructionsToAKnownEmail() {
        LoginActivity login = Host.launchToLogin();
        // The toolbar stays hidden on the login form and shows only on the sub-pages.
        assertEquals(View.GONE, login.getToolbar().getVisibility());
        Host.loginForm(login).binding.tvEsqueciSenha.performClick();
        ForgotPasswordFragment forgot = shown(login, ForgotPasswordFragment.class);
        assertEquals(login.getString(R.string.lbl_esqueci), String.valueOf(login.getToolbar().getTitle()));

        String sent = login.getString(R.string.msg_senha_por_email);
        forgot.binding.emailEditText.setText("paulo@horizonte.example");
        forgot.binding.recoverButton.performClick();
        // The recovery answer is asynchronous, so the test waits until the snackbar holds the sent
        // message.
        Host.waitFor("the answer", () -> sent.equals(Host.snackbar(login)));

        // The arrow goes back to the login form and hides the toolbar again.
        toolbarArrow(login).performClick();
        shown(login, LoginFragment.class);
        assertEquals(View.GONE, login.getToolbar().getVisibility());
    }

    @Test
    public void forgotPasswordShowsTheServersMessageForAnUnknownEmailAndRefusesAMalformedOne() {
        LoginActivity login = Host.launchToLogin();
        Host.loginForm(login).binding.tvEsqueciSenha.performClick();
        PasswordRecoveryBinding form = shown(login, ForgotPasswordFragment.class).binding;

        // A malformed address is refused on the form before any request.
        form.emailEditText.setText("paulo@horizonte");
        form.recoverButton.performClick();
        assertEquals(login.getString(R.string.err_email_formato_invalido), String.valueOf(form.emailEditText.getError()));

        // The server's refusal names the address it could not find.
        String refused = "Não há operador cadastrado com o e-mail joana@horizonte.example.";
        form.emailEditText.setText("joana@horizonte.example");
        form.recoverButton.performClick();
        Host.waitFor("the server's refusal", () -> refused.equals(Host.snackbar(login)));
    }

    @Test
    public void notRegisteredShowsItsTexts() {
        LoginActivity login = Host.launchToLogin();
        Host.loginForm(login).binding.tvSemCadastro.performClick();

        View page = shown(login, NaoCadastradoFragment.class).getView();
        assertEquals(login.getString(R.string.title_sem_cadastro), String.valueOf(login.getToolbar().getTitle()));
        assertTrue(text(page, R.id.tv_naocadastro_texto).startsWith("Ainda não é cliente?"));
        assertTrue(text(page, R.id.tv_naocadastro_texto2).contains("administrador da sua conta"));

        // Back pops the not-registered page and leaves the login form visible.
        login.onBackPressed();
        shown(login, LoginFragment.class);
    }

    @Test
    public void logoutFromTheDrawerHeaderEndsTheSessionAndReturnsToTheLoginScreen() {
        MainActivity main = Host.startSignedIn("mariana@horizonte.example", "horizonte123");
        main.activityMainBinding.drawerLayout.openDrawer(GravityCompat.START);

        // Logout finishes the main screen, clears the operator id, empties the saved operator and
        // signs out of Firebase.
        main.drawerHeaderBinding.sairContainer.performClick();

        assertTrue(main.isFinishing());
        assertTrue(SessionManager.hasNoOperatorId());
        // The operator is saved in preferences under its class name; after logout that entry is
        // empty.
        assertEquals("", AppUtils.getStringPref("br.com.jalrelix.pro.model.Operador"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        LoginActivity login = Host.follow(main, LoginActivity.class);
        // The new login screen is prefilled with the address of the operator who just left.
        assertEquals("mariana@horizonte.example", Host.loginForm(login).binding.etEmail.getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(LoginActivity login, Class<T> type) {
        // Idling the main looper runs pending fragment transactions, so a page opened by the last
        // click is already in the manager.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // The first fragment of the type must be visible; a hidden one fails here instead
                // of being skipped.
                assertTrue(type.getSimpleName() + " shown", fragment.isVisible());
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The toolbar's navigation button (the arrow of the forgot-password and not-registered pages). */
    private static View toolbarArrow(LoginActivity login) {
        // Fails when no child is an ImageButton.
        for (int i = 0; i < login.getToolbar().getChildCount(); i++) {
            View child = login.getToolbar().getChildAt(i);
            if (child instanceof ImageButton) {
                return child;
            }
        }
        throw new AssertionError("no navigation button on the toolbar");
    }

    private static String text(View page, int id) {
        // The view must exist and be a TextView, otherwise the cast or the call throws.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static long count(FragmentActivity activity, Class<? extends Fragment> type) {
        // Counts every fragment of the type, visible or not, so a duplicate left after a rebuild
        // is caught.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).count();
    }
}
