// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry here serves: a dialog at
// the bottom of the screen with three wheels (province, city, county) over the given address data;
// turning a wheel refills the ones after it, and OK reports the chosen three.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker {
    private final Activity activity;
    private final List<Province> provinces;
    private final LinearLayout rootView;
    private final LinearLayout wheelRow;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView countyWheel;
    private View headerView;
    private int animationStyle;
    private OnAddressPickListener onAddressPickListener;
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;
    // Settings the callers pass by their obfuscated names; kept as given.
    private int c, a, s, u, w, v, b, y;
    private boolean x, k, j;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        wheelRow = new LinearLayout(activity);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = new WheelView(activity);
        cityWheel = new WheelView(activity);
        countyWheel = new WheelView(activity);
        for (WheelView wheel : new WheelView[]{provinceWheel, cityWheel, countyWheel}) {
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        provinceWheel.setOnItemSelectListener(index -> {
            provinceIndex = index;
            cityIndex = 0;
            countyIndex = 0;
            fillCities();
        });
        cityWheel.setOnItemSelectListener(index -> {
            cityIndex = index;
            countyIndex = 0;
            fillCounties();
        });
        countyWheel.setOnItemSelectListener(index -> countyIndex = index);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    /** Share of the width for the province, city and county wheels. */
    public void setColumnWeight(float provinceWeight, float cityWeight, float countyWeight) {
        ((LinearLayout.LayoutParams) provinceWheel.getLayoutParams()).weight = provinceWeight;
        ((LinearLayout.LayoutParams) cityWheel.getLayoutParams()).weight = cityWeight;
        ((LinearLayout.LayoutParams) countyWheel.getLayoutParams()).weight = countyWeight;
    }

    /** Opens on these names; a name not found selects the first entry. */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = Math.max(0, indexOfProvince(province));
        Province p = currentProvince();
        cityIndex = 0;
        countyIndex = 0;
        if (p != null) {
            for (int i = 0; i < p.getCities().size(); i++) {
                if (p.getCities().get(i).getAreaName().equals(city)) cityIndex = i;
            }
            City c = currentCity();
            if (c != null) {
                for (int i = 0; i < c.getCounties().size(); i++) {
                    if (c.getCounties().get(i).getAreaName().equals(county)) countyIndex = i;
                }
            }
        }
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    public void C(int value) { c = value; }

    public void A(int value) { a = value; }

    public void s(int value) { s = value; }

    public void u(int value) { u = value; }

    public void w(int value) { w = value; }

    public void v(int value) { v = value; }

    public void x(boolean value) { x = value; }

    public void B(int value) { b = value; }

    public void K(boolean value) { k = value; }

    public void y(int value) { y = value; }

    public void J(boolean value) { j = value; }

    /** The dialog's content view. */
    public View getRootView() {
        return rootView;
    }

    public void show() {
        rootView.removeAllViews();
        if (headerView != null) {
            rootView.addView(headerView);
        }
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        View gap = new View(activity);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        rootView.addView(bar);
        rootView.addView(wheelRow);
        List<String> names = new ArrayList<>();
        for (Province p : provinces) names.add(p.getAreaName());
        provinceWheel.setItems(names);
        provinceWheel.setSelectedIndex(provinceIndex);
        fillCities();

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (animationStyle != 0) window.setWindowAnimations(animationStyle);
        }
        cancel.setOnClickListener(view -> dialog.dismiss());
        ok.setOnClickListener(view -> {
            dialog.dismiss();
            if (onAddressPickListener != null) {
                City city = currentCity();
                County county = city == null || city.getCounties().isEmpty() ? null : city.getCounties().get(Math.min(countyIndex, city.getCounties().size() - 1));
                onAddressPickListener.onAddressPicked(currentProvince(), city, county);
            }
        });
        dialog.show();
    }

    private int indexOfProvince(String name) {
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getAreaName().equals(name)) return i;
        }
        return -1;
    }

    private Province currentProvince() {
        return provinceIndex < provinces.size() ? provinces.get(provinceIndex) : null;
    }

    private City currentCity() {
        Province p = currentProvince();
        return p == null || cityIndex >= p.getCities().size() ? null : p.getCities().get(cityIndex);
    }

    private void fillCities() {
        List<String> names = new ArrayList<>();
        Province p = currentProvince();
        if (p != null) for (City c : p.getCities()) names.add(c.getAreaName());
        cityWheel.setItems(names);
        cityWheel.setSelectedIndex(cityIndex);
        fillCounties();
    }

    private void fillCounties() {
        List<String> names = new ArrayList<>();
        City c = currentCity();
        if (c != null) for (County county : c.getCounties()) names.add(county.getAreaName());
        countyWheel.setItems(names);
        countyWheel.setSelectedIndex(countyIndex);
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
