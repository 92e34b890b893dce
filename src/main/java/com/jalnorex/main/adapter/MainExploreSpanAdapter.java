/*
 * Lays out LiveBean covers in a grid where the first item is a large tile and the rest are
 * squares. The constructor computes three sizes from the screen width: squareSize for a third of
 * the usable width, largeSize for two squares plus a gap, and imageWidth for the avatar thumbnail
 * query. When a GridLayoutManager is in use, onAttachedToRecyclerView gives position 0 two spans.
 * bind sizes the cover to match and shows identity badges only on that first tile. Clicks go
 * through one shared listener that reads the position tag and reports the bean.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.utils.ClickThrottle;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.R;

public class MainExploreSpanAdapter extends RefreshAdapter<LiveBean> {
    private final int squareSize;
    private final int largeSize;
    private int imageWidth;
    private View.OnClickListener itemClickListener;

    public MainExploreSpanAdapter(Context context) {
        super(context);
        // This is the screen width minus 30dp, split in three. For example, a 1080px screen with
        // dp2px(30) at 90 gives (1080 - 90) / 3 = 330.
        squareSize = (DensityUtils.getScreenWidth(this.context) - DensityUtils.dp2px(30)) / 3;
        // This is two squares plus 5dp. With squareSize 330 and dp2px(5) at 15, the result is 330
        // * 2 + 15 = 675.
        largeSize = squareSize * 2 + DensityUtils.dp2px(5);
        // This is the thumbnail width sent in the avatar query, capped at 400. A 1080px screen
        // with 60px for 20dp gives (1080 - 60) / 2 = 510, which is cut to 400.
        imageWidth= (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(20)) / 2;
        if (imageWidth > 400)
            imageWidth = 400;

        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!ClickThrottle.allowClick())return;

                Object tag = v.getTag();
                if (tag != null) {
                    // Adapter position and data index are the same here, so the tag indexes data
                    // directly.
                    int position = (int) tag;
                    if (listener != null && data!= null) {
                        listener.onItemClick(data.get(position), position);
                    }
                }
            }
        };
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Position 0 spans two columns to match the largeSize cover set in bind, and
                    // every other position takes one.
                    if (position == 0 ) return 2;
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SpanItemViewHolder) {
            ((SpanItemViewHolder) holder).bind(data.get(position), position);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SpanItemViewHolder(inflater.inflate(R.layout.item_main_explore, parent, false));
    }

    class SpanItemViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        ImageView identityImage;
        ImageView identityImage1;
        ImageView countyImage;
        public SpanItemViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_main_explore_cover);
            identityImage = itemView.findViewById(R.id.item_main_explore_identity);
            identityImage1 = itemView.findViewById(R.id.item_main_explore_identity_1);
            countyImage = itemView.findViewById(R.id.item_main_county);
            // Each badge's width is limited to half the screen width minus 30dp, which is 495px on
            // a 1080px screen with 90px for 30dp.
            identityImage.setMaxWidth((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(30)) / 2);
            identityImage1.setMaxWidth((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(30)) / 2);
        }

        void bind(LiveBean bean, int position) {
            itemView.setTag(position);
            itemView.setOnClickListener(itemClickListener);
            // The cast requires the cover's parent in item_main_explore to be a RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
            // The first item is shown large with its identity badges
            if (0 == position) {
                if(TextUtils.isEmpty(bean.getIdentity())){
                    identityImage.setVisibility(View.GONE);
                }else {
                    ImageLoader.loadUrl(context, bean.getIdentity(), identityImage);
                    identityImage.setVisibility(View.VISIBLE);
                }

                if(TextUtils.isEmpty(bean.getIdentity_1())){
                    identityImage1.setVisibility(View.GONE);
                }else {
                    ImageLoader.loadUrl(context, bean.getIdentity_1(), identityImage1);
                    identityImage1.setVisibility(View.VISIBLE);
                }

                lp.width = largeSize;
                lp.height = largeSize;
            } else {
                // Badges are hidden on every other position, because a recycled holder may have
                // shown them at position 0.
                identityImage.setVisibility(View.GONE);
                identityImage1.setVisibility(View.GONE);
                lp.width = squareSize;
                lp.height = squareSize;
            }

            // The edited params are set back on the view so the new size applies, whichever branch
            // changed them.
            coverImage.setLayoutParams(lp);
            // Append the thumbnail width parameters to the avatar URL
            String avatar = bean.getAvatar();
            if(!TextUtils.isEmpty(avatar)){
                // For example, "a.jpg?x=1&" becomes "a.jpg?x=1&w=400&p=2" with no doubled
                // ampersand, and "a.jpg" becomes "a.jpg?w=400&p=2".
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
}
