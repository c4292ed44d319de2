/*
 * Recycler adapter for the gesture list. It shows each GestureEntry's name with a thumbnail to its
 * left, and forwards long clicks and delete taps to a GestureActionListener with the entry and its
 * position. Thumbnails are stored by gesture ID in a synchronized map that can be filled from a
 * background thread and is read at bind time.
 */
package info.valtelin.trainlang.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import info.valtelin.trainlang.databinding.GestureItemBinding;
import info.valtelin.trainlang.katakana.R;
import info.valtelin.trainlang.model.GestureEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GestureAdapter extends RecyclerView.Adapter<GestureAdapter.GestureViewHolder> {

    private final Context context;
    private GestureListFragment.GestureActionListener listener;

    private List<GestureEntry> items = new ArrayList<>();

    public  GestureAdapter(Context context, GestureListFragment.GestureActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Wraps the bitmap using Resources.getSystem() rather than the app's resources and stores it
     * under the gesture ID; a second call for the same ID replaces the drawable.
     */
    public void putThumbnail(Long gestureId, final Bitmap thumbnail) {
        Resources resources = Resources.getSystem();

        Drawable drawable = new BitmapDrawable(resources , thumbnail);
        thumbnailCache.put(gestureId, drawable);
    }

    @Override
    public GestureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.holderview_gesture, parent, false);
        return new GestureViewHolder(v);
    }

    private final Map<Long, Drawable> thumbnailCache = Collections.synchronizedMap(new HashMap<Long, Drawable>());

    @Override
    public void onBindViewHolder(GestureViewHolder holder, int position) {
        final GestureEntry entry = items.get(position);
        // Holders are reused, so the fields that the click handlers read are rewritten on each
        // bind.
        holder.position = position;
        holder.item = entry;

        holder.binding.itemText.setText(entry.getName());
        // If no thumbnail is cached yet for this ID, the map returns null and the row shows no
        // left drawable.
        holder.binding.itemText.setCompoundDrawablesWithIntrinsicBounds(thumbnailCache.get(entry.getGesture().getID()), null, null, null);
    }

    @Override
    public int getItemCount() {
        // A null list from setItems counts as zero rows.
        return (items!=null) ? items.size() : 0;
    }

    /**
     * Keeps the caller's list itself, so the caller calls a notify method after changing it.
     */
    public void setItems(List<GestureEntry> items) {
        this.items = items;
    }

    /**
     * Inner class, so its click handlers reach the adapter's listener; both handlers pass the item
     * and position set by the latest bind.
     */
    public class GestureViewHolder extends RecyclerView.ViewHolder {
        GestureItemBinding binding;
        int position;
        GestureEntry item;

        public GestureViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
            binding.rootLayout.setOnLongClickListener(    new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onRename(item, position);
                    return true;
                }
            });

            binding.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(item, position);
                }
            });
        }
    }
}
