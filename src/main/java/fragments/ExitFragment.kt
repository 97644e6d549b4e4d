package fragments

import androidx.fragment.app.Fragment

/** The exit screen; its host activity is finished once exiting succeeds. */
class ExitFragment : Fragment()
