// Stand-in for Cloud Firestore (not served): an immutable query over one collection of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Filters, orders and limits are run by the stub itself against an in-memory store. Reads come
 * back as tasks that are already complete, whereas Cloud Firestore's tasks finish later.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    private enum Operator { EQUAL, IN, ARRAY_CONTAINS }

    private static final class Filter {
        final String field;
        final Operator op;
        final Object value;

        Filter(String field, Operator op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }

        boolean matches(Map<String, Object> data) {
            Object actual = Values.get(data, field);
            if (actual == Values.MISSING) {
                return false;
            }
            if (op == Operator.EQUAL) {
                return Values.equal(actual, value);
            }
            List<?> candidates = op == Operator.IN ? (List<?>) value : actual instanceof List ? (List<?>) actual : Collections.emptyList();
            Object wanted = op == Operator.IN ? actual : value;
            for (Object candidate : candidates) {
                if (Values.equal(candidate, wanted)) {
                    return true;
                }
            }
            return false;
        }
    }

    private static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, Collections.emptyList(), Collections.emptyList(), -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Order> orders, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    private static String checkField(String field) {
        Values.get(Collections.emptyMap(), field); // throws for an invalid path
        return field;
    }

    private Query where(String field, Operator op, Object value) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(new Filter(checkField(field), op, Values.toPlain(value)));
        return new Query(firestore, collectionPath, more, orders, limit);
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, Operator.EQUAL, value);
    }

    public Query whereEqualTo(FieldPath fieldPath, Object value) {
        return whereEqualTo(fieldPath.toString(), value);
    }

    public Query whereIn(String field, List<? extends Object> values) {
        if (values == null || values.isEmpty()) {
            throw new IllegalArgumentException("Invalid Query. A non-empty array is required for 'in' filters.");
        }
        return where(field, Operator.IN, values);
    }

    public Query whereIn(FieldPath fieldPath, List<? extends Object> values) {
        return whereIn(fieldPath.toString(), values);
    }

    public Query whereArrayContains(String field, Object value) {
        return where(field, Operator.ARRAY_CONTAINS, value);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        if (direction == null) {
            throw new NullPointerException("Provided direction must not be null.");
        }
        List<Order> more = new ArrayList<>(orders);
        more.add(new Order(checkField(field), direction));
        return new Query(firestore, collectionPath, filters, more, limit);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, filters, orders, limit);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    /**
     * The source is ignored, so this does the same in-memory read as get(). In Cloud Firestore,
     * CACHE reads only the local cache and SERVER only the backend.
     */
    public Task<QuerySnapshot> get(Source source) {
        return get();
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return MemoryStore.listen(null, collectionPath, this::snapshot, listener);
    }

    /** Runs the query against the store now. */
    QuerySnapshot snapshot() {
        synchronized (MemoryStore.LOCK) {
            List<Map.Entry<String, Map<String, Object>>> matches = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> doc : MemoryStore.children(collectionPath)) {
                boolean keep = true;
                for (Filter f : filters) {
                    keep &= f.matches(doc.getValue());
                }
                for (Order o : orders) {
                    keep &= Values.get(doc.getValue(), o.field) != Values.MISSING;
                }
                if (keep) {
                    matches.add(doc);
                }
            }
            Comparator<Map.Entry<String, Map<String, Object>>> byId = Comparator.comparing(Map.Entry::getKey);
            if (!orders.isEmpty() && orders.get(orders.size() - 1).direction == Direction.DESCENDING) {
                byId = byId.reversed();
            }
            Comparator<Map.Entry<String, Map<String, Object>>> byFields = byId;
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                Comparator<Map.Entry<String, Map<String, Object>>> rest = byFields;
                byFields = (a, b) -> {
                    int c = Values.compare(Values.get(a.getValue(), o.field), Values.get(b.getValue(), o.field));
                    c = o.direction == Direction.DESCENDING ? -c : c;
                    return c != 0 ? c : rest.compare(a, b);
                };
            }
            matches.sort(byFields);
            List<QueryDocumentSnapshot> documents = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> doc : matches) {
                if (limit >= 0 && documents.size() >= limit) {
                    break;
                }
                documents.add(new QueryDocumentSnapshot(firestore, doc.getKey(), Values.copyMap(doc.getValue())));
            }
            return new QuerySnapshot(documents);
        }
    }
}
