package freestyle;

/** A pattern list whose user-drawn pattern is kept in customPattern. */
public class CustomPatternAdapter extends PatternListAdapter {
    public Object customPattern;
}
