/*
 * FrameLayout that inflates upon_list_view into itself in each constructor and keeps the ListView
 * with id upon_listview from that layout. setAdapter passes the adapter straight to that list.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.misaza.modernwar.R;

public class UponListView extends FrameLayout {
	
	ListView listView;

	public UponListView(Context context) {
		super(context);
		initView();
	}

	public UponListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public UponListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	private void initView() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.upon_list_view, this, true);
		
		// If the layout has no view with this id, listView stays null and setAdapter throws.
		listView = (ListView)findViewById(R.id.upon_listview);
	}
	
	public final void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}
}
