package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.ModifyUnlockBean;
import com.ralrarix.juduoduo.entry.OrderInfo;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.WatchInfoBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.DramaDetailContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.Map;

/**
 * 所有请求的失败（以及缺少 data 的应答）都经 HttpRequestFailure(url, msg) 回调。
 */
public class DramaDetailPresenter extends BasePresenter<DramaDetailContract.IV> implements DramaDetailContract.IP {

    public DramaDetailPresenter(DramaDetailContract.IV view) {
        super(view);
    }

    @Override
    public void GetWatchInfo(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<WatchInfoBean>() {
            @Override
            public void onDataReceived(WatchInfoBean data, int total) {
                if (view != null) {
                    view.GetWatchInfoSuccess(data);
                }
            }

            @Override
            public void onMessageReceived(String msg) {
                failure(url, msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                failure(url, message);
            }
        });
    }

    @Override
    public void GetOrderInfo(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<OrderInfo>() {
            @Override
            public void onDataReceived(OrderInfo data, int total) {
                if (view != null) {
                    view.GetOrderInfoSuccess(data);
                }
            }

            @Override
            public void onMessageReceived(String msg) {
                failure(url, msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                failure(url, message);
            }
        });
    }

    @Override
    public void ModifyUnlockNum(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<ModifyUnlockBean>() {
            @Override
            public void onDataReceived(ModifyUnlockBean data, int total) {
                if (view != null) {
                    view.ModifyUnlockNumSuccess(data);
                }
            }

            @Override
            public void onMessageReceived(String msg) {
                failure(url, msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                failure(url, message);
            }
        });
    }

    @Override
    public void ReportAction(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<ReportBean>() {
            @Override
            public void onDataReceived(ReportBean data, int total) {
                if (view != null) {
                    view.ReportActionSuccess(data);
                }
            }

            @Override
            public void onMessageReceived(String msg) {
                failure(url, msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                failure(url, message);
            }
        });
    }

    @Override
    public void AddOrDelFavorite(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<Object>() {
            @Override
            public void onDataReceived(Object data, int total) {
                if (view != null) {
                    view.AddOrDelFavoriteSuccess();
                }
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) {
                    view.AddOrDelFavoriteSuccess();
                }
            }

            @Override
            public void onRequestError(String code, String message) {
                failure(url, message);
            }
        });
    }

    @Override
    public void ModifyLastWatch(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<Object>() {
            @Override
            public void onDataReceived(Object data, int total) {
                if (view != null) {
                    view.ModifyLastWatchSuccess();
                }
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) {
                    view.ModifyLastWatchSuccess();
                }
            }

            @Override
            public void onRequestError(String code, String message) {
                failure(url, message);
            }
        });
    }

    private void failure(String url, String msg) {
        if (view != null) {
            view.HttpRequestFailure(url, msg);
        }
    }
}
