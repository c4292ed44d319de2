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

import info.valtelin.trainlang.databinding.ScrollGridPageBinding;
import info.valtelin.trainlang.katakana.R;
import info.valtelin.trainlang.utils.AdHelper;

/**
 * Grid of the contracted kana: plain combinations first, then the voiced and half-voiced ones,
 * with a banner ad on top.
 */
public class YoonFragment extends BaseCategoryFragment {
    private ScrollGridPageBinding binding;
    private AdView adView;

    public static YoonFragment newInstance() {
        return new YoonFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each row has three entries, one for each of the ャ, ュ and ョ endings.
     */
    private final String[][] yoonRows = {
            {"キャ", "キュ", "キョ"},
            {"シャ", "シュ", "ショ"},
            {"チャ", "チュ", "チョ"},
            {"ニャ", "ニュ", "ニョ"},
            {"ヒャ", "ヒュ", "ヒョ"},
            {"ミャ", "ミュ", "ミョ"},
            {"リャ", "リュ", "リョ"}
    };

    /**
     * Row order sets display order; the half-voiced ピ row is kept inside this voiced block.
     */
    private final String[][] yodakuonRows = {
            {"ギャ", "ギュ", "ギョ"},
            {"ジャ", "ジュ", "ジョ"},
            {"ヂャ", "ヂュ", "ヂョ"},
            {"ビャ", "ビュ", "ビョ"},
            {"ピャ", "ピュ", "ピョ"},
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_category_yoon, container, false);
        binding = DataBindingUtil.bind(view);
        binding.setLifecycleOwner(this);

        // Admob
        AdHelper.initializeAds(requireContext());
        AdRequest adRequest = AdHelper.getAdRequest(requireContext());
        AdSize adSize = AdHelper.getAdSize(requireActivity(), requireContext());
        // A fresh AdView is built per view creation and added to the container; the one built for
        // an earlier view is destroyed first, so only the live one is tracked for lifecycle calls.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdSize(adSize);
        adView.setAdUnitId(getString(R.string.admob_unitid_banner_on_top));
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(adRequest);
        binding.adContainer.addView(adView);

        NestedScrollView scrollView = binding.scrollView;
        scrollView.setOnScrollChangeListener(createScrollChangeListener(scrollView));
        GridLayout grid = binding.characterLayout;
        int columnCount = grid.getColumnCount();

        // Blocks are appended to the same grid in call order, the plain combinations first.
        addCharacterRows(grid, columnCount, yoonRows, getString(R.string.yoon), getString(R.string.yoon_link), getString(R.string.yoon_link_ja));
        addCharacterRows(grid, columnCount, yodakuonRows, getString(R.string.yodakuon), getString(R.string.yodakuon_link), getString(R.string.yodakuon_link_ja));

        return view;
    }

    @Override
    public void onDestroy() {
        // Depends on onCreateView having run; without it adView is still null here.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }
}
