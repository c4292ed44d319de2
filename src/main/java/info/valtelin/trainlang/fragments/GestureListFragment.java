/*
 * Lists every gesture in the app's gesture library with rename and delete, and shows how many
 * names and gestures the library holds. onCreate loads the library into a static field, and
 * onCreateView sets up the RecyclerView and starts LoadGesturesTask. That task draws thumbnails
 * off the main thread, publishes one entry per gesture, and in onPostExecute hands the sorted list
 * to the adapter. Delete and rename come back from the adapter through gestureActionListener,
 * which edits both the library and the gestures list and saves the library each time; a delete can
 * be undone from a snackbar.
 */
package info.valtelin.trainlang.fragments;

import android.content.res.Resources;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;

import info.valtelin.trainlang.databinding.GestureLibraryBinding;
import info.valtelin.trainlang.katakana.R;
import info.valtelin.trainlang.model.GestureEntry;
import info.valtelin.trainlang.support.GestureLibraryLoader;
import info.valtelin.trainlang.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class GestureListFragment extends Fragment {
    private List<GestureEntry> gestures;
    /**
     * Static, so it is shared by all instances of this fragment; each onCreate replaces it with a
     * freshly loaded library.
     */
    private static GestureLibrary gestureLibrary;

    private LinearLayoutManager layoutManager;
    private AlertDialog dialog;
    private GestureAdapter gestureAdapter;
    private LoadGesturesTask loadTask;
    private View renameDialogView;
    private GestureLibraryBinding binding;

    /**
     * Handed to the adapter; position is the row index the holder was last bound to, and it is
     * used here as the index into gestures.
     */
    private GestureActionListener gestureActionListener = new GestureActionListener() {
        @Override
        public void onDelete(GestureEntry entry, final int position) {
            gestureLibrary.removeGesture(entry.getName(), entry.getGesture());
            gestureLibrary.save();

            gestures.remove(position);
            if (gestures.size() == 0) {
                binding.noDataText.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.noDataText.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }

            gestureAdapter.setItems(gestures);
            gestureAdapter.notifyDataSetChanged();

            updateGestureCount();

            // Offer to undo the deletion
            Snackbar.make(binding.root, R.string.gestures_deleted, Snackbar.LENGTH_LONG).setAction("キャンセル", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Undo re-adds the same name and gesture object to the library and reinserts
                    // the entry at its old index in the list.
                    gestureLibrary.addGesture(entry.getName(), entry.getGesture());
                    gestureLibrary.save();

                    gestures.add(position, entry);
                    gestureAdapter.setItems(gestures);
                    gestureAdapter.notifyDataSetChanged();

                    updateGestureCount();
                }
            }).show();
        }

        @Override
        public void onRename(final GestureEntry entry, int position) {
            // The dialog is kept in a field so that the OK handler built in createRenameDialogView
            // can cancel it.
            createRenameDialogView(entry);
            dialog = new AlertDialog.Builder(getContext())
                    .setView(renameDialogView)
                    .setCancelable(true).show();
        }
    };

    /**
     * Builds the rename dialog's view into renameDialogView: an edit box prefilled with the
     * current name and an OK button whose handler renames the entry, updates the library and
     * closes the dialog.
     */
    private void createRenameDialogView(final GestureEntry entry) {
        LayoutInflater inflater = getLayoutInflater();
        renameDialogView = inflater.inflate(R.layout.view_rename_dialog, null);

        final EditText nameEditText = renameDialogView.findViewById(R.id.name_edit_text);
        nameEditText.setText(entry.getName());
        // Taken here, before the OK below renames the entry.
        final String oldName = entry.getName();

        TextView nameText = renameDialogView.findViewById(R.id.name_text);
        nameText.setText(R.string.gestures_rename_label);

        Button okButton = renameDialogView.findViewById(R.id.button_gesture_text);
        okButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String text = nameEditText.getText().toString();
                        // An empty name is refused: the entry and the library keep the old one.
                        if (!TextUtils.isEmpty(text)) {
                            entry.setName(text);
                            for(GestureEntry temp : gestures) {
                                // Matches by gesture ID and removes it under the name it had
                                // before the rename.
                                if (temp.getGesture().getID() == entry.getGesture().getID()) {
                                    gestureLibrary.removeGesture(oldName, temp.getGesture());
                                    gestureLibrary.addGesture(entry.getName(), entry.getGesture());
                                    break;
                                }
                            }
                            // The library is saved once after the swap; the adapter is notified
                            // because the entry object in the list was renamed in place.
                            gestureLibrary.save();
                            gestureAdapter.notifyDataSetChanged();

                            // Closing happens only after a non-empty name has been applied, so an
                            // empty name leaves the dialog open.
                            if (dialog != null) {
                                dialog.cancel();
                                dialog = null;
                            }
                        }
                    }
                }
        );
    }

    /**
     * count is the number of distinct names and gestureCount the number of gestures across them;
     * for example, a name A with two gestures and a name B with one show 2 and 3.
     */
    private void updateGestureCount() {
        int count = gestureLibrary.getGestureEntries().size();
        int gestureCount = 0;
        for (String name : gestureLibrary.getGestureEntries()) {
            gestureCount += gestureLibrary.getGestures(name).size();
        }

        binding.libraryInfoText.setText("種類：" + count + ", 総件数" + gestureCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The argument list, if any, is replaced with a new empty list when the load task
            // starts in onPreExecute.
            gestures = (List<GestureEntry>) getArguments().getSerializable("ARGUMENT_1");
        } else {
            gestures = new ArrayList<>();
        }

        gestureLibrary = new GestureLibraryLoader(getContext()).loadGestureLibrary();

        // If the library cannot be loaded, the user sees a short toast and the hosting activity is
        // finished.
        if (!gestureLibrary.load()) {
            Toast.makeText(requireContext(), "ライブラリを開けません", Toast.LENGTH_SHORT).show();
            requireActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Date start = new Date();
        Logger.log("START SpotListFragment.onCreateView : ");

        View view = inflater.inflate(R.layout.fragment_gesture_list, container, false);
        binding = DataBindingUtil.bind(view);
        binding.setLifecycleOwner(this);

        gestureAdapter = new GestureAdapter(getActivity(), gestureActionListener);
        gestureAdapter.setItems(gestures);
        binding.recyclerView.setAdapter(gestureAdapter);

        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        // execute runs onPreExecute synchronously on the main thread, so gestures has already been
        // replaced when this returns; the adapter keeps the list it was given above until
        // onPostExecute.
        loadTask = (LoadGesturesTask) new LoadGesturesTask().execute();

        Date end = new Date();
        long duration = end.getTime() - start.getTime();
        Logger.log("END GestureListFragment.onCreateView : " + duration + "ミリ秒");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A task still running when the fragment is destroyed is cancelled with interruption; the
        // background loop checks isCancelled once per name, so it can finish the current name's
        // gestures first.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Loads all gestures in the background: no input, one GestureEntry per progress update, and an
     * Integer status of 0 after a full pass or 1 if cancelled before starting.
     */
    private class LoadGesturesTask extends AsyncTask<Void, GestureEntry, Integer> {
        private int thumbnailInset;
        private int thumbnailSize;
        private int thumbnailColor;

        @Override
        protected Integer doInBackground(Void... parameters) {
            if (isCancelled()) {
                return 1;
            }

            final GestureLibrary store = gestureLibrary;

            for (String name : store.getGestureEntries()) {
                if (isCancelled()) break;
                for (Gesture gesture : store.getGestures(name)) {
                    Bitmap bitmap = gesture.toBitmap(
                            thumbnailSize, thumbnailSize, thumbnailInset, thumbnailColor);

                    final GestureEntry entry = new GestureEntry();
                    entry.setName(name);
                    entry.setGesture(gesture);

                    // putThumbnail runs on this background thread, which is why the adapter's
                    // thumbnail map is synchronized.
                    gestureAdapter.putThumbnail(entry.getGesture().getID(), bitmap);
                    publishProgress(entry);
                }
            }

            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // After a cancel, AsyncTask calls onCancelled instead of this method, so the adapter
            // receives the list only after a complete pass.
            super.onPostExecute(result);
            gestureAdapter.setItems(gestures);
            gestureAdapter.notifyDataSetChanged();

            updateGestureCount();

            if (gestureAdapter.getItemCount() == 0) {
                binding.noDataText.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.noDataText.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onProgressUpdate(GestureEntry... values) {
            super.onProgressUpdate(values);

            // Runs on the main thread once per published entry, and the whole list is re-sorted by
            // name each time, so it is in name order when onPostExecute runs.
            gestures.addAll(Arrays.asList(values));
            Collections.sort(gestures, new Comparator<GestureEntry>() {
                @Override
                public int compare(GestureEntry a, GestureEntry b) {
                    return a.getName().compareTo(b.getName());
                }
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            final Resources resources = getResources();
            thumbnailColor = resources.getColor(R.color.gesture_color);
            thumbnailInset = (int) resources.getDimension(R.dimen.gesture_thumbnail_inset);
            thumbnailSize = (int) resources.getDimension(R.dimen.gesture_thumbnail_size);

            // Starts from an empty list so that entries published by this task are not added to
            // earlier contents.
            gestures = new ArrayList<GestureEntry>();
        }
    }

    /**
     * Implemented by gestureActionListener and called from GestureAdapter's row click handlers.
     */
    public interface GestureActionListener {
        void onDelete(GestureEntry gestureEntry, int position);

        void onRename(GestureEntry gestureEntry, int position);
    }
}
