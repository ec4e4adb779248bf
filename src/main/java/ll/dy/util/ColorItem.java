package ll.dy.util;

/**
 * A colour picked for one banner slide.
 */
public class ColorItem {
}
