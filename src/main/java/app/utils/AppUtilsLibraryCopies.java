/*
 * Static helpers in several independent groups: waiting on Play services tasks, an experiment flow
 * over AppMeasurement reflection, conversions between plain values and rk trees, resolution of an
 * mb resource into an Ie, RecyclerView scroll and span metrics, Parcel field readers, executor
 * set-up and small conversions. The experiment helpers form a chain: payload bytes are parsed into
 * Il, compared with the conditional user properties read back by reflection, and then set or
 * cleared. Each Legacy twin differs mainly in which exceptions it catches and which defaults type
 * it takes. resolveResource drives resolveValue, resolveFunction and getWithBounds, whose failures
 * all end in logAndThrow. The static fields hold lazy shared state: two executors created under
 * one lock and an instant-app answer cached per application context.
 */
package app.utils;

import a.c.i.i.ra;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.StateSet;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import c.e.a.a.d.c.C;
import c.e.a.a.j.Ea;
import c.e.a.a.j.El;
import c.e.a.a.j.Ha;
import c.e.a.a.j.He;
import c.e.a.a.j.Ie;
import c.e.a.a.j.Il;
import c.e.a.a.j.Ja;
import c.e.a.a.j.Je;
import c.e.a.a.j.Rk;
import c.e.a.a.j.Se;
import c.e.a.a.j.Wj;
import c.e.a.a.j.Xj;
import c.e.a.a.j.Zh;
import c.e.a.a.j.Zj;
import c.e.a.a.j._h;
import c.e.a.a.j.bb;
import c.e.a.a.j.bg;
import c.e.a.a.j.cg;
import c.e.a.a.j.hk;
import c.e.a.a.j.ih;
import c.e.a.a.j.ik;
import c.e.a.a.j.ja;
import c.e.a.a.j.jb;
import c.e.a.a.j.jk;
import c.e.a.a.j.kb;
import c.e.a.a.j.lb;
import c.e.a.a.j.mb;
import c.e.a.a.j.nb;
import c.e.a.a.j.nk;
import c.e.a.a.j.ob;
import c.e.a.a.j.pk;
import c.e.a.a.j.qb;
import c.e.a.a.j.qk;
import c.e.a.a.j.rk;
import c.e.a.a.j.wh;
import c.e.a.a.j.wk;
import c.e.a.a.l.Ib;
import c.e.a.a.l.ka;
import c.e.a.a.l.xb;
import c.e.a.a.m.d_2;
import c.e.c.b.x;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;
import com.amazonaws.mobileconnectors.s3.transferutility.UploadPartTask;
import com.amazonaws.regions.Region;
import com.amazonaws.util.StringUtils;
import com.google.android.gms.internal.zzbe;
import com.google.android.gms.internal.zzbel;
import com.google.android.gms.internal.zzdig;
import com.google.android.gms.internal.zzfhr;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.database.DatabaseException;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Copies of library internals (Firebase database, Tag Manager, Firebase A/B testing, Play services
 * internals, RecyclerView helpers, AWS transfer internals...) moved out of AppUtils unchanged. Nothing
 * calls them, and they need package-private or unserved library internals, so the build leaves this
 * file out.
 */
public class AppUtilsLibraryCopies {
    public static c.e.a.a.k.b.a.a_2 cachedServiceClient;
    /**
     * Set only while null, under the TransferThreadPool.class lock in initExecutors; submitTask
     * sends every callable that is not an UploadPartTask here.
     */
    public static ExecutorService mainExecutor;
    /**
     * Separate pool for UploadPartTask callables, filled by the same initExecutors call.
     */
    public static ExecutorService uploadPartExecutor;
    /**
     * Together with cachedIsInstantApp, this is the cache key and value of isInstantApp; in this
     * class both are read and written only under the Ha.class lock.
     */
    public static Context instantAppContext;
    public static Boolean cachedIsInstantApp;

    /**
     * Blocks the calling thread until task completes and returns its result. A failed task
     * surfaces as ExecutionException from getTaskResult, and an interrupt while waiting surfaces
     * as InterruptedException.
     */
    public static <TResult> TResult awaitTask(d_2<TResult> task) throws ExecutionException, InterruptedException {
        // Blocking on the main thread would freeze the UI, so this is rejected before waiting.
        checkNotMainThread("Must not be called on the main application thread");
        // A null task fails this check with the given message before anything waits.
        checkNotNullMessage(task, "Task must not be null");
        // An already completed task returns at once without registering listeners.
        if (task.c()) {
            return getTaskResult(task);
        }
        c.e.a.a.m.g_2 listener = new c.e.a.a.m.g_2(null);
        // The same listener is registered for both success and failure so the latch opens either
        // way; getTaskResult then throws on failure.
        task.a(c.e.a.a.m.f_2.b, (c.e.a.a.m.c_2) listener);
        task.a(c.e.a.a.m.f_2.b, (c.e.a.a.m.b_2) listener);
        // No time limit is passed to await(), so the wait lasts as long as the task stays
        // incomplete.
        listener.a.await();
        // Once the wait ends, the outcome is read back from the task itself, not from the
        // listener.
        return getTaskResult(task);
    }

    /**
     * Clears one conditional user property by invoking AppMeasurement's
     * clearConditionalUserProperty through reflection. name is the first argument, clearEventName
     * is the event, and a one-entry bundle of name to value supplies the parameters. It returns
     * quietly when isAbtSupported fails, and any exception during the lookup or the call is logged
     * rather than thrown.
     */
    public static void clearExperiment(Context context, String origin, String name, String value, String clearEventName) {
        // The verbose lines in these helpers are built only when the FirebaseAbtUtil tag is
        // loggable at that level, so they cost nothing otherwise.
        if (Log.isLoggable("FirebaseAbtUtil", 2)) {
            Log.v("FirebaseAbtUtil", "_CE(experimentId) called by " + origin);
        }
        if (!isAbtSupported(context)) {
            return;
        }
        AppMeasurement measurement = getAppMeasurement(context);
        try {
            // getDeclaredMethod needs the exact parameter types, and setAccessible below lets
            // invoke reach the method even when it is not public.
            Method declaredMethod = AppMeasurement.class.getDeclaredMethod("clearConditionalUserProperty",
                    String.class, String.class, Bundle.class);
            declaredMethod.setAccessible(true);
            if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                Log.v("FirebaseAbtUtil", "Clearing _E: [" + name + ", " + value + "]");
            }
            Bundle bundle = new Bundle();
            bundle.putString(name, value);
            // The property name is both the first argument and the bundle's only key, with value
            // as its value.
            declaredMethod.invoke(measurement, name, clearEventName, bundle);
        } catch (Exception e) {
            Log.e("FirebaseAbtUtil", "Could not complete the operation due to an internal error.", e);
        }
    }

    /**
     * Counts nodes for which l() is true by walking every branch. For example, a node with two
     * children, one where l() is true and one with three such children, gives 1 + 3 = 4; recursion
     * depth equals tree depth.
     */
    public static int countLeafNodes(rk node) {
        // An empty node has no leaves; a leaf counts as one; otherwise children are summed
        // recursively.
        if (node.isEmpty()) {
            return 0;
        }
        if (node.l()) {
            return 1;
        }
        int count = 0;
        for (qk child : node) {
            count += countLeafNodes(child.d);
        }
        return count;
    }

    /**
     * Chooses the restrictive access first and then grants it only to the owner; file operation
     * failures are not checked.
     */
    @TargetApi(9)
    public static boolean restrictToOwner(String path) {
        int sdkVersion;
        try {
            sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            // An unparsable Build.VERSION.SDK falls back to 0, which takes the early false return
            // below.
            ka.a("Invalid version number: " + Build.VERSION.SDK);
            sdkVersion = 0;
        }
        // The owner-only forms of setReadable and setWritable exist from API 9, so older releases
        // return false without touching the file.
        if (sdkVersion < 9) {
            return false;
        }
        File file = new File(path);
        // Clears read and write for everyone, then grants them back to the owner only.
        file.setReadable(false, false);
        file.setWritable(false, false);
        file.setReadable(true, true);
        file.setWritable(true, true);
        // true means only that the API level allowed the attempt.
        return true;
    }

    /**
     * Builds an Ie from a JSON string. The JSON object becomes plain Java values through
     * toPlainObject and then a qb through xb.b, whose g and h arrays supply the names and values
     * of the functions. A malformed string propagates as JSONException.
     */
    public static Ie resourceFromJson(String json) throws JSONException {
        qb value = xb.b(toPlainObject(new JSONObject(json)));
        ArrayList list = new ArrayList<>();
        Map map = new HashMap<>();
        // Keys g[i] and values h[i] are paired by position. Every entry becomes a function under
        // the same Ib.c function name, grouped by instance name. The rule list stays empty, with
        // an empty version string and format version 0.
        for (int i = 0; i < value.g.length; i++) {
            Map properties = new HashMap<>();
            properties.put(zzbe.INSTANCE_NAME.toString(), value.g[i]);
            properties.put(zzbe.FUNCTION.toString(), xb.a(Ib.c));
            properties.put(Ib.d, value.h[i]);
            // The function is built without a push-after-evaluate value, and its instance name is
            // read back from the built function rather than from value.g[i].
            He function = new He(properties, null, null);
            String instanceName = xb.a((qb) function.a().get(zzbe.INSTANCE_NAME.toString()));
            List functions = (List) map.get(instanceName);
            if (functions == null) {
                functions = new ArrayList<>();
                map.put(instanceName, functions);
            }
            functions.add(function);
        }
        return new Ie(list, map, "", 0, null);
    }

    /**
     * Decodes bytes into a fresh Il through El.a; a decoding failure gives null, which
     * findPayloadsToSet and findPropertiesToClear both log and skip.
     */
    public static Il parsePayload(byte[] bytes) {
        try {
            Il payload = new Il();
            El.a(payload, bytes);
            return payload;
        } catch (zzfhr e) {
            return null;
        }
    }

    public static void initExecutors() {
        // Locks on TransferThreadPool.class so concurrent callers create each pool only once. Both
        // pools get processors + 1 threads.
        synchronized (TransferThreadPool.class) {
            // The processor count is read on every call, but it only matters on calls that still
            // find a pool null.
            int availableProcessors = Runtime.getRuntime().availableProcessors();
            if (mainExecutor == null) {
                mainExecutor = createExecutor(availableProcessors + 1);
            }
            if (uploadPartExecutor == null) {
                availableProcessors++;
                uploadPartExecutor = createExecutor(availableProcessors);
            }
        }
    }

    /**
     * One-entry bundle mapping the payload's c_4 field to its d field; the legacy experiment code
     * sends it with the set event and uses it for every params field of the conditional property.
     */
    public static Bundle toBundle(Il payload) {
        String name = payload.c_4;
        String value = payload.d;
        Bundle bundle = new Bundle();
        bundle.putString(name, value);
        return bundle;
    }

    /**
     * Rough byte count for a node tree, not an exact encoding. An empty node counts 4. A child
     * adds its key length, 4 bytes, and its own size. A non-empty priority adds 12 bytes plus its
     * leaf size.
     */
    public static long estimateSerializedSize(rk node) {
        if (node.isEmpty()) {
            return 4L;
        }
        if (node.l()) {
            return estimateLeafSize((nk) node);
        }
        // A non-empty parent starts at 1. For example, one child keyed "ab" holding the string
        // leaf "xyz" with no priority gives 1 + 2 + 4 + (3 + 2) = 12.
        long size = 1L;
        for (qk child : node) {
            size = size + child.c_4.e.length() + 4L + estimateSerializedSize(child.d);
        }
        return !node.k().isEmpty() ? size + 12L + estimateLeafSize((nk) node.k()) : size;
    }

    /**
     * Builds a He from the property indices of one bb. Each index picks an lb from resource.f,
     * whose d selects the key in resource.d and whose e selects an entry of the already resolved
     * values. An out-of-range index at any step throws zzdig through getWithBounds. A repeated key
     * overwrites the earlier value, and a repeated push-after-evaluate keeps the last one.
     */
    public static He resolveFunction(bb function, mb resource, qb[] values) throws zzdig {
        Map map = new HashMap<>();
        qb pushAfterEvaluate = null;
        for (int propertyIndex : function.d) {
            lb property = getWithBounds(resource.f, propertyIndex, "properties");
            String key = getWithBounds(resource.d, property.d, "keys");
            qb value = getWithBounds(values, property.e, "values");
            // The push-after-evaluate property is kept out of the property map and passed to He
            // separately; every other key goes into the map.
            if (zzbe.PUSH_AFTER_EVALUATE.toString().equals(key)) {
                pushAfterEvaluate = value;
            } else {
                map.put(key, value);
            }
        }
        return new He(map, pushAfterEvaluate, null);
    }

    /**
     * Converts a whole mb into an Ie in stages that must run in this order: every value first,
     * then tags from h, predicates from i and macros from g, and finally rules from j that refer
     * to those lists by position. Macros go both into a flat list for the rule lookups and into
     * the per-name map handed to the result.
     */
    public static Ie resolveResource(mb resource) throws zzdig {
        qb[] values = new qb[resource.e.length];
        // Every value is resolved up front, so the functions and rules below can look up values[]
        // by index without further recursion.
        for (int i = 0; i < resource.e.length; i++) {
            // Indices already filled by an earlier top-level call return at once from values[], so
            // each value is resolved once, however many times it is shared.
            resolveValue(i, resource, values, new HashSet(0));
        }
        List rules = new ArrayList<>();
        Map macrosByName = new HashMap<>();
        List tags = new ArrayList<>();
        // Each list keeps resource order, which is what makes the positions stored in the rules
        // valid.
        for (bb function : resource.h) {
            tags.add(resolveFunction(function, resource, values));
        }
        List predicates = new ArrayList<>();
        for (bb function : resource.i) {
            predicates.add(resolveFunction(function, resource, values));
        }
        List macros = new ArrayList<>();
        for (bb function : resource.g) {
            He macro = resolveFunction(function, resource, values);
            String instanceName = xb.a((qb) macro.a().get(zzbe.INSTANCE_NAME.toString()));
            List named = (List) macrosByName.get(instanceName);
            if (named == null) {
                named = new ArrayList<>();
                macrosByName.put(instanceName, named);
            }
            named.add(macro);
            macros.add(macro);
        }
        for (nb rule : resource.j) {
            List positivePredicates = new ArrayList<>();
            List negativePredicates = new ArrayList<>();
            List addTags = new ArrayList<>();
            List removeTags = new ArrayList<>();
            List addMacros = new ArrayList<>();
            List removeMacros = new ArrayList<>();
            List addMacroRuleNames = new ArrayList<>();
            List removeMacroRuleNames = new ArrayList<>();
            List addTagRuleNames = new ArrayList<>();
            List removeTagRuleNames = new ArrayList<>();
            // Rule lists hold indices into the predicate, tag and macro lists built above. These
            // lookups use plain get(), so a bad index throws IndexOutOfBoundsException rather than
            // zzdig.
            for (int index : rule.d) {
                positivePredicates.add((He) predicates.get(index));
            }
            for (int index : rule.e) {
                negativePredicates.add((He) predicates.get(index));
            }
            for (int index : rule.f) {
                addTags.add((He) tags.get(index));
            }
            for (int index : rule.h) {
                // Rule-name lists index straight into resource.e and read its e field, without
                // going through getWithBounds.
                addTagRuleNames.add(resource.e[index].e);
            }
            for (int index : rule.g) {
                removeTags.add((He) tags.get(index));
            }
            for (int index : rule.i) {
                removeTagRuleNames.add(resource.e[index].e);
            }
            for (int index : rule.j) {
                addMacros.add((He) macros.get(index));
            }
            for (int index : rule.l) {
                addMacroRuleNames.add(resource.e[index].e);
            }
            for (int index : rule.k) {
                removeMacros.add((He) macros.get(index));
            }
            for (int index : rule.m) {
                removeMacroRuleNames.add(resource.e[index].e);
            }
            // The constructor takes the macro rule names before the tag rule names, a different
            // order from the one in which the lists were filled.
            rules.add(new Je(positivePredicates, negativePredicates, addTags, removeTags, addMacros, removeMacros,
                    addMacroRuleNames, removeMacroRuleNames, addTagRuleNames, removeTagRuleNames, null));
        }
        // The version string and format version are copied unchanged from fields n and s.
        String version = resource.n;
        int resourceFormatVersion = resource.s;
        return new Ie(rules, macrosByName, version, resourceFormatVersion, null);
    }

    /**
     * Every other manager, including none at all, counts as a single span.
     */
    public static int getGridSpanCount(RecyclerView view) {
        RecyclerView.h_2 layoutManager = view.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).Q();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).K();
        }
        return 1;
    }

    /**
     * Returns 0 until the manager reports children, state.a() is non-zero and both edge children
     * are known. For example, with smooth scrollbars, a(end) - d(start) = 500, l() values of 10
     * and 14 for the two children, and state.a() = 100 give 500 / 5 * 100 = 10000.
     */
    public static int computeScrollRange(RecyclerView.r state, ra orientation, View startChild, View endChild,
            RecyclerView.h_2 layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.e() != 0 && state.a() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                // Without smooth scrollbars the range is state.a() itself, the same unit as the
                // non-smooth offset and extent.
                return state.a();
            }
            // Estimates the total content length as the average visible item size times the item
            // count.
            return (int) ((float) (orientation.a(endChild) - orientation.d(startChild))
                    / (Math.abs(layoutManager.l(startChild) - layoutManager.l(endChild)) + 1) * state.a());
        }
        return 0;
    }

    /**
     * Rebuilds the map entry by entry, starting from ih.a_5, so the argument is not changed and
     * each value passes through resolveServerValues.
     */
    public static ih resolveServerValuesInMap(ih values, Map<String, Object> serverValues) {
        ih result = ih.a_5;
        for (Map.Entry<wh, rk> entry : values) {
            result = result.b(entry.getKey(), resolveServerValues(entry.getValue(), serverValues));
        }
        return result;
    }

    /**
     * Replaces ".sv" placeholder maps with the value from serverValues, both for the priority and
     * for leaf values, and walks children through Zh. Unchanged leaves return the same instance,
     * so callers can compare by reference.
     */
    public static rk resolveServerValues(rk node, Map<String, Object> serverValues) {
        // The priority is resolved first because leaves and parents both need it.
        Object priorityValue = node.k().getValue();
        if (priorityValue instanceof Map) {
            Map priorityMap = (Map) priorityValue;
            // For the priority, a ".sv" key missing from serverValues resolves to null. For a leaf
            // value, a missing key keeps the placeholder map as it is.
            if (priorityMap.containsKey(".sv")) {
                priorityValue = serverValues.get((String) priorityMap.get(".sv"));
            }
        }
        // parsePriority validates the resolved value, so a server value that is not a string, a
        // double or null makes this throw DatabaseException; a Long is first converted to a
        // double.
        rk priority = parsePriority((wh) null, priorityValue);
        if (node.l()) {
            Object value = node.getValue();
            if (value instanceof Map) {
                Map valueMap = (Map) value;
                if (valueMap.containsKey(".sv")) {
                    String key = (String) valueMap.get(".sv");
                    if (serverValues.containsKey(key)) {
                        value = serverValues.get(key);
                    }
                }
            }
            // value can still be a null leaf value here only if getValue returns null. For a leaf
            // that is not expected, since the empty node is handled separately below.
            if (value.equals(node.getValue()) && priority.equals(node.k())) {
                return node;
            }
            // Only a changed value or priority builds a new leaf, through parseNode with the
            // resolved priority.
            return parseNode(value, priority);
        }
        if (node.isEmpty()) {
            return node;
        }
        Zj children = (Zj) node;
        _h holder = new _h(children);
        children.a(new Zh(serverValues, holder), false);
        // Child rewriting does not carry over the resolved priority, so it is reapplied only when
        // it differs, keeping the node unchanged otherwise.
        if (!holder.a.k().equals(priority)) {
            return holder.a.a(priority);
        }
        // holder.a, read after the walk, is taken as the rewritten node.
        return holder.a;
    }

    /**
     * Converts plain Java values into rk nodes: null, String, Long, Integer, Double and Boolean
     * become single nodes, while Map and List recurse into their entries. Any other type, such as
     * Float or a custom object, throws DatabaseException. A ClassCastException, for example from a
     * map with a non-String key, is rethrown as one.
     */
    public static rk parseNode(Object value, rk priority) throws DatabaseException {
        try {
            if (value instanceof Map) {
                Map map = (Map) value;
                // ".priority" and ".value" are wrapper keys. If present they override the given
                // priority and replace the map with the wrapped value before the type dispatch.
                if (map.containsKey(".priority")) {
                    priority = parsePriority((wh) null, map.get(".priority"));
                }
                if (map.containsKey(".value")) {
                    value = map.get(".value");
                }
            }
            // A null value, or a ".value" wrapper holding null, gives the shared jk.e node and
            // drops the priority.
            if (value == null) {
                return jk.e;
            }
            // Each scalar keeps the priority it was given or the one unwrapped from ".priority".
            if (value instanceof String) {
                return new wk((String) value, priority);
            }
            if (value instanceof Long) {
                return new pk((Long) value, priority);
            }
            // Integers are widened to long so that 5 and 5L produce the same pk node.
            if (value instanceof Integer) {
                return new pk((long) ((Integer) value).intValue(), priority);
            }
            if (value instanceof Double) {
                return new ik((Double) value, priority);
            }
            if (value instanceof Boolean) {
                return new Wj((Boolean) value, priority);
            }
            if (!(value instanceof Map) && !(value instanceof List)) {
                throw new DatabaseException("Failed to parse node with class " + value.getClass().toString());
            }
            Map children;
            if (value instanceof Map) {
                Map source = (Map) value;
                // A ".sv" map is a server-value placeholder and is kept as one hk leaf, not parsed
                // as children.
                if (source.containsKey(".sv")) {
                    return new hk(source, priority);
                }
                children = new HashMap<>(source.size());
                for (String key : (Set<String>) source.keySet()) {
                    // Keys starting with "." are metadata and are not children. Children that
                    // parse to empty are dropped, so a map of only nulls becomes the empty node.
                    if (!key.startsWith(".")) {
                        // Every child is parsed with jk.e as its priority, so only a ".priority"
                        // key inside the child's own map gives it one.
                        rk child = parseNode(source.get(key), jk.e);
                        if (!child.isEmpty()) {
                            children.put(Xj.a(key), child);
                        }
                    }
                }
            } else {
                List list = (List) value;
                children = new HashMap<>(list.size());
                // A list becomes children keyed "0", "1", ...; null elements are dropped, leaving
                // gaps in the keys, e.g. [a, null, c] gives keys 0 and 2.
                for (int i = 0; i < list.size(); i++) {
                    String key = String.valueOf(i);
                    rk child = parseNode(list.get(i), jk.e);
                    if (!child.isEmpty()) {
                        children.put(Xj.a(key), child);
                    }
                }
            }
            // An empty list, or a map whose keys all start with ".", also ends here as jk.e.
            if (children.isEmpty()) {
                return jk.e;
            }
            // Children are sorted by the Zj.a ordering before the node is built.
            bg sortedChildren = cg.a(children, Zj.a);
            return new Zj(sortedChildren, priority);
        } catch (ClassCastException e) {
            throw new DatabaseException("Failed to parse node", e);
        }
    }

    /**
     * Builds an AppMeasurement.ConditionalUserProperty by reflection: a public no-argument
     * constructor first, then public fields set by name. Event names fall back to the matching
     * defaults field when the payload's own is empty. The exception is the trigger event name,
     * which has no default and becomes null. The single bundle from toBundle is shared by the
     * timed-out, triggered and expired params.
     */
    public static Object createConditionalUserPropertyLegacy(Il payload, String origin, Se defaults) {
        Class propertyClass;
        Bundle bundle;
        Object property;
        try {
            // The nested class is resolved by its binary name with "$"; an analytics library
            // without it makes this method return null.
            propertyClass = Class.forName("com.google.android.gms.measurement.AppMeasurement$ConditionalUserProperty");
            bundle = toBundle(payload);
            property = propertyClass.getConstructor().newInstance();
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException | InstantiationException e) {
            Log.e("FirebaseAbtUtil", "Could not complete the operation due to an internal error.", e);
            return null;
        }
        try {
            propertyClass.getField("mOrigin").set(property, origin);
            // set() throws IllegalArgumentException when a value's type does not fit the field,
            // and that exception is not among those caught here, so it reaches the caller.
            propertyClass.getField("mCreationTimestamp").set(property, payload.e);
            propertyClass.getField("mName").set(property, payload.c_4);
            propertyClass.getField("mValue").set(property, payload.d);
            // TextUtils.isEmpty treats null and an empty value alike, so either leaves the trigger
            // event unset.
            String triggerEventName = !TextUtils.isEmpty(payload.f) ? payload.f : null;
            propertyClass.getField("mTriggerEventName").set(property, triggerEventName);
            propertyClass.getField("mTimedOutEventName").set(property, !TextUtils.isEmpty(payload.l) ? payload.l : defaults.c);
            propertyClass.getField("mTimedOutEventParams").set(property, bundle);
            propertyClass.getField("mTriggerTimeout").set(property, payload.g);
            propertyClass.getField("mTriggeredEventName").set(property, !TextUtils.isEmpty(payload.j) ? payload.j : defaults.b);
            propertyClass.getField("mTriggeredEventParams").set(property, bundle);
            propertyClass.getField("mTimeToLive").set(property, payload.h);
            propertyClass.getField("mExpiredEventName").set(property, !TextUtils.isEmpty(payload.m) ? payload.m : defaults.d);
            propertyClass.getField("mExpiredEventParams").set(property, bundle);
            return property;
        } catch (IllegalAccessException | NoSuchFieldException e) {
            Log.e("FirebaseAbtUtil", "Could not complete the operation due to an internal error.", e);
            // A field that fails to set is logged and the partly filled property is still
            // returned, not null.
            return property;
        }
    }

    /**
     * Same field mapping as the legacy variant, but the bundle comes from createBundle with the
     * payload's name and value, the defaults are a c.e.b.d.b_2, and a single catch of Exception
     * covers construction and every field.
     */
    public static Object createConditionalUserProperty(Il payload, String origin, c.e.b.d.b_2 defaults) {
        Object property = null;
        try {
            Class<?> propertyClass = Class.forName("com.google.android.gms.measurement.AppMeasurement$ConditionalUserProperty");
            Bundle bundle = createBundle(payload.c_4, payload.d);
            property = propertyClass.getConstructor().newInstance();
            propertyClass.getField("mOrigin").set(property, origin);
            propertyClass.getField("mCreationTimestamp").set(property, payload.e);
            propertyClass.getField("mName").set(property, payload.c_4);
            propertyClass.getField("mValue").set(property, payload.d);
            String triggerEventName = !TextUtils.isEmpty(payload.f) ? payload.f : null;
            propertyClass.getField("mTriggerEventName").set(property, triggerEventName);
            propertyClass.getField("mTimedOutEventName").set(property, !TextUtils.isEmpty(payload.l) ? payload.l : defaults.c);
            propertyClass.getField("mTimedOutEventParams").set(property, bundle);
            propertyClass.getField("mTriggerTimeout").set(property, payload.g);
            propertyClass.getField("mTriggeredEventName").set(property, !TextUtils.isEmpty(payload.j) ? payload.j : defaults.b);
            propertyClass.getField("mTriggeredEventParams").set(property, bundle);
            propertyClass.getField("mTimeToLive").set(property, payload.h);
            propertyClass.getField("mExpiredEventName").set(property, !TextUtils.isEmpty(payload.m) ? payload.m : defaults.d);
            propertyClass.getField("mExpiredEventParams").set(property, bundle);
        } catch (Exception e) {
            Log.e("FirebaseAbtUtil", "Could not complete the operation due to an internal error.", e);
        }
        // Returns null only if construction failed; a failure part way through setting fields
        // leaves the partial object.
        return property;
    }

    /**
     * The payload's own clear event name when it has one, else defaults.e; a null payload also
     * gets the default.
     */
    public static String getClearEventNameLegacy(Il payload, Se defaults) {
        if (payload != null && !TextUtils.isEmpty(payload.k)) {
            return payload.k;
        }
        return defaults.e;
    }

    /**
     * Same rule for the c.e.b.d.b_2 defaults.
     */
    public static String getClearEventName(Il payload, c.e.b.d.b_2 defaults) {
        if (payload != null && !TextUtils.isEmpty(payload.k)) {
            return payload.k;
        }
        return defaults.e;
    }

    /**
     * Same reflective clear as clearExperiment, but only the three reflection exceptions are
     * caught, so others, such as IllegalArgumentException from invoke, reach the caller.
     */
    public static void clearExperimentLegacy(Context context, String origin, String name, String value, String clearEventName) {
        if (Log.isLoggable("FirebaseAbtUtil", 2)) {
            Log.v("FirebaseAbtUtil", "_CE(experimentId) called by " + origin);
        }
        if (!isAbtSupportedLegacy(context)) {
            return;
        }
        AppMeasurement measurement = getAppMeasurementLegacy(context);
        try {
            Method declaredMethod = AppMeasurement.class.getDeclaredMethod("clearConditionalUserProperty",
                    String.class, String.class, Bundle.class);
            declaredMethod.setAccessible(true);
            if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                Log.v("FirebaseAbtUtil", "Clearing _E: [" + name + ", " + value + "]");
            }
            Bundle bundle = new Bundle();
            bundle.putString(name, value);
            declaredMethod.invoke(measurement, name, clearEventName, bundle);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Log.e("FirebaseAbtUtil", "Could not complete the operation due to an internal error.", e);
        }
    }

    /**
     * GridLayoutManager is tested before LinearLayoutManager, its superclass, though both read
     * L(); no manager, or any other type, gives -1.
     */
    public static int getOrientation(RecyclerView view) {
        RecyclerView.h_2 layoutManager = view.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).L()
                : layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) layoutManager).L()
                : layoutManager instanceof StaggeredGridLayoutManager ? ((StaggeredGridLayoutManager) layoutManager).J()
                : -1;
    }

    /**
     * Sets one experiment for origin in stages. It reads the current properties and the limit,
     * makes room when at the limit, and clears any property with the same name and another value.
     * It then builds the new property, logs the set event and stores it. Each clear goes through
     * clearExperimentLegacy with the clear event name from getClearEventNameLegacy. In the first
     * stage only ClassNotFoundException, IllegalAccessException and NoSuchFieldException are
     * caught.
     */
    public static void setExperimentLegacy(AppMeasurement measurement, Context context, String origin, Il payload, Se defaults) {
        if (Log.isLoggable("FirebaseAbtUtil", 2)) {
            Log.v("FirebaseAbtUtil", "_SEI: " + payload.c_4 + " " + payload.d);
        }
        Object property;
        try {
            Class.forName("com.google.android.gms.measurement.AppMeasurement$ConditionalUserProperty");
            List<Object> properties = getConditionalUserPropertiesLegacy(measurement, origin);
            int maxProperties = getMaxUserPropertiesLegacy(measurement, origin);
            // When the origin is at its property limit, overflow policy 0 or 1 clears the oldest
            // property to make room. Any other policy skips setting the new one. Index 0 is taken
            // as the oldest.
            if (getConditionalUserPropertiesLegacy(measurement, origin).size() >= maxProperties) {
                // For example, payload.n 0 is read as 1 and clears the oldest property; n 2
                // returns without setting anything.
                if ((payload.n != 0 ? payload.n : 1) != 1) {
                    if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                        Log.v("FirebaseAbtUtil",
                                "_E won't be set due to overflow policy. [" + payload.c_4 + ", " + payload.d + "]");
                    }
                    return;
                }
                Object oldest = properties.get(0);
                String name = getNameLegacy(oldest);
                String value = getValueLegacy(oldest);
                if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                    Log.v("FirebaseAbtUtil", "Clearing _E due to overflow policy: [" + name + "]");
                }
                clearExperimentLegacy(context, origin, name, value, getClearEventNameLegacy(payload, defaults));
            }
            for (Object existing : properties) {
                String name = getNameLegacy(existing);
                String value = getValueLegacy(existing);
                // The conflicting value is always cleared; only the log line depends on verbose
                // logging being enabled for the tag.
                if (name.equals(payload.c_4) && !value.equals(payload.d)) {
                    if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                        Log.v("FirebaseAbtUtil",
                                "Clearing _E, as only one _V of the same _E can be set atany given time: [" + name + ", "
                                + value + "].");
                    }
                    clearExperimentLegacy(context, origin, name, value, getClearEventNameLegacy(payload, defaults));
                }
            }
            // Built only after the clears, so a null result leaves those clears done but nothing
            // new set.
            property = createConditionalUserPropertyLegacy(payload, origin, defaults);
            if (property == null) {
                if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                    Log.v("FirebaseAbtUtil",
                            "Could not create _CUP for: [" + payload.c_4 + ", " + payload.d + "]. Skipping.");
                }
                return;
            }
            if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                Log.v("FirebaseAbtUtil",
                        "Setting _CUP for _E: [" + payload.c_4 + ", " + payload.d + ", " + payload.f + "]");
            }
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
            Log.e("FirebaseAbtUtil", "Could not complete the operation due to an internal error.", e);
            return;
        }
        try {
            // Reaching this stage means property is non-null; the set method is looked up with the
            // nested class, resolved again with Class.forName.
            Method declaredMethod = AppMeasurement.class.getDeclaredMethod("setConditionalUserProperty",
                    Class.forName("com.google.android.gms.measurement.AppMeasurement$ConditionalUserProperty"));
            declaredMethod.setAccessible(true);
            // The set event is logged before the conditional property is stored. If property
            // creation failed, the method has already returned, so no event is logged.
            measurement.logEventInternal(origin, !TextUtils.isEmpty(payload.i) ? payload.i : defaults.a, toBundle(payload));
            declaredMethod.invoke(measurement, property);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Log.e("FirebaseAbtUtil", "Could not complete the operation due to an internal error.", e);
        }
    }

    /**
     * Same stages as setExperimentLegacy, using the non-legacy helpers and c.e.b.d.b_2 defaults.
     * The event params come from createBundle, and both stages catch Exception, so unexpected
     * runtime errors are logged instead of reaching the caller.
     */
    public static void setExperiment(AppMeasurement measurement, Context context, String origin, Il payload,
            c.e.b.d.b_2 defaults) {
        if (Log.isLoggable("FirebaseAbtUtil", 2)) {
            Log.v("FirebaseAbtUtil", "_SEI: " + payload.c_4 + " " + payload.d);
        }
        Object property;
        try {
            Class.forName("com.google.android.gms.measurement.AppMeasurement$ConditionalUserProperty");
            List<Object> properties = getConditionalUserProperties(measurement, origin);
            int maxProperties = getMaxUserProperties(measurement, origin);
            if (getConditionalUserProperties(measurement, origin).size() >= maxProperties) {
                // An unset policy (0) is treated as 1, the clear-oldest policy.
                if ((payload.n != 0 ? payload.n : 1) != 1) {
                    if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                        Log.v("FirebaseAbtUtil",
                                "_E won't be set due to overflow policy. [" + payload.c_4 + ", " + payload.d + "]");
                    }
                    return;
                }
                Object oldest = properties.get(0);
                String name = getName(oldest);
                String value = getValue(oldest);
                if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                    Log.v("FirebaseAbtUtil", "Clearing _E due to overflow policy: [" + name + "]");
                }
                clearExperiment(context, origin, name, value, getClearEventName(payload, defaults));
            }
            for (Object existing : properties) {
                String name = getName(existing);
                String value = getValue(existing);
                // Same as the legacy path: only the log line depends on verbose logging being enabled.
                if (name.equals(payload.c_4) && !value.equals(payload.d)) {
                    if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                        Log.v("FirebaseAbtUtil",
                                "Clearing _E, as only one _V of the same _E can be set atany given time: [" + name + ", "
                                + value + "].");
                    }
                    clearExperiment(context, origin, name, value, getClearEventName(payload, defaults));
                }
            }
            property = createConditionalUserProperty(payload, origin, defaults);
            if (property == null) {
                if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                    Log.v("FirebaseAbtUtil",
                            "Could not create _CUP for: [" + payload.c_4 + ", " + payload.d + "]. Skipping.");
                }
                return;
            }
            if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                Log.v("FirebaseAbtUtil",
                        "Setting _CUP for _E: [" + payload.c_4 + ", " + payload.d + ", " + payload.f + "]");
            }
        } catch (Exception e) {
            Log.e("FirebaseAbtUtil", "Could not complete the operation due to an internal error.", e);
            return;
        }
        try {
            Method declaredMethod = AppMeasurement.class.getDeclaredMethod("setConditionalUserProperty",
                    Class.forName("com.google.android.gms.measurement.AppMeasurement$ConditionalUserProperty"));
            declaredMethod.setAccessible(true);
            // Event name falls back to defaults.a when the payload has none; the bundle holds the
            // single name and value pair.
            measurement.logEventInternal(origin, !TextUtils.isEmpty(payload.i) ? payload.i : defaults.a,
                    createBundle(payload.c_4, payload.d));
            declaredMethod.invoke(measurement, property);
        } catch (Exception e) {
            Log.e("FirebaseAbtUtil", "Could not complete the operation due to an internal error.", e);
        }
    }

    /**
     * Applies a resource's experiment supplement to dataLayer in three passes that run in order.
     * First dataLayer.b runs for each key in d, then dataLayer.a runs with each entry of c_4 that
     * decodes to a Map, and finally one random value is handled per jb entry in e. A null
     * resource.f logs and changes nothing.
     */
    public static void applyExperimentSupplemental(c.e.a.a.l.c_2 dataLayer, ob resource) {
        kb supplemental = resource.f;
        if (supplemental == null) {
            ka.e("supplemental missing experimentSupplemental");
            return;
        }
        for (qb key : supplemental.d) {
            dataLayer.b(xb.a(key));
        }
        for (qb entry : resource.f.c_4) {
            Map map = null;
            // xb.d decodes the entry; a value that is not a Map is logged and skipped, not treated
            // as an error.
            Object value = xb.d(entry);
            if (!(value instanceof Map)) {
                ka.e("value: " + value + " is not a map value, ignored.");
            } else {
                map = (Map) value;
            }
            if (map != null) {
                dataLayer.a(map);
            }
        }
        for (jb random : resource.f.e) {
            String key = random.d;
            // An entry without a key is skipped; the remaining entries are still handled.
            if (key == null) {
                ka.e("GaExperimentRandom: No key");
                continue;
            }
            Object value = dataLayer.a(key);
            Long current;
            if (!(value instanceof Number)) {
                current = null;
            } else {
                // Any Number is accepted and truncated by longValue for the range check; for
                // example, 2.7 becomes 2.
                current = ((Number) value).longValue();
            }
            long min = random.e;
            long max = random.f;
            // A new random value is drawn when the entry is not kept (g false), or when the stored
            // value is missing, not a number or outside [min, max].
            if (!random.g || current == null || current < min || current > max) {
                // With min above max no value can be drawn, so the entry is skipped before
                // dataLayer.b runs and the stored value stays.
                if (min > max) {
                    ka.e("GaExperimentRandom: random range invalid");
                    continue;
                }
                double range = max - min;
                double offset = min;
                // Math.random is in [0, 1), so after rounding the result is in [min, max]. For
                // example min 1 and max 3 gives round(r*2 + 1), which is 1, 2 or 3.
                value = Math.round(Math.random() * range + offset);
            }
            // The key is removed first so the push below replaces the value instead of merging
            // with it.
            dataLayer.b(random.d);
            // When the stored value is kept, value is still the object read from dataLayer, so a
            // Double such as 2.7 is pushed back unchanged rather than the truncated current.
            Map<String, Object> map = c.e.a.a.l.c_2.a(random.d, value);
            // A positive lifetime is attached under "gtm"; an existing "gtm" entry that is not a
            // map leaves the lifetime out.
            if (random.h > 0L) {
                if (!map.containsKey("gtm")) {
                    map.put("gtm", c.e.a.a.l.c_2.a(new Object[]{"lifetime", Long.valueOf(random.h)}));
                } else {
                    Object gtm = map.get("gtm");
                    // When the pushed map already holds a "gtm" map, the lifetime is added into
                    // it, replacing any lifetime already there.
                    if (gtm instanceof Map) {
                        ((Map) gtm).put("lifetime", random.h);
                    } else {
                        ka.e("GaExperimentRandom: gtm not a map");
                    }
                }
            }
            dataLayer.a(map);
        }
    }

    /**
     * Width in spans of the holder's item. It returns -1 when the holder is null, when its item
     * view fails a.c.h.i.t.q, or when the layout params belong to no known manager. Grid items
     * report their own span size, and plain RecyclerView params count 1.
     */
    public static int getSpanSize(RecyclerView.u holder) {
        View view = null;
        if (holder != null) {
            View itemView = holder.itemView;
            if (a.c.h.i.t.q(itemView)) {
                view = itemView;
            }
        }
        if (view == null) {
            return -1;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            // A full-span item in a staggered grid covers every span.
            if (((StaggeredGridLayoutManager.LayoutParams) layoutParams).f()) {
                // The item's parent is cast to RecyclerView, so a full-span item has to be
                // attached to one when this runs.
                return getGridSpanCount((RecyclerView) view.getParent());
            }
            return 1;
        }
        if (layoutParams instanceof GridLayoutManager.LayoutParams) {
            return ((GridLayoutManager.LayoutParams) layoutParams).f();
        }
        if (layoutParams instanceof RecyclerView.LayoutParams) {
            return 1;
        }
        return -1;
    }

    /**
     * Appends a text dump of value to out, recursing into El values with one shared indent buffer.
     * A null value prints nothing, and a call with a null fieldName prints the message's fields
     * without the enclosing name and brackets. For example, a nested message field named inner
     * holding a string field id prints inner and " <", then an indented id line with the quoted
     * text, then ">".
     */
    public static void appendProtoField(String fieldName, Object value, StringBuffer indent, StringBuffer out)
            throws IllegalAccessException, InvocationTargetException {
        if (value == null) {
            return;
        }
        if (value instanceof El) {
            int indentLength = indent.length();
            if (fieldName != null) {
                out.append(indent);
                out.append(toSnakeCase(fieldName));
                out.append(" <\n");
                indent.append("  ");
            }
            Class messageClass = value.getClass();
            // getFields returns only public fields, inherited ones included, in no guaranteed
            // order.
            for (Field field : messageClass.getFields()) {
                int modifiers = field.getModifiers();
                String name = field.getName();
                // Only public, non-static fields are printed (modifier 1 is PUBLIC, 8 is STATIC),
                // skipping cachedSize and names starting or ending with "_".
                if (!"cachedSize".equals(name) && (modifiers & 1) == 1 && (modifiers & 8) != 8
                        && !name.startsWith("_") && !name.endsWith("_")) {
                    Class<?> type = field.getType();
                    // field.get works without setAccessible because only public fields pass the
                    // check above.
                    Object fieldValue = field.get(value);
                    // Arrays other than byte[] print one line per element under the same name;
                    // byte[] prints as one escaped string.
                    if (type.isArray() && type.getComponentType() != byte.class) {
                        // A null array prints nothing, and null elements are dropped by the null
                        // check on entry.
                        int length = fieldValue == null ? 0 : Array.getLength(fieldValue);
                        for (int i = 0; i < length; i++) {
                            appendProtoField(name, Array.get(fieldValue, i), indent, out);
                        }
                    } else {
                        appendProtoField(name, fieldValue, indent, out);
                    }
                }
            }
            // getMethods also lists inherited public methods, so properties with setters declared
            // in superclasses are printed too.
            for (Method method : messageClass.getMethods()) {
                String name = method.getName();
                // Bean-style properties print only when a matching hasX() returns true and a
                // getX() exists.
                if (name.startsWith("set")) {
                    String property = name.substring(3);
                    Method hasMethod;
                    try {
                        hasMethod = messageClass.getMethod("has" + property);
                    } catch (NoSuchMethodException e) {
                        continue;
                    }
                    if ((Boolean) hasMethod.invoke(value)) {
                        Method getMethod;
                        try {
                            getMethod = messageClass.getMethod("get" + property);
                        } catch (NoSuchMethodException e) {
                            continue;
                        }
                        appendProtoField(property, getMethod.invoke(value), indent, out);
                    }
                }
            }
            if (fieldName != null) {
                // Indent is restored to its length on entry, so nested messages outdent correctly.
                indent.setLength(indentLength);
                out.append(indent);
                out.append(">\n");
            }
            return;
        }
        String snakeName = toSnakeCase(fieldName);
        out.append(indent);
        out.append(snakeName);
        out.append(": ");
        if (value instanceof String) {
            String text = (String) value;
            // Strings over 200 characters are cut to 200 plus "[...]" unless they start with
            // "http".
            if (!text.startsWith("http") && text.length() > 200) {
                // For example, a 250-character text that does not start with "http" keeps 200
                // characters plus "[...]", while a long URL is kept whole.
                text = text.substring(0, 200) + "[...]";
            }
            int length = text.length();
            StringBuilder builder = new StringBuilder(length);
            for (int i = 0; i < length; i++) {
                char ch = text.charAt(i);
                // Printable ASCII other than the two quote characters passes through; anything
                // else becomes a backslash-u escape with four hex digits, so é is written with the
                // digits 00e9.
                if (ch >= ' ' && ch <= '~' && ch != '"' && ch != '\'') {
                    builder.append(ch);
                } else {
                    builder.append(String.format("\\u%04x", (int) ch));
                }
            }
            out.append("\"");
            out.append(builder.toString());
            out.append("\"");
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            out.append('"');
            for (int i = 0; i < bytes.length; i++) {
                int unsigned = bytes[i] & 0xff;
                // Bytes 92 (backslash) and 34 (double quote) get a backslash prefix. Other bytes
                // outside 32..126 are written as three-digit octal, e.g. 10 becomes \012.
                if (unsigned != 92 && unsigned != 34) {
                    if (unsigned < 32 || unsigned >= 127) {
                        out.append(String.format("\\%03o", unsigned));
                        continue;
                    }
                } else {
                    out.append('\\');
                }
                out.append((char) unsigned);
            }
            out.append('"');
        } else {
            // Numbers, booleans and all other values are written in their toString form.
            out.append(value);
        }
        out.append("\n");
    }

    /**
     * Logs a messaging event for a notification intent through AppMeasurement under origin "fcm",
     * copying the message id, label, topic, timestamp and device-time flag from the intent's
     * extras into the bundle. Each missing or malformed extra is left out rather than failing the
     * event. Without the analytics classes, only a warning is logged.
     */
    public static void logNotificationEvent(Context context, String event, Intent intent) {
        Bundle bundle = new Bundle();
        String messageId = intent.getStringExtra("google.c.a.c_id");
        if (messageId != null) {
            bundle.putString("_nmid", messageId);
        }
        String messageLabel = intent.getStringExtra("google.c.a.c_l");
        if (messageLabel != null) {
            bundle.putString("_nmn", messageLabel);
        }
        String topic = intent.getStringExtra("from");
        AppMeasurement measurement = null;
        if (topic == null || !topic.startsWith("/topics/")) {
            // Only topic senders ("/topics/...") are recorded; other senders are dropped.
            topic = null;
        }
        if (topic != null) {
            bundle.putString("_nt", topic);
        }
        try {
            // A missing timestamp throws NumberFormatException inside valueOf, which is logged and
            // skipped.
            bundle.putInt("_nmt", Integer.valueOf(intent.getStringExtra("google.c.a.ts")));
        } catch (NumberFormatException e) {
            Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e);
        }
        if (intent.hasExtra("google.c.a.udt")) {
            try {
                // This extra is parsed only when present, so its absence logs nothing, unlike the
                // timestamp.
                bundle.putInt("_ndt", Integer.valueOf(intent.getStringExtra("google.c.a.udt")));
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e);
            }
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Sending event=" + event + " params=" + bundle);
        }
        try {
            measurement = AppMeasurement.getInstance(context);
        } catch (NoClassDefFoundError e) {
            // analytics library not bundled
        }
        if (measurement != null) {
            measurement.logEventInternal("fcm", event, bundle);
            return;
        }
        Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing");
    }

    public static long estimateLeafSize(nk<?> leaf) {
        long size;
        if (leaf instanceof ik || leaf instanceof pk) {
            size = 8L;
        } else if (leaf instanceof Wj) {
            size = 4L;
        } else {
            if (!(leaf instanceof wk)) {
                throw new IllegalArgumentException("Unknown leaf node type: " + leaf.getClass());
            }
            // A string leaf counts its length plus 2, e.g. "abc" counts 5. Numbers count 8 and
            // booleans 4.
            size = ((String) leaf.getValue()).length() + 2;
        }
        // For example, the leaf "abc" with a double priority gives 5 + 24 + 8 = 37; without a
        // priority it is just 5.
        if (leaf.a.isEmpty()) {
            return size;
        }
        // A leaf with a priority adds 24 bytes on top of its own size, plus the priority leaf's
        // size.
        return estimateLeafSize((nk) leaf.a) + (size + 24L);
    }

    /**
     * Parses the priority with parseNode and checks it with isValidPriority; path only shapes the
     * error message. For example, Integer 5 becomes pk 5 and then ik 5.0, a String stays a wk, and
     * true becomes Wj and throws.
     */
    public static rk parsePriority(wh path, Object value) {
        rk priority = parseNode(value, jk.e);
        // Integer priorities are stored as doubles, so priority 5L and 5.0 compare equal.
        if (priority instanceof pk) {
            priority = new ik((double) (Long) priority.getValue(), jk.e);
        }
        if (!isValidPriority(priority)) {
            String subject;
            if (path != null) {
                subject = "Path '" + path + "'";
            } else {
                subject = "Node";
            }
            throw new DatabaseException(subject
                    + " contains invalid priority: Must be a string, double, ServerValue, or null");
        }
        return priority;
    }

    /**
     * Returns adapter when it is an adapterClass instance. Otherwise it follows the b field of
     * each c.f.a.a.a.d.b_2 until a match, and returns null at the first adapter that is neither.
     */
    public static <T> T findWrappedAdapter(RecyclerView.a_2 adapter, Class<T> adapterClass) {
        if (adapterClass.isInstance(adapter)) {
            return adapterClass.cast(adapter);
        }
        if (adapter instanceof c.f.a.a.a.d.b_2) {
            return findWrappedAdapter(((c.f.a.a.a.d.b_2) adapter).b, adapterClass);
        }
        return null;
    }

    /**
     * For example, when not reversed: a min position of 10, a(end) - d(start) = 500 across
     * positions 10 to 14, and f() - d(start) = 20 give round(10 * 500 / 5 + 20) = 1020. When
     * reversed, with state.a() = 100 and a max position of 14, 100 - 14 - 1 = 85 items are counted
     * instead.
     */
    public static int computeScrollOffset(RecyclerView.r state, ra orientation, View startChild, View endChild,
            RecyclerView.h_2 layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.e() != 0 && state.a() != 0 && startChild != null && endChild != null) {
            // The offset in items is how many items come before the first visible one, counted
            // from the end in a reversed layout.
            int minPosition = Math.min(layoutManager.l(startChild), layoutManager.l(endChild));
            int maxPosition = Math.max(layoutManager.l(startChild), layoutManager.l(endChild));
            int itemsBefore;
            if (reverseLayout) {
                itemsBefore = Math.max(0, state.a() - maxPosition - 1);
            } else {
                itemsBefore = Math.max(0, minPosition);
            }
            if (!smoothScrollbarEnabled) {
                return itemsBefore;
            }
            // With smooth scrolling, items become pixels using the average visible child size,
            // plus how far the first child is scrolled past the start padding.
            return Math.round(itemsBefore
                    * ((float) Math.abs(orientation.a(endChild) - orientation.d(startChild))
                    / (Math.abs(layoutManager.l(startChild) - layoutManager.l(endChild)) + 1))
                    + (orientation.f() - orientation.d(startChild)));
        }
        return 0;
    }

    /**
     * Two lowercase hex digits per byte are built before StringUtils.a is applied. For example,
     * bytes 10 and -1 give "0a" and "ff", so "0aff" is passed on, and 0 gives "00".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Integer.toHexString sign-extends, so byte -1 gives "ffffffff". Only the last two
            // digits are kept, and single digits are zero-padded.
            String hex = Integer.toHexString(bytes[i]);
            if (hex.length() == 1) {
                builder.append("0");
            } else if (hex.length() == 8) {
                // negative bytes are sign-extended to eight hex digits
                hex = hex.substring(6);
            }
            builder.append(hex);
        }
        return StringUtils.a(builder.toString());
    }

    /**
     * Exceptions thrown by the callable surface from Future.get, wrapped in ExecutionException,
     * not from this call.
     */
    public static <T> Future<T> submitTask(Callable<T> callable) {
        initExecutors();
        // Upload parts use their own pool, so they cannot fill the main pool's queue.
        if (callable instanceof UploadPartTask) {
            return uploadPartExecutor.submit(callable);
        }
        return mainExecutor.submit(callable);
    }

    /**
     * The instanceof order matters: GridLayoutManager extends LinearLayoutManager and would
     * otherwise be reported as 0 or 1.
     */
    public static int getLayoutType(RecyclerView view) {
        RecyclerView.h_2 layoutManager = view.getLayoutManager();
        // Layout types: linear 0/1, grid 2/3, staggered 4/5 (horizontal/vertical); -1 for no known
        // manager. layoutTypeToOrientation reverses this mapping.
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).L() == 0 ? 2 : 3
                : layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) layoutManager).L() == 0 ? 0 : 1
                : layoutManager instanceof StaggeredGridLayoutManager
                ? ((StaggeredGridLayoutManager) layoutManager).J() == 0 ? 4 : 5 : -1;
    }

    /**
     * Parses a selector element into a ColorStateList. Items are read in document order, each
     * adding one state spec and one color, and lookups use the first spec that matches, so a
     * state-less item belongs last. When theme is given, themed references in item attributes are
     * resolved through it. Any first tag other than a selector throws XmlPullParserException.
     */
    public static ColorStateList inflateColorStateList(Resources resources, XmlPullParser parser, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        do {
            // Skips everything before the first start tag, stopping early at the end of the
            // document.
            type = parser.next();
        } while (type != 2 && type != 1);
        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Only direct children of <selector> are items; deeper tags are ignored, and the end tag
        // of the selector ends the loop.
        int innerDepth = parser.getDepth() + 1;
        // 20 slots are allocated before any item is read, so selectors with up to 20 items never
        // grow the arrays.
        int[][] stateSpecs = new int[20][];
        int[] colors = new int[stateSpecs.length];
        int listSize = 0;
        while (true) {
            int next = parser.next();
            // The loop also ends at the end of the document, so a selector without a closing tag
            // still returns its items.
            if (next == 1) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && next == 3) {
                break;
            }
            if (next == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                int[] styleable = a.c.i.b.j_2.ColorStateListItem;
                TypedArray array;
                if (theme == null) {
                    array = resources.obtainAttributes(attrs, styleable);
                } else {
                    array = theme.obtainStyledAttributes(attrs, styleable, 0, 0);
                }
                // An item without a color gets -65281 (opaque magenta) as its color.
                int color = array.getColor(a.c.i.b.j_2.ColorStateListItem_android_color, -65281);
                float alpha = 1.0F;
                // The android-namespace alpha wins when both alpha attributes are present; the
                // other one is read only as a fallback.
                if (array.hasValue(a.c.i.b.j_2.ColorStateListItem_android_alpha)) {
                    alpha = array.getFloat(a.c.i.b.j_2.ColorStateListItem_android_alpha, 1.0F);
                } else if (array.hasValue(a.c.i.b.j_2.ColorStateListItem_alpha)) {
                    alpha = array.getFloat(a.c.i.b.j_2.ColorStateListItem_alpha, 1.0F);
                }
                // Color and alpha are read before recycle(), after which the TypedArray must not
                // be used.
                array.recycle();
                int attributeCount = attrs.getAttributeCount();
                int[] states = new int[attributeCount];
                int stateCount = 0;
                for (int i = 0; i < attributeCount; i++) {
                    int stateResource = attrs.getAttributeNameResource(i);
                    // All attributes other than color and alpha are state attributes. A false
                    // value is stored as the negated id, which StateSet reads as "not in this
                    // state".
                    if (stateResource != android.R.attr.color && stateResource != android.R.attr.alpha
                            && stateResource != a.c.i.b.a_2.alpha) {
                        int nextCount = stateCount + 1;
                        if (!attrs.getAttributeBooleanValue(i, false)) {
                            stateResource = -stateResource;
                        }
                        states[stateCount] = stateResource;
                        stateCount = nextCount;
                    }
                }
                // For example, state_pressed true and state_enabled false give a two-entry spec
                // whose second id is negated.
                int[] stateSpec = StateSet.trimStateSet(states, stateCount);
                // The item's alpha multiplies the color's own alpha, e.g. alpha 0.5 on a color
                // with alpha 255 gives 128.
                int alphaColor = a.c.h.b.a_2.b(color, Math.round(Color.alpha(color) * alpha));
                if (listSize != 0) {
                    int length = stateSpec.length;
                }
                int newSize = listSize + 1;
                // Arrays start with 20 slots and grow when full, copying the existing entries.
                if (newSize > colors.length) {
                    int[] grownColors = new int[a.c.i.d.a.b_2.a(listSize)];
                    System.arraycopy(colors, 0, grownColors, 0, listSize);
                    colors = grownColors;
                }
                colors[listSize] = alphaColor;
                Object[] specs;
                if (newSize > stateSpecs.length) {
                    specs = (Object[]) Array.newInstance(stateSpecs.getClass().getComponentType(),
                            a.c.i.d.a.b_2.a(listSize));
                    System.arraycopy(stateSpecs, 0, specs, 0, listSize);
                } else {
                    specs = stateSpecs;
                }
                specs[listSize] = stateSpec;
                stateSpecs = (int[][]) specs;
                listSize = newSize;
            }
        }
        // Trimmed to the number of items so the list has no empty trailing entries.
        int[] finalColors = new int[listSize];
        int[][] finalStateSpecs = new int[listSize][];
        System.arraycopy(colors, 0, finalColors, 0, listSize);
        System.arraycopy(stateSpecs, 0, finalStateSpecs, 0, listSize);
        return new ColorStateList(finalStateSpecs, finalColors);
    }

    /**
     * For example, a(end) - d(start) = 500 with g() = 400 gives 400; without smooth scrollbars,
     * positions 10 and 14 give 5.
     */
    public static int computeScrollExtent(RecyclerView.r state, ra orientation, View startChild, View endChild,
            RecyclerView.h_2 layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.e() != 0 && state.a() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                return Math.abs(layoutManager.l(startChild) - layoutManager.l(endChild)) + 1;
            }
            int extent = orientation.a(endChild) - orientation.d(startChild);
            // Never more than the visible area's size.
            return Math.min(orientation.g(), extent);
        }
        return 0;
    }

    /**
     * Compares the code from exception.a() with four fixed codes; a null exception, or any other
     * code including null, gives false.
     */
    public static boolean isClockSkewError(AmazonServiceException exception) {
        if (exception == null) {
            return false;
        }
        String errorCode = exception.a();
        return "RequestTimeTooSkewed".equals(errorCode) || "RequestExpired".equals(errorCode)
                || "InvalidSignatureException".equals(errorCode) || "SignatureDoesNotMatch".equals(errorCode);
    }

    /**
     * An Appendable that already is a Writer is returned as it is, so writes go straight to it;
     * anything else is wrapped in x.
     */
    public static Writer writerForAppendable(Appendable appendable) {
        return appendable instanceof Writer ? (Writer) appendable : new x(appendable);
    }

    /**
     * Stores the endpoint and both protocol flags under serviceName in the region's three maps; a
     * second call for the same service overwrites all three.
     */
    public static void registerEndpoint(Region region, String serviceName, String endpoint, boolean httpSupported,
            boolean httpsSupported) {
        Map<String, String> endpoints = region.c;
        Map<String, Boolean> httpSupport = region.d;
        Map<String, Boolean> httpsSupport = region.e;
        endpoints.put(serviceName, endpoint);
        httpSupport.put(serviceName, httpSupported);
        httpsSupport.put(serviceName, httpsSupported);
    }

    /**
     * Scans children from last to first, so the topmost drawn child wins where children overlap;
     * edges count as inside and translations are not applied. Returns the holder from
     * view.g(child), or null when no child covers the point.
     */
    public static RecyclerView.u findChildViewUnder(RecyclerView view, float x, float y) {
        for (int i = view.getChildCount() - 1; i >= 0; i--) {
            View child = view.getChildAt(i);
            if (x >= child.getLeft() && x <= child.getRight() && y >= child.getTop() && y <= child.getBottom()) {
                return view.g(child);
            }
        }
        return null;
    }

    /**
     * Fills and returns the caller's rect, so no Rect is allocated; the four edges come from the
     * manager's k, m, n and d for view.
     */
    public static Rect getDecoratedBounds(RecyclerView.h_2 layoutManager, View view, Rect rect) {
        rect.left = layoutManager.k(view);
        rect.right = layoutManager.m(view);
        rect.top = layoutManager.n(view);
        rect.bottom = layoutManager.d(view);
        return rect;
    }

    /**
     * Only LinearLayoutManager and its subclasses are handled; any other manager gives -1. The
     * completely-visible search runs from index 0 up to manager.e() with no partial fallback, so
     * -1 also means that no child fits.
     */
    public static int findFirstVisiblePosition(RecyclerView view, boolean completelyVisible) {
        RecyclerView.h_2 layoutManager = view.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            if (completelyVisible) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                View child = findOneVisibleChild(manager, 0, manager.e(), true, false);
                return child != null ? manager.l(child) : -1;
            }
            return ((LinearLayoutManager) layoutManager).G();
        }
        return -1;
    }

    /**
     * Walks child indices from fromIndex toward toIndex, which is excluded, in either direction.
     * For example, take a vertical list whose end is 1000, with children spanning -50 to 150 and
     * 150 to 350. Searching with completelyVisible and acceptPartiallyVisible returns the second
     * child; if no child fitted, the first would be returned.
     */
    public static View findOneVisibleChild(LinearLayoutManager manager, int fromIndex, int toIndex,
            boolean completelyVisible, boolean acceptPartiallyVisible) {
        boolean vertical = manager.L() == 1;
        int end;
        if (vertical) {
            end = manager.h();
        } else {
            end = manager.r();
        }
        int step = toIndex > fromIndex ? 1 : -1;
        View partiallyVisible = null;
        for (; fromIndex != toIndex; fromIndex += step) {
            View child = manager.d(fromIndex);
            int childStart;
            if (vertical) {
                childStart = child.getTop();
            } else {
                childStart = child.getLeft();
            }
            int childEnd;
            if (vertical) {
                childEnd = child.getBottom();
            } else {
                childEnd = child.getRight();
            }
            // A child counts when it overlaps the area from 0 to the container's end. With
            // completelyVisible it must fit fully inside, and the first partly visible child is
            // kept as a fallback when acceptPartiallyVisible is set.
            if (childStart < end && childEnd > 0) {
                if (!completelyVisible) {
                    return child;
                }
                if (childStart >= 0 && childEnd <= end) {
                    return child;
                }
                if (acceptPartiallyVisible && partiallyVisible == null) {
                    partiallyVisible = child;
                }
            }
        }
        return partiallyVisible;
    }

    /**
     * Returns a bitmap drawn through the orientation matrix. The bitmap is taken from bitmapPool
     * when it yields one of that size and config, or newly created otherwise, and the input bitmap
     * is not recycled here. For example, orientation 6 on a 400x300 bitmap gives a 300x400 result.
     */
    public static Bitmap rotateBitmapExif(Bitmap bitmap, c.c.a.d.b.a.c_2 bitmapPool, int exifOrientation) {
        Matrix matrix = new Matrix();
        // EXIF orientations 2-8 map to flips and rotations; 1 and unknown values leave the
        // identity matrix, and the input bitmap is returned unchanged.
        switch (exifOrientation) {
            case 2:
                matrix.setScale(-1.0F, 1.0F);
                break;
            case 3:
                matrix.setRotate(180.0F);
                break;
            case 4:
                matrix.setRotate(180.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 5:
                matrix.setRotate(90.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 6:
                matrix.setRotate(90.0F);
                break;
            case 7:
                matrix.setRotate(-90.0F);
                matrix.postScale(-1.0F, 1.0F);
                break;
            case 8:
                matrix.setRotate(-90.0F);
                break;
            default:
                break;
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }
        // mapRect turns the source rectangle into the bounds of its transformed image, whose
        // rounded width and height size the result.
        RectF bounds = new RectF(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        int width = Math.round(bounds.width());
        int height = Math.round(bounds.height());
        Bitmap.Config config = getBitmapConfig(bitmap);
        Bitmap result = bitmapPool.a(width, height, config);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, config);
        }
        // After rotation the bounds can be negative, so they are translated back to the origin
        // before drawing.
        matrix.postTranslate(-bounds.left, -bounds.top);
        // Paint flags 6 turn on bitmap filtering and dithering.
        new Canvas(result).drawBitmap(bitmap, matrix, new Paint(6));
        return result;
    }

    public static View findViewByPosition(RecyclerView.h_2 layoutManager, int position) {
        // -1 is taken as no position and gives null without asking the manager.
        return position != -1 ? layoutManager.c(position) : null;
    }

    /**
     * Like getSpanSize, but returns the span the item starts in; plain RecyclerView params give 0
     * and anything unknown gives -1.
     */
    public static int getSpanIndex(RecyclerView.u holder) {
        View view = null;
        if (holder != null) {
            View itemView = holder.itemView;
            if (a.c.h.i.t.q(itemView)) {
                view = itemView;
            }
        }
        if (view == null) {
            return -1;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            return ((StaggeredGridLayoutManager.LayoutParams) layoutParams).e();
        }
        if (layoutParams instanceof GridLayoutManager.LayoutParams) {
            return ((GridLayoutManager.LayoutParams) layoutParams).e();
        }
        return layoutParams instanceof RecyclerView.LayoutParams ? 0 : -1;
    }

    // Safe-parcelable object header: 0x4F45 marker in the low 16 bits followed by the size
    public static int validateObjectHeader(Parcel parcel) {
        // The header int yields the size through readSize, and the fields start at the current
        // position. The end is start plus size. A value that wraps below the start through int
        // overflow, or passes the parcel's data size, throws zzbel, and ensureAtEnd later checks
        // that reading stopped exactly there.
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        // The marker is checked after the size is read, so readSize runs even for a bad header.
        if ((0xffff & header) != 20293) {
            throw new zzbel("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = size + dataPosition;
        // For example, a start of 100 with size 50 gives an end of 150, valid only when dataSize()
        // is at least 150.
        if (end < dataPosition || end > parcel.dataSize()) {
            throw new zzbel("Size read is invalid start=" + dataPosition + " end=" + end, parcel);
        }
        return end;
    }

    /**
     * For example, a type-2 value at index 3 listing items 1 and 2 resolves those first and stores
     * them in values[1] and values[2]. It then stores in values[3] a copy of value 3 that holds
     * them.
     */
    public static qb resolveValue(int index, mb resource, qb[] values, Set<Integer> pending) throws zzdig {
        if (pending.contains(index)) {
            // The pending set holds the indices currently being resolved on this recursion path.
            // Seeing one again means the value graph loops back on itself, which would otherwise
            // recurse without end.
            logAndThrow("Value cycle detected.  Current value reference: " + index
                    + ".  Previous value references: " + pending + ".");
            return null;
        }
        qb value = getWithBounds(resource.e, index, "values");
        // Results are memoised in values[], so a value shared by several parents is resolved only
        // once. The bounds check above runs first, so an out-of-range index throws instead of
        // indexing values[].
        if (values[index] != null) {
            return values[index];
        }
        pending.add(index);
        qb resolved;
        // Types 1, 5, 6 and 8 carry no references and are used as they are. Types 2, 3, 4 and 7
        // hold indices into resource.e that must be resolved recursively into a copy.
        switch (value.d) {
            case 1:
            case 5:
            case 6:
            case 8:
                resolved = value;
                break;
            case 2: {
                Ea servingValue = getServingValue(value);
                resolved = copyValueHeader(value);
                int[] listItems = servingValue.d;
                resolved.f = new qb[listItems.length];
                int position = 0;
                for (int item : listItems) {
                    resolved.f[position] = resolveValue(item, resource, values, pending);
                    position++;
                }
                break;
            }
            case 3: {
                resolved = copyValueHeader(value);
                Ea servingValue = getServingValue(value);
                int[] mapKeys = servingValue.e;
                int[] mapValues = servingValue.f;
                // Keys and values are paired by position, so unequal lengths cannot form a map.
                if (mapKeys.length != mapValues.length) {
                    logAndThrow("Uneven map keys (" + mapKeys.length + ") and map values (" + mapValues.length + ")");
                    return null;
                }
                // Both result arrays take the key count, which equals the value count after the
                // check above.
                resolved.g = new qb[mapKeys.length];
                resolved.h = new qb[mapKeys.length];
                int keyPosition = 0;
                for (int key : mapKeys) {
                    resolved.g[keyPosition] = resolveValue(key, resource, values, pending);
                    keyPosition++;
                }
                int valuePosition = 0;
                for (int mapValue : servingValue.f) {
                    resolved.h[valuePosition] = resolveValue(mapValue, resource, values, pending);
                    valuePosition++;
                }
                break;
            }
            case 4:
                resolved = copyValueHeader(value);
                // Only xb.a of the referenced value is kept, in field i, not the qb itself.
                resolved.i = xb.a(resolveValue(getServingValue(value).i, resource, values, pending));
                break;
            case 7: {
                resolved = copyValueHeader(value);
                int[] templateTokens = getServingValue(value).h;
                resolved.m = new qb[templateTokens.length];
                int position = 0;
                for (int token : templateTokens) {
                    resolved.m[position] = resolveValue(token, resource, values, pending);
                    position++;
                }
                break;
            }
            default:
                resolved = null;
                break;
        }
        if (resolved == null) {
            logAndThrow("Invalid value: " + value);
            return null;
        }
        // The index is removed from pending only after success. On a throw the set is abandoned,
        // since resolveResource passes a fresh set for each top-level index.
        values[index] = resolved;
        pending.remove(index);
        return resolved;
    }

    /**
     * The copy holds only the type d, the n array and the o flag; resolveValue fills the reference
     * fields for the types that have them.
     */
    public static qb copyValueHeader(qb value) {
        qb copy = new qb();
        copy.d = value.d;
        // The int array is cloned so the copy does not share storage with the original value.
        copy.n = (int[]) value.n.clone();
        boolean containsReferences = value.o;
        // o is copied only when true, leaving the new qb's own default otherwise.
        if (containsReferences) {
            copy.o = containsReferences;
        }
        return copy;
    }

    public static <TResult> d_2<TResult> forException(Exception exception) {
        c.e.a.a.m.r<TResult> task = new c.e.a.a.m.r<>();
        task.a(exception);
        return task;
    }

    /**
     * When isLollipopOrLater() is true the platform directory is returned. Earlier releases get
     * no_backup under dataDir, created when needed, or null when that fails.
     */
    @TargetApi(21)
    public static File getNoBackupFilesDir(Context context) {
        if (isLollipopOrLater()) {
            return context.getNoBackupFilesDir();
        }
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return createDirIfNeeded(new File(applicationInfo.dataDir, "no_backup"));
    }

    public static File createDirIfNeeded(File file) {
        synchronized (c.e.a.a.d.e.g_2.class) {
            // Locked so two threads do not race on mkdirs. Returns null only if the directory
            // still does not exist after the attempt.
            if (file.exists() || file.mkdirs()) {
                return file;
            }
            if (!file.exists()) {
                Log.w("SupportV4Utils", "Unable to create no-backup dir " + file.getPath());
                return null;
            }
        }
        return file;
    }

    public static <T> T getWithBounds(T[] array, int index, String arrayName) throws zzdig {
        // Throws zzdig (after logging) for a negative or too-large index; the return null after it
        // is never reached.
        if (index < 0 || index >= array.length) {
            // For example, index 3 on a three-element array throws, as does -1.
            logAndThrow("Index out of bounds detected: " + index + " in " + arrayName);
            return null;
        }
        return array[index];
    }

    /**
     * Only the three reflection exceptions are caught here; getConditionalUserProperties catches
     * everything.
     */
    public static List<Object> getConditionalUserPropertiesLegacy(AppMeasurement measurement, String origin) {
        List list = new ArrayList<>();
        try {
            Method declaredMethod = AppMeasurement.class.getDeclaredMethod("getConditionalUserProperties",
                    String.class, String.class);
            declaredMethod.setAccessible(true);
            // The empty second argument asks for all names under this origin. On reflection
            // failure an empty list is returned, which setExperiment treats as no properties set.
            list = (List) declaredMethod.invoke(measurement, origin, "");
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Log.e("FirebaseAbtUtil", "Could not complete the operation due to an internal error.", e);
        }
        if (Log.isLoggable("FirebaseAbtUtil", 2)) {
            Log.v("FirebaseAbtUtil", "Number of currently set _Es for origin: " + origin + " is " + list.size());
        }
        return list;
    }

    /**
     * Returns the payloads that still need setting. Each byte array is parsed and unparsable ones
     * are dropped; a parsed payload is kept unless some property has exactly its name and value.
     * Input order is kept, and duplicate payloads are each returned.
     */
    public static List<Il> findPayloadsToSet(List<byte[]> payloads, List<Object> properties) {
        List<Il> result = new ArrayList<>();
        for (byte[] bytes : payloads) {
            Il payload = parsePayload(bytes);
            if (payload == null) {
                if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                    Log.v("FirebaseAbtUtil", "Couldn't deserialize the payload; skipping.");
                }
                continue;
            }
            boolean alreadySet = false;
            for (Object property : properties) {
                try {
                    Class.forName("com.google.android.gms.measurement.AppMeasurement$ConditionalUserProperty");
                    getNameLegacy(property);
                    String value = getValueLegacy(property);
                    // A payload counts as already set only when both name and value match an
                    // existing property; a failing reflection call skips that property.
                    if (!payload.c_4.equals(getNameLegacy(property))) {
                        continue;
                    }
                    if (!payload.d.equals(value)) {
                        continue;
                    }
                    alreadySet = true;
                } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
                    Log.e("FirebaseAbtUtil", "Could not complete the operation due to an internal error.", e);
                    continue;
                }
                // Reached only after a full match, ending the property loop for this payload.
                break;
            }
            if (!alreadySet) {
                result.add(payload);
            }
        }
        return result;
    }

    /**
     * Nested arrays and objects are converted recursively; other elements, JSONObject.NULL
     * included, are added as array.get returns them.
     */
    public static List<Object> jsonArrayToList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonObjectToArrayMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * One-entry map under "timestamp" holding whatever clock.a() returns, boxed if primitive.
     */
    public static Map<String, Object> toTimestampMap(Rk clock) {
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", clock.a());
        return map;
    }

    /**
     * Reads the size from header and throws zzbel unless it equals expected; for example, an int
     * field recorded with size 8 fails.
     */
    public static void ensureSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            String hex = Integer.toHexString(size);
            throw new zzbel("Expected size " + expected + " got " + size + " (0x" + hex + ")", parcel);
        }
    }

    @TargetApi(19)
    public static boolean isUidForPackage(Context context, int uid, String packageName) {
        return Ja.b(context).a(uid, packageName);
    }

    /**
     * For example, a Long priority fails this check, which is why parsePriority converts it to a
     * double first.
     */
    public static boolean isValidPriority(rk priority) {
        // A valid priority has no priority of its own and is empty, a double, a string or a
        // server-value placeholder.
        return priority.k().isEmpty()
                && (priority.isEmpty() || priority instanceof ik || priority instanceof wk || priority instanceof hk);
    }

    /**
     * value.a(Ea.c_4) is called twice, once for the check and once for the result. A qb without it
     * throws zzdig, which resolveValue relies on for types 2, 3, 4 and 7.
     */
    public static Ea getServingValue(qb value) throws zzdig {
        if ((Ea) value.a(Ea.c_4) == null) {
            logAndThrow("Expected a ServingValue and didn't get one. Value is: " + value);
            return null;
        }
        return value.a(Ea.c_4);
    }

    /**
     * Callers must pass a completed task; awaitTask calls this only after completion or after its
     * wait.
     */
    public static <TResult> TResult getTaskResult(d_2<TResult> task) throws ExecutionException {
        // A task that did not succeed is turned into ExecutionException wrapping its exception.
        if (!task.d()) {
            throw new ExecutionException(task.a());
        }
        return task.b();
    }

    /**
     * For example, prefix "item" with index 3 gives "item3"; zero or a negative index is reported
     * through ja.a and gives the empty string.
     */
    public static String prefixWithIndex(String prefix, int index) {
        if (index <= 0) {
            ja.a("index out of range for prefix", prefix);
            return "";
        }
        return prefix + index;
    }

    /**
     * Catches any Exception, so a ClassCastException from the result is logged too and the empty
     * list is returned.
     */
    public static List<Object> getConditionalUserProperties(AppMeasurement measurement, String origin) {
        List list = new ArrayList<>();
        try {
            Method declaredMethod = AppMeasurement.class.getDeclaredMethod("getConditionalUserProperties",
                    String.class, String.class);
            declaredMethod.setAccessible(true);
            list = (List) declaredMethod.invoke(measurement, origin, "");
        } catch (Exception e) {
            Log.e("FirebaseAbtUtil", "Could not complete the operation due to an internal error.", e);
        }
        if (Log.isLoggable("FirebaseAbtUtil", 2)) {
            Log.v("FirebaseAbtUtil", "Number of currently set _Es for origin: " + origin + " is " + list.size());
        }
        return list;
    }

    /**
     * The reverse of findPayloadsToSet: returns the existing properties that no parsable payload
     * matches by both name and value. Payloads are parsed again for every property, so the work
     * grows with properties times payloads. A property whose name or value cannot be read is
     * logged and left out of the result.
     */
    public static List<Object> findPropertiesToClear(List<byte[]> payloads, List<Object> properties) {
        List<Object> result = new ArrayList<>();
        for (Object property : properties) {
            try {
                Class.forName("com.google.android.gms.measurement.AppMeasurement$ConditionalUserProperty");
                String name = getNameLegacy(property);
                String value = getValueLegacy(property);
                boolean stale = true;
                for (byte[] bytes : payloads) {
                    Il payload = parsePayload(bytes);
                    if (payload == null) {
                        if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                            Log.v("FirebaseAbtUtil", "Couldn't deserialize the payload; skipping.");
                        }
                        continue;
                    }
                    // A property is kept only if some parsable payload has the same name and
                    // value; otherwise it is returned as stale. Unparsable payloads never keep
                    // anything.
                    if (payload.c_4.equals(name) && payload.d.equals(value)) {
                        stale = false;
                        break;
                    }
                }
                if (stale) {
                    result.add(property);
                }
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
                Log.e("FirebaseAbtUtil", "Could not complete the operation due to an internal error.", e);
            }
        }
        return result;
    }

    public static Map<String, Object> jsonObjectToArrayMap(JSONObject object) throws JSONException {
        // Nested objects go into an a.c.h.h.b_2 map, unlike jsonToMap, which uses HashMap.
        Map<String, Object> map = new a.c.h.h.b_2<>();
        // Arrays inside go through jsonArrayToList, which sends its objects back here, so every
        // nested object ends up in the same map type.
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonObjectToArrayMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Same check as ensureSize, for a size already read; the nullable readers use it after
     * handling size 0.
     */
    public static void checkSize(Parcel parcel, int size, int expected) {
        if (size != expected) {
            String hex = Integer.toHexString(size);
            throw new zzbel("Expected size " + expected + " got " + size + " (0x" + hex + ")", parcel);
        }
    }

    /**
     * Both checks must pass. The uid must belong to the Play services package, and that package's
     * info, read with flag 64, must pass c.e.a.a.d.q.a(context).a. A package the manager cannot
     * find gives false.
     */
    public static boolean isGmsUidValid(Context context, int uid) {
        if (!isUidForPackage(context, uid, "com.google.android.gms")) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
        } catch (PackageManager.NameNotFoundException e) {
            if (Log.isLoggable("UidVerifier", 3)) {
                Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false");
            }
            return false;
        }
        return c.e.a.a.d.q.a(context).a(packageInfo);
    }

    /**
     * Only the three reflection exceptions fall back to the limit of 20; getMaxUserProperties
     * catches everything.
     */
    public static int getMaxUserPropertiesLegacy(AppMeasurement measurement, String origin) {
        try {
            Method declaredMethod = AppMeasurement.class.getDeclaredMethod("getMaxUserProperties", String.class);
            declaredMethod.setAccessible(true);
            return (Integer) declaredMethod.invoke(measurement, origin);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Log.e("FirebaseAbtUtil", "Could not complete the operation due to an internal error.", e);
            // When the limit cannot be read, 20 is used as the fallback.
            return 20;
        }
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Called after reading an object's fields. If the position is not at the end returned by
        // validateObjectHeader, the fields read more than the object's declared size, and this
        // throws.
        if (parcel.dataPosition() != end) {
            throw new zzbel("Overread allowed size end=" + end, parcel);
        }
    }

    public static int getMaxUserProperties(AppMeasurement measurement, String origin) {
        try {
            Method declaredMethod = AppMeasurement.class.getDeclaredMethod("getMaxUserProperties", String.class);
            declaredMethod.setAccessible(true);
            return (Integer) declaredMethod.invoke(measurement, origin);
        } catch (Exception e) {
            Log.e("FirebaseAbtUtil", "Could not complete the operation due to an internal error.", e);
            // Same fallback limit of 20 as the legacy version.
            return 20;
        }
    }

    /**
     * For example, asking again with the same application context returns the cached answer
     * without another lookup.
     */
    public static boolean isInstantApp(Context context) {
        synchronized (Ha.class) {
            Context applicationContext = context.getApplicationContext();
            // The result is cached per application context and recomputed if a different context
            // is seen. Before O, the presence of the runtime class decides it.
            if (instantAppContext == null || cachedIsInstantApp == null || instantAppContext != applicationContext) {
                cachedIsInstantApp = null;
                if (isAtLeastO()) {
                    cachedIsInstantApp = applicationContext.getPackageManager().isInstantApp();
                } else {
                    try {
                        context.getClassLoader()
                                .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                        cachedIsInstantApp = true;
                    } catch (ClassNotFoundException e) {
                        cachedIsInstantApp = false;
                    }
                }
                instantAppContext = applicationContext;
                return cachedIsInstantApp;
            }
            return cachedIsInstantApp;
        }
    }

    public static AppMeasurement getAppMeasurementLegacy(Context context) {
        try {
            // null when the analytics classes are missing at runtime; isAbtSupportedLegacy uses
            // this as its first check.
            return AppMeasurement.getInstance(context);
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }

    public static AppMeasurement getAppMeasurement(Context context) {
        try {
            return AppMeasurement.getInstance(context);
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        ensureSize(parcel, header, 4);
        // Stored as a 4-byte int; any non-zero value reads as true.
        return parcel.readInt() != 0;
    }

    public static byte readByte(Parcel parcel, int header) {
        ensureSize(parcel, header, 4);
        // Stored as a 4-byte int; the cast keeps the low 8 bits, so 257 gives 1.
        return (byte) parcel.readInt();
    }

    public static AppMeasurement getAppMeasurementOrNull(Context context) {
        try {
            return AppMeasurement.getInstance(context);
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }

    public static int readInt(Parcel parcel, int header) {
        ensureSize(parcel, header, 4);
        return parcel.readInt();
    }

    /**
     * Both the analytics instance and the nested ConditionalUserProperty class must be present;
     * otherwise clearExperimentLegacy returns early.
     */
    public static boolean isAbtSupportedLegacy(Context context) {
        if (getAppMeasurementLegacy(context) == null) {
            if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                Log.v("FirebaseAbtUtil", "Firebase Analytics not available");
            }
            return false;
        }
        try {
            Class.forName("com.google.android.gms.measurement.AppMeasurement$ConditionalUserProperty");
            return true;
        } catch (ClassNotFoundException e) {
            if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                Log.v("FirebaseAbtUtil",
                        "Firebase Analytics library is missing support for abt. Please update to a more recent version.");
            }
            return false;
        }
    }

    public static long readLong(Parcel parcel, int header) {
        // An 8-byte field; any other recorded size throws zzbel.
        ensureSize(parcel, header, 8);
        return parcel.readLong();
    }

    /**
     * Same two checks as isAbtSupportedLegacy, used by clearExperiment.
     */
    public static boolean isAbtSupported(Context context) {
        if (getAppMeasurement(context) == null) {
            if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                Log.v("FirebaseAbtUtil", "Firebase Analytics not available");
            }
            return false;
        }
        try {
            Class.forName("com.google.android.gms.measurement.AppMeasurement$ConditionalUserProperty");
            return true;
        } catch (ClassNotFoundException e) {
            if (Log.isLoggable("FirebaseAbtUtil", 2)) {
                Log.v("FirebaseAbtUtil",
                        "Firebase Analytics library is missing support for abt. Please update to a more recent version.");
            }
            return false;
        }
    }

    public static Long readLongObject(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // A zero size means null; any other size must be exactly 8, otherwise checkSize throws.
        if (size == 0) {
            return null;
        }
        checkSize(parcel, size, 8);
        return parcel.readLong();
    }

    public static float readFloat(Parcel parcel, int header) {
        ensureSize(parcel, header, 4);
        return parcel.readFloat();
    }

    public static C wrapObject(Object object) {
        return new C(object, null);
    }

    public static Float readFloatObject(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // A zero size means null; any other size must be exactly 4.
        if (size == 0) {
            return null;
        }
        checkSize(parcel, size, 4);
        return parcel.readFloat();
    }

    public static void logAndThrow(String message) throws zzdig {
        // Logs the message and then throws zzdig. Callers still write return null after the call
        // only so the code compiles.
        ka.a(message);
        // ka.a has already received the message at this point, so each failure is logged here
        // whatever the caller then does with zzdig.
        throw new zzdig(message);
    }
}
