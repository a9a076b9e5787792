/*
 * Binds saved notes to list_row rows showing title and saved time; a tap starts
 * ArticleDetailBookmarkActivity with the note's title, description and URL as extras. The list is
 * shown as passed, and BookmarkActivity builds a new adapter on each resume to refresh it.
 */
package me.selmero.news.database.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.selmero.news.R;
import me.selmero.news.database.model.Note;
import me.selmero.news.rss.ArticleDetailBookmarkActivity;

/**
 * Lists the saved articles; tapping one opens it in ArticleDetailBookmarkActivity.
 */
public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.MyViewHolder> {

    private final Context context;
    private final List<Note> notesList;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;

        /**
         * Looks the views up once per holder, so binding a recycled row needs no search.
         */
        MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
        }
    }

    public NotesAdapter(Context context, List<Note> notesList) {
        this.context = context;
        this.notesList = notesList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Note note = notesList.get(position);
        holder.title.setText(note.getTitle());
        // Shows the raw stored timestamp text, unformatted.
        holder.date.setText(note.getTimestamp());
        // Set on every bind because holders are reused, so the listener opens the note the row now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ArticleDetailBookmarkActivity.class);
                // Same keys as RssFragment.onBrowse uses for these fields; that one also adds date
                // and imageurl.
                intent.putExtra("title", note.getTitle());
                intent.putExtra("desc", note.getDescription());
                intent.putExtra("url", note.getUrl());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notesList.size();
    }
}
