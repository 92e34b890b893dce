/*
 * Backs a RecyclerView list of MusicItem rows, each with a name, an artist, a progress control and
 * a slide-out delete button. Each bind stores the row's current position as a view tag, and two
 * shared click listeners read those tags to play a downloaded item, start a download or delete a
 * row. Download progress returns through updateProgress, which finds the row through positionById.
 * Deletions shift those stored positions, and partial rebinds with the "payload" marker refresh
 * progress, tags and divider without resetting the texts. Swipe handling goes to ItemSlideHelper,
 * which is attached when the adapter joins a RecyclerView.
 */
package com.jalnorex.live.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.custom.ItemSlideHelper;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.custom.MusicProgressTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveMusicAdapter extends RecyclerView.Adapter<LiveMusicAdapter.MusicViewHolder>
        implements ItemSlideHelper.SlideCallback {

    private Context context;
    /**
     * Receives play, download and delete reports. While it is null, clicks still delete rows but
     * play and download do nothing.
     */
    private OnMusicActionListener actionListener;
    private LayoutInflater inflater;
    private View.OnClickListener itemClickListener, deleteClickListener;
    /**
     * The adapter's own list, filled by setItems; row positions and the tags written in bind index
     * into it.
     */
    private List<MusicItem> items;
    /**
     * Set in onAttachedToRecyclerView. getChildViewUnder needs it, while getChildViewHolder
     * returns null without it.
     */
    private RecyclerView recyclerView;
    // positions of items whose progress updates are awaited, keyed by audio id
    private HashMap<String, Integer> positionById;

    public LiveMusicAdapter(Context c) {
        context = c;
        items =  new ArrayList<>();
        inflater = LayoutInflater.from(c);
        positionById = new HashMap<>();
        // Acts only on a fully downloaded item (progress 100) or an untouched one (progress 0). A
        // click during a download, say at progress 45, does nothing, so a running download is not
        // requested again.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null &&  actionListener != null) {
                    int pos = (int) tag;
                    MusicItem item = items.get(pos);
                    if (item.getProgress() == 100) {
                        actionListener.onItemPlay(item);
                    }else if (item.getProgress() == 0){
                        // Recorded before the listener runs, so a progress report arriving during
                        // onItemDownload already finds its row.
                        positionById.put(item.getAudioId(),pos);
                        actionListener.onItemDownload(item);
                    }
                }
            }
        };

        deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    int pos = (int) tag;
                    MusicItem item = items.get(pos);
                    items.remove(pos);
                    // Tracked items below the deleted row move up by one, and so do their stored
                    // positions.
                    for (Map.Entry<String, Integer> entry : positionById.entrySet()) {
                        if (entry.getValue() > pos) {
                            entry.setValue(entry.getValue() - 1);
                        }
                    }
                    notifyItemRemoved(pos);
                    // Rebinds the rows from pos onward with the payload, so their tags hold their
                    // new positions and the new last row hides its divider, while the texts stay
                    // as they are. Example: deleting row 1 of 4 retags the former rows 2 and 3 as
                    // 1 and 2.
                    notifyItemRangeChanged(pos,items.size(),"payload");
                    if (actionListener != null) {
                        // Reports the removed id and the number of items left, e.g. 3 after
                        // deleting one of 4.
                        actionListener.onItemDeleted(item.getAudioId(),items.size());
                    }
                }
            }
        };
    }

    @Override
    public View getChildViewUnder(float x, float y) {
        return this.recyclerView.findChildViewUnder(x,y);
    }

    @Override
    public int getSlideWidth(RecyclerView.ViewHolder holder) {
        // Every row slides by the same width, 60 dp converted to pixels.
        return DensityUtils.dpToPx(60);
    }

    @Override
    public boolean canSlide() {
        // Sliding is allowed for every row at all times.
        return true;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View view) {
        if (recyclerView == null || view == null) {
            return null;
        } else {
            return recyclerView.getChildViewHolder(view);
        }
    }

    /**
     * Nothing needs restoring when a row slides back.
     */
    @Override
    public void onSlideReset(RecyclerView.ViewHolder holder) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is used. Null asks bind for a full bind that includes the texts,
        // while this class's "payload" marker updates only the tags, the divider and the progress.
        Object object = payloads.size() > 0 ? payloads.get(0) : null;
        holder.bind(items.get(position), position, object);
    }

    /**
     * Left empty because RecyclerView binds through the payload overload above, which does all the
     * binding here.
     */
    @Override
    public void onBindViewHolder(MusicViewHolder holder, int position) {

    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicViewHolder(inflater.inflate(R.layout.item_live_music, parent, false));
    }

    /**
     * Empties both collections and drops the context and listener references. After this, item
     * clicks reach no action listener.
     */
    public void release() {
        if (items != null) {
            items.clear();
        }
        if (positionById != null) {
            positionById.clear();
        }
        context = null;
        actionListener = null;
        itemClickListener = null;
        deleteClickListener = null;
    }

    public void setActionListener(OnMusicActionListener listener) {
        actionListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // ItemSlideHelper calls back into this adapter for hit testing, view holders and the slide
        // width, so the recyclerView field must be set before touches arrive.
        recyclerView.addOnItemTouchListener(new ItemSlideHelper(context, this));
    }

    public void setItems(List<MusicItem> items) {
        // Tracked positions refer to the old list, so they are dropped. Downloads still running
        // then find no row in updateProgress.
        positionById.clear();
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void updateProgress(String audioId, int progress) {
        // Returns early when nothing is tracked or there are no rows, so reports for unknown ids
        // are ignored.
        if (TextUtils.isEmpty(audioId)||positionById == null || positionById.size() == 0 || items == null || items.size() == 0) return;
        Integer position = positionById.get(audioId);
        if (position == null || position < 0 || position >= items.size()) return;

        MusicItem item = items.get(position);
        // Checks the id against the stored position, because a deleted tracked row leaves its
        // stored position to the item that moved up into it.
        if (item != null && audioId.equals(item.getAudioId())) {
            // For example, the item at row 3 reporting 40 gets progress 40, and row 3 rebinds with
            // the payload, which leaves its texts alone.
            item.setProgress(progress);
            notifyItemChanged(position,"payload");
            // A finished download stops being tracked. The item now has progress 100, so its next
            // click plays it.
            if (progress == 100) {
                positionById.remove(audioId);
            }
        }
    }

    /**
     * The shared click listeners are set once per created view. Which item they act on comes from
     * the position tag that each bind writes.
     */
    class MusicViewHolder extends RecyclerView.ViewHolder {

        TextView nameView,artistView;
        MusicProgressTextView progressView;
        View divider, deleteButton;

        public MusicViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.music_name);
            artistView = itemView.findViewById(R.id.artist);
            progressView = itemView.findViewById(R.id.ptv);
            progressView.setOnClickListener(itemClickListener);
            divider = itemView.findViewById(R.id.line);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            deleteButton.setOnClickListener(deleteClickListener);
        }

        void bind(MusicItem musicItem, int position, Object tag) {
            if (tag == null) {
                nameView.setText(musicItem.getAudioName());
                artistView.setText(musicItem.getArtistName());
            }
            progressView.setTag(position);
            deleteButton.setTag(position);
            // The last row, e.g. position 3 of 4 items, gets an INVISIBLE divider, which keeps its
            // space. Every other row shows its divider. The visibility checks skip calls that
            // would change nothing.
            if (position == items.size() - 1) {
                if (divider.getVisibility() == View.VISIBLE) {
                    divider.setVisibility(View.INVISIBLE);
                }
            } else if (divider.getVisibility() != View.VISIBLE) {
                divider.setVisibility(View.VISIBLE);
            }
            // Progress is set on every bind, full or payload, so the changes from updateProgress
            // show up here.
            progressView.setProgress(musicItem.getProgress());
        }
    }

    /**
     * Fired from the row listeners: play for progress 100, download for progress 0, and delete
     * after a row is removed, along with the number of rows left.
     */
    public interface OnMusicActionListener {
        void onItemPlay(MusicItem musicItem);
        void onItemDownload(MusicItem musicItem);
        void onItemDeleted(String audioId, int total);
    }

}
