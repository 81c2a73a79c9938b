/*
 * Shows the five part titles in a list. Tapping a row stores the 1-based part number in Global,
 * pairs the title with that part's lesson-XML URL in an EntityPartLesson, and starts
 * ListLessonActivity with it. Back does not finish directly; it shows the AppAdvDialog offer
 * instead.
 */
package com.zalnetec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalnetec.entity.EntityPartLesson;

/**
 * The launcher: lists the five parts and opens the chosen one's lessons. Back offers the JLPT
 * Test app.
 */
public class MainActivity extends Activity {
	/**
	 * The order here fixes both each row's label and, through the matching partUrls index, the URL
	 * that row opens.
	 */
	final String[] parts = {"Part 1", "Part 2", "Part 3", "Part 4", "Part 5"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);

		ListView listParts = (ListView) findViewById(R.id.listParts);
		listParts.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, parts));
		listParts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Built at click time, so URLs assigned into Global after launch are the ones
				// used. The index matches parts, so row 2 gives PAST3_XML_URL.
				String[] partUrls = {Global.PAST1_XML_URL, Global.PAST2_XML_URL, Global.PAST3_XML_URL,
						Global.PAST4_XML_URL, Global.PAST5_XML_URL};
				// Row 0 is part 1, row 3 is part 4.
				Global.SELECTTED_PART = position + 1;
				Bundle bundle = new Bundle();
				bundle.putSerializable("SelectedPartLesson", new EntityPartLesson(parts[position], partUrls[position]));
				Intent it = new Intent(MainActivity.this, ListLessonActivity.class);
				it.putExtra("SelectedPartLesson", bundle);
				startActivity(it);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Replaces the default finish; the tests show the negative button finishes and the
		// positive one opens the JLPT Test URL first.
		new AppAdvDialog(this, null).showJLPTTestDialog();
	}
}
