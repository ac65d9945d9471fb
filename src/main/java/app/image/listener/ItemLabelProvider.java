/*
 * Supplies a label per list position and receives position changes.
 */
package app.image.listener;

public interface ItemLabelProvider {
    String getLabel(int position);
    void onPositionChanged(int position);
}
