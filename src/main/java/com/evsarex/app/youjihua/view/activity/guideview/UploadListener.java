/*
 * Callback through which FileUploadThread reports its stage and error codes, either alone or with
 * data such as the running byte total or the server's TransData.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

public interface UploadListener {

    void onCode(int code);

    void onCodeWithData(int code, Object data);
}
