/*
 * Binds lead messages to list rows and lets the user check rows by tapping their round icon, which
 * opens a contextual action mode. The message list, the checked count and the action-mode flag are
 * static, so every instance of the adapter shares them. A tap goes through ItemClickListener,
 * which starts showAnimation and binds a SelectionAnimationListener to the tapped message. When
 * hideAnimation starts, that listener flips the checked flag, updates the count and the action
 * mode, and rebinds the list. removeCheckedMessages later drops the checked rows and returns their
 * ids.
 */
package app.listing.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.ui.databinding.SummaryBindingBase;
import app.ui.fragments.LeadMessagesFragment;

import app.util.DisplayUtils;
import app.update.CircleCropTransformation;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Mensagem;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang3.text.WordUtils;

import timber.log.Timber;

public class LeadMessageAdapter extends BaseAdapter {
    public final Context context;
    public final Animation hideAnimation;
    public final Animation showAnimation;
    /**
     * Static, so each constructor call replaces it for all adapters; removeCheckedMessages swaps
     * in a new list, after which the list handed to the constructor is no longer the one shown.
     */
    public static List<Mensagem> messages;
    /**
     * Count of checked messages, changed only in SelectionAnimationListener and never taken below
     * zero there; it is also the action mode title.
     */
    public static int selectedCount = 0;

    public ActionMode actionMode = null;
    /**
     * Set when an action mode starts, so later checks do not start another; cleared when the count
     * returns to zero.
     */
    public static boolean actionModeActive = false;

    public final LeadMessagesFragment fragment;
    public ImageView selectedImageView;

    /**
     * The fragment must already be attached, because its activity becomes the context that
     * SelectionAnimationListener later casts to MainActivity.
     */
    public LeadMessageAdapter(LeadMessagesFragment fragment, List<Mensagem> _mensagens) {
        Timber.d("MensagensLeadAdapter:MensagensLeadAdapter(frag, _mensagens)", new Object[0]);
        context = fragment.getActivity();
        this.fragment = fragment;
        LayoutInflater.from(context);
        messages = _mensagens;

        // Animações
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.to_middle);
        // All rows share both animations; attachAnimationListener rebinds their single listener on
        // each tap.
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.from_middle);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Mensagem getItem(int _position) {
        return messages.get(_position);
    }

    @Override
    public long getItemId(int _position) {
        return getItem(_position).getId();
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position).isMensagemLida()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(final int _position, View _convertView, ViewGroup _parent) {
        LeadViewHolder v_holder = null;
        View v_view;

        // New rows inflate the binding and keep it in a holder stored as the view tag; recycled
        // rows reuse that holder, so every view below must be set on each call or values from an
        // earlier message remain.
        if (_convertView == null) {
            SummaryBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_mensagem_lead, _parent, false);
            v_holder = new LeadViewHolder(binding);
            v_view = binding.getRoot();
            v_view.setTag(v_holder);
        } else {
            v_view = _convertView;
            v_holder = (LeadViewHolder) v_view.getTag();
        }

        Mensagem mensagem = getItem(_position);
        
        // Nome remetente
        v_holder.binding.detailsText.setText(WordUtils.capitalizeFully(mensagem.getNomeRemetente()));

        // Bold se não foi lida, normal se já foi lida
        if (!getItem(_position).isMensagemLida()) {
            // Both branches set all four styles because a recycled row may carry the other style.
            v_holder.binding.priceText.setTypeface(null, Typeface.BOLD);
            v_holder.binding.detailsText.setTypeface(null, Typeface.BOLD);
            v_holder.binding.titleText.setTypeface(null, Typeface.BOLD);
            v_holder.binding.subtitleText.setTypeface(null, Typeface.BOLD);
        } else {
            v_holder.binding.priceText.setTypeface(null, Typeface.NORMAL);
            v_holder.binding.detailsText.setTypeface(null, Typeface.NORMAL);
            v_holder.binding.titleText.setTypeface(null, Typeface.NORMAL);
            v_holder.binding.subtitleText.setTypeface(null, Typeface.NORMAL);
        }

        // Nome
        v_holder.binding.detailsText.setText(WordUtils.capitalizeFully(mensagem.getNomeRemetente()));

        // Imóvel
        v_holder.binding.priceText.setText(String.format("[%s] %s", mensagem.getCodIntImovel(), mensagem.getTitulo()));

        // Telefone e e-mail
        if(mensagem.getTelefone() == null || mensagem.getTelefone().getDdd() == null || mensagem.getTelefone().getNumero() == null || mensagem.getTelefone().getDdd().isEmpty() || mensagem.getTelefone().getNumero().isEmpty()) {
            // Without both a non-empty area code and number only the email is shown; otherwise
            // area code 21 and number 5550000 give "(21) 5550000 - " followed by the email.
            v_holder.binding.addressText.setText(mensagem.getEmailRemetente());
        } else {
            v_holder.binding.addressText.setText(String.format("(%s) %s - %s", mensagem.getTelefone().getDdd(), mensagem.getTelefone().getNumero(), mensagem.getEmailRemetente()));
        }

        // Data da mensagem
        v_holder.binding.titleText.setText(String.format("%s de %s", new SimpleDateFormat("d", Locale.getDefault()).format(mensagem.getDataEnvio()), new SimpleDateFormat("MMM", Locale.getDefault()).format(mensagem.getDataEnvio())));

        // Horário da mensagem
        v_holder.binding.subtitleText.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(mensagem.getDataEnvio()));


        // The row position is stored as the icon's content description so ItemClickListener can
        // parse it back and find the tapped message.
        v_holder.binding.iconImage.setContentDescription(String.valueOf(_position));

        // Foto
        v_holder.binding.iconImage.setOnClickListener(new ItemClickListener());
        // Checked messages show the selection drawable and highlight colour instead of the photo;
        // unchecked ones load the image URL through Glide, circle-cropped with a no-photo
        // fallback, on white.
        if (getItem(_position).isChecked()) {
            v_holder.binding.iconImage.setImageResource(R.drawable.draw_item_selecionado);
            v_view.setBackgroundColor(ContextCompat.getColor(context, R.color.item_cor_selecionado));
            v_holder.binding.iconImage.setBackground(ContextCompat.getDrawable(context, R.drawable.background_redondo_lista2));
        } else {
            v_holder.binding.iconImage.setBackground(ContextCompat.getDrawable(context, R.drawable.background_redondo_lista));
            DrawableTypeRequest<String> v_requestManager = Glide.with(context).load(getItem(_position).getUrlImagem());
            v_requestManager.error(R.drawable.draw_item_sem_foto);
            v_requestManager.placeholder(R.drawable.draw_item_sem_foto);
            v_requestManager.transform(new CircleCropTransformation(context));
            v_requestManager.into(v_holder.binding.iconImage);
            v_view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        }

        return v_view;
    }


    /**
     * The parameter hides the static field, hence the class-qualified name.
     */
    public void addMessages(ArrayList<Mensagem> messages) {
        LeadMessageAdapter.messages.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Unchecked messages become the new list and checked ones yield their ids; a set keeps one
     * entry per id, and with nothing checked the set is empty.
     */
    public Set<Integer> removeCheckedMessages() {
        List<Mensagem> remainingMessages = new ArrayList<>();
        Set<Integer> removedMessagesIds = new HashSet<>();

        for (Mensagem message : LeadMessageAdapter.messages) {
            if (message.isChecked()) {
                removedMessagesIds.add(message.getId());
            } else {
                remainingMessages.add(message);
            }
        }
        messages = remainingMessages;
        notifyDataSetChanged();
        return removedMessagesIds;
    }

    /**
     * Replaces any listener from an earlier tap, binding both animations to this one message.
     */
    public final void attachAnimationListener(final Mensagem message) {
        SelectionAnimationListener listener = new SelectionAnimationListener(message);
        showAnimation.setAnimationListener(listener);
        hideAnimation.setAnimationListener(listener);
    }

    public class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            selectedImageView = (ImageView) v;

            selectedImageView.clearAnimation();
            selectedImageView.setAnimation(showAnimation);
            selectedImageView.startAnimation(showAnimation);

            // Reads back the position written in getView, so "3" selects getItem(3); the listener
            // is attached before the animation's first frame is drawn.
            int v_position = Integer.parseInt(v.getContentDescription().toString());
            attachAnimationListener(LeadMessageAdapter.this.getItem(v_position));
        }
    }

    private static class LeadViewHolder {
        public SummaryBindingBase binding;

        public LeadViewHolder(SummaryBindingBase binding) {
            this.binding = binding;
        }
    }

    private class SelectionAnimationListener implements Animation.AnimationListener {
        public final Mensagem message;

        public SelectionAnimationListener(Mensagem message) {
            this.message = message;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        /**
         * Only the start callback acts. When showAnimation starts, the background flips to the
         * opposite of the checked state and hideAnimation replaces it at once; when hideAnimation
         * starts, the flag itself toggles.
         */
        @Override
        public void onAnimationStart(Animation animation) {
            if (animation == showAnimation) {
                if (this.message.isChecked()) {
                    selectedImageView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_redondo_lista));
                } else {
                    selectedImageView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_redondo_lista2));
                }

                selectedImageView.clearAnimation();
                selectedImageView.setAnimation(hideAnimation);
                selectedImageView.startAnimation(hideAnimation);

            } else {
                // With two messages checked, unchecking one makes the count and title 1;
                // unchecking the last makes it 0, finishing the mode and, on Lollipop, showing the
                // toolbar again.
                this.message.setIsChecked(!this.message.isChecked());
                if (this.message.isChecked()) {
                    selectedCount++;
                } else if (selectedCount != 0) {
                    selectedCount--;
                }

                if (selectedCount > 0) {
                    if (!actionModeActive) {
                        // Needs the context to be MainActivity; on Lollipop the toolbar is hidden
                        // while the mode is shown.
                        actionMode = ((MainActivity) context).startActionMode(new LeadMessagesFragment.LeadActionModeCallback(LeadMessageAdapter.this, fragment));
                        if (DisplayUtils.isLollipop()) {
                            ((MainActivity) context).getToolbar().setVisibility(View.GONE);
                        }
                        actionModeActive = true;
                    }
                } else if (actionMode != null) {
                    actionMode.finish();
                    if (DisplayUtils.isLollipop()) {
                        ((MainActivity) context).getToolbar().setVisibility(View.VISIBLE);
                    }
                    actionModeActive = false;
                }

                if (actionMode != null) {
                    actionMode.setTitle(String.valueOf(selectedCount));
                }

                // Rebinding redraws the tapped row as the check mark or the photo, according to
                // the new flag.
                notifyDataSetChanged();
            }
        }
    }
}
