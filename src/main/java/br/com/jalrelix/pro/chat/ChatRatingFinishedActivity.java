/*
 * Shows the screen that follows a rating. It binds its layout and sets up toolbar up navigation
 * when the included toolbar binding and its toolbar exist. It takes the title from the
 * "NomeClientChat" extra, falling back to the chat string, and attaches a click listener to the OK
 * button.
 */
package br.com.jalrelix.pro.chat;

import android.databinding.DataBindingUtil;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import app.chat.RatingFinishedClickListener;
import app.chat.RatingFinishedToolbarListener;
import app.ui.databinding.ChatRatingFinishBinding;
import app.ui.databinding.ToolbarBinding;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.ui.activities.ZapActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChatRatingFinishedActivity extends ZapActivity {
    public ChatRatingFinishBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_chat_rating_finished);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "DataBindingUtil.setConte…ity_chat_rating_finished)");
        this.binding = (ChatRatingFinishBinding) dataBinding;

        Toolbar toolbar;
        // The binding was just assigned, so this check only guards against a null from the cast
        // result.
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        ToolbarBinding toolbarBinding = binding.toolbarBinding;
        // Without the included toolbar binding or its toolbar the screen keeps working, but has no
        // action bar or navigation listener.
        if (toolbarBinding != null) {
            toolbar = toolbarBinding.toolbar;
            if (toolbar != null) {
                this.setSupportActionBar(toolbar);
                ActionBar supportActionBar = this.getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                    supportActionBar.setHomeButtonEnabled(true);
                    toolbar.setNavigationOnClickListener(new RatingFinishedToolbarListener(toolbar, this));
                }
            }
        }

        String nomeprestador = this.getIntent().getStringExtra("NomeClientChat");
        if (nomeprestador == null) {
            nomeprestador = this.getString(R.string.chat);
        }

        this.setTitle(nomeprestador);

        binding.okButton.setOnClickListener(new RatingFinishedClickListener(this));
    }
}
