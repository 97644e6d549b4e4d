package fragments;

import androidx.fragment.app.Fragment;

/** A page of settings. */
public class SettingsFragment extends Fragment {
}
