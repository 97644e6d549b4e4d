package fragments;

import com.liveeffectlib.JalraRoItem;

/** Told the live effect picked in a list. */
public interface FragmentListener {
    void onItemSelected(JalraRoItem item);
}
