/*
 * Shows a dialog that promotes another app. Either button closes the passed-in database, if one
 * was given, and finishes the host activity. Install first opens Global.JLPT_TEST_URL with a view
 * intent.
 */
package com.zalnetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The Context must be an Activity, because both button handlers cast it in order to finish it. The
 * database may be null.
 */
public class AppAdvDialog {
	Context context;
	SQLiteDatabase opennedDB;
	public AppAdvDialog(Context _context,SQLiteDatabase _opennedDB){
		context = _context;
		opennedDB = _opennedDB;
	}
	
	public void showJLPTTestDialog(){
		AlertDialog.Builder b = new AlertDialog.Builder(context);

		b.setTitle("JLPT Test");
		b.setIcon(R.drawable.jlpttesticon);
		b.setMessage("JLPT Test is best  application to practice Japanese for you !");
		b.setNegativeButton("No", new DialogInterface.OnClickListener() {
		@Override
			public void onClick(DialogInterface dialog, int which) {
				if(opennedDB!=null){
					opennedDB.close();
				}
				((Activity)context).finish();
				dialog.dismiss();
			}
		});
		b.setPositiveButton("Install", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(opennedDB!=null){
					opennedDB.close();
				}
				// ACTION_VIEW with the store URL lets the system choose an app that handles the
				// link.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(Global.JLPT_TEST_URL));
				context.startActivity(intent);
				((Activity)context).finish();
				dialog.dismiss();
			}
		});
		AlertDialog alert = b.create();
		alert.show();
	}	
}
