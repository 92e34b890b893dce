/*
 * Shows a list of contacts, one row per ContactsBean from the inherited data list, and sends taps
 * to two separate listeners. All binding goes through the payload overload of onBindViewHolder. A
 * null payload draws the whole row; any other payload only refreshes the view tags. Each row's
 * root view and follow button carry the bound bean as their tag, and two click listeners shared by
 * every row read that tag back. A row tap goes to the inherited listener, and a follow tap goes to
 * the ActionResultListener given to setListener.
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

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ContactsBean;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.main.R;
import com.jalnorex.main.callback.ActionResultListener;

import java.util.List;

public class ChatContactsAdapter extends RefreshAdapter<ContactsBean> {

    public ChatContactsAdapter(Context context) {
        this(context, false);
    }

    public ChatContactsAdapter(Context context, boolean is) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(inflater.inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * RecyclerView calls this overload on every bind, so the empty two-argument version never does
     * any work. Only the first payload is used: for payloads ["a", "b"] the row gets "a", and an
     * empty list (a full rebind) gives null.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        ((ContactViewHolder) holder).bind(data.get(position), position, payload);
    }

    /**
     * Looks up its views once per inflated row and attaches the adapter's shared listeners, so
     * recycling a row never creates new listeners.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {
        FrameAvatar avatar;    // 头像 + 头像框
        TextView name;          // 用户昵称
        TextView sign;
        ImageView sex;
        ImageView levelAnchor;
        GradeView level;        // 等级
        ImageView imgSign;
        TextView tvFollow;
        ImageView btnFollow;

        public ContactViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            sign = itemView.findViewById(R.id.sign);
            sex = itemView.findViewById(R.id.sex);
            levelAnchor = itemView.findViewById(R.id.level_anchor);
            level = itemView.findViewById(R.id.level);
            imgSign = itemView.findViewById(R.id.img_sign);
            tvFollow = itemView.findViewById(R.id.tv_follow);
            btnFollow = itemView.findViewById(R.id.btn_follow);

            // Both listeners serve every row and learn which contact was tapped only from the tag
            // set in bind, not from the adapter position.
            itemView.setOnClickListener(itemClickListener);
            btnFollow.setOnClickListener(followClickListener);
        }

        void bind(ContactsBean bean, int position, Object payload) {
            // The tags are set before the payload check so that a partial rebind also points
            // clicks at the current bean; otherwise a recycled row could report the contact it
            // showed before.
            itemView.setTag(bean);
            btnFollow.setTag(bean);
            if (payload == null) {
                // When a contact has no header frame, an empty string is passed as the frame
                // thumb.
                avatar.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame()!=null?bean.getHeader_frame().getThumb():"");
                name.setText(bean.getUserNiceName());
                // A null or empty signature hides the line, so a recycled row never keeps another
                // contact's text.
                if(TextUtils.isEmpty(bean.getSignature())){
                    sign.setVisibility(View.GONE);
                }else{
                    sign.setVisibility(View.VISIBLE);
                    sign.setText(bean.getSignature());
                }
                sex.setImageResource(SexIconUtils.getSexIcon(bean.getSex()));
                // The visibility of levelAnchor, imgSign, tvFollow and btnFollow does not depend
                // on the bean, so every row gets the same layout for these four views.
                levelAnchor.setVisibility(View.GONE);
                avatar.setSignLayout(20, 20, 0);
                avatar.setSign(bean.getIdentityicon());//用户身份
                // Only an isliving value of exactly 1 shows the live marker; any other value hides
                // it.
                if (bean.getIsliving()==1){
                    avatar.setLiveSignVisible(Boolean.TRUE);
                }else{
                    avatar.setLiveSignVisible(Boolean.FALSE);
                }
                imgSign.setVisibility(View.VISIBLE);
                level.setUserGrade(bean.getLevel());
                tvFollow.setVisibility(View.GONE);
                btnFollow.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Handles taps on a whole row. A view with no tag has never been bound and is ignored. The
     * bean goes to the inherited listener with a fixed index of 0, not the row's position.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!allowClick()) {
                return;
            }
            Object obj = v.getTag();
            if (obj == null) {
                return;
            }
            ContactsBean bean = (ContactsBean) obj;
            if (listener != null) {
                listener.onItemClick(bean, 0);
            }
        }
    };

    /**
     * Kept apart from the inherited item listener and stays null until setListener is called.
     */
    private ActionResultListener followListener;
    public void setListener(ActionResultListener listener) {
        this.followListener = listener;
    }
    private View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!allowClick()) {
                return;
            }
            // Follow reports uid and nickname with false to followListener. Nothing is sent when no
            // listener is set.
            Object obj = v.getTag();
            // A follow button that was never bound has no tag, so the click is dropped.
            if (obj == null) {
                return;
            }
            ContactsBean bean = (ContactsBean) obj;
            if (followListener != null) {
                followListener.onResult(bean.getUid(), bean.getUserNiceName(), false);
            }
        }
    };
}
