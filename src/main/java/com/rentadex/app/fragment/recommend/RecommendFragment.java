/*
 * Lists dramas from the drama SDK in a plain ListView, one title per row, and opens
 * DramaDetailActivity on a tap. The list starts empty and fills when the SDK answers the request
 * sent in onCreateView. The tapped drama reaches the detail screen both through the activity's
 * companion setters and through intent extras.
 */
package com.rentadex.app.fragment.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.library.net.manager.SpManager;
import com.rentadex.app.shortvideo.DramaDetailActivity;

import java.util.List;
import java.util.Map;

/**
 * 推荐: the dramas the drama SDK recommends; a tap opens the drama.
 */
public class RecommendFragment extends Fragment {
    public ArrayAdapter<DJXDrama> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<DJXDrama>(inflater.getContext(), android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The stock row would show the item's toString, so its text is replaced with the
                // drama's title.
                android.widget.TextView view = (android.widget.TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).title);
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            DJXDrama drama = adapter.getItem(position);
            // This is static state on the companion, set before the activity starts; each tap
            // overwrites what the previous tap left there.
            DramaDetailActivity.Companion.setOuterDrama(drama);
            DramaDetailActivity.Companion.setEnterFrom(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.SKIT_MIXED);
            Intent intent = new Intent(getContext(), DramaDetailActivity.class);
            intent.putExtra("enterFrom", DJXWidgetDramaDetailParams.DJXDramaEnterFrom.SKIT_MIXED);
            intent.putExtra("videoId", (int) drama.id);
            intent.putExtra("typeId", SpManager.getTypeId(PreferenceManager.getDefaultSharedPreferences(getContext())));
            startActivity(intent);
        });
        // Asks for page 1 with 20 dramas. An error leaves the list as it was, and success replaces
        // whatever it held; the adapter redraws after each clear and addAll.
        DJXSdk.service().requestAllDrama(1, 20, new IDJXService.IDJXDramaCallback() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(List<DJXDrama> dramas, Map<String, Object> map) {
                adapter.clear();
                adapter.addAll(dramas);
            }
        });
        return list;
    }
}
