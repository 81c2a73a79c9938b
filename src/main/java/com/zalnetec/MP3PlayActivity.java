/*
 * Plays one lesson item's audio and shows its text and answer choices. Back and next buttons step
 * through the lesson list and wrap at both ends. onCreate builds the tabs, reads the item and list
 * sent by ListLessonActivity, and hands the item to a BusinessMP3 that drives playback. Each move
 * to another item refreshes the titles, answers and HTML content, then tells the player to switch
 * audio. The player is killed on a back press and again in onDestroy.
 */
package com.zalnetec;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zalnetec.adapter.AnswerAdapter;
import com.zalnetec.business.BusinessMP3;
import com.zalnetec.entity.EntityAnswer;
import com.zalnetec.entity.EntityMyMp3;

import java.util.ArrayList;

public class MP3PlayActivity extends Activity {
	private AdView adView;
	private LinearLayout layout_ad;
	private static final String AD_UNIT_ID = Global.AD_UNIT_ID;
	Context context;
	TextView txtTitle1,txtTitle2,txtTest;
	ImageButton imgBtnPlay,imgBtnBack,imgBtnNext; 
	WebView webViewContent;
	
	ArrayList<EntityMyMp3> listMp3;
	AnswerAdapter answerAdapter = null;
	EntityMyMp3 objSelectedMP3;
	BusinessMP3 objBusinessMp3 = null;
	/**
	 * A 1-based position in listMp3, seeded from the item's ID. Back and next only land on the
	 * right item when ids run 1, 2, 3 in list order.
	 */
	int playingAudioId;
  
	
	
	private ActionBar actionBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_mp3_layout);
		// If the theme gives no action bar, getActionBar returns null and the catch swallows the
		// resulting exception.
		try {
			actionBar = getActionBar();
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.hide();
					
		} catch (Exception e) {
			
		}
		
		layout_ad = (LinearLayout)findViewById(R.id.admodLayout);
	    // Same banner pattern as the list screen: the view is attached only after a successful
	    // load, and every failure triggers a new request.
	    adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    
	    adView.setAdUnitId(AD_UNIT_ID);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    adView.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	            super.onAdLoaded();
	            layout_ad.removeAllViews();
	            layout_ad.addView(adView);
	        }
	        @Override
	        public void onAdFailedToLoad(int errorCode) {

	            super.onAdFailedToLoad(errorCode);
	            layout_ad.removeAllViews();
	            AdRequest adRequest = new AdRequest.Builder().build();
	            adView.loadAd(adRequest);
	        }
	    });
		
		
		
		
		loadTabs();		
		txtTitle1 		= (TextView) findViewById(R.id.txtTitle1);
		txtTitle2		= (TextView) findViewById(R.id.txtTitle2);
		webViewContent 	=(WebView) findViewById(R.id.webViewContent);
		imgBtnPlay		= (ImageButton) findViewById(R.id.btnPlay);
		imgBtnBack		= (ImageButton) findViewById(R.id.btnBack);
		imgBtnNext		= (ImageButton) findViewById(R.id.btnNext);
		
		
		getSelectedMp3();		//Get selected MP3 object selected from ListLessonActivity.
		// Must exist before the button listeners run, since each of them calls into it.
		objBusinessMp3 = new BusinessMP3(MP3PlayActivity.this, objSelectedMP3);	//Initial objBusinessMp3 with objSelectedMP3.
		
		txtTitle1.setText(objSelectedMP3.getTitle());
		txtTitle2.setText(objSelectedMP3.getTitle());
		
	
		viewContent();		//View text content to webviews.
		// Integer.valueOf throws on a non-numeric ID.
		playingAudioId	= Integer.valueOf(objSelectedMP3.getID()); //playingAudioId is playing ID.
		disPlayAnswer();	//Display ans
		//Events
		imgBtnPlay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Builds the audio URL from the host prefix and the link. For example, a link of
				// "a.mp3" becomes HOST_URL followed by "a.mp3".
				String strAudioUrl = Global.HOST_URL + objSelectedMP3.getMp3Link();
				objBusinessMp3.playMp3(strAudioUrl);

				// The icon follows the player state read after the call: pause while playing, play
				// otherwise.
				if (objBusinessMp3.isPlayMp3()) {
					imgBtnPlay.setImageResource(R.drawable.btn_pause);
				} else {
					imgBtnPlay.setImageResource(R.drawable.btn_play);
				}
			}
		});

		imgBtnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//If this is the first audio in list then play the last audio in list
				if(playingAudioId == 1){
					// For example, with 5 items and position 1, Back moves to position 5, which is
					// list index 4.
					playingAudioId = listMp3.size();
					objSelectedMP3 = listMp3.get(playingAudioId-1);
				}else {
					playingAudioId= playingAudioId-1;
					// Positions are 1-based, hence the -1 when indexing the list.
					objSelectedMP3 = listMp3.get(playingAudioId-1);
				}
				txtTitle1.setText(objSelectedMP3.getTitle());
				txtTitle2.setText(objSelectedMP3.getTitle());
				disPlayAnswer();
			
				viewContent();
				
				//Play the new audio and update the play/pause icon.
				String strAudioUrl = Global.HOST_URL + objSelectedMP3.getMp3Link();
				objBusinessMp3.playNextBackMp3(strAudioUrl);
				
				if (objBusinessMp3.isPlayMp3()) {
					imgBtnPlay.setImageResource(R.drawable.btn_pause);
				} else {
					imgBtnPlay.setImageResource(R.drawable.btn_play);
				}
								 
								
			}
		});
		
		imgBtnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				//If this is the last audio in list then play the first audio in list
				if(playingAudioId == listMp3.size()){
					playingAudioId = 1;
					objSelectedMP3 = listMp3.get(playingAudioId-1);
				}else {
					playingAudioId= playingAudioId+1;
					objSelectedMP3 = listMp3.get(playingAudioId-1);
				}
				txtTitle1.setText(objSelectedMP3.getTitle());
				txtTitle2.setText(objSelectedMP3.getTitle());
				disPlayAnswer();
				//Play the new audio and update the play/pause icon.
				String strAudioUrl = Global.HOST_URL + objSelectedMP3.getMp3Link();
				
				
				viewContent();
				// The switch uses playNextBackMp3 rather than playMp3, which the Play button uses.
				objBusinessMp3.playNextBackMp3(strAudioUrl);
				
				

				if (objBusinessMp3.isPlayMp3()) {
					imgBtnPlay.setImageResource(R.drawable.btn_pause);
				} else {
					imgBtnPlay.setImageResource(R.drawable.btn_play);
				}
			}
		});
	}
	
	//Function get get object from ListLessonActivity.java
	private void getSelectedMp3(){
		// Reads the item from the nested Bundle and the list as a direct extra, matching how
		// ListLessonActivity packs them. The list cast is unchecked.
		Bundle bundle = getIntent().getBundleExtra("SelectedMp3");
		 objSelectedMP3= (EntityMyMp3)bundle.getSerializable("SelectedMp3");
		 
		 listMp3 = (ArrayList<EntityMyMp3>) getIntent().getSerializableExtra("ListMp3");
		 
	}
	
	//Function displays answers in layout.
	private void disPlayAnswer(){
		ArrayList<EntityAnswer> listAnswer = new ArrayList<EntityAnswer>();
		
		if (Global.SELECTTED_PART == 1
				|| Global.SELECTTED_PART == 2
				|| Global.SELECTTED_PART == 3
				|| Global.SELECTTED_PART == 5) {

			// For parts 1, 2, 3 and 5, this list holds the four anscontent texts read from the
			// XML.
			ArrayList<String> listAnswerContent = objSelectedMP3.getListAnswer();
			for(int i=0; i< listAnswerContent.size(); i++){
				EntityAnswer entityAnswer = new EntityAnswer(listAnswerContent.get(i), "");
				listAnswer.add(entityAnswer);
			}
		}else if(Global.SELECTTED_PART == 4){//Part 4 has a fixed 3 answers.
			for(int i=0; i<3; i++){
				// Labels the choices "1", "2" and "3".
				EntityAnswer entityAnswer = new EntityAnswer(String.valueOf(i+1), "");
				listAnswer.add(entityAnswer);
			}
		}
		

		ListView lvAnswer = (ListView) findViewById(R.id.lvAnswer);
		
		// Each call builds a new adapter with the current item and replaces the previous one on
		// the ListView.
		answerAdapter = new AnswerAdapter(this, objSelectedMP3, R.layout.answer_item_layout, listAnswer);
		lvAnswer.setAdapter(answerAdapter);
	}
	
	//Load two tabs.
	public void loadTabs() {
		TabHost tabHost=(TabHost)findViewById(android.R.id.tabhost);
		// A TabHost found with findViewById must be set up before addTab is called.
		tabHost.setup();
		TabHost.TabSpec spec;
		//Tab 1
		spec=tabHost.newTabSpec("t1");
		spec.setContent(R.id.tab1); 
		spec.setIndicator("1-Audio");
		tabHost.addTab(spec);
		
		//Tab 2
		spec=tabHost.newTabSpec("t2");
		spec.setContent(R.id.tab2);

		spec.setIndicator("2-Text Content");

		tabHost.addTab(spec);
		
		tabHost.setCurrentTab(0);
	}

	private void viewContent() {
		// Shows three sections split by rules: the content, the explanation, then the answer text
		// in blue. Each section passes through toHtml.
		String html_value = "<html xmlns=\"http://www.w3.org/1999/xhtml\">"+
								"<head>"+
								"<meta meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"></head><body style=\"width:95%; color: #00000; \">"+
								"<p>" + toHtml(objSelectedMP3.getContent()) + "</p>"+
								"<hr width=\"100%\"; color=\"#D2691E\">"+
								"<p>"+ toHtml(objSelectedMP3.getExplain()) +"</p>"+
								"<hr width=\"100%\"; color=\"#D2691E\">"+
								"<p style=\"color:#0000FF\">"+ toHtml(objSelectedMP3.getAnsContent()) + "</p>"+
								"</body></html>";
		// loadDataWithBaseURL takes the markup as is, without the URL escaping that loadData
		// needs.
		webViewContent.loadDataWithBaseURL(null, html_value, "text/html",
				"utf-8", null);
		
	}

	//Encodes lesson text for HTML and turns "newline" markers into line breaks.
	private static String toHtml(String text) {
		// Encoding runs first so the inserted <br> stays a tag. For example, "A<B newline C"
		// becomes "A&lt;B <br> C".
		return TextUtils.htmlEncode(text).replace("newline", "<br>");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The player is killed here and again in onDestroy, so one back press runs killMediaplayer
		// twice.
		objBusinessMp3.killMediaplayer();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player however the screen goes, a rotation included.
		objBusinessMp3.killMediaplayer();
	}
	
}
