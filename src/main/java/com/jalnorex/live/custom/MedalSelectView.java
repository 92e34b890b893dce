/*
 * Shows one medal slot: an empty-slot placeholder until a medal is set, then the medal's loaded
 * image, with a fixed add icon alongside. setData ignores a null bean or one with an empty image
 * URL and leaves the current medal in place; otherwise it resets and loads the new image. getData
 * returns the current bean, or null after reset.
 */
package com.jalnorex.live.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnorex.common.bean.MedalWearBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.live.R;

public class MedalSelectView extends FrameLayout {

    ImageView primaryImage;
    ImageView selectIcon;

    private MedalWearBean medal;

    private Context context;

    public MedalSelectView(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_medal_select, this, true);
        primaryImage = view.findViewById(R.id.view_medal_select_pri);
        selectIcon = view.findViewById(R.id.view_medal_select_iv);
        selectIcon.setImageResource(R.mipmap.icon_medal_select_add);

        reset();
    }

    public void reset() {
        medal = null;
        primaryImage.setImageDrawable(null);
        primaryImage.setImageResource(R.mipmap.bg_medal_null);
    }

    public MedalWearBean getData() {
        return medal;
    }

    public void setData(MedalWearBean bean) {
        // Invalid input is ignored rather than clearing the slot, so the previously set medal
        // stays selected.
        if (bean == null || primaryImage == null) return;
        if (TextUtils.isEmpty(bean.getImg())) {
            return;
        }
        reset();
        // medal is assigned before the image finishes loading, so getData returns the new bean
        // even while its image is still loading.
        this.medal = bean;
        ImageLoader.loadUrl(context, bean.getImg(), primaryImage);
    }
}
