/*
 * Shows the katakana seion grid with a banner ad above it. onCreateView inflates the layout, then
 * creates and loads a fresh AdView in the ad container. It links the three header labels to their
 * pages, hooks the scroll view to the base class's FAB listener and fills the grid from seionRows.
 * The adView field keeps the banner between lifecycle calls. onPause, onResume and onDestroy
 * forward to it, so they rely on onCreateView having set it.
 */
package info.valtelin.trainlang.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.gridlayout.widget.GridLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import info.valtelin.trainlang.databinding.CategoryBinding;
import info.valtelin.trainlang.katakana.R;
import info.valtelin.trainlang.utils.AdHelper;

/**
 * Grid of the 50-on (seion) kana, below the hiragana, romaji and 50-on headers, with a banner ad on
 * top.
 */
public class CategoryFragment extends BaseCategoryFragment {
    private CategoryBinding binding;
    private AdView adView;

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    /**
     * Five vowel columns; an empty entry keeps the gaps of the ya and wa rows.
     */
    private final String[][] seionRows = {
            {"ア", "イ", "ウ", "エ", "オ"},
            {"カ", "キ", "ク", "ケ", "コ"},
            {"サ", "シ", "ス", "セ", "ソ"},
            {"タ", "チ", "ツ", "テ", "ト"},
            {"ナ", "ニ", "ヌ", "ネ", "ノ"},
            {"ハ", "ヒ", "フ", "ヘ", "ホ"},
            {"マ", "ミ", "ム", "メ", "モ"},
            {"ヤ", "", "ユ", "", "ヨ"},
            {"ラ", "リ", "ル", "レ", "ロ"},
            {"ワ", "", "", "", "ヲ"},
            {"ン", "", "", "", ""}
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_category_default, container, false);
        binding = DataBindingUtil.bind(view);
        // Lets binding expressions in the layout observe LiveData for as long as this fragment's
        // lifecycle allows.
        binding.setLifecycleOwner(this);

        // Admob
        AdHelper.initializeAds(requireContext());
        AdRequest adRequest = AdHelper.getAdRequest(requireContext());
        AdSize adSize = AdHelper.getAdSize(requireActivity(), requireContext());
        // The AdView made for an earlier view of this fragment is done with.
        if (adView != null) {
            adView.destroy();
        }
        // A new banner is made for each view, because each view brings its own ad container to
        // hold it.
        adView = new AdView(requireContext());
        adView.setAdSize(adSize);
        // Size and unit id are both set before loadAd, as the ads library requires before a
        // request.
        adView.setAdUnitId(getString(R.string.admob_unitid_banner_on_top));
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(adRequest);
        binding.adContainer.addView(adView);

        binding.hiraganaJapanese.setOnClickListener(createLinkListener(getString(R.string.hiragana_link_ja)));
        binding.romajiJapanese.setOnClickListener(createLinkListener(getString(R.string.romaji_link_ja)));
        binding.c50onJapanese.setOnClickListener(createLinkListener(getString(R.string.c50on_link_ja)));

        NestedScrollView scrollView = binding.scrollView;
        scrollView.setOnScrollChangeListener(createScrollChangeListener(scrollView));

        GridLayout grid = binding.characterLayout;
        // The column count is read from the layout while seionRows holds five entries a row, so
        // the layout's GridLayout needs five columns for the vowel columns to line up.
        addCharacterRows(grid, grid.getColumnCount(), seionRows, getString(R.string.seion), getString(R.string.seion_link), getString(R.string.seion_link_ja));

        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the banner together with the fragment; adView must have been set by
        // onCreateView.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing stops the banner's work while the fragment is not in the foreground.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner resumes only after the fragment itself has resumed.
        adView.resume();
    }
}
