/*
 * Shows a web page given by URL during the splash, with a progress bar until the page has loaded.
 * newInstance packs the server terms and policy versions and the URL into the arguments. The close
 * listener forwards the whole argument bundle to SignInActivity, where SignInFragment reads the
 * versions under the same keys.
 */
package info.valtelin.trainlang.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import info.valtelin.trainlang.activities.SignInActivity;
import info.valtelin.trainlang.databinding.WebBinding;
import info.valtelin.trainlang.katakana.R;

/**
 * Extra-info page shown by the splash; closing it opens sign-in with the server versions and ends
 * the splash.
 */
public class SplashWebFragment extends Fragment
{
    private WebBinding binding;

    public static SplashWebFragment newInstance( int termVersion, int policyVersion, String url )
    {
        SplashWebFragment fragment = new SplashWebFragment();
        Bundle args = new Bundle();
        args.putInt( "BUNDLE_SERVER_TERM_VERSION", termVersion );
        args.putInt( "BUNDLE_SERVER_POLICY_VERSION", policyVersion );
        args.putString( "url", url );
        fragment.setArguments( args );
        return fragment;
    }

    public View.OnClickListener getCloseClickListener()
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                Intent intent = new Intent( getActivity(), SignInActivity.class );
                // The keys must match those SignInFragment reads from its activity's intent.
                intent.putExtras( getArguments() );
                startActivity( intent );
                // Ends the splash activity so Back from sign-in does not reopen it.
                getActivity().finish();
            }
        };
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        binding = DataBindingUtil.inflate( inflater, R.layout.fragment_splash_web_info, container, false );
        // Exposes this fragment to the layout as presenter, so the layout can bind to its listener
        // getter.
        binding.setPresenter( this );

        // Set before loadUrl so that onPageFinished for the first page hides the progress bar; a
        // WebViewClient also keeps link navigation inside the WebView.
        binding.contentsWeb.setWebViewClient( new WebViewClient()
        {
            @Override
            public void onPageFinished( WebView view, String url )
            {
                binding.progressBar.setVisibility( View.GONE );
            }
        } );
        // Expects the arguments that newInstance sets; a fragment created any other way has none.
        binding.contentsWeb.loadUrl( getArguments().getString( "url" ) );
        return binding.getRoot();
    }
}
