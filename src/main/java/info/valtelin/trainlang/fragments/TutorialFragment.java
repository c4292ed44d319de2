/*
 * One page of the tutorial pager, inflated from the layout resource held in its arguments. The
 * action button asks the host TutorialActivity for the page after the current one and moves the
 * pager there. When there is no next page, it runs the activity's sign-in listener instead. The
 * server versions are kept in the arguments alongside the layout.
 */
package info.valtelin.trainlang.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import info.valtelin.trainlang.activities.TutorialActivity;
import info.valtelin.trainlang.databinding.TutorialOneBinding;
import info.valtelin.trainlang.databinding.TutorialThreeBinding;
import info.valtelin.trainlang.databinding.TutorialTwoBinding;

/**
 * One tutorial page; its action button moves to the next page, and on the last page signs in.
 */
public class TutorialFragment extends Fragment
{
    /**
     * layoutRes must be one of the three tutorial layouts, because onCreateView only handles their
     * binding classes.
     */
    public static TutorialFragment newInstance( int layoutRes, int termVersion, int policyVersion )
    {
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putInt( "layoutRes", layoutRes );
        args.putInt( "BUNDLE_SERVER_TERM_VERSION", termVersion );
        args.putInt( "BUNDLE_SERVER_POLICY_VERSION", policyVersion );
        fragment.setArguments( args );
        return fragment;
    }

    public View.OnClickListener getActionClickListener()
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                TutorialActivity activity = (TutorialActivity) getActivity();
                int next = activity.getRelativePage( +1 );
                // Example: with three pages, a next of 3 is not below the count, so sign-in runs
                // instead.
                if ( next < activity.getViewPager().getAdapter().getCount() ) {
                    activity.getViewPager().setCurrentItem( next );
                } else {
                    // Passes the same view on, so sign-in runs just as if its own button had been
                    // tapped.
                    activity.createSignInClickListener().onClick( v );
                }
            }
        };
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        ViewDataBinding binding = DataBindingUtil.inflate(
            inflater, getArguments().getInt( "layoutRes" ), container, false );
        // Each binding class has its own setFragment; the last branch treats any layout that
        // matches neither of the first two as the third.
        if ( binding instanceof TutorialOneBinding ) {
            ( (TutorialOneBinding) binding ).setFragment( this );
        } else if ( binding instanceof TutorialTwoBinding ) {
            ( (TutorialTwoBinding) binding ).setFragment( this );
        } else {
            ( (TutorialThreeBinding) binding ).setFragment( this );
        }
        return binding.getRoot();
    }
}
