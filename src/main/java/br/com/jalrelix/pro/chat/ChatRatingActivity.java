/*
 * Runs the chat rating screen, which has a rating bar, a radio group of suggested reasons, a
 * free-text field, and skip and send controls. onCreate binds the layout and sets up the toolbar.
 * It takes the title from the "NomeClientChat" extra, hides the rating fields and starts a
 * Firebase Realtime Database listener when a user is signed in. onDataChange fills
 * avaliationLabels, and changeRadioButtonTexts reads that list by rating to set the heading and
 * the three option texts. scoreAndFinish returns the score and the chosen message with result code
 * -3, and onDestroy removes the database listener.
 */
package br.com.jalrelix.pro.chat;

import android.databinding.DataBindingUtil;
import app.utils.AppUtils;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import app.chat.RatingBarChangeListener;
import app.chat.RatingSendClickListener;
import app.chat.RatingSkipClickListener;
import app.chat.RatingToolbarFinishListener;
import app.chat.RatingTypeChangeListener;
import app.chat.SearchSuggestions;
import app.firebase.FirebaseNodes;
import app.ui.databinding.ChatRatingBinding;
import app.ui.databinding.ToolbarBinding;
import app.util2.AppUtil;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.global.ZapApplication;
import br.com.jalrelix.pro.ui.activities.ZapActivity;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import com.google.firebase.auth.FirebaseAuth;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChatRatingActivity extends ZapActivity implements ValueEventListener {

    public ChatRatingBinding binding;
    public FirebaseUser firebaseUser;
    /**
     * One entry per child of the rating-labels node, in snapshot order, read by rating minus one;
     * within this class entries are only appended, never removed.
     */
    public final List<SearchSuggestions> avaliationLabels = new ArrayList<>();
    public FirebaseAuth firebaseAuth;
    public DatabaseReference databaseReference;
    /**
     * Stays null when no user was signed in at creation, so no listener is registered and
     * onDestroy has nothing to remove.
     */
    public Query queryFirebase;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout, sets it as the content view and returns the generated binding,
        // which is cast to the concrete binding class.
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_chat_rating);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "DataBindingUtil.setConte…out.activity_chat_rating)");
        this.binding = (ChatRatingBinding) dataBinding;
        firebaseAuth = FirebaseAuth.getInstance();
        // Null when nobody is signed in; configFirebaseDataBase checks this before building any
        // database reference.
        this.firebaseUser = firebaseAuth.getCurrentUser();

        // The toolbar comes from an included binding that may be absent, and in that case the
        // action bar and up navigation are not set up.
        Toolbar toolbar = null;
        ToolbarBinding toolbarBinding = binding.toolbarBinding;
        if (toolbarBinding != null) {
            toolbar = toolbarBinding.toolbar;
        }

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setHomeButtonEnabled(true);
                toolbar.setNavigationOnClickListener(new RatingToolbarFinishListener(toolbar, this));
            }
        }

        // Falls back to the generic chat string when the caller passed no name, so the title is
        // never null.
        String nomeprestador = getIntent().getStringExtra("NomeClientChat");
        if (nomeprestador == null) {
            nomeprestador = getString(R.string.chat);
        }

        setTitle(nomeprestador);

        binding.skipText.setOnClickListener(new RatingSkipClickListener(this));
        binding.optionsGroup.setOnCheckedChangeListener(new RatingTypeChangeListener(this));
        binding.sendButton.setOnClickListener(new RatingSendClickListener(this));

        RatingBar ratingBar = binding.ratingBar;
        Intrinsics.checkNotNullExpressionValue(ratingBar, "binding.ratingBarChat");
        ratingBar.setOnRatingBarChangeListener(new RatingBarChangeListener(this));

        // Starts with the skip text visible, and with the send button, the option group and the
        // heading label hidden.
        ratingFieldsGoneInvisible();

        // Labels arrive asynchronously through onDataChange, so changeRadioButtonTexts may run
        // before the list has any entries.
        configFirebaseDataBase();
    }

    /**
     * Builds the chat root reference and then its rating-labels child, and registers this activity
     * as a value listener that receives the current value and each later change.
     */
    private final void configFirebaseDataBase() {
        if (firebaseUser != null) {
            databaseReference = FirebaseDatabase.getInstance().getReference(FirebaseNodes.getChatRootKey());
            Intrinsics.checkNotNullExpressionValue(databaseReference, "FirebaseDatabase.getInst…aseKeyDatabase.CHAT_RAIZ)");
            queryFirebase = databaseReference.child(FirebaseNodes.getRatingLabelsKey());
        }

        Query query = queryFirebase;
        if (query != null) {
            query.addValueEventListener(this);
        }

    }

    /**
     * Sets the result before finish so that the result travels with the closing activity.
     */
    public final void scoreAndFinish(final int selectedScore) {
        Intent intent = this.createScoreResultIntent(selectedScore);
        setResult(-3, intent);
        finish();
    }

    /**
     * Packs the message from getRatingMessage under "RatingMessageChat" and the score under
     * "RatingScoreChat".
     */
    public final Intent createScoreResultIntent(int selectedScore) {
        Intent intent = new Intent();
        intent.putExtra("RatingMessageChat", this.getRatingMessage());
        intent.putExtra("RatingScoreChat", selectedScore);
        return intent;
    }

    /**
     * Returns the text of the checked option; the misc option, no selection (id -1) and any
     * unknown id all take the default branch.
     */
    private final String getRatingMessage() {
        String vRet;
        switch(binding.optionsGroup.getCheckedRadioButtonId()) {
            case R.id.rbtRatingOpt1:
                vRet = binding.option1Button.getText().toString();
                break;
            case R.id.rbtRatingOpt2:
                vRet = binding.option2Button.getText().toString();
                break;
            case R.id.rbtRatingOpt3:
                vRet = binding.option3Button.getText().toString();
                break;
            case R.id.rbtRatingMisc:
            default:
                StringBuilder builder = new StringBuilder();
                String miscLabel = this.getString(R.string.txtRatingMisc);
                StringBuilder messageBuilder = builder.append(miscLabel);
                boolean isEmpty;
                CharSequence miscText = binding.miscText.getText();
                // Null or zero-length text counts as empty; with text "late" the result is the
                // misc label plus " - late", otherwise it is the misc label alone.
                if (miscText != null && miscText.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

                String detail;
                if (isEmpty) {
                    detail = "";
                } else {
                    StringBuilder detailBuilder = new StringBuilder().append(" - ");
                    detailBuilder = detailBuilder.append((Object) binding.miscText.getText());
                    detail = detailBuilder.toString();
                }

                vRet = messageBuilder.append(detail).toString();
                break;
        }

        return vRet;
    }

    // A nota escolhida seleciona o título e as sugestões exibidos
    public final void changeRadioButtonTexts(float rating) {
        try {
            // The float rating is truncated and shifted to a zero-based index, so 3.0 and 3.5 both
            // give index 2, while 0 gives -1 and throws.
            int index = (int)rating - 1;
            TextView tellUsLabel = binding.tellUsLabel;
            // Each label needs at least three suggestions; the texts are set one by one, so a
            // failure partway leaves the earlier texts already changed.
            tellUsLabel.setText(this.avaliationLabels.get(index).getTitle());
            RadioButton optionButton = binding.option1Button;
            List<String> suggestions = this.avaliationLabels.get(index).getSuggestions();
            optionButton.setText(suggestions.get(0));
            optionButton = binding.option2Button;
            suggestions = this.avaliationLabels.get(index).getSuggestions();
            optionButton.setText(suggestions.get(1));
            optionButton = binding.option3Button;
            suggestions = this.avaliationLabels.get(index).getSuggestions();
            optionButton.setText(suggestions.get(2));
        } catch (Exception ex) {
            AppUtils.showToast(ZapApplication.instance, R.string.chat_room_unavailable_rating);
        }
    }

    /**
     * Restores the skip text and hides the rest, using INVISIBLE for the options and label so that
     * they keep their layout space; each step acts only when the view is in the expected state.
     */
    public final void ratingFieldsGoneInvisible() {

        // Texto para pular a avaliação
        TextView skipText = binding.skipText;
        Intrinsics.checkNotNullExpressionValue(skipText, "binding.txtRatingSkip");
        if (skipText.getVisibility() == View.GONE) {
            skipText = binding.skipText;
            Intrinsics.checkNotNullExpressionValue(skipText, "binding.txtRatingSkip");
            skipText.setVisibility(View.VISIBLE);
        }

        // Botão enviar
        Button sendButton = binding.sendButton;
        Intrinsics.checkNotNullExpressionValue(sendButton, "binding.btnRatingSend");
        if (sendButton.getVisibility() == View.VISIBLE) {
            AppUtil.hide(binding.sendButton);
        }

        // Botão de opcoes de avaliação
        RadioGroup optionsGroup = binding.optionsGroup;
        Intrinsics.checkNotNullExpressionValue(optionsGroup, "binding.radioGroup");
        if (optionsGroup.getVisibility() == View.VISIBLE) {
            // 4 is the value of View.INVISIBLE; every child is hidden along with the group.
            AppUtil.hideWithVisibility(binding.option1Button, 4);
            AppUtil.hideWithVisibility(binding.option2Button, 4);
            AppUtil.hideWithVisibility(binding.option3Button, 4);
            AppUtil.hideWithVisibility(binding.miscButton, 4);
            AppUtil.hideWithVisibility(binding.optionsGroup, 4);
        }

        // Título da avaliação de cada rating
        TextView tellUsLabel = binding.tellUsLabel;
        Intrinsics.checkNotNullExpressionValue(tellUsLabel, "binding.txtRatingTellUsLabel");
        if (tellUsLabel.getVisibility() == View.VISIBLE) {
            AppUtil.hideWithVisibility(binding.tellUsLabel, View.INVISIBLE);
        }

    }

    /**
     * Reverse of ratingFieldsGoneInvisible: hides the skip text and shows the send button, options
     * and label.
     */
    public final void ratingFieldsVisible() {
        TextView skipText = binding.skipText;
        Intrinsics.checkNotNullExpressionValue(skipText, "binding.txtRatingSkip");
        if (skipText.getVisibility() == View.VISIBLE) {
            skipText = binding.skipText;
            Intrinsics.checkNotNullExpressionValue(skipText, "binding.txtRatingSkip");
            skipText.setVisibility(View.GONE);
        }

        Button sendButton = binding.sendButton;
        Intrinsics.checkNotNullExpressionValue(sendButton, "binding.btnRatingSend");
        // Acts only when the button is GONE; any other visibility is left untouched.
        if (sendButton.getVisibility() == View.GONE) {
            AppUtil.show(binding.sendButton);
        }

        RadioGroup optionsGroup = binding.optionsGroup;
        Intrinsics.checkNotNullExpressionValue(optionsGroup, "binding.radioGroup");
        // Only an INVISIBLE group is restored, matching what ratingFieldsGoneInvisible sets; a
        // GONE group stays hidden.
        if (optionsGroup.getVisibility() == View.INVISIBLE) {
            AppUtil.show(binding.option1Button);
            AppUtil.show(binding.option2Button);
            AppUtil.show(binding.option3Button);
            AppUtil.show(binding.miscButton);
            optionsGroup = binding.optionsGroup;
            Intrinsics.checkNotNullExpressionValue(optionsGroup, "binding.radioGroup");
            optionsGroup.setVisibility(View.VISIBLE);
        }

        TextView tellUsLabel = binding.tellUsLabel;
        Intrinsics.checkNotNullExpressionValue(tellUsLabel, "binding.txtRatingTellUsLabel");
        if (tellUsLabel.getVisibility() == View.INVISIBLE) {
            AppUtil.show(binding.tellUsLabel);
        }

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null) {
            Iterable<DataSnapshot> children = dataSnapshot.getChildren();
            Intrinsics.checkNotNullExpressionValue(children, "dataSnapshot.children");
            Iterator<DataSnapshot> iterator = children.iterator();

            while (iterator.hasNext()) {
                DataSnapshot child = iterator.next();
                SearchSuggestions label = child.getValue(SearchSuggestions.class);
                if (label != null) {
                    this.avaliationLabels.add(label);
                }
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // Only logs the error; the label list keeps what it already holds, and an empty list makes
        // changeRadioButtonTexts show its toast.
        Timber.d("SelectInfo:carregarImoveisAtivos", new Object[0]);
    }

    @Override
    public void onDestroy() {
        // Detaching here stops database callbacks from reaching this activity after it is
        // destroyed.
        if (queryFirebase != null) {
            queryFirebase.removeEventListener(this);
        }
        super.onDestroy();
    }
}
