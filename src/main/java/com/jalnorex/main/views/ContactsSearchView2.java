/*
 * Searches contacts and shows the results in a CommonRefreshView. Typing is debounced: each change
 * restarts a 500 ms SearchHandler message, which then calls search(); the keyboard's search action
 * calls search() at once. search() sets keyword and refreshes, and the data helper uses searchType
 * to choose both the adapter and the endpoint: 0 means chat contacts with ChatContactsAdapter, 1
 * searchFriends, any other value searchAttentions, the last two with ContactsAdapter. The owner
 * calls showSearch each time the overlay appears; the back button hides the keyboard and notifies
 * SearchDismissListener.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.ContactsBean;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.callback2.ItemClickListener;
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
import com.jalnorex.tx_im.utils.KeyboardHeightHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索聊天好友用的
 */

public class ContactsSearchView2 extends KeyboardAwarePresenter implements View.OnClickListener, ItemClickListener<ContactsBean> {
	private EditText searchEdit;
	private CommonRefreshView refreshView;
	private ChatContactsAdapter chatContactsAdapter;
	private ContactsAdapter contactsAdapter;
	private View clearButton;
	/**
	 * Set only by search(), or set to an empty string when the field is cleared; loadData sends it
	 * with each page request.
	 */
	private String keyword;
	private SearchHandler handler;
	private ActionResultListener  listener;
	/**
	 * Starts from args[1] and is replaced on every showSearch; it decides the adapter and request
	 * type on the next refresh.
	 */
	private int searchType;
	private SearchDismissListener dismissListener;
	public ContactsSearchView2(Context context, ViewGroup parentView, String userId, int searchType) {
		super(context, parentView, userId, searchType);
	}


	/**
	 * Focusable flags are set before the focus request so the field can take focus and the soft
	 * keyboard can open on it. The new type takes effect on the next refresh, not at once.
	 */
	public void showSearch(int type) {
		searchEdit.setFocusable(true);
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.requestFocus();
		KeyboardHeightHelper.showSoftInput(searchEdit);
		searchType = type;

	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_contacts_friend;
	}

	@Override
	public void initView() {

		searchEdit = findViewById(R.id.edit);
		findViewById(R.id.ll_top).setVisibility(View.VISIBLE);
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action is handled; other actions return false so the default
				// handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					return true;
				}
				return false;
			}
		});
		clearButton = findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				onSearchTextChanged(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});


		refreshView = findViewById(R.id.refreshView);
		refreshView.setEmptyLayoutId(R.layout.view_no_data_search);
		refreshView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
		refreshView.setDataHelper(new CommonRefreshView.DataHelper<ContactsBean>() {
			@Override
			public RefreshAdapter<ContactsBean> getAdapter() {
				// Adapters are created lazily and reused: one for the chat type and one shared by
				// the friend and follow types.
				if (searchType == 0) {
					if ((chatContactsAdapter == null)) {
						chatContactsAdapter = new ChatContactsAdapter(context);
						chatContactsAdapter.setListener(ContactsSearchView2.this);
						chatContactsAdapter.setListener(listener);
					}
					return chatContactsAdapter;
				}else{
					if ((contactsAdapter == null)) {
						contactsAdapter = new ContactsAdapter(context);
						contactsAdapter.setListener(ContactsSearchView2.this);
					}
					return contactsAdapter;
				}

			}

			@Override
			public void loadData(int p, HttpCallback callback) {
				// Sends the page number p and the current keyword to the endpoint that matches
				// searchType; callback gets the response.
				if (searchType == 0){
					CommonHttpUtil.getChatContacts(p,keyword,callback);
				}else if (searchType == 1)
					CommonHttpUtil.searchFriends(p, keyword, callback);
				else
					CommonHttpUtil.searchAttentions(p,keyword,callback);
			}

			@Override
			public List<ContactsBean> processData(String[] data) {
				// For types other than 0, each array element is one contact object, and
				// Arrays.toString joins them as a JSON array text. Example: the elements {"id":1}
				// and {"id":2} become [{"id":1}, {"id":2}], which then parses into two beans. Type
				// 0 reads only data[0] and takes its "list" field. A parse error, a missing list
				// or empty data gives an empty list.
				if (data != null && data.length > 0) {
					if (searchType != 0) {
						try {
							DebugLog.logError("contacts", "搜索结果:" + JSON.toJSONString(data));
							return JSON.parseArray(Arrays.toString(data), ContactsBean.class);
						} catch (JSONException e) {
							JsonLogger.logJsonError("ContactsSearchVH:", e);
						}
					}else {
						JSONObject jsonObject = JSON.parseObject(data[0]);
						if (jsonObject.containsKey("list")){
							return  JSON.parseArray(jsonObject.getString("list"), ContactsBean.class);
						}
					}

				}
				return new ArrayList<>();
			}

			@Override
			public void onRefreshSuccess(List<ContactsBean> beans, int p) {

			}

			@Override
			public void onLoadMoreSuccess(List<ContactsBean> beans, int p) {

			}

			@Override
			public void onRefreshFailure() {

			}

			@Override
			public void onLoadMoreFailure() {

			}
		});
		// Touching the result list hides the keyboard.
		refreshView.setOnClickDownListener(new CommonRefreshView.OnClickDownListener() {
			@Override
			public void onClickDown(MotionEvent e) {
				hideKeyboard();
			}
		});

		// Built after the views so a delayed message can reach search() with searchEdit already
		// set.
		handler = new SearchHandler(this);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				KeyboardHeightHelper.hideSoftInput(searchEdit);
				if (dismissListener != null) dismissListener.dismiss();
			}
		});
	}

	@Override
	protected void parseArgs(Object... args) {
		super.parseArgs(args);
		// Reads the starting search type from the second constructor argument.
		String userId  = (String) args[0];
		searchType = (int) args[1];
	}

	@Override
	public void onEnter() {
		if (refreshView != null) {
			refreshView.refresh();
		}
	}

	@Override
	public void onClick(View v) {
		if (searchEdit != null) searchEdit.setText("");
		if (refreshView != null) {
			refreshView.refresh();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		CommonHttpUtil.cancel("GetFriendsList");
		CommonHttpUtil.cancel("GetChatFriendsList");
	}

	/**
	 * Each change cancels the friend request and any queued message, then queues a new one, so
	 * only a 500 ms pause triggers a search. Example: typing "a" then "b" quickly drops the
	 * message from "a", and one search runs 500 ms after "b". Empty text clears results and hides
	 * the clear button with INVISIBLE, so its space is kept.
	 */
	public void onSearchTextChanged(CharSequence s) {
		CommonHttpUtil.cancel("GetFriendsList");
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (!TextUtils.isEmpty(s)) {
			if (handler != null) {
				handler.sendEmptyMessageDelayed(0, 500L);
			}
			if (clearButton != null && clearButton.getVisibility() != View.VISIBLE) {
				clearButton.setVisibility(View.VISIBLE);
			}
		} else {
			keyword = "";
			if (contactsAdapter !=null) contactsAdapter.clearData();
			if (chatContactsAdapter !=null) chatContactsAdapter.clearData();
			if (clearButton != null && clearButton.getVisibility() == View.VISIBLE) {
				clearButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onItemClick(ContactsBean bean, int position) {
		String uid ;
		// Prefers the uid field and falls back to id when uid is empty.
		if (!TextUtils.isEmpty(bean.getUid())){
			uid = bean.getUid();
		}else {
			uid = bean.getId();
		}
		DebugLog.logError("contacts", "搜索结果点击:" +uid);
		// From a live room the profile opens with the room's anchor uid passed along.
		if (context instanceof LiveActivity) {
			RouteNavigator.openUserHomeFromLiveRoom(context, uid, true, ((LiveActivity) context).getAnchorUid());
		} else {
			RouteNavigator.openUserHome(context, uid);
		}
	}

	public void search() {
		// Text is trimmed, so input made only of spaces passes the debounce but ends here with the
		// empty-content toast.
		String text = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			ToastUtils.showToastFromRes(R.string.content_empty);
			return;
		}
		keyword = text;
		// Cancelling the friend request and the queued message keeps a manual search from being
		// followed by a second debounced one.
		CommonHttpUtil.cancel("GetFriendsList");//终止搜索用户的请求
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		keyword =text;
		refreshView.refresh();

	}
	public void setListener(ActionResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Every message, whatever its what value, runs search() on the presenter it was built with.
	 */
	private static class SearchHandler extends Handler {

		private ContactsSearchView2 presenter;

		public SearchHandler(ContactsSearchView2 presenter) {
			WeakReference<ContactsSearchView2> presenterWeakReference = new WeakReference<ContactsSearchView2>(presenter);
			this.presenter = presenterWeakReference.get();
		}

		@Override
		public void handleMessage(Message msg) {
			if (presenter != null) {
				presenter.search();
			}
		}
	}
	public void setDismissListener(SearchDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	/**
	 * Called by the back button so the owner can hide the container that holds this view.
	 */
	public interface SearchDismissListener{
		void dismiss();
	}
}
