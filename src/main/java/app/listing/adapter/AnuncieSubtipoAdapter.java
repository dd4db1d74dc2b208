/*
 * Feeds an ExpandableListView from one Agrupamentos: each group is a SubtipoOferta from
 * getSubtipoOfertas, and its children are that subtype's categories. Groups show the description
 * in bold with an arrow turned to match the expanded state. Children show the category description
 * shifted right by a tenth of the given width. Ids come from each item's codigo, while
 * hasStableIds reports false.
 */
package app.listing.adapter;

import android.databinding.DataBindingUtil;

import android.graphics.Point;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import app.ui.databinding.CategoryItemBindingBase;
import app.ui.databinding.SubtypeItemBindingBase;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Agrupamentos;
import br.com.jalrelix.pro.model.Categoria;
import br.com.jalrelix.pro.model.SubtipoOferta;

import timber.log.Timber;

public class AnuncieSubtipoAdapter extends BaseExpandableListAdapter {

	public Agrupamentos agrupamentos;

	/**
	 * Holds the binding of the last group view built and is overwritten on every getGroupView
	 * call, so it is not tied to any one row.
	 */
	public SubtypeItemBindingBase subtipoBinding;

	/**
	 * Works like subtipoBinding, but for the last child view built.
	 */
	public CategoryItemBindingBase categoriaBinding;

	/**
	 * Only x is read, as the base for the child text offset.
	 */
	public Point dimensions;

    public AnuncieSubtipoAdapter(Agrupamentos agrups, Point dimensao) {
        Timber.d("AnuncieSubtipoAdapter:AnuncieSubtipoAdapter(agrupamento, dimensao)", new Object[0]);

        agrupamentos = agrups;
    	dimensions = dimensao;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return agrupamentos.getSubtipoOfertas().get(groupPosition).getCategorias().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return agrupamentos.getSubtipoOfertas().get(groupPosition).getCategorias().get(childPosition).getCodigo();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Categoria categoria = (Categoria) getChild(groupPosition, childPosition);
        // Inflate only when there is no view to reuse; a reused view already carries its binding,
        // which DataBindingUtil returns.
        if (convertView == null) {
            categoriaBinding = (CategoryItemBindingBase) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_anuncie_categoria, parent, false);
            convertView = categoriaBinding.getRoot();
        } else {
            categoriaBinding = (CategoryItemBindingBase) DataBindingUtil.getBinding(convertView);
        }
        categoriaBinding.textView.setText(categoria.getDescricao());
        // Integer division: an x of 720 sets the text 72 px from the left.
        categoriaBinding.textView.setX((int) dimensions.x / 10);
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Any exception while building the group is logged through Timber, and the view is
        // returned in whatever state it reached.
        try {
            SubtipoOferta subtipo = agrupamentos.getSubtipoOfertas().get(groupPosition);
            subtipoBinding = (SubtypeItemBindingBase) DataBindingUtil.getBinding(convertView);
            if (convertView == null) {
                subtipoBinding = (SubtypeItemBindingBase) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_anuncie_subtipo, parent, false);
                convertView = subtipoBinding.getRoot();
            }
            subtipoBinding.itemText.setText(subtipo.getDescricao());
            subtipoBinding.itemText.setTypeface(null, Typeface.BOLD);
            // 180 degrees flips the arrow for an open group; 0 resets it, which a reused view
            // needs.
            subtipoBinding.arrowImage.setRotation(isExpanded ? 180f : 0f);
        } catch (Exception e) {
            Timber.e(e);
        }
        return (convertView);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts and lookups read agrupamentos on each call, so changes to it show after
        // notifyDataSetChanged.
        return agrupamentos.getSubtipoOfertas().get(groupPosition).getCategorias().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return agrupamentos.getSubtipoOfertas().get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return agrupamentos.getSubtipoOfertas().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return agrupamentos.getSubtipoOfertas().get(groupPosition).getCodigo();
    }

}
