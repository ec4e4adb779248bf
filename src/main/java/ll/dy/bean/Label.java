package ll.dy.bean;

import java.io.Serializable;

/**
 * A label of a video type.
 */
public class Label implements Serializable {
}
