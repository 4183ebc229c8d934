/*
 * Holds the signed-in account in one shared instance, backed by the encrypted multi-process MMKV
 * store that getStorage opens. The user, authorization and cookie fields act as an in-memory
 * cache. Their getters load them from storage when empty, saveUser writes memory and storage
 * together, and logout clears both before announcing the change. Static helpers keep values
 * outside that cache, such as the last login account, invite code, KYC record and account group
 * id.
 */
package app.account2;

import android.os.Parcelable;
import android.text.TextUtils;

import app.api.AccountApi;
import app.lock.LockSettings;
import app.network.ApiClientHolder;
import app.websocket.WebSocketManager;

import cn.jiguang.privates.push.api.JPushPrivatesApi;

import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.account.entity.Registration;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.core.ConfigManager;
import io.garvotix.exchange.core.push.MyJPushReceiver;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import loginevent.LoginStateEvent;

import org.greenrobot.eventbus.EventBus;

public final class AccountStore {


    /**
     * Created when the class loads, so getInstance never returns null.
     */
    public static final AccountStore instance = new AccountStore();

    public static AccountStore getInstance() {
        return instance;
    }

    /**
     * Null until getUser decodes it from the "user" key or saveUser sets it; logout sets it back
     * to null.
     */
    public User user;
    public String authorization;
    public String cookie;


    public static MMKV getStorage() {
        // Opening the store throws IllegalStateException when MMKV has not been initialized; the
        // catch then initializes it with the application and opens the same store again.
        try {
            MMKV kv = MMKV.mmkvWithID("User_Account", MMKV.MULTI_PROCESS_MODE, "YOUR_CRYPT_KEY");
            return kv;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            MMKV.initialize(BMApplication.getInstance());
            return MMKV.mmkvWithID("User_Account", MMKV.MULTI_PROCESS_MODE, "YOUR_CRYPT_KEY");
        }
    }


    /**
     * Returns the part before '#', the dial code a phone account is saved with, e.g. "+1#5550100"
     * gives "+1". A value without '#' (an email account) gives "".
     */
    public static String getLastDialCode() {
        //格式：区号#账号
        String account = getStorage().decodeString("lastAccount", "");
        if (account.contains("#")) {
            return account.split("#")[0];
        }
        return "";
    }

    /**
     * Returns the part after '#', e.g. "+1#5550100" gives "5550100". String.split drops trailing
     * empty parts, so "+1#" gives only "+1" and that is returned; a value without '#' is returned
     * whole.
     */
    public static String getLastAccountName() {
        String account = getStorage().decodeString("lastAccount", "");
        if (account.contains("#")) {
            String[] accountArr = account.split("#");
            if (accountArr.length > 1) {
                return accountArr[1];
            } else {
                return accountArr[0];
            }
        } else {
            return account;
        }
    }


    public static boolean isLastAccountCombined() {
        String account = getStorage().decodeString("lastAccount", "");
        if (account.contains("#")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An empty value counts as not cached, so each call reads "Authorization" from storage again
     * until a non-empty token is found.
     */
    public final String getAuthorization() {
        if (TextUtils.isEmpty(authorization)) {
            authorization = getStorage().decodeString("Authorization", "");
        }
        return authorization;
    }

    public final String getUserEmail() {
        if (getUser() == null || TextUtils.isEmpty(getUser().getEmail())) {
            return "";
        }
        return getUser().getEmail();
    }

    public final String getCookie() {
        if (TextUtils.isEmpty(cookie)) {
            cookie = getStorage().decodeString("cookie");
        }
        return cookie;
    }

    /**
     * Joins dial code and phone with a space, e.g. "+1" and "5550100" give "+1 5550100"; with no
     * user it returns a single space.
     */
    public final String getDialCodePhone() {
        if (getUser() == null) {
            return " ";
        }
        return getUser().getDialCode() + " " + getUser().getPhone();
    }

    public static String formatDialCodePhone(User user) {
        if (user == null) {
            return " ";
        }
        return user.getDialCode() + " " + user.getPhone();
    }

    public final Registration getRegistration2() {
        if (getUser() == null) {
            return Registration.EMAIL;
        }
        return Registration.create(getUser().getRegistration());
    }

    /**
     * Decodes the stored user only while the cache is empty; if nothing is stored it stays null
     * and the next call tries again.
     */
    public final User getUser() {
        if (user == null) {
            user = getStorage().decodeParcelable("user", User.class);
        }
        return user;
    }


    /**
     * Not cached: each call decodes the record from storage, and the result is null when the key
     * was never written.
     */
    public static UserKyc getUserKyc() {
        if (getStorage().contains("userKyc")) {
            return getStorage().decodeParcelable("userKyc", UserKyc.class);
        }
        return null;
    }

    public static String getIxrerexStatus2() {
        return getUserKyc() == null ? "" : getUserKyc().getIxrerexStatus();
    }

    /**
     * -1 means no group: logout writes it and it is the default when unset; e.g. a stored 7
     * returns "7", and -1 returns "".
     */
    public static String getAccountGroupId() {
        int id = getStorage().decodeInt("account_group_id_int", -1);
        return id == -1 ? "" : String.valueOf(id);
    }


    public static String getInviteCode() {
        return getStorage().decodeString("invite_code", "");
    }

    public static void saveInviteCode(String code) {
        getStorage().encode("invite_code", code);
    }

    /**
     * Writes nothing, areaCode included, when account is empty. With a non-empty accountId the
     * value becomes accountId#account, e.g. "+1" and "5550100" give "+1#5550100", which the
     * getLast readers split again.
     */
    public static void saveLastAccount(String accountId, String account, String areaCode) {
        if (TextUtils.isEmpty(account)) {
            return;
        }

        if (!TextUtils.isEmpty(accountId)) {
            getStorage().encode("lastAccount", accountId + "#" + account);
        } else {
            getStorage().encode("lastAccount", account);
        }
        getStorage().encode("areaCode", areaCode);
    }

    public final boolean isEmailAccount() {
        return getUser() != null && (isEmailRegistration() ||
                (!TextUtils.isEmpty(getUser().getEmail()) && getUser().getEmail().contains("@")));
    }

    public final boolean hasPhone() {
        return getUser() != null && !TextUtils.isEmpty(getUser().getPhone());
    }

    /**
     * Needs both the user's loginSuccessful flag and a non-empty token; the user is loaded from
     * storage first if the field is empty.
     */
    public final boolean isLoggedIn() {
        if (user == null) {
            user = getUser();
            if (user == null) {
                return false;
            }
        }

        return user.loginSuccessful && !TextUtils.isEmpty(getAuthorization());
    }

    public final boolean hasEmailNotification() {
        return getUser() != null &&
                !TextUtils.isEmpty(getUser().getNotification()) &&
                (getUser().getNotification().contains("@") ||
                        TextUtils.equals("email", getUser().getNotification()));
    }

    public final boolean isEmailRegistration() {
        return getUser() != null && TextUtils.equals("email", getUser().getRegistration());
    }

    /**
     * True when the user requires two-factor, or when an email account also has a phone; a
     * non-email account otherwise gives false.
     */
    public final boolean isVerificationRequired() {
        return getUser().isTwoFactorRequired() ||
                (isEmailAccount() ? hasPhone() : isEmailAccount());
    }

    /**
     * Updates cache and storage together: group id, then the token taken from the user, then the
     * whole user under "user". The argument must not be null, since its getters are called.
     */
    public final void saveUser(User user) {
        this.user = user;
        getStorage().encode("account_group_id_int", user.getAccountGroup());
        authorization = user.getAuthorization();
        getStorage().encode("Authorization", authorization);
        getStorage().encode("user", user);
    }


    /** Reloads the signed-in user from the server and stores the answer; does nothing while logged out. */
    public final void refreshUser() {
        if (!isLoggedIn()) {
            return;
        }
        // The reply passes through the two RxSchedulersHelper transformers; a non-null user
        // replaces the stored one through saveUser, and errors are only printed.
        ApiClientHolder.createService(AccountApi.class).getUserInfo()
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(user -> {
                    if (user != null) {
                        saveUser(user);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Clears token, cookie, group id, invite code, favorites and the stored user before posting
     * LoginStateEvent(false), so listeners already see isLoggedIn as false. The last login account
     * and areaCode are kept.
     */
    public final void logout() {
        authorization = "";
        getStorage().encode("Authorization", "");

        getStorage().encode("account_group_id_int", -1);
        cookie = "";
        getStorage().encode("cookie", "");
        AccountStore.saveInviteCode("");
        //清除收藏
        FavoriteHelper.INSTANCE.loginOut();
        //清除经纪商检查标记
        getStorage().encode("app_is_check_broker", (Parcelable) null);
        LockSettings.getInstance().recordUnlock();
        getStorage().remove("user");
        user = null;
        //发送退出消息
        EventBus.getDefault().post(new LoginStateEvent(false));
        WebSocketManager.getInstance().refreshConnection();

        //取消极光的alias别名
        JPushPrivatesApi.clearAlias(BMApplication.getInstance(), 1030);
        MyJPushReceiver.setLogoutTags();

        ConfigManager.getInstance().assetCurrency = "";

        MMKV.defaultMMKV().encode("nup_tutorial_light_box_has_show", false);
    }
}
