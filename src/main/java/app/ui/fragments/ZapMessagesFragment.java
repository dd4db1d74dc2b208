package app.ui.fragments;

import a.b.DataBindingUtil;
import app.utils.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.listing.adapter.ZapMessageAdapter;
import app.ui.databinding.ListBinding2;
import app.callbacks.MarkerCallbackA;
import app.remote.ZapRequest;
import app.util2.AppUtil;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Mensagem;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import j.a.b_2;

import java.util.ArrayList;

/**
 * One-shot list of Zap messages with no paging or search. Each load replaces the adapter.
 */
public class ZapMessagesFragment extends AnalyticsFragment implements MarkerCallbackA {

    public MainActivity activity;
    public ZapMessageAdapter adapter;
    public ListBinding2 binding;

//--------------------------------------------------------------------------------------------------

    @Override
    public void onAttach(Context context) {
        b_2.d.c("MensagensZapFragment:onAttach", new Object[0]);
        super.onAttach(context);
        activity = (MainActivity) getActivity();
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        b_2.d.c("MensagensZapFragment:onCreateView", new Object[0]);
        b_2.d.a("Fragment_atual", new Object[0]);

        binding = DataBindingUtil.inflate(LayoutInflater.from(activity),R.layout.fragment_mensagens, container, false);

        try {
            if (activity.getToolbar() != null)
                activity.getToolbar().setTitle(R.string.txt_mensagem_zap);

            // The resource arguments are swapped compared with LeadMessagesFragment (message
            // first, title second).
            AppUtils.showProgressDialogRes(activity ,R.string.msg_loading, R.string.txt_aguarde);
            ZapRequest.getZapMessages(this);

        } catch (Exception e) {
            b_2.d.a(e);
            showEmpty(getString(R.string.err_generico));
        }
        return binding.i;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void onResume() {
        b_2.d.c("MensagensZapFragment:onResume", new Object[0]);
        super.onResume();
        activity.setNavigationItemChecked(R.id.navigation_item_mensagem_zap);
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void onStart() {

        b_2.d.c("MensagensZapFragment:onStart", new Object[0]);

        super.onStart();
        AppUtils.trackScreenView("Android/AppZapPro/ListaMensagemZap", null);
        AppUtils.trackViewEvent("Android/AppZapPro/ListaMensagemZap");
    }

//--------------------------------------------------------------------------------------------------

    public void showMessages(ArrayList<Mensagem> messages) {

        b_2.d.c("MensagensZapFragment:onMensagensZapSuccess", new Object[0]);

        // An empty result shows the empty view and leaves any earlier adapter on the list.
        boolean empty = messages.size() == 0;

        AppUtils.dismissProgress();
        binding.tvLoading.setVisibility(View.GONE);
        binding.ivSemMensagens.setVisibility(View.GONE);
        binding.listView.setVisibility(View.VISIBLE);

        if (empty) {
            showEmpty(getString(R.string.sem_mensagens));
        } else {
            adapter = new ZapMessageAdapter(getActivity(), messages);
            binding.listView.setAdapter(adapter);
            binding.listView.setOnItemClickListener(new ItemClickListener());
        }
    }
//--------------------------------------------------------------------------------------------------

    public void onError(String error) {
        b_2.d.c("MensagensZapFragment:onMensagensZapError", new Object[0]);
        AppUtils.dismissProgress();
        AppUtil.showSnackBarRes(binding.i, R.string.err_generico);
    }

//--------------------------------------------------------------------------------------------------

    public final void showEmpty(String message) {
        b_2.d.c("MensagensZapFragment:emptyView", new Object[0]);
        binding.tvLoading.setVisibility(View.VISIBLE);
        binding.listView.setVisibility(View.GONE);
        binding.tvLoading.setText(message);
        binding.ivSemMensagens.setVisibility(View.VISIBLE);
    }

//--------------------------------------------------------------------------------------------------

    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int i, long l) {

            b_2.d.c("MensagensZapFragment:onItemClick", new Object[0]);

            ZapMessageAdapter adapter = ZapMessagesFragment.this.adapter;
            ((Mensagem) adapter.getItem(i)).setMensagemLida(true);
            adapter.notifyDataSetChanged();
            // The row id is narrowed to int before being passed on.
            activity.showZapFragment((int) l);
        }
    }
}
