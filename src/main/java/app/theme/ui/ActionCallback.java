/*
 * Single-method callback whose onDone reports that an action has finished.
 */
package app.theme.ui;

public interface ActionCallback {
    void onDone();
}
