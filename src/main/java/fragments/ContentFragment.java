package fragments;

import androidx.fragment.app.Fragment;

/** A page showing content. */
public class ContentFragment extends Fragment {
}
