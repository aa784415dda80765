/*
 * Process-wide singleton that holds an int pull state, plus a static helper that wraps an
 * Activity's base context.
 */
package com.quarotec.easyloan.utils.prefs;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * 页面的 Context 包装(语言跟随系统), 以及首页下拉状态的保存
 */
public class ContextWrapperHelper {

    /**
     * Created eagerly with the class, so getInstance always returns the same instance.
     */
    private static final ContextWrapperHelper INSTANCE = new ContextWrapperHelper();

    /**
     * 首页下拉状态, 进入首页时重置为 0
     */
    private int pullState;

    private ContextWrapperHelper() {
    }

    public static ContextWrapperHelper getInstance() {
        return INSTANCE;
    }

    public void setPullState(int pullState) {
        this.pullState = pullState;
    }

    /**
     * 包装 Activity 的 base context; 资源按系统当前语言解析
     */
    public static Context wrap(Context newBase) {
        // A plain ContextWrapper passes every call to newBase, so resources resolve exactly as
        // they do for newBase.
        return new ContextWrapper(newBase);
    }
}
