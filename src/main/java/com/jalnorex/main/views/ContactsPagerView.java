/*
 * Hosts a four-tab contacts screen (recent chats, friends, follows, fans) made of a ViewPager and
 * a MagicIndicator tab strip, and builds each tab's presenter only the first time its page is
 * shown. initView creates four empty FrameLayout containers and gives them to the pager adapter.
 * loadPage later fills container N with its presenter and calls onEnter on it, and page changes
 * and onResume reach that presenter through the same pages array. Tapping the search bar creates a
 * search overlay in frameContainer once and reuses it, passing the current tab index. Outside a
 * live room a notification-permission banner is shown when notifications are off, and it is
 * checked again on resume; initView reads userId, currentPage and fromLive, which parseArgs fills
 * from the varargs.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.common.views.GradientPagerIndicator;
import com.jalnorex.common.views.KeyboardAwarePresenter;
import com.jalnorex.common.views.ScaleTransitionPagerTitleView;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.utils.ChatUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.LiveOpenRemindActivity;
import com.jalnorex.main.callback.ActionResultListener;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ContactsPagerView extends BaseView implements View.OnClickListener, ActionResultListener {
     private MagicIndicator magicIndicator;
     private ViewPager viewPager;
     private List<FrameLayout>pageContainers; //4个页面的容器
     /**
      * Presenters indexed by tab position, 0 to 3; an entry stays null until loadPage first builds
      * that tab.
      */
     private KeyboardAwarePresenter[] pages;
     private ViewGroup frameContainer;
     private View topLayout;
     private TextView searchEdit;
     private View remindLayout;
     private TextView notifyTipView;
     private ContactsSearchView2 contactsView;
     private View fanTab;
     /**
      * Set in onPause so that onResume calls onEnter on the current page again only after a real
      * pause, not on the first resume.
      */
     private boolean paused;
     /**
      * When true (opened from a live room), the reminder banner, the live-remind link and the back
      * button stay hidden.
      */
     private boolean fromLive;
     private TextView liveRemindView;
     private String userId;
     /**
      * Starting tab from args[1]; onPageSelected then keeps it equal to the selected page.
      */
     private int currentPage =  0;


     public ContactsPagerView(Context context, ViewGroup parent, Object... args) {
          super(context, parent, args);
     }
     /**
      * 跳转到系统的通知权限页
      */
     private void openNotificationSettings(){
          // Each branch builds a different intent depending on which settings screen the running
          // API level offers.
          Intent intent = new Intent();
          if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
               //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
               intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
               intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
          } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
               //这种方案适用于 API 21——25，即 5.0——7.1 之间的版本可以使用
               intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
               intent.putExtra("app_package", context.getPackageName());
               intent.putExtra("app_uid", context.getApplicationInfo().uid);
          } else {
               // 其他低版本，就去跳转app设置界面吧
               intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
               Uri uri = Uri.fromParts("package", context.getPackageName(), null);
               intent.setData(uri);
          }
          // startActivity from a Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, so
          // this flag lets the launch work from any context.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent);
     }
     /**
      * On the first visit it builds the tab's presenter, stores it in pages, adds it to its
      * container and subscribes it to the lifecycle. Every call, including later visits, then ends
      * with onEnter, so returning to a tab reloads it. Example: selecting tab 2 the first time
      * puts a FollowContactsView into pageContainers.get(2) and pages[2]; selecting it again only
      * calls onEnter.
      */
     private void loadPage(int position) {
          if (pages == null){
               return;
          }
          KeyboardAwarePresenter vp = pages[position];
          if ( vp == null) {
               // 创建相应的view
               KeyboardAwarePresenter VH = null;
               // Returns quietly if initView has not yet built the containers or the position has
               // no container.
               if (pageContainers == null || position >= pageContainers.size()) {
                    return;
               }
               FrameLayout container = pageContainers.get(position);
               if (container == null) {
                    return;
               }
               switch (position) {
                    case 0://最近聊天
                         // Only the recent-chat tab gets this view as its ActionResultListener, so
                         // its results arrive in onResult.
                         VH = new ContactsSearchView(context, container, userId, true,this);
                         break;
                    case 1://好友
                         VH = new ContactsSearchView(context, container, userId);
                         break;
                    case 2://关注

                         VH = new FollowContactsView(context, container, userId);
                         break;
                    case 3://粉丝
                         VH = new FansContactsView(context, container, userId);
                         break;
               }
               // A position with no case leaves VH null, so nothing is stored and nothing is
               // entered.
               if (VH == null) {
                    return;
               }
               pages[position] = VH;

               // The presenter is attached to its container before it subscribes to the lifecycle.
               VH.addToParent();
               VH.subscribeActivityLifeCycle();
               vp = VH;
          }
          if (vp != null) {
               vp.onEnter();
          }

     }

     @Override
     protected int getLayoutId() {
          return R.layout.activity_contacts;
     }

     @Override
     public void onResult(String message, String resultString,boolean isSuccess) {
          if (context instanceof  LiveActivity ){
               ((LiveActivity)context).showChatDialog(message,Conversation.ConversationType.PRIVATE.getName().toLowerCase());
          }else {
               ChatUtils.openConversation(context,message,resultString,false);
          }
     }

     @Override
     public void initView() {
          // With no user id passed in, the screen falls back to the logged-in user from
          // CommonAppConfig.
          if (TextUtils.isEmpty(userId)){
               userId = CommonAppConfig.getInstance().getUserId();
          }

          searchEdit = findViewById(R.id.edit);
          topLayout = findViewById(R.id.ll_top);

          remindLayout = findViewById(R.id.ll_remind);
          notifyTipView  = findViewById(R.id.tv_remind_tip);
          fanTab = findViewById(R.id.tv_fan);
          frameContainer = findViewById(R.id.frame);
          findViewById(R.id.tv_close).setOnClickListener(this);
          findViewById(R.id.tv_remind).setOnClickListener(this);
          liveRemindView = findViewById(R.id.tv_live_remind);
          liveRemindView.setOnClickListener(this);
          pageContainers = new ArrayList<>();
          // Four containers, one per tab; this count must match the pages array, the titles array
          // and the cases in loadPage.
          for (int i = 0; i < 4; i++) {
               FrameLayout frameLayout = new FrameLayout(context);
               frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
               pageContainers.add(frameLayout);
          }
//     <!-- 最近聊天, 我的好友, 我的关注, 粉丝邀请 -->
          viewPager = findViewById(R.id.viewPager);
          // A limit of 3 keeps all four pages inside the offscreen range, so the pager keeps every
          // container attached while the user swipes.
          viewPager.setOffscreenPageLimit(3);
          ViewPagerAdapter adapter = new ViewPagerAdapter(pageContainers);
          viewPager.setAdapter(adapter);
          viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
               @Override
               public void onPageScrolled(int i, float v, int i1) {

               }

               @Override
               public void onPageSelected(int i) {
                    // The fans tab (3) shows fanTab and hides the top search bar. The follows tab
                    // (2) shows the live-remind link unless the screen came from a live room, and
                    // switches the search hint to the follows text.
                    fanTab.setVisibility(i == 3 ?View.VISIBLE:View.GONE);
                    topLayout.setVisibility(i== 3 ? View.GONE:View.VISIBLE);
                    if (fromLive) {
                         liveRemindView.setVisibility(View.GONE);
                    }else{
                         liveRemindView.setVisibility(i== 2 ?View.VISIBLE:View.GONE);
                    }
                    searchEdit.setText(StringResources.getString(i== 2?R.string.search_attention:R.string.search_friend));
                    currentPage = i;
                    loadPage(currentPage);
               }

               @Override
               public void onPageScrollStateChanged(int i) {

               }
          });
          // Sized to the four tabs; loadPage returns early until this array exists.
          pages = new KeyboardAwarePresenter[4];
          magicIndicator = findViewById(R.id.indicator);
          // The title order must follow the position cases in loadPage: 0 recent, 1 friends, 2
          // follows, 3 fans.
          final String[]  titles = {StringResources.getString(R.string.latest_chat),StringResources.getString(R.string.friend),StringResources.getString(R.string.follow),StringResources.getString(R.string.fans)};
          CommonNavigator navigator = new CommonNavigator(context);
          navigator.setAdapter(new CommonNavigatorAdapter() {
               @Override
               public int getCount() {
                    return titles.length;
               }

               @Override
               public IPagerIndicator getIndicator(Context context) {
                    GradientPagerIndicator indicator = new GradientPagerIndicator(context);
                    indicator.setMode(1);
                    indicator.setXOffset(DensityUtils.dp2px(10));
                    indicator.setRoundRadius(DensityUtils.dp2px(2));
                    indicator.setLineWidth(DensityUtils.dp2px(16));

                    indicator.setGradientColors(ContextCompat.getColor(ContactsPagerView.this.context, R.color.indicator_start), ContextCompat.getColor(ContactsPagerView.this.context, R.color.indicator_end));

                    return indicator;

               }

               @Override
               public IPagerTitleView getTitleView(Context context, int index) {

                    ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                    titleView.setNormalColor(ContextCompat.getColor(ContactsPagerView.this.context, R.color.gray1));
                    titleView.setSelectedColor(ContextCompat.getColor(ContactsPagerView.this.context, R.color.textColor));
                    titleView.setText(titles[index]);
                    titleView.setTextSize(17);
                    titleView.getPaint().setFakeBoldText(true);
                    // A tap on a title moves the pager to that index, and the page-change listener
                    // then runs as for a swipe.
                    titleView.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                              if (viewPager != null) {
                                   viewPager.setCurrentItem(index);
                              }
                         }
                    });

                    return titleView;
               }
          });
          // With adjust mode off, tabs keep their own widths instead of sharing the strip width
          // equally.
          navigator.setAdjustMode(false);
          magicIndicator.setNavigator(navigator);
          // Binding keeps the indicator's position and selection in step with the pager's
          // scrolling.
          ViewPagerHelper.bind(magicIndicator,viewPager);
          // loadPage is called directly because setting the item the pager already shows (such as
          // 0) does not call onPageSelected. For a nonzero start tab, onPageSelected may also run
          // and call loadPage again, which then only repeats onEnter.
          loadPage(currentPage);
          viewPager.setCurrentItem(currentPage);

          // The overlay is created on the first tap and reused after that; each tap calls
          // showSearch with the current tab so the search type follows the selected tab.
          searchEdit.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    frameContainer.setVisibility(View.VISIBLE);
                    if (contactsView == null){
                         contactsView= new ContactsSearchView2(context,frameContainer,userId,viewPager.getCurrentItem());
                         contactsView.setListener(ContactsPagerView.this);
                         contactsView.subscribeActivityLifeCycle();
                         contactsView.addToParent();
                         contactsView.setDismissListener(new ContactsSearchView2.SearchDismissListener() {
                              @Override
                              public void dismiss() {
                                   // Back in the overlay hides the container but keeps the
                                   // presenter for the next tap.
                                   frameContainer.setVisibility(View.GONE);
                              }
                         });

                         }
                    contactsView.showSearch(viewPager.getCurrentItem());
               }
          });
          // Inside a live room the banner, the remind link and the back button are never shown.
          if (fromLive) {
               remindLayout.setVisibility(View.GONE);
               liveRemindView.setVisibility(View.GONE);
               findViewById(R.id.btn_back).setVisibility(View.GONE);
          }else{
               findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
               // The banner appears only when notifications are off; the tip view is focused and
               // selected when it is shown.
               if (!NotificationManagerCompat.from(context).areNotificationsEnabled()){
                    remindLayout.setVisibility(View.VISIBLE);
                    notifyTipView.requestFocus();
                    notifyTipView.setSelected(true);
               }else{
                    remindLayout.setVisibility(View.GONE);
               }

          }
     }
     @Override
     protected void parseArgs(Object... args) {
          super.parseArgs(args);
          if (args != null && args.length >0){
               userId = (String) args[0];
               currentPage = (int) args[1] ;
               fromLive = (boolean) args[2] ;
          }


     }

     @Override
     public void onClick(View v) {
          if (v.getId() == R.id.tv_close) {
               remindLayout.setVisibility(View.GONE);
          }else if (v.getId() == R.id.tv_live_remind) {
               LiveOpenRemindActivity.start(context,userId);
          }else if (v.getId() == R.id.tv_remind) {
               openNotificationSettings();
          }
     }

     @Override
     public void onPause() {
          paused = true;
          super.onPause();
     }

     @Override
     public void onResume() {
          super.onResume();
          // After a pause the current tab's presenter is entered again so its data reloads on
          // return.
          if (paused && viewPager != null && pages != null) {
               pages[viewPager.getCurrentItem()].onEnter();
          }
          paused = false;
          // If the user turned notifications on in system settings and came back, the banner
          // hides; it is never shown again here once it is hidden.
          if (!fromLive && remindLayout.isShown()){
               if (!NotificationManagerCompat.from(context).areNotificationsEnabled()){
                    remindLayout.setVisibility(View.VISIBLE);
                    notifyTipView.requestFocus();
                    notifyTipView.setSelected(true);
               }else{
                    remindLayout.setVisibility(View.GONE);
               }
          }
     }

}
