/*
 * Activity that shows the page named by the weburl extra, with the webtitle extra as the banner
 * title and the banner's refresh button reloading the page. A progress bar follows loading,
 * followed links stay inside this view, and a JavaScript bridge named "quavivex" is exposed to
 * page scripts. showDialog and cancelDialog pair a progress dialog whose dismissal is posted
 * through a Handler message.
 */
package com.quavivex.base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.quavivex.common.widget.JavaScriptInteface;
import com.quavivex.common.widget.ZtProgress;
import com.quavivex.common.widget.ZtWebView;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.common_webview)
public class QuaviVexWebViewActivity extends QuaviVexActivity {
	/**
	 * Intent extra keys filled by openWebView in the base activity.
	 */
	public static final String WEBURL = "weburl";
	public static final String WEBTITLE = "webtitle";
	ZtWebView webView;
	private ZtProgress dialog = null;
	private JavaScriptInteface javaScriptInteface;

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen instead of going back in web history, and repeats the
		// close animation that finish already sets.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void initWidget() {
		String url = null;
		String title = null;
		Intent intent = this.getIntent();
		url = intent.getStringExtra(WEBURL);
		title = intent.getStringExtra(WEBTITLE);
		// Type and title are set before super.initWidget so the banner is built with the title and
		// the refresh button.
		setWindowOperateType(WINDOW_REFLUSH);
		setWindowTitle(title);
		super.initWidget();
		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		webView = (ZtWebView) findViewById(R.id.webview_webView);
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// The bar is hidden at 100 and shown again when a later load reports progress
				// below 100.
				if (progress == 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					if (View.GONE == progressBar.getVisibility()) {
						progressBar.setVisibility(View.VISIBLE);
					}
					progressBar.setProgress(progress);
				}
				super.onProgressChanged(view, progress);
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps every followed link inside this
				// WebView.
				view.loadUrl(url);
				return true;
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
        // With no weburl extra, nothing is loaded.
        if (url != null)
            webView.loadUrl(url);
		
		// The bridge object is not stored in javaScriptInteface, and its showLoginForm has an
		// empty body.
		getWebView().addJavascriptInterface(new JavaScriptInteface(){

        	@JavascriptInterface
    		public void showLoginForm() {
				
			}
        },"quavivex");
        
	}

	/**
	 * Any message dismisses the current dialog, so cancelDialog can be called from a background
	 * thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (dialog != null) {
				dialog.dismiss();
				dialog.cancel();
			}
		}
	};

	public WebView getWebView() {
		return webView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public JavaScriptInteface getJavaScriptInteface() {
		return javaScriptInteface;
	}

	public void setJavaScriptInteface(JavaScriptInteface javaScriptInteface) {
		this.javaScriptInteface = javaScriptInteface;
	}

	protected void showDialog(String text) {
		dialog = ZtProgress.show(this, text, false, null);
	}

	protected void cancelDialog() {
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onReflush(Object result) {
		super.onReflush(result);
		// The banner's refresh button reloads the current page.
		webView.reload();
	}
}
