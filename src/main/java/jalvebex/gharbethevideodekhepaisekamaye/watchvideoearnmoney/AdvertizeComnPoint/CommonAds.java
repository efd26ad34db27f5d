/*
 * Loads ads into views the caller passes in. Each method first asks the Facebook Audience Network
 * SDK for an ad. If that reports an error, it falls back to a StartApp native ad inflated into a
 * local layout, or to a StartApp Banner for the banner method. Results arrive on listener
 * callbacks after loadAd, so the group is changed later, not when the method returns. The dialog
 * path is split in two: NativeAddForDialog preloads into static fields and records progress in
 * NativeAddLoaded, and ShowDialogNativeAdd later reads that state to choose between the Facebook
 * ad, the first StartApp ad or the placeholder. The variants that take an ImageView hide it when
 * an ad appears and show it again when both networks fail.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.AppPrefs;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

/**
 * The instances hold no fields of their own; the dialog state is static, so preloads started
 * through different instances overwrite the same nativeAd, startAppNativeAdList and
 * NativeAddLoaded.
 */
public class CommonAds {

    // 0 = loading, 1 = Facebook ad loaded, 3 = StartApp fallback loaded, 4 = fallback failed
    public static int NativeAddLoaded = -1;
    /**
     * Assigned only inside the Facebook error callback of NativeAddForDialog, before state 3 or 4
     * can be set, so ShowDialogNativeAdd reads it only after it exists.
     */
    static StartAppNativeAd startAppNativeAdList;
    /**
     * Replaced on every NativeAddForDialog call; ShowDialogNativeAdd renders it in state 1 and
     * destroys it in state 4.
     */
    public static NativeAd nativeAd;

    /**
     * Requests a rectangle AdView 250 high. On load it becomes the group's only child; on error,
     * StartApp native ads are fetched and a large layout is appended. If StartApp also fails, the
     * group is left unchanged.
     */
    public void NativeAdd(final Context context, final ViewGroup viewGroup) {

        // Final so the onAdLoaded callback can add this same AdView instance to the group.
        final AdView adView = new AdView(context, "YOUR_FB_RECTANGLE_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The try guards only the building and starting of the fallback request;
                // exceptions thrown later in the StartApp callbacks are outside it.
                try {
                    // A fresh loader per error, captured by the listener so onReceiveAd reads ads
                    // from the same object that fetched them.
                    final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
                    // Two ads are requested, but only index 0 is ever shown below; auto bitmap
                    // download lets getImageBitmap fill the ImageView without a separate fetch.
                    NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
                            .setAdsNumber(2)
                            .setAutoBitmapDownload(true) //Retrieve images object
                            .setPrimaryImageSize(2);
                    startAppNativeAd.loadAd(nativeAdPreferences, new AdEventListener() {
                        @Override

                        public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

                            // Get all native ads that were loaded

                            ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();

                            // Stays null when the list is empty; the layout is then still added
                            // but keeps its inflated default content.
                            NativeAdDetails nativeAdDetails = null;
                            if (nativeAds.size() > 0) {
                                // Get first ad in array
                                nativeAdDetails = nativeAds.get(0);
                            }
                            // The group is passed for layout params only (attachToRoot false), so
                            // the view is attached explicitly on the next line.
                            final LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, viewGroup, false);

                            // Appended without clearing the group, so it follows any children
                            // already there.
                            viewGroup.addView(linearlayout);
                            if (nativeAdDetails != null) {
                                ImageView imgFreeApp = linearlayout.findViewById(R.id.imgFreeApp);
                                TextView txtFreeApp = linearlayout.findViewById(R.id.txtFreeApp);
                                TextView txtDesc = linearlayout.findViewById(R.id.txtDesc);
                                LinearLayout StartAppNativeAdd = linearlayout.findViewById(R.id.StartAppNativeAdd);
                                RatingBar ratingBar = linearlayout.findViewById(R.id.ratingBar);

                                imgFreeApp.setEnabled(true);
                                txtFreeApp.setEnabled(true);

                                // Image, title, description and rating all come from the same
                                // first ad, so they describe one app.
                                imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                                txtFreeApp.setText(nativeAdDetails.getTitle());
                                txtDesc.setText(nativeAdDetails.getDescription());
                                ratingBar.setRating(nativeAdDetails.getRating());

                                // Copied to a final local because nativeAdDetails is reassigned
                                // above and the anonymous click listener can only capture an
                                // effectively final variable.
                                final NativeAdDetails finalNativeAdDetails = nativeAdDetails;

                                StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String packageName = finalNativeAdDetails.getPackacgeName();
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                                    }
                                });
                            }
                        }

                        // Both networks failed; nothing is added and no placeholder exists in this
                        // overload.
                        @Override
                        public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

                        }
                    });
                } catch (Exception ex) {
                    // Fallback setup errors are only printed; no further fallback is tried.
                    ex.printStackTrace();
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("Medium", "Loaded");

                // Clearing first makes the AdView the sole child, dropping any earlier content.
                viewGroup.removeAllViews();
                viewGroup.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Returns at once; every view change happens later in the listener.
        adView.loadAd();
    }

    /**
     * Same fallback flow for a Facebook native ad rendered from the library's HEIGHT_300 template.
     * The placeholder `main` is hidden when either network supplies an ad and made visible when
     * StartApp also fails.
     */
    public void NativeAdd(final Context context, final ViewGroup viewGroup, final ImageView main) {
        try {
            // The placement key is read from AppPrefs on each call, so a changed preference
            // applies to the next load.
            final NativeAd bigNativeAd = new NativeAd(context, new AppPrefs(context).getBG_Native_KEY());
            bigNativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
                        NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
                                .setAdsNumber(2)
                                .setAutoBitmapDownload(true) //Retrieve images object
                                .setPrimaryImageSize(2);
                        startAppNativeAd.loadAd(nativeAdPreferences, new AdEventListener() {
                            @Override
                            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                // Hidden as soon as StartApp answers, even if the list is empty
                                // and only the bare layout gets added.
                                main.setVisibility(View.GONE);
                                // Get all native ads that were loaded

                                ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();

                                NativeAdDetails nativeAdDetails = null;
                                if (nativeAds.size() > 0) {
                                    // Get first ad in array
                                    nativeAdDetails = nativeAds.get(0);
                                }

                                final LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, viewGroup, false);

                                viewGroup.addView(linearlayout);
                                if (nativeAdDetails != null) {
                                    ImageView imgFreeApp = linearlayout.findViewById(R.id.imgFreeApp);
                                    TextView txtFreeApp = linearlayout.findViewById(R.id.txtFreeApp);
                                    TextView txtDesc = linearlayout.findViewById(R.id.txtDesc);
                                    LinearLayout StartAppNativeAdd = linearlayout.findViewById(R.id.StartAppNativeAdd);
                                    RatingBar ratingBar = linearlayout.findViewById(R.id.ratingBar);
                                    ratingBar.setRating(nativeAdDetails.getRating());
                                    imgFreeApp.setEnabled(true);
                                    txtFreeApp.setEnabled(true);

                                    imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                                    txtFreeApp.setText(nativeAdDetails.getTitle());
                                    txtDesc.setText(nativeAdDetails.getDescription());
                                    final NativeAdDetails finalNativeAdDetails = nativeAdDetails;

                                    StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            String packageName = finalNativeAdDetails.getPackacgeName();
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                                        }
                                    });
                                }

                            }

                            @Override
                            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                // Only this path restores the placeholder; the group itself is
                                // left as it was.
                                main.setVisibility(View.VISIBLE);
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        // Rendering comes before hiding `main`, so if render throws, the catch
                        // below leaves the placeholder and the group untouched.
                        View bigNativeAdView = NativeAdView.render(context, bigNativeAd, NativeAdView.Type.HEIGHT_300);

                        Log.e("Native Ad", "Loaded");
                        main.setVisibility(View.GONE);
                        viewGroup.removeAllViews();
                        viewGroup.addView(bigNativeAdView);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                }
            });

            // The outer try covers construction and the load request; an exception here means no
            // listener ever fires and `main` keeps its current visibility.
            bigNativeAd.loadAd();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow as the rectangle overload but with a native banner ad. It uses the AppPrefs banner
     * key, the HEIGHT_120 template and the smaller StartApp list layout, which is filled without a
     * rating.
     */
    public void NativeBannerAdd120(final Context context, final ViewGroup viewGroup) {
        try {
            final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, new AppPrefs(context).getBG_Native_Banner());
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
                        NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
                                .setAdsNumber(2)
                                .setAutoBitmapDownload(true) //Retrieve images object
                                .setPrimaryImageSize(2);
                        startAppNativeAd.loadAd(nativeAdPreferences, new AdEventListener() {
                            @Override
                            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

                                // Get all native ads that were loaded

                                ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();

                                NativeAdDetails nativeAdDetails = null;
                                if (nativeAds.size() > 0) {
                                    // Get first ad in array
                                    nativeAdDetails = nativeAds.get(0);
                                }

                                // A different, smaller layout from the large-native methods; no
                                // RatingBar is read or set from it here.
                                final LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_artist_list_native_ads, viewGroup, false);

                                viewGroup.addView(linearlayout);
                                if (nativeAdDetails != null) {
                                    ImageView imgFreeApp = linearlayout.findViewById(R.id.imgFreeApp);
                                    TextView txtFreeApp = linearlayout.findViewById(R.id.txtFreeApp);
                                    TextView txtDesc = linearlayout.findViewById(R.id.txtDesc);
                                    LinearLayout StartAppNativeAdd = linearlayout.findViewById(R.id.StartAppNativeAdd);
                                    imgFreeApp.setEnabled(true);
                                    txtFreeApp.setEnabled(true);

                                    imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                                    txtFreeApp.setText(nativeAdDetails.getTitle());
                                    txtDesc.setText(nativeAdDetails.getDescription());

                                    final NativeAdDetails finalNativeAdDetails = nativeAdDetails;

                                    StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            String packageName = finalNativeAdDetails.getPackacgeName();
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                                        }
                                    });
                                }
                            }

                            // Silent failure: without a placeholder, the group simply keeps its
                            // current children.
                            @Override
                            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        // Rendered from the loaded banner ad before the group is cleared, so a
                        // render exception leaves the old content in place.
                        View nativeAdView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);

                        Log.e("Native Ad", "Loaded");

                        viewGroup.removeAllViews();
                        viewGroup.addView(nativeAdView);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                }
            });

            nativeBannerAd.loadAd();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Native banner variant with a placeholder. It behaves like NativeBannerAdd120 for loading and
     * layout, plus the same hide and restore handling of `main` as the native overload.
     */
    public void NativeBannerAdd120(final Context context, final ViewGroup viewGroup, final ImageView main) {
        try {
            final NativeBannerAd bigNativeAd = new NativeBannerAd(context, new AppPrefs(context).getBG_Native_Banner());
            bigNativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
                        NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
                                .setAdsNumber(2)
                                .setAutoBitmapDownload(true) //Retrieve images object
                                .setPrimaryImageSize(2);
                        startAppNativeAd.loadAd(nativeAdPreferences, new AdEventListener() {
                            @Override
                            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                // Hidden on any StartApp response, before knowing whether an ad
                                // was returned.
                                main.setVisibility(View.GONE);
                                // Get all native ads that were loaded

                                ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();

                                NativeAdDetails nativeAdDetails = null;
                                if (nativeAds.size() > 0) {
                                    // Get first ad in array
                                    nativeAdDetails = nativeAds.get(0);
                                }

                                final LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_artist_list_native_ads, viewGroup, false);

                                viewGroup.addView(linearlayout);
                                // With an empty ad list the appended layout keeps its default
                                // content and gets no click listener.
                                if (nativeAdDetails != null) {
                                    ImageView imgFreeApp = linearlayout.findViewById(R.id.imgFreeApp);
                                    TextView txtFreeApp = linearlayout.findViewById(R.id.txtFreeApp);
                                    TextView txtDesc = linearlayout.findViewById(R.id.txtDesc);
                                    Button button = linearlayout.findViewById(R.id.native_ad_call_to_action);
                                    LinearLayout StartAppNativeAdd = linearlayout.findViewById(R.id.StartAppNativeAdd);
                                    imgFreeApp.setEnabled(true);
                                    txtFreeApp.setEnabled(true);

                                    imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                                    txtFreeApp.setText(nativeAdDetails.getTitle());
                                    txtDesc.setText(nativeAdDetails.getDescription());
                                    final NativeAdDetails finalNativeAdDetails = nativeAdDetails;

                                    StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            String packageName = finalNativeAdDetails.getPackacgeName();
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                // Restored only when both networks have failed.
                                main.setVisibility(View.VISIBLE);
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        View nativeAdView = NativeBannerAdView.render(context, bigNativeAd, NativeBannerAdView.Type.HEIGHT_120);

                        Log.e("Native Ad", "Loaded");

                        // Hidden only after render succeeds, so a failed render keeps the
                        // placeholder showing.
                        main.setVisibility(View.GONE);
                        viewGroup.removeAllViews();
                        viewGroup.addView(nativeAdView);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                }
            });

            bigNativeAd.loadAd();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts a preload and shows nothing. The state goes 0 here, then 1 on a Facebook load, or 3
     * or 4 after a Facebook error once StartApp answers. Setting 0 before the request means a
     * ShowDialogNativeAdd call during loading takes its placeholder branch; before any call the
     * value stays -1.
     */
    public void NativeAddForDialog(final Context context) {
        try {
            NativeAddLoaded = 0;
            nativeAd = new NativeAd(context, new AppPrefs(context).getBG_Native_KEY());
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        // Kept in a static field because ShowDialogNativeAdd reads its ads later,
                        // outside this callback.
                        startAppNativeAdList = new StartAppNativeAd(context);
                        NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
                                .setAdsNumber(2)
                                .setAutoBitmapDownload(true)
                                .setPrimaryImageSize(2);
                        // The same two-ad request as the display methods; the ads stay in the
                        // loader until ShowDialogNativeAdd takes the first one.
                        startAppNativeAdList.loadAd(nativeAdPreferences, new AdEventListener() {

                            @Override
                            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                // Only the state is recorded; the layout is built later when the
                                // dialog asks for it.
                                NativeAddLoaded = 3;
                            }

                            @Override
                            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                // The Facebook ad in nativeAd is kept until ShowDialogNativeAdd
                                // sees this state and destroys it.
                                NativeAddLoaded = 4;
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The ad stays in nativeAd unrendered; ShowDialogNativeAdd renders it when
                    // called with state 1.
                    NativeAddLoaded = 1;
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                }
            });

            // The state stays 0 until a callback fires, so showing right after this call always
            // reaches the placeholder branch.
            nativeAd.loadAd();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the state once and never starts a load itself. For example, state 3 with two StartApp
     * ads shows the first one, while state 3 with an empty list falls to the placeholder branch.
     */
    public void ShowDialogNativeAdd(final Context context, final ViewGroup viewGroup, final ImageView imageView) {
        try {
            // Any state other than 1, or 3 with an ad, goes to the final else branch. That covers
            // never preloaded, still loading, and a fallback that failed or holds no ad.
            if (NativeAddLoaded == 1) {
                // The group is shown and the placeholder hidden before rendering, so a render
                // exception leaves the group visible with its previous children.
                viewGroup.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                try {
                    // Renders the preloaded ad from the library's HEIGHT_300 template, the same
                    // template as the live native overload.
                    View bigNativeAdView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    viewGroup.removeAllViews();
                    viewGroup.addView(bigNativeAdView);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (NativeAddLoaded == 3 && startAppNativeAdList.getNativeAds().size() > 0) {
                viewGroup.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                try {
                    ArrayList<NativeAdDetails> nativeAds = startAppNativeAdList.getNativeAds();

                    NativeAdDetails nativeAdDetails = null;
                    // Always true here, because the branch guard already checked that the list is
                    // non-empty.
                    if (nativeAds.size() > 0) {
                        // Get first ad in array
                        nativeAdDetails = nativeAds.get(0);
                    }

                    final LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.startapp_large_native_ads, viewGroup, false);

                    // Appended without clearing, so repeated calls in state 3 add one more layout
                    // each time.
                    viewGroup.addView(linearlayout);
                    // The branch guard makes the list non-empty, so nativeAdDetails is set when
                    // the fields below read it.
                    if (nativeAds != null) {
                        ImageView imgFreeApp = linearlayout.findViewById(R.id.imgFreeApp);
                        final TextView txtFreeApp = linearlayout.findViewById(R.id.txtFreeApp);
                        TextView txtDesc = linearlayout.findViewById(R.id.txtDesc);
                        LinearLayout StartAppNativeAdd = linearlayout.findViewById(R.id.StartAppNativeAdd);
                        RatingBar ratingBar = linearlayout.findViewById(R.id.ratingBar);
                        ratingBar.setRating(nativeAdDetails.getRating());
                        imgFreeApp.setEnabled(true);
                        txtFreeApp.setEnabled(true);

                        imgFreeApp.setImageBitmap(nativeAdDetails.getImageBitmap());
                        txtFreeApp.setText(nativeAdDetails.getTitle());
                        txtDesc.setText(nativeAdDetails.getDescription());

                        final NativeAdDetails finalNativeAdDetails = nativeAdDetails;

                        StartAppNativeAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String packageName = finalNativeAdDetails.getPackacgeName();
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                            }
                        });
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // The group is made visible on this path as well, alongside the placeholder.
                viewGroup.setVisibility(View.VISIBLE);
                // Only a failed preload is released: a pending one may still load and be shown.
                if (NativeAddLoaded == 4) {
                    // After destroy, nativeAd stays assigned and the state stays 4 until the next
                    // NativeAddForDialog call resets both.
                    nativeAd.destroy();
                }
                imageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static, so callable without an instance. It requests a 50-high banner AdView. On error a
     * StartApp Banner replaces the group's children at once, with no StartApp callback awaited; on
     * load the AdView replaces them.
     */
    public static void Banner(final Context context, final ViewGroup adListBg) {
        try {
            final AdView adView = new AdView(context, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Created and attached synchronously inside the error callback, with no try of
                    // its own, unlike the other fallback paths.
                    Banner startAppAd = new Banner(context);
                    adListBg.removeAllViews();
                    adListBg.addView(startAppAd);
                    Log.e("StartappBanner", "Load");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("FBBanner", "Error" + ad);
                    try {
                        // Clearing first keeps exactly one banner in the container, whichever
                        // network supplied it.
                        adListBg.removeAllViews();
                        adListBg.addView(adView);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });

            // The outer try covers only construction and the request; callback errors are handled
            // inside each callback.
            adView.loadAd();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
