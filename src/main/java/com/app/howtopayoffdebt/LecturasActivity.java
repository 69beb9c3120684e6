/*
 * Shows the reading list for one section picked on the home screen, with up to NUMBER_OF_ADS
 * native ads mixed in. onCreate reads the section from the launching intent, fills
 * recyclerViewItems with that section's Section entries and starts loading native ads; the adapter
 * is attached only once the ad loader finishes, whether ads arrived or failed. insertAdsInMenuItem
 * splices the loaded ads into the same list, which then goes to GeneralActivityAdapter as a mix of
 * Section and UnifiedNativeAd objects. Taps return through onClickElement and open
 * DetailLecturasActivity, and the stored ads are destroyed along with the activity.
 */
package com.app.howtopayoffdebt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class LecturasActivity extends AppCompatActivity implements GeneralActivityAdapter.ListenerRecyclerActivityAdapter {

    private RecyclerView recyclerView2;
    private LinearLayoutManager linearLayoutManager2;
    /**
     * Section index from HomeActivity, 0 to 5; it selects the entries in addObjects and is passed
     * on to DetailLecturasActivity.
     */
    int positionActivity;
    Bundle extras;
    ProgressBar progressBar;

    /**
     * Shared by addObjects, insertAdsInMenuItem and the adapter; it holds Section objects and,
     * after insertion, UnifiedNativeAd objects, which is why the element type is Object.
     */
    List<Object> recyclerViewItems = new ArrayList<>();
    /**
     * Filled by the load callback and read by insertAdsInMenuItem and onDestroy.
     */
    List<UnifiedNativeAd> nativeAds = new ArrayList<>();

    //Numero de anuncios nativos que se cargan en la lista.
    public static final int NUMBER_OF_ADS=2;
    /**
     * Kept as a field because both ad callbacks ask it whether loading is still in progress.
     */
    AdLoader adLoader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecturas);

        progressBar = findViewById(R.id.progress_bar);
        // The bar starts visible and is handed to GeneralActivityAdapter together with the list.
        progressBar.setVisibility(View.VISIBLE);

        extras = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras, so this activity must be
        // started with extras; getInt falls back to 0, the first section, when the section key is
        // missing.
        positionActivity=extras.getInt("section");

        // The completion listener is empty, and the ad request below starts without waiting for
        // it.
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        recyclerView2=findViewById(R.id.recycler_view2);

        linearLayoutManager2=new LinearLayoutManager(this);
        recyclerView2.setLayoutManager(linearLayoutManager2);

        // The order matters: the list must already hold its Section entries before any ad callback
        // runs insertAdsInMenuItem, because the insert positions are computed from its size.
        addObjects();
        loadNativeAds();
    }
    /**
     * Load native ads in the adLoader.
     */
    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(this,getResources().getString(R.string.ad_native_lecturas_activity) );
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        // Each loaded ad is stored, but the list is built only from a callback
                        // that finds the loader no longer loading, so ads that arrive while more
                        // are pending just wait in nativeAds.
                        nativeAds.add(unifiedNativeAd);
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItem();
                        }
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A failure also ends in insertAdsInMenuItem once loading is over, so the
                        // list is still shown when no ad arrives.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItem();
                        }
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        // Requests NUMBER_OF_ADS (2) ads in one call; the results come back later through the
        // callbacks above.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }
    /**
     * Inserts Native Adds into the list and then displays it.
     */
    private void insertAdsInMenuItem() {
        // With no ads, the division that computes the offset below would divide by zero, so the
        // list is shown as it is.
        if (nativeAds.size() <= 0) {
            // Sin anuncios se muestra la lista igualmente
            loadMenu();
            return;
        }
        // Ads are spread through the list starting at index 2, each one offset slots after the
        // previous one. Example: section 0 has 5 entries, and 2 ads give offset 5/2+1 = 3, so the
        // first ad goes in at 2 and the second at 5, giving S1 S2 Ad S3 S4 Ad S5. With 4 entries
        // the offset is also 3, and the second ad lands at index 5, the end of the list that now
        // has five items.
        int offset = (recyclerViewItems.size() / nativeAds.size()) + 1;
        int index = 2;
        for (UnifiedNativeAd ad : nativeAds) {
            // add(index, ...) needs an index no larger than the current size; for the section
            // sizes here (4 to 7) and one or two ads this holds, and the last ad lands at most at
            // the end.
            recyclerViewItems.add(index, ad);
            index = index + offset;
        }
        loadMenu();
    }

    /**
     * Loads the view with the native ad
     */
    private void loadMenu() {
        //Pasamos las views a mi adaptador
        GeneralActivityAdapter myAdapter=new GeneralActivityAdapter(this, recyclerViewItems,this,progressBar);
        //mostramos adaptador en el recycler
        recyclerView2.setAdapter(myAdapter);
        // Each call builds a new GeneralActivityAdapter over the same recyclerViewItems and hands
        // it the progress bar; the recycler is made visible only after that adapter is attached.
        recyclerView2.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Every ad kept in nativeAds is destroyed before the activity's own teardown; the ads
        // inside recyclerViewItems are the same objects, so they are covered too.
        for (UnifiedNativeAd ad : nativeAds) {
            ad.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClickElement(int position) {
        // Both extras are ints: position is whatever GeneralActivityAdapter reports, and section
        // is the one this screen was opened with.
        Intent intent=new Intent(LecturasActivity.this,DetailLecturasActivity.class);
        intent.putExtra("position",position);
        intent.putExtra("section",positionActivity);
        startActivity(intent);
    }
    private void addObjects(){

        // Appends this section's entries: 5 for sections 0, 1 and 4, 7 for section 2, and 4 for
        // sections 3 and 5. Any other value adds nothing and leaves the list empty.
        switch (positionActivity){
        case 0: //Primera seccion
            Section section1=new Section(getResources().getString(R.string.es1_1),
                    "https://cdn.pixabay.com/photo/2016/11/29/09/32/concept-1868728_1280.jpg");
            Section section2=new Section(getResources().getString(R.string.es1_2),
                    "https://cdn.pixabay.com/photo/2017/02/13/08/54/brain-2062057_1280.jpg");
            Section section3=new Section(getResources().getString(R.string.es1_3),
                    "https://cdn.pixabay.com/photo/2015/07/31/17/52/suit-869380_1280.jpg");
            Section section4=new Section(getResources().getString(R.string.es1_4),
                    "https://cdn.pixabay.com/photo/2019/01/17/19/27/data-3938447_1280.jpg");
            Section section5=new Section(getResources().getString(R.string.es1_5),
                    "https://cdn.pixabay.com/photo/2013/07/18/10/56/packs-163497_1280.jpg");
            recyclerViewItems.add(section1);
            recyclerViewItems.add(section2);
            recyclerViewItems.add(section3);
            recyclerViewItems.add(section4);
            recyclerViewItems.add(section5);
            break;
        case 1: //Segunda seccion
            Section section1a=new Section(getResources().getString(R.string.es2_1),
                    "https://cdn.pixabay.com/photo/2019/03/02/10/11/money-4029562_1280.png");
            Section section2a=new Section(getResources().getString(R.string.es2_2),
                    "https://cdn.pixabay.com/photo/2015/11/07/12/02/business-1031754_960_720.jpg");
            Section section3a=new Section(getResources().getString(R.string.es2_3),
                    "https://cdn.pixabay.com/photo/2018/04/24/13/34/golden-3346988_1280.jpg");
            Section section4a=new Section(getResources().getString(R.string.es2_4),
                    "https://cdn.pixabay.com/photo/2016/04/30/00/28/dollar-1362243_1280.jpg");
            Section section5a=new Section(getResources().getString(R.string.es2_5),
                    "https://cdn.pixabay.com/photo/2015/09/05/07/28/writing-923882_1280.jpg");
            recyclerViewItems.add(section1a);
            recyclerViewItems.add(section2a);
            recyclerViewItems.add(section3a);
            recyclerViewItems.add(section4a);
            recyclerViewItems.add(section5a);
            break;
        case 2: //Tercera seccion
            // Section 2 is the longest list, so with two ads the offset is 7/2+1 = 4 and the ads
            // land at indices 2 and 6.
            Section section1b=new Section(getResources().getString(R.string.es3_1),
                    "https://cdn.pixabay.com/photo/2013/02/21/19/06/beach-84533_1280.jpg");
            Section section2b=new Section(getResources().getString(R.string.es3_2),
                    "https://cdn.pixabay.com/photo/2017/08/30/07/52/money-2696219_1280.jpg");
            Section section3b=new Section(getResources().getString(R.string.es3_3),
                    "https://cdn.pixabay.com/photo/2017/08/30/07/56/money-2696229_1280.jpg");
            Section section4b=new Section(getResources().getString(R.string.es3_4),
                    "https://cdn.pixabay.com/photo/2015/01/08/18/26/write-593333_1280.jpg");
            Section section5b=new Section(getResources().getString(R.string.es3_5),
                    "https://cdn.pixabay.com/photo/2018/12/21/09/58/india-3887561_960_720.jpg");
            Section section6b=new Section(getResources().getString(R.string.es3_6),
                    "https://cdn.pixabay.com/photo/2015/09/02/13/08/woman-918896_1280.jpg");
            Section section7b=new Section(getResources().getString(R.string.es3_7),
                    "https://cdn.pixabay.com/photo/2010/12/13/09/51/account-1778_1280.jpg");
            recyclerViewItems.add(section1b);
            recyclerViewItems.add(section2b);
            recyclerViewItems.add(section3b);
            recyclerViewItems.add(section4b);
            recyclerViewItems.add(section5b);
            recyclerViewItems.add(section6b);
            recyclerViewItems.add(section7b);
            break;
        case 3: //Cuarta seccion
            Section section1c=new Section(getResources().getString(R.string.es4_1),
                    "https://cdn.pixabay.com/photo/2015/06/08/15/18/steering-wheel-801994_960_720.jpg");
            Section section2c=new Section(getResources().getString(R.string.es4_2),
                    "https://cdn.pixabay.com/photo/2016/04/30/13/12/texture-1362879_1280.jpg");
            Section section3c=new Section(getResources().getString(R.string.es4_3),
                    "https://cdn.pixabay.com/photo/2016/04/30/00/28/dollar-1362244_960_720.jpg");
            Section section4c=new Section(getResources().getString(R.string.es4_4),
                    "https://cdn.pixabay.com/photo/2015/02/02/18/56/cigarettes-621346_1280.jpg");
            recyclerViewItems.add(section1c);
            recyclerViewItems.add(section2c);
            recyclerViewItems.add(section3c);
            recyclerViewItems.add(section4c);
            break;
        case 4: //Quinta seccion
            Section section1d=new Section(getResources().getString(R.string.es5_1),
                    "https://cdn.pixabay.com/photo/2017/09/07/08/53/money-2724235_960_720.jpg");
            Section section2d=new Section(getResources().getString(R.string.es5_2),
                    "https://cdn.pixabay.com/photo/2014/10/23/10/10/dollar-499481_1280.jpg");
            Section section3d=new Section(getResources().getString(R.string.es5_3),
                    "https://cdn.pixabay.com/photo/2015/01/28/22/20/bookkeeping-615384_1280.jpg");
            Section section4d=new Section(getResources().getString(R.string.es5_4),
                    "https://cdn.pixabay.com/photo/2015/10/03/20/47/piggy-bank-970340_1280.jpg");
            Section section5d=new Section(getResources().getString(R.string.es5_5),
                    "https://cdn.pixabay.com/photo/2020/08/04/18/43/cyber-monday-5463567_960_720.jpg");
            recyclerViewItems.add(section1d);
            recyclerViewItems.add(section2d);
            recyclerViewItems.add(section3d);
            recyclerViewItems.add(section4d);
            recyclerViewItems.add(section5d);
            break;
            case 5: //Sexta seccion
            Section section1e=new Section(getResources().getString(R.string.es6_1),
                    "https://cdn.pixabay.com/photo/2015/01/08/18/29/entrepreneur-593358_960_720.jpg");
            Section section2e=new Section(getResources().getString(R.string.es6_2),
                    "https://cdn.pixabay.com/photo/2017/09/26/16/11/savings-2789137_960_720.jpg");
            Section section3e=new Section(getResources().getString(R.string.es6_3),
                    "https://cdn.pixabay.com/photo/2017/08/22/11/08/wallet-2668577_1280.jpg");
            Section section4e=new Section(getResources().getString(R.string.es6_4),
                    "https://cdn.pixabay.com/photo/2016/02/19/11/25/business-1209705_960_720.jpg");
            recyclerViewItems.add(section1e);
            recyclerViewItems.add(section2e);
            recyclerViewItems.add(section3e);
            recyclerViewItems.add(section4e);
            break;
    }

    }
}
