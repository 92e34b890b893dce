/*
 * Builds a comment sheet in code and keeps its list filled from the server. Call init to add the
 * views to the parent, setVideoInfo before any load, then loadData; scrolling down to the end asks
 * for the next page. Pages land in the shared comments list, which the inner adapter reads, and
 * the loading and noMore flags keep requests to one at a time and stop paging after an empty page.
 * Tapping the bar or a row hands off to the hosting activity's input dialog, and release cancels
 * the pending request.
 */
package com.jalnorex.video.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.video.R;
import com.jalnorex.video.activity.AbsVideoCommentActivity;
import com.jalnorex.video.bean.VideoCommentBean;
import com.jalnorex.video.http.MusicApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The comment sheet of a video: the list of comments, page by page as it is scrolled, and a bar
 * that opens the input. Tapping a comment answers it.
 */
public class CommentPresenter {
    private final Context context;
    private final ViewGroup parent;
    private final List<VideoCommentBean> comments = new ArrayList<>();
    private RecyclerView recyclerView;
    private String videoId;
    private String videoUid;
    /**
     * Last page loaded successfully; 0 until the first answer arrives.
     */
    private int page;
    private boolean loading;
    private boolean noMore;

    public CommentPresenter(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    public void init() {
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        // Being clickable, the sheet takes taps on its empty parts instead of passing them to
        // views beneath.
        sheet.setClickable(true);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new CommentAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Fires only while scrolling down with no room left below, so scrolling up near
                // the end does not load.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    load(page + 1);
                }
            }
        });
        // The list takes half the screen height; the reply bar sits below it.
        int height = context.getResources().getDisplayMetrics().heightPixels / 2;
        sheet.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView input = new TextView(context);
        input.setText(R.string.video_comment_reply_2);
        input.setGravity(Gravity.CENTER_VERTICAL);
        input.setPadding(30, 30, 30, 30);
        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null means a top-level comment, not a reply.
                openInput(null);
            }
        });
        sheet.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The bottom gravity takes effect only when the parent lays out FrameLayout params.
        parent.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setVideoInfo(String videoId, String videoUid) {
        this.videoId = videoId;
        this.videoUid = videoUid;
    }

    public void loadData() {
        load(1);
    }

    /**
     * Loads the first page again, e.g. after a comment was sent.
     */
    public void refresh() {
        noMore = false;
        load(1);
    }

    private void load(final int p) {
        // Skipped while a request is in flight, before setVideoInfo, or when an earlier page came
        // back empty; a refresh during a pending load is also skipped.
        if (loading || videoId == null || (p > 1 && noMore)) {
            return;
        }
        loading = true;
        MusicApi.getCommentList(videoId, p, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null) {
                    // Arrays.toString joins the items as "[a, b]", which parses as a JSON array
                    // when each item is a JSON object text; an empty info gives an empty list.
                    List<VideoCommentBean> list = info.length > 0 ? JSON.parseArray(Arrays.toString(info), VideoCommentBean.class) : new ArrayList<VideoCommentBean>();
                    // Page 1 replaces the list, later pages append.
                    if (p == 1) {
                        comments.clear();
                    }
                    comments.addAll(list);
                    page = p;
                    // page moves only on success, so a failed page is asked for again on the next
                    // scroll to the end. An empty page stops further paging until refresh.
                    noMore = list.isEmpty();
                    // After release the list is still updated but no view is notified.
                    if (recyclerView != null && recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clearing the flag here, not in onSuccess, lets the next load start after a
                // failed answer too.
                loading = false;
            }
        });
    }

    private void openInput(VideoCommentBean replyTo) {
        // Outside an AbsVideoCommentActivity the tap does nothing.
        if (context instanceof AbsVideoCommentActivity) {
            ((AbsVideoCommentActivity) context).showInputDialog(false, videoId, videoUid, replyTo);
        }
    }

    public void release() {
        // Cancels by the tag MusicApi gives comment list requests.
        MusicApi.cancel("getCommentList");
        recyclerView = null;
    }

    private class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
            TextView tv = new TextView(context);
            tv.setPadding(30, 20, 30, 20);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Final so the click listener answers this row's comment even after the view is
            // recycled.
            final VideoCommentBean bean = comments.get(position);
            UserBean user = bean.getUserBean();
            ((TextView) holder.itemView).setText((user != null ? user.getUserNiceName() + ": " : "") + bean.getContent());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openInput(bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }
}
