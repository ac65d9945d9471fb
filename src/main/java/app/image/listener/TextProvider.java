/*
 * Supplies title and subtitle strings for a given list position.
 */
package app.image.listener;

public interface TextProvider {
    String getTitle(int position);
    String getSubtitle(int position);
}
