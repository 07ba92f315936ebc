/*
 * Lists five class sets for the subject chosen earlier and opens a quiz for the tapped one. The
 * subject arrives as the "subject" extra, and CustomAdapter fills the grid from the classes array.
 * A tap sends that class string and the subject to QuestionsActivity as "classQ" and "subjectQ".
 * The toolbar's up arrow closes the screen.
 */
package com.obdanor.quizzerapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class SetsActivity extends AppCompatActivity {

    GridView gridClass;
    TextView findSubject;
    /**
     * Class labels shown in the grid and sent as the class key. Grid position indexes this array
     * directly, so its order is the display order.
     */
    String classes[] = {"1","2","3","4","5"};
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sets);

        loadBannerFB();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Sets for Subject");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findSubject = findViewById(R.id.txtFind_subject);
        // Declared final so the click listener can capture it for every tap.
        final String receivedName = getIntent().getStringExtra("subject");

        findSubject.setText(receivedName);



        gridClass = findViewById(R.id.grid_class);
        CustomAdapter adapter = new CustomAdapter();
        gridClass.setAdapter(adapter);

        gridClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // For example, tapping the third cell sends class "3" together with the received
                // subject.
                Intent intent = new Intent(getApplicationContext(),QuestionsActivity.class);
                intent.putExtra("classQ", classes[position]);
                intent.putExtra("subjectQ", receivedName);
                startActivity(intent);
            }
        });
    }
    /**
     * Adapter over classes: the count is the array length and each cell shows one label. The click
     * listener reads classes by position, so it does not use getItem or getItemId.
     */
    class CustomAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return classes.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new set_item view is inflated on each call and labelled with the class at this
            // position.
            View view = getLayoutInflater().inflate(R.layout.set_item,null);

            TextView classTV = view.findViewById(R.id.tv_class);
            classTV.setText(classes[position]);

            return view;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this screen, returning to the one beneath it.
        if(id == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Needs banner_container in activity_sets, so it runs after setContentView. The ad unit id
     * comes from the bannerFB string resource.
     */
    public void loadBannerFB() {
        // Instantiate an AdView object.
        adView = new AdView(this, getResources().getString(R.string.bannerFB), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the banner ad to the ad container
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
    }
    @Override
    protected void onDestroy() {
        // Releases the banner so it no longer holds this activity.
        adView.destroy();
        super.onDestroy();
    }
}
