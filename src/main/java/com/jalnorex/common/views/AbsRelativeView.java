package com.jalnorex.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * RelativeLayout视图的抽象基类  
 * 用于RelativeLayout布局的视图容器的统一框架和功能
 * 提供数据绑定能力和类型安全的数据类型支持
 * 泛型参数DATA用于指定视图关联的数据类型
 */
public abstract class AbsRelativeView<DATA> extends RelativeLayout {

    // RelativeLayout布局的根视图
    protected View rootView;
    // 上下文对象
    protected Context context;

    public AbsRelativeView(Context context) {
        super(context);
        // Called from the constructor, so the subclass's getLayoutId and setupViews run before its
        // own fields are initialized.
        initView(context);
    }

    /**
     * 重载初始化方法，添加属性集合参数
     * @param context 上下文对象
     * @param attrs 属性集合
     */
    public AbsRelativeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 重载初始化方法，添加默认样式对象参数
     * @param context 上下文对象
     * @param attrs 属性集合
     * @param defStyleAttr 默认样式对象
     */
    public AbsRelativeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化视图
     * @param context 上下文对象
     */
    private void initView(Context context) {
        // The layout is inflated with no parent, so root layout_ attributes are ignored and
        // RelativeLayout's default params apply.
        this.context = context;
        // 加载布局文件
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // 添加布局文件到容器
        addView(rootView);
        // 抽象方法，初始化视图和容器
        setupViews();
    }

    /**
     * 查找指定id的视图对象
     * @param id 视图id
     * @return 视图对象
     */
    protected <T extends View> T findView(@IdRes int id) {
        // Searches only inside rootView; an absent id gives null.
        return rootView.findViewById(id);
    }

    /**
     * 抽象方法，子类需要实现此方法进行视图配置
     */
    protected void setupViews() {
        initViews();
    }

    protected void initViews() {
    }

    /**
     * 抽象方法，子类需要实现此方法获取布局id
     * @return 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 抽象方法，子类需要实现此方法设置数据源
     * @param data 泛型数据源
     */
    public abstract void setData(DATA data);

}
