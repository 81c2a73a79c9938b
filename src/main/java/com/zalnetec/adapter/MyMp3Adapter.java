/*
 * Feeds the lesson list: the base ArrayAdapter inflates each row, then the row's text is replaced
 * with the item's title rather than toString.
 */
package com.zalnetec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnetec.entity.EntityMyMp3;

import java.util.ArrayList;

/**
 * Shows each item's title in a row of the given layout, whose root is a TextView.
 */
public class MyMp3Adapter extends ArrayAdapter<EntityMyMp3> {
	public MyMp3Adapter(Context context, int layout, ArrayList<EntityMyMp3> listMp3) {
		super(context, layout, listMp3);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		// A null title shows as empty text.
		row.setText(getItem(position).getTitle());
		return row;
	}
}
