/*
 * Builds the home screen: a three-column grid of eight sections, a banner ad, and the dialogs
 * shown when the screen opens. onCreate may first show PolicyDialog, then updates the open counter
 * that drives the rating prompt, starts the ads SDK and loads the banner, and fills lista before
 * handing it to MyAdapter. Taps come back through onClickElement, which MyAdapter calls with the
 * tapped position: positions 0 to 5 open LecturasActivity for that section, 6 opens the store page
 * and 7 shares a store link. The rating prompt and its buttons share one counter in the Rate
 * preferences, where 1000 stops further prompts.
 */
package com.app.howtopayoffdebt;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity implements MyAdapter.ListenerRecycler {

    /**
     * Holds the eight Section entries in display order; MyAdapter is given this same list object,
     * so its indices are the positions onClickElement switches on.
     */
    private List<Section> lista;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private MyAdapter myAdapter;
    private  AdView mAdView;

    //VALORES PARA EL ESPACIADO DEL RECYCLERVIEW
    private int NUMERO_COLUMNAS=3;
    /**
     * NUMERO_COLUMNAS (3) is passed to both GridLayoutManager and SpacesItemDecoration, so with
     * eight sections the grid shows rows of 3, 3 and 2; this spacing and includeEdge go only to
     * the decoration.
     */
    private int SPACING_COLUMNS_RECYCLER=25;
    boolean includeEdge=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        //Para evitar que se muestre el dialog tantas veces
        SharedPreferences prefs = getSharedPreferences("Nombre", Context.MODE_PRIVATE);
        // getBoolean returns false when dialogShown was never stored, so a fresh install shows
        // PolicyDialog; this class only reads the flag and never writes it.
        boolean isDialogShown = prefs.getBoolean("dialogShown", false);
        if (!isDialogShown) {
            showNoticeDialog();
        }
        // Runs on every onCreate, which by default includes recreation after a configuration
        // change, so each of those also counts as an opening.
        showRate();

        //Inicializa AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        //Banner
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //Recyclerview
        recyclerView=findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        lista =new ArrayList<>();

        // Fills lista before MyAdapter is created so the grid starts with all entries; anything
        // added after the adapter is set would need a notify call to appear.
        addObjects();

        gridLayoutManager=new GridLayoutManager(this,NUMERO_COLUMNAS);
        recyclerView.setLayoutManager(gridLayoutManager);

        //OBTENEMOS MI ADAPTADOR
        myAdapter=new MyAdapter(this,lista,this);
        //MOSTRAMOS ADAPTADOR EN EL RECYCLERVIEW
        recyclerView.setAdapter(myAdapter);

        //Añadimos espaciado en el RecyclerView
        recyclerView.addItemDecoration(new SpacesItemDecoration(NUMERO_COLUMNAS,SPACING_COLUMNS_RECYCLER,includeEdge));

    }

    /**
     * Reads the open count, shows the rating dialog when it is 4, 12 or 20, then stores count + 1.
     * The read comes before the increment, so a first run reads the default 0 and the dialog first
     * appears on the fifth opening. The increment is applied while the dialog is still open, so a
     * later button press overwrites it. Once 1000 is stored the count keeps growing from there,
     * past all three trigger values.
     */
    private void showRate(){
        //La app muestra la opcion de valorar en la apertura 4, 12 y 20 si no lo valora
        SharedPreferences prefs = getSharedPreferences("Rate", Context.MODE_PRIVATE);
        int numberTimes = prefs.getInt("numberTimes", 0);
        if (numberTimes==4 || numberTimes==12 || numberTimes==20){
            showRateDialog();
        }
        SharedPreferences.Editor editor=prefs.edit();
        numberTimes++;
        editor.putInt("numberTimes",numberTimes);
        editor.apply();
    }
    /**
     * Builds a dialog from rate_layout with a rating bar and two text buttons; each handler writes
     * the Rate counter and closes the dialog. Touches outside do not cancel it, but show() does
     * not block, so showRate has already stored its increment by the time the user answers.
     */
    public void showRateDialog(){
        AlertDialog.Builder builder= new AlertDialog.Builder(HomeActivity.this);
        View view=getLayoutInflater().inflate(R.layout.rate_layout,null);

        RatingBar ratingBar=view.findViewById(R.id.ratingBar);
        TextView textView=view.findViewById(R.id.tex1);
        TextView textView2=view.findViewById(R.id.tex2);
        builder.setView(view);
        final AlertDialog alertDialog= builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is a float, so only exactly 4.0 or 5.0 opens the store and stops the
                // prompt like "don't ask again". Lower ratings leave the dialog open.
                if (rating == 4 || rating == 5){
                    getSharedPreferences("Rate", Context.MODE_PRIVATE).edit().putInt("numberTimes",1000).apply();
                    openStore();
                    alertDialog.dismiss();
                }
            }
        });
        // tex1 is the permanent decline: storing 1000 puts the count past every trigger value, so
        // showRate stops prompting.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences prefs = getSharedPreferences("Rate", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=prefs.edit();
                int numberTimes=1000;
                editor.putInt("numberTimes",numberTimes);
                editor.apply();
                alertDialog.dismiss();
            }
        });
        // tex2 resets the count to 0 and restarts the cycle: the next openings read 0, 1, 2, 3 and
        // 4, so the prompt returns on the fifth opening after the reset.
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences prefs = getSharedPreferences("Rate", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=prefs.edit();
                int numberTimes=0;
                editor.putInt("numberTimes",numberTimes);
                editor.apply();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
    /**
     * Opens the app's store page, in the browser when no app handles the market: scheme.
     */
    private void openStore(){
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getApplicationContext().getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback builds a web store address from the same package name, which a browser
            // can open.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName())));
        }
    }
    @Override
    public void onClickElement(int position) {
        // Positions follow the order of lista: 0 to 5 are the reading sections and pass the
        // position on as the section extra, 6 and 7 are the rate and share tiles. Any other value,
        // such as RecyclerView.NO_POSITION (-1) coming from MyAdapter, matches no case and is
        // ignored.
        switch (position){
            case 0: //Primera seccion
                Intent intent=new Intent(HomeActivity.this,LecturasActivity.class);
                intent.putExtra("section",position);
                startActivity(intent);
                // The toast is raised after startActivity returns, so it is shown while
                // LecturasActivity is loading.
                Toast.makeText(this, getResources().getString(R.string.loading),Toast.LENGTH_LONG).show();
                break;
            case 1: //Segunda seccion
                Intent intent2=new Intent(HomeActivity.this,LecturasActivity.class);
                intent2.putExtra("section",position);
                startActivity(intent2);
                Toast.makeText(this, getResources().getString(R.string.loading),Toast.LENGTH_LONG).show();
                break;
            case 2: //Tercera seccion
                Intent intent3=new Intent(HomeActivity.this,LecturasActivity.class);
                intent3.putExtra("section",position);
                startActivity(intent3);
                Toast.makeText(this, getResources().getString(R.string.loading),Toast.LENGTH_LONG).show();
                break;
            case 3: //Cuarta seccion
                Intent intent4=new Intent(HomeActivity.this,LecturasActivity.class);
                intent4.putExtra("section",position);
                startActivity(intent4);
                Toast.makeText(this, getResources().getString(R.string.loading),Toast.LENGTH_LONG).show();
                break;
            case 4: //Quinta seccion
                Intent intent5=new Intent(HomeActivity.this,LecturasActivity.class);
                intent5.putExtra("section",position);
                startActivity(intent5);
                Toast.makeText(this, getResources().getString(R.string.loading),Toast.LENGTH_LONG).show();
                break;
            case 5: //Sexta seccion
                Intent intent6=new Intent(HomeActivity.this,LecturasActivity.class);
                intent6.putExtra("section",position);
                startActivity(intent6);
                Toast.makeText(this, getResources().getString(R.string.loading),Toast.LENGTH_LONG).show();
                break;
            case 6: //Valorar la app
                openStore();
                break;
            case 7:
                // Sends plain text made of the share_text string followed by this package's store
                // address, through a chooser so the user picks the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.share_text)+"https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;
        }
    }

    /**
     * Titles come from string resources and images from remote URLs that MyAdapter loads with
     * Glide; the order of the adds below fixes the positions onClickElement handles.
     */
    private void addObjects(){
        Section section1=new Section(getResources().getString(R.string.title_objet1),
                "https://cdn.pixabay.com/photo/2018/10/15/10/39/handcuff-3748614_1280.jpg");
        Section section2=new Section(getResources().getString(R.string.title_objet2),
                "https://cdn.pixabay.com/photo/2017/09/07/08/53/money-2724235_1280.jpg");
        Section section3=new Section(getResources().getString(R.string.title_objet3),
                "https://cdn.pixabay.com/photo/2014/04/03/10/01/credit-card-309613_1280.png");
        Section section4=new Section(getResources().getString(R.string.title_objet4),
                "https://cdn.pixabay.com/photo/2015/06/08/15/18/steering-wheel-801994_1280.jpg");
        Section section5=new Section(getResources().getString(R.string.title_objet5),
                "https://cdn.pixabay.com/photo/2018/11/21/08/37/brain-3829057_1280.jpg");
        Section section6=new Section(getResources().getString(R.string.title_objet6),
                "https://cdn.pixabay.com/photo/2017/11/03/03/27/piggybank-2913293_1280.jpg");
        Section section7=new Section(getResources().getString(R.string.title_objet7),
                "https://cdn.pixabay.com/photo/2013/07/12/18/15/favorite-153144_1280.png");
        Section section8=new Section(getResources().getString(R.string.title_objet8),
                "https://cdn.pixabay.com/photo/2017/07/08/19/32/symbol-2485374_960_720.png");
        lista.add(section1);
        lista.add(section2);
        lista.add(section3);
        lista.add(section4);
        lista.add(section5);
        lista.add(section6);
        lista.add(section7);
        lista.add(section8);
    }
    private void showNoticeDialog() {
        // Create an instance of the dialog fragment and show it
        PolicyDialog dialog = new PolicyDialog();
        dialog.show(getSupportFragmentManager(), "NoticeDialogFragment");
    }

    /**
     * Replaces the default back behaviour with a confirmation: only the Yes button finishes the
     * activity, and super.onBackPressed is never called, so pressing back alone does not close the
     * screen.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.close_app_dialog));
        builder.setPositiveButton(getResources().getString(R.string.answer_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // The No handler is empty; the dialog button dismisses the dialog on its own and the
        // activity stays open.
        builder.setNegativeButton(getResources().getString(R.string.answer_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
}
