/*
 * Binds trackItem records to cards in a RecyclerView grid. Each card shows the title and a YouTube
 * thumbnail loaded by Picasso. Tapping a card opens a dialog with a poster and a Play button. Play
 * passes the song, its position and the whole list to VideoAdService.show_AdLoader when one was
 * supplied; otherwise it starts youtubeplayer with them as extras. img_url is shared scratch space
 * that every bind and every dialog overwrites just before use.
 */
package com.dordelix.holi.video.song.holisong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class trackadapter extends RecyclerView.Adapter<trackadapter.ViewHolder> {
    private Context mContext;
    private ArrayList<trackItem> varData;
    VideoAdService objAd;
    String img_url=null;

    public trackadapter(Context mContext,ArrayList<trackItem>mData, VideoAdService Ad) {
        this.mContext = mContext;
        this.varData = mData;
        this.objAd=Ad;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.cardvideotrack,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.trackTitle.setText(varData.get(position).getTrackTitle());
        // The thumbnail URL comes from the track id; for example, id abc becomes .../vi/abc/0.jpg.
        // The icon drawable shows while the image loads and whenever it fails.
        img_url="http://img.youtube.com/vi/"+varData.get(position).getTrackId()+"/0.jpg";
        Picasso.get().load(img_url).placeholder(R.drawable.icon).error(R.drawable.icon).into(holder.trackThumbnail);
        // The listener captures the position from this bind and reads the id and title from
        // varData again when clicked.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowMessage(varData.get(position).getTrackId(), varData.get(position).getTrackTitle(), position, varData);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the grid is simply empty.
        return varData != null ? varData.size() : 0;
    }
    /**
     * The cast needs the adapter's context to be an Activity. A ClassCastException, or any other
     * failure while building the dialog, is caught and logged, and no dialog appears.
     */
    private void ShowMessage(final String VideoId, final String vTitle,final int vPosition,final ArrayList vdata) {
        try {
                Activity activity = (Activity) mContext;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View dialogView;
                ViewGroup viewGroup = activity.findViewById(android.R.id.content);
                ImageView posterimg;
                Button imgplay;

                // Below API 23 the dialog body is built in code inside dialogempty's test layout:
                // a centered 18sp title, a 300 by 300 pixel poster with 10 and 20 pixel margins,
                // and a white-text Play button 200 pixels wide. From API 23 on, customdailog
                // supplies the same three views by id.
                if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M) {
                    dialogView = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.dialogempty, viewGroup, false);
                    LinearLayout linearLayout = dialogView.findViewById(R.id.test);
                    TextView textView = new TextView(activity);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setTextSize(18);
                    if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M)
                        textView.setTextAppearance(mContext, android.R.style.TextAppearance_DeviceDefault_Medium);
                    else
                        textView.setTextAppearance(android.R.style.TextAppearance_DeviceDefault_Medium);

                    textView.setText(vTitle);
                    linearLayout.addView(textView);

                    posterimg=new ImageView(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 300);
                    params.setMargins(10, 20, 10, 20);
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    posterimg.setLayoutParams(params);
                    linearLayout.addView(posterimg);

                    imgplay = new Button(activity);
                    imgplay.setText("Play");
                    imgplay.setWidth(200);
                    imgplay.setTextSize(18);
                    imgplay.setTextColor(Color.parseColor("#FFFFFF"));
                    imgplay.setGravity(Gravity.CENTER_HORIZONTAL);
                    imgplay.setBackgroundResource(R.color.colorPrimary);
                    linearLayout.addView(imgplay);

                }else {
                    dialogView = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.customdailog, viewGroup, false);
                    final TextView dialogtitle = dialogView.findViewById(R.id.title);
                    dialogtitle.setText(vTitle);
                    posterimg = dialogView.findViewById(R.id.imgdialog);
                    imgplay = dialogView.findViewById(R.id.buttonPlay);
                }

                // The poster uses the same thumbnail URL as the card, found by vPosition.
                img_url="http://img.youtube.com/vi/"+varData.get(vPosition).getTrackId()+"/0.jpg";
                Picasso.get().load(img_url).placeholder(R.drawable.icon).error(R.drawable.icon).into(posterimg);

                builder.setView(dialogView);
                builder.setCancelable(true);
                // The dialog is created before the Play listener so the listener can dismiss this
                // exact instance.
                final AlertDialog dialog = builder.create();
                imgplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // When objAd is set, the ad service receives the song and the full list.
                        // When it is null, as in a tab recreated by the system, the player starts
                        // directly.
                        if (objAd != null)
                            objAd.show_AdLoader(VideoId, vTitle, vPosition, vdata);
                        else {
                            Intent intent = new Intent(mContext, youtubeplayer.class);
                            intent.putExtra("Ids", VideoId);
                            intent.putExtra("Title", vTitle);
                            intent.putExtra("Position", vPosition);
                            // The list travels as parcelled trackItems and is read back through
                            // trackItem.CREATOR.
                            intent.putParcelableArrayListExtra("arr", vdata);
                           safedk_Context_startActivity(mContext,intent);
                        }
                    }
                });
                dialog.show();
        }catch (Exception e){
            Log.e("TrackAdpter",e.getMessage());
        }
    }

    /**
     * Logs the call through the SafeDK logger, does nothing for a null intent, and otherwise
     * starts the activity from the given context.
     */
    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Caches the title, thumbnail and card views from cardvideotrack so binding does not search
     * the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView trackTitle;
        ImageView trackThumbnail;
        CardView cardView;
        public ViewHolder(View itemView) {
            super(itemView);
            trackTitle = itemView.findViewById(R.id.trackTitle);
            trackThumbnail=itemView.findViewById(R.id.trackthumbnail);
            cardView= itemView.findViewById(R.id.cardvideotrack);
        }
    }
}
