/*
 * Loads one unpaged list of messages through ZapRequest.getZapMessages and shows it, or an empty
 * state, in the shared fragment_mensagens layout. onCreateView and each return from hidden request
 * the list. showMessages builds a fresh adapter for every reply, while onError only dismisses the
 * dialog and shows a snackbar, leaving whatever the list showed before. Tapping a row marks it
 * read and asks MainActivity to open it by row id.
 */
package app.ui.fragments;

import android.databinding.DataBindingUtil;
import app.utils.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.listing.adapter.ZapMessageAdapter;
import app.ui.databinding.EmptyListBinding;
import app.callbacks.MarkerCallbackA;
import app.remote.ZapRequest;
import app.util2.AppUtil;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Mensagem;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import timber.log.Timber;

import java.util.ArrayList;

public class ZapMessagesFragment extends AnalyticsFragment implements MarkerCallbackA {

    /**
     * Cast from the host in onAttach; the title, navigation check and opening a message all go
     * through it.
     */
    public MainActivity activity;
    /**
     * Replaced on every non-empty reply; null until the first one arrives.
     */
    public ZapMessageAdapter adapter;
    public EmptyListBinding binding;

//--------------------------------------------------------------------------------------------------

    @Override
    public void onAttach(Context context) {
        Timber.d("MensagensZapFragment:onAttach");
        super.onAttach(context);
        activity = (MainActivity) getActivity();
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Timber.d("MensagensZapFragment:onCreateView");
        Timber.i("Fragment_atual");

        binding = DataBindingUtil.inflate(LayoutInflater.from(activity),R.layout.fragment_mensagens, container, false);

        try {
            if (activity.getToolbar() != null)
                activity.getToolbar().setTitle(R.string.txt_mensagem_zap);

            // The dialog stays up until showMessages or onError dismisses it.
            AppUtils.showProgressDialogRes(activity ,R.string.txt_aguarde, R.string.msg_loading);
            ZapRequest.getZapMessages(this);

        } catch (Exception e) {
            // A setup failure shows the generic-error empty state, and the view is still returned.
            Timber.e(e);
            showEmpty(getString(R.string.err_generico));
        }
        return binding.getRoot();
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void onHiddenChanged(boolean hidden) {
        Timber.d("MensagensZapFragment:onHiddenChanged");
        super.onHiddenChanged(hidden);
        // Shown again (the drawer, a card or Back shows the instance already added): the title is
        // put back and the messages load again.
        if (!hidden) {
            activity.getToolbar().setTitle(R.string.txt_mensagem_zap);
            // No progress dialog is shown for this reload, so the previous list stays visible
            // until the reply replaces it.
            ZapRequest.getZapMessages(this);
        }
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void onResume() {
        Timber.d("MensagensZapFragment:onResume");
        super.onResume();
        activity.setNavigationItemChecked(R.id.navigation_item_mensagem_zap);
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void onStart() {

        Timber.d("MensagensZapFragment:onStart");

        super.onStart();
        AppUtils.trackScreenView("Android/AppZapPro/ListaMensagemZap", null);
        AppUtils.trackViewEvent("Android/AppZapPro/ListaMensagemZap");
    }

//--------------------------------------------------------------------------------------------------

    public void showMessages(ArrayList<Mensagem> messages) {

        Timber.d("MensagensZapFragment:onMensagensZapSuccess");

        // With no paging, any empty reply means an empty list.
        boolean empty = messages.size() == 0;

        AppUtils.dismissProgress();
        // All three views are reset first; for an empty reply showEmpty then hides the list again.
        binding.tvLoading.setVisibility(View.GONE);
        binding.ivSemMensagens.setVisibility(View.GONE);
        binding.listView.setVisibility(View.VISIBLE);

        if (empty) {
            showEmpty(getString(R.string.sem_mensagens));
        } else {
            // A new adapter is built for every reply instead of updating the old one.
            adapter = new ZapMessageAdapter(getActivity(), messages);
            binding.listView.setAdapter(adapter);
            binding.listView.setOnItemClickListener(new ItemClickListener());
        }
    }
//--------------------------------------------------------------------------------------------------

    public void onError(String error) {
        Timber.d("MensagensZapFragment:onMensagensZapError");
        AppUtils.dismissProgress();
        // The previous list or empty state is left as it was.
        AppUtil.showSnackBarRes(binding.getRoot(), R.string.err_generico);
    }

//--------------------------------------------------------------------------------------------------

    public final void showEmpty(String message) {
        Timber.d("MensagensZapFragment:emptyView");
        binding.tvLoading.setVisibility(View.VISIBLE);
        binding.listView.setVisibility(View.GONE);
        binding.tvLoading.setText(message);
        binding.ivSemMensagens.setVisibility(View.VISIBLE);
    }

//--------------------------------------------------------------------------------------------------

    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int i, long l) {

            Timber.d("MensagensZapFragment:onItemClick");

            ZapMessageAdapter adapter = ZapMessagesFragment.this.adapter;
            ((Mensagem) adapter.getItem(i)).setMensagemLida(true);
            adapter.notifyDataSetChanged();
            // The long row id is narrowed to int before being passed on.
            activity.showZapFragment((int) l);
        }
    }
}
