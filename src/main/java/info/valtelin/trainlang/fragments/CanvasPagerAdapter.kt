package info.valtelin.trainlang.fragments

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * One GestureCanvasFragment a character, in the order of the characters array.
 */
class CanvasPagerAdapter(
    context: Context,
    fragmentManager: FragmentManager,
    private val characters: Array<String>,
    selectedCharacter: String
) : FragmentStatePagerAdapter(fragmentManager) {

    /** The page the pager shows now; null until the pager has set its first primary item. */
    var currentFragment: Fragment? = null
        private set

    /**
     * A new fragment for each call; the state adapter may drop a page and ask for it again, so
     * keep no state in it.
     */
    override fun getItem(position: Int): Fragment = GestureCanvasFragment.create(characters[position])

    override fun getCount(): Int = characters.size

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // Pages come only from getItem, so the object is always a Fragment. This runs again on
        // every page change.
        currentFragment = `object` as Fragment
        super.setPrimaryItem(container, position, `object`)
    }

    /**
     * Gives -1 for a character that is not in the array.
     */
    fun getPositionOf(character: String): Int = characters.indexOf(character)
}
