/*
 * Shows the user's gold and silver coin balances above a three-column grid of silver games.
 * refreshData starts the balance and game-list requests on creation and on pull-to-refresh, and
 * later resumes reload only the balance. Tapping a tile goes through the static openGame. It opens
 * an http page, fetches the egg game, or builds a signed start URL, and then runs a callback that
 * lets the adapter take taps again. The pull-to-refresh spinner is stopped only when the balance
 * request finishes.
 */
package com.jalnorex.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.httpjava.JavaHttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.Md5Util;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.RsaUtil;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.GameSilverAdapter;
import com.jalnorex.main.api.AppApi;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.GameSilver;

import java.net.URLEncoder;
import java.util.List;
import java.util.TreeMap;

@Route(path = "/main/GameCenterActivity")
public class GameCenterActivity extends AbsActivity implements GameSilverAdapter.OnGameSilverClickListener {

    private TextView goldText;
    private TextView silverText;
    private GameSilverAdapter silverAdapter;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView silverList;
    /**
     * Set until the first onResume, so the resume right after initData2 does not repeat the
     * balance request that initData2 already started.
     */
    private boolean firstResume = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_center;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        swipeRefresh = findViewById(R.id.game_swipe);
        swipeRefresh.setColorSchemeResources(R.color.global);
        // Pull-to-refresh reloads both the balance and the list, but the spinner is cleared only
        // in loadBalance's onFinish.
        swipeRefresh.setOnRefreshListener(() -> refreshData());
        goldText = findViewById(R.id.tv_game_gold);
        silverText = findViewById(R.id.tv_game_silver);
        silverList = findViewById(R.id.rv_silver);
        silverList.setHasFixedSize(true);
        // Three tiles per row, scrolling vertically.
        silverList.setLayoutManager(new GridLayoutManager(activityContext, 3, GridLayoutManager.VERTICAL, false));
        refreshData();
    }

    private void refreshData() {
        loadBalance();
        loadSilverGames();
    }

    private void loadSilverGames() {
        // Asks for page 1 with a size argument of 100, and no later pages are requested.
        MainApi.getSilverGame(1, 100, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                List<GameSilver> gameSilverList;
                // A null info passes null on to showSilverGames, which hands it to the adapter.
                if (info == null) {
                    showSilverGames(null);
                } else {
                    if (info.length > 0 && info[0] != null) {
                        try {
                            // info[0] is read as a JSON object whose "list" field holds the
                            // GameSilver array. A parse failure is only logged and leaves the grid
                            // as it was.
                            String array = JSON.parseObject(info[0]).getString("list");
                            if (array != null) {
                                gameSilverList = JSON.parseArray(array, GameSilver.class);

                                showSilverGames(gameSilverList);
                            }
                        } catch (Exception e) {
                            DebugLog.log("全部游戏:" + e.getMessage());
                        }
                    }
                }
            }
        });
    }

    private void loadBalance() {
        AppApi.getSilverCoin(new JavaHttpCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                // Both labels are cleared first, so a missing field or a parse error leaves a
                // blank label instead of the previous balance.
                goldText.setText("");
                silverText.setText("");

                if (msg != null) {
                    try {
                        JSONObject json = JSON.parseObject(msg);
                        // The server reports gold under "coin" and silver under "silverCoin".
                        String gold = json.getString("coin");
                        String silver = json.getString("silverCoin");
                        if (gold != null) {
                            goldText.setText(gold);
                        }
                        if (silver != null) {
                            silverText.setText(silver);
                        }
                    } catch (Exception e) {
                        DebugLog.log("获取金银币余额异常:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFinish() {
                // onFinish stops the spinner whether the call succeeded or not.
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void showSilverGames(List<GameSilver> list) {
        // The adapter is built on the first result and attached to the list, and later results
        // only swap its items.
        if (silverAdapter == null) {
            silverAdapter = new GameSilverAdapter(this, list);
            silverAdapter.setGameClickListener(this);
            silverList.setAdapter(silverAdapter);
        } else {
            silverAdapter.setItems(list);
        }
    }

    @Override
    public void onGameClick(GameSilver game) {
        // The callback re-enables tile clicks on the adapter once openGame has handled the tap.
        openGame(this, game, () -> {
            if (silverAdapter != null) {
                silverAdapter.enableClick();
            }
        });
    }

    /**
     * Opens a game tile's game: an h5 game's page, the egg game, or the signed game page. done runs
     * once the tap is handled, so the tile takes taps again.
     */
    public static void openGame(Context context, GameSilver game, Runnable done) {
        // A null game returns without calling done.
        if (game == null) {
            return;
        }

        // Type 1 tiles carry their own URL, and every other type goes to the signed game-start URL
        // in the else branch.
        if (game.getType() == 1) { //h5游戏
            if (game == null || game.getUrl() == null) {
                done.run();
                return;
            }
            // URLs starting with "http" open in the web view, the fixed egg URL fetches egg-game
            // info, and any other URL only runs done.
            if (game.getUrl().startsWith("http")) { //普通游戏
                WebViewActivity.startWebView(context, game.getUrl());
                done.run();
            } else if (!"yaya://egg".equals(game.getUrl())) {
                done.run();
            } else {
                //砸金蛋游戏
                LiveHttpApi.getEggGameInfo(new HttpCallback() {
                    @Override
                    public Dialog createLoadingDialog() {
                        return DialogUtils.createLoadingDialog(context, null, false);
                    }

                    @Override
                    public boolean showLoadingDialog() {
                        return true;
                    }

                    @Override
                    public void onError() {
                        // On a network error the tile is released and a network-error toast is
                        // shown.
                        super.onError();
                        done.run();
                        ToastUtils.showToastFromRes(R.string.network_error);
                    }

                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Only code 0 with a non-null info[0] opens the egg game, and the raw JSON
                        // string is passed to PlayEggGameFullActivity. Otherwise the server's msg
                        // is toasted.
                        if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                            // A payload that parses to null returns early, after done has run, so
                            // done runs exactly once on every path.
                            if (JSON.parseObject(info[0]) == null) {
                                done.run();
                                return;
                            }
                            PlayEggGameFullActivity.start(context, info[0]);
                        } else {
                            ToastUtils.showToast(msg);
                        }
                        done.run();
                    }
                });
            }
        } else {
            try {
                String url = HttpClient.getInstance().getGameUrl();
                // TreeMap keeps the keys in sorted order (gameId, lang, uid) when they are passed
                // to buildSign together with the time text.
                TreeMap<String, String> treeMap = new TreeMap<>();
                String gameId = String.valueOf(game.getId());
                String lang = HttpClient.getInstance().getLanguage();
                String uid = CommonAppConfig.getInstance().getUserId();
                treeMap.put("gameId", gameId);
                treeMap.put("lang", lang);
                treeMap.put("uid", uid);
                String timeText = CommonAppConfig.getSystemTimeOffsetText();
                String sign = Md5Util.buildSign(treeMap, timeText);
                String token = CommonAppConfig.getInstance().getToken();
                // The message is token|time|sign. It is RSA-encrypted with the app's public key
                // and then URL-encoded so that reserved characters in the ciphertext survive the
                // query string.
                String msg = token + "|" + timeText + "|" + sign;
                //对上面的消息用rsa加密
                String secret = RsaUtil.encryptWithPublicKey(msg, CommonAppConfig.getPublicKey());
                String encodedSecret = URLEncoder.encode(secret, "utf-8");

                DebugLog.log("game sign = " + secret);
                // The query carries gameId, lang, token, uid and the encoded secret. For example,
                // game 7 gives "...start?gameId=7&lang=...&sign=...".
                url += "/jalnorex/api/gameApp/start?gameId=" + gameId + "&lang=" + lang + "&token=" +
                        token + "&uid=" + uid + "&sign=" + encodedSecret;

                WebViewActivity.startGameWebView(context, url, game.getId());
            } catch (Exception e) {
                // A failure while building the URL is only logged, and done still runs afterwards,
                // so the tile is released either way.
                DebugLog.log("银币游戏跳转异常:" + e.getMessage());
            }
            done.run();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped. Every later one, such as returning from recharge or a game,
        // refreshes only the balance, not the game list.
        if (firstResume) {
            firstResume = false;
        } else {
            loadBalance();
        }
    }

    /**
     * Opens the coin recharge page through RouteNavigator.
     */
    public void rechargeSliverCoin(View view) {
        RouteNavigator.openMyCoinFirstCoin(activityContext, false);
    }
}
