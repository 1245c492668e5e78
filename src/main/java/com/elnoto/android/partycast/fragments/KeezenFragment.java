/*
 * Shows the player's Keezen hand in a vertical RecyclerView and four pawn slots, and passes input
 * to the host activity. onCreateView builds the list with a KeezenCardAdapter bound to
 * KeezenCardListener, finds the pawn frames and images, and attaches one click listener per frame.
 * Those listeners and the card listener call the KeezenFragmentListener captured in onAttach.
 * showCards and setPawnEnabled let outside code update the screen, and both rely on the views and
 * PartyCastManager set up in onCreateView.
 */
package com.elnoto.android.partycast.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnoto.android.partycast.PartyCastManager;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.adapter.KeezenCardAdapter;
import com.elnoto.android.partycast.adapter.KeezenCardSelectListener;
import com.elnoto.android.partycast.pojos.keezen.KeezenCardItem;

import java.util.ArrayList;

public class KeezenFragment extends Fragment {
  
  private PartyCastManager mPartyCastManager;
  
  /**
   * Protected so the package's card and pawn listeners can reach the host callbacks; onAttach
   * throws if the activity is not a KeezenFragmentListener.
   */
  protected KeezenFragmentListener mListener;
  /**
   * Created with the fragment itself before any view exists, so they are ready to hand to the
   * adapter and the pawn frames in onCreateView.
   */
  private KeezenCardSelectListener mCardListener = new KeezenCardListener(this);
  private View.OnClickListener mPawnClickListener1 = new KeezenPawnOneClickListener(this);
  private View.OnClickListener mPawnClickListener2 = new KeezenPawnTwoClickListener(this);
  private View.OnClickListener mPawnClickListener3 = new KeezenPawnThreeClickListener(this);
  private View.OnClickListener mPawnClickListener4 = new KeezenPawnFourClickListener(this);
  private RecyclerView mRecyclerView;
  private RecyclerView.LayoutManager mLayoutManager;
  private KeezenCardAdapter mAdapter;
  
  private View mPawnContainer;
  /**
   * The frames receive the clicks and carry the enabled state; the images inside them show the
   * player's coloured pawn or the grey pawn.
   */
  private View mPawnFrame1;
  private View mPawnFrame2;
  private View mPawnFrame3;
  private View mPawnFrame4;
  private ImageView mPawnImage1;
  private ImageView mPawnImage2;
  private ImageView mPawnImage3;
  private ImageView mPawnImage4;

  public KeezenFragment() {
    // Required empty public constructor
  }
  
  public static KeezenFragment newInstance() {
    KeezenFragment fragment = new KeezenFragment();
    return fragment;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      mListener = (KeezenFragmentListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
          + " must implement OnFragmentInteractionListener");
    }
  }
  
  /**
   * If this runs before onCreateView, the adapter is null and the cards are dropped, not kept for
   * later.
   */
  public void showCards(ArrayList<KeezenCardItem> cardItems) {
    if (mAdapter != null) {
      mAdapter.setCards(cardItems);
    }
    updateCards();
  }
  
  /**
   * pawnNumber runs from 1 to 4; any other value changes no view. This method reads
   * mPartyCastManager and the pawn views, so onCreateView must have run first.
   */
  public void setPawnEnabled(int pawnNumber, boolean enabled) {
    int drawable = pawnDrawable(mPartyCastManager.getColorValue());
    
    switch(pawnNumber) {
      case 1:
        // An enabled pawn shows the player's colour and a disabled one always shows
        // blue_grey_pawn; for example, enabling pawn 1 with colour "#4CAF50" shows green_pawn.
        // Disabling the frame also stops its click listener from firing.
        mPawnImage1.setImageResource((enabled ? drawable : R.drawable.blue_grey_pawn));
        mPawnFrame1.setEnabled(enabled);
        break;
      
      case 2:
        mPawnImage2.setImageResource((enabled ? drawable : R.drawable.blue_grey_pawn));
        mPawnFrame2.setEnabled(enabled);
        break;
      
      case 3:
        mPawnImage3.setImageResource((enabled ? drawable : R.drawable.blue_grey_pawn));
        mPawnFrame3.setEnabled(enabled);
        break;
      
      case 4:
        mPawnImage4.setImageResource((enabled ? drawable : R.drawable.blue_grey_pawn));
        mPawnFrame4.setEnabled(enabled);
        break;
    }
    
    updatePawns();
  }
  
  private void updatePawns() {
  }
  
  /**
   * Maps the player's colour string to a pawn drawable by exact, case-sensitive match against
   * eight hex strings. Null or any other string, such as "#3f51b5" in lower case, falls back to
   * blue_grey_pawn, the same image a disabled pawn uses.
   */
  private int pawnDrawable(String color) {
    int pawnImage = R.drawable.blue_grey_pawn;
    if (color != null) {
      if (color.equals("#3F51B5")) {
        pawnImage = R.drawable.blue_pawn;
      }
      else if (color.equals("#F44336")) {
        pawnImage = R.drawable.red_pawn;
      }
      else if (color.equals("#4CAF50")) {
        pawnImage = R.drawable.green_pawn;
      }
      else if (color.equals("#FFEB3B")) {
        pawnImage = R.drawable.yellow_pawn;
      }
      else if (color.equals("#00BCD4")) {
        pawnImage = R.drawable.cyan_pawn;
      }
      else if (color.equals("#9C27B0")) {
        pawnImage = R.drawable.purple_pawn;
      }
      else if (color.equals("#FF9800")) {
        pawnImage = R.drawable.orange_pawn;
      }
      else if (color.equals("#795548")) {
        pawnImage = R.drawable.brown_pawn;
      }
    }
    
    return pawnImage;
}
  
  private void updateCards() {
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_keezen, container, false);
    
    mRecyclerView = (RecyclerView) view.findViewById(R.id.select_color_recyclerview);
    
    // A LinearLayoutManager built from the activity gives a vertical list by default.
    mLayoutManager = new LinearLayoutManager(getActivity());
        
    mRecyclerView.setLayoutManager(mLayoutManager);
    
    // The adapter gets mCardListener, so a tapped card reaches mListener.onCardClicked through
    // KeezenCardListener.
    mAdapter = new KeezenCardAdapter(mCardListener);
    
    mRecyclerView.setAdapter(mAdapter);
    
    mPawnContainer = view.findViewById(R.id.keezen_pawn_linearlayout);
    mPawnFrame1 = view.findViewById(R.id.keezen_pawn_1_frame);
    mPawnFrame2 = view.findViewById(R.id.keezen_pawn_2_frame);
    mPawnFrame3 = view.findViewById(R.id.keezen_pawn_3_frame);
    mPawnFrame4 = view.findViewById(R.id.keezen_pawn_4_frame);
    mPawnImage1 = (ImageView) view.findViewById(R.id.keezen_pawn_1_image);
    mPawnImage2 = (ImageView) view.findViewById(R.id.keezen_pawn_2_image);
    mPawnImage3 = (ImageView) view.findViewById(R.id.keezen_pawn_3_image);
    mPawnImage4 = (ImageView) view.findViewById(R.id.keezen_pawn_4_image);
    // Must come after the findViewById calls above, because it sets listeners on the frames.
    setListeners();
    
    // Set here so setPawnEnabled can read the colour once the view exists; onResume looks it up
    // again.
    mPartyCastManager = PartyCastManager.getInstance(getActivity());
    
    return view;
  }
  
  @Override
  public void onResume() {
    super.onResume();
    
    if (getActivity() != null) {
      // Guarded so getInstance is never passed a null activity; the reference is refreshed on
      // every resume.
      mPartyCastManager = PartyCastManager.getInstance(getActivity());
      
      mPartyCastManager.getPlayerState();
      
    }
  }
  
  private void setListeners() {
    mPawnFrame1.setOnClickListener(mPawnClickListener1);
    mPawnFrame2.setOnClickListener(mPawnClickListener2);
    mPawnFrame3.setOnClickListener(mPawnClickListener3);
    mPawnFrame4.setOnClickListener(mPawnClickListener4);
  }
}
