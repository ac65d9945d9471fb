package app.feed.holder;

/** Marker interface for body items. */
public interface BodyItem extends DiffItem {
}
