/*
 * Sign-in screen shown before the app is first used. Two checkboxes gate the sign-in button. The
 * button records the agreed terms and privacy versions, marks the first run as done, opens the
 * home screen and finishes the host activity. The versions come from the host activity's intent
 * extras, such as those SplashWebFragment forwards, and fall back to the values already stored.
 */
package info.valtelin.trainlang.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import info.valtelin.trainlang.activities.HomeTabActivity;
import info.valtelin.trainlang.databinding.SignInBinding;
import info.valtelin.trainlang.katakana.R;

/**
 * Sign-in: once both the terms and the privacy boxes are ticked, the button stores the agreed
 * versions (the ones the splash compares with the server's) and opens the home screen.
 */
public class SignInFragment extends Fragment
{
    private SignInBinding binding;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        binding = DataBindingUtil.inflate( inflater, R.layout.fragment_signin, container, false );
        // Exposes this fragment to the layout under the binding variable viewModel.
        binding.setViewModel( this );

        CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
            {
                // One listener serves both boxes and reads both states each time, so unticking
                // either box disables the button again.
                binding.signinButton.setEnabled( binding.termCheck.isChecked() && binding.privacyCheck.isChecked() );
            }
        };
        binding.termCheck.setOnCheckedChangeListener( checkListener );
        binding.privacyCheck.setOnCheckedChangeListener( checkListener );

        binding.signinButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences( getActivity() );
                // Without versions from the server (already agreed, or none could be read) the
                // stored ones stay.
                Intent intent = getActivity().getIntent();
                // Example: a stored terms version of 3 and a BUNDLE_SERVER_TERM_VERSION of 4 store
                // 4; without the extra, 3 is written back. PREF_IS_FIRST_EXECUTION is set to false
                // in the same edit.
                preferences.edit()
                    .putInt( "PREF_TERMS_OF_SERVICE_KEY", intent.getIntExtra( "BUNDLE_SERVER_TERM_VERSION",
                        preferences.getInt( "PREF_TERMS_OF_SERVICE_KEY", 0 ) ) )
                    .putInt( "PREF_PRIVACY_POLICY_KEY", intent.getIntExtra( "BUNDLE_SERVER_POLICY_VERSION",
                        preferences.getInt( "PREF_PRIVACY_POLICY_KEY", 0 ) ) )
                    .putBoolean( "PREF_IS_FIRST_EXECUTION", false )
                    .apply();

                startActivity( new Intent( getActivity(), HomeTabActivity.class ) );
                // Finishing the host removes sign-in from the back stack, so Back from the home
                // screen does not return here.
                getActivity().finish();
            }
        } );
        return binding.getRoot();
    }
}
