package app.items;

/** An empty entry of a bound list. */
public class ListEntry {
}
