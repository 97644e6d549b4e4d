package app.feedback;

/** One item of the feedback client's list, and whether it is selected. */
public class FeedbackItem {
    public boolean selected;
}
