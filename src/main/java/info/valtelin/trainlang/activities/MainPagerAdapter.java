/*
 * Supplies the four tabs of the main screen's pager: tab titles are read from string resources
 * once in the constructor, and getItem builds a fresh fragment per position, with position 0 and
 * any unknown position giving the web page. setPrimaryItem records whichever fragment the pager
 * reports as the shown page, so getCurrentFragment can hand it to callers.
 */
package info.valtelin.trainlang.activities;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import info.valtelin.trainlang.fragments.CategoryFragment;
import info.valtelin.trainlang.fragments.DakuonFragment;
import info.valtelin.trainlang.fragments.YoonFragment;
import info.valtelin.trainlang.katakana.R;
import info.valtelin.trainlang.utils.Logger;
import info.valtelin.trainlang.web.WebFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Indexed by pager position, so entry n must describe the fragment getItem returns for n; a
     * position outside 0 to 3 throws ArrayIndexOutOfBoundsException in getPageTitle.
     */
    private String titles[]; // このPagerViewのタイトル
    private Context context;
    private Fragment currentFragment;

    public MainPagerAdapter( Context ctx, FragmentManager fm )
    {
        super( fm );

        context = ctx;
        titles = new String[] {
            context.getString( R.string.tab_title_1 ),
            context.getString( R.string.tab_title_2 ),
            context.getString( R.string.tab_title_3 ),
            context.getString( R.string.tab_title_4 )
        };
    }

    @Override
    public CharSequence getPageTitle( int position )
    {
        return titles[ position ];
    }

    @Override
    public void setPrimaryItem( ViewGroup container, int position, Object object )
    {
        // Reference comparison, so the log line and the field update happen only when the primary
        // page actually changes.
        if ( currentFragment != object ) {
            Logger.debug( "Pager CurrentPosition : " + position );
            currentFragment = ( Fragment )object;
        }

        super.setPrimaryItem( container, position, object );
    }

    @Override
    public Fragment getItem( int position )
    {
        switch ( position ) {
            case 1:
                return CategoryFragment.newInstance();
            case 2:
                return DakuonFragment.newInstance();
            case 3:
                return YoonFragment.newInstance();
            case 0:
            default:
                return WebFragment.newInstance( "LANGLOG", "https://www.wordnotes.example" );
        }
    }

    /**
     * Null until the pager has called setPrimaryItem at least once.
     */
    public Fragment getCurrentFragment()
    {
        return currentFragment;
    }

    /**
     * Must stay equal to the length of titles and the cases handled in getItem.
     */
    @Override
    public int getCount()
    {
        // タブの数を設定
        return 4;
    }
}
