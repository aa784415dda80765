/*
 * Gives every fragment one shared lifecycle. The first onCreateView inflates and binds the layout
 * and registers with EventBus; later calls return the same root view. onViewCreated creates the
 * presenter once, attaches this fragment as its view, then runs initViews and initData, and
 * onActivityCreated calls afterActivityCreated. onDestroy detaches the presenter, unbinds views
 * and unregisters from EventBus.
 */
package com.quarotec.easyloan.mvp.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.simple.eventbus.EventBus;

/**
 * 所有Fragment基类
 * <p>
 * onCreateView：完成View的初始化操作;
 * onDestroy: 释放资源（防止内存泄漏）
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements LoadingView {

    private Unbinder unbinder;
    /**
     * Kept across view destruction, so a fragment returning from the back stack gets the same view
     * and bound fields instead of a new inflation.
     */
    private View rootView;
    /**
     * Set in onAttach only when the host is a BaseMvpActivity; otherwise it stays null.
     */
    private BaseMvpActivity mvpActivity;

    protected P presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated without a parent; the framework adds the returned view to the container.
            rootView = inflater.inflate(getLayoutId(), null);
            unbinder = ButterKnife.bind(this, rootView);
            if (isEventBusEnabled()) {
                // Registration happens only with the first inflation, matching the single
                // unregister in onDestroy.
                EventBus.getDefault().register(this);
            }
        }else {
            // A reused view may still sit in its old container; Android throws if a view that
            // already has a parent is added again, so it is removed first.
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //绑定的presenter, created once for the fragment like its root view
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null) {
            // attachView runs on every view creation, including a return from the back stack,
            // while detachView runs only in onDestroy.
            presenter.attachView(this);
        }
        initViews();
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseMvpActivity) {
            mvpActivity = (BaseMvpActivity) getActivity();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.afterActivityCreated();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Unbinding here rather than in onDestroyView matches the root view being kept between
            // view recreations.
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (this.isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Activity创建完成后调用
     */
    protected abstract void afterActivityCreated();

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract boolean isEventBusEnabled();

    /**
     * 创建Presenter
     *
     * @return P Presenter
     */
    protected abstract P createPresenter();

    /**
     * 布局id
     *
     * @return 布局id
     */
    @LayoutRes
    protected abstract int getLayoutId();
}
