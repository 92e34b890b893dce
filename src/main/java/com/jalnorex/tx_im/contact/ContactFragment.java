/*
 * Shows the contact tab. onCreateView inflates the layout, makes the title bar's right button
 * toggle a ContactMenu and dispatches list taps by position. The first three rows open the
 * new-friend, group-list and blacklist screens, and every later row opens FriendProfileActivity
 * for that contact. onResume calls initDefault on the layout each time the fragment resumes.
 */
package com.jalnorex.tx_im.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.tx_im.util.Logger;
import com.jalnorex.tx_im.menu.ContactMenu;

/**
 * 联系人界面（好友分组、群等）
 */
public class ContactFragment extends BaseFragment {

  private ContactLayout contactLayout;
  private ContactMenu contactMenu;
  private static final String logTag = ContactFragment.class.getSimpleName();

  private void initView(View view) {
    contactLayout = (ContactLayout) view.findViewById(R.id.contact_layout);
    // The menu is tied to this layout's title bar, and the same instance is kept so the
    // right-button listener can check and flip its showing state.
    contactMenu = new ContactMenu(getActivity(), contactLayout.getTitleBar(), 1);
    contactLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (contactMenu.isShowing()) {
          contactMenu.hide();
        } else {
          contactMenu.show();
        }
      }
    });

    contactLayout.getContactListView().setOnItemClickListener(new ContactListView.OnItemClickListener() {
      @Override
      public void onItemClick(int position, ContactItemBean contact) {
        // Dispatch depends on the list starting with three fixed rows; for example, position 3 is
        // the first real contact and opens its profile, and adding or removing a fixed row would
        // shift every mapping.
        if (position == 0) {
          // These activities are started from the application context, not the fragment's
          // activity, so FLAG_ACTIVITY_NEW_TASK is required; without it Android refuses to start
          // an activity from a non-activity context.
          Intent intent = new Intent(CommonAppContext.instance, NewFriendActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          CommonAppContext.instance.startActivity(intent);
        } else if (position == 1) {
          Intent intent = new Intent(CommonAppContext.instance, GroupListActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          CommonAppContext.instance.startActivity(intent);
        } else if (position == 2) {
          Intent intent = new Intent(CommonAppContext.instance, BlackListActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          CommonAppContext.instance.startActivity(intent);
        } else {
          Intent intent = new Intent(CommonAppContext.instance, FriendProfileActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.putExtra("content", contact);
          CommonAppContext.instance.startActivity(intent);
        }
      }
    });

  }

  private void initMenu() {
    contactLayout.initDefault();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View mRootView = inflater.inflate(R.layout.contact_fragment, container, false);
    initView(mRootView);
    return mRootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger.i(logTag, "onResume");
    // Re-running initDefault on every resume lets the list reflect changes made on the screens
    // opened from it.
    initMenu();
  }

}
