/*
 * Routes the four data-binding lookups through a chain of mappers that is built on first use: the
 * app's generated mapper first, then the dependencies it reports. Each lookup walks the chain in
 * order and stops at the first non-empty answer, meaning a binding, a layout id other than 0, or a
 * name. So an earlier mapper shadows later ones. The chain is built only for this exact class,
 * because the subclass mappers inherit the same methods.
 */
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mapper that the data-binding compiler writes into an app for library 1.3.1: DataBindingUtil
 * creates it with {@code new DataBinderMapper()} and ViewDataBinding reads TARGET_MIN_SDK. It hands
 * each lookup on to the app's br.com.jalrelix.pro.DataBinderMapperImpl and the mappers that one
 * lists in collectDependencies(), in that order, and gives back the first answer. The mappers
 * themselves extend this class and override the lookups; what one leaves out answers "not here".
 */
public class DataBinderMapper {
    /** The app's minSdkVersion (AndroidManifest.xml). */
    static final int TARGET_MIN_SDK = 16;

    /**
     * Cached chain; stays null until the first lookup on a plain instance fills it.
     */
    private List<DataBinderMapper> mappers;

    private List<DataBinderMapper> mappers() {
        // A subclass that does not override a lookup arrives here. The empty chain makes it answer
        // null or 0, instead of building the app mapper again and recursing without end.
        if (getClass() != DataBinderMapper.class) {
            return Collections.emptyList();
        }
        if (mappers == null) {
            List<DataBinderMapper> list = new ArrayList<DataBinderMapper>();
            DataBinderMapper app = new br.com.jalrelix.pro.DataBinderMapperImpl();
            list.add(app);
            // The app mapper goes first, so its answer wins over any dependency that knows the
            // same layout or id.
            list.addAll(app.collectDependencies());
            mappers = list;
        }
        return mappers;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            // 0 means this mapper has no layout for the tag, so the next mapper is asked.
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /** The mappers of the libraries this one builds on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
