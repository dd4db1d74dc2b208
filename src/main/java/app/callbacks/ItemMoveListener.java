/*
 * Receives both adapter positions of a drag, the old one then the new one, for reordering.
 */
package app.callbacks;

/**
 * Told when a gallery item is dragged from one position to another.
 */
public interface ItemMoveListener {
    void onItemMoved(int fromPosition, int toPosition);
}
