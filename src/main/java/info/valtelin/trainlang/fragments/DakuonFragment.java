/*
 * Builds the dakuon page: a banner ad at the top and a grid filled with two groups of katakana
 * rows, voiced first and half-voiced second, through helpers inherited from BaseCategoryFragment.
 * The banner is created in onCreateView, and the pause, resume and destroy overrides act on the
 * one held in adView.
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

import info.valtelin.trainlang.databinding.ScrollGridBinding;
import info.valtelin.trainlang.katakana.R;
import info.valtelin.trainlang.utils.AdHelper;

public class DakuonFragment extends BaseCategoryFragment {
    private ScrollGridBinding binding;
    private AdView adView;

    public static DakuonFragment newInstance() {
        return new DakuonFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Four rows of five voiced kana; each inner array is one row handed to addCharacterRows.
     */
    private final String[][] kanaRows = {
            {"ガ", "ギ", "グ", "ゲ", "ゴ"},
            {"ザ", "ジ", "ズ", "ゼ", "ゾ"},
            {"ダ", "ヂ", "ヅ", "デ", "ド"},
            {"バ", "ビ", "ブ", "ベ", "ボ"}
    };

    /**
     * A single row of five half-voiced kana, kept as a two-dimensional array so it goes through
     * the same helper as the voiced table.
     */
    private final String[][] handakuonRows = {
            {"パ", "ピ", "プ", "ペ", "ポ"},
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_category_dakuon, container, false);
        // Binds the already inflated view; setLifecycleOwner ties the binding's observation of
        // live data to this fragment.
        binding = DataBindingUtil.bind(view);
        binding.setLifecycleOwner(this);

        // Admob
        AdHelper.initializeAds(requireContext());
        AdRequest adRequest = AdHelper.getAdRequest(requireContext());
        AdSize adSize = AdHelper.getAdSize(requireActivity(), requireContext());
        // A new AdView is made on every onCreateView and added to the container; the one made for
        // an earlier view is destroyed first, so the overrides below reach the only live one.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdSize(adSize);
        adView.setAdUnitId(getString(R.string.admob_unitid_banner_on_top));
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(adRequest);
        // The banner is added to the container from code rather than declared in the layout, so
        // its size and unit id are set here before loadAd.
        binding.adContainer.addView(adView);

        NestedScrollView scrollView = binding.scrollView;
        scrollView.setOnScrollChangeListener(createScrollChangeListener(scrollView));

        GridLayout grid = binding.characterLayout;
        // The column count comes from the inflated grid layout and is handed to each
        // addCharacterRows call.
        int columnCount = grid.getColumnCount();

        // The voiced table is added before the half-voiced one, each with its own section title
        // and two link strings.
        addCharacterRows(grid, columnCount, kanaRows, getString(R.string.dakuon), getString(R.string.dakuon_link), getString(R.string.dakuon_link_ja));
        addCharacterRows(grid, columnCount, handakuonRows, getString(R.string.handakuon), getString(R.string.handakuon_link), getString(R.string.handakuon_link_ja));

        return view;
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the banner before the fragment's own pause; onResume mirrors this by resuming the
        // banner only after super.onResume.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }
}
