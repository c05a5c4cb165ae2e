/*
 * Binds a list of search-result Items to RecyclerView rows, each showing a video's title and its
 * default thumbnail, which Glide loads behind a placeholder. The adapter keeps the caller's list
 * by reference and reads it on every count and bind. RecyclerTouchListener is attached to the
 * RecyclerView separately and turns single taps on a row into ClickListener.onClick calls that
 * carry the row's adapter position.
 */
package com.talmevan.hot.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talmevan.hot.video.R;
import com.talmevan.hot.video.rest.model.Items;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    /**
     * Read on every bind and count, so a null list makes getItemCount throw NullPointerException.
     */
    private List<Items> images;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            title = view.findViewById(R.id.title);
        }
    }

    public GalleryAdapter(Context context, List<Items> images) {
        mContext = context;
        this.images = images;
    }

    /**
     * Only swaps the reference and calls no notify method, so rows change on screen only once the
     * caller notifies the adapter.
     */
    public void setImages(List<Items> images) {
        this.images = images;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing the parent
        // still gives the row its layout params.
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_thumbnail, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every item must carry a snippet with thumbnails and a default thumbnail, since a null
        // anywhere on this chain throws here.
        Items.Snippet snippet = images.get(position).getSnippet();
        holder.title.setText(snippet.getTitle());
        Glide.with(mContext).load(snippet.getThumbnails().getDefault().getUrl())
                .placeholder(R.drawable.placeholder)
                .into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * RecyclerTouchListener calls only onClick.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Reports a tap on a row with the row's adapter position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // Only onSingleTapUp answers true, so gestureDetector.onTouchEvent is true only for
            // the up event that ends a tap, and false for the down, for moves and for a drag past
            // touch slop.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The child is looked up under the current event's coordinates, so a tap whose up
            // lands between rows reports nothing.
            if (child != null && gestureDetector.onTouchEvent(e)) {
                // The position can be RecyclerView.NO_POSITION (-1) when the child has no current
                // adapter position, for example one being removed.
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never claims the gesture, so the RecyclerView keeps scrolling and
            // the rows still get their events.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
