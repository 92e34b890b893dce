/*
 * Shows a friend's profile. The layout is filled from the "content" extra, which BlackListActivity
 * and ContactFragment set to the tapped ContactItemBean. Deleting the friend returns to
 * MainActivity. Starting a conversation builds a one-to-one ChatInfo titled with the best
 * available name and launches the chat intent from ChatIntentFactory.
 */
package com.jalnorex.tx_im.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.tx_im.BaseActivity;
import com.jalnorex.tx_im.utils.ChatIntentFactory;
import com.jalnorex.main.activity.MainActivity;

public class FriendProfileActivity extends BaseActivity {

  @Override
  protected int getLayoutId2() {
    return R.layout.contact_friend_profile_activity;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FriendProfileLayout layout = findViewById(R.id.friend_profile);
    // The extra goes to initData unchecked, so what it shows depends entirely on what the caller
    // stored under "content".
    layout.initData(getIntent().getSerializableExtra("content"));
    layout.setOnButtonClickListener(new FriendProfileLayout.OnButtonClickListener() {
      @Override
      public void onDeleteFriendClick(String userId) {
        // After a delete, this only starts MainActivity; this activity is not finished here.
        Intent intent = new Intent(FriendProfileActivity.this, MainActivity.class);
        FriendProfileActivity.this.startActivity(intent);
      }

      @Override
      public void onStartConversationClick(ContactItemBean dataSource) {
        ChatInfo info = new ChatInfo();
        // 1: 单聊
        info.setType(1);
        info.setId(dataSource.getId());
        // The title falls back from remark to nickname to id: with an empty remark and the
        // nickname "Ann" the title is "Ann", and with both empty it is the user id.
        String title = dataSource.getId();
        if(!TextUtils.isEmpty(dataSource.getRemark())){
          title = dataSource.getRemark();
        } else if (!TextUtils.isEmpty(dataSource.getNickname())) {
          title = dataSource.getNickname();
        }
        info.setChatName(title);
        // The intent comes from a factory built on the application context, so
        // FLAG_ACTIVITY_NEW_TASK is added; the ChatInfo travels under "chatInfo".
        Intent intent = ChatIntentFactory.create(CommonAppContext.instance);
        intent.putExtra("chatInfo", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FriendProfileActivity.this.startActivity(intent);
      }
    });
  }

}
