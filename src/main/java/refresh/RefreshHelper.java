package refresh;

/** Something a refresh button reloads. */
public interface RefreshHelper {
    void refresh();
}
