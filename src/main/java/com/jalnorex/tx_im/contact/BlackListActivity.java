/*
 * Lists blocked contacts. init wires the title bar so that back closes the screen and the right
 * group is hidden, and it makes a tapped entry open FriendProfileActivity with that
 * ContactItemBean under "content". onResume reloads the list every time the screen becomes
 * visible, so the list is refreshed after returning from a profile.
 */
package com.jalnorex.tx_im.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.jalnorex.common.custom.ITitleBarLayout;
import com.jalnorex.common.custom.TitleBarLayout;
import com.jalnorex.tx_im.BaseActivity;

public class BlackListActivity extends BaseActivity {

  private TitleBarLayout titleBar;
  private ContactListView contactListView;

  private void init() {
    titleBar = findViewById(R.id.black_list_titlebar);
    titleBar.setTitle(getString(R.string.blacklist), ITitleBarLayout.POSITION.LEFT);
    titleBar.setOnLeftClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    titleBar.getRightGroup().setVisibility(View.GONE);
    // The list view is found here, during onCreate, and onResume uses it afterwards; calling
    // loadBlackList before init would hit a null field.
    contactListView = findViewById(R.id.black_list);
    contactListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
      @Override
      public void onItemClick(int position, ContactItemBean contact) {
        Intent intent = new Intent(BlackListActivity.this, FriendProfileActivity.class);
        intent.putExtra("content", contact);
        BlackListActivity.this.startActivity(intent);
      }
    });
  }

  @Override
  protected int getLayoutId2() {
    return R.layout.contact_blacklist_activity;
  }

  public void loadBlackList() {
    // 2: 黑名单数据源
    contactListView.loadDataSource(2);
  }

  @Override
  public void finish() {
    super.finish();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    init();
  }

  /**
   * Loading in onResume rather than onCreate means the first load happens right after init and
   * every later return to this screen reloads the list.
   */
  @Override
  protected void onResume() {
    super.onResume();
    loadBlackList();
  }

}
