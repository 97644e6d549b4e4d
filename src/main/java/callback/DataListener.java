package callback;

/** Receives a result as a string. */
public interface DataListener {
    void back(String msg);
}
