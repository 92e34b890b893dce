/*
 * Shows a searchable contacts list in a refreshable vertical list, in one of two modes fixed at
 * construction. In chat mode each page comes from the chat-contacts request, which carries the
 * current keyword; in the other mode it comes from the plain contacts request. The data helper
 * built in initView chooses the adapter, request and parser by that mode. Typing only toggles the
 * clear button; an empty input resets the keyword and clears both adapters. The keyboard search
 * key stores the keyword and refreshes, and tapping a row opens that user's home page. onDestroy
 * cancels both list requests by tag.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ContactsBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.KeyboardAwarePresenter;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.ChatContactsAdapter;
import com.jalnorex.main.adapter.ContactsAdapter;
import com.jalnorex.main.callback.ActionResultListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索联系人
 */
public class ContactsSearchView extends KeyboardAwarePresenter implements View.OnClickListener, ItemClickListener<ContactsBean> {

    /**
     * The list widget; on each refresh it asks the data helper below for the adapter, the page
     * request and the parsing of the response.
     */
    private CommonRefreshView refreshView;
    private EditText searchInput;
    /**
     * Search text sent with the chat-mode request; search sets it, and an emptied input resets it
     * to an empty string.
     */
    private String keyword;
    /**
     * Selects the adapter, the request and the parser in the data helper; stays false when the
     * three-argument constructor is used.
     */
    private boolean isChat;
    private View clearButton;
    private ContactsAdapter contactsAdapter;
    private ChatContactsAdapter chatAdapter;
    /**
     * Created at the end of initView; search drops any messages still pending on it before
     * refreshing.
     */
    private SearchHandler searchHandler;
    /**
     * Registered on the chat adapter as a listener; null when the three-argument constructor is
     * used.
     */
    private ActionResultListener chatConfig;

    /**
     * Leaves isChat false and chatConfig null, so this view lists contacts through the non-chat
     * request and adapter.
     */
    public ContactsSearchView(Context context, ViewGroup parentView, String keyword) {
        super(context, parentView);
    }

    public ContactsSearchView(Context context, ViewGroup parentView, String keyword, boolean isChat,
                              ActionResultListener chatConfig) {
        super(context, parentView);
        this.isChat = isChat;
        this.chatConfig = chatConfig;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_contacts_friend;
    }

    @Override
    public void initView() {
        searchInput = findViewById(R.id.edit);
        // Reacts only to the keyboard's search action; returning false for other actions leaves
        // them to the default handling.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchInput.getText().toString());
                    return true;
                }
                return false;
            }
        });

        clearButton = findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(this);
        searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every edit goes through onSearchTextChanged, including the setText("") made by
                // the clear button.
                onSearchTextChanged(s);
            }
        });

        refreshView = findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_contacts);
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ContactsBean>() {

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public RefreshAdapter<ContactsBean> getAdapter() {
                // Each mode builds its adapter once and then reuses it, so rows stay in place
                // until clearData is called on it.
                if (isChat) {
                    if (chatAdapter == null) {
                        chatAdapter = new ChatContactsAdapter(context);
                        chatAdapter.setListener(ContactsSearchView.this);
                        chatAdapter.setListener(chatConfig);
                    }
                    return chatAdapter;
                } else {
                    if (contactsAdapter == null) {
                        contactsAdapter = new ContactsAdapter(context);
                        contactsAdapter.setListener(ContactsSearchView.this);
                    }
                    return contactsAdapter;
                }
            }

            @Override
            public void onRefreshSuccess(List<ContactsBean> list, int count) {
                // Only the non-chat list swaps in the no-friend tip, and only when the refresh
                // reports zero or fewer items.
                if (count <= 0 && !isChat) {
                    ((TextView) refreshView.getmEmptyLayout().findViewById(R.id.tv_empty))
                            .setText(context.getString(com.jalnorex.main.R.string.no_friend_tip));
                }
            }

            @Override
            public void onLoadMoreSuccess(List<ContactsBean> list, int count) {
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // p is the page index supplied by the refresh view; only the chat request carries
                // the keyword, so the non-chat list ignores typed text.
                if (isChat) {
                    CommonHttpUtil.getChatContacts(p, keyword, callback);
                } else {
                    CommonHttpUtil.getContacts(p, callback);
                }
            }

            @Override
            public List<ContactsBean> processData(String[] obj) {
                List<ContactsBean> list = new ArrayList<>();
                // A null or empty response yields the empty list rather than null.
                if (obj != null && obj.length > 0) {
                    try {
                        if (isChat) {
                            // Chat responses arrive as one JSON object in obj[0]; if it has no
                            // "list" key the page stays empty.
                            JSONObject jsonObject = JSON.parseObject(obj[0]);
                            if (jsonObject.containsKey("list")) {
                                list = JSON.parseArray(jsonObject.getString("list"), ContactsBean.class);
                                if (contactsAdapter != null) {
                                    // Removes from the parsed page every item equal to one already
                                    // held by the contacts adapter, using ContactsBean equality.
                                    list.removeAll(contactsAdapter.getData());
                                }
                            }
                        } else {
                            DebugLog.logError("contacts", "好友:"+JSON.toJSONString(obj));
                            // Each array element is one JSON object; Arrays.toString joins them as
                            // "[a, b]", so {"{\"uid\":1}", "{\"uid\":2}"} becomes [{"uid":1},
                            // {"uid":2}], which parses as a JSON array.
                            list = JSON.parseArray(Arrays.toString(obj), ContactsBean.class);
                        }
                    } catch (JSONException e) {
                        // On a parse error the error is logged and the page yields the empty list
                        // created above.
                        JsonLogger.logJsonError("ContactsFriendVH:", e);
                    }
                }
                return list;
            }

            @Override
            public void onLoadMoreFailure() {
            }
        });
        searchHandler = new SearchHandler(this);
    }

    @Override
    public void onEnter() {
        // Reloads the list each time the page is entered; does nothing if initView has not yet
        // run.
        if (refreshView != null) {
            refreshView.refresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (searchInput != null) {
            // Emptying the input fires onSearchTextChanged, which resets the keyword and clears
            // both adapters before the refresh below reloads.
            searchInput.setText("");
        }
        if (refreshView != null) {
            refreshView.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both tags are cancelled whatever the mode, so whichever list request is pending stops.
        CommonHttpUtil.cancel("GetFriendsList");
        CommonHttpUtil.cancel("GetChatFriendsList");
    }

    public void onSearchTextChanged(CharSequence s) {
        // Every edit cancels a pending non-chat request; the chat request is not cancelled here.
        CommonHttpUtil.cancel("GetFriendsList");
        if (!TextUtils.isEmpty(s)) {
            // Non-empty text only reveals the clear button; a search starts only from the keyboard
            // search key.
            if (clearButton != null && clearButton.getVisibility() != View.VISIBLE) {
                clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            keyword = "";
            if (contactsAdapter != null) {
                contactsAdapter.clearData();
            }
            if (chatAdapter != null) {
                chatAdapter.clearData();
            }
            if (clearButton != null && clearButton.getVisibility() == View.VISIBLE) {
                // INVISIBLE hides the button but keeps its space in the layout.
                clearButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(ContactsBean bean, int position) {
        DebugLog.logError("contacts", "用户ID:"+bean.getUid());
        // Inside a live room the anchor's uid is passed along so the profile opens in the
        // live-room variant.
        if (context instanceof LiveActivity) {
            RouteNavigator.openUserHomeFromLiveRoom(context, bean.getUid(), true, ((LiveActivity) context).getAnchorUid());
        } else {
            RouteNavigator.openUserHome(context, bean.getUid());
        }
    }

    public void search(String content) {
        // Empty text shows a toast and leaves the keyword and the list as they were.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastFromRes(R.string.content_empty);
            return;
        }
        keyword = content;
        CommonHttpUtil.cancel("GetFriendsList");
        if (searchHandler != null) {
            // Passing null removes every pending message and callback on the handler.
            searchHandler.removeCallbacksAndMessages(null);
        }
        keyword = content;
        refreshView.refresh();
    }

    /**
     * On any message, calls search with empty text, which only shows the empty-content toast.
     */
    private static class SearchHandler extends Handler {
        private ContactsSearchView contactsSearchView;

        public SearchHandler(ContactsSearchView fansSearchView) {
            contactsSearchView = new WeakReference<>(fansSearchView).get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (contactsSearchView != null) {
                contactsSearchView.search("");
            }
        }
    }
}
