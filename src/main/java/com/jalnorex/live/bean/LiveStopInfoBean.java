/*
 * Carries the end-of-broadcast result returned when a host stops a live stream: a message plus a
 * nested StopInfoBean with the session's figures.
 */
package com.jalnorex.live.bean;

import java.util.List;

/**
 * 主播停止直播时 接口返回的结束信息
 */
public class LiveStopInfoBean {
    private String msg;
    private StopInfoBean stopInfo;

    public String getMsg() {
        return msg;
    }

    public StopInfoBean getStopInfo() {
        return stopInfo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStopInfo(StopInfoBean stopInfo) {
        this.stopInfo = stopInfo;
    }

    /**
     * Session summary; both lists hold LiveContributeListBean entries, and any field missing from
     * the response keeps its Java default (null for the lists and nums, 0 for length and votes),
     * so callers must check the lists before iterating.
     */
    public static class StopInfoBean {
        private List<LiveContributeListBean> coinlist; // 收益列表
        /**
         * A count of seconds, so 3725 means 1 h 2 min 5 s once formatted.
         */
        private int length;                 // 直播时长(s)
        private List<LiveContributeListBean> newfans; // 新增粉丝
        private String nums;                // 送出钻石
        private int votes;                  // 本次获得

        public List<LiveContributeListBean> getCoinlist() {
            return coinlist;
        }

        public int getLength() {
            return length;
        }

        public List<LiveContributeListBean> getNewfans() {
            return newfans;
        }

        public String getNums() {
            return nums;
        }

        public int getVotes() {
            return votes;
        }

        public void setCoinlist(List<LiveContributeListBean> coinlist) {
            this.coinlist = coinlist;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setNewfans(List<LiveContributeListBean> newfans) {
            this.newfans = newfans;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public void setVotes(int votes) {
            this.votes = votes;
        }
    }
}
