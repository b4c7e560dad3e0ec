/*
 * Lists the songs from the top.xml asset in a two-column grid, or asks the user to reconnect when
 * the connectivity check fails. onCreateView makes a new trakbox and then calls ReadXML when
 * online, or ShowMessage when offline. ReadXML builds one trackItem per song element and binds the
 * list, along with objAd, to a trackadapter. Try Again triggers Restart, whose detach and attach
 * make onCreateView run again. The dialog field holds the latest connection dialog so onDestroy
 * can close it.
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

public class thirdtab extends Fragment {
    private RecyclerView mrecyclerView;
    ArrayList<trackItem> trakbox;
    /**
     * Only the one-argument constructor sets this. After system recreation through the empty
     * constructor it is null, and trackadapter then launches the player itself.
     */
    VideoAdService objAd;
    private Context mContecxt;
    AlertDialog dialog;

    public thirdtab() {
        super();
    }
    @SuppressLint("ValidFragment")
    public thirdtab(VideoAdService mVideoAdService) {
        super();
        this.objAd=mVideoAdService;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab, container, false);
        mrecyclerView = view.findViewById(R.id.recyclerviewid);
        // A fresh list per view creation, so Restart starts from zero songs rather than appending.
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
            InputStream is = getActivity().getAssets().open("top.xml");
            Document doc = db.parse(is);
            doc.getDocumentElement().normalize();
            NodeList varNodeList = doc.getElementsByTagName("song");

            // Songs are added in document order. A song missing id or title throws inside
            // getValue, and the catch skips binding entirely, so the grid stays empty.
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
            // No song elements means the toast is shown instead of an empty grid.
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
     * Returns the node value of the first child of the first descendant element called tag, the
     * same way in both branches. For example, id containing xyz yields "xyz". If that element is
     * absent or has no children, a NullPointerException reaches ReadXML's catch.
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
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Check Your Connection");
        // Back presses and outside taps are ignored, so the user must choose Try Again or Exit.
        builder.setCancelable(false);
        builder.setMessage("Make sure Wi-Fi/Mobile Data is turned on.It seem you don't have active internet connection, Then Try Again.");
        builder.setNegativeButton("Try Again", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int whichButton){
                try {
                    // The recreated view checks connectivity again and, if still offline, shows
                    // and stores a new dialog.
                    Restart();
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
        });
        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int whichButton){
                // Finishes the whole host activity, not only this tab.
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
        // Closes the dialog if it is still showing, so it does not remain after the fragment.
        if(dialog!=null && dialog.isShowing())
            dialog.dismiss();
        super.onDestroy();
    }
}
