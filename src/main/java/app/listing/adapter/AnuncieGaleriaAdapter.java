/*
 * Binds a list of gallery photos to a RecyclerView and lets the user reorder the real photos by
 * dragging, through the advrecyclerview draggable interfaces. Each bind reads the static flags to
 * decide whether to show the select checkbox, whether to clear earlier checks and whether to show
 * the caption frame on the first photo. A drag start hides the caption and sets headerShown, and
 * each move is handed to itemMovedListener. Placeholder entries get no checkbox and no caption,
 * and they cannot be dragged.
 */
package app.listing.adapter;

import android.databinding.DataBindingUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.callbacks.ItemMoveListener;
import app.ui.databinding.PhotoItemBindingBase;
import app.util2.AppUtil;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.global.ZapApplication;
import br.com.jalrelix.pro.model.FotoGaleria;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import timber.log.Timber;

import java.util.Collection;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

public class AnuncieGaleriaAdapter extends RecyclerView.Adapter<AnuncieGaleriaAdapter.GaleriaViewHolder> implements DraggableItemAdapter<AnuncieGaleriaAdapter.GaleriaViewHolder> {

	/**
	 * The list is kept by reference and positions index straight into it, so any change to it must
	 * be followed by a notify call on this adapter.
	 */
	public List<FotoGaleria> fotos;

	public Context context;

	public View.OnClickListener itemClickListener;

	/**
	 * When true, the first item gets the photoFrame and caption, but only if it is a real photo
	 * and no drag has begun.
	 */
	public boolean mostrarPrincipal;

	public ItemMoveListener itemMovedListener;

	// Static state shared by all instances; reset once the last item is bound
	public static boolean selectionMode;

	/**
	 * While true, every bound item is deactivated and unchecked, so one full bind pass clears all
	 * checks.
	 */
	public static boolean selectionPending;

	/**
	 * Set when a drag may start, so the caption is not shown again on position 0 while items move.
	 */
	public static boolean headerShown;

	public AnuncieGaleriaAdapter(Context context, List<FotoGaleria> fotos, View.OnClickListener listener, boolean mostrar, ItemMoveListener itemMoved) {
		Timber.d("AnuncieGaleriaAdapter:AnuncieGaleriaAdapter(context, fotos, onClick, mostrarPrincipal, itemMoved)", new Object[0]);

		// Stable ids come from each photo's getId, so ids must be unique within the list for
		// RecyclerView to keep views matched to photos across moves.
		setHasStableIds(true);
		this.fotos = fotos;
		this.context = context;
		itemClickListener = listener;
		mostrarPrincipal = mostrar;
		itemMovedListener = itemMoved;

    }

	@Override
	public GaleriaViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		// The view type is ignored here: placeholders and photos share this layout and differ only
		// in what onBindViewHolder shows.
		PhotoItemBindingBase binding = (PhotoItemBindingBase) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_anuncie_galeria_recycler, parent, false);

		return new GaleriaViewHolder(parent.getContext(), binding, itemClickListener);
	}

	@Override
	public void onBindViewHolder(final GaleriaViewHolder holder, int position) {
		if (selectionMode && !fotos.get(position).isPlaceHolder()) {
			holder.binding.selectCheckBox.setVisibility(View.VISIBLE);
			holder.binding.selectCheckBox.setOnClickListener(new GaleriaClickListener(holder));
		} else {
			holder.binding.selectCheckBox.setVisibility(View.GONE);
		}

		if (selectionPending) {
		    holder.binding.getRoot().setActivated(false);
		    holder.binding.selectCheckBox.setChecked(false);
		}

		if (position == getItemCount() - 1) {
		    selectionPending = false;
		}

		// Hide these first so that a recycled holder which showed the caption does not keep it at
		// another position.
		holder.binding.photoFrame.setVisibility(View.GONE);
		holder.binding.captionText.setVisibility(View.GONE);
		if (position == 0 && mostrarPrincipal && !fotos.get(position).isPlaceHolder() && !headerShown) {
		    holder.binding.photoFrame.setVisibility(View.VISIBLE);
		    holder.binding.captionText.setVisibility(View.VISIBLE);
		}

        final String path = fotos.get(position).getPath();
		AppUtil.isRelease();
		// Reset to the no-photo image so a recycled holder never shows its previous photo when the
		// path is empty.
		holder.binding.photoImage.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(ZapApplication.instance, R.drawable.ic_sem_foto));
		// Glide loads only a non-empty path. It keeps the placeholder while loading, shows
		// broken_photo on failure and applies no transformations.
		if (path.length() > 0) {
			com.bumptech.glide.DrawableTypeRequest<String> request = com.bumptech.glide.Glide.with(this.context).load(path);
			request.placeholder(R.drawable.ic_sem_foto);
			request.error(android.support.v7.content.res.AppCompatResources.getDrawable(this.context, R.drawable.broken_photo));
			request.dontTransform();
			request.into(holder.binding.photoImage);
        }
        if (position == getItemCount() - 1) {
		    headerShown = false;
        }
    }

	@Override
	public long getItemId(int position) {
		return fotos.get(position).getId();
	}

	@Override
	public int getItemViewType(int position) {
		if (fotos.get(position).isPlaceHolder()) {
			return 0;
		}
		return 1;
	}

	// Drag range covers only the real (non-placeholder) photos
	public ItemDraggableRange onGetItemDraggableRange(GaleriaViewHolder holder, int i) {
		Collection<FotoGaleria> returnedFotos = CollectionUtils.select(fotos, new Predicate<FotoGaleria>() {
			@Override
			public boolean evaluate(FotoGaleria galeria) {
				return !galeria.isPlaceHolder();
			}
        });
		// For example, 5 entries with 2 placeholders give the range 0 to 2.
		return new ItemDraggableRange(0, returnedFotos.size() - 1);
	}

	public boolean onCheckCanStartDrag(GaleriaViewHolder holder, int i, int i1, int i2) {
		holder.binding.photoFrame.setVisibility(View.GONE);
		holder.binding.captionText.setVisibility(View.GONE);
		headerShown = true;
		// Placeholders return false, so only real photos can be picked up, although the caption is
		// hidden in either case.
		return !fotos.get(i).isPlaceHolder();
	}

	public boolean onCheckCanDrop(int i, int i1) {
		return true;
	}

	// The fragment moves the photo in the listing and saves the new order
	@Override
	public void onMoveItem(int fromPosition, int toPosition) {
		itemMovedListener.onItemMoved(fromPosition, toPosition);
	}

	@Override
	public void onItemDragStarted(int position) {
	}

	@Override
	public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
	}

	@Override
	public int getItemCount() {
		return fotos.size();
	}

	static class GaleriaViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder {

		public PhotoItemBindingBase binding;

		public GaleriaViewHolder(Context context, PhotoItemBindingBase photoItemBind, final View.OnClickListener listener) {
			super(photoItemBind.getRoot());
			binding = photoItemBind;

			if (listener != null) {
				photoItemBind.getRoot().setOnClickListener(listener);
			}

			// Each row is a quarter of the screen width tall; a screen 1080 px wide gives rows 270
			// px tall.
			final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

			final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenWidth/4);
			photoItemBind.rootLayout.setLayoutParams(params);
		}

    }

}
