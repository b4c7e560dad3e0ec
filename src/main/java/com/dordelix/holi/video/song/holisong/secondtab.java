/*
 * Shows the songs bundled in the popular.xml asset in a two-column grid, or a connection dialog
 * when the connectivity check fails. onCreateView inflates the tab layout and starts a fresh
 * trakbox. It then runs either ReadXML or ShowMessage. ReadXML turns each song element into a
 * trackItem and passes the list and the optional VideoAdService to trackadapter. Try Again in the
 * dialog calls Restart, which rebuilds the view, so the check and the parse run again. The dialog
 * field lets onDestroy close whichever dialog is still open.
 */
package com.dordelix.holi.video.song.holisong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class secondtab extends Fragment {
    private RecyclerView mrecyclerView;
    ArrayList<trackItem> trakbox;
    /**
     * Set only by the one-argument constructor. When the system recreates the fragment it uses the
     * no-argument constructor, so this is null and trackadapter starts the player directly.
     */
    VideoAdService objAd;
    private Context mContecxt;
    AlertDialog dialog;

    public secondtab() {
        super();
    }
    @SuppressLint("ValidFragment")
    public secondtab(VideoAdService mVideoAdService) {
        super();
        this.objAd=mVideoAdService;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab, container, false);
        mrecyclerView = view.findViewById(R.id.recyclerviewid);
        // A new list on every view creation, so a Restart does not add the same songs a second
        // time.
        trakbox=new ArrayList<trackItem>();
        mContecxt=getContext();
        if(checkinternet.isInternetAvailable(getContext())) {
            ReadXML();
        }else{
            ShowMessage();
        }
        return view;
    }

    public void ReadXML() {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            // DocumentBuilder.parse closes the stream. Any parse or lookup failure lands in the
            // catch below, which only logs, leaving the grid empty with no toast.
            InputStream is = getActivity().getAssets().open("popular.xml");
            Document doc = db.parse(is);
            doc.getDocumentElement().normalize();
            NodeList varNodeList = doc.getElementsByTagName("song");

            // If a song lacks an id or title child, getValue throws and the catch ends the whole
            // parse. Songs already added stay in trakbox, but no adapter is ever set.
            for (int temp = 0; temp < varNodeList.getLength(); temp++) {
                trackItem trackTemp = new trackItem();
                Node nNode = varNodeList.item(temp);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    trackTemp.setTrackId(getValue("id", eElement));
                    trackTemp.setTrackTitle(getValue("title", eElement));
                }
                trakbox.add(trackTemp);
            }
            // With zero song elements the toast runs instead of an empty adapter being attached.
            if(trakbox.size()>=1)
            {
                trackadapter trackadapter=new trackadapter(getContext(),trakbox, objAd);
                if(mrecyclerView!=null) {
                    mrecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    mrecyclerView.setAdapter(trackadapter);
                }
            }
            else
                Toast.makeText(getContext(),"No Songs Available",Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches return the value of the first child node of the first descendant element named
     * tag. For example, song containing id abc gives "abc". A missing or childless element raises
     * a NullPointerException, which ReadXML's catch absorbs.
     */
    private static String getValue(String tag, Element element)
    {
        if(tag=="id")
        {
            NodeList varNodeList = element.getElementsByTagName(tag);
            Element varNode = (Element) varNodeList.item(0);
            NodeList node = varNode.getChildNodes();
            Node nValue = node.item(0);
            return nValue.getNodeValue();
        }
        else
        {
            NodeList nodes = element.getElementsByTagName(tag).item(0).getChildNodes();
            Node node = nodes.item(0);
            return node.getNodeValue();
        }
    }
    public void Restart() {
        // Two transactions: since fragment 1.3 a detach and attach in one transaction keep the view.
        getFragmentManager().beginTransaction().detach(this).commitNow();
        getFragmentManager().beginTransaction().attach(this).commitNow();
    }

    private void ShowMessage()
    {
        // Not cancelable, so back presses and outside taps cannot close it; only Try Again or Exit
        // can.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Check Your Connection");
        builder.setCancelable(false);
        builder.setMessage("Make sure Wi-Fi/Mobile Data is turned on.It seem you don't have active internet connection, Then Try Again.");
        builder.setNegativeButton("Try Again", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int whichButton){
                try {
                    // If the device is still offline, the rebuilt view opens a new dialog and
                    // stores it in the dialog field.
                    Restart();
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
        });
        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int whichButton){
                getActivity().finish();
            }
        });
        dialog = builder.create();
        dialog.show();

    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onDestroy() {
        // Closes a connection dialog that is still showing so it does not outlive the fragment.
        if(dialog!=null && dialog.isShowing())
            dialog.dismiss();
        super.onDestroy();
    }
}
