/*
 * Opens help, terms, guide and article pages in BridgeWebViewActivity, each on a URL built from
 * the configured web base. Shows the help-service dialog, and builds invite links that differ for
 * logged-in and logged-out users.
 */
package app.util;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.account.ui.mine.chat.HelpServiceDialogFragment;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.library.core.language.LocalManageUtil;
import io.fubit.exchange.R;

import app.account2.AccountStore;
import app.callback.StringUtils2;
import app.config.HostManagerHolder;

/**
 * Builds pages on the configured web base URL and hands them to BridgeWebViewActivity.start.
 */
public final class HelpLinks {

  public static void openHelpCenter(Activity activity) {
    // The path is appended with no separator, so getWebUrl must already end in a slash for this
    // URL to be well formed.
    final String url = HostManagerHolder.getInstance().getWebUrl() + "support";
    final String title = activity.getResources().getString(R.string.app_account_help_center);
    BridgeWebViewActivity.start(activity, url, title, false);
  }

  public static void openRateGuide(Activity activity) {
    final String url = HostManagerHolder.getInstance().getWebUrl() + "static/guide/rate.html";
    // Unlike the help center and privacy pages, the guide and article pages open with an empty
    // title.
    BridgeWebViewActivity.start(activity, url, "", false);
  }

  public static void openServiceTerms(FragmentActivity activity) {
    final String url = HostManagerHolder.getInstance().getWebUrl() + "static/terms/service.html";
    BridgeWebViewActivity.start(activity, url, "", false);
  }

  public static void openPrivacyPolicy(FragmentActivity activity) {
    final String url = HostManagerHolder.getInstance().getWebUrl() + "static/terms/privacy.html";
    BridgeWebViewActivity.start(activity, url, activity.getString(R.string.app_checkout_privacy_policy),
        false);
  }

  public static void openMarginLiquidationArticle(FragmentActivity activity) {
    final String url = HostManagerHolder.getInstance().getWebUrl()
        + "/support/articles/1308-update-to-margin-trading-liquidation-mechanism";
    BridgeWebViewActivity.start(activity, url, "", false);
  }

  public static void openSecurityResetArticle(FragmentActivity activity) {
    // The current language code sits between the base URL and the article path, so the article
    // opens in the app's language.
    final String url = HostManagerHolder.getInstance().getWebUrl()
        + LocalManageUtil.getLanguageCode()
        + "/support/articles/36214-how-to-reset-security-verification";
    BridgeWebViewActivity.start(activity, url, "", false);
  }

  /** Contact customer service: the same help-service dialog. */
  public static void openContactService(FragmentActivity activity) {
    showHelpServiceDialog(activity);
  }

  public static void showHelpServiceDialog(FragmentActivity activity) {
    // Activities that are not a BaseActivity get no dialog and no error. The dialog is shown with
    // an empty argument bundle under the fragment tag "help".
    if (activity instanceof BaseActivity) {
      Bundle bundle = new Bundle();
      HelpServiceDialogFragment fragment = new HelpServiceDialogFragment();
      fragment.setArguments(bundle);
      fragment.show(((BaseActivity) activity).getSupportFragmentManager(), "help");
    }
  }

  public static String buildInviteUrlForUser(String refId) {
    UserKyc userKyc = AccountStore.getUserKyc();

    // With no stored KYC record, this falls back to buildInviteUrl without reading nationality.
    if (userKyc == null) {
      return buildInviteUrl(refId);
    }

    if (userKyc.getNationality().equalsIgnoreCase("CN")) {
      return buildInviteUrl(refId);
    } else {
      return buildInviteUrl(refId);
    }
  }

  public static String buildInviteUrl(String refId) {
    // This reads getWebUse from the config host, not getWebUrl as the page openers do, and adds a
    // trailing slash when one is missing.
    String baseUrl = HostManagerHolder.getInstance().hostStore.configHost.getWebUse();
    if (!baseUrl.endsWith("/")) {
      baseUrl += "/";
    }
    // Logged in, with base "host/", language "en" and refId "ABC", the result is
    // "host/en/register?inviteCode=ABC". Logged out, refId is ignored and the download guide page
    // is returned.
    if (AccountStore.instance.isLoggedIn()) {
      return baseUrl + LocalManageUtil.getLanguageCode() + "/register?inviteCode=" + refId;
    } else {
      return StringUtils2.concat(baseUrl, "static/guide/download.html");
    }
  }
}
