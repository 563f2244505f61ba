package graphics;

/**
 * The directions in which components are laid out or drawn.
 */
public enum Orientation {
    HORIZONTAL, VERTICAL, CENTER
}
