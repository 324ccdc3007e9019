/*
 * Click handler for a modal's configured button: whatever action code it was built with, a click
 * passes the button config's result to the fragment's onSecondaryAction callback.
 */
package app.webview;

import android.view.View;

import com.sc.next.android.jshandler.WebViewModalButtonConfig;

public final class ModalButtonClickListener implements View.OnClickListener {
  public final WebViewModalFragment fragment;
  public final int action;
  public final WebViewModalButtonConfig buttonConfig;

  public ModalButtonClickListener(
      WebViewModalFragment fragment, WebViewModalButtonConfig buttonConfig, int action) {
    this.action = action;
    this.fragment = fragment;
    this.buttonConfig = buttonConfig;
  }

  @Override
  public void onClick(View v) {
    // The 0 branch and the default branch make the same call, so the action value does not change
    // what a click does.
    switch (action) {
      case 0 -> {
        WebViewModalFragment f = this.fragment;
        f.onSecondaryAction.invoke(buttonConfig.getResult());
      }
      default -> {
        WebViewModalFragment f = this.fragment;
        f.onSecondaryAction.invoke(buttonConfig.getResult());
      }
    }
  }
}
