/*
 * Hosts a three-page tutorial pager. The server versions come in from the starting intent, default
 * to -1, and are handed both to each tutorial page and to the sign-in intent built by
 * createSignInClickListener. While the pager scrolls, three indicator views are rescaled so the
 * current page's indicator moves between scale 2 and scale 1 as the next one grows. The public
 * helpers expose the pager and relative page numbers from the binding.
 */
package info.valtelin.trainlang.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import info.valtelin.trainlang.databinding.TutorialActivityBinding;
import info.valtelin.trainlang.katakana.R;

public class TutorialActivity extends AppCompatActivity
{
    // 現在サーバーに保存されている
    // 利用規約のバージョン
    private int termVersion = -1;
    private int policyVersion = -1;

    // バインディング先
    TutorialActivityBinding binding;

    /**
     * Valid only after onCreate has created the binding.
     */
    public ViewPager getViewPager()
    {
        return binding.viewPager;
    }

    /**
     * Not clamped, for example page 2 with offset 1 gives 3, past the last page, and page 0 with
     * offset -1 gives -1.
     */
    public int getRelativePage( int offset )
    {
        return binding.viewPager.getCurrentItem() + offset;
    }

    /**
     * Each call builds a new listener. Finishing after starting sign-in removes the tutorial from
     * the back stack.
     */
    public View.OnClickListener createSignInClickListener()
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                Intent intent = new Intent( TutorialActivity.this, SignInActivity.class );
                intent.putExtra( "BUNDLE_SERVER_TERM_VERSION", termVersion );
                intent.putExtra( "BUNDLE_SERVER_POLICY_VERSION", policyVersion );
                startActivity( intent );
                finish();
            }
        };
    }

    @Override
    protected void attachBaseContext( Context newBase )
    {
        // アタッチされたコンテキストをラップする
        super.attachBaseContext( LocaleContextWrapper.wrap( newBase ) );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_tutorial );

        // The activity's view comes from the binding created here.
        binding = DataBindingUtil.setContentView( this, R.layout.activity_tutorial );

        binding.setActivity( this );

        // The -1 defaults match the field defaults and the splash screen's unset values.
        if ( getIntent() != null ) {
            termVersion = getIntent().getIntExtra( "BUNDLE_SERVER_TERM_VERSION", -1 );
            policyVersion = getIntent().getIntExtra( "BUNDLE_SERVER_POLICY_VERSION", -1 );
        }

        // チュートリアルのアダプタを作成
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(
            getSupportFragmentManager(), termVersion, policyVersion );

        binding.viewPager.setAdapter( adapter );
        binding.viewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
            {
                // positionOffset runs from 0 to 1 toward the next page, so the two scales always
                // sum to 3. At position 0 with offset 0.25, indicator1 is 1.75 and indicator2 is
                // 1.25.
                switch ( position ) {
                    case 0:
                        binding.indicator1.setScaleX( 2 - positionOffset );
                        binding.indicator1.setScaleY( 2 - positionOffset );
                        binding.indicator2.setScaleX( 1 + positionOffset );
                        binding.indicator2.setScaleY( 1 + positionOffset );
                        break;
                    case 1:
                        binding.indicator2.setScaleX( 2 - positionOffset );
                        binding.indicator2.setScaleY( 2 - positionOffset );
                        binding.indicator3.setScaleX( 1 + positionOffset );
                        binding.indicator3.setScaleY( 1 + positionOffset );
                        break;
                    // On the last page only indicator3 shrinks, because no fourth indicator
                    // exists.
                    case 2:
                        binding.indicator3.setScaleX( 2 - positionOffset );
                        binding.indicator3.setScaleY( 2 - positionOffset );
                        break;
                    default:
                        break;
                }
            }

            // Page selection needs no handling; the scaling above tracks the scroll itself.
            @Override
            public void onPageSelected( int position )
            {
            }

            @Override
            public void onPageScrollStateChanged( int state )
            {
            }
        } );
    }
}
