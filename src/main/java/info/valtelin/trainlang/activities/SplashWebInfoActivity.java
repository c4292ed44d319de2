/*
 * Shows a splash while fetching agreement version data from the server, then routes the user from
 * the result. On a first run the tutorial opens; when the stored accepted versions are at least
 * the server's, sign-in opens; otherwise sign-in receives the versions, or a web fragment shows
 * extra information inside this activity. Parsing failures go to sign-in, and network failures go
 * to the tutorial or sign-in depending on the first-run flag. The success listener writes
 * termVersion, policyVersion and extraInfoUrl, which the start methods then pass on. The request
 * carries the class name as its tag, so onDestroy can cancel it.
 */
package info.valtelin.trainlang.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import info.valtelin.trainlang.model.ServerVersionInfo;
import info.valtelin.trainlang.databinding.SplashWebInfoActivityBinding;
import info.valtelin.trainlang.fragments.SplashWebFragment;
import info.valtelin.trainlang.katakana.R;
import info.valtelin.trainlang.support.CancelableRetryPolicy;
import info.valtelin.trainlang.support.VolleyQueue;
import info.valtelin.trainlang.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Locale;

public class SplashWebInfoActivity extends AppCompatActivity
{
    // 現在サーバーに保存されている
    // 利用規約のバージョン
    private int termVersion = -1;
    /**
     * Stays -1 when the fetch fails or the data cannot be parsed, and the tutorial and sign-in
     * screens then receive -1.
     */
    private int policyVersion = -1;
    private String extraInfoUrl = null;

    /**
     * Epoch milliseconds taken in onCreate; all elapsed-time logs and the 300 ms minimum splash
     * time are measured from it.
     */
    private long startTime = 0L;

    // バインディング
    SplashWebInfoActivityBinding binding;

    /**
     * Decodes the body as UTF-8 whatever charset the response headers give, and still parses the
     * cache headers so Volley can cache the response.
     */
    class Utf8StringRequest extends StringRequest
    {
        public Utf8StringRequest( int method,
            String url, Response.Listener< String > listener, Response.ErrorListener errorListener
        )
        {
            super( method, url, listener, errorListener );
        }

        @Override
        protected Response<String> parseNetworkResponse( NetworkResponse response )
        {
            try {
                return Response.success(
                    new String( response.data, "UTF-8" ), HttpHeaderParser.parseCacheHeaders( response ) );
            } catch ( UnsupportedEncodingException e ) {
                // Fallback decoding with the platform default charset.
                return Response.success(
                    new String( response.data ), HttpHeaderParser.parseCacheHeaders( response ) );
            }
        }
    }

    /**
     * Inner class, so its listeners can write the activity's version fields and start activities
     * from it.
     */
    class AgreeDataLoader
    {
        private Context context;
        /**
         * The class simple name passed from onCreate, the same tag that onDestroy cancels.
         */
        private String tag;

        public AgreeDataLoader( Context context, String tag )
        {
            this.context = context;
            this.tag = tag;
        }

        public void fetchAgreeData()
        {
            Logger.info( "スプラッシュ表示確認：" + ( ( new Date().getTime() ) - startTime ) );

            // The system property agree.base.url points the app at another server, e.g. the
            // stand-in in stubs/agree-server.
            String url = String.format(
                getBaseUrl() + "/apps/trainlang/katakana/data/%s/agreeData.json",
                    "v1" );
            // The %s is filled with the fixed data version, so the path ends in
            // /data/v1/agreeData.json after whatever host getBaseUrl returns.
            Logger.info( "同意情報URL: " + url );

            // The UTF-8 subclass is used so the JSON body is decoded the same way on every device.
            StringRequest request = new Utf8StringRequest(
                Request.Method.GET, url, successListener, errorListener );

            // タグを設定
            request.setTag( tag );

            // タイムアウトをセット
            request.setRetryPolicy( new CancelableRetryPolicy( request ) );

            // キューに追加
            VolleyQueue.getQueue( context.getApplicationContext() ).add( request );

            Logger.info( "スプラッシュ表示確認：" + ( ( new Date().getTime() ) - startTime ) );
        }

        private Response.Listener< String > successListener = new Response.Listener< String >()
        {
            @Override
            public void onResponse( String response )
            {
                Logger.debug( response );

                try {
                    // With LOWER_CASE_WITH_UNDERSCORES, a JSON key written as terms_version fills
                    // a Java field written termsVersion.
                    Gson gson = new GsonBuilder()
                        .disableHtmlEscaping()
                        .setFieldNamingPolicy( FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES )
                        .create();
                    ServerVersionInfo versionInfo = gson.fromJson( response, ServerVersionInfo.class );
                    // An empty body parses to null, which counts as unparseable data too.
                    if ( versionInfo == null ) {
                        throw new JsonSyntaxException( "empty agree data" );
                    }

                    // These outer fields are what startTutorialWithVersions and
                    // startSignInWithVersions put into their intents.
                    termVersion = versionInfo.getTermsVersion();
                    policyVersion = versionInfo.getPolicyVersion();
                    extraInfoUrl = versionInfo.getLabel();
                    Logger.info( "サーバーに保存されている値: 利用規約: " + termVersion + ", PRIVACYPOLICY: " + policyVersion + ", 追加情報URL: " + extraInfoUrl );

                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences( context );

                    // A missing key defaults to true, so a device with no stored flag counts as a
                    // first run; nothing here clears the flag.
                    if ( preferences.getBoolean( "PREF_IS_FIRST_EXECUTION", true ) ) {
                        Logger.info( "初回起動の為チュートリアルを起動します" );
                        startTutorialWithVersions();
                        finish();
                    } else {
                        // サーバーのバージョンを端末と比較
                        int localTerm = preferences.getInt( "PREF_TERMS_OF_SERVICE_KEY", 0 );
                        // Defaults of 0 mean nothing was accepted yet. For example, server
                        // versions 3 and 2 against stored 3 and 1 fail the check below because 2 >
                        // 1, so the user goes on to the extra-information step.
                        int localPolicy = preferences.getInt( "PREF_PRIVACY_POLICY_KEY", 0 );
                        Logger.info( "プリファレンスに保存されている値: 利用規約: " + localTerm + ", PRIVACYPOLICY: " + localPolicy );

                        // 端末が最新のバージョンに同意済みであれば
                        if( ( termVersion <= localTerm ) && ( policyVersion <= localPolicy ) ) {
                            // サインイン画面を表示
                            startSignInActivity();
                            // Uses the variant without extras, since the device already agreed to
                            // the current versions.
                            finish();
                        } else {
                            // 追加情報があれば、追加情報用のフラグメントを表示
                            if ( TextUtils.isEmpty( extraInfoUrl ) ) {
                                // With no label from the server, the version numbers go to sign-in
                                // instead of to a fragment.
                                startSignInWithVersions();
                                finish();
                            } else {
                                // The device language fills %s and the label is appended. With
                                // language "ja" and label "x.html", the path ends in
                                // /katakana/ja/tutorial/x.html.
                                String url = String.format(
                                    getBaseUrl() + "/apps/trainlang/katakana/%s/tutorial/",
                                        Locale.getDefault().getLanguage() );
                                url += extraInfoUrl;
                                Logger.info( "追加情報を表示: " + url );

                                // The activity stays open here, because the fragment takes over
                                // the screen and carries the versions with it. The user may have
                                // left the app by the time the response arrives.
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(
                                    binding.container.getId(),
                                    SplashWebFragment.newInstance( termVersion, policyVersion, url ),
                                    SplashWebFragment.class.getSimpleName() );
                                // Unlike commit, this does not throw when the activity's instance
                                // state has already been saved.
                                transaction.commitAllowingStateLoss();
                            }
                        }
                    }
                } catch ( JsonSyntaxException jse ) {
                    // Also reached for the empty-body case thrown above. The user falls back to
                    // sign-in without server versions.
                    Logger.logException( jse );

                    Toast.makeText(
                        SplashWebInfoActivity.this, getString( R.string.snac_failed_update_agree_data ),
                        Toast.LENGTH_LONG
                    ).show();

                    startSignInActivity();
                    finish();
                }

                // The loop below sleeps in 100 ms steps until more than 300 ms have passed since
                // startTime. A response at 120 ms elapsed sleeps through about 220 and 320 ms,
                // while one after 300 ms skips the loop.
                Logger.info( "スプラッシュ表示確認：" + ( ( new Date().getTime() ) - startTime ) );

                // 起動から300ミリ秒はスプラッシュを表示
                while ( 300L >= ( ( new Date().getTime() ) - startTime ) ) {
                    try {
                        Thread.sleep( 100 );
                    } catch ( InterruptedException ignored ) {}
                }

                Logger.info( "スプラッシュ表示終了：" + ( ( new Date().getTime() ) - startTime ) );
            }
        };

        private Response.ErrorListener errorListener = new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse( VolleyError error )
            {
                // Called by Volley when the request fails; the version fields keep whatever values
                // they had, -1 unless set earlier.
                Logger.error( "Network Error Occured： " + error.getMessage() );
                Toast.makeText(
                    SplashWebInfoActivity.this, getString( R.string.network_other_error ), Toast.LENGTH_LONG ).show();

                // 通信エラーの場合にも初回起動かどうかを判断する
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences( context );
                // The same first-run test as the success path, but the tutorial receives the unset
                // -1 versions.
                if ( preferences.getBoolean( "PREF_IS_FIRST_EXECUTION", true ) ) {
                    Logger.info( "初回起動の為チュートリアルを起動します" );
                    startTutorialWithVersions();
                    finish();
                } else {
                    // Sign-in here receives no version extras.
                    startSignInActivity();
                    finish();
                }

                Logger.info( "スプラッシュ表示確認：" + ( ( new Date().getTime() ) - startTime ) );

                // 起動から300ミリ秒はスプラッシュを表示
                while ( 300L >= ( ( new Date().getTime() ) - startTime ) ) {
                    try {
                        Thread.sleep( 100 );
                    } catch ( InterruptedException ignored ) {}
                }

                Logger.info( "スプラッシュ表示終了：" + ( ( new Date().getTime() ) - startTime ) );
            }
        };
    }

    /**
     * Static, so it reads only the JVM system property and otherwise falls back to the built-in
     * host.
     */
    private static String getBaseUrl()
    {
        return System.getProperty( "agree.base.url", "https://lab.langapps.example" );
    }

    /**
     * サインイン画面を起動します。（サーバーのバージョン無し）
     */
    private void startSignInActivity()
    {
        // No extras are added, so SignInActivity gets only its own defaults for the versions.
        Intent intent = new Intent( this, SignInActivity.class );
        startActivity( intent );
    }

    /**
     * サインイン画面を起動します。（サーバーのバージョン付き）
     */
    private void startSignInWithVersions()
    {
        Intent intent = new Intent( this, SignInActivity.class );
        // Sends the current field values, which are -1 when nothing was parsed.
        intent.putExtra( "BUNDLE_SERVER_TERM_VERSION", termVersion );
        intent.putExtra( "BUNDLE_SERVER_POLICY_VERSION", policyVersion );
        startActivity( intent );
    }

    /**
     * チュートリアル画面を起動します。
     */
    private void startTutorialWithVersions()
    {
        Intent intent = new Intent( this, TutorialActivity.class );
        // The tutorial reads these keys back with -1 as its default.
        intent.putExtra( "BUNDLE_SERVER_TERM_VERSION", termVersion );
        intent.putExtra( "BUNDLE_SERVER_POLICY_VERSION", policyVersion );
        startActivity( intent );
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
        setContentView( R.layout.activity_splash_web_info );

        // The binding's root is the layout that the fragment transaction later targets through
        // binding.container.
        binding = DataBindingUtil.setContentView( this, R.layout.activity_splash_web_info );

        // Exposes this activity to the layout's binding expressions.
        binding.setActivity( this );

        // Recorded before the fetch starts, so the minimum splash time includes the network wait.
        startTime = ( new Date() ).getTime();

        // The tag passed here must match the one used in onDestroy for cancellation to find the
        // request.
        AgreeDataLoader loader = new AgreeDataLoader( this, getClass().getSimpleName() );
        loader.fetchAgreeData();
    }

    @Override
    protected void onDestroy()
    {
        // A response that arrives after the splash is closed opens no screen.
        VolleyQueue.cancelRequests( getClass().getSimpleName() );
        super.onDestroy();
    }
}
