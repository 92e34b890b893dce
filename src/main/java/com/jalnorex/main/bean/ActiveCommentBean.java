/*
 * Holds one comment or reply on a post, filled from JSON by fastjson through the annotated
 * accessors and passed between screens as a Parcelable. A parent comment's reply list is created
 * on first read, and that read links each loaded reply back to its parent. The list adapter can
 * then ask any reply whether it is the row that shows the expand or the collapse control. It does
 * this by comparing the loaded list size with the parent's reply count. Only the flat fields
 * travel in a parcel, so a copy rebuilt from one has no parent link and no replies.
 */
package com.jalnorex.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnorex.common.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态评论 实体类. A top-level comment (parentNode) holds its loaded replies in childList; each
 * reply points back at it through parentNodeBean. replyNum is the parent's total reply count and
 * childPage the next reply page to load.
 **/
public class ActiveCommentBean implements Parcelable {

    private String id;
    private String uid;
    private String activeId;
    private String commentId;
    private String content;
    private String datetime;
    /**
     * Read from the JSON key "likes" and kept as text, unlike isLike and replyNum which are ints.
     */
    private String likeNum;
    private int isLike;
    /**
     * Compared with the size of childList in needShowExpand and needShowCollapsed, so it must hold
     * the server's total, not the loaded count.
     */
    private int replyNum;
    private UserBean userBean;
    private UserBean toUserBean;
    /**
     * Stays null until the first getChildList call or a setChildList from the "list" key.
     */
    private List<ActiveCommentBean> childList;

    private boolean parentNode;
    /**
     * Set by getChildList or by hand; it is neither parcelled nor part of the JSON.
     */
    private ActiveCommentBean parentNodeBean;
    /**
     * Starts at 1 and is parcelled with the rest, so a copy keeps the page it had reached.
     */
    private int childPage = 1;
    private int position;

    public ActiveCommentBean() {
    }

    /**
     * Reads must run in exactly the order writeToParcel writes. A field added in one place and not
     * the other shifts every later read. childList and parentNodeBean come back null.
     */
    protected ActiveCommentBean(Parcel in) {
        id = in.readString();
        uid = in.readString();
        activeId = in.readString();
        commentId = in.readString();
        content = in.readString();
        datetime = in.readString();
        likeNum = in.readString();
        isLike = in.readInt();
        replyNum = in.readInt();
        userBean = in.readParcelable(UserBean.class.getClassLoader());
        toUserBean = in.readParcelable(UserBean.class.getClassLoader());
        // The boolean travels as one byte, 1 for true and 0 for false.
        parentNode = in.readByte() != 0;
        childPage = in.readInt();
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reply tree (childList / parentNodeBean) stays out of the parcel.
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(activeId);
        dest.writeString(commentId);
        dest.writeString(content);
        dest.writeString(datetime);
        dest.writeString(likeNum);
        dest.writeInt(isLike);
        dest.writeInt(replyNum);
        dest.writeParcelable(userBean, flags);
        dest.writeParcelable(toUserBean, flags);
        dest.writeByte((byte) (parentNode ? 1 : 0));
        dest.writeInt(childPage);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the object from a parcel.
     */
    public static final Creator<ActiveCommentBean> CREATOR = new Creator<ActiveCommentBean>() {
        @Override
        public ActiveCommentBean createFromParcel(Parcel in) {
            return new ActiveCommentBean(in);
        }

        @Override
        public ActiveCommentBean[] newArray(int size) {
            return new ActiveCommentBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Getter and setter both carry the name, so reading and writing JSON use "dynamicid" rather
     * than "activeId".
     */
    @JSONField(name = "dynamicid")
    public String getActiveId() {
        return activeId;
    }

    @JSONField(name = "dynamicid")
    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    @JSONField(name = "commentid")
    public String getCommentId() {
        return commentId;
    }

    @JSONField(name = "commentid")
    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    @JSONField(name = "likes")
    public String getLikeNum() {
        return likeNum;
    }

    @JSONField(name = "likes")
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    @JSONField(name = "islike")
    public int getIsLike() {
        return isLike;
    }

    @JSONField(name = "islike")
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    @JSONField(name = "replys")
    public int getReplyNum() {
        return replyNum;
    }

    @JSONField(name = "replys")
    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    @JSONField(name = "userinfo")
    public UserBean getUserBean() {
        return userBean;
    }

    @JSONField(name = "userinfo")
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    @JSONField(name = "touserinfo")
    public UserBean getToUserBean() {
        return toUserBean;
    }

    @JSONField(name = "touserinfo")
    public void setToUserBean(UserBean toUserBean) {
        this.toUserBean = toUserBean;
    }

    /**
     * Never null. Replies that arrived inside this comment are linked back to it here.
     */
    @JSONField(name = "list")
    public List<ActiveCommentBean> getChildList() {
        // Created lazily, so callers can add to the result without a null check.
        if (childList == null) {
            childList = new ArrayList<>();
        }
        // Runs on every call and sets only links that are still null. A reply already tied to
        // another parent keeps that link.
        for (ActiveCommentBean child : childList) {
            if (child.parentNodeBean == null) {
                child.parentNodeBean = this;
            }
        }
        return childList;
    }

    @JSONField(name = "list")
    public void setChildList(List<ActiveCommentBean> childList) {
        this.childList = childList;
    }

    /**
     * Collapsing keeps only the first reply, the one the list showed before expanding.
     */
    public void removeChild() {
        // Lists of zero or one reply are left as they are. For example, [a, b, c] becomes [a].
        if (childList != null && childList.size() > 1) {
            ActiveCommentBean first = childList.get(0);
            childList.clear();
            childList.add(first);
        }
    }

    /**
     * True on the last loaded reply while the parent has replies not yet loaded.
     */
    public boolean needShowExpand(ActiveCommentBean parent) {
        if (parent == null) {
            return false;
        }
        // Going through getChildList gives a non-null list and links its replies as a side effect.
        List<ActiveCommentBean> list = parent.getChildList();
        // Example: the parent reports 5 replies and 2 are loaded. The second reply gets true and
        // the first gets false.
        return isLastOf(list) && list.size() < parent.getReplyNum();
    }

    /**
     * True on the last reply once all replies (more than one) are loaded.
     */
    public boolean needShowCollapsed(ActiveCommentBean parent) {
        if (parent == null) {
            return false;
        }
        List<ActiveCommentBean> list = parent.getChildList();
        // Example: 3 of 3 loaded gives true on the third. A single reply with replyNum 1 gives
        // false, since there is nothing to collapse.
        return isLastOf(list) && list.size() > 1 && list.size() >= parent.getReplyNum();
    }

    private boolean isLastOf(List<ActiveCommentBean> list) {
        // Matches by identity, so an equal copy, such as one rebuilt from a parcel, is never taken
        // as the last item.
        return list.size() > 0 && list.get(list.size() - 1) == this;
    }

    /**
     * Excluded from JSON in both directions. Its value comes only from code, or from a parcel.
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean isParentNode() {
        return parentNode;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setParentNode(boolean parentNode) {
        this.parentNode = parentNode;
    }

    @JSONField(serialize = false, deserialize = false)
    public ActiveCommentBean getParentNodeBean() {
        return parentNodeBean;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setParentNodeBean(ActiveCommentBean parentNodeBean) {
        this.parentNodeBean = parentNodeBean;
    }

    public int getChildPage() {
        return childPage;
    }

    public void setChildPage(int childPage) {
        this.childPage = childPage;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
