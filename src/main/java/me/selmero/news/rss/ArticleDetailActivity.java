/*
 * Shows one feed article passed in as intent extras. The title, date and HTML-unescaped
 * description go into text views, and the description is also rendered in a web view behind an
 * inline stylesheet. That stylesheet is chosen by the stored dark-mode flag and the current font
 * size. The dark and font buttons share these fields, and both rebuild the whole web page through
 * loadDataWithBaseURL so each keeps the other's setting. Bookmarking goes through the database
 * helper: onCreate looks the title up once, and later taps insert or delete that note and swap the
 * bookmark icon. Tapped links other than local asset pages leave the web view for an external app,
 * and two banner ads load from one shared ad request.
 */
package me.selmero.news.rss;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.selmero.news.R;
import me.selmero.news.app.SaveSession;
import me.selmero.news.database.DatabaseHelper;
import me.selmero.news.database.model.Note;
import me.selmero.news.database.view.NotesAdapter;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Per-article state lives in fields so the click handlers and the page-rebuilding methods can
 * re-render the same article; onCreate must run first, since it fills the fields and views they
 * all use.
 */
public class ArticleDetailActivity extends AppCompatActivity {

    /**
     * The title after HTML unescaping; it is both the lookup key for the startup bookmark check
     * and the value stored on save.
     */
    public String articleTitle;
    public String articleDescription;
    /**
     * The raw "url" extra; it is shared as plain text and stored with a bookmark, but never loaded
     * in the web view.
     */
    public String articleURL;
    public String getArticleTitleData;

    /**
     * The database row for this article while it is bookmarked; unSaveArticle deletes this exact
     * note, so it is set both by the startup lookup and by a successful insert.
     */
    private Note savedArticle;

    private DatabaseHelper db;
    private NotesAdapter mAdapter;

    /**
     * True once a note for this title exists; saveArticle reads it to choose between inserting and
     * deleting.
     */
    private boolean isSaved = false;
    /**
     * Starts false, so the first page always uses the 20px paragraph size; the dark-mode methods
     * read it to keep a 35px page large.
     */
    private boolean isFontLarge = false;

    private SaveSession saveSession;

    private Button backbutton;
    private Button sharebutton;
    private Button darkbutton;
    private Button bookmarkbutton;
    private Button settingsbutton;
    private Button fontbutton;

    private WebView webView;
    private TextView article_title;
    private TextView article_date;
    private TextView article_text;
    private ImageView article_thumb;

    private ShareActionProvider mShareActionProvider;
    private AdView mAdView;
    private AdView mAdViewBottom;
    /**
     * Light and dark 20px stylesheets, built in onCreate; the 35px variants are built inside
     * fontLarge.
     */
    private String style;
    private String styleDark;
    Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_detail);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        db = new DatabaseHelper(this);


        vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);

        //Used to Find View
        mAdView = (AdView) findViewById(R.id.adView);
        // One request object is reused for both banners.
        AdRequest adRequest = new AdRequest.Builder().build();

        List<String> testDeviceIds = Arrays.asList("CC40C57773381E61F228A9E80FB3835C");
        // The test-device list is set on MobileAds before loadAd so both requests are made under
        // it.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // Load ads into Banner Ads
        mAdView.loadAd(adRequest);

        mAdViewBottom = (AdView) findViewById(R.id.adViewBottom);
        mAdViewBottom.loadAd(adRequest);


        Intent i = getIntent();

        //Article Variables
        articleTitle = i.getStringExtra("title");
        // unescapeHtml4 turns entities back into characters, e.g. "Tom &amp; Jerry" becomes "Tom &
        // Jerry", before the text is shown, rendered or stored.
        articleTitle = StringEscapeUtils.unescapeHtml4(articleTitle);

        articleDescription = i.getStringExtra("desc");
        articleDescription = StringEscapeUtils.unescapeHtml4(articleDescription);

        articleURL = i.getStringExtra("url");
        String articleDate = i.getStringExtra("date");
        String articleImageURL = i.getStringExtra("imageurl");
        // Only the exact value "yes" switches the page to the filler layout further down.
        String articleAddSpacer = i.getStringExtra("filler");

        //Article Views
        webView = (WebView) findViewById(R.id.webView);
        article_title = (TextView) findViewById(R.id.articletitle);
        article_date = (TextView) findViewById(R.id.articledate);
        article_text = (TextView) findViewById(R.id.articletext);
        article_thumb = (ImageView) findViewById(R.id.articlethumb);

        //Article Buttons
        sharebutton = (Button) findViewById(R.id.sharebutton);
        settingsbutton = (Button) findViewById(R.id.settingsbutton);
        bookmarkbutton = (Button) findViewById(R.id.savebutton);
        darkbutton = (Button) findViewById(R.id.darkbutton);
        backbutton = (Button) findViewById(R.id.backbutton);
        fontbutton = (Button) findViewById(R.id.fontbutton);

        //Set View Text
        article_title.setText(articleTitle);
        article_text.setText(articleDescription);
        article_date.setText(articleDate);

        //Set up Web View

        webView.setWebChromeClient(new WebChromeClient());

        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript must be on for the video player script added to each page to run, while file
        // access stays off.
        webView.getSettings().setAllowFileAccess(false);

        // Decides per navigation whether the web view or another app handles a tapped link.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                // local asset pages stay in the web view, everything else opens externally
                if(url.contains("android_asset")){
                    return false;
                }else{
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // no app opens this kind of link: the article stays as it is
                    }

                    // Returning true tells the web view not to load the URL itself, whether or not
                    // an app was found.
                    return true;

                }

            }
        });



        // Overview mode with the single-column layout fits wide article markup to the screen
        // width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        style = "<style>body{ background-color:white !important; } p { color:#000000 !important; font-size: 20px !important; } h1 { color:#000000 !important; } h2 { color:#000000 !important; } hr { color:#FF5733 !important; width:60%; margin-left:25% !important; } .feature-img { display:none !important;} figcaption { color:#808080 !important; font-size:9px !important; } iframe { width:100% !important; } video { width:100% !important; height:350px !important; } </style>";

        styleDark = "<style>body{ background-color:black !important; } p { color:#ffffff !important; font-size: 20px !important; } h1 { color:#ffffff !important; } h2 { color:#ffffff !important; } hr { color:#ffffff !important; width:60%; margin-left:30% !important; } .feature-img { display:none !important;} figcaption { color:#cccccc !important; font-size:9px !important; } iframe { width:100% !important;  } video { width:100% !important; height:350px !important; } </style>";

        System.out.println("Content Encoded:::" + articleDescription );

        // Defaults to the light stylesheet; it is swapped for the dark one when the stored flag
        // says so.
        String headerString = style;

        initSaveSession();

        // changeToDarkMode also loads a page, but the load just below runs after it and replaces
        // that page with the same dark content.
        if(saveSession.getDarkMode()){
            headerString = styleDark;
            changeToDarkMode();
        }

        // Splits on a run of three tab characters, e.g. "Intro\t\t\tBody" gives {"Intro", "Body"};
        // text without such a run gives one element, the whole description.
        String[] seperatedSpaces = articleDescription.split("\t\t\t");


        System.out.println("loadDataWithBaseURL:::");
        // The style block comes first so its !important rules override the description's own
        // markup; a video player script and stylesheet are added for embedded video.
        webView.loadDataWithBaseURL(null,headerString + "<script src=\"https://vjs.zencdn.net/7.20.3/video.min.js\"></script><link href=\"https://vjs.zencdn.net/7.20.3/video-js.css\" rel=\"stylesheet\" />" +   articleDescription, "text/html", "utf-8", null);

        if(articleAddSpacer != null && !articleAddSpacer.equals("") && articleAddSpacer.equals("yes")){
            // Replaces the page loaded above: it shows only the first tab-separated segment, then
            // the article image, then a centred linked banner.
            webView.loadDataWithBaseURL(null,headerString + "<div>" + seperatedSpaces[0]+"<br/> <img src='" + articleImageURL +"'/> </div>" + "<div align='center'><a href='https://streaming.example' target='_blank'><img src='https://assets.example/side-banner.jpg'/></a></div>", "text/html", "utf-8", null);
        }

        //Events

        bookmarkbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ArticleDetailView" , "Did Click Save Article Button ");
                // Each toolbar tap vibrates for 80 ms before acting.
                vibrator.vibrate(80);
                saveArticle();
            }
        });

        sharebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ArticleDetailView" , "Did Click Share Button ");
                vibrator.vibrate(80);
                Intent shareIntent = createShareIntent();
                // Wraps the plain-text URL intent in a chooser so the user picks the target app
                // each time.
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.shareArticle)));
            }
        });

        settingsbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ArticleDetailView" , "Did Click Settings Button ");
                vibrator.vibrate(80);
                showSettingsList();
            }
        });

        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ArticleDetailView" , "Did Click Settings Button ");
                vibrator.vibrate(80);
                // Uses the normal back behaviour, which closes this screen and returns to the
                // previous one.
                onBackPressed();
            }
        });

        darkbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ArticleDetailView" , "Did Click Dark Button ");

                vibrator.vibrate(80);
                // The label doubles as the state: "DARK ON" means dark mode is off now, so any
                // other label takes the turn-off branch.
                if(darkbutton.getText().equals("DARK ON")){
                    darkbutton.setText("DARK OFF");
                    // The flag is saved before repainting because changeToDarkMode may call
                    // fontLarge, which picks its stylesheet from the stored flag.
                    saveSession.saveDarkMode("YES");
                    changeToDarkMode();
                }else{
                    darkbutton.setText("DARK ON");
                    // "NO" is saved before unchangeToDarkMode for the same reason: a large-font
                    // reload reads the stored flag.
                    saveSession.saveDarkMode("NO");
                    unchangeToDarkMode();
                }

            }
        });

        fontbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ArticleDetailView" , "Did Click Font Button ");
                vibrator.vibrate(80);

                // isFontLarge is flipped before the reload, so later dark-mode switches see the
                // size now shown.
                if(isFontLarge == false){
                    isFontLarge = true;
                    fontLarge();
                }else{
                    isFontLarge= false;
                    fontSmall();
                }
            }
        });

        // This runs last so a found bookmark's filled icon replaces whatever icon changeToDarkMode
        // set earlier.
        checkArticleDatabase(articleTitle);

    }


    private void initSaveSession() {
        saveSession = new SaveSession(this);
    }

    /**
     * Matches by title only; a hit keeps the returned note for later deletion and marks the
     * article as saved.
     */
    private void checkArticleDatabase(String title){
        Note doesNoteExist = db.doesNoteExist(title);
        if(doesNoteExist != null){
            System.out.println("Content Encoded::: EXIST");
            savedArticle = doesNoteExist;
            isSaved = true;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted through runOnUiThread so the drawable change happens on the main
                    // thread.
                    bookmarkbutton.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.icons8_bookmark_fill, 0, 0);
                }
            });

        }else{
            System.out.println("Content Encoded::: NOT EXITS");
        }
    }

    /**
     * Rebuilds the whole page at a 35px paragraph size from the full description, picking the
     * light or dark sheet from the stored flag rather than from the fields.
     */
    private void fontLarge(){
        System.out.println("Content Encoded:::" + articleDescription );
        fontbutton.setText("SMALL FONT");
            String style = "<style>body{ background-color:white !important; } p { color:#000000 !important; font-size: 35px !important; } h1 { color:#000000 !important; } h2 { color:#000000 !important; } hr { color:#FF5733 !important; width:60%; margin-left:25% !important; } .feature-img { display:none !important;} figcaption { color:#808080 !important; font-size:9px !important; } iframe { width:100% !important; } video { width:100% !important; height:350px !important; } </style>";

            if(saveSession.getDarkMode()){
                style = "<style>body{ background-color:black !important; } p { color:#ffffff !important; font-size: 35px !important; } h1 { color:#ffffff !important; } h2 { color:#ffffff !important; } hr { color:#ffffff !important; width:60%; margin-left:30% !important; } .feature-img { display:none !important;} figcaption { color:#cccccc !important; font-size:9px !important; } iframe { width:100% !important;  } video { width:100% !important; height:350px !important; } </style>";
            };

            webView.loadDataWithBaseURL(null,style + "<script src=\"https://vjs.zencdn.net/7.20.3/video.min.js\"></script><link href=\"https://vjs.zencdn.net/7.20.3/video-js.css\" rel=\"stylesheet\" />" + articleDescription, "text/html", "utf-8", null);
    }

    /**
     * Same as fontLarge but at 20px, the default size; the two methods differ only in font size
     * and button label.
     */
    private void fontSmall(){
        System.out.println("Content Encoded:::" + articleDescription );
        System.out.println("Content Encoded:::" + articleDescription );
        fontbutton.setText("LARGE FONT");
        String style = "<style>body{ background-color:white !important; } p { color:#000000 !important; font-size: 20px !important; } h1 { color:#000000 !important; } h2 { color:#000000 !important; } hr { color:#FF5733 !important; width:60%; margin-left:25% !important; } .feature-img { display:none !important;} figcaption { color:#808080 !important; font-size:9px !important; } iframe { width:100% !important; } video { width:100% !important; height:350px !important; } </style>";

        if(saveSession.getDarkMode()){
            style = "<style>body{ background-color:black !important; } p { color:#ffffff !important; font-size: 20px !important; } h1 { color:#ffffff !important; } h2 { color:#ffffff !important; } hr { color:#ffffff !important; width:60%; margin-left:30% !important; } .feature-img { display:none !important;} figcaption { color:#cccccc !important; font-size:9px !important; } iframe { width:100% !important;  } video { width:100% !important; height:350px !important; } </style>";
        };

        webView.loadDataWithBaseURL(null,style + "<script src=\"https://vjs.zencdn.net/7.20.3/video.min.js\"></script><link href=\"https://vjs.zencdn.net/7.20.3/video-js.css\" rel=\"stylesheet\" />" + articleDescription, "text/html", "utf-8", null);
    }

    /**
     * Recolours the bars, buttons and title to black backgrounds with white text and icons, then
     * reloads the page in the matching dark style.
     */
    private void changeToDarkMode(){
        darkbutton.setText("DARK OFF");
        LinearLayout ll = (LinearLayout) findViewById(R.id.article_detail);
        RelativeLayout rrl = (RelativeLayout) findViewById(R.id.detailbar2222);
        RelativeLayout tab1 = (RelativeLayout) findViewById(R.id.relativeTab);
        RelativeLayout tab2 = (RelativeLayout) findViewById(R.id.relativeTab2);
        LinearLayout t1 = (LinearLayout) findViewById(R.id.tabLinear);
        LinearLayout t2 = (LinearLayout) findViewById(R.id.tabLinearTwo);

        darkbutton.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.dark_icon_white, 0, 0);
        sharebutton.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.icons8_share, 0, 0);
        bookmarkbutton.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.icons8_bookmark_white, 0, 0);


        backbutton.setBackgroundColor(Color.BLACK);
        darkbutton.setBackgroundColor(Color.BLACK);
        sharebutton.setBackgroundColor(Color.BLACK);
        bookmarkbutton.setBackgroundColor(Color.BLACK);
        fontbutton.setBackgroundColor(Color.BLACK);

        sharebutton.setTextColor(Color.WHITE);
        darkbutton.setTextColor(Color.WHITE);
        backbutton.setTextColor(Color.WHITE);
        bookmarkbutton.setTextColor(Color.WHITE);
        fontbutton.setTextColor(Color.WHITE);
        article_title.setTextColor(Color.WHITE);


        t1.setBackgroundColor(Color.BLACK);
        t2.setBackgroundColor(Color.BLACK);
        ll.setBackgroundColor(Color.BLACK);
        rrl.setBackgroundColor(Color.BLACK);
        tab1.setBackgroundColor(Color.BLACK);
        tab2.setBackgroundColor(Color.BLACK);


        // A large font is kept by handing off to fontLarge, which reads the saved dark flag;
        // without this return the page would fall back to 20px.
        if (isFontLarge) {
            fontLarge();
            return;
        }
        System.out.println("loadDataWithBaseURL:::");
        webView.loadDataWithBaseURL(null, styleDark + "<script src=\"https://vjs.zencdn.net/7.20.3/video.min.js\"></script><link href=\"https://vjs.zencdn.net/7.20.3/video-js.css\" rel=\"stylesheet\" />" + articleDescription , "text/html", "utf-8", null);
    }

    /**
     * Mirrors changeToDarkMode with white backgrounds, black text and dark icons; the dark
     * button's label is set by its click handler, not here.
     */
    private void unchangeToDarkMode(){
        LinearLayout ll = (LinearLayout) findViewById(R.id.article_detail);
        LinearLayout t1 = (LinearLayout) findViewById(R.id.tabLinear);
        LinearLayout t2 = (LinearLayout) findViewById(R.id.tabLinearTwo);

        RelativeLayout rrl = (RelativeLayout) findViewById(R.id.detailbar2222);

        RelativeLayout tab1 = (RelativeLayout) findViewById(R.id.relativeTab);
        RelativeLayout tab2 = (RelativeLayout) findViewById(R.id.relativeTab2);

        darkbutton.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.dark_icon, 0, 0);
        sharebutton.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.share_icon_16, 0, 0);
        bookmarkbutton.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.icons8_bookmark_black, 0, 0);

        ll.setBackgroundColor(Color.WHITE);
        rrl.setBackgroundColor(Color.WHITE);
        tab1.setBackgroundColor(Color.WHITE);
        tab2.setBackgroundColor(Color.WHITE);

        t1.setBackgroundColor(Color.WHITE);
        t2.setBackgroundColor(Color.WHITE);

        backbutton.setBackgroundColor(Color.WHITE);
        darkbutton.setBackgroundColor(Color.WHITE);
        sharebutton.setBackgroundColor(Color.WHITE);
        bookmarkbutton.setBackgroundColor(Color.WHITE);
        fontbutton.setBackgroundColor(Color.WHITE);


        sharebutton.setTextColor(Color.BLACK);
        darkbutton.setTextColor(Color.BLACK);
        backbutton.setTextColor(Color.BLACK);
        bookmarkbutton.setTextColor(Color.BLACK);
        article_title.setTextColor(Color.BLACK);
        sharebutton.setBackgroundColor(Color.WHITE);
        sharebutton.setTextColor(Color.BLACK);
        fontbutton.setTextColor(Color.BLACK);


        String[] seperatedSpaces = articleDescription.split("\t\t\t");


        // As in changeToDarkMode, large text is re-rendered by fontLarge; otherwise the light 20px
        // sheet built in onCreate is used.
        if (isFontLarge) {
            fontLarge();
            return;
        }
        System.out.println("loadDataWithBaseURL:::");
        webView.loadDataWithBaseURL(null,style + "<script src=\"https://vjs.zencdn.net/7.20.3/video.min.js\"></script><link href=\"https://vjs.zencdn.net/7.20.3/video-js.css\" rel=\"stylesheet\" />" + articleDescription , "text/html", "utf-8", null);

    }



    /**
     * Opens the system notification settings for this app; the extras carry the package under the
     * older "app_package" and "app_uid" keys and also under the provider key that newer platform
     * versions read.
     */
    protected void ShowOptionsDialog() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", this.getPackageName());
        intent.putExtra("app_uid", this.getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName());
        this.startActivity(intent);
    }

    /**
     * Builds a two-item checklist with the first item pre-checked; choices are collected while the
     * dialog is open, and both buttons only close it.
     */
    private void showSettingsList(){
        String[] items = {" Push Notifications"," Private Policy"};
        final ArrayList itemsSelected = new
                ArrayList();

        // Parallel to items: index 0 starts checked and index 1 unchecked.
        boolean[] selectedItems = {true,false};

        //alert box
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("Settings : ");

        builder.setMultiChoiceItems(items, selectedItems, new
                DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Tracks the checked indices for this dialog only; remove uses
                        // Integer.valueOf so the index is removed as a value rather than as a list
                        // position.
                        if(isChecked) {
// adding selected item
                            itemsSelected.add(which);
                        }
                        else if(itemsSelected.contains(which)) {
// remove the unchecked item
                            itemsSelected.remove(Integer.valueOf(which));
                        }

                    }
                });

        //set positive btn
        builder.setPositiveButton("Done!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        //set neg btn
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog=builder.create();
        dialog.show();
    }

    /**
     * Sets the intent on the share action provider, if there is one
     */
    private void setShareIntent(Intent shareIntent) {
        // Does nothing until a provider has been assigned to mShareActionProvider.
        if (mShareActionProvider != null) {
            mShareActionProvider.setShareIntent(shareIntent);
        }
    }

    /**
     * Creates an intent to share the article URL with other apps that have
     * registered for the proper intent filter.
     */
    private Intent createShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // This line is needed to let other apps handle your intent
        shareIntent.setType("text/plain");

        // Only the URL is shared; the title and description are not added to the intent.
        String getURLText = articleURL;
        String html = Html.fromHtml( getURLText ).toString();
        shareIntent.putExtra(Intent.EXTRA_TEXT,  getURLText);

        return shareIntent;
    }


    /**
     * On success the bookmark icon fills and the state fields point at the new row; a null
     * read-back shows the error dialog and leaves the article unsaved.
     */
    private void saveArticle(){
       if(isSaved){
           unSaveArticle();
       }else{
           String articleTitle = this.articleTitle;
           String articleDesc = this.articleDescription;
           String articleURL = this.articleURL;
           long noteID = db.insertNote(articleTitle, articleDesc, articleURL);
           // Reads the row back by the id insertNote returned, so savedArticle holds the stored
           // note that a later delete needs.
           Note n = db.getNote(noteID);
           if (n != null) {
               savedArticle = n;
               isSaved = true;
               bookmarkbutton.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.icons8_bookmark_fill, 0, 0);
           }else{
               articleSaveAlertError();
           }
       }

    }

    /**
     * Does nothing when no note is held; otherwise it deletes the note and resets the icon to the
     * outline for the stored theme, white on dark and black on light.
     */
    private void unSaveArticle(){

        Note saved = savedArticle;
        if(saved != null){
            this.isSaved = false;
            db.deleteNote(savedArticle);

            if(saveSession.getDarkMode()){
                bookmarkbutton.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.icons8_bookmark_white, 0, 0);
            }else{
                bookmarkbutton.setCompoundDrawablesWithIntrinsicBounds( 0,R.drawable.icons8_bookmark_black, 0, 0);
            }

        }
    }


    /**
     * Shows an info dialog confirming that a bookmark was saved, closed with OK.
     */
    private void articleSaveAlert(){

        AlertDialog.Builder builder;
        // The Material alert theme is used from API 21 (Lollipop) up; older devices get the
        // default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("App Status")
                .setMessage("Bookmark Saved Success")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_info)
                .show();
    }

    /**
     * Shows the error dialog used by saveArticle when the inserted note can't be read back.
     */
    private void articleSaveAlertError(){

        AlertDialog.Builder builder;
        // Same theme choice as articleSaveAlert.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("App Status")
                .setMessage("Bookmark Save Error")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

}
