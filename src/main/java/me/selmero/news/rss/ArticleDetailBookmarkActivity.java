/*
 * Shows one bookmarked article taken from Intent extras. Title, date and description go into text
 * views, and the description HTML is rendered in a WebView behind an injected light or dark
 * stylesheet. onCreate wires the toolbar buttons. The dark and font toggles each rebuild the
 * WebView page; the dark-mode methods hand off to fontLarge while the large-font flag is set, so
 * changing theme keeps the large font. The dark preference is stored in SaveSession, and bookmark
 * state in DatabaseHelper notes looked up by title, with isSaved and savedArticle deciding whether
 * the bookmark button inserts or deletes.
 */
package me.selmero.news.rss;

import android.content.ActivityNotFoundException;
import android.content.Context;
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

public class ArticleDetailBookmarkActivity extends AppCompatActivity {
    private NotesAdapter mAdapter;
    private DatabaseHelper db;
    private AdView mAdView;
    private AdView mAdViewBottom;
    private ShareActionProvider mShareActionProvider;
    private WebView webView;
    private Button sharebutton;
    private Button settingsbutton;
    private Button bookmarkbutton;
    private Button backbutton;
    private Button fontbutton;
    private Button darkbutton;
    public String articleTitle;
    public String articleDescription;
    public String articleURL;
    public String getArticleTitleData;
    /**
     * Note row that a second bookmark tap deletes; filled by checkArticleDatabase when the title
     * is already stored, or by saveArticle after a successful insert.
     */
    private Note savedArticle;
    private TextView article_title;
    private TextView article_date;
    private TextView article_text;
    private ImageView article_thumb;
    private String style;
    private String styleDark;
    /**
     * True while this article has a stored note; saveArticle reads it to choose between inserting
     * and deleting.
     */
    private boolean isSaved = false;
    /**
     * Font toggle state; besides the font button, changeToDarkMode and unchangeToDarkMode read it
     * to decide whether to rebuild the page through fontLarge.
     */
    private boolean isFontLarge = false;
    private SaveSession saveSession;
    Vibrator vibrator;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.article_detail_bookmark);

        // Keeps the display awake for as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        db = new DatabaseHelper(this);

        vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);

        AdRequest adRequest = new AdRequest.Builder().build();

        // The ID list is applied process-wide by setRequestConfiguration, which runs before loadAd
        // below, so this ad request already uses it.
        List<String> testDeviceIds = Arrays.asList("CC40C57773381E61F228A9E80FB3835C");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        mAdViewBottom = findViewById(R.id.adViewBottom_bookmark);

        mAdViewBottom.loadAd(adRequest);

        Intent articleIntent = getIntent();

        // The desc extra is required: getStringExtra returns null when it is absent, and a null
        // description makes the split further down throw a NullPointerException.
        articleTitle = articleIntent.getStringExtra("title");
        articleDescription = articleIntent.getStringExtra("desc");
        articleURL = articleIntent.getStringExtra("url");
        final String articleDate = articleIntent.getStringExtra("date");
        final String articleImageUrl = articleIntent.getStringExtra("imageurl");
        final String filler = articleIntent.getStringExtra("filler");

        System.out.println("Bookmark: " + articleURL);

        webView = (WebView) findViewById(R.id.webView_bookmark);
        article_title = (TextView) findViewById(R.id.articletitle_bookmark);
        article_date = (TextView) findViewById(R.id.articledate_bookmark);
        article_text = (TextView) findViewById(R.id.articletext_bookmark);
        article_thumb = (ImageView) findViewById(R.id.articlethumb_bookmark);
        sharebutton = (Button) findViewById(R.id.sharebutton_bookmark);
        settingsbutton = (Button) findViewById(R.id.settingsbutton_bookmark);
        bookmarkbutton = (Button) findViewById(R.id.savebutton_bookmark);
        darkbutton = (Button) findViewById(R.id.darkbutton_bookmark);
        backbutton = (Button) findViewById(R.id.backbutton_bookmark);
        fontbutton = (Button) findViewById(R.id.fontbuttonBook);

        article_title.setText(articleTitle);
        article_text.setText(articleDescription);
        article_date.setText(articleDate);

        webView.setWebChromeClient(new WebChromeClient());

        // JavaScript must be on for the video player script that is prepended to the description
        // to run.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setAllowFileAccess(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Bundled asset pages stay inside the WebView; every other link is handed to an
                // external app through ACTION_VIEW, and returning true stops the WebView from
                // navigating itself.
                if (url.startsWith("file:///android_asset/")){
                    return false;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no app opens this kind of link: the article stays as it is
                    }
                    return true;
                }
            }
        });

        // Overview mode zooms out to fit the page width, and SINGLE_COLUMN reflows text into one
        // column of that width.
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Light stylesheet placed ahead of the description; the !important rules override inline
        // styles in the feed HTML, fix paragraphs at 20px and hide .feature-img elements.
        style = "<style>body{ background-color:white !important; } p { color:#000000 !important; font-size: 20px !important; } h1 { color:#000000 !important; } h2 { color:#000000 !important; } hr { color:#FF5733 !important; width:60%; margin-left:25% !important; } .feature-img { display:none !important;} figcaption { color:#808080 !important; font-size:9px !important; } iframe { width:100% !important; } video { width:100% !important; height:350px !important; } </style>";

        styleDark = "<style>body{ background-color:black !important; } p { color:#ffffff !important; font-size: 20px !important; } h1 { color:#ffffff !important; } h2 { color:#ffffff !important; } hr { color:#ffffff !important; width:60%; margin-left:30% !important; } .feature-img { display:none !important;} figcaption { color:#cccccc !important; font-size:9px !important; } iframe { width:100% !important;  } video { width:100% !important; height:350px !important; } </style>";

        System.out.println("Content Encoded:::" + articleDescription);

        // Must run before any getDarkMode call below, because saveSession is null until this
        // assigns it.
        initSaveSession();

        String htmlText = style;

        // changeToDarkMode already loads the dark page; with htmlText switched to styleDark, the
        // unconditional load below reloads the same content.
        if(saveSession.getDarkMode() == true){

            htmlText = styleDark;
            changeToDarkMode();
        }

        // Splits on runs of three tabs; index 0 is the text before the first run, or the whole
        // description when there is none. For example, "Intro\t\t\tMore" gives ["Intro", "More"],
        // and only "Intro" reaches the filler page.
        String[] m_strTempDesc = articleDescription.split("\t\t\t");

        System.out.println("loadDataWithBaseURL:::");

        // A null base URL means relative links in the description have no page address to resolve
        // against. The player script and its stylesheet are loaded before the article body.
        webView.loadDataWithBaseURL(null, htmlText + "<script src=\"https://vjs.zencdn.net/7.20.3/video.min.js\"></script><link href=\"https://vjs.zencdn.net/7.20.3/video-js.css\" rel=\"stylesheet\" />" + articleDescription, "text/html", "utf-8", null);

        // For filler articles this second load replaces the page above with only the first
        // segment, the image URL and a banner link, without the player script.
        if(filler != null && !filler.equals("") && filler.equals("yes")){

            webView.loadDataWithBaseURL(null, htmlText + "<div>" + m_strTempDesc[0] + "<br/> <img src='" + articleImageUrl + "'/> </div><div align='center'><a href='https://streaming.example' target='_blank'><img src='https://media.example/side-banner.jpg'/></a></div>", "text/html", "utf-8", null);
        }

        bookmarkbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ArticleDetailView", "Did Click Save Article Button ");
                // A short 80 ms tap vibration, repeated by every toolbar button.
                vibrator.vibrate(80);
                // Acts as a toggle: saveArticle deletes the stored note when the article is
                // already bookmarked.
                saveArticle();
            }
        });

        sharebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ArticleDetailView", "Did Click Share Button ");
                vibrator.vibrate(80);
                Intent shareIntent = createShareIntent();
                // Wraps the send intent in a chooser, so the user always picks the target app.
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.shareArticle)));
            }
        });

        settingsbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ArticleDetailView", "Did Click Settings Button ");
                vibrator.vibrate(80);
                showSettingsList();
            }
        });

        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ArticleDetailView", "Did Click Settings Button ");
                vibrator.vibrate(80);
                onBackPressed();
            }
        });

        darkbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ArticleDetailView", "Did Click Dark Button ");
                vibrator.vibrate(80);

                // The button label doubles as the state: "DARK ON" means the page is currently
                // light. The preference is saved before restyling because fontLarge reads it from
                // SaveSession to pick its stylesheet.
                if(darkbutton.getText().equals("DARK ON")){

                    darkbutton.setText("DARK OFF");
                    saveSession.saveDarkMode("YES");
                    changeToDarkMode();
                } else {
                    darkbutton.setText("DARK ON");
                    saveSession.saveDarkMode("NO");
                    unchangeToDarkMode();
                }
            }
        });

        fontbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ArticleDetailView", "Did Click Font Button ");
                vibrator.vibrate(80);

                // Flips the flag first so that later dark-mode switches see the current font
                // choice.
                if(isFontLarge == false){
                    isFontLarge = true;
                    fontLarge();
                } else {
                    isFontLarge = false;
                    fontSmall();
                }
            }
        });

        // Runs last so that the filled bookmark icon replaces the white icon that changeToDarkMode
        // may have set earlier in onCreate.
        checkArticleDatabase(articleTitle);
    }

    private void initSaveSession(){

        saveSession = new SaveSession(ArticleDetailBookmarkActivity.this);
    }

    private void checkArticleDatabase(String getTitle){

        // Notes are matched by article title only; a non-null result means the article is
        // bookmarked.
        Note doesArticleExist = db.doesNoteExist(getTitle);

        if(doesArticleExist != null){
            System.out.println("Content Encoded::: EXIST");

            savedArticle = db.doesNoteExist(getTitle);

            isSaved = true;

            // onCreate already runs on the UI thread, so this runnable executes at once instead of
            // being queued.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bookmarkbutton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icons8_bookmark_fill, 0, 0);
                }
            });

        } else {
            System.out.println("Content Encoded::: NOT EXITS");
        }
    }

    /**
     * Rebuilds the page with 25px paragraphs, choosing the black-background stylesheet when the
     * saved preference is dark.
     */
    private void fontLarge(){

        System.out.println("Content Encoded:::" + articleDescription);

        String pTag = "";

        if(saveSession.getDarkMode() == true){
            // Paragraphs and images are displayed inline, and the :after and :before rules insert
            // line breaks (with white-space: pre) to keep them on separate lines.
            pTag = "<style>body{ background-color:black; } img{display: inline; height: auto; padding-bottom:10px; padding-top:10px; max-width: 100%; border-radius: 2%;} div{display: inline; height: auto; max-width: 50%;} .attachment-thumbnail{ display:none; } iframe{display: inline; height: auto; max-height: 100%; max-width: 100%;} p{ font-size-adjust: 18px; font-size:25px; color:white; display: inline; line-height: 1.7em; height: auto; width:70% max-width: 100%;} p:after{ content:'\\a \\a'; white-space: pre; } img:after{ content:'\\a '; white-space: pre; } img:before{ content:'\\a '; white-space: pre; }</style>";
        } else {
            pTag = "<style>img{display: inline; height: auto; padding-bottom:10px; padding-top:10px; max-width: 100%; border-radius: 2%;} div{display: inline; height: auto; max-width: 50%;} .attachment-thumbnail{ display:none; } iframe{display: inline; height: auto; max-height: 100%; max-width: 100%;} p{font-size-adjust: 18px; font-size:25px; display: inline; line-height: 1.7em; height: auto; width:70% max-width: 100%;} p:after{ content:'\\a \\a'; white-space: pre; } img:after{ content:'\\a '; white-space: pre; } img:before{ content:'\\a '; white-space: pre; }</style>";
        }

        articleDescription = articleDescription.replaceAll("(?<!:)//www.",  "https://www.");

        String[] m_strTempDesc = articleDescription.split("\t\t\t");

        // Shows only the first tab-separated segment followed by the banner link, without the
        // player script.
        webView.loadDataWithBaseURL(null, pTag + "<div>" + m_strTempDesc[0] + "</div><div align='center'><a href='https://streaming.example' target='_blank'><img src='https://media.example/side-banner.jpg'/></a></div>", "text/html", "utf-8", null);
    }

    /**
     * Same page as fontLarge but with no font-size rule, so paragraphs keep the WebView's default
     * size.
     */
    private void fontSmall(){

        System.out.println("Content Encoded:::" + articleDescription);

        String pTag = "";

        if(saveSession.getDarkMode() == true){
            pTag = "<style>body{ background-color:black; } img{display: inline; height: auto; padding-bottom:10px; padding-top:10px; max-width: 100%; border-radius: 2%;} div{display: inline; height: auto; max-width: 50%;} .attachment-thumbnail{ display:none; } iframe{display: inline; height: auto; max-height: 100%; max-width: 100%;} p{ display: inline; color:white; line-height: 1.7em; height: auto; width:70% max-width: 100%;} p:after{ content:'\\a \\a'; white-space: pre; } img:after{ content:'\\a '; white-space: pre; } img:before{ content:'\\a '; white-space: pre; }</style>";
        } else {
            pTag = "<style>img{display: inline; height: auto; padding-bottom:10px; padding-top:10px; max-width: 100%; border-radius: 2%;} div{display: inline; height: auto; max-width: 50%;} .attachment-thumbnail{ display:none; } iframe{display: inline; height: auto; max-height: 100%; max-width: 100%;} p{ display: inline; line-height: 1.7em; height: auto; width:70% max-width: 100%;} p:after{ content:'\\a \\a'; white-space: pre; } img:after{ content:'\\a '; white-space: pre; } img:before{ content:'\\a '; white-space: pre; }</style>";
        }


        // The same scheme-relative link rewrite as in fontLarge; since it is stored back into the
        // field, it is a no-op when it has already run.
        articleDescription = articleDescription.replaceAll("(?<!:)//www.",  "https://www.");

        String[] m_strTempDesc = articleDescription.split("\t\t\t");

        webView.loadDataWithBaseURL(null, pTag + "<div>" + m_strTempDesc[0] + "</div><div align='center'><a href='https://streaming.example' target='_blank'><img src='https://media.example/side-banner.jpg'/></a></div>", "text/html", "utf-8", null);
    }

    /**
     * Called from onCreate when the saved preference is dark, and from the dark toggle after "YES"
     * has been stored.
     */
    private void changeToDarkMode(){

        // Sets the label here as well so that it matches the theme when this runs from onCreate
        // rather than from a tap.
        darkbutton.setText("DARK OFF");

        // Each of these IDs must exist in article_detail_bookmark; a missing one returns null and
        // the setBackgroundColor calls below throw.
        LinearLayout articleDetailLayout = (LinearLayout) findViewById(R.id.article_detail_bookmark);
        LinearLayout articleDetailLayoutTab = (LinearLayout) findViewById(R.id.tabLinearTwo_book);
        RelativeLayout articleDetailLayoutTab2 = (RelativeLayout) findViewById(R.id.detailbar22222);
        RelativeLayout articleDetailLayoutTab3 = (RelativeLayout) findViewById(R.id.relativeTab_bookmark);
        LinearLayout articleDetailLayoutTab4 = (LinearLayout) findViewById(R.id.tabLinear_bookmark);
        RelativeLayout articleDetailLayoutTab5 = (RelativeLayout) findViewById(R.id.relativeTab2_book);

        darkbutton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.dark_icon_white, 0, 0);
        sharebutton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icons8_share, 0, 0);
        bookmarkbutton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icons8_bookmark_white, 0, 0);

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

        articleDetailLayoutTab4.setBackgroundColor(Color.BLACK);
        articleDetailLayout.setBackgroundColor(Color.BLACK);
        articleDetailLayoutTab2.setBackgroundColor(Color.BLACK);
        articleDetailLayoutTab3.setBackgroundColor(Color.BLACK);
        articleDetailLayoutTab5.setBackgroundColor(Color.BLACK);
        articleDetailLayoutTab.setBackgroundColor(Color.BLACK);

        // With the large font on, fontLarge rebuilds the page; it reads the stored preference,
        // which is already dark at every call site.
        if (isFontLarge) {
            fontLarge();
            return;
        }
        System.out.println("loadDataWithBaseURL:::");

        // Small-font dark page: the full description with the player script behind the dark
        // stylesheet.
        webView.loadDataWithBaseURL(null, styleDark + "<script src=\"https://vjs.zencdn.net/7.20.3/video.min.js\"></script><link href=\"https://vjs.zencdn.net/7.20.3/video-js.css\" rel=\"stylesheet\" />" + articleDescription, "text/html", "utf-8", null);
    }

    /**
     * Reverses changeToDarkMode's colours and icons. It leaves the button label alone, because the
     * dark toggle sets it before calling.
     */
    private void unchangeToDarkMode(){

        LinearLayout articleDetailLayout = (LinearLayout) findViewById(R.id.article_detail_bookmark);
        LinearLayout articleDetailLayoutTab = (LinearLayout) findViewById(R.id.tabLinear_bookmark);
        LinearLayout articleDetailLayoutTab2 = (LinearLayout) findViewById(R.id.tabLinearTwo_book);
        RelativeLayout articleDetailLayoutTab3 = (RelativeLayout) findViewById(R.id.detailbar22222);
        RelativeLayout articleDetailLayoutTab4 = (RelativeLayout) findViewById(R.id.relativeTab_bookmark);
        RelativeLayout articleDetailLayoutTab5 = (RelativeLayout) findViewById(R.id.relativeTab2_book);

        darkbutton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.dark_icon, 0, 0);
        sharebutton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.share_icon_16, 0, 0);
        bookmarkbutton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icons8_bookmark_black, 0, 0);

        articleDetailLayout.setBackgroundColor(Color.WHITE);
        articleDetailLayoutTab3.setBackgroundColor(Color.WHITE);
        articleDetailLayoutTab4.setBackgroundColor(Color.WHITE);
        articleDetailLayoutTab.setBackgroundColor(Color.WHITE);
        articleDetailLayoutTab5.setBackgroundColor(Color.WHITE);
        articleDetailLayoutTab2.setBackgroundColor(Color.WHITE);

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

        String[] m_strTempDesc = articleDescription.split("\t\t\t");

        // Keeps the large font when switching back to light; fontLarge picks the light stylesheet
        // because "NO" was stored just before this call.
        if (isFontLarge) {
            fontLarge();
            return;
        }
        System.out.println("loadDataWithBaseURL:::");

        webView.loadDataWithBaseURL(null, style + "<script src=\"https://vjs.zencdn.net/7.20.3/video.min.js\"></script><link href=\"https://vjs.zencdn.net/7.20.3/video-js.css\" rel=\"stylesheet\" />" + articleDescription, "text/html", "utf-8", null);
    }

    /**
     * Opens the system notification settings for this app, sending the package under both the
     * older app_package/app_uid extras and the EXTRA_APP_PACKAGE key, so that both older and newer
     * Android releases find the target app.
     */
    protected void ShowOptionsDialog() {
        String packageName = getPackageName();
        int applicationUid = getApplicationInfo().uid;
        Intent intent = new Intent();

        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

        intent.putExtra("app_package", packageName);
        intent.putExtra("app_uid", applicationUid);

        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
        startActivity(intent);
    }

    /**
     * Shows a two-item multi-choice dialog, with the first item pre-checked. Done and Cancel have
     * empty listeners, so either one only closes the dialog.
     */
    private void showSettingsList(){
        final CharSequence[] items = {" Push Notifications", " Private Policy"};

        // Holds the indices the user checks in this dialog. It starts empty even though item 0
        // begins checked.
        final ArrayList itemsSelected = new ArrayList();
        boolean[] checkedItems = {true,false};

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // Multi select list
        dialog.setTitle("Settings : ");
        dialog.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    itemsSelected.add(which);
                } else if (itemsSelected.contains(which)) {
                    // Integer.valueOf is needed so that remove(Object) drops the value; remove(1)
                    // would instead take out whatever sits at list index 1.
                    itemsSelected.remove(Integer.valueOf(which));
                }
            }
        })
        .setPositiveButton("Done!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        })
        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog alertDialog = dialog.create();

        alertDialog.show();
    }

    // Call to update the share intent
    private void setShareIntent(Intent shareIntent) {
        // Does nothing until a ShareActionProvider has been assigned to the field.
        if (mShareActionProvider != null) {
            mShareActionProvider.setShareIntent(shareIntent);
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent with the article URL as its text; the share button
     * wraps it in a chooser.
     */
    private Intent createShareIntent(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String articleURLShare = Html.fromHtml(articleURL).toString();

        shareIntent.putExtra(Intent.EXTRA_TEXT, articleURL);
        return shareIntent;
    }

    private void saveArticle(){

        // A second tap on a saved article removes the bookmark instead of storing a duplicate.
        if(isSaved == true){
            unSaveArticle();
        } else {
            long getNoteID;
            String getTitle = articleTitle;
            String getDesc = articleDescription;
            String getURL = articleURL;

            // After the insert, the note is read back by its returned ID, and the bookmark only
            // counts as saved when that lookup finds a row.
            getNoteID = db.insertNote(getTitle, getDesc, getURL);

            Note checkAdded = db.getNote(getNoteID);

            if(checkAdded != null){
                savedArticle = checkAdded;
                isSaved = true;
                // Shows the filled icon in both themes.
                bookmarkbutton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icons8_bookmark_fill, 0, 0);
            } else {
                // If the read-back fails, isSaved stays false and an error dialog is shown.
                articleSaveAlertError();
            }
        }
    }

    private void unSaveArticle(){

        // Without a stored note there is nothing to delete, so isSaved and the icon stay as they
        // are.
        if(savedArticle != null){
            isSaved = false;
            db.deleteNote(savedArticle);
            // Puts back the unfilled icon that suits the current theme: white on black, black on
            // white.
            if(saveSession.getDarkMode() == true){
             bookmarkbutton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icons8_bookmark_white, 0, 0);
            } else {
                bookmarkbutton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icons8_bookmark_black, 0, 0);
            }
        }
    }

    private void articleSaveAlert(){
        AlertDialog.Builder builder;
        // On API 21 and up the dialog uses the platform Material alert theme; older devices get
        // the default builder theme.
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

    private void articleSaveAlertError(){
        AlertDialog.Builder builder;
        // The same theme choice as articleSaveAlert; this dialog reports that the inserted note
        // could not be read back.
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
