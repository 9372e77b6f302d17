/*
 * Shows the completed downloads that arrive in the intent extra "entityList", sorts them by video
 * position and passes them to the view model. The work happens in initData. The sorted list is
 * kept in videoList and given to setData.
 */
package com.garvinex.zdzact.zdzdownlaod;

import android.os.Bundle;

import app.navigation.ApiClientFactory;
import app.module.databinding.ZdzActivityDownloadCompleteSecondBinding;

import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.base.BaseAt;
import com.garvinex.zdzbeans.zdztable.ZdzVideoDownloadEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZdzDownCompleteSecondActivity extends BaseAt<ZdzActivityDownloadCompleteSecondBinding, ZdzDownloadCompleteSecondViewModel>
{
    public List<ZdzVideoDownloadEntity> videoList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState)
    {
        return R.layout.zdz_activity_download_complete_second;
    }

    @Override
    public int initVariableId()
    {
        return 10;
    }

    @Override
    public void initData()
    {
        super.initData();
        // The extra is cast to a list without a type check. If the extra is absent, entityList is
        // null and the sort below throws.
        List<ZdzVideoDownloadEntity> entityList = (List<ZdzVideoDownloadEntity>) getIntent().getSerializableExtra("entityList");
        // Sorts in place in ascending order. For example, positions 3 and 1 give 3 - 1 = 2, so the
        // item at position 1 comes first.
        Collections.sort(entityList, (o1, o2) -> o1.getVideo_position() - o2.getVideo_position());
        // videoList now refers to the same sorted list object. This means the activity field and
        // the list given to the view model are one instance.
        videoList = entityList;
        viewModel.setData(videoList);
    }

    @Override
    public ZdzDownloadCompleteSecondViewModel initViewModel()
    {
        return new ZdzDownloadCompleteSecondViewModel(BaseApp.getInstance(), ApiClientFactory.createClient());
    }
}
