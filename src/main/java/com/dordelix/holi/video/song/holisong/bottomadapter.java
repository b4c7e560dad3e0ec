/*
 * Binds a list of trackItem objects to card views in a RecyclerView. Each card shows the track's
 * trimmed title and a thumbnail that Picasso loads from an image URL built from the track id. One
 * click listener, set from outside, is attached to every card. Each card view carries its
 * ViewHolder as its tag, so that listener can tell which item was clicked.
 */
package com.dordelix.holi.video.song.holisong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class bottomadapter extends RecyclerView.Adapter<bottomadapter.ViewHolder> {


    String img_url = null;
    private ArrayList<trackItem> mData;
    private Context mContext;
    private View.OnClickListener mOnItemClickListener;


    public bottomadapter(Context mContext, ArrayList<trackItem> mData) {
        this.mContext = mContext;
        this.mData = mData;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardviewbottom, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.video_title_id.setText(mData.get(position).getTrackTitle().trim());

        // The URL is rebuilt on each bind from the item's id; the app icon stands in while loading
        // and when the download fails.
        img_url = "http://img.youtube.com/vi/" +mData.get(position).getTrackId() + "/mqdefault.jpg";
        Picasso.get().load(img_url).placeholder(R.drawable.icon).error(R.drawable.icon).into(holder.video_img_id);
    }



    @Override
    public int getItemCount() {


        // A null list gives zero items instead of failing.
        return mData != null ? mData.size() : 0;
    }


    /**
     * Holders read this listener when they are created, so it must be set before the RecyclerView
     * builds its views; later changes don't reach existing cards.
     */
    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;

    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView video_title_id;

        CardView cardView;
        ImageView video_img_id;


        public ViewHolder(View itemView) {
            super(itemView);
            video_title_id = itemView.findViewById(R.id.trackTitle);
            video_img_id = itemView.findViewById(R.id.trackthumbnail);
            cardView = itemView.findViewById(R.id.cardviewbottom);
            itemView.setTag(this);
            itemView.setOnClickListener(mOnItemClickListener);
        }
    }


}
