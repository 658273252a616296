/*
 * Builds its layout in code, a title over a ListView backed by hotAdapter, and then asks NetApi
 * for the hot searches. When the listener is called, the list it receives replaces the adapter's
 * contents. The adapter shows each item by its toString, which for HotSearchBack is the name; the
 * needUpdate flag is not read.
 */
package com.rentadex.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.library.net.bean.HotSearchBack;
import com.rentadex.app.base.NetApi;

import java.util.List;

/**
 * Search: lists the hot searches.
 */
public class SearchActivity extends Activity {
    public ArrayAdapter<HotSearchBack> hotAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("热门搜索");
        root.addView(title);
        ListView list = new ListView(this);
        // Starts empty; rows appear only once the callback fills it.
        hotAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(hotAdapter);
        root.addView(list);
        setContentView(root);
        NetApi.get().getHotSearch(new NetApi.BaseCacheBeanListener<List<HotSearchBack>>() {
            @Override
            public void needUpdate(boolean needUpdate, List<HotSearchBack> hot) {
                hotAdapter.clear();
                hotAdapter.addAll(hot);
            }
        });
    }
}
