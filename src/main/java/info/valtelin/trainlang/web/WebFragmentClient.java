/*
 * Handles page events for the WebView in WebFragment. It switches the fragment's progress bar on
 * page start and finish, turns load errors into a snackbar message, answers HTTP auth requests and
 * decides which links stay inside the view. For auth it tries the configured site credentials
 * first, then ones saved in the WebView, and only then shows an AuthDialog, whose callbacks answer
 * the same HttpAuthHandler and clear the dialog field. Links to site hosts load in place, while
 * geo, tel, mailto and other hosts' links go to external apps.
 */
package info.valtelin.trainlang.web;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

import info.valtelin.trainlang.katakana.R;
import info.valtelin.trainlang.utils.Logger;

/**
 * Reads the fragment's package-private webView and progressBar fields directly, so both must be
 * set before page events arrive.
 */
class WebFragmentClient extends WebViewClient {
  final WebFragment fragment;
  /**
   * The dialog now showing, or null when there is none; each callback clears it after it has
   * answered its handler.
   */
  AuthDialog authDialog;

  WebFragmentClient(WebFragment fragment) {
    super();
    this.fragment = fragment;
  }

  /**
   * Uses the same host rule as WebFragment: the domain itself or any subdomain, ignoring case, and
   * false for null.
   */
  private static boolean isSiteHost(String host) {
    if (host == null) {
      return false;
    }
    String h = host.toLowerCase(Locale.ROOT);
    return h.equals("webcontent.example") || h.endsWith(".webcontent.example");
  }

  /**
   * Maps a WebViewClient error code to a user message; cases without a break fall through to share
   * the next message. Codes not listed get the unknown-error message.
   */
  private String getErrorMessage(int errorCode) {
    String message = null;
    switch (errorCode) {
      case WebViewClient.ERROR_BAD_URL:   // = -12;
        /*
          Damaged or invalid URL.
        */
      case WebViewClient.ERROR_HOST_LOOKUP:   // = -2;
        /*
          Server or proxy hostname lookup failed.
         */
        message = this.fragment.getString(R.string.network_urlnotfound_error);
        break;
      case WebViewClient.ERROR_AUTHENTICATION:   // = -4;
        /*
          User authentication failed on server.
        */
      case WebViewClient.ERROR_PROXY_AUTHENTICATION:   // = -5;
        /*
          User authentication failed on proxy.
        */
        message = this.fragment.getString(R.string.network_authentication_error);
        break;
      case WebViewClient.ERROR_CONNECT:   // = -6;
        /*
          Failed to connect to the server.
        */
      case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:   // = -11;
        /*
          Failed to perform SSL handshake.
        */
      case WebViewClient.ERROR_REDIRECT_LOOP:   // = -9;
        /*
          Too many redirects.
        */
      case WebViewClient.ERROR_FILE:   // = -13;
        /*
          Generic file error.
        */
      case WebViewClient.ERROR_IO:   //= -7;
        /*
          The server failed to communicate. Try again later.
         */
      case WebViewClient.ERROR_FILE_NOT_FOUND:   // = -14;
        /*
          File not found.
         */
      case WebViewClient.ERROR_TOO_MANY_REQUESTS:   // = -15;
        /*
          Too many requests during this load.
        */
        message = this.fragment.getString(R.string.network_other_error);
        break;
      case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:   // = -3;
        /*
          Unsupported authentication scheme.
        */
      case WebViewClient.ERROR_UNSUPPORTED_SCHEME:   // = -10;
        /*
          Unsupported scheme.
        */
        message = this.fragment.getString(R.string.network_unsupported_error);
        break;
      case WebViewClient.ERROR_TIMEOUT:   // = -8;
        /*
          The connection to the server timed out.
        */
        message = this.fragment.getString(R.string.network_timeout_error);
        break;
      // default is grouped with ERROR_UNKNOWN, so any code not listed, including ones added in
      // newer API levels, gets the unknown-error message.
      default:
      case WebViewClient.ERROR_UNKNOWN:   // = -1;
        /*
          Generic error.
        */
        message = this.fragment.getString(R.string.network_unknows_error);
        break;
    }
    return message;
  }

  private void showAuthDialog(HttpAuthHandler handler,
                              String host,
                              String realm) {
    // A new dialog replaces the field on each request; the handler is given to both callbacks, so
    // either entered credentials or a cancel answers the request.
    this.authDialog = new AuthDialog(this.fragment.getActivity(), host, realm);
    this.authDialog.setOnCredentialsListener(new AuthCredentialsCallback(handler));
    this.authDialog.setOnCancelListener(new AuthCancelCallback(handler));
    this.authDialog.show();
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    Logger.debug("onPageFinished : " + url);
    // プログレスバーを消す
    fragment.progressBar.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    Logger.debug("onPageStarted : " + url);
    // プログレスバー表示
    fragment.progressBar.setVisibility(View.VISIBLE);
  }

  /**
   * This form exists from API 23 and also reports failures of subresources, which is why the
   * main-frame check follows.
   */
  @TargetApi(Build.VERSION_CODES.M)
  @Override
  public void onReceivedError(WebView view,
                              WebResourceRequest request,
                              WebResourceError error) {
    Logger.info("onReceivedError : " + request.getUrl().toString());

    // A failed image or script leaves the page loading; only the page's own failure is reported.
    if (!request.isForMainFrame()) {
      return;
    }

    // プログレスバーを消す
    fragment.progressBar.setVisibility(View.INVISIBLE);

    Logger.error("Error : errorCode = " +
             error.getErrorCode() +
             ", description = " +
             error.getDescription() +
             ", failingUrl = " +
             request.getUrl().toString());

    // The snackbar is anchored on the fragment's WebView so it appears over the page.
    String message = getErrorMessage(error.getErrorCode());
    Snackbar.make(this.fragment.webView,
                  message,
                  Snackbar.LENGTH_SHORT).show();
  }

  @Override
  public void onReceivedHttpAuthRequest(WebView view,
                                        HttpAuthHandler handler,
                                        String host,
                                        String realm) {
    Logger.info("BASIC認証を要求されました");
    Logger.debug("onReceivedHttpAuthRequest : " + host + ", realm = " + realm);
    // Site hosts get the configured credentials with no prompt, unless there are none or the
    // server has already rejected them for this request.
    String siteCredentials = WebFragment.siteCredentials();
    // A limit of 2 keeps any further colons in the password, e.g. u:p:q gives u and p:q; a value
    // with no colon gives one element and skips the automatic path.
    String[] site = siteCredentials == null ? new String[0] : siteCredentials.split(":", 2);
    // A site host without a usable property falls through to saved credentials and then to the
    // dialog, as for any other host.
    if (isSiteHost(host) && site.length == 2 && handler.useHttpAuthUsernamePassword()) {
      handler.proceed(site[0], site[1]);
    } else {
      String username = null;
      String password = null;

      // Saved credentials are the ones AuthCredentialsCallback stored earlier with
      // setHttpAuthUsernamePassword for this host and realm.
      if (handler.useHttpAuthUsernamePassword() && view != null) {
        String[] credentials = view.getHttpAuthUsernamePassword(host, realm);
        if (credentials != null && credentials.length == 2) {
          username = credentials[0];
          password = credentials[1];
        }
      }

      // Both parts must be present; if either is missing, the user is asked.
      if (username != null && password != null) {
        handler.proceed(username, password);
      } else {
        showAuthDialog(handler, host, realm);
      }
    }
  }

  /**
   * Returning false lets the WebView load the URL itself, while true means this method has handled
   * it.
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    Logger.debug("shouldOverrideUrlLoading : " + url);

    if (url != null) {
      // A device with no app for the link, such as a tablet without a dialer, keeps the page.
      try {
        if (url.startsWith("geo:")){
          Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          fragment.startActivity(i);
          return true;
        } else if (url.startsWith("tel:")){
          // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
          Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
          fragment.startActivity(i);
          return true;
        } else if (url.startsWith("mailto:")) {
          Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
          fragment.startActivity(i);
          return true;
        } else {
          // A URL without a host, such as about:blank, gives null and is therefore opened
          // externally.
          String host = Uri.parse(url).getHost();
          // 自サイト以外のURLは外部アプリで開く
          if (isSiteHost(host)) {
            return false;
          } else {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            fragment.startActivity(i);
            return true;
          }
        }
      } catch (ActivityNotFoundException e) {
        Logger.logException(e);
        Snackbar.make(this.fragment.webView,
                      R.string.network_unsupported_error,
                      Snackbar.LENGTH_SHORT).show();
        // Returning true stops the WebView from trying to load a link it could not show.
        return true;
      }
    } else {
      return false;
    }
  }

  /**
   * Older form of the error callback, used on versions before API 23; it maps codes the same way
   * and hides the bar just as the newer form does.
   */
  @SuppressWarnings("deprecation")
  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    Logger.info("onReceivedError : " + failingUrl);
    fragment.progressBar.setVisibility(View.INVISIBLE);
    Logger.error("Error : errorCode = " + errorCode +
             ", description = " + description +
             ", failingUrl = " + failingUrl);
    String message = getErrorMessage(errorCode);
    Snackbar.make(this.fragment.webView,
                  message,
                  Snackbar.LENGTH_SHORT).show();
  }

  /**
   * Answers the handler with the entered credentials and also saves them in the WebView for that
   * host and realm, so a later request there can reuse them without a prompt.
   */
  class AuthCredentialsCallback implements AuthDialog.OnCredentialsListener {
    final HttpAuthHandler handler;

    AuthCredentialsCallback(HttpAuthHandler handler) {
      this.handler = handler;
    }

    @Override
    public void onCredentials(String host,
                              String realm,
                              String username,
                              String password) {
      // The fragment may destroy its WebView while the dialog is open; saving is skipped then, but
      // the handler still proceeds.
      if (fragment.webView != null) {
        fragment.webView.setHttpAuthUsernamePassword(host,
                                                     realm,
                                                     username,
                                                     password);
      }
      this.handler.proceed(username, password);
      WebFragmentClient.this.authDialog = null;
    }
  }

  class AuthCancelCallback implements AuthDialog.OnCancelListener {
    final HttpAuthHandler handler;

    AuthCancelCallback(HttpAuthHandler handler) {
      this.handler = handler;
    }

    @Override
    public void onCancel() {
      // Cancelling the handler ends the pending auth request with no credentials sent.
      this.handler.cancel();
      WebFragmentClient.this.authDialog = null;
    }
  }
}
