package ll.dy.adapter;

/**
 * The type adapter that CompetitionFg keeps a field of; that screen never builds or reads one, so
 * nothing more is written here.
 */
public class TypeAdapter {
}
