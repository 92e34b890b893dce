/*
 * One task entry, parsed with fastjson and passed between Android components as a Parcel. Getters
 * and setters for the multi-word properties carry @JSONField names such as task_id and
 * create_time, so snake_case keys map onto camelCase fields in both directions. writeToParcel, the
 * Parcel constructor used by CREATOR and readFromParcel share one fixed order that differs from
 * the declaration order: taskType comes before taskTitle, and redirect before title and url. A new
 * field must be inserted at the same point in all three.
 */
package com.jalnorex.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class MissionItem implements Parcelable{

    /**
     * id, uid and the other single-word fields map to JSON keys of the same name without
     * annotations.
     */
    private int id;
    private int uid;
    private int taskId;
    private String taskTitle;
    private int taskType;
    private int status;
    /**
     * A long, parcelled with writeLong and readLong. Reading it as an int would shift every later
     * value.
     */
    private long createTime;
    private String icon;
    private int reward;
    private String liveuid;
    private int coin;
    private int rewardType;
    private String title;
    private String url;
    private int redirect;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fills an existing object from a parcel. The read sequence must stay identical to
     * writeToParcel, because a Parcel stores values by position, not by name.
     */
    public void readFromParcel(Parcel in) {
        this.id = in.readInt();
        this.uid = in.readInt();
        this.taskId = in.readInt();
        this.taskType = in.readInt();
        this.taskTitle = in.readString();
        this.status = in.readInt();
        this.createTime = in.readLong();
        this.icon = in.readString();
        this.reward = in.readInt();
        this.coin = in.readInt();
        this.rewardType = in.readInt();
        this.redirect = in.readInt();
        this.title = in.readString();
        this.url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.uid);
        dest.writeInt(this.taskId);
        // taskType is written before taskTitle, unlike the field order, and both readers follow
        // this sequence.
        dest.writeInt(this.taskType);
        dest.writeString(this.taskTitle);
        dest.writeInt(this.status);
        dest.writeLong(this.createTime);
        dest.writeString(this.icon);
        dest.writeInt(this.reward);
        dest.writeInt(this.coin);
        dest.writeInt(this.rewardType);
        dest.writeInt(this.redirect);
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public MissionItem() {
    }

    /**
     * Used by CREATOR.createFromParcel; it duplicates readFromParcel line for line.
     */
    protected MissionItem(Parcel in) {
        this.id = in.readInt();
        this.uid = in.readInt();
        this.taskId = in.readInt();
        this.taskType = in.readInt();
        this.taskTitle = in.readString();
        this.status = in.readInt();
        this.createTime = in.readLong();
        this.icon = in.readString();
        this.reward = in.readInt();
        this.coin = in.readInt();
        this.rewardType = in.readInt();
        this.redirect = in.readInt();
        this.title = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<MissionItem> CREATOR = new Parcelable.Creator<MissionItem>() {
        @Override
        public MissionItem createFromParcel(Parcel source) {
            return new MissionItem(source);
        }

        @Override
        public MissionItem[] newArray(int size) {
            return new MissionItem[size];
        }
    };

    public int getCoin() {
        return coin;
    }

    /**
     * Annotating the getter makes serialization emit create_time. The setter carries the same name
     * so that parsing accepts that key.
     */
    @JSONField(name = "create_time")
    public long getCreateTime() {
        return createTime;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getLiveuid() {
        return liveuid;
    }

    public int getRedirect() {
        return redirect;
    }

    public int getReward() {
        return reward;
    }

    /**
     * Same pairing for reward_type. Annotating only one side would make parsing and output use
     * different keys.
     */
    @JSONField(name = "reward_type")
    public int getRewardType() {
        return rewardType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * task_id, task_title and task_type follow the same getter-and-setter naming rule.
     */
    @JSONField(name = "task_id")
    public int getTaskId() {
        return taskId;
    }

    @JSONField(name = "task_title")
    public String getTaskTitle() {
        return taskTitle;
    }

    @JSONField(name = "task_type")
    public int getTaskType() {
        return taskType;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    @JSONField(name = "create_time")
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLiveuid(String liveuid) {
        this.liveuid = liveuid;
    }

    public void setRedirect(int redirect) {
        this.redirect = redirect;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    @JSONField(name = "reward_type")
    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @JSONField(name = "task_id")
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    @JSONField(name = "task_title")
    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    @JSONField(name = "task_type")
    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
