/*
 * Adapter for a comment thread shown as one flat RecyclerView list. Position 0 holds no comment,
 * and each parent comment is followed directly by its child comments. getItemCount and
 * getCommentAt walk data in this same order, so both must change together. A like click records
 * the row, view and bean in fields, calls MainApi, and the callback updates the bean, rebinds that
 * row with a payload and plays a shrink-and-grow animation. Expand and collapse clicks go to a
 * CommentExpandListener set from outside.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ActiveBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.ClickThrottle;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.main.R;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.ActiveCommentBean;
import com.jalnorex.video.media.TextSpans;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态评论列表
 */
public class ActiveCommentAdapter extends RefreshAdapter<ActiveCommentBean> {

    /**
     * Icons and colours are loaded once in the constructor and shared by every holder.
     */
    private Drawable likeDrawable;
    private Drawable unlikeDrawable;
    /**
     * likeImageView, clickedBean and clickedPosition hold the most recent like click. The HTTP
     * callback and the animation both read them, so a second click before the reply arrives
     * replaces them.
     */
    private ImageView likeImageView;
    private ActiveCommentBean clickedBean;//点赞的bean
    private int clickedPosition; // 被赞的那条评论的下标
    private ActiveBean activeBean;
    private int likeColor;
    private int unlikeColor;
    private ScaleAnimation likeAnimation;
    private HttpCallback likeCallback;//点赞回调
    private View.OnClickListener likeClickListener;//点赞事件
    private View.OnClickListener itemClickListener;//点击事件
    private View.OnClickListener avatarClickListener;//点击头像 家头像框事件
    private View.OnClickListener expandClickListener;
    private View.OnClickListener collapseClickListener;
    /**
     * Set through setCommentListener. While it is null, expand and collapse clicks do nothing.
     */
    private CommentExpandListener commentListener;

    /**
     * 根据列表位置取出对应的父评论或子评论，位置0没有评论
     */
    private ActiveCommentBean getCommentAt(int position) {
        // index counts list positions and starts at 0, so the first parent lands at 1. Example:
        // data [A with children a1 and a2, then B with none] maps 1 to A, 2 to a1, 3 to a2 and 4
        // to B.
        int index = 0;
        int parentCount = data.size();
        for (int i = 0; i < parentCount; i++) {
            ActiveCommentBean parentBean = data.get(i);
            index++;
            if (index == position) {
                return parentBean;
            }
            List<ActiveCommentBean> childList = data.get(i).getChildList();
            if (childList != null) {
                int childCount = childList.size();
                for (int j = 0; j < childCount; j++) {
                    if (position == ++index) {
                        return childList.get(j);
                    }
                }
            }
        }
        // Reached for position 0 and for any position past the last child.
        return null;
    }

    /**
     * Builds each listener once so that every holder shares it. Each listener finds its comment
     * through the clicked view's tag, which bindData sets.
     */
    public ActiveCommentAdapter(Context context, ActiveBean bean, boolean isLiveFloating) {
        super(context);
        activeBean = bean;
        List<ActiveBean> list = new ArrayList<>();
        list.add(bean);
        itemClickListener = new View.OnClickListener() { //点击事件
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && listener != null) {
                    // Always reports index 0, whatever the row's position.
                    listener.onItemClick((ActiveCommentBean) tag, 0);
                }
            }
        };
        avatarClickListener = new View.OnClickListener() {//点击头像 家头像框事件
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && avatarClickListener != null) {
                    RouteNavigator.openUserHome(ActiveCommentAdapter.this.context, ((ActiveCommentBean) tag).getUid());
                }
            }
        };
        likeDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_active_like_5);
        unlikeDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_active_like_0);
        likeColor = ContextCompat.getColor(context, R.color.red);
        unlikeColor = ContextCompat.getColor(context, R.color.gray3);
        // Scales from 1 to 0.5 around the view's centre over 200 ms, then one reverse repeat grows
        // it back, for 400 ms in total.
        likeAnimation = new ScaleAnimation(1, 0.5f, 1, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        likeAnimation.setDuration(200);
        likeAnimation.setRepeatCount(1);
        likeAnimation.setRepeatMode(Animation.REVERSE);
        likeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // The icon is swapped at the midpoint, when it is smallest, using isLike as
                // updated by the callback.
                if (clickedBean != null && likeImageView != null) {
                    likeImageView.setImageDrawable(clickedBean.getIsLike() == 1 ? likeDrawable : unlikeDrawable);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        likeCallback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The bean changes only for code 0 with a non-null first info entry. That entry is
                // parsed as JSON holding islike and likes.
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    if (clickedBean != null) {
                        try {
                            JSONObject obj = JSON.parseObject(info[0]);
                            int isLike = obj.getIntValue("islike");
                            String likeNum = obj.getString("likes");
                            if (clickedBean != null) {
                                clickedBean.setIsLike(isLike);
                                clickedBean.setLikeNum(likeNum);
                                // The non-null payload makes bindData skip name, avatar, content
                                // and time, and refresh only the like state.
                                notifyItemChanged(clickedPosition, "payload");

                            }
                            if (likeImageView != null && likeAnimation != null) {
                                likeImageView.startAnimation(likeAnimation);
                            }
                        } catch (JSONException e) {
                            // If parsing fails, the bean is left as it was and no animation runs.
                            JsonLogger.logJsonError("ActiveCommentAdapter:", e);
                        }
                    }
                }
            }
        };
        likeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                ActiveCommentBean bean = (ActiveCommentBean) tag;
                String toUid = bean.getUid();
                if (!TextUtils.isEmpty(toUid)) {
                    // A user cannot like their own comment: a toast shows and no request is sent.
                    if (toUid.equals(CommonAppConfig.getInstance().getUserId())) {
                        ToastUtils.showToastRes(com.jalnorex.video.R.string.video_comment_cannot_self);//不能点自己
                        return;
                    }
                }
                likeImageView = (ImageView) v;
                // The position comes from onBindViewHolder, so notifyItemChanged targets the row
                // where this bean was last bound.
                clickedPosition = bean.getPosition();
                clickedBean = bean;
                MainApi.likeActiveComment(bean.getId(), likeCallback);

            }
        };

        expandClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickThrottle.allowClick rejects rapid repeat clicks before the listener is
                // called.
                if (!ClickThrottle.allowClick()) {
                    return;
                }
                Object tag = v.getTag();
                if (tag != null) {
                    if (commentListener != null) {
                        commentListener.onExpand((ActiveCommentBean) tag);
                    }
                }
            }
        };
        collapseClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.allowClick()) {
                    return;
                }
                Object tag = v.getTag();
                if (tag != null) {
                    if (commentListener != null) {
                        commentListener.onCollapse((ActiveCommentBean) tag);
                    }
                }
            }
        } ;
    }

    public void setCommentListener(CommentExpandListener listener) {
        commentListener = listener;
    }

    /**
     * Writes into the ActiveBean given to the constructor, so holders of that same object see the
     * new count.
     */
    public void setCommentNum(int commentNum) {
        if (activeBean != null) {
            activeBean.setCommentNum(commentNum);
        }
    }


    @Override
    public int getItemCount() {
        // Example: with parents A (2 children) and B (no children), the total is 1 + 2 + 2 = 5,
        // matching the positions 0 to 4 used by getCommentAt.
        int parentCount = data.size();
        int i = 0;
        i += 1 + parentCount; //额外的1个位置不对应任何评论
        for (int j = 0; j < parentCount; j++) {
            List<ActiveCommentBean> childList = data.get(j).getChildList();
            if (childList != null) {
                int childCount = childList.size();
                i += childCount;
            }
        }
        return i;
    }

    /**
     * Type 1 uses the parent layout. Child comments and the empty position 0 (null bean) both get
     * type 2.
     */
    @Override
    public int getItemViewType(int position) {
        ActiveCommentBean commentBean = getCommentAt(position);
        if (commentBean != null && commentBean.isParentNode()) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Binding happens only in this payload overload; the two-argument overload does nothing.
        // Position 0 gets a ChildViewHolder, but its null bean leaves it unbound.
        if (holder instanceof CommentViewHolder) {
            ActiveCommentBean commentBean = getCommentAt(position);
            if (commentBean != null) {
                // Stored on the bean so a later like click knows which row to refresh.
                commentBean.setPosition(position);
                // Only the first payload is looked at. An empty list means a full bind.
                Object payload = payloads.size() > 0 ? payloads.get(0) : null;
                ((CommentViewHolder) holder).bindData(commentBean, payload);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ParentViewHolder(inflater.inflate(R.layout.item_active_comment_parent, parent, false));
        }
        return new ChildViewHolder(inflater.inflate(R.layout.item_active_comment_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Base holder for both layouts. Its shared ids come from the video module's resources, except
     * btn_avatar, which comes from this module's.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        FrameAvatar avatarView;
        View avatarButton;
        TextView nameView;
        TextView contentView;
        TextView timeView;
        ImageView likeButton;
        TextView likeNumView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(com.jalnorex.video.R.id.name);
            contentView = itemView.findViewById(com.jalnorex.video.R.id.content);
            timeView = itemView.findViewById(com.jalnorex.video.R.id.time_left);
            likeButton = itemView.findViewById(com.jalnorex.video.R.id.btn_like);
            likeNumView = itemView.findViewById(com.jalnorex.video.R.id.like_num);

            avatarButton = itemView.findViewById(R.id.btn_avatar);
            likeButton.setOnClickListener(likeClickListener);
            avatarView = itemView.findViewById(com.jalnorex.video.R.id.avatar);
            avatarButton.setOnClickListener(avatarClickListener);
            itemView.setOnClickListener(itemClickListener);
        }

        /**
         * A null payload rebinds everything. Any payload refreshes only the tags and the like
         * state.
         */
        void bindData(ActiveCommentBean bean, Object payload) {
            itemView.setTag(bean);
            avatarButton.setTag(bean);
            if (payload == null) {
                UserBean userBean = bean.getUserBean();
                if (userBean != null) {
                    nameView.setText(userBean.getUserNiceName());
                    // An empty frame thumb is passed when the user has no header frame.
                    avatarView.setAvatarAndFrame(userBean.getAvatar(), userBean.getHeader_frame() != null ? userBean.getHeader_frame().getThumb() : "");
                }
                contentView.setText(TextSpans.buildEmojiText(bean.getContent()));
                if (timeView != null) {
                    timeView.setText(bean.getDatetime());
                }
            }
            likeButton.setTag(bean);
            boolean liked = bean.getIsLike() == 1;
            likeButton.setImageDrawable(liked ? likeDrawable : unlikeDrawable);
            likeNumView.setText(bean.getLikeNum());
            likeNumView.setTextColor(liked ? likeColor : unlikeColor);

            // The like icon and count are hidden after their state is set, so a later rebind still
            // has current values.
            likeButton.setVisibility(View.GONE);
            likeNumView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the parent layout. Its binding has the same visible effect as the base class's.
     */
    class ParentViewHolder extends CommentViewHolder {


        public ParentViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bindData(ActiveCommentBean bean, Object payload) {
            super.bindData(bean, payload);
            if (payload == null) {
                UserBean userBean = bean.getUserBean();
            }
        }
    }

    /**
     * Holds the expand and collapse buttons for a child row. The reply-count text is hidden from
     * creation.
     */
    class ChildViewHolder extends CommentViewHolder {
        TextView commentNumView;
        View buttonGroup;
        View expandButton;
        View collapseButton;

        public ChildViewHolder(View itemView) {
            super(itemView);
            buttonGroup = itemView.findViewById(com.jalnorex.video.R.id.btn_group);
            expandButton = itemView.findViewById(com.jalnorex.video.R.id.btn_expand);
            collapseButton = itemView.findViewById(com.jalnorex.video.R.id.btn_collapsed);
            expandButton.setOnClickListener(expandClickListener);
            collapseButton.setOnClickListener(collapseClickListener);

            commentNumView = itemView.findViewById(com.jalnorex.video.R.id.comment_num);
            commentNumView.setVisibility(View.GONE);

            likeButton.setVisibility(View.GONE);
        }

        @Override
        void bindData(ActiveCommentBean bean, Object payload) {
            super.bindData(bean, payload);
            expandButton.setTag(bean);
            collapseButton.setTag(bean);
            // Needs a non-null parent node with a non-null child list. The count shown is the size
            // of that list, such as "3" for three replies.
            String expandText = context.getString(com.jalnorex.video.R.string.video_comment_expand, "" + bean.getParentNodeBean().getChildList().size());
            commentNumView.setText(expandText);

            ActiveCommentBean parentNode = bean.getParentNodeBean();
            // There are three cases: show expand, show collapse, or hide the whole group.
            // INVISIBLE keeps the hidden button's space, and each view's visibility is set only
            // when it differs from what is wanted.
            if (bean.needShowExpand(parentNode)) {
               if(buttonGroup.getVisibility()!= View.VISIBLE)  buttonGroup.setVisibility(View.VISIBLE);
               if( collapseButton.getVisibility() == View.VISIBLE) collapseButton.setVisibility(View.INVISIBLE);
               if( expandButton.getVisibility()!= View.VISIBLE)  expandButton.setVisibility(View.VISIBLE);
            } else if (bean.needShowCollapsed(parentNode)) {
                if(buttonGroup.getVisibility()!= View.VISIBLE)  buttonGroup.setVisibility(View.VISIBLE);
                if( expandButton.getVisibility() == View.VISIBLE ) expandButton.setVisibility(View.INVISIBLE);
                if( collapseButton.getVisibility()!= View.VISIBLE )  collapseButton.setVisibility(View.VISIBLE);
            } else {
                if(buttonGroup.getVisibility() == View.VISIBLE) buttonGroup.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Receives the child row's bean when its expand or collapse button is clicked.
     */
    public interface CommentExpandListener {
        void onExpand(ActiveCommentBean bean);

        void onCollapse(ActiveCommentBean bean);
    }

}
