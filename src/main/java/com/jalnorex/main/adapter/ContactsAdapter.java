/*
 * Shows the contact list in one of two row forms. Full rows show the avatar, name, signature,
 * level, last login and first medal. Masked rows show a blurred avatar, a visit count and a random
 * blurred image. getItemViewType picks the form from the current user's profile and the showMask
 * flag, and onCreateViewHolder inflates the layout that matches. The payload bind then sends the
 * item to whichever holder class it receives. Taps on full rows resolve their ContactsBean from
 * the row tag and go to the base adapter's listener.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ContactsBean;
import com.jalnorex.common.bean.MedalWearBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.main.R;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ContactsAdapter extends RefreshAdapter<ContactsBean> {
    private View.OnClickListener itemClickListener;
    /**
     * When false, every row is a full contact row whatever the user's profile.
     */
    private boolean showMask = false;

    /**
     * View type codes that getItemViewType returns and onCreateViewHolder compares against. They
     * must stay different.
     */
    private int maskViewType = 1;
    private int normalViewType = 0;

    public ContactsAdapter(Context context) {
        this(context, false);
    }

    public ContactsAdapter(Context context, boolean showMask) {
        super(context);
        this.showMask = showMask;
        // Only ContactViewHolder attaches this listener, so masked rows do not respond to taps.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!allowClick()) return;
                Object tag = v.getTag();
                if (tag == null) return;
                ContactsBean bean = (ContactsBean) tag;
                if (listener != null) {
                    DebugLog.logError("contacts", "点击用户信息:" + JSON.toJSONString(bean));
                    // The index is always 0, so the receiver must rely on the bean.
                    listener.onItemClick(bean, 0);
                }
            }
        };
    }

    /**
     * A new Random is made on each call and one of the two blurred backgrounds is chosen.
     * Rebinding the same row can therefore show a different image.
     */
    private int randomBlurRes() {
        int[] res = new int[]{R.mipmap.bg_blur_1, R.mipmap.bg_blur_2};
        Random random = new Random();
        return res[random.nextInt(res.length)];
    }

    /**
     * The result ignores the position, so every row has the same type at any moment. Masking
     * applies only with showMask on and a logged-in user who has the default avatar flag "1" or a
     * data point below 70. For example, a user with data point 65 sees masked rows, and one with
     * 70 and a custom avatar does not.
     */
    @Override
    public int getItemViewType(int position) {
        UserBean user = CommonAppConfig.getInstance().getUser();
        if (user != null && ("1".equals(user.getIs_default_avatar()) || user.getData_point() < 70) && showMask) {
            return maskViewType;
        }
        return normalViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (holder instanceof ContactViewHolder) {
            // The payload is read only for full rows. Masked rows are always rebound in full.
            Object payload = payloads.size() > 0 ? payloads.get(0) : null;
            ((ContactViewHolder) holder).bind(data.get(position), position, payload);
        } else if (holder instanceof MaskViewHolder) {
            ((MaskViewHolder) holder).bind(data.get(position), position);
        }
    }

    /**
     * Left empty because all binding happens in the payload overload above.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == maskViewType) {
            return new MaskViewHolder(inflater.inflate(R.layout.item_recently_visitors_mask, parent, false));
        } else {
            return new ContactViewHolder(inflater.inflate(R.layout.item_contact, parent, false));
        }
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {

        FrameAvatar avatarView;
        TextView nameView;
        TextView signView;
        ImageView sexView;
        ImageView levelAnchorView;
        GradeView gradeView;
        ImageView signImageView;
        TextView followView;
        ImageView medalView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            signView = itemView.findViewById(R.id.sign);
            sexView = itemView.findViewById(R.id.sex);
            levelAnchorView = itemView.findViewById(R.id.level_anchor);
            gradeView = itemView.findViewById(R.id.level);
            signImageView = itemView.findViewById(R.id.img_sign);
            followView = itemView.findViewById(R.id.tv_follow);
            medalView = itemView.findViewById(R.id.contact_medal);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(ContactsBean bean, int position, Object payload) {
            // The tag is refreshed on every bind so that the shared click listener reads this
            // row's bean.
            itemView.setTag(bean);
            // A non-null payload updates only the tag and leaves every view as it was.
            if (payload == null) {
                avatarView.setAvatarAndFrame(bean.getAvatar(),
                        bean.getHeader_frame() != null ? bean.getHeader_frame().getThumb() : "");
                nameView.setText(bean.getUserNiceName());
                if (TextUtils.isEmpty(bean.getSignature())) {
                    signView.setVisibility(View.GONE);
                } else {
                    signView.setVisibility(View.VISIBLE);
                    signView.setText(bean.getSignature());
                }
                sexView.setImageResource(SexIconUtils.getSexIcon(bean.getSex()));
                levelAnchorView.setVisibility(View.GONE);
                avatarView.setSignLayout(20, 20, 0);
                avatarView.setSign(bean.getIdentityicon());
                if (bean.getIsliving() == 1) {
                    avatarView.setLiveSignVisible(true);
                } else {
                    avatarView.setLiveSignVisible(false);
                }
                signImageView.setVisibility(View.VISIBLE);
                gradeView.setUserGrade(bean.getLevel());
                // The follow text view is filled with the contact's last login time.
                followView.setText(bean.getLast_login_time());
                // A medal shows only when the list exists, is non-empty and has a non-null first
                // element. Otherwise the view is hidden, so a recycled row does not keep an old
                // medal.
                if (bean.getWear_medal() != null && bean.getWear_medal().size() > 0
                        && bean.getWear_medal().get(0) != null) {
                    List<MedalWearBean> wear_medal = bean.getWear_medal();
                    // Sorts the list returned by getWear_medal in place using MedalWearBean's own
                    // ordering. The first element after sorting is the medal shown.
                    Collections.sort(wear_medal);
                    if (wear_medal.get(0) != null) {
                        medalView.setVisibility(View.VISIBLE);
                        ImageLoader.loadUrl(context, wear_medal.get(0).getImg(), medalView);
                    } else {
                        medalView.setVisibility(View.GONE);
                    }
                } else {
                    medalView.setVisibility(View.GONE);
                }
            }

        }
    }

    class MaskViewHolder extends RecyclerView.ViewHolder {
        FrameAvatar avatarView;
        ImageView iconView;
        TextView countView;

        public MaskViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_recently_avatar);
            TextView timeView = itemView.findViewById(R.id.item_recently_time);
            countView = itemView.findViewById(R.id.item_recently_num);
            iconView = itemView.findViewById(R.id.item_recently_iv);
        }

        void bind(ContactsBean bean, int position) {
            // The masked row shows only a blurred avatar, so the identity stays hidden.
            avatarView.setBlurAvatar(bean.getAvatar());
            // The count is written only for a positive visit count, as "+N", so 3 gives "+3".
            // Otherwise the text is cleared.
            if (bean.getVisite_nums() > 0) {
                countView.setText(MessageFormat.format("{0}{1}", "+", bean.getVisite_nums()));
            } else {
                countView.setText("");
            }
            // The image is picked again on each bind, so it can change when the row scrolls back
            // into view.
            iconView.setImageResource(randomBlurRes());
        }
    }
}
