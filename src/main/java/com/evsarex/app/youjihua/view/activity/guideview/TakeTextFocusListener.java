/*
 * Focus listener for TakeTextAct's text field that runs only on gaining focus. It casts the view
 * to EditText, so it must only be attached to EditText views.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.view.View;
import android.widget.EditText;

class TakeTextFocusListener implements View.OnFocusChangeListener {

    final TakeTextAct activity;

    TakeTextFocusListener(TakeTextAct activity){
        this.activity=activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            //获得焦点的时候，光标置于字符串的最后
            EditText et=(EditText)v;
            et.setSelection(et.getText().length());
        }
    }
}
