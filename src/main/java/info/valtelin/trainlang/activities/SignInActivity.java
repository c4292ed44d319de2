/*
 * Hosts SignInFragment in the window's content view and gives it the app locale through the
 * wrapped base context.
 */
package info.valtelin.trainlang.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import info.valtelin.trainlang.fragments.SignInFragment;

/**
 * Hosts the sign-in fragment, which reads the server versions from this activity's intent.
 */
public class SignInActivity extends AppCompatActivity
{
    @Override
    protected void attachBaseContext( Context newBase )
    {
        super.attachBaseContext( LocaleContextWrapper.wrap( newBase ) );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if ( savedInstanceState == null ) {
            getSupportFragmentManager().beginTransaction()
                .replace( android.R.id.content, new SignInFragment() )
                .commit();
        }
    }
}
