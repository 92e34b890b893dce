// Stand-in for the RongCloud IMKit conversation list model (IM kit not available here). It lists the
// stored conversations (titles and portraits from the user info cache), follows every store change
// and every user info that arrives later, and shows a notice while the client is not connected.
package io.rong.imkit.conversationlist.viewmodel;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.event.Event;
import io.rong.imkit.model.NoticeContent;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class ConversationListViewModel extends AndroidViewModel {

    private final MutableLiveData<List<BaseUiConversation>> conversations = new MutableLiveData<>();
    private final MutableLiveData<NoticeContent> notice = new MutableLiveData<>();
    private final MutableLiveData<Event.RefreshEvent> refreshEvent = new MutableLiveData<>();
    private final RongCoreClient.StoreListener storeListener = message -> load();
    private final RongUserInfoManager.UserDataObserver userObserver = new RongUserInfoManager.UserDataObserver() {
        @Override
        public void onUserUpdate(UserInfo info) {
            load();
        }

        @Override
        public void onGroupUpdate(Group group) {
        }

        @Override
        public void onGroupUserInfoUpdate(GroupUserInfo info) {
        }
    };

    public ConversationListViewModel(@NonNull Application application) {
        super(application);
        RongCoreClient.getInstance().addStoreListener(storeListener);
        RongUserInfoManager.getInstance().addUserDataObserver(userObserver);
    }

    /** Lists the conversations; when the user asked (pull or load-more), the matching finish follows. */
    public void getConversationList(boolean loadMore, boolean isEventManual) {
        // Every call reloads the whole stored list, and loadMore only chooses which finish event
        // is sent. The IMKit model instead fetches conversations page by page.
        load();
        if (isEventManual) {
            refreshEvent.setValue(new Event.RefreshEvent(loadMore ? RefreshState.LoadFinish : RefreshState.RefreshFinish));
        }
    }

    public LiveData<List<BaseUiConversation>> getConversationListLiveData() {
        return conversations;
    }

    public LiveData<NoticeContent> getNoticeContentLiveData() {
        return notice;
    }

    public LiveData<Event.RefreshEvent> getRefreshEventLiveData() {
        return refreshEvent;
    }

    /** This stand-in posts no message notifications, so there are none to clear. */
    public void clearAllNotification() {
    }

    private void load() {
        List<BaseUiConversation> list = new ArrayList<>();
        for (Conversation conversation : RongCoreClient.getInstance().getConversations()) {
            UserInfo info = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            if (info != null) {
                conversation.setConversationTitle(info.getName());
                Uri portrait = info.getPortraitUri();
                conversation.setPortraitUrl(portrait != null ? portrait.toString() : null);
            }
            list.add(new BaseUiConversation(getApplication(), conversation));
        }
        conversations.setValue(list);
        RongIMClient.ConnectionStatusListener.ConnectionStatus status = RongIMClient.getInstance().getCurrentConnectionStatus();
        boolean connected = status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
        NoticeContent old = notice.getValue();
        if (!connected || (old != null && old.isShowNotice())) {
            notice.setValue(new NoticeContent(!connected, status.getMessage(), 0));
        }
    }

    @Override
    protected void onCleared() {
        RongCoreClient.getInstance().removeStoreListener(storeListener);
        RongUserInfoManager.getInstance().removeUserDataObserver(userObserver);
    }
}
