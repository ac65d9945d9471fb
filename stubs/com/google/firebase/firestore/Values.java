// Stand-in for Cloud Firestore (not served): turns written data into Firestore's plain value form and compares values.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Written data becomes only maps, lists, strings, longs, doubles, booleans and null. Dates, geo
 * points and references therefore lose the distinct types that Cloud Firestore keeps for them.
 */
final class Values {
    /** What get() gives for a field that the document lacks (a field may also hold null). */
    static final Object MISSING = new Object();
    private static final Gson GSON = new Gson();

    private Values() {
    }

    /** Plain form: LinkedHashMap, ArrayList, String, Long, Double, Boolean or null. */
    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return number((Number) value);
        }
        // Characters become strings here, while Cloud Firestore's mapper rejects them and asks for
        // strings.
        if (value instanceof Character || value instanceof Enum) {
            return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Non-string keys are turned into text here, while Cloud Firestore rejects maps
                // whose keys are not strings.
                map.put(String.valueOf(e.getKey()), toPlain(e.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) value) {
                list.add(toPlain(o));
            }
            return list;
        }
        // Arrays become lists here, while Cloud Firestore's mapper rejects arrays and asks for
        // lists.
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(toPlain(Array.get(value, i)));
            }
            return list;
        }
        // Other objects go through Gson, which reads fields rather than getters and honours no
        // Firestore annotations. By default it also leaves out null fields, whereas Cloud
        // Firestore's mapper writes them as null.
        return fromJson(GSON.toJsonTree(value));
    }

    static Map<String, Object> toPlainMap(Object data) {
        if (data == null) {
            throw new NullPointerException("Provided data must not be null.");
        }
        Object plain = toPlain(data);
        if (!(plain instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was "
                    + data.getClass().getName());
        }
        @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) plain;
        return map;
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                map.put(e.getKey(), fromJson(e.getValue()));
            }
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) {
                list.add(fromJson(e));
            }
            return list;
        }
        JsonPrimitive p = json.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        return p.isNumber() ? number(p.getAsNumber()) : p.getAsString();
    }

    private static Object number(Number n) {
        if (n instanceof Double || n instanceof Float || n instanceof BigDecimal) {
            return n.doubleValue();
        }
        if (n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte
                || n instanceof java.math.BigInteger || n instanceof java.util.concurrent.atomic.AtomicInteger
                || n instanceof java.util.concurrent.atomic.AtomicLong) {
            return n.longValue();
        }
        String text = n.toString(); // e.g. Gson's LazilyParsedNumber
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return Double.parseDouble(text);
        }
    }

    /** Deep copy of a plain-form value. */
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                map.put((String) e.getKey(), copy(e.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) value) {
                list.add(copy(o));
            }
            return list;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Map<String, Object> map) {
        return map == null ? null : (Map<String, Object>) copy(map);
    }

    private static String[] segments(String field) {
        // Only empty segments are refused here. Cloud Firestore also refuses dotted paths
        // containing any of ~ * / [ ] and asks for FieldPath.of instead.
        if (field == null || field.isEmpty() || field.startsWith(".") || field.endsWith(".") || field.contains("..")) {
            throw new IllegalArgumentException("Invalid field path (" + field + "). Paths must not be empty, begin with '.', end with '.', or contain '..'");
        }
        return field.split("\\.");
    }

    /** The value at a dotted field path, or MISSING. */
    static Object get(Map<String, Object> data, String field) {
        Object current = data;
        for (String segment : segments(field)) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(segment)) {
                return MISSING;
            }
            current = ((Map<?, ?>) current).get(segment);
        }
        return current;
    }

    /** Sets a dotted field path, creating (or replacing non-map values with) intermediate maps. */
    @SuppressWarnings("unchecked")
    static void set(Map<String, Object> data, String field, Object value) {
        String[] path = segments(field);
        Map<String, Object> current = data;
        for (int i = 0; i < path.length - 1; i++) {
            Object next = current.get(path[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                current.put(path[i], next);
            }
            current = (Map<String, Object>) next;
        }
        current.put(path[path.length - 1], value);
    }

    private static boolean integral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    /** Firestore equality: numbers by value, lists and maps element by element. */
    static boolean equal(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (integral(a) && integral(b)) {
                return ((Number) a).longValue() == ((Number) b).longValue();
            }
            double x = ((Number) a).doubleValue();
            double y = ((Number) b).doubleValue();
            return x == y || (Double.isNaN(x) && Double.isNaN(y));
        }
        if (a instanceof List && b instanceof List) {
            List<?> l = (List<?>) a;
            List<?> m = (List<?>) b;
            if (l.size() != m.size()) {
                return false;
            }
            for (int i = 0; i < l.size(); i++) {
                if (!equal(l.get(i), m.get(i))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            Map<?, ?> l = (Map<?, ?>) a;
            Map<?, ?> m = (Map<?, ?>) b;
            if (l.size() != m.size()) {
                return false;
            }
            for (Map.Entry<?, ?> e : l.entrySet()) {
                if (!m.containsKey(e.getKey()) || !equal(e.getValue(), m.get(e.getKey()))) {
                    return false;
                }
            }
            return true;
        }
        return a == null ? b == null : a.equals(b);
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        if (v instanceof List) return 4;
        if (v instanceof Map) return 5;
        return 6;
    }

    /** Firestore ordering: null < booleans < numbers < strings < arrays < maps. */
    static int compare(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        switch (ra) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (integral(a) && integral(b)) {
                    return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
                }
                double x = ((Number) a).doubleValue();
                double y = ((Number) b).doubleValue();
                return x < y ? -1 : x > y ? 1 : Boolean.compare(!Double.isNaN(x), !Double.isNaN(y));
            case 3:
                // Strings are ordered by UTF-16 units here, while Cloud Firestore orders them by
                // UTF-8 bytes, so characters above U+FFFF can sort differently.
                return ((String) a).compareTo((String) b);
            case 4: {
                List<?> l = (List<?>) a;
                List<?> m = (List<?>) b;
                for (int i = 0; i < Math.min(l.size(), m.size()); i++) {
                    int c = compare(l.get(i), m.get(i));
                    if (c != 0) {
                        return c;
                    }
                }
                return Integer.compare(l.size(), m.size());
            }
            case 5: {
                Iterator<? extends Map.Entry<?, ?>> i = new TreeMap<>((Map<?, ?>) a).entrySet().iterator();
                Iterator<? extends Map.Entry<?, ?>> j = new TreeMap<>((Map<?, ?>) b).entrySet().iterator();
                while (i.hasNext() && j.hasNext()) {
                    Map.Entry<?, ?> e = i.next();
                    Map.Entry<?, ?> f = j.next();
                    int c = ((String) e.getKey()).compareTo((String) f.getKey());
                    if (c == 0) {
                        c = compare(e.getValue(), f.getValue());
                    }
                    if (c != 0) {
                        return c;
                    }
                }
                return Boolean.compare(i.hasNext(), j.hasNext());
            }
            // Values of any other kind compare as equal here, while Cloud Firestore gives
            // timestamps, bytes, references and geo points places of their own.
            default:
                return 0;
        }
    }
}
