/*
 * Builds the kana grids of the category tabs and ties them to the host activity. Subclasses call
 * addCharacterRows to append a header and character buttons to a GridLayout, createLinkListener
 * for link views and createScrollChangeListener for their scroll view. A tapped cell becomes the
 * one selected cell, is reported through SelectionListener and is pronounced according to the
 * stored pronunciation choice. The host activity must implement both VisibilityListener and
 * SelectionListener, because the listeners cast requireActivity() to them.
 */
package info.valtelin.trainlang.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;
import androidx.preference.PreferenceManager;

import info.valtelin.trainlang.katakana.R;
import info.valtelin.trainlang.utils.SpeechHelper;
import info.valtelin.trainlang.utils.RealTimeSoundUtil;

/**
 * Base of the category tabs: builds the character grid, reports the tapped character to the host
 * and hides the host's FAB while the grid scrolls down.
 */
public abstract class BaseCategoryFragment extends Fragment {

    public interface VisibilityListener {
        void setFabHidden(boolean hide);
    }

    public interface SelectionListener {
        void onCharacterSelected(String selectedCharacter);
    }

    /**
     * The last tapped cell across every grid this fragment built; it is the only cell left in the
     * selected state.
     */
    private View selectedCell;

    protected NestedScrollView.OnScrollChangeListener createScrollChangeListener(final NestedScrollView scrollView) {
        return new NestedScrollView.OnScrollChangeListener() {
            // Example: moving from scrollY 280 to 300 with content still below hides the FAB; at
            // the bottom canScrollVertically(1) is false, so the FAB shows even while moving down.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Hidden while scrolling down, shown again on the way up or once the end is reached.
                ((VisibilityListener) requireActivity()).setFabHidden(scrollY > oldScrollY && scrollView.canScrollVertically(1));
            }
        };
    }

    protected View.OnClickListener createLinkListener(final String link) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the link in whichever app handles ACTION_VIEW for that URI, usually a
                // browser.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        };
    }

    /**
     * Appends a header spanning all columns (title and the two link buttons), then one cell per
     * character; an empty string leaves its cell blank.
     */
    protected void addCharacterRows(GridLayout grid, int columnCount, String[][] rows, String title, String link, String linkJa) {
        LinearLayout header = (LinearLayout) getLayoutInflater().inflate(R.layout.view_category_header, grid, false);
        ((TextView) header.findViewById(R.id.category_title)).setText(title);
        header.findViewById(R.id.category_link).setOnClickListener(createLinkListener(link));
        header.findViewById(R.id.category_link_ja).setOnClickListener(createLinkListener(linkJa));
        // The column spec starts at column 0 and spans columnCount columns, so the header fills a
        // whole row; the UNDEFINED row spec places it below everything already in the grid.
        GridLayout.LayoutParams headerParams = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(0, columnCount, 1f));
        // Width 0 lets the column weight of 1 stretch the header over the spanned columns, instead
        // of using its measured width.
        headerParams.width = 0;
        grid.addView(header, headerParams);

        for (String[] row : rows) {
            for (final String kana : row) {
                AppCompatButton cell = new AppCompatButton(requireContext());
                cell.setText(kana);
                cell.setTextSize(24);
                cell.setGravity(Gravity.CENTER);
                cell.setBackgroundResource(R.drawable.category_cell);
                // INVISIBLE rather than GONE keeps the empty slot in the grid, so later characters
                // stay in their vowel column; in the row {"ヤ", "", "ユ", "", "ヨ"}, ユ stays in the
                // third column.
                cell.setVisibility(kana.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The earlier highlight is cleared first, so only one cell looks selected.
                        if (selectedCell != null) {
                            selectedCell.setSelected(false);
                        }
                        selectedCell = view;
                        view.setSelected(true);
                        ((SelectionListener) requireActivity()).onCharacterSelected(kana);
                        speak(kana);
                    }
                });
                // Each cell takes the next free slot with column weight 1 and width 0, so every
                // column gets an equal share of the grid's width.
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                params.width = 0;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // The same margin on all four sides keeps an even gap between neighbouring cells.
                int margin = getResources().getDimensionPixelSize(R.dimen.margin_4);
                params.setMargins(margin, margin, margin, margin);
                grid.addView(cell, params);
            }
        }
    }

    private void speak(String kana) {
        // Same choice as the canvas: the Android voice when chosen, else the recorded sound with the
        // Android voice as fallback.
        String pronunciationType = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString(getString(R.string.pronunciation_preference_key), "SOUND_PRONUNCIATION_01");
        // When no choice is stored, the default SOUND_PRONUNCIATION_01 is not the Android voice,
        // so the recorded sound is tried first.
        if ("ANDROID_PRONUNCIATION".equals(pronunciationType)) {
            SpeechHelper.getInstance(requireActivity()).speak(kana);
        } else {
            try {
                RealTimeSoundUtil.getInstance(requireActivity()).playSound(kana);
            } catch (RealTimeSoundUtil.SoundUtilException e) {
                SpeechHelper.getInstance(requireActivity()).speak(kana);
            }
        }
    }
}
