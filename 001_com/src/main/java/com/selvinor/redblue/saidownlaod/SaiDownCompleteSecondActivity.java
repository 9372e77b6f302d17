/*
 * Shows one group of completed downloads: reads the entity list passed under the "entityList"
 * extra, sorts it by ascending video position and hands it to its view model.
 */
package com.selvinor.redblue.saidownlaod;

import android.os.Bundle;

import app.core.injection.RepositoryProvider;
import app.core.databinding.SaiDownloadCompleteSecondBinding;

import com.selvinor.base.BaseApp;
import com.selvinor.base.BaseAt;
import com.selvinor.saibeans.saitable.SaiVideoDownloadEntity;
import com.violetele.zdvod.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SaiDownCompleteSecondActivity extends BaseAt<SaiDownloadCompleteSecondBinding, SaiDownloadCompleteSecondViewModel> {

    public List<SaiVideoDownloadEntity> entities = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // The extra must be present: a missing one gives null, and the sort below then throws
        // NullPointerException.
        entities = (List<SaiVideoDownloadEntity>) getIntent().getSerializableExtra("entityList");
        Collections.sort(entities, (o1, o2) -> o1.getVideo_position() - o2.getVideo_position());
        // Sorting first makes setData add rows in position order and take the title from the
        // lowest-position entity.
        viewModel.setData(entities);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.sai_activity_download_complete_second;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public SaiDownloadCompleteSecondViewModel initViewModel() {
        return new SaiDownloadCompleteSecondViewModel(BaseApp.getInstance(), RepositoryProvider.provide());
    }
}
