/*
 * Hosts a game-themed live room: it binds the operator, PK, wish and chat controls from its layout
 * and places one mini-game inside fl_game_layout, chosen by a type code read from the
 * LiveActivity. Codes "2" to "5" pick three cards, roulette, fruit and jackpot, and any other code
 * picks guess-size. onLinkMicChanged swaps the game and then forwards a message string to it. The
 * type is held in gameType, and the active holder is held in guessSizeGame, threeCardsGame or
 * game. releaseGames tears these down and is called before each switch and from release,
 * onRoomLeft and resetRoom. A chat toggle hides the chat list, and newMessageView then flags
 * incoming messages.
 */
package com.jalnorex.live.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.game.base.GameImpl;
import com.jalnorex.live.game.fruit.GameFruitViewHolder;
import com.jalnorex.live.game.guesssize.GameGuessSizeViewHodle;
import com.jalnorex.live.game.jackpot.GameJackpotViewHolder;
import com.jalnorex.live.game.roulette.GameRouletteViewHolder;
import com.jalnorex.live.game.threecards.GameThreeCardsViewHodle;
import com.youth.banner.Banner;

/**
 * 游戏直播间
 */
public class LiveGameRoomView extends LiveRoomView {

    private FrameLayout normalOperatorLayout;//常规主播操作区域
    private FrameLayout pkOperatorLayout;//PK状态两个主播的操作区域
    private FrameLayout pkContainer;
    private ImageView moreButton;//更多按钮
    private TextView randomPkText;//随机匹配PK提示视图
    private ImageView linkMicIcon;
    /**
     * The default "1" falls through to the guess-size branch in both switchGame and
     * dispatchGameMessage.
     */
    private String gameType = "1";
    private GameGuessSizeViewHodle guessSizeGame;
    private GameThreeCardsViewHodle threeCardsGame;
    protected ViewGroup gameLayout;
    /**
     * Holds the roulette, fruit or jackpot holder, which share the BaseGameView lifecycle; the
     * card-style games keep their own fields because they are set up and torn down through
     * different calls.
     */
    private BaseGameView game;//当前游戏
    private ImageView chatToggleIcon;//聊天现实与隐藏
    private RelativeLayout newUserLayout;
    private ObjectAnimator animator;
    /**
     * Unread marker: onNewChatMessage shows it while chat is hidden, and toggleChat hides it when
     * chat is reopened.
     */
    private View newMessageView;

    public LiveGameRoomView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * gameType is stored before dispatchGameMessage runs because that method switches on the
     * field. switchGame runs before dispatch so that the new holder already exists when it
     * receives the panel string.
     */
    @Override
    public void onLinkMicChanged(String liveType, String panel) {
        gameType = liveType;
        switchGame(liveType);
        dispatchGameMessage(panel);    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_live_game_room_new;
    }

    @Override
    public void initViews() {
        // These inherited fields (effectContainer, wish views, firstFrame) are assigned before
        // super.initViews() runs.
        effectContainer = (ViewGroup) findView(R.id.notice_container);
        normalOperatorLayout = (FrameLayout) findView(R.id.fl_operator_normal);
        pkOperatorLayout = (FrameLayout) findView(R.id.fl_operator_pk);
        pkContainer = (FrameLayout) findView(R.id.pk_container);
        wishLayout = (LinearLayout) findView(R.id.btn_wish);
        wishBanner = (Banner) findView(R.id.wish_banner);
        wishContainer = (LinearLayout) findView(R.id.wish_indicator);
        slideLayout = (FrameLayout) findView(R.id.anchor_wish_rl);
        moreButton = (ImageView) findView(R.id.btn_more);
        firstFrame = (ImageView) findView(R.id.btn_guide);
        randomPkText = (TextView) findView(R.id.tv_random_pk);
        linkMicIcon = (ImageView) findView(R.id.link_mic_icon);
        newUserLayout = (RelativeLayout) findView(R.id.live_new_user_rl);
        newMessageView = findView(R.id.new_message_game);
        chatToggleIcon = (ImageView) findView(R.id.iv_msg_close);
        super.initViews();
        firstFrame.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        slideLayout.setOnClickListener(this);
        wishLayout.setOnClickListener(this);
        linkMicIcon.setOnClickListener(this);
        // In the audience activity the link-mic icon is hidden, even though its click listener was
        // just set.
        if (context instanceof LiveAudienceActivity) {
            linkMicIcon.setVisibility(View.GONE);
        }
        closeButton.setVisibility(View.VISIBLE);
        newUserLayout.setOnClickListener(this);
        // Requires the context to be a LiveActivity; any other context makes this cast throw
        // ClassCastException.
        gameType=((LiveActivity) context).getLiveType();
        switchGame(gameType);
        chatToggleIcon.setOnClickListener(v -> toggleChat(v));
    }

    @Override
    public ImageView getLinkMicIcon() {
        return linkMicIcon;
    }

    @Override
    public void release() {
        super.release();
        if (animator != null) {
            animator.cancel();
        }
        releaseGames();
    }

    @Override
    public FrameLayout getOperatorTopLayout() {
        return normalOperatorLayout;
    }

    @Override
    public FrameLayout getOperatorBottomLayout() {
        return pkOperatorLayout;
    }


    @Override
    public FrameLayout getPkContainer() {
        return pkContainer;
    }

    @Override
    public View getRandomPkView() {
        return randomPkText;
    }

    @Override
    public void onRoomLeft() {
        super.onRoomLeft();
        releaseGames();
    }

    /**
     * gameLayout is looked up again on every call. For example, "3" builds a roulette holder with
     * a player-click listener, while "7" or "1" builds guess-size.
     */
    private void switchGame(String gameType) {
        gameLayout = (ViewGroup) findView(R.id.fl_game_layout);
        if (TextUtils.isEmpty(this.gameType)) {
            gameType = "1";
        }
        // The previous game is torn down first so that its views and callbacks are removed before
        // the new holder attaches to the same gameLayout.
        releaseGames();
        switch (gameType) {
            // The card-style holders use attach/registerCallbacks and are undone with
            // detach/release/unregisterCallbacks. The BaseGameView holders use reattach/attachToActivity
            // and are undone with detachView/release/detachFromActivity.
            case "2":
                threeCardsGame = new GameThreeCardsViewHodle(context, gameLayout);
                // Clicking a player in the game opens the user dialog for that user id, as the
                // roulette and guess-size listeners also do.
                threeCardsGame.setUserClickListener(userId -> onThreeCardsMessage(userId));
                threeCardsGame.attach();
                threeCardsGame.registerCallbacks();
                break;
            case "3":
                game = new GameRouletteViewHolder(context, gameLayout);
                ((GameRouletteViewHolder) game).setPlayerClickListener(userId -> onRouletteMessage(userId));
                game.reattach();
                game.attachToActivity();
                break;
            case "4":
                game = new GameFruitViewHolder(context, gameLayout);
                game.reattach();
                game.attachToActivity();
                break;
            case "5":
                game = new GameJackpotViewHolder(context, gameLayout);
                game.reattach();
                game.attachToActivity();
                break;
            default:
                guessSizeGame = new GameGuessSizeViewHodle(context, gameLayout);
                guessSizeGame.setOnUserClickListener(userId -> onGuessSizeMessage(userId));
                guessSizeGame.attach();
                guessSizeGame.registerCallbacks();
                break;

        }
    }

    /**
     * Each call flips hideNewMessage and swaps the icon. Hiding removes the chat list from layout;
     * showing restores it and clears the unread marker.
     */
    private void toggleChat(View v) {
        hideNewMessage=!hideNewMessage;
        if(hideNewMessage){
            chatToggleIcon.setImageResource(R.mipmap.ic_chat_close);
            chatRecycler.setVisibility(View.GONE);
        }else{
            chatToggleIcon.setImageResource(R.mipmap.ic_chat_open);
            chatRecycler.setVisibility(View.VISIBLE);
            newMessageView.setVisibility(View.GONE);
        }

    }
    private void onThreeCardsMessage(String userId){
        showUserDialog(userId);
    }
    private void onRouletteMessage(String userId){
        showUserDialog(userId);
    }
    private void onGuessSizeMessage(String userId){
        showUserDialog(userId);
    }

    /**
     * Every holder that is not null is torn down. For the BaseGameView holders, the shared
     * GameImpl singleton is also released.
     */
    private void releaseGames() {
        if (guessSizeGame != null) {
            guessSizeGame.detach();
            guessSizeGame.release();
            guessSizeGame.unregisterCallbacks();
        }
        if (threeCardsGame != null) {
            threeCardsGame.detach();
            threeCardsGame.release();
            threeCardsGame.unregisterCallbacks();
        }
        if (game != null) {
            game.detachView();
            game.release();
            game.detachFromActivity();
            GameImpl.getInstance().release();
        }
    }

    /**
     * An empty gameType is reset to "1" here, so the default branch handles it. Types "2" and
     * default pass the string to setGoodNum, and "3" to "5" pass it to onMessage. The call is
     * skipped when the matching holder has not been created.
     */
    private void dispatchGameMessage(String message) {
        if (TextUtils.isEmpty(gameType)) {
            gameType = "1";

        }
        switch (gameType) {
            case "2":
                if (threeCardsGame != null) {
                    threeCardsGame.setGoodNum(message);
                }
                break;
            case "3":
            case "4":
            case "5":
                if (game != null) {
                    game.onMessage(message);
                }
                break;
            default:
                if (guessSizeGame != null) {
                    guessSizeGame.setGoodNum(message);
                }
                break;
        }
    }

    @Override
    public LiveRoomType resolveRoomType() {
        return LiveRoomType.GAME;
    }

    /**
     * After the base class handles the message, the unread marker appears only while chat is
     * hidden.
     */
    @Override
    public void onNewChatMessage(AccostBean.LiveChatBean chatBean) {
        super.onNewChatMessage(chatBean);
        if(hideNewMessage){
            newMessageView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Party mode hides the wish strip and uses pkChatHeight as the chat top margin. Leaving it
     * shows the strip again only if wishAdapter has at least one item, and restores
     * normalChatHeight.
     */
    @Override
    public void onPartyModeChanged(boolean enable) {
        wishHidden = enable;
        if (enable) {
            wishLayout.setVisibility(View.GONE);
            setChatTopMargin(pkChatHeight);
        } else {
            if (null != wishAdapter && wishAdapter.getItemCount() > 0) {
                wishLayout.setVisibility(View.VISIBLE);
            }
            setChatTopMargin(normalChatHeight);
        }
    }
    @Override
    public void resetRoom() {
        super.resetRoom();
        // Resetting the room also tears down the current game.
        releaseGames();
    }




}
