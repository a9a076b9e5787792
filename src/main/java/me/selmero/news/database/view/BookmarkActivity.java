package me.selmero.news.database.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.selmero.news.R;
import me.selmero.news.database.DatabaseHelper;

/**
 * The list of saved articles.
 */
public class BookmarkActivity extends AppCompatActivity {

    private DatabaseHelper db;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_screen);
        db = new DatabaseHelper(this);
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each return, so a bookmark removed on the article screen is gone.
        recyclerView.setAdapter(new NotesAdapter(this, db.getAllNotes()));
    }
}
