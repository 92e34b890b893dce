/*
 * Shows the comment thread of one activity post in its own screen. `startDetail` launches it with
 * the post id and uid as extras, and `afterInit` reads them back and wires a `CommonRefreshView`
 * whose data helper pages top-level comments from `MainApi` and parses them. Tapping a comment,
 * the input button or the face button opens a fresh `ActiveInputDialogFragment` anchored to one
 * emoji panel that is built lazily. Emoji, delete and send actions are forwarded to whichever
 * dialog was opened last. Expanding replies fetches and merges the parent's next reply page
 * without duplicates, and collapsing clears the replies and resets paging.
 */
package com.jalnorex.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.ImChatFacePagerAdapter;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.callback2.ActivityPlayerCallback;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.live.utils.ChatUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.event.ActiveCommentEvent;
import com.jalnorex.main.adapter.ActiveCommentAdapterDialog;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.ActiveCommentBean;
import com.jalnorex.main.bean.DynamicListAdapterEntity;
import com.jalnorex.main.dialog.ActiveInputDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActiveDetailDialog extends AbsActivity implements
        View.OnClickListener, ActivityPlayerCallback, ActiveCommentAdapterDialog.ReplyListener, ItemClickListener<ActiveCommentBean> {

    private CommonRefreshView refreshView;
    /**
     * Defaults to empty, but `afterInit` overwrites it with `getStringExtra`, which yields null
     * when the extra is absent.
     */
    private String activityId = "";
    private String activityUid = "";
    private TextView commentCountText;
    /**
     * Natural height of the emoji panel, measured in `createFaceView` and passed to every input
     * dialog as `"videoFaceHeight"`.
     */
    private int faceHeight;
    /**
     * Built once on the first `showInputDialog` call and reused as the anchor view of every later
     * input dialog.
     */
    View faceView;
    private ActiveCommentAdapterDialog commentAdapter;
    /**
     * The most recently shown input dialog; emoji clicks, deletes and the send button act on it,
     * and do nothing while it is still null.
     */
    private ActiveInputDialogFragment inputDialog;

    /**
     * The extra keys `"activityID"` and `"activityUID"` must match the ones `afterInit` reads
     * back.
     */
    public static void startDetail(Context context, DynamicListAdapterEntity entity) {
        Intent intent = new Intent(context, ActiveDetailDialog.class);
        intent.putExtra("activityID", entity.getId());
        intent.putExtra("activityUID", entity.getUid());
        context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(context, R.anim.bottomview_anim_enter, R.anim.bottomview_anim_exit).toBundle());
    }

    /**
     * Inflates the emoji pager plus one indicator radio button per pager page, so `onPageSelected`
     * can check the child at the same position.
     */
    private View createFaceView() {
        LayoutInflater inflater = LayoutInflater.from(activityContext);
        View view = inflater.inflate(R.layout.view_chat_face, null);
        // Measuring with zero (unspecified) specs gives the panel's natural height before it is
        // attached to any window.
        view.measure(0, 0);
        faceHeight = view.getMeasuredHeight();
        view.findViewById(R.id.btn_send).setOnClickListener(this);
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        // Keeps up to ten pages on each side alive, so swiping between emoji pages does not
        // recreate them.
        viewPager.setOffscreenPageLimit(10);
        ImChatFacePagerAdapter adapter = new ImChatFacePagerAdapter(activityContext, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(position);
                radioButton.setChecked(true);
            }
        });
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.view_chat_indicator, radioGroup, false);
            // Gives each indicator a distinct id, which a `RadioGroup` needs to keep exactly one
            // button checked.
            radioButton.setId(i + 10000);
            if (i == 0) {
                radioButton.setChecked(true);
            }
            radioGroup.addView(radioButton);
        }
        return view;
    }

    /**
     * Matches by id with `equals`, so two beans with the same id count as the same comment even if
     * they are different objects.
     */
    private boolean containsComment(ActiveCommentBean comment, List<ActiveCommentBean> parent) {
        for (ActiveCommentBean c : parent) {
            if (comment.getId().equals(c.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new list of the fetched comments whose ids are not already in `parent`, in their
     * original order; for example, fetched [a, b, c] against existing [b] gives [a, c].
     */
    private List<ActiveCommentBean> excludeComments(List<ActiveCommentBean> comments, List<ActiveCommentBean> parent) {
        List<ActiveCommentBean> list = new ArrayList<>();
        for (ActiveCommentBean comment : comments) {
            if (!containsComment(comment, parent)) {
                list.add(comment);
            }
        }
        return list;
    }

    @Override
    public void onFaceClick(String faceName, int faceImageRes) {
        if (inputDialog != null) {
            inputDialog.insertEmoji(faceName, faceImageRes);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_detail_dialog;
    }

    @Override
    protected void afterInit() {
        commentCountText = findViewById(R.id.tv_comment_num);
        EventBus.getDefault().register(this);
        // `getStringExtra` returns null if the launcher did not supply the extra, replacing the
        // empty default.
        activityId = getIntent().getStringExtra("activityID");
        activityUid = getIntent().getStringExtra("activityUID");
        refreshView = findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_active_comment);
        // Comments are listed vertically and top-down; the empty layout set just above shows when
        // the first page has no items.
        refreshView.setLayoutManager(new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ActiveCommentBean>() {

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // `p` is the page number chosen by the refresh view for a refresh or a load-more.
                MainApi.getActiveCommentsV2(activityId, p, callback);
            }

            @Override
            public List<ActiveCommentBean> processData(String[] info) {
                List<ActiveCommentBean> list = null;
                // `info[0]` is expected to be a JSON object carrying a total `"comments"` count
                // and a `"commentlist"` array.
                if (info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        String comments = obj.getString("comments");
                        // The total-count header is rewritten on every page parse, not only on
                        // refresh.
                        commentCountText.setText(StringResources.getFormattedString(R.string.comments_in_total, comments));
                        list = JSON.parseArray(obj.getString("commentlist"), ActiveCommentBean.class);
                        if (list != null) for (ActiveCommentBean comment : list) {
                            if (comment != null) {
                                // Marks every top-level comment from this list as a parent node;
                                // replies fetched later are linked to these beans instead.
                                comment.setParentNode(true);
                            }
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("ActiveDetailA:", e);
                    }
                }
                // Never returns null: missing info, a parse error or an absent array all yield an
                // empty list.
                return list == null ? new ArrayList<>() : list;
            }

            @Override
            public RefreshAdapter<ActiveCommentBean> getAdapter() {
                // Created once and reused across refreshes, with this activity receiving both
                // reply/expand callbacks and item clicks.
                if (commentAdapter == null) {
                    commentAdapter = new ActiveCommentAdapterDialog(activityContext, false);
                    commentAdapter.setListener(ActiveDetailDialog.this);
                    commentAdapter.setActionListener(ActiveDetailDialog.this);
                }
                return commentAdapter;
            }

            @Override
            public void onLoadMoreSuccess(List<ActiveCommentBean> list, int count) {
            }

            @Override
            public void onRefreshSuccess(List<ActiveCommentBean> list, int count) {
            }

            @Override
            public void onLoadMoreFailure() {
            }
        });
        // Starts the first page load; `onActiveCommentEvent` calls this again to reload from the
        // top.
        refreshView.initData();
    }

    @Override
    public void onReportClick(ActiveCommentBean comment) {
        // On confirm, reports the comment using its commenter uid, post id, comment id and
        // content. On success it adds a secretary chat message built from the commenter's number
        // and nickname, then shows a toast.
        DialogUtils.showBoldTitleDialogWithInput(ActiveDetailDialog.this, getString(R.string.report_tip_comment), comment.getUserBean().getUserNiceName(), true, getString(R.string.cancel), getString(R.string.sure), new DialogUtils.CancelListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(Dialog dialog, String msg) {
                MainApi.reportComment(comment.getUid(), comment.getActiveId(), comment.getId(), comment.getContent(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        UserBean userBean = comment.getUserBean();
                        if (userBean != null) {
                            ChatUtils.insertSecretaryMessage(userBean.getGoodnum(), userBean.getUserNiceName(), null);
                        }
                        ToastUtils.showToast(getString(R.string.video_report_tip_4));
                    }
                });
            }
        });
    }

    @Override
    public void onExpandClick(ActiveCommentBean bean) {
        // Only a bean linked to a parent comment can expand; otherwise the click is ignored.
        ActiveCommentBean parent = bean.getParentNodeBean();
        if (parent == null) {
            return;
        }
        MainApi.getActiveCommentReplies(parent.getId(), parent.getChildPage(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0) {
                    try {
                        // `Arrays.toString` joins the elements as `"[x, y]"`, so each element of
                        // `info` is parsed as one object of a JSON array.
                        List<ActiveCommentBean> list = JSON.parseArray(Arrays.toString(info), ActiveCommentBean.class);
                        if (list != null && list.size() != 0) {
                            int childPage = parent.getChildPage();
                            for (ActiveCommentBean p : list) {
                                // Links each fetched reply to its parent so later expand or
                                // collapse clicks on it can reach the parent.
                                p.setParentNodeBean(parent);
                            }
                            List<ActiveCommentBean> childNodeBeanList = parent.getChildList();
                            // Replies are merged only into an existing child list; if the parent
                            // has none, the fetched page is dropped.
                            if (childNodeBeanList != null) {
                                List<ActiveCommentBean> comments = excludeComments(list, childNodeBeanList);
                                childNodeBeanList.addAll(comments);
                                // The page advances only while fewer children are held than the
                                // reply total. For example, with `replyNum` 5 and 3 merged, the
                                // page goes from 1 to 2. Once 5 are held, it stays put, and
                                // refetched duplicates are removed by `excludeComments`.
                                if (childNodeBeanList.size() < parent.getReplyNum()) {
                                    parent.setChildPage(parent.getChildPage() + 1);
                                }
                                if (commentAdapter != null) {
                                    commentAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("ActiveDetailA:", e);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(ActiveCommentBean bean, int position) {
        showInputDialog(false, bean);
    }

    /**
     * Builds a new dialog on every call; `openFace` selects the emoji panel over the keyboard, and
     * `commentBean` is null when opened from the input or face buttons.
     */
    public void showInputDialog(boolean openFace, ActiveCommentBean commentBean) {
        if (faceView == null) {
            faceView = createFaceView();
        }
        ActiveInputDialogFragment fragment = new ActiveInputDialogFragment();
        fragment.setTargetInfo(this.activityId, this.activityUid);
        Bundle args = new Bundle();
        args.putBoolean("videoOpenFace", openFace);
        args.putInt("videoFaceHeight", faceHeight);
        args.putParcelable("videoCommnetBean", commentBean);
        fragment.setArguments(args);
        // Stored before showing, so emoji and send actions reach this newest dialog rather than an
        // earlier one.
        inputDialog = fragment;
        fragment.setAnchorView(faceView);
        fragment.show(getSupportFragmentManager(), "ActiveInputDialogFragment");
    }

    @Override
    public void onCollapseClick(ActiveCommentBean bean) {
        ActiveCommentBean parent = bean.getParentNodeBean();
        if (parent == null) {
            return;
        }
        // Clearing children and resetting to page 1 makes the next expand start again from the
        // first reply page.
        parent.removeChild();
        parent.setChildPage(1);
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFaceDeleteClick() {
        if (inputDialog != null) {
            inputDialog.deleteLastChar();
        }
    }

    /**
     * Any ActiveCommentEvent reloads the comment list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActiveCommentEvent(ActiveCommentEvent e) {
        if (refreshView != null) {
            refreshView.initData();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // `btn_input` opens the dialog with the keyboard, `btn_face` opens it with the emoji
        // panel, and `btn_send` sends from the current dialog.
        if (id == R.id.btn_input) {
            showInputDialog(false, null);
        } else if (id == R.id.btn_face) {
            showInputDialog(true, null);
        } else if (id == R.id.btn_send) {
            if (inputDialog != null) {
                inputDialog.sendComment();
            }
        } else if (id == R.id.rl_all || id == R.id.iv_close) {
            // Tapping the outer area or the close icon finishes the activity.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the `register` call in `afterInit`; the request cancellations stop pending
        // network calls that could call back into this finished activity.
        EventBus.getDefault().unregister(this);
        MainApi.cancelRequest("getActiveComments");
        MainApi.cancelRequest("setActiveCommentLike");
        MainApi.cancelRequest("getActiveCommentReply");
        super.onDestroy();
    }
}
