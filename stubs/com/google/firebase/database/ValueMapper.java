// Part of the stand-in for Firebase Realtime Database (com.google.firebase.database), which no
// registry here serves: turns app values (maps, lists, primitives, beans) into the stored tree and
// back. Beans are read and written through getters/setters (named by @PropertyName or by the bean
// name) and public fields; @Exclude leaves a member out. A key is read into its setter, else into
// the field of that name; a field whose name is a getter's key (case aside) is written once, by
// the getter.
package com.google.firebase.database;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class ValueMapper {
    private static final String TAG = "FirebaseDatabase";

    /** Firebase key order: keys that are 32-bit integers first, by value, then the rest as text. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asIndex(a);
            Integer ib = asIndex(b);
            if (ia != null && ib != null) {
                return ia.compareTo(ib);
            }
            if (ia != null) {
                return -1;
            }
            if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    /** Firebase value order for orderByChild: null, false, true, numbers, strings, objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return ra < rb ? -1 : 1;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return ((Boolean) v) ? 2 : 1;
        }
        if (v instanceof Number) {
            return 3;
        }
        if (v instanceof String) {
            return 4;
        }
        return 5;
    }

    static Integer asIndex(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long v = Long.parseLong(key);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (int) v : null;
    }

    static void validateKey(String key) {
        // Only these six characters are refused here; Firebase also refuses ASCII control
        // characters in keys.
        if (key.isEmpty() || key.matches(".*[.#$\\[\\]/].*")) {
            throw new DatabaseException("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
        }
    }

    // ---- app value -> stored tree (TreeMap for objects; String, Long, Double, Boolean leaves)

    static Object toTree(Object value, long now) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        // A Character is stored here as a one-letter String, while Firebase's mapper throws for
        // Character values.
        if (value instanceof Character || value instanceof Enum) {
            return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        }
        if (value instanceof Number) {
            return normalizeNumber((Number) value);
        }
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.size() == 1 && "timestamp".equals(map.get(".sv"))) {
                return now;
            }
            TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : map.entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Map keys must be strings: " + e.getKey());
                }
                String key = (String) e.getKey();
                validateKey(key);
                Object child = toTree(e.getValue(), now);
                if (child != null) {
                    node.put(key, child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        // Arrays and every kind of Collection are stored here as children keyed by index, while
        // Firebase's mapper accepts only Lists and throws for arrays and other Collections.
        if (value instanceof Collection || value instanceof Object[]) {
            Iterable<?> items = value instanceof Collection ? (Collection<?>) value : java.util.Arrays.asList((Object[]) value);
            TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
            int i = 0;
            for (Object item : items) {
                Object child = toTree(item, now);
                if (child != null) {
                    node.put(String.valueOf(i), child);
                }
                i++;
            }
            return node.isEmpty() ? null : node;
        }
        return toTree(serializeBean(value), now);
    }

    private static Object normalizeNumber(Number n) {
        if (n instanceof Double || n instanceof Float) {
            double d = n.doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && d >= Long.MIN_VALUE && d <= Long.MAX_VALUE) {
                return (long) d;
            }
            return d;
        }
        // Every other Number, Short and Byte included, is stored as its longValue(), while
        // Firebase's mapper throws when it is given Short or Byte values to write.
        return n.longValue();
    }

    /** Deep copy of a stored subtree, so a snapshot never changes after it is taken. */
    static Object copy(Object tree) {
        if (!(tree instanceof Map)) {
            return tree;
        }
        Map<?, ?> src = (Map<?, ?>) tree;
        Map<String, Object> out = src instanceof TreeMap ? new TreeMap<String, Object>(KEY_ORDER) : new LinkedHashMap<String, Object>();
        for (Map.Entry<?, ?> e : src.entrySet()) {
            out.put((String) e.getKey(), copy(e.getValue()));
        }
        return out;
    }

    // ---- stored tree -> what DataSnapshot.getValue() returns

    static Object toPlain(Object tree) {
        if (!(tree instanceof Map)) {
            return tree;
        }
        Map<?, ?> node = (Map<?, ?>) tree;
        int max = -1;
        boolean indexed = true;
        for (Object k : node.keySet()) {
            Integer i = asIndex((String) k);
            if (i == null || i < 0) {
                indexed = false;
                break;
            }
            max = Math.max(max, i);
        }
        // Like Firebase, children keyed 0..n with few gaps read back as a List.
        if (indexed && max < 2 * node.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) {
                list.add(toPlain(node.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> e : node.entrySet()) {
            map.put((String) e.getKey(), toPlain(e.getValue()));
        }
        return map;
    }

    // ---- plain value -> a requested type

    @SuppressWarnings("unchecked")
    static <T> T convert(Object plain, Class<T> type) {
        return (T) convert(plain, (Type) type);
    }

    static Object convert(Object plain, Type type) {
        if (plain == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            return convert(plain, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            Type[] args = p.getActualTypeArguments();
            if (Collection.class.isAssignableFrom(raw) || raw == Iterable.class) {
                List<Object> list = new ArrayList<>();
                for (Object item : asList(plain, raw)) {
                    list.add(convert(item, args[0]));
                }
                return list;
            }
            // The key type argument is never checked here, while Firebase's mapper refuses Map
            // types whose keys are not String.
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<String, Object> e : asMap(plain, raw).entrySet()) {
                    map.put(e.getKey(), convert(e.getValue(), args[1]));
                }
                return map;
            }
            return convert(plain, raw);
        }
        if (!(type instanceof Class)) {
            return plain;
        }
        Class<?> cls = wrap((Class<?>) type);
        if (cls == Object.class || cls.isInstance(plain) && (cls == String.class || cls == Boolean.class)) {
            return plain;
        }
        if (cls == String.class || cls == Boolean.class) {
            throw mismatch(plain, cls);
        }
        if (Number.class.isAssignableFrom(cls)) {
            if (!(plain instanceof Number)) {
                throw mismatch(plain, cls);
            }
            return convertNumber((Number) plain, cls);
        }
        if (cls.isEnum()) {
            if (!(plain instanceof String)) {
                throw mismatch(plain, cls);
            }
            for (Object constant : cls.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(plain)) {
                    return constant;
                }
            }
            throw new DatabaseException("Could not find enum value of " + cls.getName() + " for value \"" + plain + "\"");
        }
        if (Collection.class.isAssignableFrom(cls) || cls == Iterable.class) {
            return new ArrayList<>(asList(plain, cls));
        }
        if (Map.class.isAssignableFrom(cls)) {
            return asMap(plain, cls);
        }
        if (!(plain instanceof Map)) {
            throw new DatabaseException("Can't convert object of type " + plain.getClass().getName() + " to type " + cls.getName());
        }
        return deserializeBean((Map<?, ?>) plain, cls);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object plain, Class<?> target) {
        if (plain instanceof List) {
            return (List<Object>) plain;
        }
        if (plain instanceof Map) {
            return new ArrayList<>(((Map<String, Object>) plain).values());
        }
        throw mismatch(plain, target);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object plain, Class<?> target) {
        if (plain instanceof Map) {
            return (Map<String, Object>) plain;
        }
        if (plain instanceof List) {
            Map<String, Object> map = new HashMap<>();
            List<Object> list = (List<Object>) plain;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    map.put(String.valueOf(i), list.get(i));
                }
            }
            return map;
        }
        throw mismatch(plain, target);
    }

    private static Object convertNumber(Number n, Class<?> cls) {
        if (cls == Double.class || cls == Number.class) {
            return n.doubleValue();
        }
        if (cls == Float.class) {
            return n.floatValue();
        }
        if (n instanceof Double && (n.doubleValue() < Long.MIN_VALUE || n.doubleValue() > Long.MAX_VALUE)) {
            throw new DatabaseException("Numeric value out of 64-bit long range: " + n);
        }
        long v = n.longValue();
        if (cls == Long.class) {
            return v;
        }
        if (cls == Integer.class && v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
            return (int) v;
        }
        // Short and Byte targets are filled here when the value is in range, while Firebase's
        // mapper refuses to deserialize to these types.
        if (cls == Short.class && v >= Short.MIN_VALUE && v <= Short.MAX_VALUE) {
            return (short) v;
        }
        if (cls == Byte.class && v >= Byte.MIN_VALUE && v <= Byte.MAX_VALUE) {
            return (byte) v;
        }
        throw new DatabaseException("Numeric value out of range for " + cls.getName() + ": " + n);
    }

    private static DatabaseException mismatch(Object plain, Class<?> cls) {
        return new DatabaseException("Failed to convert value of type " + plain.getClass().getName() + " to " + cls.getSimpleName());
    }

    private static Class<?> wrap(Class<?> c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == boolean.class) {
            return Boolean.class;
        }
        if (c == long.class) {
            return Long.class;
        }
        if (c == int.class) {
            return Integer.class;
        }
        if (c == double.class) {
            return Double.class;
        }
        if (c == float.class) {
            return Float.class;
        }
        if (c == short.class) {
            return Short.class;
        }
        if (c == byte.class) {
            return Byte.class;
        }
        return Object.class;
    }

    // ---- beans

    private static final class BeanInfo {
        Constructor<?> constructor;
        final Map<String, Method> getters = new LinkedHashMap<>();
        final Map<String, Method> setters = new LinkedHashMap<>();
        final Map<String, Field> fields = new LinkedHashMap<>();
    }

    private static final Map<Class<?>, BeanInfo> BEANS = new ConcurrentHashMap<>();

    private static BeanInfo bean(Class<?> cls) {
        BeanInfo info = BEANS.get(cls);
        if (info != null) {
            return info;
        }
        info = new BeanInfo();
        try {
            info.constructor = cls.getDeclaredConstructor();
            info.constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            info.constructor = null;
        }
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                int mod = m.getModifiers();
                if (Modifier.isStatic(mod) || m.isSynthetic() || m.isBridge() || m.isAnnotationPresent(Exclude.class)) {
                    continue;
                }
                PropertyName named = m.getAnnotation(PropertyName.class);
                String name = m.getName();
                if (Modifier.isPublic(mod) && m.getParameterTypes().length == 0 && m.getReturnType() != void.class
                        && (name.startsWith("get") && name.length() > 3 && !name.equals("getClass")
                        || name.startsWith("is") && name.length() > 2)) {
                    String key = named != null ? named.value() : beanName(name.substring(name.startsWith("is") ? 2 : 3));
                    // A second getter for the same key, such as getX beside isX, is dropped
                    // silently here, with the subclass's methods found first, while Firebase's
                    // mapper throws for conflicting getters.
                    if (!info.getters.containsKey(key)) {
                        info.getters.put(key, m);
                    }
                } else if ((Modifier.isPublic(mod) || named != null) && m.getParameterTypes().length == 1
                        && name.startsWith("set") && name.length() > 3) {
                    String key = named != null ? named.value() : beanName(name.substring(3));
                    if (!info.setters.containsKey(key)) {
                        m.setAccessible(true);
                        info.setters.put(key, m);
                    }
                }
            }
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                PropertyName named = f.getAnnotation(PropertyName.class);
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || f.isAnnotationPresent(Exclude.class) || !Modifier.isPublic(mod) && named == null) {
                    continue;
                }
                String key = named != null ? named.value() : f.getName();
                if (!info.fields.containsKey(key)) {
                    f.setAccessible(true);
                    info.fields.put(key, f);
                }
            }
        }
        BEANS.put(cls, info);
        return info;
    }

    /** "CreatedAt" -> "createdAt", "URL" -> "url": the leading capitals are lowered. */
    private static String beanName(String rest) {
        char[] chars = rest.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    /** A field that backs a getter's key (ChatRoom's badge for "Badge") is written once, by the getter. */
    private static boolean backedByGetter(BeanInfo info, String fieldKey) {
        for (String key : info.getters.keySet()) {
            if (key.equalsIgnoreCase(fieldKey)) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> serializeBean(Object bean) {
        BeanInfo info = bean(bean.getClass());
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            for (Map.Entry<String, Method> e : info.getters.entrySet()) {
                map.put(e.getKey(), e.getValue().invoke(bean));
            }
            for (Map.Entry<String, Field> e : info.fields.entrySet()) {
                if (!backedByGetter(info, e.getKey())) {
                    map.put(e.getKey(), e.getValue().get(bean));
                }
            }
        } catch (IllegalAccessException e) {
            throw new DatabaseException("Could not read a property of " + bean.getClass().getName(), e);
        } catch (InvocationTargetException e) {
            throw new DatabaseException("A getter of " + bean.getClass().getName() + " threw", e.getCause());
        }
        return map;
    }

    private static Object deserializeBean(Map<?, ?> map, Class<?> cls) {
        BeanInfo info = bean(cls);
        if (info.constructor == null) {
            throw new DatabaseException("Class " + cls.getName() + " does not define a no-argument constructor.");
        }
        try {
            Object bean = info.constructor.newInstance();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                String key = (String) e.getKey();
                Method setter = info.setters.get(key);
                if (setter != null) {
                    setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = info.fields.get(key);
                if (field != null) {
                    field.set(bean, convert(e.getValue(), field.getGenericType()));
                } else {
                    // An unknown key always only logs here, because @IgnoreExtraProperties and
                    // @ThrowOnExtraProperties on the class are not read; Firebase skips the log or
                    // throws when they are present.
                    Log.w(TAG, String.format(Locale.US, "No setter/field for %s found on class %s", key, cls.getName()));
                }
            }
            return bean;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new DatabaseException("Could not create " + cls.getName(), e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new DatabaseException("A setter of " + cls.getName() + " threw", cause);
        }
    }

    private ValueMapper() {
    }
}
