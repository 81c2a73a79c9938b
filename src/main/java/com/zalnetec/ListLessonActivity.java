/*
 * Lists the audio items of one lesson part and opens the player for a tapped item. onCreate reads
 * the part from the launching intent. A background task then downloads that part's XML and keeps
 * its item nodes in nodeList. Back on the UI thread, each node becomes an EntityMyMp3 in
 * arrListMp3, which backs the list adapter. A tap sends the chosen item and the whole list to
 * MP3PlayActivity. A rate button and a banner ad run alongside.
 */
package com.zalnetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zalnetec.adapter.ConnectionDetector;
import com.zalnetec.adapter.MyMp3Adapter;
import com.zalnetec.business.BusinessNetWork;
import com.zalnetec.entity.EntityMyMp3;
import com.zalnetec.entity.EntityPartLesson;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ListLessonActivity extends Activity {
	private AdView adView;
	private LinearLayout layout_ad;
	private static final String AD_UNIT_ID = Global.AD_UNIT_ID;
	ProgressDialog pgrDialog;
	ListView listMp3;
	ConnectionDetector cnInternet;
	/**
	 * Written on the background thread in getNodeListOfXml and read on the UI thread in
	 * loadListMp3, which runs only after doInBackground has returned.
	 */
	NodeList nodeList;
	TextView txtListTitle;
	ImageView  btn_rate;
	
	EntityPartLesson selectedPartLesson = null;
	EntityMyMp3 objSelectedMp3;
	
	/**
	 * Filled once per load and sent whole to the player, which steps through it by position.
	 */
	ArrayList<EntityMyMp3 > arrListMp3 = new ArrayList<EntityMyMp3>(); 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_lesson_activity_layout);
		
		listMp3 = (ListView) findViewById(R.id.listMP3);
		
		BusinessXML objXML = new BusinessXML(ListLessonActivity.this);
		
		txtListTitle = (TextView)findViewById(R.id.txtTitlePart);
		// Must run before execute(), since doInBackground reads this part's URL. The launching
		// intent must carry a SelectedPartLesson bundle, or the bundle lookup throws.
		getSelectedPartLesson();
		objXML.execute();
		// execute() returns at once, so the title shows before the list is filled.
		txtListTitle.setText(selectedPartLesson.getTitle());
		
		//ClickListener listener on ListView 
		listMp3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
						
				//Show sellected PlayMp3Activity
				// Rows follow arrListMp3 order, which loadListMp3 fills in document order.
				objSelectedMp3 = arrListMp3.get(position);
				doPlayMp3Activity();
			}
		});
		
		btn_rate = (ImageView) findViewById(R.id.rate_app);
		btn_rate.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				  // Opens this app's own store page through whichever app handles the link.
				  Intent i = new Intent(Intent.ACTION_VIEW);
				  i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zalnetec"));
				  startActivity(i);			
			}
		});
		
		layout_ad = (LinearLayout)findViewById(R.id.admodLayout);
	    // The AdView is added to layout_ad only after an ad loads, so the banner area stays empty
	    // until then.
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
	            // The layout is cleared and a new request is sent right away, so loading repeats
	            // until a request succeeds.
	            layout_ad.removeAllViews();
	            AdRequest adRequest = new AdRequest.Builder().build();
	            adView.loadAd(adRequest);
	        }
	    });
    
		
	}
	

	
	
	private void doPlayMp3Activity() {
		Intent it = new Intent(ListLessonActivity.this,MP3PlayActivity.class);
		Bundle bunder = new Bundle();
		// The chosen item travels inside a nested Bundle under SelectedMp3, while the list goes
		// directly as a Serializable extra. MP3PlayActivity reads both back in these same shapes.
		bunder.putSerializable("SelectedMp3", objSelectedMp3);
		
		it.putExtra("SelectedMp3", bunder);
		it.putExtra("ListMp3", arrListMp3);
		startActivity(it);
	}

	private void getSelectedPartLesson(){
		Bundle bundle = getIntent().getBundleExtra("SelectedPartLesson");
		selectedPartLesson = (EntityPartLesson) bundle.getSerializable("SelectedPartLesson");
		
	}

	
	/**
	 * The button finishes this activity, so a failed load returns the user to the previous screen.
	 */
	public void alertNoInternetConnection() {
		new AlertDialog.Builder(this)
		.setTitle("There is a problem with the network connection.")
		.setMessage("Please check wify or 3G.")
		.setPositiveButton(android.R.string.yes,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exit();
					}
				}).setIcon(R.drawable.no_internet_icon).show();
	}

	
	public void exit() {
		finish();
	}
	
	
	/**
	 * onPreExecute shows progress on the UI thread. doInBackground fetches and parses off that
	 * thread. onPostExecute builds the list on the UI thread.
	 */
	public class BusinessXML extends AsyncTask<String, Void, Void>{
		Context _context;
		public BusinessXML(Context context) {
			_context = context;

		}


		@Override
		protected Void doInBackground(String... params) {
			// execute() is called with no params, so the URL comes from the outer
			// selectedPartLesson.
			getNodeListOfXml(selectedPartLesson.getPartUrl());
			return null;
		}
		
		
		//Show the progress dialog
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressbar();
		}

		@Override
		protected void onPostExecute(Void result) {
			loadListMp3();
		}
		
		//Downloads the lesson XML and keeps its "item" nodes.
		public void getNodeListOfXml(String strUrl) {
			// On any exception the progress dialog is dismissed and the alert shown. nodeList stays
			// null, so loadListMp3 then fails inside its own catch, and the list stays empty.
			try {
				BusinessNetWork netWorkCheck = new BusinessNetWork(_context);
				// When offline, only the alert is shown and nodeList stays null.
				if (netWorkCheck.isConnected()) {
					URL url = new URL(strUrl);
					DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
					// Entity expansion is off, and DOCTYPE declarations are refused where the
					// parser supports that feature. A document that declares a DOCTYPE then fails
					// to parse and ends in the outer catch.
					dbFactory.setExpandEntityReferences(false);
					try {
						dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
					} catch (ParserConfigurationException e) {
						// Feature not supported by this parser
					}
					
					DocumentBuilder docBuilder = dbFactory.newDocumentBuilder();
					
					InputStream stream = url.openStream();
					Document document;
					try {
						document = docBuilder.parse (new InputSource(stream));
					} finally {
						// Closed in finally so the stream is released even when parsing throws.
						stream.close();
					}
					// Merges adjacent text nodes, so getContentNode can read a tag's whole text
					// from its first child.
					document.getDocumentElement().normalize();
					
					// Collects every item element in the whole document, in document order.
					ListLessonActivity.this.nodeList = document.getElementsByTagName("item");
					pgrDialog.dismiss();
				} else {
					// Dialogs must be shown on the UI thread
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							alertNoInternetConnection();
						}
					});
				}
			} catch (Exception e) {
				pgrDialog.dismiss();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						alertNoInternetConnection();
					}
				});
			}
		}
		
		
		private void showProgressbar() {
			pgrDialog = new ProgressDialog(_context);
			pgrDialog.setTitle("Connecting... ");
			pgrDialog.setMessage("Loading...");
			pgrDialog.setIndeterminate(false);
			pgrDialog.show();
			
		}
		
		private void loadListMp3() {
			try {
				// If nodeList is null, the first call here throws, the outer catch swallows it,
				// and no adapter is set.
				for (int i = 0; i< nodeList.getLength(); i++) {
					Node node = nodeList.item(i);
					if(node.getNodeType()==Node.ELEMENT_NODE) {
						String strTemp = "";
						Element objElement = (Element)node;
						try {
							// The explain tag is optional: a missing one leaves strTemp empty.
							// Every other tag is required. One missing tag throws to the outer
							// catch, so not even the items already collected are shown.
							strTemp = getContentNode("explain", objElement);
						} catch (Exception e) {
							
						}
						EntityMyMp3 objEntMp3 = new EntityMyMp3(getContentNode("id",objElement),getContentNode("mp3link",objElement), 
								getContentNode("title", objElement), getContentNode("answer", objElement), 
								getContentNode("content", objElement), strTemp, getContentNode("anscontent", objElement));
						objEntMp3.setListAnswer(getAnswerContent(objElement));
						
						arrListMp3.add(objEntMp3);
					}
				}
				// Built once after the loop, over the same arrListMp3 that taps index into.
				MyMp3Adapter adapter = new MyMp3Adapter(ListLessonActivity.this, R.layout.mp3_item_layout, arrListMp3);
				listMp3.setAdapter(adapter);
				
				
			} catch (Exception e) {
			}
		}
		
		//Extract tag from XML file.
		private String getContentNode(String key, Element elm) {
			// Takes the first descendant with that exact tag name and returns the value of its
			// first child. For example, <mp3link>a.mp3</mp3link> gives "a.mp3". A missing or empty
			// tag leaves a null node, and the call throws.
			NodeList nodeList = elm.getElementsByTagName(key).item(0).getChildNodes();
			Node node = nodeList.item(0);			
			return node.getNodeValue();
		}
		
		//Extract the four answer texts from XML file; null for parts without them.
		private ArrayList<String> getAnswerContent(Element objElement) {
			ArrayList<String> listAnswerContent = new ArrayList<String>();

			// Parts 1, 2, 3 and 5 read anscontent1 to anscontent4. Any other part gets null, and
			// disPlayAnswer does not read the list for those parts.
			if (Global.SELECTTED_PART == 1
					|| Global.SELECTTED_PART == 2
					|| Global.SELECTTED_PART == 3
					|| Global.SELECTTED_PART == 5) {

				for (int i = 0; i < 4; i++) {
					listAnswerContent.add(getContentNode("anscontent" + (i + 1), objElement));
				}
				return listAnswerContent;
			}
			else return null;
						
		}
	}
}
