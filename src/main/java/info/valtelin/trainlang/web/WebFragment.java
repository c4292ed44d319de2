/*
 * Hosts a WebView that shows one URL given at creation and handles popup windows, load progress
 * and file downloads, and offers back, forward and share actions to its host. newInstance stores
 * the title and URL in the arguments. onCreateView builds the WebView and attaches its settings,
 * chrome client, WebFragmentClient and download listener, and onActivityCreated then loads the
 * URL. A download first saves its URL, file name and MIME type in fields and asks the user to
 * confirm; on API 23 and up it may request storage permission, so onRequestPermissionsResult can
 * start the same download later from those fields. Lifecycle callbacks pause, resume and tear down
 * the WebView.
 */
package info.valtelin.trainlang.web;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.Locale;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ShareCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import info.valtelin.trainlang.databinding.WebViewBinding;
import info.valtelin.trainlang.katakana.R;
import info.valtelin.trainlang.utils.Analytics;
import info.valtelin.trainlang.utils.Logger;

public class WebFragment extends Fragment {

  /**
   * Data-binding object for the inflated layout; it also receives this fragment as the layout's
   * handler.
   */
  private WebViewBinding binding;
  /**
   * Package-private so WebFragmentClient can anchor snackbars on it; null before onCreateView and
   * after onDestroy, which is exactly what hasWebView tests.
   */
  WebView webView;
  /**
   * Shown while a page loads; both the chrome client and WebFragmentClient switch its visibility,
   * so whichever fires last wins.
   */
  ProgressBar progressBar;

  /**
   * Pending download, kept in fields so it survives the permission request; set by the download
   * listener and read by the confirm button or by onRequestPermissionsResult.
   */
  private String downloadFileName;
  private String downloadUrl;
  private String downloadMimeType;
  /**
   * Both are read from the arguments in onActivityCreated; shareUrl uses them later.
   */
  private String title = null;
  private String url = null;

  /**
   * Changes the main view's settings in place and returns the same object; popup windows made in
   * onCreateWindow get only JavaScript enabled, not these settings.
   */
  private WebSettings configureSettings(WebSettings ws) {
    ws.setJavaScriptEnabled(true); // JavaScript有効
    ws.setJavaScriptCanOpenWindowsAutomatically(true); // 自動的にWindowを開く
    // Together with the line above, this is what lets window.open and target links reach
    // onCreateWindow in the chrome client.
    ws.setSupportMultipleWindows(true); // Multiple Windowの許可
    ws.setBuiltInZoomControls(false); // ズーム機能を表示しない
    ws.setSupportZoom(true); // WebViewをズーム可能にする
    ws.setUseWideViewPort(true); // viewportの設定可能
    ws.setLoadWithOverviewMode(true); // MetaタグのviewportによるWebViewのサイズ調整を適用
    ws.setCacheMode(WebSettings.LOAD_NO_CACHE);  // キャッシュを使用しない
    return ws;
  }

  private DownloadListener createDownloadListener() {
    return new DownloadListener() {
      @Override
      public void onDownloadStart(String url,
                                  String userAgent,
                                  String contentDisposition,
                                  String mimetype,
                                  long contentLength) {
        String[] tokens = url.split("/");
        String fileName = tokens[tokens.length-1];
        // Stored in fields rather than captured locally, so the permission callback can still
        // reach them after this dialog is gone.
        WebFragment.this.downloadFileName = fileName;
        WebFragment.this.downloadUrl = url;
        WebFragment.this.downloadMimeType = mimetype;
        new AlertDialog.Builder(getActivity())
            .setMessage(getString(R.string.web_download_message))
            .setPositiveButton("DOWNLOAD",
                               new DialogInterface.OnClickListener() {
                                 @Override
                                 public void onClick(DialogInterface dialog,
                                                     int which) {
                                   // Below API 23 the permission is granted at install, so only
                                   // newer versions check it at runtime; 3001 is the request code
                                   // that onRequestPermissionsResult matches.
                                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                                       getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                     requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3001);
                                   } else {
                                     startDownload(WebFragment.this.downloadUrl,
                                                   WebFragment.this.downloadFileName,
                                                   WebFragment.this.downloadMimeType);
                                   }
                                 }
                               }).show();
      }
    };
  }

  private WebChromeClient createChromeClient() {
    return new WebChromeClient(){
      @Override
      public boolean onCreateWindow(WebView view,
                                    boolean dialog, boolean userGesture,
                                    Message resultMsg) {
        // The popup gets a fresh WebView with only JavaScript enabled and shares this chrome
        // client, so its own close request and any nested popups come back here.
        WebView newWebView = new WebView(getActivity());
        WebSettings webSettings = newWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        newWebView.setWebChromeClient(this);
        // Shown over the main view until the page closes the window.
        ((ViewGroup) getView()).addView(newWebView);
        // Handing the new view back through the transport message lets the engine load the popup's
        // content into it; returning true reports that a window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
      }

      @Override
      public void onCloseWindow(WebView window) {
        // Only a window opened above closes here; the main view stays.
        if (window != webView) {
          ((ViewGroup) window.getParent()).removeView(window);
          window.destroy();
        }
      }

      @Override
      public void onProgressChanged(WebView view, int progress) {
        // Hides the bar once loading passes the halfway point, e.g. 60 hides it and 30 shows it;
        // popups share this client and so drive the same bar.
        if (progress > 50) {
          progressBar.setVisibility(View.INVISIBLE);
        } else {
          progressBar.setVisibility(View.VISIBLE);
        }
      }
    };
  }

  private WebViewClient createWebViewClient() {
    // The client keeps a reference to this fragment so it can reach its progress bar, WebView and
    // string resources.
    return new WebFragmentClient(this);
  }

  /**
   * True for the site's domain and any subdomain, ignoring case; e.g. A.WebContent.example
   * matches, while webcontent.example.org and null do not.
   */
  private static boolean isSiteHost(String host) {
    if (host == null) {
      return false;
    }
    String h = host.toLowerCase(Locale.ROOT);
    return h.equals("webcontent.example") || h.endsWith(".webcontent.example");
  }

  /**
   * The site hosts' basic-auth "user:password", from the system property site.basic.auth; none is
   * built into the app, so without it the site asks the user.
   */
  static String siteCredentials() {
    // System.getProperty returns null when the property is unset, and callers treat null as no
    // credentials.
    return System.getProperty("site.basic.auth");
  }

  /**
   * Hands the download to the system DownloadManager, so it runs outside this fragment and saves
   * under fileName in the public Downloads folder.
   */
  private void startDownload(String url,
                             String fileName,
                             String mimeType) {
    // Get instance of DownloadManager
    DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

    // Create request to DownloadManager
    Uri downloadUri = Uri.parse(url);
    DownloadManager.Request request = new DownloadManager.Request(downloadUri);
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

    // Let’s this download be recognized by Media Scanner
    request.allowScanningByMediaScanner();

    // Set MIME Type
    request.setMimeType(mimeType);

    // For Basic authentication
    String userPassword = siteCredentials();
    // The Authorization header goes only to site hosts; its value is "Basic " followed by the
    // base64 of user:password, with no line breaks.
    if (isSiteHost(downloadUri.getHost()) && userPassword != null) {
      String basicAuth = "Basic " + Base64.encodeToString(userPassword.getBytes(), Base64.NO_WRAP);
      request.addRequestHeader("Authorization", basicAuth);
    }

    // Show downloading process in Notification bar
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

    // Start download
    long id = dm.enqueue(request);

    // The id from enqueue is only logged and not kept.
    Logger.debug("id = " + id + "をダウンロードします");
    // Firebase Analytics: ファイルダウンロード
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Download");
    Analytics.getInstance().logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
  }

  /**
   * Passes title and url through the arguments Bundle, which is restored when the fragment is
   * recreated, whereas plain fields would be lost.
   */
  public static WebFragment newInstance(String title, String url) {
    WebFragment fragment = new WebFragment();
    Bundle args = new Bundle();
    args.putSerializable("title", title);
    args.putSerializable("url", url);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    Bundle args = getArguments();
    this.title = args.getString("title");
    this.url = args.getString("url");
    Logger.debug("渡されたURL : " + this.url);
    // A null or empty url falls back to about:blank, so loadUrl always gets an address.
    if (this.url == null || "".equals(this.url)) {
      this.url = "about:blank";
    }
    // Loading here depends on onCreateView having already created and configured webView.
    webView.loadUrl(this.url);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);

    if (requestCode == 100 && Activity.RESULT_OK == resultCode) {
      Bundle extras = intent.getExtras();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    // Returning the existing view keeps the same WebView and its loaded page instead of building
    // another.
    if (getView() != null) {
      return getView();
    }
    super.onCreateView(inflater, container, savedInstanceState);

    View root = inflater.inflate(R.layout.fragment_web,
                                 container, false);
    binding = DataBindingUtil.bind(root);
    binding.setHandler(this);

    progressBar = binding.progressBar;

    // WebView: one made for an earlier view of this fragment is done with.
    if (hasWebView()) {
      // Frees the previous WebView's resources before the field is pointed at the new one.
      webView.destroy();
    }
    webView = binding.contentsWeb;
    // Settings and clients are attached here so they are in place before onActivityCreated loads
    // the first URL.
    configureSettings(webView.getSettings());
    webView.setWebChromeClient(createChromeClient());
    webView.setWebViewClient(createWebViewClient());
    webView.setDownloadListener(createDownloadListener());

    return root;
  }

  /**
   * Fragmentが破棄されるとき
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (hasWebView()) {
      // ビルトインのズームコントロールを無効にする
      webView.getSettings().setBuiltInZoomControls(false);
      // WebView の読み込みを中止.
      webView.stopLoading();

      // Clients are cleared before destroy, so no late page or chrome callback reaches this
      // fragment's views during teardown.
      webView.setWebViewClient(null);
      webView.setWebChromeClient(null);
      // WebViewを破棄する.
      webView.destroy();
      // Null marks the view as gone for hasWebView, so later calls to goBack, goForward, onPause
      // and onResume do nothing.
      webView = null;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (hasWebView()) {
      // Passes the fragment's pause on to the WebView; onResume below reverses it.
      webView.onPause();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String[] permissions,
                                         int[] grantResults) {
    // 3001 matches the request made from the download dialog, whose listener has already filled
    // the download fields read here.
    if (requestCode == 3001) {
      // An empty result array, as when the request is interrupted, counts as a denial and shows
      // the error toast.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        startDownload(this.downloadUrl,
                      this.downloadFileName,
                      this.downloadMimeType);
      } else {
        Toast.makeText(getActivity(),
                       getResources().getString(R.string.pdf_errortext_could_not_download_files),
                       Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (hasWebView()) {
      webView.onResume();
    }
  }

  /**
   * Returns true only when it moved back, so a caller can tell whether the back press was used or
   * should be handled elsewhere.
   */
  public boolean goBack() {
    if (hasWebView() && webView.canGoBack()) {
      webView.goBack();
      return true;
    } else {
      return false;
    }
  }

  /**
   * Same contract as goBack, but for forward history.
   */
  public boolean goForward() {
    if (hasWebView() && webView.canGoForward()) {
      webView.goForward();
      return true;
    } else {
      return false;
    }
  }

  public boolean hasWebView() {
    return webView != null;
  }

  public void shareUrl() {
    // Shares the URL passed in at creation, not the page currently shown.
    // インテントBuilderによる共有インテント生成
    ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(getActivity());
    // The title fills the placeholder in the chooser title and is also the subject; the shared
    // text is the url.
    builder.setChooserTitle(String.format(getString(R.string.share_title_web), title));
    builder.setSubject(title);
    builder.setText(url);
    builder.setType("text/plain");
    builder.startChooser();

    // Firebase Analytics: URL（テキスト）シェア
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "WebShareByText");
    Analytics.getInstance().logEvent(FirebaseAnalytics.Event.SHARE, bundle);
  }
}
