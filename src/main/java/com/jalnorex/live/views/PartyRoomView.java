/*
 * Lays out the party live room: five seats show the leading users, each seat has its own
 * chat-bubble area, and a toggle opens or closes that group of areas. insertUserAndClear splits an
 * incoming user list so that the first five fill giftList and the rest go to the user adapter.
 * refreshSeats then rebinds every seat from giftList, and removeUser drops a uid from it and
 * rebinds. Chat messages of type 6 are queued in an AccostPresenter; onChatShown places one shared
 * chat view in the area of the seat whose user matches, and onDisplayEnd empties every area.
 * release clears the presenter and stops the three frame animations.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveUserGiftBean;
import com.jalnorex.live.custom.LiveChatView2;
import com.jalnorex.live.custom.SeatView;
import com.jalnorex.live.presenter.AccostPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 派对房间视图
 */
public class PartyRoomView extends LiveRoomView implements AccostPresenter.Listener {

    private FrameLayout pkContainer;
    private LiveChatView2 chatView;
    private FrameLayout[] chatLayouts; //5个消息区域
    private ConstraintLayout chatGroup;//控制5个消息区域的
    private RelativeLayout openLayout;
    private ImageView openIcon;
    private ImageView shareButton;
    private ImageView arrowIcon;
    private ImageView cubIcon;
    private ImageView beerIcon;
    private AnimationDrawable arrowAnimation;
    private AnimationDrawable cubAnimation;
    private AnimationDrawable beerAnimation;
    /**
     * True while the chat areas are visible; onOpenClick chooses between openChat and closeChat
     * from it.
     */
    private boolean chatOpened;
    private TextView chatOpenText;
    private Animation openAnim;
    private Animation closeAnim;
    private SeatView[] seatViews; //5个房间座位
    private SeatView seatLeft;
    private SeatView seatLeftTop;
    private SeatView seatLeftBottom;
    private SeatView seatRightTop;
    private SeatView seatRightBottom;
    private View.OnClickListener seatClickListener;
    private AccostPresenter presenter;
    /**
     * Users currently seated, in seat order: entry i is shown by seatViews[i], and its id is the
     * uid used for seat clicks, removal and chat matching. insertUserAndClear keeps at most five
     * entries.
     */
    private List<LiveUserGiftBean> giftList;

    public PartyRoomView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_party_room2;
    }

    @Override
    public void initViews() {
        // Unlike the normal room, the base setup runs first here, before this view's own fields
        // are bound.
        super.initViews();

        noticeContainer = (ViewGroup) findView(R.id.notice_container);
        seatLeft = (SeatView) findView(R.id.room_party_seat_left_avatr);
        seatLeftTop = (SeatView) findView(R.id.room_party_sofa_left_avatr_top);
        seatLeftBottom = (SeatView) findView(R.id.room_party_sofa_left_avatr_bottom);
        seatRightTop = (SeatView) findView(R.id.room_party_sofa_right_avatr_top);
        seatRightBottom = (SeatView) findView(R.id.room_party_sofa_right_avatr_bottom);
        openLayout = (RelativeLayout) findView(R.id.room_open_rl);
        chatOpenText = (TextView) findView(R.id.room_open_chat);
        openIcon = (ImageView) findView(R.id.room_open_iv);
        arrowIcon = (ImageView) findView(R.id.room_party_arrow_iv);
        cubIcon = (ImageView) findView(R.id.room_party_cub_iv);
        beerIcon = (ImageView) findView(R.id.room_party_beer_iv);

        chatGroup = (ConstraintLayout) findView(R.id.chat_group);
        pkContainer = (FrameLayout) findView(R.id.pk_container);
        shareButton = (ImageView) findView(R.id.btn_share);
        shareButton.setOnClickListener(this);

        // The chat group starts hidden to match chatOpened starting as false.
        chatGroup.setVisibility(View.INVISIBLE);

        // Order matters: chatLayouts[i] is the bubble area for the seat with index i.
        int[] chatLayoutsId = new int[]{
                R.id.room_chat_fl_two,
                R.id.room_chat_fl_three,
                R.id.room_chat_fl_four,
                R.id.room_chat_fl_five,
                R.id.room_chat_fl_sex
        };
        chatLayouts = new FrameLayout[chatLayoutsId.length];
        for (int i = 0, length = chatLayoutsId.length; i < length; i++) {
            chatLayouts[i] = (FrameLayout) findView(chatLayoutsId[i]);
        }

        openAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_open);
        closeAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_close);
        // The three icons' backgrounds are frame animations started here and stopped in release.
        arrowAnimation = (AnimationDrawable) arrowIcon.getBackground();
        cubAnimation = (AnimationDrawable) cubIcon.getBackground();
        beerAnimation = (AnimationDrawable) beerIcon.getBackground();
        arrowAnimation.start();
        cubAnimation.start();
        beerAnimation.start();

        openLayout.setOnClickListener((view) -> onOpenClick(view));
        seatClickListener = (view -> onSeatClick(view));
        // Index order is left, left-top, right-top, left-bottom, right-bottom, the same order used
        // for seatViews, so the first seated user always lands on the left seat, the only one
        // given an explicit avatar size of 40.
        seatLeft.setAvatarSize(40);
        seatLeft.setIndex(0);
        seatLeftTop.setIndex(1);
        seatRightTop.setIndex(2);
        seatLeftBottom.setIndex(3);
        seatRightBottom.setIndex(4);
        seatLeft.reset();
        seatLeftTop.reset();
        seatRightTop.reset();
        seatLeftBottom.reset();
        seatRightBottom.reset();
        seatLeft.setOnClickListener(seatClickListener);
        seatLeftTop.setOnClickListener(seatClickListener);
        seatRightTop.setOnClickListener(seatClickListener);
        seatLeftBottom.setOnClickListener(seatClickListener);
        seatRightBottom.setOnClickListener(seatClickListener);
        seatViews = new SeatView[5];
        seatViews[0] = seatLeft;
        seatViews[1] = seatLeftTop;
        seatViews[2] = seatRightTop;
        seatViews[3] = seatLeftBottom;
        seatViews[4] = seatRightBottom;
        // A single chat view is shared by every seat's bubble area.
        chatView = new LiveChatView2(context);
        giftList = new ArrayList<>();
        presenter = new AccostPresenter(context);
        presenter.setListener(PartyRoomView.this);
    }

    @Override
    public void release() {
        super.release();
        // The presenter queue is cleared, and the frame animations are stopped and set to null, so
        // a second release does nothing more to them.
        if (presenter != null) {
            presenter.clear();
        }
        if (arrowAnimation != null) {
            arrowAnimation.stop();
            arrowAnimation = null;
        }
        if (cubAnimation != null) {
            cubAnimation.stop();
            cubAnimation = null;
        }
        if (beerAnimation != null) {
            beerAnimation.stop();
            beerAnimation = null;
        }
    }

    @Override
    public FrameLayout getPkContainer() {
        return pkContainer;
    }

    private void onSeatClick(View v) {
        // Seats reset by refreshSeats carry an empty tag, so tapping an empty seat opens nothing.
        String uid = (String) v.getTag();//这里是要拿到tag，然后做展示
        if (!TextUtils.isEmpty(uid)) {
            showUserDialog(uid);
        }
    }

    @Override
    public LiveRoomType resolveRoomType() {
        return LiveRoomType.PARTY;
    }

    @Override
    public void removeUser(String uid) {
        // uid must be non-null because it is the receiver of equals. Every matching entry is
        // removed and then the seats are rebound, so later users move forward one seat each:
        // removing the second of three moves the third into seat 1.
        super.removeUser(uid);
        if (giftList != null) {
            Iterator<LiveUserGiftBean> iterator = giftList.iterator();
            while (iterator.hasNext()) {
                LiveUserGiftBean g = iterator.next();
                if (g != null && uid.equals(g.getId())) {
                    iterator.remove();
                }
            }
            refreshSeats();
        }
    }

    @Override
    public void onNewChatMessage(AccostBean.LiveChatBean bean) {
        super.onNewChatMessage(bean);
        // Every message first reaches the base handling; only those of type 6 with a non-empty id
        // are also queued for a seat bubble.
        if (bean != null && bean.getType() == 6 && !TextUtils.isEmpty(bean.getId())) {
            if (presenter != null) {
                presenter.enqueue(bean);
            }
        }
    }

    @Override
    public void setChatTopMargin(int topMargin) {
        DebugLog.log("chat height:更改");
        // A margin of zero or less leaves the chat group where it is, but the enter layout is
        // always set 40dp above the given margin: with topMargin 300px at density 2 it gets 300 -
        // 80 = 220px.
        if (topMargin > 0 && chatGroup != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) chatGroup.getLayoutParams();
            params.topMargin = topMargin;
            chatGroup.setLayoutParams(params);
            DebugLog.log("chat height:更爱顶部margin  " + topMargin);
        }
        if (enterLayout != null) {
            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) enterLayout.getLayoutParams();
            params2.topMargin = topMargin - DensityUtils.dpToPx(40);
            enterLayout.setLayoutParams(params2);
        }
    }

    private void refreshSeats() { //刷新座位
        for (SeatView s : seatViews) { //遍历全部的位置，然后把tag设置为空，然后做反馈状态的更新
            if (s != null) {
                s.setTag("");
                s.reset();
            }
        }
        for (int i = 0; i < giftList.size(); i++) { //遍历全部的数据
            // Users past the fifth are ignored here, and seats beyond the last user stay as the
            // first loop reset them.
            if (i < seatViews.length) {
                LiveUserGiftBean bean = giftList.get(i); //拿到这个数据
                if (bean != null && seatViews[i] != null) {
                    seatViews[i].setTag(bean.getId());//这里做动态的数据更新
                    seatViews[i].bind(bean, i);
                }
            }
        }
    }

    @Override
    public void insertUserAndClear(List<LiveUserGiftBean> list, int audienceCount) {
        // Mutates the caller's list. With 7 users, the first 5 are copied into giftList and then
        // removed from list, leaving 2 for the user adapter; with 5 or fewer, all go to giftList
        // and the adapter receives an empty list.
        setAudienceCount(audienceCount);
        if (list != null) {
            if (list.size() > 5) {
                if (giftList != null) {
                    giftList.clear();
                    // The copy into giftList must happen before the sublist is cleared, because
                    // clearing that view also removes those users from the backing list.
                    giftList.addAll(list.subList(0, 5));
                }
                list.subList(0, 5).clear();
            } else {
                if (giftList != null) {
                    giftList.clear();
                    giftList.addAll(list.subList(0, list.size()));
                }
                list.clear();
            }
            if (userAdapter != null) {
                userAdapter.clearSilently();
                userAdapter.appendGifts(list);
            }
            refreshSeats();
        }
    }

    @Override
    public void onDisplayEnd() {
        // Removing every child detaches the shared chatView, which lets a later onChatShown add it
        // to another area; Android refuses to add a view that still has a parent.
        if (chatLayouts != null)
            for (FrameLayout f : chatLayouts) {
                f.removeAllViews();
            }
    }

    @Override
    public void onChatShown(AccostBean.LiveChatBean bean) {
        // Only the first seat whose user id equals the message id gets the bubble, and a message
        // from someone who isn't seated shows nothing.
        if (bean == null) {
            return;
        }
        if (giftList != null) {
            for (int i = 0; i < giftList.size(); i++) {
                if (i < seatViews.length) { //小于位置数量 然后给添加位置view
                    if (giftList.get(i).getId().equals(bean.getId())) { //这里的user在giftList的时候getId会赋值为uid
                        // Every seat with a chat area, index 0 to 4, shows a bubble.
                        // The bubble reuses one chatView, which can have only one parent at a
                        // time.
                        if (chatLayouts != null && i < chatLayouts.length) { //这个是5个
                            chatView.setPartyChat(bean); //往chatview里加的
                            chatLayouts[i].addView(chatView);
                        }
                        return;
                    }
                }
            }
        }
    }

    private void openChat() {
        chatOpened = true;
        // The label, icon rotation and visibility change together with chatOpened, the flag
        // onOpenClick reads to pick the next action.
        chatOpenText.setText(R.string.chat_close);
        openIcon.setAnimation(openAnim);
        openAnim.start();
        chatGroup.setVisibility(View.VISIBLE);//仅仅是隐藏可见性，尺寸没变，所以不能直接gone
    }

    private void closeChat() {
        chatOpened = false;
        chatOpenText.setText(R.string.chat_open);
        openIcon.setAnimation(closeAnim);
        closeAnim.start();
        chatGroup.setVisibility(View.INVISIBLE);//仅仅是隐藏可见性，尺寸没变，所以不能直接gone
    }

    private void onOpenClick(View v) { //打开消息列表的
        if (chatOpened) {
            closeChat();
        } else {
            openChat();
        }
    }
}
