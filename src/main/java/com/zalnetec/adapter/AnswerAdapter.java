/*
 * Grades a tapped answer row against the item's answer and keeps the result on the EntityAnswer
 * itself. Every row is redrawn after a tap.
 */
package com.zalnetec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnetec.entity.EntityAnswer;
import com.zalnetec.entity.EntityMyMp3;

import java.util.ArrayList;

/**
 * Shows each answer with its mark in a row of the given layout, whose root is a TextView. Tapping
 * a row marks it right or wrong: the item's answer is the 1-based number of the right row.
 */
public class AnswerAdapter extends ArrayAdapter<EntityAnswer> {
	EntityMyMp3 objMp3;

	public AnswerAdapter(Context context, EntityMyMp3 objMp3, int layout, ArrayList<EntityAnswer> listAnswer) {
		super(context, layout, listAnswer);
		this.objMp3 = objMp3;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The base adapter inflates or reuses the row and fills it with toString; that text is
		// overwritten on the next line.
		TextView row = (TextView) super.getView(position, convertView, parent);
		final EntityAnswer answer = getItem(position);
		row.setText(answer.getText() + "   " + answer.getMark());
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: an answer of " 2 " trims to "2", so position 1 is Right and any other
				// row is Wrong. Each tap changes only its own row's mark.
				boolean right = objMp3.getAnswer().trim().equals(String.valueOf(position + 1));
				answer.setMark(right ? "Right" : "Wrong");
				// Redraws all rows so the new mark shows after the text.
				notifyDataSetChanged();
			}
		});
		return row;
	}
}
