/*
 * Shows a system-notification chat screen. Each time the screen is created or receives a new
 * intent, initView reads a serialized ChatInfo, an avatar URL and greeting text from the intent
 * extras, sets the title and adds the greeting as a text message. Tapping a message routes on its
 * data path to a routed page or a web page. Tapping an avatar opens that user's home page, and the
 * title bar's left group closes the screen. onNewIntent stores the incoming intent before
 * re-running initView, so the new extras are the ones read.
 */
package com.jalnorex.tx_im.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.custom.ITitleBarLayout;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.tx_im.BaseActivity;
import com.jalnorex.tx_im.util.Logger;
import com.jalnorex.tx_im.view.SystemChatLayoutUI;

/**
 * 系统消息聊天界面
 */
@Deprecated
public class SystemNotificationActivity extends BaseActivity {

  private static final String logTag = SystemNotificationActivity.class.getSimpleName();

  /**
   * Runs from both onCreate and onNewIntent, so each call re-initialises the message list and sets
   * the click listeners again before any new greeting is added.
   */
  private void initView() {
    SystemChatLayoutUI mChatLayout = findViewById(R.id.system_layout);
    mChatLayout.initMessageList();
    // The title and greeting are applied only when the "chatInfo" extra exists, deserializes to
    // non-null and has a non-empty chat name; otherwise neither the title nor the message list
    // gets anything from the intent.
    if (getIntent().hasExtra("chatInfo")) {
      ChatInfo chatInfo =
          (ChatInfo) getIntent().getSerializableExtra("chatInfo");
      if (chatInfo != null && !TextUtils.isEmpty(chatInfo.getChatName())) {
        String chatTitle = chatInfo.getChatName();
        mChatLayout
            .getTitleBar()
            .setTitle(chatTitle, ITitleBarLayout.POSITION.MIDDLE);
        // Either extra may be missing; getStringExtra then returns null and that null is passed
        // straight to addTextMessage.
        String anchorAvatarUrl = getIntent().getStringExtra("avatar");
        String botHelloMessage = getIntent().getStringExtra("extra");
        mChatLayout.addTextMessage(chatInfo, botHelloMessage, anchorAvatarUrl);
      }
    }
    mChatLayout
        .getTitleBar()
        .getLeftGroup()
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                finish();
              }
            });

    mChatLayout
        .getMessageLayout()
        .setOnItemClickListener(
            new MessageLayout.OnItemClickListener() {
              @Override
              public void onMessageClick(View view, int position, MessageInfo messageInfo) {
                // The null check on the data path is required because a switch on a null String
                // throws NullPointerException; any path matching no case is ignored.
                if (messageInfo != null && messageInfo.getDataPath() != null) {
                  String path = messageInfo.getDataPath();
                  switch (path) {
                    case "LevelPage":
                      ARouter.getInstance().build("/main/GradeActivity").navigation();
                      break;
                    case "MissionPage":
                      ARouter.getInstance().build("/main/MissionCenterActivity").navigation();
                      break;
                    case "GfitPack":
                      ARouter.getInstance().build("/main/BlankActivity").navigation();
                      break;
                    // Unlike the other cases, "report" opens a fixed agreement page in
                    // WebViewActivity instead of navigating by ARouter path.
                    case "report":
                      WebViewActivity.startWebView(activityContext, "https://cdn.example/agreements/user_agreement.html");
                      break;
                  }
                }
              }

              @Override
              public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                  // Avatar taps with no message are dropped before getFromUser is read.
                  if (messageInfo == null) {
                      return;
                  }
                // 跳转个人信息页
                RouteNavigator.openUserHome(activityContext, messageInfo.getFromUser());
              }

              @Override
              public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {

              }
            });
  }

  @Override
  protected int getLayoutId2() {
    return R.layout.system_notification_activity;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    /**
     *  SOFT_INPUT_ADJUST_PAN 软键盘弹出时平移窗口内容，保证当前焦点可见。
     *  SOFT_INPUT_STATE_HIDDEN 强制隐藏软键盘
     */
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    super.onCreate(savedInstanceState);
    initView();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    Logger.i(logTag, "onNewIntent");
    super.onNewIntent(intent);
    // Without setIntent, getIntent in initView would still return the first intent and re-show its
    // chat info instead of the new one.
    setIntent(intent);
    initView();
  }

  @Override
  protected void onResume() {
    Logger.i(logTag, "onResume");
    super.onResume();
  }

}
