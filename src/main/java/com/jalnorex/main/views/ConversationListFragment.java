/*
 * Shows the chat conversation list on the home screen or inside a live room, built on the IM kit's
 * conversation view model and adapter. initView finds the views, creates the adapter, sets up
 * pull-to-refresh and load-more, and adds a header that holds the two pinned system conversations.
 * It then subscribes to the view model's list, notice and refresh-event streams. Each list update
 * is filtered: the official and secretary system conversations are drawn into the header instead
 * of the list, and private conversations whose latest message is a profile card are dropped.
 * Clicks open an in-room chat dialog or the conversation screen, depending on inLiveRoom.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.AppConstants;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.common.views.SwipeMenuLayout;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.main.R;

import io.rong.common.RLog;
import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.conversationlist.ConversationListAdapter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;
import io.rong.imkit.event.Event;
import io.rong.imkit.message.ProfileCardMessage;
import io.rong.imkit.model.NoticeContent;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.dialog.OptionsPopupDialog;
import io.rong.imkit.widget.refresh.SmartRefreshLayout;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;
import io.rong.imkit.widget.refresh.listener.OnRefreshListener;
import io.rong.imkit.widget.refresh.wrapper.RongRefreshHeader;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with IMCenter as the conversation list behaviour listener, so the kit's item clicks,
 * long clicks, deletes and portrait clicks reach the overrides below, each of which returns a
 * boolean to the kit.
 */
public class ConversationListFragment extends MainHomeBaseView implements ConversationListBehaviorListener {
    private final String TAG = ConversationListFragment.class.getSimpleName();
    protected RecyclerView conversationRecyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected ConversationListViewModel conversationViewModel;
    protected ConversationListAdapter conversationAdapter;
    protected View noticeContainer;
    protected TextView noticeText;
    protected ImageView noticeIcon;
    /**
     * Bound to the main looper, so the delayed notice runnable touches views on the UI thread; it
     * is used only for the 4000 ms notice delay.
     */
    protected Handler handler;
    /**
     * False unless applyArguments receives a Boolean as its first argument; it decides whether
     * openConversation shows a chat dialog or starts a conversation screen.
     */
    protected boolean inLiveRoom;
    private View topView;
    /**
     * Both live inside the header view; the pinned items are placed here and found again by their
     * target-id tag.
     */
    private FrameLayout secretaryContainer, officialContainer;
    private AbsActivity activity;
    /**
     * Time of the last accepted click, used for the 500 ms debounce in onConversationClick.
     */
    private long lastClickTime;
    private ConversationOpenListener openListener;
    /**
     * The observers are kept in fields so the attach-state listener can remove and re-add the same
     * instances.
     */
    private Observer<List<BaseUiConversation>> listObserver;
    private Observer<NoticeContent> noticeObserver;
    private Observer<Event.RefreshEvent> refreshObserver;

    public interface ConversationOpenListener {
        void onConversationOpen();
    }

    public ConversationListFragment(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The open listener is notified before routing. In a live room, nothing opens unless the
     * context is a LiveActivity, which gets the target id and the lower-cased conversation type
     * name.
     */
    private void openConversation(BaseUiConversation uiConversation) {
        if (openListener != null) {
            openListener.onConversationOpen();
        }
        if (inLiveRoom) {
            if (context instanceof LiveActivity) {
                LiveActivity liveActivity = (LiveActivity) context;
                liveActivity.showChatDialog(uiConversation.mCore.getTargetId(),
                        uiConversation.mCore.getConversationType().getName().toLowerCase());
            }
        } else {
            RouteUtils.routeToConversationActivity(
                    context,
                    uiConversation.mCore.getConversationType(),
                    uiConversation.mCore.getTargetId());
        }
    }

    /**
     * Must run after the adapter exists, because addHeaderView forwards to conversationAdapter;
     * initView keeps that order.
     */
    private void addTopView() {
        topView = View.inflate(context, R.layout.view_conversation_list_top, null);
        topView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        officialContainer = topView.findViewById(R.id.view_conversation_official);
        secretaryContainer = topView.findViewById(R.id.view_conversation_secretary);
        addHeaderView(topView);
    }

    private void onItemClick(BaseUiConversation uiConversation, View view) {
        openConversation(uiConversation);
    }

    /**
     * 监听会话事件，根据需要深度定制自己的展示
     */
    protected void observeViewModel() {
        //获取ViewModel
        conversationViewModel = new ViewModelProvider(activity).get(ConversationListViewModel.class);
        // First load of the list; loadMoreConversations and refreshConversations call the same
        // method with other flag values. The view model comes from the activity's
        // ViewModelProvider, so it is shared by everything using the same activity.
        conversationViewModel.getConversationList(false, false);
        // observeForever is not tied to a lifecycle, so these observers are removed when the list
        // leaves the window and added again when it returns.
        conversationViewModel.getConversationListLiveData().observeForever(listObserver = new Observer<List<BaseUiConversation>>() {
            @Override
            public void onChanged(List<BaseUiConversation> uiConversations) {
                // A fresh list is built on every emission, and the adapter's data is replaced with
                // it, not merged.
                List<BaseUiConversation> newUiConversations = new ArrayList<>();
                // Entries with a null mCore are dropped from both the list and the header.
                for (BaseUiConversation baseUiConversation : uiConversations) {
                    if (baseUiConversation.mCore != null) {
                        // Only the two system conversations with the official or secretary key go
                        // to the header; any other system conversation stays in the list.
                        if (baseUiConversation.mCore.getConversationType() == Conversation.ConversationType.SYSTEM) {
                            if (baseUiConversation.mCore.getTargetId().equals(AppConstants.officialMsgKey) || baseUiConversation.mCore.getTargetId().equals(AppConstants.secretaryMsgKey)) {
                                bindConversationItem(baseUiConversation);
                            } else {
                                newUiConversations.add(baseUiConversation);
                            }
                        } else if (baseUiConversation.mCore.getConversationType() == Conversation.ConversationType.PRIVATE) {
                            // A private conversation is kept when it has no latest message, and
                            // dropped only when that message is a ProfileCardMessage.
                            if (baseUiConversation.mCore.getLatestMessage() != null) {
                                if (!(baseUiConversation.mCore.getLatestMessage() instanceof ProfileCardMessage)) {
                                    newUiConversations.add(baseUiConversation);
                                }
                            } else {
                                newUiConversations.add(baseUiConversation);
                            }
                        } else {
                            newUiConversations.add(baseUiConversation);
                        }
                    }
                }
                RLog.d(TAG, "conversation list onChanged.");
                conversationAdapter.setDataCollection(newUiConversations);
            }
        });
        conversationViewModel.getNoticeContentLiveData().observeForever(noticeObserver = new Observer<NoticeContent>() {
            @Override
            public void onChanged(NoticeContent noticeContent) {
                // If the notice bar is hidden, showing is delayed by 4000 ms and then uses the
                // LiveData's current value, not the emitted one, so a newer notice that arrives in
                // between wins. If the bar is already visible, the notice updates at once. Each
                // emission while hidden posts its own runnable.
                if (noticeContainer.getVisibility() == View.GONE) {
                    if (handler == null) {
                        return;
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNotice(conversationViewModel.getNoticeContentLiveData().getValue());
                        }
                    }, 4000);
                } else {
                    showNotice(noticeContent);
                }
            }
        });
        conversationViewModel.getRefreshEventLiveData().observeForever(refreshObserver = new Observer<Event.RefreshEvent>() {
            @Override
            public void onChanged(Event.RefreshEvent refreshEvent) {
                // Stops the matching spinner: LoadFinish ends load-more, RefreshFinish ends
                // pull-to-refresh; other states are ignored.
                if (refreshEvent.state.equals(RefreshState.LoadFinish)) {
                    refreshLayout.finishLoadMore();
                } else if (refreshEvent.state.equals(RefreshState.RefreshFinish)) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        // LiveData ignores observeForever for an observer that is already registered that way, so
        // the first attach after the registrations above does not subscribe twice. After a detach,
        // this re-adds the observers.
        conversationRecyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                conversationViewModel.getConversationListLiveData().observeForever(listObserver);
                conversationViewModel.getNoticeContentLiveData().observeForever(noticeObserver);
                conversationViewModel.getRefreshEventLiveData().observeForever(refreshObserver);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                conversationViewModel.getConversationListLiveData().removeObserver(listObserver);
                conversationViewModel.getNoticeContentLiveData().removeObserver(noticeObserver);
                conversationViewModel.getRefreshEventLiveData().removeObserver(refreshObserver);
            }
        });
    }

    /**
     * A null notice does nothing. An icon id of 0 leaves the previously set icon in place.
     */
    protected void showNotice(NoticeContent noticeContent) {
        if (noticeContent == null) {
            return;
        }
        if (noticeContent.isShowNotice()) {
            noticeContainer.setVisibility(View.VISIBLE);
            noticeText.setText(noticeContent.getContent());
            if (noticeContent.getIconResId() != 0) {
                noticeIcon.setImageResource(noticeContent.getIconResId());
            }
        } else {
            noticeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rc_conversationlist_fragment;
    }

    @Override
    public void initView() {
        // Returning here leaves conversationViewModel null, so the null checks in onResume,
        // loadMoreConversations and refreshConversations skip their work.
        if (!IMCenter.getInstance().isInitialized()) {
            RLog.e(TAG, "Please init SDK first!");
            return;
        }

        // The context must be an AbsActivity, or this cast throws; it also serves as the owner of
        // the view model.
        activity = (AbsActivity) context;
        conversationRecyclerView = (RecyclerView) findView(R.id.rc_conversation_list);
        refreshLayout = (SmartRefreshLayout) findView(R.id.rc_refresh);
        noticeContainer = findView(R.id.rc_conversationlist_notice_container);
        noticeText = (TextView) findView(R.id.rc_conversationlist_notice_tv);
        noticeIcon = (ImageView) findView(R.id.rc_conversationlist_notice_icon_iv);
        // createAdapter also assigns the field itself; the assignment here keeps a subclass
        // override's return value.
        this.conversationAdapter = createAdapter();
        initRefreshLayout();
        addTopView();
        // Observation starts after the header is added, because the first list emission binds the
        // pinned items into the header containers.
        observeViewModel();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        conversationRecyclerView.setLayoutManager(linearLayoutManager);
        conversationRecyclerView.setAdapter(conversationAdapter);
        // Registered again in onResume, so this list receives the kit's callbacks whenever it
        // resumes.
        IMCenter.getInstance().setConversationListBehaviorListener(this);
    }

    @Override
    protected void applyArguments(Object... args) {
        super.applyArguments(args);
        // Any other first argument, or none, leaves inLiveRoom at its current value.
        if (args != null && args.length > 0 && args[0] instanceof Boolean) {
            inLiveRoom = (boolean) args[0];
        }
    }

    /**
     * The adapter must already exist; before createAdapter runs this throws NullPointerException.
     */
    public void addHeaderView(View headerView) {
        conversationAdapter.addHeaderView(headerView);
    }

    protected void initRefreshLayout() {
        refreshLayout.setNestedScrollingEnabled(false);
        refreshLayout.setRefreshHeader(new RongRefreshHeader(context));
        // The same header class is used as the load-more footer.
        refreshLayout.setRefreshFooter(new RongRefreshHeader(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshConversations(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreConversations();
            }
        });
    }

    /**
     * Draws one pinned system conversation into the header. The item view is found by its
     * target-id tag and inflated only when it is missing, so later list updates rebind the same
     * view instead of adding duplicates.
     */
    public void bindConversationItem(BaseUiConversation uiConversation) {
        if (uiConversation == null || uiConversation.mCore == null) {
            return;
        }
        String tag = uiConversation.mCore.getTargetId();
        View viewItem = null;
        if (uiConversation.mCore.getTargetId().equals(AppConstants.officialMsgKey)) {
            viewItem = officialContainer.findViewWithTag(tag);
        } else if (uiConversation.mCore.getTargetId().equals(AppConstants.secretaryMsgKey)) {
            viewItem = secretaryContainer.findViewWithTag(tag);
        }
        if (viewItem == null) {
            viewItem = View.inflate(context, R.layout.rc_conversationlist_item, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are 12 dp at the start, 16 dp at the end and 12 dp at the bottom, converted
            // to pixels.
            layoutParams.setMarginStart(DensityUtils.dpToPx(12));
            layoutParams.setMarginEnd(DensityUtils.dpToPx(16));
            layoutParams.bottomMargin = DensityUtils.dpToPx(12);
            viewItem.setLayoutParams(layoutParams);
            viewItem.setTag(tag);
            if (uiConversation.mCore.getTargetId().equals(AppConstants.officialMsgKey)) {
                officialContainer.addView(viewItem);
            } else if (uiConversation.mCore.getTargetId().equals(AppConstants.secretaryMsgKey)) {
                secretaryContainer.addView(viewItem);
            }
        }

        SwipeMenuLayout swipeLayout = viewItem.findViewById(R.id.swipe);
        TextView titleView = viewItem.findViewById(R.id.rc_conversation_title);
        FrameAvatar headImageView = viewItem.findViewById(R.id.rc_conversation_portrait);
        TextView contentView = viewItem.findViewById(R.id.rc_conversation_content);
        RelativeLayout unreadCountLayout = viewItem.findViewById(R.id.rc_conversation_unread);
        ImageView unreadCountImage = viewItem.findViewById(R.id.rc_conversation_unread_bg);
        TextView unreadCountText = viewItem.findViewById(R.id.rc_conversation_unread_count);
        TextView dataView = viewItem.findViewById(R.id.rc_conversation_date);
        ImageView noDisturbView = viewItem.findViewById(R.id.rc_conversation_no_disturb);

        // The stored title is overwritten below for the official and secretary keys, which get a
        // fixed name, a default portrait and a 12 dp identity icon on the right.
        titleView.setText(uiConversation.mCore.getConversationTitle());
        if (uiConversation.mCore.getTargetId().equals(AppConstants.officialMsgKey)) {
            titleView.setText(AppConstants.officialName);
            headImageView.setDefault(R.mipmap.icon_official);
            Drawable drawableRight = ContextCompat.getDrawable(context, R.mipmap.icon_system_identityicon);
            drawableRight.setBounds(0, 0, DensityUtils.dpToPx(12), DensityUtils.dpToPx(12));
            titleView.setCompoundDrawables(null, null, drawableRight, null);
        } else if (uiConversation.mCore.getTargetId().equals(AppConstants.secretaryMsgKey)) {
            titleView.setText(StringResources.getString(R.string.yaya_secretary));
            headImageView.setDefault(R.mipmap.icon_secretary);
            Drawable drawableRight = ContextCompat.getDrawable(context, R.mipmap.icon_system_identityicon);
            drawableRight.setBounds(0, 0, DensityUtils.dpToPx(12), DensityUtils.dpToPx(12));
            titleView.setCompoundDrawables(null, null, drawableRight, null);
        } else {
            // An empty or null portrait URL passes null to setAvatar.
            if (!TextUtils.isEmpty(uiConversation.mCore.getPortraitUrl())) {
                headImageView.setAvatar(uiConversation.mCore.getPortraitUrl());
            } else {
                headImageView.setAvatar(null);
            }
        }
        // Swiping is turned off, so the pinned items cannot be swiped.
        swipeLayout.setSwipeEnable(false);
        contentView.setText(uiConversation.mConversationContent, TextView.BufferType.SPANNABLE);

        int unreadMessageCount = uiConversation.mCore.getUnreadMessageCount();
        // Zero or fewer unread messages hide the badge. From 1 to 99 the number is shown, so 42
        // shows "42". Above 99, such as 150, the large background and the
        // rc_conversation_unread_dot string are used instead of the count.
        if (unreadMessageCount > 0) {
            unreadCountLayout.setVisibility(View.VISIBLE);
            if (unreadMessageCount > 99) {
                unreadCountImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rc_unread_count_bg_large));
                unreadCountText.setText(context.getString(R.string.rc_conversation_unread_dot));
            } else {
                unreadCountImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rc_unread_count_bg_normal));
                unreadCountText.setText(Integer.toString(unreadMessageCount));
            }
        } else {
            unreadCountLayout.setVisibility(View.GONE);
        }

        dataView.setText(RongDateUtils.getConversationListFormatDate(uiConversation.mCore.getSentTime(), context));
        // The no-disturb icon is visible only when the status equals DO_NOT_DISTURB.
        boolean isDIsturb = uiConversation.mCore.getNotificationStatus().equals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
        noDisturbView.setVisibility(isDIsturb ? View.VISIBLE : View.GONE);

        // The click listener is replaced on each bind, so it always captures the newest
        // conversation object.
        viewItem.findViewById(R.id.rc_conversation_item).setOnClickListener(view -> onItemClick(uiConversation, view));
    }

    @Override
    public boolean onConversationClick(Context context, View view, BaseUiConversation conversation) {
        // Clicks within 500 ms of the last accepted one are dropped without updating
        // lastClickTime. For example, with an accepted click at 1000 ms, a click at 1300 ms is
        // ignored and one at 1600 ms is accepted. The click is reported as handled either way.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        // A null conversation or core is only logged; the click is still consumed.
        if (conversation == null || conversation.mCore == null) {
            RLog.e(TAG, "invalid conversation.");
        } else {
            openConversation(conversation);
        }
        return true;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, BaseUiConversation conversation) {
        // System conversations get no menu, but the long click is still consumed.
        if (Conversation.ConversationType.SYSTEM.equals(conversation.mCore.getConversationType())) {
            return true;
        }
        List<String> items = new ArrayList<>();
        String removeStr = view.getContext().getResources().getString(R.string.rc_conversation_list_dialog_remove);
        String cancel = view.getContext().getResources().getString(R.string.cancel);
        items.add(removeStr);
        items.add(cancel);
        // The dialog reports the chosen index into items; only the remove entry removes the
        // conversation, and cancel does nothing.
        OptionsPopupDialog.newInstance(view.getContext(), items.toArray(new String[items.size()])).setOptionsPopupDialogListener(which -> {
            if (items.get(which).equals(removeStr)) {
                IMCenter.getInstance().removeConversation(conversation.mCore.getConversationType(), conversation.mCore.getTargetId(), null);
            }
        }).show();

        return true;
    }

    @Override
    public boolean onConversationMuteDeleteClick(Context context, View view, BaseUiConversation conversation) {
        // System conversations cannot be deleted this way.
        if (Conversation.ConversationType.SYSTEM.equals(conversation.mCore.getConversationType())) {
            return true;
        }
        IMCenter.getInstance().removeConversation(conversation.mCore.getConversationType(), conversation.mCore.getTargetId(), null);
        return true;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId) {
        // A system portrait opens its conversation instead of a user home page.
        if (Conversation.ConversationType.SYSTEM.equals(type)) {
            RouteUtils.routeToConversationActivity(this.context, type, targetId);
            return true;
        }
        // Uses this view's context, not the callback's parameter. Inside a live room, the room's
        // anchor uid is passed along.
        if (this.context instanceof LiveActivity) {
            RouteNavigator.openUserHomeFromLiveRoom(this.context, targetId, true,
                    ((LiveActivity) this.context).getAnchorUid());
        } else {
            RouteNavigator.openUserHome(this.context, targetId);
        }
        return true;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId) {
        // Consumed for system conversations; returning false for the rest leaves them to the kit.
        if (Conversation.ConversationType.SYSTEM.equals(type)) {
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        IMCenter.getInstance().setConversationListBehaviorListener(this);
        if (conversationViewModel != null) {
            // Notifications are cleared on each resume, but only after observeViewModel has
            // created the view model.
            conversationViewModel.clearAllNotification();
        }
    }

    protected void loadMoreConversations() {
        if (conversationViewModel != null) {
            conversationViewModel.getConversationList(true, true);
        }
    }

    protected void refreshConversations(RefreshLayout refreshLayout) {
        if (conversationViewModel != null) {
            conversationViewModel.getConversationList(false, true);
        }
    }

    /**
     * Assigns the field as well as returning it; subclasses can override this to supply their own
     * adapter.
     */
    protected ConversationListAdapter createAdapter() {
        conversationAdapter = new ConversationListAdapter();
        return conversationAdapter;
    }

    /**
     * The listener is called before each conversation is opened, whether from the list or from a
     * pinned header item.
     */
    public void setConversationOpenListener(ConversationOpenListener openListener) {
        this.openListener = openListener;
    }

}
