/*
 * Builds the three tutorial pages, each a TutorialFragment with its own layout and the same server
 * versions given to the constructor. Position 0 and any unknown position use the first layout.
 * FragmentPagerAdapter keeps created fragments in the manager, so the versions are bound when a
 * page is first built.
 */
package info.valtelin.trainlang.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import info.valtelin.trainlang.fragments.TutorialFragment;
import info.valtelin.trainlang.katakana.R;

public class TutorialPagerAdapter extends FragmentPagerAdapter
{
    /**
     * Copied into every page; -1 when the activity received no versions.
     */
    private int termVersion = -1;
    private int policyVersion = -1;

    public TutorialPagerAdapter( FragmentManager fm, int tv, int pv )
    {
        super( fm );
        termVersion = tv;
        policyVersion = pv;
    }

    @Override
    public Fragment getItem( int position )
    {
        switch ( position ) {
            case 1:
                return TutorialFragment.newInstance( R.layout.fragment_tutorial_2, termVersion, policyVersion );
            case 2:
                return TutorialFragment.newInstance( R.layout.fragment_tutorial_3, termVersion, policyVersion );
            case 0:
            default:
                return TutorialFragment.newInstance( R.layout.fragment_tutorial_1, termVersion, policyVersion );
        }
    }

    @Override
    public int getCount()
    {
        // Must match the cases in getItem and the three indicators the activity scales.
        return 3;
    }
}
