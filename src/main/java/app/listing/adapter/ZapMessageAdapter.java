/*
 * Binds Zap messages to list rows, each showing a title, body, date, time and a fixed
 * circle-cropped icon. getView inflates a row only when none is recycled, stores a holder of its
 * views in the tag and rewrites every view on each call, with unread messages in bold. The adapter
 * only reads the list it was given.
 */
package app.listing.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.databinding.ItemFotoBaseBinding;
import app.update.CircleCropTransformation;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Mensagem;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class ZapMessageAdapter extends BaseAdapter {
    public final Context context;
    public LayoutInflater inflater;
    public final List<Mensagem> messages;

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Keeps the caller's list itself, so changes made to it appear on the list view's next
     * refresh.
     */
    public ZapMessageAdapter(Activity _context, List<Mensagem> _mensagens) {
        Timber.d("MensagensZapAdapter:MensagensZapAdapter(context, _mensagens)", new Object[0]);
        messages = _mensagens;
        inflater = LayoutInflater.from(_context);
        context = _context;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).getId();
    }

    @Override
    public View getView(final int _position, View _convertView, ViewGroup _parent) {
        ZapViewHolder v_holder = null;
        View v_view;

        // Wires each holder field to one binding view; getView writes only through the holder, so
        // this mapping decides which view shows which value.
        if (_convertView == null) {
            v_holder = new ZapViewHolder();
            ItemFotoBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_mensagem_zap, _parent, false);
            v_view = binding.getRoot();

            v_holder.titleView = binding.horaText;
            v_holder.bodyView = binding.linha2Text;
            v_holder.dateView = binding.linha1Text;
            v_holder.timeView = binding.dataText;
            v_holder.iconView = binding.fotoView;

            v_view.setTag(v_holder);
        } else {
            v_view = _convertView;
            v_holder = (ZapViewHolder) v_view.getTag();
        }

        Mensagem mensagem = messages.get(_position);

        if (!mensagem.isMensagemLida()) {
            // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL; both branches set a style because
            // rows are recycled.
            v_holder.titleView.setTypeface(null, 1);
            v_holder.bodyView.setTypeface(null, 1);
        } else {
            v_holder.titleView.setTypeface(null, 0);
            v_holder.bodyView.setTypeface(null, 0);
        }

        // The same drawable resource is loaded for every message, circle-cropped by Glide into the
        // icon.
        DrawableRequestBuilder<Integer> v_requestManager = Glide.with(context).load(Integer.valueOf(R.drawable.ic_mensagem_zap));
        v_requestManager.transform(new CircleCropTransformation(context));
        v_requestManager.into(v_holder.iconView);

        v_holder.titleView.setText(mensagem.getTitulo());
        v_holder.bodyView.setText(mensagem.getTexto());
        // Day and short month are joined by "de", so the 5th of March with an English default
        // locale gives "5 de Mar"; the time is 24-hour, such as "14:07".
        v_holder.dateView.setText(String.format("%s de %s", new SimpleDateFormat("d", Locale.getDefault()).format(mensagem.getDataEnvio()), new SimpleDateFormat("MMM", Locale.getDefault()).format(mensagem.getDataEnvio())));
        v_holder.timeView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(mensagem.getDataEnvio()));

        return v_view;
    }

    static class ZapViewHolder {
        public TextView dateView;
        public ImageView iconView;
        public TextView timeView;
        public TextView titleView;
        public TextView bodyView;
    }
}
