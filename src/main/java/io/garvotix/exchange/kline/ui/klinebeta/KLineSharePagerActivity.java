/*
 * Shows a K-line share poster whose image path and size come from the intent, and offers save,
 * share and cancel actions. The poster is two thirds of the screen wide, and its height follows
 * the image ratio. Save and share clicks pass through a storage-permission request before reaching
 * SharePagerConsumer with codes 0 and 1. Cancel skips that request and uses code 2. saveShareImage
 * captures the poster and the content layout, merges them and writes a JPEG to the cache
 * directory, then returns that path.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import app.account2.AccountStore;
import app.display.Md5Utils;
import app.display.DensityUtil2;
import app.invite.InviteHolder;
import app.kline.listeners.BitmapSaveConsumer;
import app.kline.listeners.SharePagerConsumer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import io.garvotix.exchange.account.ui.login.reset.BitmapCombiner;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityKlineSharePaperBinding;
import io.garvotix.exchange.utils.BitmapUtil;
import io.garvotix.exchange.utils.UIUtils;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import permission.PermissionRequester;
import permission.PermissionTransformer;

import clicks.ViewClicks;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ui.login.listeners.VerifyAuthCallback;

public class KLineSharePagerActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public ActivityKlineSharePaperBinding binding;

    public String imagePath;
    public int imageWidth, imageHeight;
    public String imageName;


    @Override public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Portrait is locked on every SDK level except Android 8.0 (O).
        if ( Build.VERSION.SDK_INT != Build.VERSION_CODES.O ) {
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        }
        binding = ActivityKlineSharePaperBinding.inflate( getLayoutInflater() );
        setContentView( binding.getRoot() );

        Intent intent = getIntent();
        if ( intent != null ) {
            imagePath = intent.getStringExtra( "imagePath" );
            // A missing extra leaves the size at 0, which selects the ratio fallback below.
            imageWidth = intent.getIntExtra( "imageWidth", DEFAULT_VALUE );
            imageHeight = intent.getIntExtra( "imageHeight", DEFAULT_VALUE );
        }
        // Each opening of the page saves its poster under a name of its own.
        imageName = "kline_share_" + System.currentTimeMillis();

        if ( !TextUtils.isEmpty( imagePath ) ) {
            Glide.with( this ).load( imagePath ).diskCacheStrategy( DiskCacheStrategy.ALL ).dontAnimate().into( binding.ivPaper );
        }

        int contentWidth = (int) ( DensityUtil2.getScreenWidth( this ) * 0.666 );
        binding.ivPaper.getLayoutParams().width = contentWidth;
        // falls back to a 9:16 ratio when the image size is unknown
        int contentHeight = (int) ( contentWidth * 1.778 );
        if ( imageWidth != DEFAULT_VALUE && imageHeight != DEFAULT_VALUE ) {
            // Example: a 720 px screen gives contentWidth 479, and a 1080x1920 image gives
            // 479*1920/1080 = 851. Multiplying before dividing keeps integer precision, and the
            // fallback 479*1.778 also gives 851.
            contentHeight = contentWidth * imageHeight / imageWidth;
        }
        binding.ivPaper.getLayoutParams().height = contentHeight;

        PermissionRequester permissionRequester = new PermissionRequester( this );
        ViewClicks.clicks( binding.layoutSave ).compose( new PermissionTransformer( permissionRequester, new String[]{ UIUtils.INSTANCE.getSDPermission() } ) )
            .observeOn( AndroidSchedulers.mainThread() ).subscribe( new SharePagerConsumer( this, 0 ) );


        ViewClicks.clicks( binding.layoutWechat ).compose(
                new PermissionTransformer( permissionRequester, new String[]{ UIUtils.INSTANCE.getSDPermission() } ) )
            .observeOn( AndroidSchedulers.mainThread() ).subscribe( new SharePagerConsumer( this, 1 ) );


        // throttleFirst drops repeated cancel taps within 300 ms.
        ViewClicks.clicks( binding.tvCancle ).throttleFirst( 300, TimeUnit.MILLISECONDS ).subscribe( new SharePagerConsumer( this, 2 ) );

        // Save and share start disabled while the invite code loads through VerifyAuthCallback.
        binding.layoutSave.setEnabled( false );
        binding.layoutWechat.setEnabled( false );
        InviteHolder.instance.loadInviteCode( this, AccountStore.getInviteCode(), new VerifyAuthCallback( this, 1 ) );
    }


    public final String saveShareImage() {
        // The name is the MD5 of imageName plus .jpg, and onCreate always sets imageName, so this
        // branch applies after creation.
        File file = new File( getCacheDir(), imageName == null ? "" : Md5Utils.md5String( imageName ) + ".jpg" );
        // Both views are captured as bitmaps here. reduce then folds the two through
        // BitmapCombiner(22), and BitmapSaveConsumer receives the single combined bitmap for the
        // file.
        Observable.just( BitmapUtil.getViewBitmap( binding.ivPaper ),
            BitmapUtil.getViewBitmap( binding.layoutContent ) ).reduce( (BiFunction) new BitmapCombiner( 22 ) ).subscribe( new BitmapSaveConsumer( file, 0 ) );
        // The returned path is the target computed above, whatever the outcome of the save.
        return file.getAbsolutePath();
    }

}
