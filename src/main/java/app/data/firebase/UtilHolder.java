/*
 * Declares an empty final class with no fields or methods.
 */
package app.data.firebase;

public final class UtilHolder {
}
