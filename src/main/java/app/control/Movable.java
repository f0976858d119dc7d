package app.control;

/**
 * Marks a component that the user moves and resizes.
 */
public interface Movable {
}
