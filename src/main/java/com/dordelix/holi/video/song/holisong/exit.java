/*
 * Confirmation dialog for leaving the app, showing a 300 by 250 StartApp medium-rectangle ad with
 * Yes and No buttons. Yes finishes the host activity and ends the process, and No closes the
 * dialog.
 */
package com.dordelix.holi.video.song.holisong;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.startapp.sdk.ads.banner.Mrec;

public class exit extends Dialog implements View.OnClickListener {

    public Activity varAct;
    public Button btnexit, btnno;
    Mrec mRecBanner;


    public exit(Activity obj) {
        super(obj);
        this.varAct = obj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exit);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRecBanner = findViewById(R.id.startAppMrec);
        // The ad is requested once, when the dialog is first created, not on each show.
        mRecBanner.loadAd(300, 250);
        btnexit = findViewById(R.id.btnYes);
        btnno = findViewById(R.id.btnNo);
        btnexit.setOnClickListener(this);
        btnno.setOnClickListener(this);



    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnYes:
                varAct.finish();
                // System.exit(0) ends the process, so nothing after it runs on this path.
                System.exit(0);


            case R.id.btnNo:
                dismiss();


        }
        dismiss();

    }


}
