package info.valtelin.trainlang.fragments

import androidx.fragment.app.Fragment

/**
 * An empty placeholder fragment.
 */
class PlaceholderFragment : Fragment() {
}
