package com.ralrarix.juduoduo.mvp.base;

/**
 * Presenter基类，持有页面（view）引用
 */
public class BasePresenter<V> {

    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
