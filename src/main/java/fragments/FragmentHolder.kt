package fragments

import androidx.fragment.app.Fragment

/** Holds the fragment a callback acts on. */
class FragmentHolder(@JvmField val fragment: Fragment?)
