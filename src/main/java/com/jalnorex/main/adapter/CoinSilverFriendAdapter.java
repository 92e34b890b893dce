/*
 * Shows contacts in a list where each row can open the user or trigger a "give" action, and both
 * taps are forwarded to callbacks. RecyclerView binds every row through the payload-aware bind
 * method, and FriendViewHolder.bind stores the row's ContactsBean as the tag on the row and on its
 * give area. The two click handlers read the bean back from that tag. The user tap goes to the
 * base adapter's listener, and the give tap goes to the OnGiveListener set through
 * setGiveListener. Each handler has its own timestamp, so a double tap on one target does not
 * block the other.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ContactsBean;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.main.R;

import java.util.List;

/**
 * 银豆-联系人
 */

public class CoinSilverFriendAdapter extends RefreshAdapter<ContactsBean> {

    /**
     * Both listeners are created once and shared by every view holder, so each holder finds its
     * bean through the clicked view's tag rather than through a captured position.
     */
    private final View.OnClickListener userClickListener = this::onUserClick;
    private final View.OnClickListener giveClickListener = this::onGiveClick;
    /**
     * Time of the last accepted tap for each target. Each is updated only when a tap passes the
     * 300 ms window, so a run of rapid taps cannot keep pushing the window forward.
     */
    private long lastUserClickTime;
    private long lastGiveClickTime;
    private OnGiveListener giveListener;

    public CoinSilverFriendAdapter(Context context) {
        super(context);
    }

    private void onUserClick(View v) {
        if (!allowClick()) return;
        Object tag = v.getTag();
        if (tag == null) return;
        // A tap within 300 ms of the last accepted one is dropped. For example, with an accepted
        // tap at t=1000, a tap at t=1250 is ignored and a tap at t=1301 passes.
        if ((System.currentTimeMillis() - lastUserClickTime) <= 300) {
            return;
        }
        lastUserClickTime = System.currentTimeMillis();
        ContactsBean bean = (ContactsBean) tag;
        if (this.listener != null) {
            DebugLog.logError("contacts", "点击用户信息:" + JSON.toJSONString(bean));
            // The position is always passed as 0, so the listener must use the bean and not the
            // index to find the row.
            this.listener.onItemClick(bean, 0);
        }
    }

    /**
     * Unlike the user tap, this path does not check allowClick(). It relies only on its own 300 ms
     * window.
     */
    private void onGiveClick(View view) {
        Object tag = view.getTag();
        if (tag == null) return;
        if ((System.currentTimeMillis() - lastGiveClickTime) <= 300) return;
        lastGiveClickTime = System.currentTimeMillis();
        ContactsBean bean = (ContactsBean) tag;
        if (giveListener != null) {
            giveListener.onGive(bean);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position, @NonNull List payloads) {
        // Only the first payload is looked at. A non-null payload makes bind refresh the tags and
        // nothing else.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        ((FriendViewHolder) vh).bind(data.get(position), payload);
    }

    /**
     * Left empty because RecyclerView calls the three-argument overload above, which does all the
     * binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FriendViewHolder(inflater.inflate(R.layout.item_coin_silver_friend_contact, parent, false));
    }

    public void setGiveListener(OnGiveListener listener) {
        this.giveListener = listener;
    }

    public interface OnGiveListener {
        void onGive(ContactsBean bean);
    }

    class FriendViewHolder extends RecyclerView.ViewHolder {

        FrameAvatar avatarView;
        TextView nameView;
        TextView signView;
        ImageView sexView;
        ImageView levelAnchorView;
        GradeView gradeView;
        LinearLayout giveLayout;

        public FriendViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            signView = itemView.findViewById(R.id.sign);
            sexView = itemView.findViewById(R.id.sex);
            levelAnchorView = itemView.findViewById(R.id.level_anchor);
            gradeView = itemView.findViewById(R.id.level);
            ImageView signImageView = itemView.findViewById(R.id.img_sign);
            giveLayout = itemView.findViewById(R.id.ll_give);
            // The listeners are attached once per holder. Recycled holders keep them, and only the
            // tags change between binds.
            itemView.setOnClickListener(userClickListener);
            giveLayout.setOnClickListener(giveClickListener);
        }

        void bind(ContactsBean bean, Object payload) {
            // The tags are set on every bind, including payload binds, so a recycled row never
            // reports the bean it showed before.
            itemView.setTag(bean);
            giveLayout.setTag(bean);
            if (payload == null) {
                // A missing header frame passes an empty thumb, so the avatar is drawn without a
                // frame.
                avatarView.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame() != null ? bean.getHeader_frame().getThumb() : "");
                nameView.setText(bean.getUserNiceName());
                // A row with no signature hides the signature line so it takes no space. A
                // recycled row must set visibility both ways, or it would keep the previous row's
                // state.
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
                avatarView.setLiveSignVisible(bean.getIsliving() == 1 ? true : false);
                gradeView.setUserGrade(bean.getLevel());
            }

        }
    }
}
