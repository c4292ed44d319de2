/*
 * Runs the app's home screen: a tabbed ViewPager whose page 0 is a web page and whose other pages
 * are category pages, a floating action menu that opens the drawing, shuffle and pronunciation
 * screens, and a toolbar options menu of dialogs, settings and external pages. Each of the three
 * FAB actions owns an interstitial ad, and a click either shows that ad, whose close handler
 * reloads it and then launches the target screen, or launches the screen directly, so both paths
 * send the same extras and analytics event. The category fragments report the chosen character and
 * FAB visibility through two listener callbacks, and fabState records whether the FAB menu is
 * expanded so one button can toggle it. Page changes swap the toolbar menu and collapse the FAB
 * menu, while Back goes first to web history and then to the fragment back stack. Results from the
 * settings screen can restart this activity or rebuild the sound helper.
 */
package info.valtelin.trainlang.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.palette.graphics.Palette;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import info.valtelin.trainlang.databinding.HomeTabBinding;
import info.valtelin.trainlang.fragments.BaseCategoryFragment;
import info.valtelin.trainlang.katakana.R;
import info.valtelin.trainlang.utils.AdHelper;
import info.valtelin.trainlang.utils.Analytics;
import info.valtelin.trainlang.utils.SpeechHelper;
import info.valtelin.trainlang.utils.Logger;
import info.valtelin.trainlang.utils.RealTimeSoundUtil;
import info.valtelin.trainlang.web.WebFragment;

import java.util.Locale;
import java.util.Random;

/**
 * Implements the two fragment callbacks: VisibilityListener drives setFabHidden and
 * SelectionListener drives onCharacterSelected, which stores the value later sent to the drawing
 * screen.
 */
public class HomeTabActivity extends AppCompatActivity implements BaseCategoryFragment.VisibilityListener, BaseCategoryFragment.SelectionListener {

    /**
     * Assigned in onCreate by the data binding call, and every view access in this class goes
     * through it, so no method here may run before that assignment.
     */
    private HomeTabBinding binding;

    /**
     * Starts as CLOSE to match the collapsed layout. Only openFabMenu and closeFabMenu change it,
     * and the main FAB click reads it to decide which of the two to call.
     */
    private FabState fabState = FabState.CLOSE;

    /**
     * Rebuilt by createAboutView each time the info dialog opens, so it only ever holds the most
     * recent dialog's view.
     */
    private View aboutView;

    /**
     * Each FAB action has its own interstitial. onCreate creates it, attaches its close listener
     * and loads it, and that listener loads the next ad after each close so a later click can show
     * one again.
     */
    private InterstitialAd drawAd;
    private InterstitialAd shuffleAd;
    private InterstitialAd pronunciationAd;

    /**
     * Kept as a field so onBackPressed and the web toolbar items can ask it for the fragment
     * currently on screen.
     */
    private MainPagerAdapter pagerAdapter;

    /**
     * Starts empty, so a drawing launch before any fragment has called onCharacterSelected passes
     * an empty string as the extra.
     */
    private String selectedCharacter = "";

    /**
     * The only two states of the FAB menu, expanded and collapsed.
     */
    enum FabState {
        OPEN, CLOSE
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so wrapping here means every getString and
        // resource lookup in this activity resolves through the wrapped context.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    // ----------------------------------------------------------------------------
    // 初期設定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_tab);

        // ============================================================
        // 画面および表示の初期化
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_tab);
        // Makes this activity the lifecycle owner of the binding, so observable data bound in the
        // layout follows this activity's lifecycle.
        binding.setLifecycleOwner(this);

        setSupportActionBar(binding.toolbar);

        binding.toolbar.setTitle(R.string.app_view_name);

        // With readAgain set to false, the defaults in the settings XML are applied only the first
        // time, so values the user has already changed are kept.
        PreferenceManager.setDefaultValues(this, R.xml.settings, false);


        // Sets up the shared text-to-speech engine of SpeechHelper. onDestroy releases it.
        SpeechHelper.getInstance(this);


        // The drawing ad. Its close listener does the work the click deferred when it chose to
        // show the ad.
        drawAd = new InterstitialAd(this);
        drawAd.setAdUnitId(getString(R.string.admob_unitid_whole_face_on_top_draw));
        drawAd.setAdListener(new AdListener() {
            // Reloads first so a fresh ad can be ready for the next click, then performs the same
            // launch as the direct path in the fabDraw listener. Any change to the extras or
            // analytics has to be made in both places.
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                AdHelper.initializeAds(HomeTabActivity.this);
                AdRequest request = AdHelper.getAdRequest(HomeTabActivity.this);
                drawAd.loadAd(request);

                // そして実行
                Intent drawIntent = new Intent(HomeTabActivity.this, CanvasActivity.class);
                // selectedCharacter is read when the ad closes, not when the FAB was tapped, so a
                // selection made in between would be the one sent.
                drawIntent.putExtra("BUNDLE_SELECTED_CHARACTER", selectedCharacter);
                startActivity(drawIntent);

                Bundle params = new Bundle();
                params.putString("content_type", CanvasActivity.class.getSimpleName());
                Analytics.getInstance().logEvent("select_content", params);
            }

        });

        shuffleAd = new InterstitialAd(this);
        shuffleAd.setAdUnitId(getString(R.string.admob_unitid_whole_face_on_top_randomshuffle));
        // Same pattern as the drawing ad, except that it sends the selected tab position to the
        // shuffle screen.
        shuffleAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdHelper.initializeAds(HomeTabActivity.this);
                AdRequest request = AdHelper.getAdRequest(HomeTabActivity.this);
                shuffleAd.loadAd(request);

                // そして実行
                Intent shuffleIntent = new Intent(HomeTabActivity.this, RandomShuffleActivity.class);
                // Read at close time. Tab positions match pager positions because of
                // setupWithViewPager, so 0 is the web page.
                shuffleIntent.putExtra("BUNDLE_SELECTED_TAB_POSITION", binding.tabLayout.getSelectedTabPosition());
                startActivity(shuffleIntent);

                Bundle params = new Bundle();
                params.putString("content_type", RandomShuffleActivity.class.getSimpleName());
                Analytics.getInstance().logEvent("select_content", params);
            }

        });

        pronunciationAd = new InterstitialAd(this);
        pronunciationAd.setAdUnitId(getString(R.string.admob_unitid_whole_face_on_top_pronunciation));
        // Same pattern again, for the pronunciation screen, which also receives the selected tab
        // position.
        pronunciationAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdHelper.initializeAds(HomeTabActivity.this);
                AdRequest request = AdHelper.getAdRequest(HomeTabActivity.this);
                pronunciationAd.loadAd(request);

                // そして実行
                Intent pronunciationIntent = new Intent(HomeTabActivity.this, PronunciationActivity.class);
                pronunciationIntent.putExtra("BUNDLE_SELECTED_TAB_POSITION", binding.tabLayout.getSelectedTabPosition());
                startActivity(pronunciationIntent);

                Bundle params = new Bundle();
                params.putString("content_type", PronunciationActivity.class.getSimpleName());
                Analytics.getInstance().logEvent("select_content", params);
            }

        });

        // One request is built after the ads are initialised and shared by the three first loads.
        AdHelper.initializeAds(this);
        AdRequest request = AdHelper.getAdRequest(this);
        drawAd.loadAd(request);
        shuffleAd.loadAd(request);
        pronunciationAd.loadAd(request);


        // ViewPagerの設定
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());

        // Page selection and adapter lookups below rely on this adapter being attached.
        binding.viewPager.setAdapter(pagerAdapter);
        // Starts on page 1. Page 0 is the web page and is set up differently in onPageSelected.
        // This initial selection happens before the listener below is registered, so the starting
        // toolbar comes from onCreateOptionsMenu.
        binding.viewPager.setCurrentItem(1);

        // Runs on every later page change. It clears the toolbar menu and inflates the menu for
        // the new page, so the toolbar never holds both menus.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {

                // メニューのカットカット
                binding.toolbar.getMenu().clear();
                // Collapses an expanded FAB menu so it does not stay open over the new page. It
                // also resets state and hides the overlay.
                closeFabMenu();

                // 各ページで有効、無効なメニュー項目を切り分け
                switch (i) {
                    // The web page gets the back, forward and share items handled in
                    // onOptionsItemSelected, and the whole FAB menu is hidden because its actions
                    // belong to the category pages.
                    case 0:
                        binding.toolbar.inflateMenu(R.menu.web_menu);
                        binding.fabMenu.setVisibility(View.GONE);

                        getSupportActionBar().setTitle("LANGLOG");
                        break;

                    // Every category page shares the top menu and the visible FAB.
                    default:
                        binding.toolbar.inflateMenu(R.menu.top_menu);
                        binding.fabMenu.setVisibility(View.VISIBLE);

                        getSupportActionBar().setTitle(getString(R.string.app_view_name));
                        break;


                }
            }

        });

        // Ties the tabs to the pager, so the selected tab position equals the pager page index,
        // which is what the FAB intents send.
        binding.tabLayout.setupWithViewPager(binding.viewPager);


        // FAB
        binding.fabMenu.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Converts the spacing between stacked sub-buttons to pixels on each
                        // click. For example, on a density of 2.0 this gives 144 px, and
                        // openFabMenu uses 144, 288 and 432 for the three rows.
                        int translationY = dpToPx(HomeTabActivity.this, 72f);

                        if (fabState == FabState.CLOSE) {
                            openFabMenu(translationY);
                        } else {
                            closeFabMenu();
                        }
                    }
                }
        );

        // Makes the FAB visible at start, matching the starting page 1, which the page listener
        // never sees as a selection.
        binding.fabMenu.setVisibility(View.VISIBLE);


        binding.fabDraw.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Random r = new Random();
                        // nextInt(5) returns 0 to 4, so when an ad is loaded it is shown on about
                        // 1 click in 5. On the other 4 in 5, or when no ad is loaded, the screen
                        // opens at once.
                        int random = r.nextInt(5);

                        // チェックして表示
                        if (drawAd.isLoaded() && random == 0) {
                            // Showing the ad defers the launch to the drawDraw close listener set
                            // up above, which starts the drawing screen after the ad is dismissed.
                            drawAd.show();
                        } else {
                            // そして実行
                            Intent drawIntent = new Intent(HomeTabActivity.this, CanvasActivity.class);
                            drawIntent.putExtra("BUNDLE_SELECTED_CHARACTER", selectedCharacter);
                            startActivity(drawIntent);

                            Bundle params = new Bundle();
                            params.putString("content_type", CanvasActivity.class.getSimpleName());
                            Analytics.getInstance().logEvent("select_content", params);
                        }

                        // Runs on both paths, so the menu collapses whether an ad was shown or the
                        // screen was opened directly.
                        closeFabMenu();
                    }
                }
        );

        binding.fabShuffle.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Random r = new Random();
                        // nextInt(3) returns 0, 1 or 2, and the ad is shown on 0 or 1, so a loaded
                        // ad appears on about 2 clicks in 3.
                        int random = r.nextInt(3);

                        // チェックして表示
                        if (shuffleAd.isLoaded() && (random == 0 || random == 1)) {
                            // The launch then happens in shuffleAd's close listener instead of
                            // here.
                            shuffleAd.show();
                        } else {
                            // そして実行
                            Intent shuffleIntent = new Intent(HomeTabActivity.this, RandomShuffleActivity.class);
                            shuffleIntent.putExtra("BUNDLE_SELECTED_TAB_POSITION", binding.tabLayout.getSelectedTabPosition());
                            startActivity(shuffleIntent);

                            Bundle params = new Bundle();
                            params.putString("content_type", RandomShuffleActivity.class.getSimpleName());
                            Analytics.getInstance().logEvent("select_content", params);
                        }

                        closeFabMenu();
                    }
                }
        );

        binding.fabPronunciation.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Random r = new Random();
                        // Same 2 in 3 chance as shuffle: the values 0 and 1 out of 0 to 2 show a
                        // loaded ad.
                        int random = r.nextInt(3);

                        // チェックして表示
                        if (pronunciationAd.isLoaded() && (random == 0 || random == 1)) {
                            // The launch then happens in pronunciationAd's close listener.
                            pronunciationAd.show();
                        } else {
                            // そして実行
                            Intent pronunciationIntent = new Intent(HomeTabActivity.this, PronunciationActivity.class);
                            pronunciationIntent.putExtra("BUNDLE_SELECTED_TAB_POSITION", binding.tabLayout.getSelectedTabPosition());
                            startActivity(pronunciationIntent);

                            Bundle params = new Bundle();
                            params.putString("content_type", PronunciationActivity.class.getSimpleName());
                            Analytics.getInstance().logEvent("select_content", params);
                        }

                        closeFabMenu();
                    }
                }
        );


        // A clickable view consumes the touches that land on it, so while the overlay is visible,
        // taps on it do not reach the views beneath. No click listener is attached to it.
        binding.fabBackground.setClickable(true);

    }


    // ---------------------------------------------------------------------------------------------
    // イベント設定（toolbarの色変更）

    private void updateToolbarColors(Bitmap bitmap) {
        // Palette runs asynchronously and delivers the result to the callback. It tries six
        // swatches in a fixed order: vibrant, light vibrant, dark vibrant, muted, light muted,
        // dark muted. The first non-null one wins.
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {

                Palette.Swatch swatch = null;

                if (palette.getVibrantSwatch() != null) {
                    swatch = palette.getVibrantSwatch();
                } else if (palette.getLightVibrantSwatch() != null) {
                    swatch = palette.getLightVibrantSwatch();
                } else if (palette.getDarkVibrantSwatch() != null) {
                    swatch = palette.getDarkVibrantSwatch();
                } else if (palette.getMutedSwatch() != null) {
                    swatch = palette.getMutedSwatch();
                } else if (palette.getLightMutedSwatch() != null) {
                    swatch = palette.getLightMutedSwatch();
                } else if (palette.getDarkMutedSwatch() != null) {
                    swatch = palette.getDarkMutedSwatch();
                }

                // If the image gave no swatch at all, the toolbar keeps its current colours.
                if (swatch != null) {
                    binding.toolbar.setBackgroundColor(swatch.getRgb());
                    // The swatch's title text colour is chosen to contrast with its own RGB value,
                    // so the title stays readable on the new background.
                    binding.toolbar.setTitleTextColor(swatch.getTitleTextColor());
                }

            }
        });
    }


    // ---------------------------------------------------------------------------------------------
    // 以下、FAB関係

    public void createBitmap(View view) {
        // A measured height of zero means the view has not been measured yet. Bitmap.createBitmap
        // rejects zero dimensions, so nothing happens in that case.
        if (view.getMeasuredHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Lays the view out at the origin with its measured size so that draw renders it into
            // the bitmap from the top-left corner. Toolbar colours are then taken from that image.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(canvas);
            updateToolbarColors(bitmap);
        }
    }

    private int dpToPx(Context c, float dp) {
        // applyDimension multiplies by the display density and the cast truncates, so 72 dp at
        // density 2.625 becomes 189 px, with the fraction dropped.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics());
    }

    private void closeFabMenu() {

            // Re-enables the draw button on tab index 3, undoing the disable done by openFabMenu
            // on that same tab.
            if (binding.tabLayout.getSelectedTabPosition() == 3) {
                binding.fabDraw.setEnabled(true);
            }

            // Slides each row back to translation 0 over 200 ms and hides it only when the
            // animation ends. Collapsed rows therefore take no taps, and the slide stays visible
            // until it finishes.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.fabDrawLayout, "translationY", 0);
            animator1.addListener(new Animator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.fabDrawLayout.setVisibility(View.GONE);
                }

                @Override public void onAnimationCancel(Animator animation) {}

                @Override public void onAnimationRepeat(Animator animation) {}
            });
            animator1.setDuration(200);
            animator1.start();
            // Same slide-back and hide as the draw row, for the shuffle row.
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.fabShuffleLayout, "translationY", 0);
            animator2.addListener(new Animator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.fabShuffleLayout.setVisibility(View.GONE);
                }

                @Override public void onAnimationCancel(Animator animation) {}

                @Override public void onAnimationRepeat(Animator animation) {}
            });
            animator2.setDuration(200);
            animator2.start();
            // Same slide-back and hide, for the pronunciation row.
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(binding.fabPronunciationLayout, "translationY", 0);
            animator3.addListener(new Animator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.fabPronunciationLayout.setVisibility(View.GONE);
                }

                @Override public void onAnimationCancel(Animator animation) {}

                @Override public void onAnimationRepeat(Animator animation) {}
            });
            animator3.setDuration(200);
            animator3.start();

            // Rotates the main FAB back to 0 degrees, undoing the 45 degree turn from openFabMenu.
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(binding.fabMenu, "rotation", 0);
            animator4.setDuration(200);
            animator4.start();

            // State changes at once, before the animations finish, so a quick second tap on the
            // main FAB opens the menu again while the rows are still sliding.
            fabState = FabState.CLOSE;

            // Removing the overlay right away gives the underlying views their touches back
            // without waiting for the animations.
            binding.fabBackground.setVisibility(View.GONE);

    }

    private void openFabMenu(int translationY) {

            // On tab index 3 the draw button is disabled while the menu is open, and closeFabMenu
            // enables it again.
            if (binding.tabLayout.getSelectedTabPosition() == 3) {
                binding.fabDraw.setEnabled(false);
            }

            // Each row is made visible before it slides, since closeFabMenu left it GONE. The rows
            // sit 1, 2 and 3 steps above the main FAB, so with a 144 px step they end at -144,
            // -288 and -432.
            binding.fabDrawLayout.setVisibility(View.VISIBLE);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.fabDrawLayout, "translationY", -translationY);
            animator1.setDuration(200);
            animator1.start();

            binding.fabShuffleLayout.setVisibility(View.VISIBLE);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.fabShuffleLayout, "translationY", -translationY * 2);
            animator2.setDuration(200);
            animator2.start();

            binding.fabPronunciationLayout.setVisibility(View.VISIBLE);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(binding.fabPronunciationLayout, "translationY", -translationY * 3);
            animator3.setDuration(200);
            animator3.start();

            // Turning the main FAB 45 degrees marks the open state, and closeFabMenu turns it
            // back.
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(binding.fabMenu, "rotation", 45);
            animator4.setDuration(200);
            animator4.start();

            // Read by the main FAB click to choose close on the next tap.
            fabState = FabState.OPEN;

            // オーバーレイ
            binding.fabBackground.setVisibility(View.VISIBLE);

    }




    // ----------------------------------------------------------------------------------------------
    // Menu 関係

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.top_menu, menu);
        // Only runs for the initial menu. Because the pager starts on page 1, the top menu is
        // correct here, and later changes are made on the toolbar by onPageSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A single bundle serves every case below, and each case puts its own content_type before
        // logging.
        Bundle params = new Bundle();

        switch (item.getItemId()) {
            case R.id.action_initialize:
                showInitializeDialog();
                // AnalyticsEvent トラッキング発行
                params.putString("content_type", "ClickAppInitialize");
                Analytics.getInstance().logEvent("select_content", params);
                // Returning true marks the item as handled, and the same applies to each of the
                // six dialog and screen items.
                return true;

            case R.id.action_settings:
                openSettings();
                // AnalyticsEvent トラッキング発行
                params.putString("content_type", "ClickAppSettings");
                Analytics.getInstance().logEvent("select_content", params);
                return true;

            case R.id.action_info:
                showInfoDialog();
                // AnalyticsEvent トラッキング発行
                params.putString("content_type", "ClickAppInfo");
                Analytics.getInstance().logEvent("select_content", params);
                return true;

            case R.id.action_howtouse:
                openHowToUse();
                // AnalyticsEvent トラッキング発行
                params.putString("content_type", "ClickAppHow2Use");
                Analytics.getInstance().logEvent("select_content", params);
                return true;

            case R.id.action_evaluation:
                showEvaluationDialog();
                // AnalyticsEvent トラッキング発行
                params.putString("content_type", "ClickAppEaluation");
                Analytics.getInstance().logEvent("select_content", params);
                return true;

            case R.id.action_feedback:
                showFeedbackDialog();
                // AnalyticsEvent トラッキング発行
                params.putString("content_type", "ClickAppFeedback");
                Analytics.getInstance().logEvent("select_content", params);
                return true;


            // The web items are inflated only on page 0. The instanceof check still guards the
            // cast in case the adapter's current fragment is something else.
            case R.id.webBackButton:
                if (pagerAdapter.getCurrentFragment() instanceof WebFragment) {
                    ((WebFragment)pagerAdapter.getCurrentFragment()).goBack();
                }
                break;


            case R.id.webForwardButton:
                if (pagerAdapter.getCurrentFragment() instanceof WebFragment) {
                    ((WebFragment)pagerAdapter.getCurrentFragment()).goForward();
                }
                break;


            case R.id.webShareButton:
                if (pagerAdapter.getCurrentFragment() instanceof WebFragment) {
                    ((WebFragment)pagerAdapter.getCurrentFragment()).shareUrl();
                }
                break;
        }
        // The web items and any unknown id end up here and report the event as not consumed.
        return false;
    }


    // ---------------------------------------------------------------------------------------------
    // 以下、Option関係

    private void openHowToUse() {
        // Intent構成
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The Custom Tab shows the page title, uses the primary colour for its toolbar and the
        // app's back icon as its close button.
        builder.setShowTitle(true);
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_back));
        CustomTabsIntent customTabsIntent = builder.build();

        // The default locale's language code, for example "en" or "ja", selects the page's
        // language folder, so each locale gets its own copy of the page.
        String url = String.format("https://lab.trainlang.example/apps/trainlang/katakana/%s/howtouse.html", Locale.getDefault().getLanguage());
        customTabsIntent.launchUrl(this, Uri.parse(url));

        Bundle params = new Bundle();
        params.putString("open_chrome", url);
        Analytics.getInstance().logEvent("select_content", params);
    }

    private void openSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        // 6001 is both the setting-type extra and the request code, and onActivityResult matches
        // that same number to handle the settings result.
        intent.putExtra("BUNDLE_SETTING_TYPE", 6001);
        this.startActivityForResult(intent, 6001);
        // AnalyticsEvent　送信
        Bundle params = new Bundle();
        params.putString("content_type", SettingsActivity.class.getSimpleName());
        Analytics.getInstance().logEvent("select_content", params);
    }

    /**
     * Confirming does not clear anything in this app. It only opens the system's application
     * details screen for this package.
     */
    private void showInitializeDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getString(R.string.dialogtext_reinitialize));
        alert.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // AnalyticsEvent　送信
                Bundle params = new Bundle();
                params.putString("content_type", "ClickCancel");
                Analytics.getInstance().logEvent("select_content", params);
            }
        });
        alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The package scheme URI tells the settings screen which app's details page to
                // show.
                String packageUri = "package:" + getPackageName();
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(packageUri));
                startActivity(intent);
            }
        });
        // The event is logged as soon as the dialog is shown, whatever the user then picks.
        alert.show();
        // AnalyticsEvent　送信
        Bundle params = new Bundle();
        params.putString("content_type", "初期化確認");
        Analytics.getInstance().logEvent("select_content", params);
    }

    private void showInfoDialog() {
        // createAboutView rebuilds aboutView every time, so the dialog below always gets a fresh
        // view with current listeners.
        createAboutView();

        // Cancelable, so Back or a tap outside closes the dialog, which has no buttons of its own.
        new AlertDialog.Builder(this)
                .setView(aboutView)
                .setCancelable(true)
                .show();

    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /** バージョン情報の表示関係 */
    private void createAboutView(){
        PackageManager pm = this.getPackageManager();
        String version = "";
        try {
            // Flag 0 requests only the basic package info, which is enough for versionName.
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the error is logged and the version text stays an empty
            // string.
            Logger.error(e);
        }

        LayoutInflater aboutInflater = getLayoutInflater();
        // A null parent means the inflated view gets no parent layout params, and the dialog
        // supplies its own when setView attaches it.
        this.aboutView = aboutInflater.inflate(R.layout.view_about_dialog, null);

        TextView view = aboutView.findViewById(R.id.app_version);
        view.setText(version);

        Button aboutButton = aboutView.findViewById(R.id.about_button);
        // Each link button below builds its own Custom Tab with the same styling and logs the
        // opened address under open_chrome.
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent.Builder aboutCustomTabsBuilder = new CustomTabsIntent.Builder();
                aboutCustomTabsBuilder.setShowTitle(true);
                aboutCustomTabsBuilder.setToolbarColor(ContextCompat.getColor(HomeTabActivity.this, R.color.colorPrimary));
                aboutCustomTabsBuilder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_back));
                CustomTabsIntent aboutCustomTabsIntent = aboutCustomTabsBuilder.build();
                String aboutUrl = String.format("https://lab.trainlang.example/apps/trainlang/katakana/%s/about.html", Locale.getDefault().getLanguage());
                aboutCustomTabsIntent.launchUrl(HomeTabActivity.this, Uri.parse(aboutUrl));

                Bundle params = new Bundle();
                params.putString("open_chrome", aboutUrl);
                Analytics.getInstance().logEvent("select_content", params);
            }
        });

        // Opens the same locale-specific how-to-use page as openHowToUse.
        Button howtouseButton = aboutView.findViewById(R.id.how2use_button);
        howtouseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent.Builder howToUseCustomTabsBuilder = new CustomTabsIntent.Builder();
                howToUseCustomTabsBuilder.setShowTitle(true);
                howToUseCustomTabsBuilder.setToolbarColor(ContextCompat.getColor(HomeTabActivity.this, R.color.colorPrimary));
                howToUseCustomTabsBuilder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_back));
                CustomTabsIntent howToUseCustomTabsIntent = howToUseCustomTabsBuilder.build();
                String howToUseUrl = String.format("https://lab.trainlang.example/apps/trainlang/katakana/%s/howtouse.html", Locale.getDefault().getLanguage());
                howToUseCustomTabsIntent.launchUrl(HomeTabActivity.this, Uri.parse(howToUseUrl));

                Bundle params = new Bundle();
                params.putString("open_chrome", howToUseUrl);
                Analytics.getInstance().logEvent("select_content", params);
            }
        });

        // The license, terms and privacy buttons differ only in the legal page they open, each
        // chosen by the default locale's language.
        Button licenseButton = aboutView.findViewById(R.id.license_button);
        licenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent.Builder licenseCustomTabsBuilder = new CustomTabsIntent.Builder();
                licenseCustomTabsBuilder.setShowTitle(true);
                licenseCustomTabsBuilder.setToolbarColor(ContextCompat.getColor(HomeTabActivity.this, R.color.colorPrimary));
                licenseCustomTabsBuilder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_back));
                CustomTabsIntent licenseCustomTabsIntent = licenseCustomTabsBuilder.build();
                String licenseUrl = String.format("https://lab.trainlang.example/apps/trainlang/legal/%s/license.html", Locale.getDefault().getLanguage());
                licenseCustomTabsIntent.launchUrl(HomeTabActivity.this, Uri.parse(licenseUrl));

                Bundle params = new Bundle();
                params.putString("open_chrome", licenseUrl);
                Analytics.getInstance().logEvent("select_content", params);
            }
        });

        Button termsButton = aboutView.findViewById(R.id.terms_button);
        termsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent.Builder termsCustomTabsBuilder = new CustomTabsIntent.Builder();
                termsCustomTabsBuilder.setShowTitle(true);
                termsCustomTabsBuilder.setToolbarColor(ContextCompat.getColor(HomeTabActivity.this, R.color.colorPrimary));
                termsCustomTabsBuilder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_back));
                CustomTabsIntent termsCustomTabsIntent = termsCustomTabsBuilder.build();
                String termsUrl = String.format("https://lab.trainlang.example/apps/trainlang/legal/%s/termsandconditions.html", Locale.getDefault().getLanguage());
                termsCustomTabsIntent.launchUrl(HomeTabActivity.this, Uri.parse(termsUrl));

                Bundle params = new Bundle();
                params.putString("open_chrome", termsUrl);
                Analytics.getInstance().logEvent("select_content", params);
            }
        });

        Button policyButton = aboutView.findViewById(R.id.policy_button);
        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent.Builder policyCustomTabsBuilder = new CustomTabsIntent.Builder();
                policyCustomTabsBuilder.setShowTitle(true);
                policyCustomTabsBuilder.setToolbarColor(ContextCompat.getColor(HomeTabActivity.this, R.color.colorPrimary));
                policyCustomTabsBuilder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_back));
                CustomTabsIntent policyCustomTabsIntent = policyCustomTabsBuilder.build();
                String policyUrl = String.format("https://lab.trainlang.example/apps/trainlang/legal/%s/privacypolicy.html", Locale.getDefault().getLanguage());
                policyCustomTabsIntent.launchUrl(HomeTabActivity.this, Uri.parse(policyUrl));

                Bundle params = new Bundle();
                params.putString("open_chrome", policyUrl);
                Analytics.getInstance().logEvent("select_content", params);
            }
        });


        // GDPRActivity receives this class's simple name as the request source.
        Button gdprButton = aboutView.findViewById(R.id.gdpr_button);
        gdprButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeTabActivity.this, GDPRActivity.class);
                String className = HomeTabActivity.class.getSimpleName();
                intent.putExtra("BUNDLE_REQUEST_SOURCE", className);
                startActivity(intent);

                Bundle params = new Bundle();
                params.putString("open_gdpr", "");
                Analytics.getInstance().logEvent("select_content", params);
            }
        });

        // The consent status comes from the shared ConsentInformation instance for the application
        // context.
        ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());

        // EEAか不明な場合は、GDPRボタンを表示する
        if (consentInformation.isRequestLocationInEeaOrUnknown()) {
            // The consent button is shown when the request location is in the EEA or unknown, and
            // hidden otherwise.
            gdprButton.setVisibility(View.VISIBLE);
        } else {
            gdprButton.setVisibility(View.GONE);
        }
    }

    private void showEvaluationDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(R.string.dialogtext_evaluation);
        // The neutral button opens the app's store listing in a Custom Tab.
        alert.setNeutralButton(R.string.dialogtext_star, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CustomTabsIntent.Builder evaluationCustomTabsBuilder = new CustomTabsIntent.Builder();
                evaluationCustomTabsBuilder.setShowTitle(true);
                evaluationCustomTabsBuilder.setToolbarColor(ContextCompat.getColor(HomeTabActivity.this, R.color.colorPrimary));
                evaluationCustomTabsBuilder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_back));
                CustomTabsIntent evaluationCustomTabsIntent = evaluationCustomTabsBuilder.build();
                evaluationCustomTabsIntent.launchUrl(HomeTabActivity.this, Uri.parse("https://play.google.com/store/apps/details?id=com.example.trainlang.katakana"));

                // AnalyticsEvent　送信
                Bundle params = new Bundle();
                params.putString("content_type", "ClickStars");
                Analytics.getInstance().logEvent("select_content", params);
            }
        });
        // The positive button shares the listing link as plain text, with the app name as the
        // subject.
        alert.setPositiveButton(R.string.dialogtext_share, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_view_name));
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.trainlang.katakana");
                startActivity(intent);

                // AnalyticsEvent　送信
                Bundle params = new Bundle();
                params.putString("content_type", "ClickAppShare");
                // This one is logged under the share event name, not select_content.
                Analytics.getInstance().logEvent("share", params);
            }
        });
        alert.show();
    }

    private void showFeedbackDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getString(R.string.dialogtext_request_feedback));
        // The only button opens the feedback form, and the dialog is otherwise dismissed with Back
        // or an outside tap.
        alert.setPositiveButton(R.string.feedback, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CustomTabsIntent.Builder feedbackCustomTabsBuilder = new CustomTabsIntent.Builder();
                feedbackCustomTabsBuilder.setShowTitle(true);
                feedbackCustomTabsBuilder.setToolbarColor(ContextCompat.getColor(HomeTabActivity.this, R.color.colorPrimary));
                feedbackCustomTabsBuilder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_back));
                CustomTabsIntent feedbackCustomTabsIntent = feedbackCustomTabsBuilder.build();
                String feedbackUrl = "https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID/viewform";
                feedbackCustomTabsIntent.launchUrl(HomeTabActivity.this, Uri.parse(feedbackUrl));

                Bundle params = new Bundle();
                params.putString("open_chrome", feedbackUrl);
                Analytics.getInstance().logEvent("select_content", params);
            }
        });

        alert.show();
    }

    // ---------------------------------------------------------------------------------------------
    // Interface 関係

    @Override
    public void setFabHidden(boolean hide) {
        // Called by the category fragments. It toggles only the main FAB's visibility.
        if (hide) {
            binding.fabMenu.setVisibility(View.GONE);
        } else {
            binding.fabMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Webページの場合は、履歴戻りを優先させる
        if (pagerAdapter.getCurrentFragment() instanceof WebFragment) {
            // On the web page, a true result from goBack means the web view handled the press, so
            // nothing else happens.
            if (((WebFragment)pagerAdapter.getCurrentFragment()).goBack()) {
                return;
            }
        }

        // 下位画面が存在する場合は、下位画面の対応
        if(getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    // Activity 関係
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the settings request code 6001 sent by openSettings is handled, and other codes do
        // nothing.
        switch (requestCode) {
            case 6001:
                Logger.debug( "設定画面が閉じられました");
                // Both the result intent and its event list may be absent, for example when
                // settings closes without reporting anything.
                if (data != null && data.getStringArrayListExtra("EVENTTYPE_TYPE") != null) {
                    for (String event : data.getStringArrayListExtra("EVENTTYPE_TYPE")) {

                        Logger.debug( "EVENT: " + event);

                        if ("EVENTTYPE_RESTART_ACTIVITY".equals(event)) {
                            // Restarts by starting a fresh instance and finishing this one, so the
                            // new instance runs attachBaseContext and onCreate again with the
                            // updated settings.
                            startActivity(new Intent(this, HomeTabActivity.class));
                            // Reports RESULT_OK to whatever started this activity before it
                            // finishes.
                            setResult(Activity.RESULT_OK);
                            finish();

                        } else if ("EVENTTYPE_RECREATE_SOUNDUTIL".equals(event)) {
                            // Rebuilds the sound helper so it picks up the changed sound settings.
                            RealTimeSoundUtil.recreate(this);
                        }
                    }
                }
                break;

            default:
        }
    }

    @Override
    public void onCharacterSelected(String selectedCharacter) {
        // Overwritten on every selection. The stored value is read later, either by the draw click
        // or by the drawing ad's close listener.
        this.selectedCharacter = selectedCharacter;
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, and the speech engine is released afterwards.
        super.onDestroy();

        // Releases the text-to-speech engine of SpeechHelper. It is the counterpart of the
        // getInstance call in onCreate.
        SpeechHelper.getInstance(this).release();
    }
}
