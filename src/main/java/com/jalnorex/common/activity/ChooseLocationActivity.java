/*
 * Shows a refreshable list of location entries and returns the tapped entry's title to the caller
 * under the "chooseLocation" extra. The refresh view drives loading through the data helper. It
 * obtains the adapter, asks loadData for a page, and hands the raw response strings to
 * processData, which parses them into beans. Tapping an item ends the activity with RESULT_OK.
 */
package com.jalnorex.common.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.R;
import com.jalnorex.common.adapter.ChooseLocationAdapter;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.TxLocationPoiBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;

import java.util.List;

public class ChooseLocationActivity extends AbsActivity implements ItemClickListener<TxLocationPoiBean> {

  private CommonRefreshView refreshView;
  private ChooseLocationAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_choose_location;
  }

  @Override
  protected void afterInit() {
    refreshView = findViewById(R.id.refreshView);
    refreshView.setLayoutManager(
        new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
    refreshView.setDataHelper(new CommonRefreshView.DataHelper<TxLocationPoiBean>() {
      @Override
      public RefreshAdapter<TxLocationPoiBean> getAdapter() {
        // The adapter is built lazily on the first request and then reused, with this activity
        // registered as its click listener.
        if (adapter == null) {
          adapter = new ChooseLocationAdapter(activityContext);
          adapter.setListener(ChooseLocationActivity.this);
        }
        return adapter;
      }

      @Override
      public void onLoadMoreFailure() {
      }

      @Override
      public void loadData(int p, HttpCallback callback) {
        CommonAppConfig.getInstance().getLongitude();
        CommonAppConfig.getInstance().getLatitude();
      }

      @Override
      public List<TxLocationPoiBean> processData(String[] info) {
        // Only the first response string is parsed, and its "pois" field is read as an array of
        // beans. Null or empty input returns null, and so does input that fails to parse, after
        // the error is logged.
        if (info != null && info.length > 0 && info[0] != null) {
          try {
            JSONObject obj = JSON.parseObject(info[0]);
            if (obj != null) {
              String pois = obj.getString("pois");
              return JSON.parseArray(pois, TxLocationPoiBean.class);
            }
          } catch (JSONException e) {
            JsonLogger.logJsonError("ChooseLocationA:", e);
          }
        }
        return null;
      }

      @Override
      public void onRefreshFailure() {
      }

      @Override
      public void onLoadMoreSuccess(List<TxLocationPoiBean> list, int p) {
      }

      @Override
      public void onRefreshSuccess(List<TxLocationPoiBean> list, int p) {
      }
    });
    // Triggers the first load once the data helper is in place.
    refreshView.initData();
  }

  @Override
  public void onItemClick(TxLocationPoiBean bean, int p) {
    // A null bean still finishes the activity, returning an empty string as the location.
    String location = bean != null ? bean.getTitle() : "";
    Intent intent = new Intent();
    intent.putExtra("chooseLocation", location);
    setResult(RESULT_OK, intent);
    finish();
  }
}
