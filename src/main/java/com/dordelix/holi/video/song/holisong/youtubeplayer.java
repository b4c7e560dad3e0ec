/*
 * Plays a playlist of tracks in an embedded YouTube player. The tracks, the starting video id, its
 * title and its position all come from the launching Intent. Next/previous buttons and taps in the
 * bottom list each change PostCounter, VideoId and Description, load the new video, refresh the
 * title and the favourite checkbox, and count the switch toward ads. Favourites are kept through
 * AppPreferences over the "MyPref" SharedPreferences. Rotating the screen shows the navigation
 * views in landscape and hides them in portrait. Title, VideoId, Description, MyVideoList and
 * mBottom are static, so they outlive a single activity instance.
 */
package com.dordelix.holi.video.song.holisong;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;

public class youtubeplayer extends AppCompatActivity {

    private TextView EnterDescription, topTitle;
    private ImageView nextVideo, previousvideo, topShare;
    private CheckBox chkFavorite;
    private RelativeLayout nextthumblayout;

    private static String Title;

    /**
     * Backing list for the bottom adapter. It is filled from MyVideoList in the same order, so an
     * adapter position is also a MyVideoList index.
     */
    private static ArrayList<trackItem> mBottom = new ArrayList<>();

    /**
     * Set from PostCounter just before updateLikes runs, because updateLikes reads the item at
     * this index.
     */
    private int changedItemPosition;
    private boolean isLiked;

    private static ArrayList<? extends trackItem> MyVideoList;
    private YouTubePlayer iframeYoutubePlayer;
    private static String VideoId;
    /**
     * Index of the current track in MyVideoList and mBottom. Next, previous and list taps keep it
     * between 0 and size - 1.
     */
    private int PostCounter;

    private LinearLayout L2Linear;
    private RecyclerView recyclerview_bottom_playlist_id;

    private AppPreferences appPreferences;
    private static String Description;
    private YouTubePlayerView youTubePlayerView;
    private VideoAdService videoAdService;
    /**
     * Counts track switches and is passed to the ad service. It returns to 0 after reaching 12.
     */
    int videoClickCounter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installs a VM policy built with no detections set.
        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy);
        setContentView(R.layout.player);

        //initialize preferences to save favorites
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        PreferenceManager prefManager = new PreferenceManager(sharedPreferences);
        appPreferences = new AppPreferences(prefManager);

        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // The next/previous listeners are attached only in onReady, so those buttons do nothing
        // until the player is ready. onReady runs after the player page loads, by which time
        // VideoId below has been read from the Intent.
        initYouTubePlayerView();

        previousvideo = findViewById(R.id.previoustrack);
        nextVideo = findViewById(R.id.nexttrack);
        chkFavorite = findViewById(R.id.checkBox);
        EnterDescription = findViewById(R.id.toptitle);
        // This looks up the same view id as EnterDescription, so both fields point to one
        // TextView. When visibility is set on both, the later call decides.
        topTitle = findViewById(R.id.toptitle);
        topShare = findViewById(R.id.share);
        nextthumblayout = findViewById(R.id.bottomlist);
        L2Linear = findViewById(R.id.L2Linear);
        recyclerview_bottom_playlist_id = findViewById(R.id.bottomRecyclerview);

        chkFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Is the toggle on?
                changedItemPosition =PostCounter;
                boolean on = chkFavorite.isChecked();

                if (on) {
                    isLiked = true;
                    updateLikes();
                    appPreferences.saveFavouriteCard(MyVideoList.get(PostCounter));
                    MyVideoList.get(PostCounter).setIsLiked(1);
                    Toast.makeText(youtubeplayer.this, "Saved", Toast.LENGTH_SHORT).show();

                } else {
                    isLiked = false;
                    updateLikes();
                    // Favourites are removed by track id.
                    appPreferences.deleteCard(MyVideoList.get(PostCounter).getTrackId());
                    MyVideoList.get(PostCounter).setIsLiked(0);
                    Toast.makeText(youtubeplayer.this, "Removed", Toast.LENGTH_SHORT).show();
                }

            }
        });


        Intent intent = getIntent();

        // The Intent must carry extras; the starting title also serves as the description.
        VideoId = intent.getExtras().getString("Ids");
        Title = intent.getExtras().getString("Title");
        Description = Title;
        PostCounter = intent.getExtras().getInt("Position");

        MyVideoList = new ArrayList<>();
        try {
            // If this throws, MyVideoList stays the empty list and mBottom is not cleared.
            MyVideoList = getIntent().getParcelableArrayListExtra("arr");
            mBottom.clear();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        for (trackItem track : MyVideoList) {
            mBottom.add(track);
        }

        // The list is scrolled to PostCounter + 1, so the following track is brought into view.
        BindBottom_Video_List(PostCounter);

        setLiked(PostCounter);

        videoAdService = new VideoAdService(this, 2);


    }

    private void initYouTubePlayerView() {
        // IFrame parameters: player controls hidden, related videos off, annotations shown
        // (iv_load_policy 1), captions shown by default (cc_load_policy 1).
        IFramePlayerOptions iFramePlayerOptions = new IFramePlayerOptions.Builder()
                .controls(0)
                .rel(0)
                .ivLoadPolicy(1)
                .ccLoadPolicy(1)
                .build();

        // As a lifecycle observer, the player view follows the activity's lifecycle.
        getLifecycle().addObserver(youTubePlayerView);
        // The true argument has the view handle network events.
        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                iframeYoutubePlayer = youTubePlayer;

                setPlayNextVideoButtonClickListener(youTubePlayer);
                setPlayPreviousVideoButtonClickListener(youTubePlayer);
                // loadOrCueVideo plays at once if the lifecycle is resumed and only cues
                // otherwise. Playback starts at 0 seconds.
                YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, getLifecycle(), VideoId, 0f);
            }
        }, true, iFramePlayerOptions);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only landscape and portrait are handled; any other orientation value leaves the views as
        // they are.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youTubePlayerView.matchParent();
            EnterDescription.setVisibility(View.GONE);
            nextVideo.setVisibility(View.VISIBLE);
            previousvideo.setVisibility(View.VISIBLE);
            topShare.setVisibility(View.VISIBLE);
            topTitle.setVisibility(View.VISIBLE);
            recyclerview_bottom_playlist_id.setVisibility(View.VISIBLE);
            nextthumblayout.setVisibility(View.VISIBLE);
            L2Linear.setVisibility(View.VISIBLE);
            chkFavorite.setVisibility(View.VISIBLE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            youTubePlayerView.wrapContent();
            EnterDescription.setVisibility(View.GONE);
            nextVideo.setVisibility(View.GONE);
            previousvideo.setVisibility(View.GONE);
            topShare.setVisibility(View.GONE);
            topTitle.setVisibility(View.GONE);
            recyclerview_bottom_playlist_id.setVisibility(View.GONE);
            nextthumblayout.setVisibility(View.GONE);
            L2Linear.setVisibility(View.GONE);
            chkFavorite.setVisibility(View.GONE);
        }
    }

    private void setPlayNextVideoButtonClickListener(final YouTubePlayer youTubePlayer) {
        // The player argument is not used here. NextVideo and PreviousVideo reach the player
        // through iframeYoutubePlayer.
        nextVideo.setOnClickListener(view -> NextVideo());
    }


    private void setPlayPreviousVideoButtonClickListener(final YouTubePlayer youTubePlayer) {
        previousvideo.setOnClickListener(view -> PreviousVideo());
    }


    public void LoadVideo(String VideoId) {
        // Before onReady there is no player; onReady then loads the VideoId set by the caller.
        if (iframeYoutubePlayer != null)
            YouTubePlayerUtils.loadOrCueVideo(iframeYoutubePlayer, getLifecycle(), VideoId, 0f);
    }

    public void setLiked(int pos) {


        // The box is checked if either the in-memory flag is 1 or the stored favourites contain
        // the track id.
        boolean liked = MyVideoList.get(pos).getIsLiked() == 1;

        if (liked || appPreferences.isFavorite(MyVideoList.get(pos).getTrackId())) {
            chkFavorite.setChecked(true);

        } else {

            chkFavorite.setChecked(false);
        }
    }
    public void updateLikes() {
        // The item's flag changes only when it differs from isLiked, so repeated calls leave it
        // unchanged.
        if (isLiked && MyVideoList.get(changedItemPosition).getIsLiked() == 0) {
            MyVideoList.get(changedItemPosition).setIsLiked(1);
        } else if (!isLiked && MyVideoList.get(changedItemPosition).getIsLiked() == 1) {
            MyVideoList.get(changedItemPosition).setIsLiked(0);
        }
    }

    private void BindBottom_Video_List(int PostCounterPosition) {
        if (recyclerview_bottom_playlist_id != null) {

            // A new adapter is built on every call, always over mBottom. For PostCounter 3, the
            // list scrolls to position 4.
            bottomadapter adapter = new bottomadapter(getApplicationContext(), mBottom);
            recyclerview_bottom_playlist_id.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerview_bottom_playlist_id.setAdapter(adapter);
            adapter.setOnItemClickListener(onItemClickListener);
            recyclerview_bottom_playlist_id.scrollToPosition(PostCounterPosition + 1);

        }
    }

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The ViewHolder is stored as the clicked view's tag, and its adapter position is used
            // as the track index.
            int itemPosition = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();

            trackItem Item = mBottom.get(itemPosition);

            VideoId = Item.getTrackId();
            LoadVideo(VideoId);

            Description = Item.getTrackTitle();
            EnterDescription.setText(Description);
            topTitle.setText(Description);



            // The checkbox is refreshed from itemPosition before PostCounter is updated to match
            // it.
            setLiked(itemPosition);

            PostCounter = itemPosition;
            updateCounter();

            recyclerview_bottom_playlist_id.scrollToPosition(PostCounter + 1);
        }

    };

    @Override
    public void onBackPressed() {
        int orientation = getResources().getConfiguration().
                orientation;
        // In landscape, Back does not leave; it locks the activity to portrait and shows the
        // navigation views. In portrait, it shows an ad and closes the activity.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            EnterDescription.setVisibility(View.GONE);
            nextVideo.setVisibility(View.VISIBLE);
            previousvideo.setVisibility(View.VISIBLE);
            topShare.setVisibility(View.VISIBLE);
            topTitle.setVisibility(View.VISIBLE);
            nextthumblayout.setVisibility(View.VISIBLE);
            recyclerview_bottom_playlist_id.setVisibility(View.VISIBLE);
            L2Linear.setVisibility(View.VISIBLE);
        } else {

            videoAdService.ShowStartAppBack();
            finish();
            super.onBackPressed();
        }
    }

    public void NextVideo() {
        // Example with 5 tracks: index 2 moves to 3. From index 4 it wraps to 0 and the next
        // button is hidden.
        if (PostCounter < MyVideoList.size() - 1) {

            PostCounter += 1;
            VideoId = MyVideoList.get(PostCounter).getTrackId();
            LoadVideo(VideoId);

            Description = MyVideoList.get(PostCounter).getTrackTitle();
            EnterDescription.setText(Description);
            topTitle.setText(Description);

            BindBottom_Video_List(PostCounter);
            previousvideo.setVisibility(View.VISIBLE);

        } else {

            // This is reached only from the last index, so the button is hidden only when wrapping
            // from the end.
            if (PostCounter == MyVideoList.size() - 1) {
                nextVideo.setVisibility(View.INVISIBLE);
            }

            PostCounter = 0;
            VideoId = MyVideoList.get(PostCounter).getTrackId();
            LoadVideo(VideoId);

            Description = MyVideoList.get(PostCounter).getTrackTitle();
            EnterDescription.setText(Description);
            topTitle.setText(Description);

            BindBottom_Video_List(PostCounter);
        }

        setLiked(PostCounter);
        updateCounter();

    }

    public void PreviousVideo() {
        // Going back always makes next available again.
        nextVideo.setVisibility(View.VISIBLE);
        // At index 0 there is no earlier track; the previous button is hidden and track 0 is
        // loaded again.
        if (PostCounter > 0) {

            PostCounter -= 1;
            VideoId = MyVideoList.get(PostCounter).getTrackId();
            LoadVideo(VideoId);

            Description = MyVideoList.get(PostCounter).getTrackTitle();
            EnterDescription.setText(Description);
            topTitle.setText(Description);

            BindBottom_Video_List(PostCounter);

        } else {
            previousvideo.setVisibility(View.INVISIBLE);
            PostCounter = 0;
            VideoId = MyVideoList.get(PostCounter).getTrackId();
            LoadVideo(VideoId);

            Description = MyVideoList.get(PostCounter).getTrackTitle();
            EnterDescription.setText(Description);
            topTitle.setText(Description);

            BindBottom_Video_List(PostCounter);

        }

        // Both branches end by syncing the favourite box and counting the switch toward ads.
        setLiked(PostCounter);
        updateCounter();

    }

    public final void ShareApp(View view) {

        Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
        shareIntent1.setType("text/plain");
        // Share text is added only if VideoId matches a track in the list. Otherwise the chooser
        // gets an Intent with no text.
        for (int i = 0; i < MyVideoList.size(); i++) {

            if (MyVideoList.get(i).getTrackId().equals(VideoId))
                shareIntent1.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + VideoId + "    " + "And found this awesome app at : " + "https://play.google.com/store/apps/details?id=" + getPackageName());

        }

        startActivity(Intent.createChooser(shareIntent1, "Share Video!"));

    }

    @Override
    protected void onDestroy() {
        // Ads are destroyed before the superclass tears the activity down.
        if (videoAdService != null) videoAdService.destroyAds();
        super.onDestroy();
    }

    private void updateCounter() {
        // The service receives values from 1 to 12. For example, 11 becomes 12 and is passed on,
        // then the counter resets to 0.
        ++videoClickCounter;
        videoAdService.loadAndShowAds(videoClickCounter);
        if (videoClickCounter == 12) {
            videoClickCounter = 0;
        }
    }
}
