/*
 * Receives the URL-check result and, only for code 100, re-runs the download fetch with the view
 * model, bean, entity and position held by the VodFetchCallback that created it.
 */
package com.selvinor.pinurple.saivideodetail;

import com.selvinor.widget.popup.CheckUrlDialog;

public class CheckUrlCallback implements CheckUrlDialog.OnResultListener {
    public final VodFetchCallback fetchCallback;

    public CheckUrlCallback(VodFetchCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }

    @Override
    public void onResult(int resultCode) {
        // 100 表示检测通过，重新获取下载剧集
        if (resultCode == 100) {
            VodFetchCallback fc = fetchCallback;
            fc.viewModel.loadVodForDownload(fc.bean, fc.entity, fc.position);
        }
    }
}
