/*
 * Fragment that lists the user's favourite tracks in a two-column grid, read through
 * AppPreferences from the private SharedPreferences file MyPref. The list is read in onCreateView
 * and again in onResume, but only when checkinternet reports a connection. Without a connection,
 * onCreateView shows a blocking dialog that offers to recreate the activity or finish it. An empty
 * or absent favourites list hides the grid and shows the no-favourites text instead.
 */
package com.dordelix.holi.video.song.holisong;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class favtab extends Fragment {


    AppPreferences appPreferences;
    ArrayList<trackItem> storyList=new ArrayList<>();

    trackadapter myAdapter;
    private String FileName;
    private Context mContecxt;
    private RecyclerView mrecyclerView;
    String tagName;
    TextView txtnofav;

    ArrayList<trackItem> trakbox;


    /**
     * Passed on to trackadapter; it stays null when the fragment is built with the empty
     * constructor.
     */
    VideoAdService objAd;


    public favtab() {
        // Required empty public constructor
    }
    public favtab(VideoAdService obj){  // Used for Ads calling
        objAd = obj;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.favtab, container, false);

        mrecyclerView=v.findViewById(R.id.recyclerviewid);
        txtnofav = v.findViewById(R.id.no_favt_text);
        trakbox=new ArrayList<>();
        mContecxt=getContext();

        // appPreferences is built here, so it is null until onCreateView runs; onResume relies on
        // the fragment lifecycle calling onCreateView first.
        SharedPreferences sharedPreferences = mContecxt.getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        PreferenceManager preferenceManager= new PreferenceManager(sharedPreferences);
        appPreferences= new AppPreferences(preferenceManager);


        if (checkinternet.isInternetAvailable(getContext())) {
            ReadFromPreferences();
        } else {
            ShowMessage();
        }


        return v;
    }

    public void ReadFromPreferences(){
        trakbox=new ArrayList<>();
        // When the list becomes empty, the old adapter stays attached, but the grid is hidden by
        // showNoFavtText(true).
        storyList = appPreferences.getFavouriteCardList();
        myAdapter=new trackadapter(getContext(), storyList, objAd);

        if(storyList != null && storyList.size()>0) {
            showNoFavtText(false);
            mrecyclerView.setHasFixedSize(true);
            mrecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
            mrecyclerView.setAdapter(myAdapter);

        }else{
            showNoFavtText(true);
        }
    }

    private void showNoFavtText(boolean flag) {
        // Exactly one of the message and the grid is visible, and GONE frees the hidden view's
        // space.
        txtnofav.setVisibility(flag? View.VISIBLE: View.GONE);
        mrecyclerView.setVisibility(flag? View.GONE: View.VISIBLE);
    }



    @Override
    public void onResume() {
        // Reading again on resume picks up favourites added or removed on other screens;
        // onCreateView has already read them once, under the same connection check.
        if (checkinternet.isInternetAvailable(getContext()))
            ReadFromPreferences();
        super.onResume();
    }

    /**
     * Recreating the activity rebuilds this fragment, so onCreateView repeats the connection
     * check.
     */
    public void Restart() {
        getActivity().recreate();
    }


    private void ShowMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle("Check Your Connection");
        // Not cancelable, so the user must pick Try Again or Exit to leave the dialog.
        builder.setCancelable(false);
        builder.setMessage("Make sure Wi-Fi/Mobile Data is turned on.It seem you don't have active internet connection, Then Try Again.");

        builder.setNegativeButton("Try Again", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                try {
                    // A failure to recreate is only printed, leaving the dialog closed and the
                    // screen as it was.
                    Restart();
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }

            }
        });

        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                getActivity().finish();

            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }


}
