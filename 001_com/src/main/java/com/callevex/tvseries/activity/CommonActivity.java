/*
 * Base activity that sets the layout, fills @BindView fields by reflection, marks itself active
 * and then calls onInit. It removes all pending main-thread handler work on destroy, so subclasses
 * can post through handler and check isActive.
 */
package com.callevex.tvseries.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;

import butterknife.BindView;

/**
 * 页面的基类：放好 getLayoutId 的布局，给 @BindView 的字段找到控件，再 onInit。
 * isActive 从创建到销毁为 true。
 */
public abstract class CommonActivity extends AppCompatActivity {

    protected Context context;
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected boolean isActive;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        // getDeclaredFields covers only the concrete class, so @BindView fields declared in an
        // intermediate base class are not filled.
        for (Field field : getClass().getDeclaredFields()) {
            BindView bind = field.getAnnotation(BindView.class);
            if (bind != null) {
                try {
                    field.setAccessible(true);
                    // If the id is not in the layout, the field is set to null without any error.
                    field.set(this, findViewById(bind.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Set before onInit, so work started there already sees the activity as active.
        isActive = true;
        onInit();
    }

    protected void onInit() {
    }

    // 基类没有自己的加载框，加载状态由子类显示在自己的控件上
    protected void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        isActive = false;
        // Dropping every callback and message here keeps posted work from running after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
