package com.evsarex.app.youjihua.view.activity.guideview;

import android.os.Handler;
import android.os.Message;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.youjihua.R;

class GuideGridViewHandler extends Handler {
    final GuideGridViewAct activity;

    GuideGridViewHandler(GuideGridViewAct activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                AppUtil.showShortToast(activity.getApplicationContext(), activity.getResources().getString(R.string.str_databases_error));
                break;
            case 1:
                // Unlike GuideGridHandler, an empty loadedSteps here does clear the shown items.
                activity.items.clear();
                activity.items.addAll(activity.loadedSteps);
                //发起新的GridView数据绑定请求，刷新界面
                activity.adapter.notifyDataSetChanged();
                // Asks for position size, one past the last item, to move to the end of the list shown.
                activity.listView.setSelection(activity.items.size());
                break;
        }
    }
}
