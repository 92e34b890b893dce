/*
 * Lays out an explore grid as a fixed sequence: a game header at position 0, a second header at 1,
 * a span row at 2, one cell per LiveBean from position 3, and a no-data row at the very end. The
 * three header views and the no-data view are inflated once in the constructor and reused by
 * onCreateViewHolder, while each item cell is inflated fresh. Adapter position p maps to data
 * index p - 3, both in onBindViewHolder and in the tag that the shared click listener reads back.
 * The header views are exposed through getters, and hideNoDataView and showNoDataView change the
 * height of the last row.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.utils.ClickThrottle;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.R;

public class MainExploreAdapter extends RefreshAdapter<LiveBean> {

    /**
     * onCreateViewHolder compares against these constants, and getItemViewType picks them by
     * position alone, so their numbers only need to be distinct.
     */
    private static final int VIEW_TYPE_HEAD_GAME = 4;
    private static final int VIEW_TYPE_HEAD = 0;
    private static final int VIEW_TYPE_SPAN = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    private static final int VIEW_TYPE_NO_DATA = 3;
    private View headGameView;
    private View headView;
    private View spanView;
    private View noDataView;
    private int imageWidth;
    private View.OnClickListener itemClickListener;

    public MainExploreAdapter(Context context) {
        super(context);
        // A view inflated with a null parent gets no layout params from its XML root, so explicit
        // MATCH_PARENT width and WRAP_CONTENT height are set here and for the three views below;
        // hideNoDataView and showNoDataView rely on noDataView having params.
        headGameView = inflater.inflate(R.layout.item_main_explore_head_game, null, false);
        headGameView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        headView = inflater.inflate(R.layout.item_main_explore_head, null, false);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        spanView = inflater.inflate(R.layout.item_main_explore_span, null, false);
        spanView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        noDataView = inflater.inflate(R.layout.layout_no_data_default, null, false);
        noDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This is half the screen width minus 20dp, capped at 400 pixels, and bind sends it as the
        // w query value. For example, a 1080px screen with dp2px(20) at 60 gives (1080 - 60) / 2 =
        // 510, which is cut to 400.
        imageWidth= (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(20)) / 2;
        if (imageWidth > 400)
            imageWidth = 400;

        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks that ClickThrottle rejects return before the tag is read.
                if(!ClickThrottle.allowClick())return;

                Object tag = v.getTag();
                if (tag != null) {
                    // The tag is the data index stored by bind (adapter position minus 3), so it
                    // indexes data directly.
                    int position = (int) tag;
                    if (listener != null && data!= null) {
                        listener.onItemClick(data.get(position), position);
                    }
                }
            }
        };



    }

    @Override
    public int getItemCount() {
        // Three header rows come before the items and one no-data row after them, so 5 items give
        // a count of 9.
        return data.size() + 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return VIEW_TYPE_HEAD_GAME;
        if (position == 1) return VIEW_TYPE_HEAD;
        if (position == 2) return VIEW_TYPE_SPAN;
        // The last position, data.size() + 3, is the no-data row. With an empty list that is
        // position 3, right after the span row.
        if(position == (data.size()+3)){
            return VIEW_TYPE_NO_DATA ;
        }
        return VIEW_TYPE_ITEM;

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches. Any other layout manager keeps its default sizing.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header rows and the no-data row take the full width
                    if(position == 0||position == 1||position==2 || position == (data.size()+3)) return 3;
                    // Each item cell takes a single span.
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // Only item cells are bound here, and position 3 binds data index 0. Header, span and
            // no-data holders show whatever their shared views already contain.
            if (holder instanceof ExploreViewHolder) {
            ((ExploreViewHolder) holder).bind(data.get(position-3), position-3);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_HEAD_GAME){
            // A shared view may still be attached from an earlier holder, and Android throws when
            // a view that has a parent is added to another one, so it is detached first. The same
            // step repeats for each reused view below.
            ViewParent vp = headGameView.getParent();
            if (vp != null) {
                ((ViewGroup) vp).removeView(headGameView);
            }
            return new HeadGameViewHolder(headGameView);
        }
        if (viewType == VIEW_TYPE_HEAD) {
            ViewParent vp = headView.getParent();
            if (vp != null) {
                ((ViewGroup) vp).removeView(headView);
            }
            return new HeadViewHolder(headView);
        } else {
            if(viewType == VIEW_TYPE_SPAN){
                ViewParent vp = spanView.getParent();
                if (vp != null) {
                    ((ViewGroup) vp).removeView(spanView);
                }
                return new SpanViewHolder(spanView);
            }
            if(viewType == VIEW_TYPE_NO_DATA){
                ViewParent vp = noDataView.getParent();
                if (vp != null) {
                    ((ViewGroup) vp).removeView(noDataView);
                }
                return new NoDataViewHolder(noDataView);
            }else {
                // Only item positions reach this branch. Each cell is inflated against the parent
                // so its layout params come from the XML.
                return new ExploreViewHolder(inflater.inflate(R.layout.item_main_explore, parent, false));
            }

        }
    }

    class HeadGameViewHolder extends RecyclerView.ViewHolder{

        public HeadGameViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    class HeadViewHolder extends RecyclerView.ViewHolder{

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    class SpanViewHolder extends RecyclerView.ViewHolder{

        public SpanViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    class ExploreViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        ImageView countyImage;
        public ExploreViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_main_explore_cover);
            ImageView identityImage = itemView.findViewById(R.id.item_main_explore_identity);
            countyImage = itemView.findViewById(R.id.item_main_county);

        }
        void bind(LiveBean bean, int position) {
            // The data index is stored on every bind so that a recycled cell reports its current
            // item when clicked.
            itemView.setTag(position);
            itemView.setOnClickListener(itemClickListener);


            // Append the thumbnail width parameters to the avatar URL
            String avatar = bean.getAvatar();
            if(!TextUtils.isEmpty(avatar)){
                // With imageWidth 400, "a.jpg" becomes "a.jpg?w=400&p=2" and "a.jpg?x=1" becomes
                // "a.jpg?x=1&w=400&p=2". A URL already ending in "&" gets no second ampersand. An
                // empty avatar reaches the loader unchanged.
                if(avatar.contains("?")){
                    if(avatar.endsWith("&")){
                        avatar = avatar +"w="+imageWidth+"&p=2";
                    }else {
                        avatar = avatar +"&w="+imageWidth+"&p=2";
                    }
                }else {
                    avatar = avatar +"?w="+imageWidth+"&p=2";
                }
            }
            ImageLoader.loadPlaceImage(context, avatar, coverImage);
            if (!TextUtils.isEmpty(bean.getCountry_flag())){
                String countyUrl = bean.getCountry_flag();
                ImageLoader.loadUrl(context,countyUrl,countyImage);
            } else {
                // The flag is cleared so a recycled cell does not keep the previous item's flag.
                countyImage.setImageDrawable(null);
            }

        }
    }
    class NoDataViewHolder extends RecyclerView.ViewHolder{
        public NoDataViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    public View getHeadGameView() {
        return headGameView;
    }
    public View getHeadView() {
        return headView;
    }
    public View getSpanView() {
        return spanView;
    }

    /**
     * Sets the height to zero on the no-data view's current layout params to collapse that row.
     */
    public void hideNoDataView() {
        if(noDataView!=null){
            ViewGroup.LayoutParams layoutParams = noDataView.getLayoutParams();
            layoutParams.height = 0;
        }
    }
    public void showNoDataView() {
        // Notifies the last position, which is the no-data row, with the view as payload, then
        // restores the WRAP_CONTENT height.
        notifyItemChanged(getItemCount()-1, noDataView);
        if(noDataView!=null){
            ViewGroup.LayoutParams layoutParams = noDataView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }


}
