/*
 * Runs a chat screen on top of ChatLayout, using a ChatInfo read from the fragment arguments, and
 * routes title bar, input, message click and gift button events back into this single instance.
 * Creation first builds the views, then attaches ChatLayoutHelper, then asks the server for block,
 * follow and subtitle data. When the chat data provider first reports success, the fragment may
 * send a profile card and a greeting, and it appends the peer's newest moment as a local message.
 * A block toggle goes to the app server, and the returned "isblack" then picks whether the IM
 * friendship manager adds or removes the peer. Cleanup of the unread watcher, the chat session and
 * the tagged HTTP requests runs once, from whichever of onPause or onDestroy gets there first.
 */
package com.jalnorex.tx_im.chat;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.base.BaseFragment2;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.ActiveBean;
import com.jalnorex.common.bean.CustomGiftBean;
import com.jalnorex.common.bean.ReportBean;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.custom.TitleBarLayout;
import com.jalnorex.common.custom.UnreadCountTextView;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.dialog.ChatActionListDialogFragment;
import com.jalnorex.common.dialog.HistoryDeleteDialogFragment;
import com.jalnorex.common.dialog.ReportListDialogFragment;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.tx_im.helper.ChatLayoutHelper;
import com.jalnorex.tx_im.helper.CustomMessageRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the dialog, title bar, report, unread, input and helper listener interfaces, so each
 * of those components calls back into this one fragment.
 */
public class ChatFragment extends BaseFragment2 implements ChatActionListDialogFragment.ChatActionListener,
    TitleBarLayout.OnActionListener, ReportListDialogFragment.OnReportSelectedListener, ConversationManagerKit.MessageUnreadWatcher,
    InputLayout.ActionListener, ChatLayoutHelper.ChatCustomActionListener {
  private ChatLayout chatLayout;        //聊天面板
  private TitleBarLayout titleBar;      //标题
  private UnreadCountTextView unreadView; //标题栏未读消息数
  private ChatInfo chatInfo;            //聊天数据
  /**
   * Set from "isattent" in the checkBlack response and by followUser; copied into the action
   * dialog only when that dialog is created.
   */
  private boolean isFollowed;           //是否已关注
  /**
   * Non-null only while the action dialog is open, because the dismiss listener clears it; a right
   * click while it is open does nothing.
   */
  ChatActionListDialogFragment actionDialog; //聊天操作列表框
  ChatLayoutHelper layoutHelper;             //聊天辅助类
  /**
   * True when the server's "isblack" equals 1; mirrored into the input layout with setAddBlack,
   * cleared by the chat layout's reset callback, and it picks the branch taken in onBlackClick.
   */
  private boolean isBlack;               //是否在黑名单中
  private View containLayout;
  /**
   * Read from the "chatInfo_hi" argument and used once: the first data provider callback with a
   * data source clears it.
   */
  private boolean sayHiPending;          //是否需要发送hi

  /**
   * Makes loadNewDynamic run only on the first data provider success, even when the provider
   * reports success more than once.
   */
  private boolean dynamicLoaded;
  /**
   * Holds the first successful getUserHome response, so later profile cards render without another
   * request.
   */
  private String userHome;
  GiftListener giftListener;
  /**
   * Filled from "is_pink_vip" and pushed into the shared MessageLayoutUI properties.
   */
  int pinkVip = 0;
  private View rootView;

  /**
   * Implemented by the host; every call site skips the call when no listener is set.
   */
  public interface GiftListener {
    public void giftClick();

    public void onGiftViewClick();

    public void playGiftAnimation(String url);
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // init reads rootView, so the inflate must come before it.
    rootView = inflater.inflate(R.layout.chat_fragment, container, false);
    init();
    return rootView;
  }

  /**
   * Returns early when there are no arguments or no ChatInfo, which leaves chatLayout, titleBar
   * and layoutHelper null. initView must run before setChatLayout because it assigns chatLayout,
   * and loadFriendState runs last because its callback writes to titleBar and chatLayout.
   */
  private void init() {
    Bundle bundle = getArguments();
    if (bundle == null) {
      return;
    }
    // 传入的必须是ChatInfo类型,必须赋值
    chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
    if (chatInfo == null) {
      return;
    }
    DebugLog.logError("msg--->", "聊天消息:" + JSON.toJSONString(chatInfo));
    sayHiPending = bundle.getBoolean("chatInfo_hi", false);

    initView();

    layoutHelper = new ChatLayoutHelper(getActivity());
    layoutHelper.setChatLayout(chatLayout);
    layoutHelper.setCustomActionListener(this);
    loadFriendState();
  }

  //初始化聊天界面
  private void initView() {

    chatLayout = rootView.findViewById(R.id.chat_layout);
    // initDefault runs before the context check, so the layout gets its defaults even when the
    // method stops early without chat info or listeners.
    chatLayout.initDefault();

    if (getContext() == null) {
      return;
    }
    // 传入ChatInfo，加载聊天数据
    chatLayout.setChatInfo(chatInfo);
    InputLayout inputLayout = chatLayout.getInputLayout();
    inputLayout.setActionListener(this);
    // Voice input is turned off for this screen.
    inputLayout.disableAudioInput(true);

    titleBar = chatLayout.getTitleBar();
    titleBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

    titleBar.setActionListener(this);
    unreadView = titleBar.getConversationUnread();
    titleBar.setOnLeftClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getActivity() != null) {
          getActivity().finish();
        }
      }
    });
    // 单聊
    if (chatInfo.getType() == 1) {
      // The right-button action panel is wired only for chat type 1; other types get no right
      // click handler.
      titleBar.setOnRightClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          //弹出聊天操作面板
          if (actionDialog == null) {
            // Copies the block and follow state as it is at this moment; later changes show only
            // after the dialog is closed and opened again.
            actionDialog = new ChatActionListDialogFragment();
            actionDialog.setUserId(chatInfo.getId());
            actionDialog.setBlacked(isBlack);
            actionDialog.setFollowed(isFollowed);
            actionDialog.setActionListener(ChatFragment.this);
            actionDialog.setDismissListener(new AbsDialogFragment.DismissListener() {
              @Override
              public void onDismiss() {
                actionDialog = null;
              }
            });
            actionDialog.show(getChildFragmentManager(), "ChatActionListDialogFragment");
            // Called after show, so the panel opens with its follow button hidden.
            actionDialog.hideFollowButton();
          }
        }
      });
    }

    //消息点击事件
    chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
      @Override
      public void onMessageClick(View view, int position, MessageInfo messageInfo) {
        // Because && binds tighter than ||, a null message, a null data path, or a chat whose
        // isJump is false all go to handleCustomMessage. For example, isJump false with data path
        // "LevelPage" opens no page.
        if (messageInfo == null || messageInfo.getDataPath() == null || chatInfo != null && !chatInfo.isJump()) {
          handleCustomMessage(messageInfo);
          return;
        }
        DebugLog.log("u2u--> chat fragment clicked:" + messageInfo.getDataPath());
        // Any data path other than the three listed does nothing.
        switch (messageInfo.getDataPath()) {
          case "GiftPack": {
            ARouter.getInstance().build("/main/BlankActivity").navigation();
            break;
          }
          case "LevelPage": {
            ARouter.getInstance().build("/main/GradeActivity").navigation();
            break;
          }
          case "MissionPage": {
            ARouter.getInstance().build("/main/MissionCenterActivity").navigation();
            break;
          }
        }
      }

      @Override
      public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
        if (messageInfo == null) {
          return;
        }

        //长按消息弹出菜单
        chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
      }

      @Override
      public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
        if (messageInfo == null) {
          return;
        }
        // Opens the profile of the message's sender, not of the chat peer.
        RouteNavigator.openUserHome(getContext(), messageInfo.getFromUser());
      }
    });

    chatLayout.getSendGift().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (giftListener != null) {
          giftListener.giftClick();
        }
      }
    });

    chatLayout.getGiftViewReceiver().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (giftListener != null) {
          giftListener.onGiftViewClick();
        }
      }
    });

    containLayout = rootView.findViewById(R.id.ll_contain);

    chatLayout.setResetBlackListener(new AbsChatLayout.ResetBlackListener() {
      @Override
      public void reset() {
        // Only the local flag is cleared here; the input layout is not told.
        isBlack = false;
      }
    });

    // Unregistered in releaseResources; the released flag makes that run at most once.
    ConversationManagerKit.getInstance().addUnreadWatcher(this);

    // For the ids "99" and "11456" the action group, subtitle, input bar and gift receiver are
    // hidden, so the user can only read. loadFriendState hides the subtitle for these ids again.
    if ("99".equals(chatInfo.getId()) || "11456".equals(chatInfo.getId())) {
      titleBar.getRightGroup().setVisibility(View.GONE);
      titleBar.getLitterTitle().setVisibility(View.GONE);
      chatLayout.getInputLayout().setVisibility(View.GONE);
      if (chatLayout.getGiftViewReceiver() != null) {
        chatLayout.getGiftViewReceiver().setVisibility(View.GONE);
      }
    }

    // The greeting logic needs both a provider and isDataSource. sayHiPending is cleared whether
    // or not history existed, so the greeting is sent at most once per fragment.
    chatLayout.setDataProviderListener(new AbsChatLayout.DataProviderListener() {
      @Override
      public void success(boolean isDataSource, IChatProvider provider) {
        //需要打招呼且没有聊天记录时发送打招呼
        if (provider != null && isDataSource && sayHiPending) {
          List<MessageInfo> msg = provider.getDataSource();
          if (msg == null || msg.size() == 0) {
            // An empty JSON object goes out with extension "ProfileCard", and the text greeting is
            // sent after it.
            sendCustomMessage(new JSONObject(), "ProfileCard", "");
            sendHiMessage();
          }
          sayHiPending = false;
        }

        //新发布的动态
        if (!dynamicLoaded) {
          // Waits 500 ms on the calling thread before requesting the newest moment.
          SystemClock.sleep(500);
          loadNewDynamic();
          dynamicLoaded = true;
        }
      }
    });
  }

  //添加到黑名单
  private void addToBlackList2() {
    // Splits the chat id on commas, so "12" gives the list ["12"] and "12,34" gives two ids. The
    // ArrayList copy gives the SDK a list of its own.
    String[] str = chatInfo.getId().split(",");
    List<String> inputList = new ArrayList<String>(Arrays.asList(str));

    V2TIMManager.getFriendshipManager().addToBlackList(inputList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {

      @Override
      public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
        // The first non-zero result code goes to onError and stops, so the success toast shows
        // only when every result is 0 or the list is null.
        if (v2TIMFriendOperationResults != null) {
          for (V2TIMFriendOperationResult result : v2TIMFriendOperationResults) {
            if (result.getResultCode() != 0) {
              onError(result.getResultCode(), result.getResultInfo());
              return;
            }
          }
        }
        TUIKitLog.v("ChatFragment", "addBlackList success");
        // The toast follows isBlack as it is when this callback runs; onBlackClick sets that flag
        // right after starting this call.
        if (isBlack) {
          ToastUtils.showToastFromRes(R.string.black_1);
        } else {
          ToastUtils.showToastFromRes(R.string.black_ing_1);
        }
      }

      @Override
      public void onError(int code, String desc) {
        TUIKitLog.e("ChatFragment", "addBlackList err code = " + code + ", desc = " + desc);
      }
    });
  }

  /**
   * Returns on any null in the message, custom element or extension chain. "Gift" data is parsed
   * with Gson and its animation URL goes to the gift listener. "NewMoment" data, the extension set
   * by loadNewDynamic, is parsed with fastjson and opens the moment detail. Other extensions are
   * ignored.
   */
  private void handleCustomMessage(MessageInfo messageInfo) {
    if (messageInfo == null || messageInfo.getTimMessage() == null || messageInfo.getTimMessage().getCustomElem() == null
        || messageInfo.getTimMessage().getCustomElem().getExtension() == null) {
      return;
    }
    V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
    String extension = new String(customElem.getExtension());
    if ("Gift".equals(extension)) {
      // Without a listener the gift data is never parsed.
      if (giftListener == null) {
        return;
      }
      CustomGiftBean customGiftBean = new Gson().fromJson(new String(messageInfo.getTimMessage().getCustomElem().getData()), CustomGiftBean.class);
      giftListener.playGiftAnimation(customGiftBean.getGiftAnimation());
    } else if ("NewMoment".equals(extension)) {
      //动态
      ActiveBean activeBean = JSON.parseObject(new String(customElem.getData()), ActiveBean.class);
      RouteNavigator.openActiveDetail(activeBean, "activeFromChat");
    }
  }


  //从黑名单中移除
  private void removeFromBlackList() {
    // Builds the id list the same way as addToBlackList2, and checks results the same way too.
    String[] str = chatInfo.getId().split(",");
    List<String> inputList = new ArrayList<String>(Arrays.asList(str));

    V2TIMManager.getFriendshipManager().deleteFromBlackList(inputList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
      @Override
      public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
        if (v2TIMFriendOperationResults != null) {
          for (V2TIMFriendOperationResult result : v2TIMFriendOperationResults) {
            if (result.getResultCode() != 0) {
              onError(result.getResultCode(), result.getResultInfo());
              return;
            }
          }
        }
        TUIKitLog.i("ChatFragment", "deleteBlackList success");
        // Uses the same string resource as the add path's not-blocked toast.
        ToastUtils.showToastFromRes(R.string.black_ing_1);
      }

      @Override
      public void onError(int code, String desc) {
        TUIKitLog.e("ChatFragment", "deleteBlackList err code = " + code + ", desc = " + desc);
      }
    });
  }

  /**
   * Lets releaseResources run only once, because both onPause and onDestroy can call it.
   */
  private boolean released = false;

  //释放资源
  private void releaseResources() {
    if (released) {
      return;
    }
    released = true;
    DebugLog.log("chat--> ChatFragment 界面要关闭,释放资源");
    ConversationManagerKit.getInstance().removeUnreadWatcher(this);
    if (chatLayout != null) {
      chatLayout.exitChat();
    }
    // Cancels pending requests under each tag this fragment's calls may use.
    CommonHttpUtil.cancel("setBlack");
    CommonHttpUtil.cancel("checkBlack");
    CommonHttpUtil.cancel("GetReportChat");
    CommonHttpUtil.cancel("setChatReport");
    CommonHttpUtil.cancel("getUserHome");
    CommonHttpUtil.cancel("GetNewDynamic");
  }


  //关注用户
  private void followUser() {
    // The Integer result is ignored. Any onResult call counts as success and hides the follow
    // button.
    CommonHttpUtil.setAttention(chatInfo.getId(), new ResultCallback2<Integer>() {
      @Override
      public void onResult(Integer data) {
        ToastUtils.showToastFromRes(R.string.im_follow_tip_2);
        isFollowed = true;
        titleBar.setVisibleFollow(isFollowed ? View.GONE : View.VISIBLE);
      }
    });
  }

  /**
   * Reads "isblack", "isattent" and "is_pink_vip", then "distance" and "timeword" from the nested
   * "other" object. Only a JSONException is caught.
   */
  private void loadFriendState() {
    CommonHttpUtil.checkBlack(chatInfo.getId(), new HttpCallback() {
      @Override
      public void onSuccess(int code, String msg, String[] info) {
        // Acts only on code 0 with a non-null first element.
        if (code == 0 && info != null && info.length > 0 && info[0] != null) {
          try {
            Log.e("msg--->", info[0]);
            JSONObject jsonObject = JSON.parseObject(info[0]);
            int isblack = jsonObject.getIntValue("isblack");
            isFollowed = jsonObject.getIntValue("isattent") == 1;
            pinkVip = jsonObject.getIntValue("is_pink_vip");
            // Stored in the shared properties so message rendering can read the peer's status.
            MessageLayoutUI.Properties.getInstance().setIsPinkVipOther(pinkVip);
            titleBar.setVisibleFollow(isFollowed ? View.GONE : View.VISIBLE);
            JSONObject other = jsonObject.getJSONObject("other");
            String sex = other.getString("distance");
            String time = other.getString("timeword");
            isBlack = isblack == 1;
            chatLayout.getInputLayout().setAddBlack(isBlack);
            if ("99".equals(chatInfo.getId()) || "11456".equals(chatInfo.getId())) {
              titleBar.getLitterTitle().setVisibility(View.GONE);
            } else {
              // Builds the subtitle. Distance "2km" with timeword "online" gives "2km · online";
              // an empty distance or "-1" leaves only "online".
              if (!TextUtils.isEmpty(sex) && !sex.equals("-1")) {
                sex = sex + " \u00b7 " + time;
              } else {
                sex = time;
              }
              titleBar.setCenterLittleTitle(sex);
            }
          } catch (JSONException e) {
            JsonLogger.logJsonError("ChatF.friendInfo:", e);
          }
        }
      }
    });
  }

  /**
   * Wraps the returned JSON as custom message data, with a bracketed moment label as the
   * description. The "NewMoment" extension sends clicks on it to the moment branch of
   * handleCustomMessage. The message is shown with addChatMessage, not sendMessage.
   */
  private void loadNewDynamic() {
    CommonHttpUtil.getNewDynamic(chatInfo.getId(), new HttpCallback() {
      @Override
      public void onSuccess(int code, String msg, String[] info) {
        if (code == 0 && info != null && info.length > 0 && info[0] != null) {
          try {
            MessageInfo dynamicMessage = MessageInfoUtil.buildCustomMessage(info[0], "[" + StringResources.getString(R.string.active_dynamic) + "]");
            dynamicMessage.getTimMessage().getCustomElem().setExtension("NewMoment".getBytes());
            chatLayout.addChatMessage(dynamicMessage);
          } catch (Exception e) {
            DebugLog.log(e.getMessage());
          }
        }
      }
    });
  }

  /**
   * Calls made before the first response arrives each start their own request, because the cache
   * is still empty.
   */
  private void showProfileCard(final ICustomMessageViewGroup group) {
    if (!TextUtils.isEmpty(userHome)) {
      CustomMessageRenderer.addUserCard(getContext(), group, userHome);
      return;
    }

    CommonHttpUtil.getUserHome(chatInfo.getId(), new HttpCallback() {
      @Override
      public void onSuccess(int code, String msg, String[] info) {
        if (code == 0 && info != null && info.length > 0 && info[0] != null) {
          try {
            // Cached before rendering, so a render exception does not undo the cache.
            userHome = info[0];
            CustomMessageRenderer.addUserCard(getContext(), group, info[0]);
          } catch (Exception e) {
            DebugLog.log(e.getMessage());
          }
        }
      }
    });
  }

  /**
   * Called from the data provider callback right after the profile card; needs chatLayout to be
   * set.
   */
  public void sendHiMessage() {
    MessageInfo msg = MessageInfoUtil.buildTextMessage("Hi\ud83d\ude0a");
    chatLayout.sendMessage(msg, false);
  }

  @Override
  public void onFollowClick() {
    followUser();
  }

  @Override
  public void onReportClick() {
    CommonHttpUtil.getReportChat(new HttpCallback() {
      @Override
      public void onSuccess(int code, String msg, String[] info) {
        if (code == 0 && info != null && info.length > 0) {
          try {
            // Joins the string array into JSON array text. ["{a}","{b}"] becomes "[{a}, {b}]",
            // which is parsed as ReportBean objects.
            List<ReportBean> reportBeans = JSON.parseArray(Arrays.toString(info), ReportBean.class);
            ReportListDialogFragment fragment = new ReportListDialogFragment(reportBeans);
            fragment.show(getChildFragmentManager(), "ReportListDialogFragment");
            // The selection listener is attached after show.
            fragment.setListener(ChatFragment.this);
          } catch (JSONException e) {
            JsonLogger.logJsonError("ChartF.report:", e);
          }
        }
      }
    });
  }

  @Override
  public void giftClick() {
    if (giftListener != null) {
      giftListener.giftClick();
    }
  }

  @Override
  public void onCustomMessageAction(ICustomMessageViewGroup group, String action) {
    // Only "ProfileCard" is handled, the same string used as the extension of the card sent on
    // first open; other actions are ignored.
    switch (action) {
      case "ProfileCard": {
        showProfileCard(group);
        break;
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    releaseResources();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops audio playback and recording each time the fragment pauses.
    AudioPlayer.getInstance().stopPlay();
    AudioPlayer.getInstance().stopRecord();
    // Cleans up on pause only when the activity is finishing; a pause for going to the background
    // keeps the chat alive until onDestroy.
    if (getActivity() != null && getActivity().isFinishing()) {
      releaseResources();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }


  /**
   * Caps the badge: 150 shows "99", 5 shows "5", and 0 or less hides it.
   */
  @Override public void updateUnread(int count) {
    if (unreadView != null) {
      if (count > 0) {
        unreadView.setVisibility(View.VISIBLE);
        if (count > 99) {
          unreadView.setText(FormatUtil.concat("99"));
        } else {
          unreadView.setText(FormatUtil.concat(count + ""));
        }
      } else {
        unreadView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * The JSON text of param becomes the message data and the extension bytes tag its type. Needs
   * chatLayout, so it must not be called before initView.
   */
  public void sendCustomMessage(JSONObject param, String extension, String description) {
    MessageInfo msg = MessageInfoUtil.buildCustomMessage(param.toJSONString(), description);
    msg.getTimMessage().getCustomElem().setExtension(extension.getBytes());
    chatLayout.sendMessage(msg, false);
  }

  @Override
  public void onReportSelected(int position, ReportBean reportBean) {
    // Sends the chat id with the chosen reason's id and name; a toast shows only on code 0.
    CommonHttpUtil.reportChat(chatInfo.getId(), reportBean.getId(), reportBean.getName(), new HttpCallback() {
      @Override
      public void onSuccess(int code, String msg, String[] info) {
        if (code == 0) {
          ToastUtils.showToastFromRes(R.string.video_report_tip_4);
        }
      }
    });
  }

  /**
   * Null is allowed; the gift handlers then do nothing.
   */
  public void setGiftListener(GiftListener listener) {
    giftListener = listener;
  }

  /**
   * The title bar action follows the user, the same as the dialog's follow button.
   */
  @Override public void onAction() {
    followUser();
  }

  /**
   * Unblocking calls setBlack at once, while blocking first asks for confirmation. In both paths
   * the returned "blacklist" is stored in CommonAppConfig, and the returned "isblack" picks the IM
   * add or remove. The local flag is then set by which branch ran, not by the returned value.
   */
  @Override
  public void onBlackClick() {
    if (isBlack) {
      CommonHttpUtil.setBlack(chatInfo.getId(), new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
          if (code == 0 && info != null && info.length > 0 && info[0] != null) {
            try {
              JSONObject obj = JSON.parseObject(info[0]);
              String characters = obj.getString("blacklist");
              CommonAppConfig.getInstance().setBlockedIds(characters);
              // This local int shadows the field, which is why the field is written through
              // ChatFragment.this.
              int isBlack = obj.getIntValue("isblack");
              if (isBlack == 1) {
                addToBlackList2();
              } else {
                removeFromBlackList();
              }
              ChatFragment.this.isBlack = false;
              chatLayout.getInputLayout().setAddBlack(ChatFragment.this.isBlack);
            } catch (JSONException e) {
              JsonLogger.logJsonError("ChatF:", e);
            }
          }
        }
      });
    } else {

      // HistoryDeleteDialogFragment is built with a block message and a block label; its delete
      // callback runs when the user confirms.
      String msg = getString(R.string.im_add_black_tip);
      String positive = getString(R.string.add_black);
      HistoryDeleteDialogFragment f = new HistoryDeleteDialogFragment(msg, positive);
      f.setDeleteListener(new HistoryDeleteDialogFragment.DeleteListener() {
        @Override
        public void delete() {
          CommonHttpUtil.setBlack(chatInfo.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
              if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                try {
                  JSONObject obj = JSON.parseObject(info[0]);
                  String characters = obj.getString("blacklist");
                  CommonAppConfig.getInstance().setBlockedIds(characters);
                  int isBlack = obj.getIntValue("isblack");
                  if (isBlack == 1) {
                    addToBlackList2();
                  } else {
                    removeFromBlackList();
                  }
                  ChatFragment.this.isBlack = true;
                  chatLayout.getInputLayout().setAddBlack(ChatFragment.this.isBlack);
                } catch (JSONException e) {
                  JsonLogger.logJsonError("ChatF:", e);
                }
              }
            }
          });
        }
      });
      f.show(getChildFragmentManager(), "HistoryDeleteDialogFragment");
    }
  }
}
