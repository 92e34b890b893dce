package com.jalnorex.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * FrameLayout视图的抽象基类
 * 用于FrameLayout布局的视图容器的统一框架和功能
 * 提供数据绑定能力和类型安全的数据类型支持
 * 泛型参数DATA用于指定视图关联的数据类型
 */
public abstract class AbsFrameLayout<DATA> extends FrameLayout {

    protected View rootView; // FrameLayout布局的根视图
    protected Context context; // 上下文对象
    private OnViewClickListener<DATA> viewClickListener; // 视图点击事件监听器

    /**
     * 构造方法 - 仅声明上下文
     * @param context 上下文对象
     */
    public AbsFrameLayout(Context context) {
        super(context);
        // Runs from the constructor, so the subclass's getLayoutId and initView() run before its
        // own fields are initialized.
        initView(context);
    }

    /**
     * @param context 上下文对象
     * @param attrs 属性集合
     */
    public AbsFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * @param context 上下文对象
     * @param attrs 属性集合
     * @param defStyleAttr 默认样式对象
     */
    public AbsFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * @param context 上下文对象
     * @param options 选项参数，在初始化视图前解析
     */
    public AbsFrameLayout(Context context, Object... options) {
        super(context);
        // Options are read before inflation so getLayoutId can depend on them. Subclass field
        // initializers run afterwards and overwrite values set here.
        parseOptions(options);
        initView(context);
    }

    /**
     * Subclass hook, called after rootView has been added.
     */
    protected void initView() {
        initViews();
    }

    protected void initViews() {
    }

    /**
     * 初始化视图
     * @param context 上下文对象
     */
    private void initView(Context context) {
        // The layout is inflated with no parent, so layout_ attributes on the XML root are ignored
        // and FrameLayout's default params apply.
        this.context = context;
        // 加载布局文件
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // 添加布局文件到容器
        addView(rootView);
        // 抽象方法，初始化视图和容器
        initView();
    }

    protected void notifyViewClick(DATA data) {
        if (viewClickListener != null) {
            viewClickListener.onViewClick(data);
        }
    }

    protected <T extends View> T findView(@IdRes int resId) {
        // Searches only inside rootView; an absent id gives null.
        return rootView.findViewById(resId);
    }

    /**
     * 获取布局文件资源ID，子类需实现此抽象方法
     * @return 布局资源ID
     */
    protected abstract int getLayoutId();

    /**
     * 设置数据源，子类需实现此抽象方法
     * @param data 泛型数据源
     */
    public abstract void setData(DATA data);

    /**
     * 解析选项方法
     * 子类可根据选项解析出不同模块实现不同功能
     */
    public void parseOptions(Object... options) {

    }

    /**
     * 设置点击事件监听器
     * @param viewClickListener 点击事件监听器
     */
    public void setOnViewClickListener(OnViewClickListener<DATA> viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * 视图点击事件监听器接口
     * 用于处理视图单击事件
     */
    public interface OnViewClickListener<DATA> {
        void onViewClick(DATA data);
    }
}
