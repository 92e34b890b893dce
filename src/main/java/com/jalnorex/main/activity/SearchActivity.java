/*
 * Search screen that at first shows a two-column grid of hot lives, with the saved search history
 * as its header. Typing swaps in a list of matching users. Each keystroke cancels the pending
 * search and restarts a 500 ms SearchHandler timer that calls search(). The keyboard search action
 * searches at once and also records the query in history. History is kept in preferences under
 * "searchHistory" as one string of entries joined by "==", newest first; historyText mirrors that
 * string and historyList mirrors the chips. Follow events update attention state in the result
 * list, and the clear button returns to the history and hot view.
 */
package com.jalnorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.custom.HistoryLayout;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.dialog.HistoryDeleteDialogFragment;
import com.jalnorex.common.event.FollowEvent;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.bean.SearchUserBean;
import com.jalnorex.live.utils.LiveListCache;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.SearchAdapter;
import com.jalnorex.main.adapter.SearchMostAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.tx_im.utils.KeyboardHeightHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 搜索频道
 */
public class SearchActivity extends AbsActivity implements ItemClickListener<SearchUserBean>, View.OnClickListener {

    private EditText searchEdit;
    private InputMethodManager inputManager;
    private CommonRefreshView resultRefresh;
    /**
     * The query used by the result list's loadData. It is set by search() and set to null when the
     * text is cleared.
     */
    private String keyword;
    /**
     * Debounces typing. It is created at the end of afterInit and nulled in onDestroy, so calls
     * made before or after that skip scheduling.
     */
    private SearchHandler handler;
    private SearchAdapter searchAdapter;
    private View clearButton;
    private CommonRefreshView mostRefresh;
    private SearchMostAdapter mostAdapter;
    private HistoryLayout historyLayout;
    private View historyContent;
    /**
     * Persisted history string, newest first, for example "cat==dog"; an empty value means there
     * is no history.
     */
    private String historyText;
    /**
     * Used by saveHistory to check for duplicates. It is either the layout's data from loadHistory
     * or a list built on the first save.
     */
    private List<String> historyList;

    /* 清除历史记录 */
    private void clearHistory() {
        // Empties both the in-memory string and the stored preference, so a later loadHistory
        // finds nothing and keeps the header hidden.
        historyText = "";
        historyLayout.clearHistory();
        PreferenceUtils.getInstance().putString("searchHistory", historyText);
        historyContent.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        if (historyList != null) {
            historyList.clear();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    private void initMostView() {
        mostRefresh = findViewById(R.id.refreshView_most);
        if (searchAdapter == null) {
            mostAdapter = new SearchMostAdapter(activityContext);
            mostRefresh.setRecyclerViewAdapter(mostAdapter);
        }
        // The adapter's header holds the delete button, the history container and the chip layout
        // used by every history method.
        View headerView = mostAdapter.getHeaderView();
        View deleteHistory = headerView.findViewById(R.id.tv_history_delete);
        historyContent = headerView.findViewById(R.id.ll_history_content);
        historyLayout = headerView.findViewById(R.id.flex_history);
        GridLayoutManager layoutManager = new GridLayoutManager(activityContext, 2, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header and spans both columns; every other item takes one of
                // the two columns.
                if (position == 0) {
                    return 2;
                }
                return 1;
            }
        });
        mostRefresh.setLayoutManager(layoutManager);
        mostRefresh.setEmptyLayoutId(R.layout.view_no_data_search);
        ((TextView) mostRefresh.getmEmptyLayout().findViewById(R.id.tv_empty)).setText(R.string.no_user_data);
        // Transparent spacing of 5, used only as item offsets.
        ItemDecoration itemDecoration = new ItemDecoration(activityContext, Color.TRANSPARENT, 5, 0);
        itemDecoration.setOffsetOnly(true);
        mostRefresh.setItemDecoration(itemDecoration);
        mostRefresh.setDataHelper(new CommonRefreshView.DataHelper<LiveBean>() {
            @Override
            public RefreshAdapter<LiveBean> getAdapter() {
                return mostAdapter;
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onRefreshSuccess(List<LiveBean> list, int listCount) {
                // A refresh replaces the live list cached under "liveSearch".
                LiveListCache.getInstance().putLiveList("liveSearch", list);
            }

            @Override
            public void onLoadMoreSuccess(List<LiveBean> list, int listCount) {
                // Load-more appends the new page to the cached list, starting a fresh list if
                // nothing is cached yet.
                List<LiveBean> liveList = LiveListCache.getInstance().getLiveList("liveSearch");
                if (null == liveList) {
                    liveList = new ArrayList<>();
                }
                liveList.addAll(list);
                LiveListCache.getInstance().putLiveList("liveSearch", liveList);
            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void loadData(int p, HttpCallback httpCallback) {
                MainApi.getHot(p, 0, httpCallback);
            }

            @Override
            public List<LiveBean> processData(String[] info) {
                // Reads the "list" array inside info[0], drops blocked uids, and keeps at most 10
                // items. For example, 14 items with 2 blocked leave 12, and the first 10 are
                // returned. Malformed JSON or missing info yields an empty list.
                if (info != null && info.length > 0) {
                    String liveInfo = info[0];
                    if (liveInfo != null) {
                        try {
                            List<LiveBean> list = null;
                            JSONObject obj = JSON.parseObject(liveInfo);
                            String listStr = obj.getString("list");
                            list = JSON.parseArray(listStr, LiveBean.class);
                            if (list != null) {
                                Iterator<LiveBean> iterator = list.iterator();
                                while (iterator.hasNext()){
                                    LiveBean liveBean = iterator.next();
                                    if (CommonAppConfig.getInstance().isBlockedId(liveBean.getUid())) {
                                        iterator.remove();
                                    }
                                }
                                if (list.size() > 10) {
                                    list = list.subList(0, 10);
                                }
                            }
                            return list;
                        } catch (JSONException e) {
                            JsonLogger.logJsonError("SearchA:", e);
                            return new ArrayList<>();
                        }
                    }
                }
                return new ArrayList<>();
            }
        });

        // History is loaded before the first hot-list refresh. Chip clicks are wired only after
        // the chip layout exists.
        loadHistory();
        deleteHistory.setOnClickListener(v -> {
            showDeleteHistoryDialog(v);
        });
        mostRefresh.refresh();
        historyLayout.setClickListener(text -> {
            onHistoryClick(text);
        });
    }

    private void showDeleteHistoryDialog(View v) {
        HistoryDeleteDialogFragment deleteDialogFragment = new HistoryDeleteDialogFragment();
        deleteDialogFragment.setDeleteListener(() -> {
            clearHistory();
        });
        deleteDialogFragment.show(getSupportFragmentManager(), "HistoryDeleteDialogFragment");
    }

    private void onHistoryClick(String text) {
        // Setting the text fires onTextChanged, so a chip click searches through the 500 ms
        // debounce rather than immediately.
        searchEdit.setText(text);
        KeyboardHeightHelper.focusInput(searchEdit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void afterInit() {
        //搜索最火页面
        initMostView();
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        clearButton = findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(this);
        searchEdit = findViewById(R.id.edit);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        searchEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change cancels the in-flight "search" request and the pending
                // debounce message, then restarts the timer. Typing "a" then "b" within 500 ms
                // therefore runs one search, for "ab".
                MainApi.cancelRequest("search");
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (!TextUtils.isEmpty(s)) {
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(0, 500);
                    }
                    if (clearButton != null && clearButton.getVisibility() != View.VISIBLE) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Cleared text drops the keyword and current results. INVISIBLE hides the
                    // clear button but keeps its layout space.
                    keyword = null;
                    if (searchAdapter != null) {
                        searchAdapter.clearData();
                    }
                    if (clearButton != null && clearButton.getVisibility() == View.VISIBLE) {
                        clearButton.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        resultRefresh = findViewById(R.id.refreshView);
        resultRefresh.setEmptyLayoutId(R.layout.view_no_data_search);
        ((TextView) resultRefresh.getmEmptyLayout().findViewById(R.id.tv_empty)).setText(R.string.no_user_data);
        resultRefresh.setLayoutManager(new LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false));
        resultRefresh.setDataHelper(new CommonRefreshView.DataHelper<SearchUserBean>() {
            @Override
            public RefreshAdapter<SearchUserBean> getAdapter() {
                // The adapter is created on first use and reports row clicks to this activity's
                // onItemClick.
                if (searchAdapter == null) {
                    searchAdapter = new SearchAdapter(activityContext, 1004);
                    searchAdapter.setListener(SearchActivity.this);
                }
                return searchAdapter;
            }

            @Override
            public void onRefreshSuccess(List<SearchUserBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<SearchUserBean> list, int listCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // With no keyword, no request is made.
                if (!TextUtils.isEmpty(keyword)) {
                    MainApi.search(keyword, p, callback);
                }
            }


            @Override
            public List<SearchUserBean> processData(String[] info) {
                if (info != null && info.length > 0) {
                    try {
                        // Arrays.toString wraps the elements as "[e1, e2]", which parses as a JSON
                        // array when each element is an object string. For example,
                        // {"{\"id\":1}","{\"id\":2}"} becomes [{"id":1}, {"id":2}].
                        return JSON.parseArray(Arrays.toString(info), SearchUserBean.class);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("SearchA:", e);
                        return new ArrayList<>();
                    }
                }
                return new ArrayList<>();
            }
        });
        handler = new SearchHandler(this);
        EventBus.getDefault().register(this);
    }

    /**
     * 监听键盘搜索按键
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search action queries first, then saves history, and returns true to consume the
        // event; other actions pass through.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            saveHistory();
            return true;
        }
        return false;
    }

    private void showKeyboard() {
        inputManager.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void backClick(View v) {
        // When finishOnBack is true the screen closes directly. Otherwise the keyboard is hidden
        // before normal back handling.
        if (v.getId() == com.jalnorex.common.R.id.btn_back) {
            if (finishOnBack) {
                finish();
            } else {
                inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                onBackPressed();
            }
        }
    }

    @Override
    public void onItemClick(SearchUserBean bean, int position) {
        if (inputManager != null && searchEdit != null) {
            // Hides the keyboard before opening the tapped user's home by id.
            inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            RouteNavigator.openUserHome(activityContext, bean.getId());
        }
    }

    @Override
    public void onClick(View v) {
        // The clear button is the only view registered with this listener. Clearing the text runs
        // the empty branch of onTextChanged, then the hot and history views are shown again and
        // history is reloaded.
        if (searchEdit != null) {
            searchEdit.setText(null);
        }
        resultRefresh.setVisibility(View.GONE);
        historyContent.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.VISIBLE);
        mostRefresh.setVisibility(View.VISIBLE);
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        Log.e("SearchActivity", "onDestroy");
        // Unregisters from EventBus and cancels both request tags. It also drops queued handler
        // messages and detaches the handler, so a late message cannot call search().
        EventBus.getDefault().unregister(this);
        MainApi.cancelRequest("search");
        MainApi.cancelRequest("getHot");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.clearActivity();
        }
        handler = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        if (searchAdapter != null) {
            // Updates the follow state of the matching uid in the result list.
            searchAdapter.updateAttention(event.getUid(), event.getAttention());
        }
    }

    private void search() {
        // Works on trimmed text, and blank input only shows a toast. Any in-flight requests and
        // any queued debounce are cancelled first, so an older search cannot land after this one.
        // keyword must be set before refresh(), because loadData reads it.
        String text = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToastFromRes(R.string.content_empty);
            return;
        }
        MainApi.cancelRequest("search");
        MainApi.cancelRequest("getHot");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        keyword = text;
        resultRefresh.refresh();
        mostRefresh.setVisibility(View.GONE);
        resultRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("SearchActivity", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (searchEdit != null) {
            // Shows the keyboard 300 ms after resume, posted through the search handler.
            handler.postDelayed(() -> {
                showKeyboard();
            }, 300);
        }
    }

    private void saveHistory() {
        // Blank text is ignored. The first entry is stored as-is. A new entry is prepended: "dog"
        // then "cat" gives "cat==dog". An existing entry that is not first moves to the front:
        // searching "dog" in "cat==dog==fox" gives "dog==cat==fox". An entry already first changes
        // nothing. In the prepend and move branches, the chips update only if the preference
        // commit succeeds.
        String text = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (TextUtils.isEmpty(historyText)) {
            historyText = text;
            PreferenceUtils.getInstance().putString("searchHistory", text);
            if (historyList == null) {
                historyList = new ArrayList<>();
            }
            historyList.add(text);
            historyLayout.addHistory(text);
        } else {
            if (!historyList.contains(text)) {
                historyText = text + "==" + historyText;
                if (PreferenceUtils.getInstance().putStringCommit("searchHistory", historyText)) {
                    historyLayout.addHistory(text);
                }
                historyList.add(text);
            } else {
                //存在并且不再第一个，则调整到第一个
                String[] entries = historyText.split("==");
                if (Arrays.asList(entries).contains(text) && !entries[0].equals(text)) {
                    DebugLog.log("history-->:存在并且不再第一个，调整到第一个:" + text);
                    StringBuilder builder = new StringBuilder(text);
                    for (String entry : entries) {
                        if (!entry.equals(text)) {
                            builder.append("==").append(entry);
                        }
                    }
                    historyText = builder.toString();
                    if (PreferenceUtils.getInstance().putStringCommit("searchHistory", historyText)) {
                        historyLayout.moveToFront(text);
                    }
                }
            }
        }
        DebugLog.log("history--> save:" + historyText);
    }

    private void loadHistory() {
        // Reads preferences only when nothing is cached in memory. The stored string is split on
        // "==" into chips, and a single entry with no separator is added as one chip. historyList
        // then points at the layout's data.
        if (TextUtils.isEmpty(historyText)) {
            historyText = PreferenceUtils.getInstance().getString("searchHistory");
        }
        DebugLog.logError("history--> 历史数据:", historyText);
        if (TextUtils.isEmpty(historyText)) {
            historyContent.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
        } else {
            historyContent.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.VISIBLE);
            if (historyText.contains("==")) {
                String[] hs = historyText.split("==");
                historyLayout.initArray(hs);
            } else {
                historyLayout.addHistory(historyText);
            }
            historyList = historyLayout.getData();
        }
    }

    /* 输入停止后延迟触发搜索 */
    private static class SearchHandler extends Handler {

        /**
         * Set to null by clearActivity; handleMessage does nothing once it is null.
         */
        private SearchActivity activity;

        public SearchHandler(SearchActivity a) {
            WeakReference<SearchActivity> activityWeakReference = new WeakReference<>(a);
            activity = activityWeakReference.get();
        }

        public void clearActivity() {
            activity = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Any message starts a search; the message code is not checked.
            if (activity != null) {
                activity.search();
            }
        }
    }
}
