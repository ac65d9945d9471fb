package app.model;

/**
 * Types whose id is assigned after construction, through setId.
 */
public interface Identifiable {
    void setId(String id);
}
