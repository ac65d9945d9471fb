/*
 * Shows a web page whose URL comes from the navigation arguments. onCreate reads the URL into a
 * field, and onCreateView inflates the layout. onViewCreated then finds the WebView, installs a
 * client whose page-finished hook dismisses the progress dialog, shows the dialog and starts the
 * load. The id-to-view map is emptied in onDestroyView, so the next view hierarchy is looked up
 * again.
 */
package com.zero.zerodate.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.zero.zerodate.R;

import app.fragment.WebViewFragmentArgs;
import app.util.ChatUtils;
import androidx.navigation.NavArgsLazy;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Loads the URL from its navigation arguments into a WebView. showProgressDialog runs before
 * loading, and hideProgressDialog when a page finishes.
 */
public final class WebViewFragment
  extends Fragment
{
  /**
   * Calling args.getValue() parses WebViewFragmentArgs from the Bundle that
   * WebViewArgumentsProvider supplies, and that provider throws if the fragment has no arguments.
   */
  public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(WebViewFragmentArgs.class), new WebViewArgumentsProvider(this));
  public HashMap viewCache;
  public String url;
  public WebView webView;
  
  public WebViewFragment() {}
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Must run before onViewCreated, which reads url.
    url = ((WebViewFragmentArgs)args.getValue()).url;
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    if (inflater != null) {
      return inflater.inflate(R.layout.fragment_web_view, container, false);
    }
    Intrinsics.checkNotNullParameter(null, "inflater");
    throw null;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    HashMap cache = viewCache;
    if (cache != null) {
      cache.clear();
    }
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    if (view != null)
    {
      super.onViewCreated(view, savedInstanceState);
      // Looks the view up through the per-fragment view cache
      int webViewId = R.id.web_view;
      if (viewCache == null) {
        viewCache = new HashMap();
      }
      // No entry, or a stored null, leads to a fresh findViewById under the root view.
      View cachedView = (View)viewCache.get(webViewId);
      if (cachedView == null)
      {
        View rootView = getView();
        if (rootView == null) {
          cachedView = null;
        } else {
          cachedView = rootView.findViewById(webViewId);
          viewCache.put(webViewId, cachedView);
        }
      }
      WebView foundWebView = (WebView)cachedView;
      // Throws at once if the layout has no web_view.
      Intrinsics.checkNotNullExpressionValue(foundWebView, "web_view");
      webView = foundWebView;
      if (foundWebView != null)
      {
        // The client is set before loadUrl, so the finish of the first page reaches it.
        foundWebView.setWebViewClient(new WebViewClient()
        {
          public void onPageFinished(WebView pageView, String pageUrl)
          {
            super.onPageFinished(pageView, pageUrl);
            // Called for every page that finishes in this WebView, not only the first, so the hide
            // can run more than once after a single show.
            ChatUtils.hideProgressDialog(WebViewFragment.this);
          }
        });
        String pageUrl = url;
        if (pageUrl != null)
        {
          // Shown only once the URL is known. A null URL throws below before any dialog appears.
          ChatUtils.showProgressDialog(this);
          foundWebView = webView;
          if (foundWebView != null)
          {
            foundWebView.loadUrl(pageUrl);
            return;
          }
          Intrinsics.throwUninitializedPropertyAccessException("webView");
          throw null;
        }
        // Reached only when url is null, that is, when onCreate did not set it.
        Intrinsics.throwUninitializedPropertyAccessException("url");
        throw null;
      }
      Intrinsics.throwUninitializedPropertyAccessException("webView");
      throw null;
    }
    Intrinsics.checkNotNullParameter(null, "view");
    throw null;
  }
}
