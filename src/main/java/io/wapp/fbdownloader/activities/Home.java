/*
 * Runs the main screen: it installs the toolbar as the action bar, asks for storage access through
 * a custom dialog when either storage permission is missing, builds a two-tab pager kept in step
 * with the tab strip, and loads Tapdaq ads unless the "isPremiumUnlocked" preference is true. A
 * billing client is created in onCreate with a purchase listener that consumes every purchase it
 * receives. The upgrade menu item calls connectGooglePlayBilling, whose setup callback queries the
 * "remove_ads" product and hands the result to HomeSkuDetailsListener; showPremiumUpgradeDialog
 * then launches the buy flow on the same client. Every path reads premium status from the
 * SharedPreferences file named after the app_name string, and billingClient must be assigned in
 * onCreate before any connect, consume or buy path runs. The download-complete receiver is
 * registered in onResume and unregistered in onPause, so those two calls must stay paired.
 */
package io.wapp.fbdownloader.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import c.b.k.a0;
import c.b.k.i;
import c.b.k.l;
import c.b.k.x;
import c.m.d.z;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.android.material.tabs.TabLayout;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;

import d.a.a.a.f_2;
import d.a.a.a.g_2;
import d.a.a.a.h_2;
import d.a.a.a.j;
import d.a.a.a.p;
import d.a.a.a.r;
import d.a.a.a.s;
import d.a.a.a.t;
import d.a.a.a.u;
import d.a.a.a.v;
import d.a.a.a.y;

import io.wapp.fbdownloader.R;
import io.wapp.fbdownloader.adapters.ViewPagerAdapter;
import io.wapp.fbdownloader.listeners.HomeConsentFormListener;
import io.wapp.fbdownloader.listeners.HomeConsentInfoListener;
import io.wapp.fbdownloader.listeners.HomeSkuDetailsListener;
import io.wapp.fbdownloader.listeners.PaymentVerifiedRunnable;
import io.wapp.fbdownloader.utils.DownloadUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the views, billing client and consent form as public fields, so the static helpers further
 * down can work through a Home instance passed to them instead of through this.
 */
public class Home extends l {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public ViewPagerAdapter pagerAdapter;
    public z fragmentManager;
    /**
     * Stays null unless the launching intent carries a "CopyContent" string extra.
     */
    public String copyContent;
    /**
     * Assigned once in onCreate; every billing path casts it to d.a.a.a.b_2, so anything stored
     * here must be that type or those casts throw ClassCastException.
     */
    public d.a.a.a.a billingClient;

    /**
     * Filled by loadConsentForm just before load() is called on it; null until then.
     */
    public ConsentForm consentForm;

    /**
     * Shows a toast only for the one download whose id DownloadUtils.getDownloadId returns;
     * completion broadcasts for any other id, including other apps' downloads, are ignored.
     */
    public final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                if (downloadManager != null) {
                    // A broadcast without the id extra yields -1, which only matches if the stored
                    // id is also -1.
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                    long downloadId = DownloadUtils.getDownloadId(context);
                    if (id == downloadId) {
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(downloadId);
                        Cursor cursor = downloadManager.query(query);
                        // moveToFirst is false when the query finds no row, for example a download
                        // that was already removed, so nothing is shown; a failed download also
                        // shows nothing, because only STATUS_SUCCESSFUL produces the toast.
                        if (cursor.moveToFirst() && DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)))
                            Toast.makeText(Home.this, "Download Completed", Toast.LENGTH_SHORT).show();
                        // Closed on both the toast and no-toast paths, because the cursor is used
                        // before the status check.
                        cursor.close();
                    }
                }
            }
        }
    };
    /**
     * Both permissions are checked as a group: hasPermissions only reports true when every entry
     * is granted.
     */
    public String[] permissions = new String[]{

            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };
    /**
     * The same code is passed to the permission request and matched again in
     * onRequestPermissionsResult; changing one without the other stops the grant callback from
     * running.
     */
    public int permissionRequestCode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // Installs the toolbar as the support action bar
        c.b.k.o delegate = (c.b.k.o) b();
        // The toolbar is only installed when the delegate's host c_4 is an Activity; in any other
        // case the layout's toolbar is left unused.
        if (delegate.c_4 instanceof Activity) {
            delegate.i();
            c.b.k.a actionBar = delegate.h;
            // An action bar of type a0 makes this method throw, which the message ties to a
            // window-decor action bar being requested by the theme.
            if (actionBar instanceof a0) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // The previous bar's state is cleared and f() is called on it before it is replaced,
            // so the old bar is not left active alongside the new one.
            delegate.i_3 = null;
            if (actionBar != null) {
                actionBar.f();
            }
            Window window;
            Window.Callback callback;
            if (toolbar != null) {
                Object host = delegate.c_4;
                // The title comes from the Activity when the host is one, otherwise from
                // delegate.j_2; delegate.f is handed over as the window callback for the new bar
                // to use.
                x toolbarActionBar = new x(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.j_2,
                        delegate.f);
                delegate.h = toolbarActionBar;
                window = delegate.e;
                callback = toolbarActionBar.c_4;
            } else {
                delegate.h = null;
                window = delegate.e;
                callback = delegate.f;
            }
            // The window callback is pointed at the toolbar bar's c_4, or back at delegate.f when
            // there is no toolbar, and only after that is delegate.b() called.
            window.setCallback(callback);
            delegate.b();
        }

        // Logs the extra at error level even when it is absent, in which case the message ends in
        // "null".
        Log.e("TAG", "onCreate: " + getIntent().getStringExtra("CopyContent"));

        if (getIntent().getStringExtra("CopyContent") != null) {
            copyContent = getIntent().getStringExtra("CopyContent");
        }

        // The dialog cannot be cancelled, so its button is the only way out; that button dismisses
        // it and then passes the permissions and permissionRequestCode to c.i.e.a.a, and the
        // outcome is handled in onRequestPermissionsResult.
        if (!hasPermissions(this, permissions))

        {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.permission_layout);
            TextView permissionName = dialog.findViewById(R.id.permission_name);
            TextView permissionDetail = dialog.findViewById(R.id.permission_detail);
            ImageView imageView = dialog.findViewById(R.id.permission_icon);
            CardView permissionsBtn = dialog.findViewById(R.id.permissions_btn);

            permissionName.setText("Storage Permission");
            permissionDetail.setText("Storage Permission is needed.\nPlease Allow.");
            imageView.setBackgroundResource(R.drawable.ic_baseline_folder_primary);

            permissionsBtn.setOnClickListener( v -> {
               dialog.dismiss();
                c.i.e.a.a(this, permissions, permissionRequestCode);
            });

            dialog.show();


        }

        // Acts only when the result code a is 0 and the list is non-null; each purchase in the
        // list is consumed separately, and success on any one of them posts a
        // PaymentVerifiedRunnable.
        d.a.a.a.i purchaseUpdatedListener = (billingResult, purchases) -> {
            Log.e("TAG", " builder called ");
            if (billingResult.a == 0 && purchases != null) {

                for (h_2 purchase : purchases) {
                    Log.e("TAG", "purchase list: " + purchases);


                    JSONObject jsonObject = purchase.c;
                    // The token is read from the "token" key, falling back to "purchaseToken" when
                    // that key is missing.
                    String token = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    f_2 consumeParams = new f_2();
                    consumeParams.a = token;
                    // On a result code of 0 the runnable is posted through runOnUiThread, so it
                    // runs on the main thread whichever thread the listener is called on.
                    g_2 listener = (result, outToken) -> {
                        if (result.a == 0) {
                            Log.e("TAG", "verifyPayment: success");
                            runOnUiThread(new PaymentVerifiedRunnable(this));
                        }
                    };

                    // Consumes the purchase
                    d.a.a.a.b_2 clientImpl = (d.a.a.a.b_2) this.billingClient;
                    d.a.a.a.e_2 consumeResult;
                    // When clientImpl.a() is false no consume task is started; the listener is
                    // called straight away below with p.j.
                    if (!clientImpl.a()) {
                        consumeResult = p.j;
                    } else {
                        // A non-null return means the t task was handed off, and that task reports
                        // to the listener itself, so the loop skips the direct report; a null
                        // return falls through and reports clientImpl.c() instead.
                        if (clientImpl.a(new t(clientImpl, consumeParams, listener), 30000L, new d.a.a.a.x(listener, consumeParams), clientImpl.b()) != null) {
                            continue;
                        }
                        consumeResult = clientImpl.c();
                    }

                    // Reached only on the two synchronous paths (client not ready, or task not
                    // handed off), so the listener is called exactly once per purchase on every
                    // path.
                    listener.a(consumeResult, consumeParams.a);
                }
            }
        };
        // Created with the purchase listener above; it must exist before the upgrade menu item or
        // the buy button reaches connectGooglePlayBilling or showPremiumUpgradeDialog.
        billingClient = new d.a.a.a.b_2(null, true, Home.this, purchaseUpdatedListener);

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);

        String[] publisherIds = {"ca-app-pub-0000000000000000~0000000000"};


        // The update result goes to HomeConsentInfoListener, which receives this activity and can
        // reach its public consentForm field.
        consentInformation.requestConsentInfoUpdate(publisherIds, new HomeConsentInfoListener(this));

        Context context = getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);

        // A missing key reads as false, so a fresh install is treated as non-premium and loads
        // ads.
        boolean PROStatus = sharedPreferences.getBoolean("isPremiumUnlocked", false);

        if (!PROStatus) {
            TMBannerAdView adView = findViewById(R.id.adBanner);



            // The banner, interstitial and video all use the "default" placement; loading the last
            // two here lets them be ready when the Downloads tab is first selected.
            adView.load(this,"default",TMBannerAdSizes.STANDARD,new TMAdListener());

            Tapdaq.getInstance().loadInterstitial(this,"default",new TMAdListener());
            Tapdaq.getInstance().loadVideo(this,"default",new TMAdListener());



        }

        // Building the TabLayout
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        this.tabLayout = tabLayout;

        // Tabs are added in order, so "Link" gets position 0 and "Downloads" position 1, which the
        // selection listener's check against 1 depends on.
        TabLayout.g_2 oneTab = tabLayout.c();
        oneTab.a("Link");
        tabLayout.a(oneTab, tabLayout.a_4.isEmpty());

        TabLayout.g_2 anotherTab = this.tabLayout.c();
        anotherTab.a("Downloads");
        tabLayout.a(anotherTab, tabLayout.a_4.isEmpty());

        // Setting up the ViewPager with the sections adapter.
        this.viewPager = findViewById(R.id.viewpager);

        this.fragmentManager = getSupportFragmentManager();
        // The adapter gets the fragment manager and this activity's lifecycle, so the pager's
        // pages follow the activity's lifecycle.
        this.pagerAdapter = new ViewPagerAdapter(this.fragmentManager, getLifecycle());
        this.viewPager.setAdapter(this.pagerAdapter);

        TabLayout.d_2 tabSelectedListener = new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g_2 tab) {

            }

            // Only this method of the three does any work; a and c are left empty.
            @Override
            public void b(TabLayout.g_2 tab) {
                // Selecting a tab moves the pager to the page with the same index d.
                Home.this.viewPager.setCurrentItem(tab.d);

                // Premium status is re-read on every selection, so an unlock takes effect without
                // restarting; a ready video is preferred over an interstitial, and nothing is
                // shown when neither is ready.
                if(tab.d ==1){

                    Context context = getApplicationContext();
                    SharedPreferences sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);

                    boolean PROStatus = sharedPreferences.getBoolean("isPremiumUnlocked", false);

                    if (!PROStatus) {
                        if(Tapdaq.getInstance().isVideoReady(Home.this, "default")){

                            Tapdaq.getInstance().showVideo(Home.this,"default", new TMAdListener());
                        }else if(Tapdaq.getInstance().isInterstitialReady(Home.this, "default")) {

                            Tapdaq.getInstance().showInterstitial(Home.this, "default", new TMAdListener());
                        }
                    }
                }



            }

            @Override
            public void c(TabLayout.g_2 tab) {

            }
        };
        // The contains check keeps the listener from being added to G twice.
        if (!this.tabLayout.G.contains(tabSelectedListener)) {
            this.tabLayout.G.add(tabSelectedListener);
        }
        // The reverse link: when the pager settles on a page, the tab at that position is
        // selected, so swiping and tapping stay in step.
        this.viewPager.c_4.a.add(new ViewPager2.g_2() {
            @Override
            public void b(int position) {
                TabLayout tabLayout = Home.this.tabLayout;
                tabLayout.b(tabLayout.b(position), true);
            }
        });

        // The rating dialog is configured and shown on every onCreate, including recreations; t is
        // set to a lambda that ignores its value.
        d.d.a.i.a ratingBuilder = new d.d.a.i.a(this);
        ratingBuilder.x = 5.0F;
        ratingBuilder.w = 3;
        ratingBuilder.b = "How was your experience with us?";
        ratingBuilder.c = "Not Now";
        ratingBuilder.d_4 = "Never";
        ratingBuilder.f = "Submit Feedback";
        ratingBuilder.i = "Tell us where we can improve";
        ratingBuilder.g = "Submit";
        ratingBuilder.h = "Cancel";
        ratingBuilder.l = R.color.colorPrimary;
        ratingBuilder.j = R.color.colorPrimaryDark;
        ratingBuilder.k = R.color.text_black;
        ratingBuilder.m = R.color.yellow;
        ratingBuilder.t = value -> {};

        // Built from the builder's a_4 and the builder itself, so every field must be set before
        // this line to take effect.
        d.d.a.i dialog =  new d.d.a.i(ratingBuilder.a_4, ratingBuilder);
        dialog.show();



    }

    /**
     * Replaces the default back action with a confirmation: "Yes" calls finish(), while "No" has a
     * null listener and only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        i.a builder = new i.a(this);
        AlertController.b_2 params = builder.a;
        params.h = "Are you sure you want to exit?";
        params.m = false;
        DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        };
        params.i = "Yes";
        params.j = exitListener;
        params.k = "No";
        params.l = null;
        builder.a().show();
    }

    /**
     * The menu resource is picked by premium status each time the menu is created: main2 when
     * premium, main otherwise; returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Context context = getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);

        boolean PROStatus = sharedPreferences.getBoolean("isPremiumUnlocked", false);

        if (PROStatus) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.main2, menu);

        } else {

            getMenuInflater().inflate(R.menu.main, menu);
        }

        return true;
    }

    /**
     * Four routes: settings opens Settings, action_whatsapp launches a hard-coded package,
     * action_upgrade runs the connectivity and premium checks, and any other id goes to super;
     * handled items return true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isConnected;
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, Settings.class));
        } else {
            if (id != R.id.action_whatsapp) {
                if (id == R.id.action_upgrade) {
                    // getActiveNetworkInfo returns null with no active network, which the null
                    // check turns into isConnected = false instead of a NullPointerException.
                    if (((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null && ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isConnected()) {
                        isConnected = true;

                    } else {
                        isConnected = false;
                    }
                    if (isConnected) {
                        Log.e("TAG", " Got Internet ");
                        Context context = getApplicationContext();
                        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);

                        boolean PROStatus = sharedPreferences.getBoolean("isPremiumUnlocked", false);

                        // Premium users only see a confirmation dialog; everyone else starts a
                        // billing connection, whose product query later reports to
                        // HomeSkuDetailsListener.
                        if (PROStatus) {
                            Log.e("TAG", " Already Premium");


                            Dialog dialog = new Dialog(this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.premium_done);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            dialog.setCancelable(true);
                            CardView okayBtn = dialog.findViewById(R.id.okay_button);
                            okayBtn.setOnClickListener(v -> dialog.dismiss());


                            dialog.show();
                        } else {


                            Home.connectBillingFor(Home.this);
                            Log.e("TAG", "Not Premium, Connecting to Google Play Billing ");
                        }
                    } else {
                        Log.e("TAG", " No Internet ");


                        // Shown when no network is connected; tapping outside or the okay button
                        // dismisses it.
                        Dialog dialog = new Dialog(this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.no_internet_dialog);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.setCancelable(true);
                        CardView okayBtn = dialog.findViewById(R.id.okay_button);
                        okayBtn.setOnClickListener(v -> dialog.dismiss());
                        dialog.show();



                    }
                    return true;
                }
                return super.onOptionsItemSelected(item);
            }
            // Reached only for the action_whatsapp id, because every other id returns earlier.
            PackageManager packageManager = getPackageManager();

            String appPackage = "com.facebook.katana";
            Intent launchIntent = packageManager.getLaunchIntentForPackage(appPackage);
            try {
                // The app is not installed: open its store page instead
                if (launchIntent == null) {
                    // Throwing here sends the "not installed" case into the same catch as a failed
                    // launch, so both end on the store page.
                    throw new ActivityNotFoundException();
                }
                startActivity(launchIntent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
            }
        }
        return true;
    }

    /**
     * Returns true for a null context or a null or empty array; otherwise it stops at the first
     * permission that c.i.f.a.a reports as not PERMISSION_GRANTED.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (context == null || permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (c.i.f.a.a(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }



    /**
     * Pairs with the registration in onResume; unregistering a receiver that is not registered
     * throws IllegalArgumentException, so these two calls must be changed together.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(this.downloadReceiver);
    }

    /**
     * Grants are checked again with hasPermissions rather than read from grantResults, so
     * DownloadUtils.onStoragePermissionGranted runs only when both permissions are now held; a
     * partial grant does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requestedPermissions, grantResults);
        if (requestCode == this.permissionRequestCode && hasPermissions(this, Home.this.permissions)) {
            DownloadUtils.onStoragePermissionGranted();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is active only between onResume and onPause, so a download that finishes
        // while the screen is paused shows no toast.
        registerReceiver(this.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }


    /**
     * Starts the billing connection and handles the setup result in stateListener: a result code
     * of 0 queries the product list, and any other code does nothing further.
     */
    public final void connectGooglePlayBilling() {


        Log.e("TAG", " connectGooglePlayBilling() called");

        d.a.a.a.c_2 stateListener = new d.a.a.a.c_2() {
            public void a(d.a.a.a.e_2 billingResult) {
                Log.e("TAG", "onBillingSetupFinished: called");
                if (billingResult.a == 0) {
                    Log.e("TAG", "getProducts: called");
                    // One in-app product id, queried with the "inapp" type.
                    ArrayList<String> skuList = new ArrayList<>();
                    skuList.add("remove_ads");
                    Log.e("TAG", "getProducts: skulist " + skuList);

                    // Queries the in-app product details
                    HomeSkuDetailsListener skuDetailsListener = new HomeSkuDetailsListener(Home.this);
                    d.a.a.a.b_2 clientImpl = (d.a.a.a.b_2) Home.this.billingClient;
                    d.a.a.a.e_2 errorResult;
                    // On every branch skuDetailsListener hears exactly once: straight away with an
                    // error result, or later from the v task when it is handed off.
                    if (!clientImpl.a()) {
                        errorResult = p.j;
                        skuDetailsListener.a(errorResult, null);
                    } else if (TextUtils.isEmpty("inapp")) {
                        d.f.b.b.h.h.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        errorResult = p.e;
                        skuDetailsListener.a(errorResult, null);
                    } else {
                        ArrayList skuParams = new ArrayList<>();
                        for (String sku : skuList) {
                            if (TextUtils.isEmpty(sku)) {
                                throw new IllegalArgumentException("SKU must be set.");
                            }
                            skuParams.add(new d.a.a.a.q(sku));
                        }
                        // A null return means the v task was not handed off, so the error from
                        // clientImpl.c() is reported at once; otherwise the task delivers the
                        // details later.
                        if (clientImpl.a(new v(clientImpl, "inapp", skuParams, skuDetailsListener), 30000L, new y(skuDetailsListener), clientImpl.b()) == null) {
                            errorResult = clientImpl.c();
                            skuDetailsListener.a(errorResult, null);
                        }
                    }
                    // Logged on every path after a zero setup code, even when the query failed.
                    Log.e("TAG", "onBillingSetupFinished response Ok ");
                }
            }
        };

        // Starts the connection to the billing service
        d.a.a.a.b_2 clientImpl = (d.a.a.a.b_2) this.billingClient;
        d.a.a.a.e_2 setupResult;
        // Already-usable, connecting (a_4 == 1) and closed (a_4 == 3) clients end here with p.i,
        // p.c and p.j, each passed to stateListener at the bottom of the method.
        if (clientImpl.a()) {
            d.f.b.b.h.h.a.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = p.i;
        } else if (clientImpl.a_4 == 1) {
            d.f.b.b.h.h.a.b("BillingClient", "Client is already in the process of connecting to billing service.");
            setupResult = p.c;
        } else if (clientImpl.a_4 == 3) {
            d.f.b.b.h.h.a.b("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance.");
            setupResult = p.j;
        } else {
            // The state is set to 1 before binding, so a second call while binding takes the
            // "already connecting" branch; every failure below resets it to 0.
            clientImpl.a_4 = 1;
            s broadcastManager = clientImpl.d_4;
            r receiver = broadcastManager.b;
            Context context = broadcastManager.a;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // receiver.b guards the purchases-updated registration, so repeated connection
            // attempts register the receiver only once.
            if (!receiver.b) {
                context.registerReceiver(receiver.c.b, filter);
                receiver.b = true;
            }
            d.f.b.b.h.h.a.a("BillingClient", "Starting in-app billing setup.");
            // The connection object g wraps stateListener; when the bind succeeds the method
            // returns early and the setup result comes through g, not through the final call
            // below.
            clientImpl.g = new d.a.a.a.o(clientImpl, stateListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Only the first service resolved for the bind intent, limited to the
            // "com.android.vending" package, is tried.
            List<ResolveInfo> services = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String name = serviceInfo.name;
                    String message;
                    // The bind goes ahead only if the resolved service belongs to
                    // "com.android.vending" and has a class name; otherwise a warning is logged
                    // and the failure path below runs.
                    if ("com.android.vending".equals(packageName) && name != null) {
                        ComponentName component = new ComponentName(packageName, name);
                        Intent serviceIntent = new Intent(intent);
                        serviceIntent.setComponent(component);
                        serviceIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                        if (clientImpl.e.bindService(serviceIntent, clientImpl.g, Context.BIND_AUTO_CREATE)) {
                            d.f.b.b.h.h.a.a("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        message = "Connection to Billing service is blocked.";
                    } else {
                        message = "The device doesn't have valid Play Store.";
                    }
                    d.f.b.b.h.h.a.b("BillingClient", message);
                }
            }
            // Every failed bind ends here: the state goes back to 0 and p.b is reported.
            clientImpl.a_4 = 0;
            d.f.b.b.h.h.a.a("BillingClient", "Billing service unavailable on device.");
            setupResult = p.b;
        }
        stateListener.a(setupResult);


    }

    /**
     * Static entry point used by the upgrade menu item; it only forwards to
     * connectGooglePlayBilling on the given activity.
     */
    public static void connectBillingFor(Home home){

        home.connectGooglePlayBilling();

    }

    /**
     * Builds the consent form with both personalized and non-personalized options, stores it on
     * the activity before loading, and sends its events to HomeConsentFormListener with the same
     * activity.
     */
    public static void loadConsentForm(Home home) {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://policy.example/privacy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        home.consentForm = new ConsentForm.Builder(home, privacyUrl)
                .withListener(new HomeConsentFormListener(home))
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();


        home.consentForm.load();
    }

    /**
     * Dismisses the dialog and ignores the view argument.
     */
    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Shows the upgrade dialog; the price row is made visible only when skuDetails is non-null,
     * using the "price" field of its JSON b.
     */
    public static void showPremiumUpgradeDialog(Home home, j skuDetails) {
        Log.e("TAG", "showPremiumUpgradeDialog: called");

        final Dialog dialog = new Dialog(home);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.premium_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        ImageView closeBtn = dialog.findViewById(R.id.close_button);
        CardView buyNowBtn = dialog.findViewById(R.id.buy_now_button);
        TextView restorePurchaseBtn = dialog.findViewById(R.id.restore_purchase_button);
        LinearLayout priceLayout = dialog.findViewById(R.id.price_layout);
        TextView price = dialog.findViewById(R.id.price_text);

        if (skuDetails != null) {
            priceLayout.setVisibility(View.VISIBLE);
            price.setText(skuDetails.b.optString("price"));

        }

        closeBtn.setOnClickListener(v -> dialog.dismiss());
        buyNowBtn.setOnClickListener(v -> {

            // The list always holds exactly one entry, so the emptiness check never throws; a null
            // skuDetails instead fails the null check below, and a click then throws
            // IllegalArgumentException.
            ArrayList<j> skuDetailsParamsList = new ArrayList<>();
            skuDetailsParamsList.add(skuDetails);

            if (skuDetailsParamsList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            int size = skuDetailsParamsList.size();
            for (int index = 0; index < size; index++) {
                if (skuDetailsParamsList.get(index) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            // With a single SKU these type and package checks are skipped; they apply only to
            // lists of two or more.
            if (skuDetailsParamsList.size() > 1) {
                j firstSku = skuDetailsParamsList.get(0);
                String firstType = firstSku.b();
                int typeCount = skuDetailsParamsList.size();
                for (int index = 0; index < typeCount; index++) {
                    j other = skuDetailsParamsList.get(index);
                    if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs") && !firstType.equals(other.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstPackage = firstSku.c();
                int packageCount = skuDetailsParamsList.size();
                for (int index = 0; index < packageCount; index++) {
                    j other = skuDetailsParamsList.get(index);
                    if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs") && !firstPackage.equals(other.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            d.a.a.a.d_2 buyParams = new d.a.a.a.d_2();
            // a is true whenever the first SKU's c() is non-empty, and the capability check below
            // then requires client.k.
            buyParams.a = !skuDetailsParamsList.get(0).c().isEmpty();
            buyParams.b = null;
            buyParams.d = null;
            buyParams.c = null;
            buyParams.e = 0;
            buyParams.f = skuDetailsParamsList;
            buyParams.g = false;

            // Launches the billing flow
            d.a.a.a.b_2 client = (d.a.a.a.b_2) home.billingClient;
            // Control flow through the labels: break launch ends after a success or an already
            // reported response code, break fail reports the value in failure, and a client whose
            // a() is false, or break disconnected, reports p.j.
            launch:
            {
                d.a.a.a.e_2 failure;
                fail:
                {
                    disconnected:
                    {
                        if (client.a()) {
                            ArrayList<j> skus = new ArrayList<>(buyParams.f);
                            j firstSku = skus.get(0);
                            String itemType = firstSku.b();
                            // A "subs" item on a client whose h is false fails with p.l before any
                            // buy intent is built.
                            if (itemType.equals("subs") && !client.h) {
                                d.f.b.b.h.h.a.b("BillingClient", "Current client doesn't support subscriptions.");
                                failure = p.l;
                                break fail;
                            }
                            if ((buyParams.g || buyParams.b != null || buyParams.d != null || buyParams.e != 0 || buyParams.a) && !client.k) {
                                d.f.b.b.h.h.a.b("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                failure = p.f;
                                break fail;
                            }
                            if (skus.size() > 1 && !client.p_2) {
                                d.f.b.b.h.h.a.b("BillingClient", "Current client doesn't support multi-item purchases.");
                                failure = p.m;
                                break fail;
                            }
                            // Builds a log label from each SKU's string form, for example "A, B"
                            // for two SKUs, with no trailing separator.
                            String skuNames = "";
                            for (int index = 0; index < skus.size(); index++) {
                                skuNames += skus.get(index);
                                if (index < skus.size() - 1) {
                                    skuNames += ", ";
                                }
                            }
                            d.f.b.b.h.h.a.a("BillingClient", "Constructing buy intent for " + skuNames + ", item type: " + itemType);
                            Callable callable;
                            // When client.k is true a bundle-based a0 callable is built; otherwise
                            // the simpler u callable gets only the first SKU and its type.
                            if (client.k) {
                                boolean supportsPending = client.l;
                                boolean pendingEnabled = client.q;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", client.b);
                                if (buyParams.e != 0) {
                                    bundle.putInt("prorationMode", buyParams.e);
                                }
                                if (!TextUtils.isEmpty(buyParams.b)) {
                                    bundle.putString("accountId", buyParams.b);
                                }
                                if (!TextUtils.isEmpty(buyParams.d)) {
                                    bundle.putString("obfuscatedProfileId", buyParams.d);
                                }
                                if (buyParams.g) {
                                    bundle.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(buyParams.c)) {
                                    bundle.putString("oldSkuPurchaseToken", buyParams.c);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                // The pending flag is added only when both l and q are true on the
                                // client.
                                if (supportsPending && pendingEnabled) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                ArrayList<String> serializedDocids = new ArrayList<>();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                boolean hasSerializedDocid = false;

                                // Each list gets one entry per SKU, empty or not, so positions
                                // stay aligned; a list goes into the bundle only if its flag shows
                                // at least one non-empty entry. A SKU with offer_type 0 and no
                                // offer_id therefore adds neither list.
                                for (int index = 0; index < skus.size(); index++) {
                                    j details = skus.get(index);
                                    if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                        skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                    }
                                    String offerIdToken = "";
                                    try {
                                        // The offer token is parsed from details.a; a parse
                                        // failure leaves it empty, which does not set
                                        // hasOfferIdToken.
                                        offerIdToken = new JSONObject(details.a).optString("offer_id_token");
                                    } catch (JSONException ignored) {
                                        // the token stays empty
                                    }
                                    String offerId = details.b.optString("offer_id");
                                    int offerType = details.b.optInt("offer_type");
                                    String serializedDocid = details.b.optString("serializedDocid");
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(offerType);
                                    hasOfferType |= offerType != 0;
                                    hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                    serializedDocids.add(serializedDocid);
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (hasOfferIdToken) {
                                    // Offer tokens need client.n; without it the launch fails with
                                    // p.g.
                                    if (!client.n) {
                                        failure = p.g;
                                        break fail;
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (hasSerializedDocid) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                }
                                boolean hasSkuPackageName;
                                if (!TextUtils.isEmpty(firstSku.c())) {
                                    bundle.putString("skuPackageName", firstSku.c());
                                    hasSkuPackageName = true;
                                } else {
                                    hasSkuPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                if (skus.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                                    // Extra SKUs start at index 1, because the first SKU is passed
                                    // to the callable on its own.
                                    for (int index = 1; index < skus.size(); index++) {
                                        additionalSkus.add(skus.get(index).a());
                                        additionalSkuTypes.add(skus.get(index).b());
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                                // The proxy package comes from the activity's own launch intent;
                                // when that package is not installed, its version is sent as the
                                // text "package not found".
                                if (!TextUtils.isEmpty(home.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = home.getIntent().getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion", client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                int apiVersion;
                                // Example: a client with o true and a SKU package name gives 15;
                                // without those, l true gives 9; otherwise 7 when g is set and 6
                                // when it is not.
                                if (client.o && hasSkuPackageName) {
                                    apiVersion = 15;
                                } else if (client.l) {
                                    apiVersion = 9;
                                } else {
                                    apiVersion = buyParams.g ? 7 : 6;
                                }
                                callable = new d.a.a.a.a0(client, apiVersion, firstSku, itemType, buyParams, bundle);
                            } else {
                                callable = new u(client, firstSku, itemType);
                            }
                            // The callable runs through client.a on client.c, and the result is
                            // waited for for at most 5000 ms.
                            Future future = client.a(callable, 5000L, null, client.c);
                            try {
                                Bundle result = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = d.f.b.b.h.h.a.a(result, "BillingClient");
                                d.f.b.b.h.h.a.b(result, "BillingClient");
                                // A non-zero response code is wrapped in a new e_2 and handed to
                                // client.a, and the method ends without starting any activity.
                                if (responseCode != 0) {
                                    d.f.b.b.h.h.a.b("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    d.a.a.a.e_2 errorResult = new d.a.a.a.e_2();
                                    errorResult.a = responseCode;
                                    client.a(errorResult);
                                    break launch;
                                }
                                // On success the returned BUY_INTENT is passed to
                                // ProxyBillingActivity, which the activity then starts.
                                Intent intent = new Intent(home, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) result.getParcelable("BUY_INTENT"));
                                home.startActivity(intent);
                            } catch (TimeoutException | CancellationException e) {
                                d.f.b.b.h.h.a.b("BillingClient",
                                        "Time out while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                                failure = p.k;
                                break fail;
                            } catch (Exception e) {
                                d.f.b.b.h.h.a.b("BillingClient",
                                        "Exception while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                                break disconnected;
                            }
                            break launch;
                        }
                    }
                    failure = p.j;
                }
                client.a(failure);
            }
            // Logged after every outcome, including failures.
            Log.e("TAG", "showPremiumUpgradeDialog: buy now button clicked");

        });


        // Opens an email compose screen; the second setData replaces the first, so the data is a
        // bare mailto URI and the recipient, subject and body come from the extras.
        restorePurchaseBtn.setOnClickListener(v -> {

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("support@mail.example"));
            emailIntent.setData(new Uri.Builder().scheme("mailto").build());
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[Status Saver Plus] Restore Purchase");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "\nMy device info: \n\nApp version: 4.0.0Your Email: \n\nIssue:\n");

            home.startActivity(emailIntent);

        });

        // Shown at once; the click handlers keep the dialog and skuDetails captured, so the buy
        // button uses the details the dialog was opened with.
        dialog.show();


    }
}
