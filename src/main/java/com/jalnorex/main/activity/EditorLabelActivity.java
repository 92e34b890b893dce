/*
 * Lets the user pick up to ten profile labels and saves them for a user id. afterInit requests
 * label groups: the first group holds labels already chosen and fills the wrapped list at the top,
 * and any further groups become ViewPager pages whose LabelHolderView is built lazily in
 * selectPage. selectedIds is one list of chosen ids shared by the top list and every page, and
 * labelPages maps a chosen label's name to its page so that removing it from the top list can
 * uncheck it on that page. The save button joins selectedIds into a comma string and, on code 0,
 * posts ProfileEditedEvent and finishes with RESULT_OK.
 */
package com.jalnorex.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.bean.ImpressBean;
import com.jalnorex.common.event.ProfileEditedEvent;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.utils.IndicatorFactory;
import com.jalnorex.live.bean.LabelBean;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.LabelChildAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.views.LabelHolderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人编辑标签
 */
public class EditorLabelActivity extends AbsActivity implements LabelChildAdapter.OnLabelActionListener {
    protected MagicIndicator indicator;
    protected ViewPager viewPager;
    protected List<FrameLayout> pageLayouts;
    /**
     * One slot per page, filled by selectPage on the first visit; a null slot means that page has
     * no view yet.
     */
    protected LabelHolderView[] pagePresenters;
    /**
     * Label groups from the server; once initView drops group 0, index i matches pager page i.
     */
    private List<LabelBean> labelBeans;//全部标签
    private LabelChildAdapter labelAdapter;//已选中标签
    /**
     * Ids of chosen labels in selection order; the same list is passed to each page in bindLabels,
     * so the pages and the top list work on shared state.
     */
    private LinkedList<Integer> selectedIds;//选中ID
    /**
     * Label name to page index; because keys are names, two labels with the same name on different
     * pages share one entry and the later put wins.
     */
    private Map<String, Integer> labelPages;//标签页
    private RecyclerView labelRecycler;
    private String classId;//用戶ID
    private View rightView;

    /**
     * Runs when a page asks to select a label. The top list holds at most 10: at size 9 the label
     * is added, at size 10 a toast is shown and false is returned so the page can refuse the
     * check. On success the label is marked checked, appended to the top list and selectedIds, and
     * tied to the page now shown.
     */
    private boolean addLabel(ImpressBean impressBean) {
        List<ImpressBean> datas = labelAdapter.getData();
        if (datas.size() < 10) {//已选标签过多不再添加
            impressBean.setCheck(1);
            datas.add(impressBean);
            selectedIds.add(impressBean.getId());
            labelAdapter.notifyDataSetChanged();
            labelPages.put(impressBean.getName(), viewPager.getCurrentItem());
            return true;
        }
        ToastUtils.showToastFromRes(R.string.most_label_tip);
        return false;
    }

    /**
     * Opens the editor with request code 0x65; the caller gets RESULT_OK only after a successful
     * save.
     */
    public static void start(Activity activity, String classId) {
        Intent intent = new Intent(activity, EditorLabelActivity.class);
        intent.putExtra("classID", classId);
        activity.startActivityForResult(intent, 0x65);
    }

    private void recordLabelPage(ImpressBean impressBean, int pagerPosition) {
        // afterInit already creates labelPages; this guard only covers a call made before that.
        if (labelPages == null) labelPages = new HashMap<>();
        labelPages.put(impressBean.getName(), pagerPosition);//记录标签所在pager
    }

    // 标签列表
    private void setupLabelList(LabelBean bean) {
        // Fills the top list from the group's label_list, treated as the labels already chosen;
        // each id goes into selectedIds first so pages bound later show them as selected. Chips
        // flow in rows that wrap, and change animations are off so notifyDataSetChanged redraws
        // them without a cross-fade.
        labelRecycler = findViewById(R.id.recyclerView);
        List<ImpressBean> labelBeans = bean.getLabel_list();
        for (ImpressBean impressBean : labelBeans) {
            selectedIds.add(impressBean.getId());
        }
        FlexboxLayoutManager manager = new FlexboxLayoutManager(activityContext);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        labelRecycler.setLayoutManager(manager);
        ((SimpleItemAnimator) labelRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        labelAdapter = new LabelChildAdapter(activityContext, true);
        labelRecycler.setAdapter(labelAdapter);
        labelAdapter.resetData(labelBeans);
        labelAdapter.setListener(this);
    }

    /**
     * Removes only the first matching id. The position is found by hand so selectedIds.remove
     * receives an int and uses the remove-by-position overload; passing the id itself as an int
     * would remove whatever sits at that position.
     */
    private void removeSelectedId(int id) {
        int index = -1;
        int size = selectedIds.size();
        for (int i = 0; i < size; i++) {
            if (id == selectedIds.get(i)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            selectedIds.remove(index);
        }
    }

    /**
     * Runs when a chip is removed from the top list. When isChecked, the label's page is taken
     * from labelPages; if that page's view exists it unchecks the item itself, otherwise the flag
     * is cleared in labelBeans so the page shows it unchecked when selectPage first binds it. A
     * label with no recorded page only loses its id.
     */
    private void onLabelToggled(ImpressBean impressBean, boolean isChecked) {
        if (isChecked) {
            removeSelectedId(impressBean.getId());
            Integer pagerPosition = labelPages.get(impressBean.getName());
            labelPages.remove(impressBean.getName());
            if (pagerPosition != null) {
                LabelHolderView holderView = null;
                // pagerPosition comes from labelPages and is used as an array index, so it is
                // checked against the array length first.
                if (pagePresenters != null && pagePresenters.length > pagerPosition && pagePresenters[pagerPosition] != null) {
                    holderView = pagePresenters[pagerPosition];
                }
                if (holderView != null) {
                    holderView.uncheckItem(impressBean);//取消标签选项
                } else {
                    List<ImpressBean> beans = labelBeans.get(pagerPosition).getLabel_list();
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i).getId() == impressBean.getId()) {
                            beans.get(i).setCheck(0);
                            break;
                        }
                    }
                }
            }
        } else {
            removeSelectedId(impressBean.getId());
        }
    }

    /**
     * 向服务器提交标签选择
     */
    private void submitLabels() {
        // Builds the id string: selectedIds [3, 7, 12] gives "3,7,12,", and the trailing comma is
        // then cut to give "3,7,12". With nothing selected, an empty string is sent.
        String tags = "";
        if (selectedIds != null && selectedIds.size() != 0) {
            for (Integer selectedId : selectedIds) {
                tags = tags + selectedId + ",";
            }
            if (tags.endsWith(",")) {
                tags = tags.substring(0, tags.length() - 1);
            }
        }
        LiveHttpApi.setUserLabels(classId, tags, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The server message is shown for every reply; only code 0 notifies listeners of
                // the profile change and closes the screen.
                ToastUtils.showToast(msg);
                if (code == 0) {
                    EventBus.getDefault().post(new ProfileEditedEvent());
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

    }

    private void initView() {
        // Group 0 goes to the top list and is then removed, so the remaining groups line up with
        // the pager positions used by labelPages, pagePresenters and selectPage.
        setupLabelList(labelBeans.get(0));//初始化标签选项页
        labelBeans.remove(0);

        // Must follow setupLabelList, because recordCheckedLabels returns early while labelAdapter
        // is null or empty.
        recordCheckedLabels(labelBeans);//记录已选标签所在页

        // One empty FrameLayout per page; page content is added later in selectPage.
        pageLayouts = new ArrayList<>();//页面
        int pageCount = labelBeans.size();
        for (int i = 0; i < pageCount; i++) {
            FrameLayout pageLayout = new FrameLayout(activityContext);
            pageLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(pageLayout);
        }

        // 已加载过的pager
        pagePresenters = new LabelHolderView[pageCount];

        viewPager = findViewById(R.id.viewPager);
        // A limit of pageCount - 1 keeps every created page alive; for example, 4 pages gives a
        // limit of 3.
        viewPager.setOffscreenPageLimit(pageCount - 1);//设置缓冲
        viewPager.setAdapter(new ViewPagerAdapter(pageLayouts));
        // Each selected page is built on its first visit and rebound on every visit.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        indicator = findViewById(R.id.indicator);
        final List<String> titles = new ArrayList<>();
        String title = "";
        // Tab titles come from each group's label_title, in pager order.
        for (int i = 0; i < labelBeans.size(); i++) {
            title = labelBeans.get(i).getLabel_title();
            titles.add(title);
        }
        CommonNavigator commonNavigator = new CommonNavigator(activityContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return IndicatorFactory.createWideIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return IndicatorFactory.createBoldTitleView(viewPager, context, titles, index);
            }
        });
        // Adjust mode splits the bar width among the tabs instead of scrolling.
        commonNavigator.setAdjustMode(true);
        indicator.setNavigator(commonNavigator);
        // onPageSelected does not fire for the initial page 0, which is why selectPage(0) is
        // called after binding.
        ViewPagerHelper.bind(indicator, viewPager);

        // 默认加载第一页
        selectPage(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edior_label;
    }

    @Override
    protected void afterInit() {
        // Without a classID extra, the signed-in user's id is used both to load and to save
        // labels.
        setTitle(getString(R.string.add_sign));
        classId = getIntent().getStringExtra("classID");
        if (TextUtils.isEmpty(classId)) {
            classId = CommonAppConfig.getInstance().getUserId();
        }
        rightView = findViewById(R.id.tv_right);
        selectedIds = new LinkedList<>();//已选择的标签ID
        labelPages = new HashMap<>();//标签所在页码
        // 请求标签列表
        MainApi.getUserLabel(classId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code or an empty payload only shows the message and builds nothing.
                if (code != 0 || info == null || info.length <= 0 || info[0] == null) {
                    ToastUtils.showToast(msg);
                    return;
                }
                try {
                    labelBeans = JSON.parseArray(info[0], LabelBean.class);
                    rightView.setVisibility(View.VISIBLE);
                    // A single group shows only the top list with no pages, so pagePresenters
                    // stays null and selectPage returns at once; an empty array builds nothing.
                    if (labelBeans.size() == 1) {
                        setupLabelList(labelBeans.get(0));//初始化标签选项页
                    } else if (labelBeans.size() > 1) {
                        initView();
                    }

                } catch (JSONException e) {
                    // A malformed payload is only logged, and the screen is left unbuilt.
                    JsonLogger.logJsonError("EditorLabelA:", e);
                }
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLabels();
            }
        });
    }

    /***
     * 记录已选标签所在的页码
     */
    public void recordCheckedLabels(List<LabelBean> labelBeans) {
        // Returns early when there are no pages or no labels were chosen beforehand. Otherwise
        // each checked label on page i is mapped to i; for example, a checked label on the second
        // page maps to 1.
        if (labelBeans == null || labelBeans.size() < 1 || labelAdapter == null || labelAdapter.getData().size() <= 0) {
            return;
        }
        for (int i = 0; i < labelBeans.size(); i++) {
            List<ImpressBean> beans = labelBeans.get(i).getLabel_list();
            if (beans != null && beans.size() > 0) {
                for (int j = 0; j < beans.size(); j++) {
                    if (beans.get(j).isChecked()) {
                        recordLabelPage(beans.get(j), i);
                    }
                }
            }
        }
    }

    protected void selectPage(int position) {
        // Null when only one group came back and there are no pages.
        if (pagePresenters == null) {
            return;
        }
        LabelHolderView holderView = pagePresenters[position];
        if (holderView == null) {
            if (pageLayouts == null || position >= pageLayouts.size()) {
                return;
            }
            FrameLayout pageLayout = pageLayouts.get(position);
            if (pageLayout == null) {
                return;
            }
            // On the first visit the view is attached to the page's FrameLayout and tied to the
            // activity lifecycle, once.
            holderView = new LabelHolderView(activityContext, pageLayout);
            pagePresenters[position] = holderView;
            holderView.addToParent();
            holderView.subscribeActivityLifeCycle();
        }
        if (holderView != null && holderView instanceof LabelHolderView) {
            // Rebinds on every selection with the shared selectedIds, so choices made elsewhere
            // show when the user returns to a page.
            holderView.bindLabels(labelBeans.get(position), this, selectedIds);
        }
    }

    @Override
    public boolean onLabelSelect(ImpressBean impressBean, boolean isChecked) {
        // The return value tells the page whether the check was accepted.
        return addLabel(impressBean);//已选标签数量不超过10个
    }

    @Override
    protected void onDestroy() {
        // Cancels pending MainApi requests by tag before the activity is torn down.
        MainApi.cancelRequest("getUserLabel");//取消接口
        MainApi.cancelRequest("SetWatchRecordClear");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLabelRemove(ImpressBean impressBean, boolean isChecked) {
        // Callback from the top list when a chip is removed.
        onLabelToggled(impressBean, isChecked);// 重置PAGER列表UI所选标签
    }

}
