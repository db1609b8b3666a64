/*
 * Turns the idea_categories string array into a tappable list, and hands the tapped text to
 * ideaGrid as its url_path extra; the grid gets its category from nothing else.
 */
package com.video.player.lg.CommonDataUtils.AlarmService.Ideas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.video.player.lg.R;

/**
 * The launcher: lists the categories that ideaGrid knows and opens the one picked.
 */
public class IdeaCategories extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idea_categories);
        // The same array feeds the adapter and the click lookup, so a list position indexes it
        // directly and the two cannot drift apart.
        String[] categories = getResources().getStringArray(R.array.idea_categories);
        ListView list = findViewById(R.id.categories);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categories));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ideaGrid.class);
            // The raw item text is passed as is; position 2 gives hug, which the tests' photo
            // paths then use as a folder name.
            intent.putExtra("url_path", categories[position]);
            startActivity(intent);
        });
    }
}
