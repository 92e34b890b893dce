/*
 * Shows a two-level comment list, with each top-level comment followed by its reply comments, as
 * one flat RecyclerView sequence. getItemCount and getItemAt walk the data in the same
 * parent-then-children order, so the view type, the bound bean and every click tag agree for a
 * given position. Each bind tags the holder's views with the bean it shows. Shared click listeners
 * read that tag and forward it to replyListener (report, expand, collapse), to the inherited
 * listener (whole row), or to the author's home page (avatar). All binding runs through the
 * payload overload of onBindViewHolder, and a non-null first payload skips rebinding the name,
 * content and time.
 */
package com.jalnorex.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.utils.ClickThrottle;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.ActiveCommentBean;
import com.jalnorex.video.media.TextSpans;

import java.util.ArrayList;
import java.util.List;

public class ActiveCommentAdapterDialog extends RefreshAdapter<ActiveCommentBean> {


    /**
     * Attached to the report view, so a tap there reaches onReportClick with the tagged bean, and
     * is silently ignored until setActionListener has been called.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null && replyListener != null) {
                replyListener.onReportClick((ActiveCommentBean) tag);
            }
        }
    };
    /**
     * Attached to the whole row; it passes the bound bean with a fixed 0 as the second argument,
     * not the row position.
     */
    private View.OnClickListener parentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null && listener != null) {
                listener.onItemClick((ActiveCommentBean) tag, 0);
            }
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Returning false in every branch leaves the long press unconsumed, so other handlers
            // can still react to it.
            Object tag = view.getTag();

            if (tag != null && longClickListener != null) {

                ActiveCommentBean commentBean = (ActiveCommentBean) tag;
                // only the author of a comment may delete it
                if (!commentBean.getUid().equals(CommonAppConfig.getInstance().getUserId())) {
                    return false;
                }
                // The single action is passed as a string resource id, and the id handed back on
                // selection is compared against R.string.delete.
                List<Integer> commentActions = new ArrayList<>();
                commentActions.add(R.string.delete);

                DialogUtils.showStringArrayDialog(context, commentActions.toArray(new Integer[commentActions.size()]),
                        new DialogUtils.ItemSelectListener() {
                            @Override
                            public void onItemSelected(String item, int tag) {
                                if (tag == R.string.delete) {
                                    ToastUtils.showToast("长按删除");

                                }
                            }
                        });

            }


            return false;
        }
    };

    /**
     * Opens the home page of the comment's author, using the uid of the tagged bean.
     */
    private View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null && avatarClickListener != null) {
                RouteNavigator.openUserHome(context, ((ActiveCommentBean) tag).getUid());
            }
        }
    };
    private View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // ClickThrottle drops rapid repeat taps so one expand request is not sent several
            // times; the collapse listener below uses the same gate.
            if (!ClickThrottle.allowClick()) return;
            Object tag = v.getTag();
            if (tag != null && replyListener != null) {
                replyListener.onExpandClick((ActiveCommentBean) tag);
            }
        }
    };
    private View.OnClickListener collapseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ClickThrottle.allowClick()) return;
            Object tag = v.getTag();
            if (tag != null && replyListener != null) {
                replyListener.onCollapseClick((ActiveCommentBean) tag);
            }
        }
    };

    /**
     * Stays null until setActionListener is called; every listener that uses it checks for null
     * first.
     */
    private ReplyListener replyListener;

    public ActiveCommentAdapterDialog(Context context, boolean isAnchor) {
        super(context);

    }

    // maps a flat adapter position onto the parent/child comment tree
    private ActiveCommentBean getItemAt(int position) {
        // Positions count each parent and then its children in order. For example, data [A with
        // children a1 and a2, B with none] maps 0 to A, 1 to a1, 2 to a2 and 3 to B, and position
        // 4 falls through to null.
        int size = data.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            ActiveCommentBean parent = data.get(i);
            if (count == position) {
                return parent;
            }
            count++;
            List<ActiveCommentBean> list = data.get(i).getChildList();
            if (list != null) {
                int s = list.size();
                for (int j = 0; j < s; j++) {
                    if (position == count) {
                        return list.get(j);
                    }
                    count++;
                }
            }
        }
        return null;

    }

    @Override
    public int getItemCount() {
        // Must count the same way getItemAt walks the data: one for each parent plus its children,
        // with a null child list counting as zero. The example above gives 4.
        int count = 0;
        int size = data.size();
        for (int i = 0; i < size; i++) {
            count++;//parent
            List<ActiveCommentBean> list = data.get(i).getChildList();
            if (list != null) {
                count += list.size();//child
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        ActiveCommentBean bean = getItemAt(position);
        if (bean != null && bean.isParentNode()) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The bean records its flat position before binding. Only the first payload is used, and
        // any non-null payload is treated as a partial update.
        if (holder instanceof BaseViewHolder2) {
            ActiveCommentBean payload = getItemAt(position);
            if (payload != null) {
                payload.setPosition(position);
                Object p = null;
                if (payloads.size() > 0) {
                    p = payloads.get(0);
                }
                ((BaseViewHolder2) holder).bind(payload, p);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the parent layout; every other type inflates the child layout, which
        // carries the expand and collapse controls.
        if (viewType == 1) {
            return new ParentViewHolder(inflater.inflate(R.layout.item_active_comment_parent, parent, false));
        }
        return new ReplyViewHolder(inflater.inflate(R.layout.item_active_comment_child, parent, false));
    }

    /**
     * Holds the views shared by both row kinds. Listeners are attached once, when the holder is
     * created, while tags are reset on every bind, so a recycled holder always reports the bean it
     * currently shows.
     */
    class BaseViewHolder2 extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView contentView;
        TextView timeView;
        View reportView;
        ImageView likeButton;
        TextView likeNumView;
        View avatarButton;
        FrameAvatar avatarView;

        public BaseViewHolder2(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            contentView = itemView.findViewById(R.id.content);
            timeView = itemView.findViewById(R.id.time_left);
            reportView = itemView.findViewById(com.jalnorex.main.R.id.tv_report);
            likeButton = itemView.findViewById(R.id.btn_like);
            likeNumView = itemView.findViewById(R.id.like_num);
            avatarButton = itemView.findViewById(com.jalnorex.main.R.id.btn_avatar);
            avatarView = itemView.findViewById(R.id.avatar);
            avatarButton.setOnClickListener(avatarClickListener);

            itemView.setOnClickListener(parentClickListener);

            reportView.setOnClickListener(itemClickListener);
        }

        void bind(ActiveCommentBean bean, Object payload) {
            // Tags are set before the payload check, so clicks stay correct even on a partial
            // rebind.
            itemView.setTag(bean);
            contentView.setTag(bean);
            avatarButton.setTag(bean);
            reportView.setTag(bean);
            if (payload == null) {
                UserBean u = bean.getUserBean();
                if (u != null) {
                    nameView.setText(u.getUserNiceName());

                    // When the user has no header frame, an empty frame thumb is passed.
                    avatarView.setAvatarAndFrame(u.getAvatar(),
                            u.getHeader_frame() != null ? u.getHeader_frame().getThumb() : "");

                    // The report action is hidden on comments whose user id matches the signed-in
                    // user.
                    reportView.setVisibility(u.getId().equals(CommonAppConfig.getInstance().getUserId()) ? View.GONE : View.VISIBLE);

                }
                contentView.setText(TextSpans.buildEmojiText(bean.getContent()));
                // timeView is null-checked because the row layout may not contain that view.
                if (timeView != null) {
                    timeView.setText(bean.getDatetime());

                }
            }
            likeButton.setTag(bean);

            bean.getIsLike();

            // 喜欢
            likeButton.setVisibility(View.GONE);
            likeNumView.setVisibility(View.GONE);

        }
    }

    /**
     * Adds nothing beyond the base display; a top-level comment is shown with the shared fields
     * only.
     */
    class ParentViewHolder extends BaseViewHolder2 {


        public ParentViewHolder(View itemView) {
            super(itemView);

        }

        @Override
        void bind(ActiveCommentBean bean, Object payload) {
            super.bind(bean, payload);
            if (payload == null) {
                bean.getUserBean();


            }
        }
    }

    /**
     * A reply row with an extra group that holds expand and collapse buttons and a label with a
     * remaining-reply count. The like button is hidden as soon as the row is created.
     */
    class ReplyViewHolder extends BaseViewHolder2 {
        View expandButton;
        View collapseButton;
        View groupView;
        TextView commentNum;


        public ReplyViewHolder(View itemView) {
            super(itemView);
            groupView = itemView.findViewById(R.id.btn_group);
            expandButton = itemView.findViewById(R.id.btn_expand);
            collapseButton = itemView.findViewById(R.id.btn_collapsed);
            expandButton.setOnClickListener(expandClickListener);
            collapseButton.setOnClickListener(collapseClickListener);
            commentNum = itemView.findViewById(R.id.comment_num);
            likeButton.setVisibility(View.GONE);
        }

        @SuppressLint("StringFormatInvalid")
        @Override
        void bind(ActiveCommentBean bean, Object payload) {
            super.bind(bean, payload);

            String count = "";

            expandButton.setTag(bean);
            collapseButton.setTag(bean);
            // The label shows the parent's reply count minus 2, or "1" when the count is 2 or
            // lower. For example, a parent with 5 replies gives "3". The parent node bean must be
            // non-null here.
            if (bean.getParentNodeBean().getReplyNum() > 2) {
                count += bean.getParentNodeBean().getReplyNum() - 2;
            } else {
                count = "1";
            }
            commentNum.setText(StringResources.getFormattedString(R.string.video_comment_expand, count));
            ActiveCommentBean parent = bean.getParentNodeBean();
            if (payload == null) {
                UserBean u = bean.getUserBean();
                if (u != null) {
                    // Without a recipient nickname the name keeps the plain sender text.
                    if (bean.getToUserBean().getUserNiceName() != null) {
                    // The text is the sender name, then the reply word, then the recipient name.
                    // The sender range and the recipient range are coloured, and the reply word
                    // keeps the default colour. For example, a sender "Ann" and a reply word of
                    // length r colour the ranges [0,3) and [3+r, end). getToUserBean must be
                    // non-null here.
                    String content = u.getUserNiceName() + StringResources.getString(com.jalnorex.video.R.string.video_comment_reply) + bean.getToUserBean().getUserNiceName();
                    SpannableString spannableString = new SpannableString(content);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#074684")), 0, u.getUserNiceName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    int replyReplyLength = (u.getUserNiceName() + StringResources.getString(com.jalnorex.video.R.string.video_comment_reply)).length();
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#074684")), replyReplyLength, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    nameView.setText(spannableString);
                    }
                }
            }
            // There are three outcomes: the expand button is shown with collapse made INVISIBLE so
            // it still takes space, or the reverse, or the whole group is made GONE. Each branch
            // sets every relevant view, so a recycled row never keeps a stale state, and the
            // visibility checks skip redundant setVisibility calls.
            if (bean.needShowExpand(parent)) {
                if (groupView.getVisibility() != View.VISIBLE) {
                    groupView.setVisibility(View.VISIBLE);
                }
                if (collapseButton.getVisibility() == View.VISIBLE) {
                    collapseButton.setVisibility(View.INVISIBLE);
                }
                if (expandButton.getVisibility() != View.VISIBLE) {
                    expandButton.setVisibility(View.VISIBLE);
                }
            } else if (bean.needShowCollapsed(parent)) {
                if (groupView.getVisibility() != View.VISIBLE) {
                    groupView.setVisibility(View.VISIBLE);
                }
                if (expandButton.getVisibility() == View.VISIBLE) {
                    expandButton.setVisibility(View.INVISIBLE);
                }
                if (collapseButton.getVisibility() != View.VISIBLE) {
                    collapseButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (groupView.getVisibility() == View.VISIBLE) {
                    groupView.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Must be called for the report, expand and collapse taps to have any effect.
     */
    public void setActionListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Receives the row actions that need handling outside the adapter; each callback gets the bean
     * tagged on the tapped view.
     */
    public interface ReplyListener {
        void onReportClick(ActiveCommentBean bean);

        void onExpandClick(ActiveCommentBean bean);

        void onCollapseClick(ActiveCommentBean bean);
    }
}
