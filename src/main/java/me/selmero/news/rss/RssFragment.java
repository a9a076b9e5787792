/*
 * Shows one feed's items in a list and acts as the presenter's view. The feed travels in the
 * arguments; onCreate injects the presenter, init attaches this fragment and asks for items, and
 * the presenter answers through the loading callbacks and onRssItemsLoaded. A tap on a row goes to
 * the presenter, which calls onBrowse to open ArticleDetailActivity with the item's fields.
 */
package me.selmero.news.rss;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.List;

import me.selmero.news.R;
import me.selmero.news.RssApplication;
import me.selmero.news.base.BaseFragment;
import me.selmero.news.model.Feed;
import me.selmero.news.model.RssItem;

/**
 * One page of the main screen: the items of one feed.
 */
public class RssFragment extends BaseFragment<RssPresenter> implements RssContract.View {

    private static final String KEY_FEED = "feed";

    private RecyclerView mList;
    private View mProgress;
    private TextView mMessage;

    public static RssFragment newInstance(Feed feed) {
        RssFragment fragment = new RssFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so the platform restores it when it re-creates the fragment.
        args.putSerializable(KEY_FEED, feed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentResource() {
        return R.layout.list_screen;
    }

    /**
     * Called from BaseFragment.onCreate; the component is set in RssApplication.onCreate, so the
     * graph is ready.
     */
    @Override
    protected void injectDependencies() {
        ((RssApplication) requireActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // init runs from onViewCreated, so the arguments and requireView are both available.
        Feed feed = (Feed) getArguments().getSerializable(KEY_FEED);
        View view = requireView();
        mList = view.findViewById(R.id.list);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mProgress = view.findViewById(R.id.progress);
        mMessage = view.findViewById(R.id.message);
        // Attached before loading, since loadRssItems calls the view right away.
        mPresenter.attachView(this);
        // A page created again (after rotation) shows what this session already loaded.
        mPresenter.loadRssItems(feed, savedInstanceState == null);
    }

    @Override
    public void onRssItemsLoaded(List<RssItem> rssItems) {
        // Each result gets a new adapter, replacing the previous list.
        mList.setAdapter(new RssAdapter(rssItems));
    }

    @Override
    public void onBrowse(RssItem rssItem) {
        Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
        intent.putExtra("title", rssItem.getTitle());
        intent.putExtra("desc", rssItem.getDescription());
        intent.putExtra("url", rssItem.getLink());
        // The date is sent as display text, empty when the item had no date.
        intent.putExtra("date", formatDate(rssItem));
        intent.putExtra("imageurl", rssItem.getImage());
        startActivity(intent);
    }

    @Override
    public void onLoadingStarted() {
        // Hides a failure message left from an earlier attempt.
        mMessage.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFinished() {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String message) {
        mProgress.setVisibility(View.GONE);
        // feed_error is formatted with the failure text as its argument.
        mMessage.setText(getString(R.string.feed_error, message));
        mMessage.setVisibility(View.VISIBLE);
    }

    private String formatDate(RssItem rssItem) {
        // Medium date and short time in the default locale, or an empty string for a missing date.
        return rssItem.getPubDate() == null ? "" : DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM, DateFormat.SHORT).format(rssItem.getPubDate());
    }

    /**
     * Inner class so rows can reach the fragment's mPresenter and formatDate.
     */
    private class RssAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<RssItem> mItems;

        RssAdapter(List<RssItem> items) {
            mItems = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_row, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final RssItem item = mItems.get(position);
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.date)).setText(formatDate(item));
            // Reset on each bind, as rows are recycled for other items.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.browseRssUrl(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
