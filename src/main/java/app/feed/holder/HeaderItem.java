package app.feed.holder;

/** Marker interface for header items. */
public interface HeaderItem extends DiffItem {
}
