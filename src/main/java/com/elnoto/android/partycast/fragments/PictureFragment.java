/*
 * Runs the picture-round screen: eight image views under an overlay, a score line, and a
 * RecyclerView of scores, chosen by player state held in PartyCastManager. onCreateView finds the
 * views, sets up the score list and the listeners, and applies any disable that was asked for
 * before the views existed. showOwnTurn, showScores and loadPictures are called from outside to
 * move between rounds, and each stores its player state or data in the manager so onResume can
 * rebuild the same screen later. A tap on one of the first three pictures disables all pictures,
 * sets WAITING and notifies the host.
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
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.elnoto.android.partycast.PartyCastApp;
import com.elnoto.android.partycast.PartyCastManager;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.adapter.PictureScoreAdapter;
import com.elnoto.android.partycast.enums.PlayerState;
import com.elnoto.android.partycast.pojos.picture.PictureItem;
import com.elnoto.android.partycast.pojos.picture.PictureScore;

import java.util.ArrayList;
import java.util.Collections;

public class PictureFragment extends Fragment {
  
  /**
   * Package-private so the picture click listeners can set the player state through it; null until
   * onCreateView.
   */
  PartyCastManager mPartyCastManager;
  
  protected PictureFragmentListener mListener;
  /**
   * Pictures one to three get PictureOne, PictureTwo and PictureThree click listeners. Pictures
   * four to eight get ResumeClickListener, StopClickListener, PauseClickListener,
   * SkipClickListener and RestartClickListener, in that order, as wired in setListeners.
   */
  private View.OnClickListener mPictureClickListener1 = new PictureOneClickListener(this);
  private View.OnClickListener mPictureClickListener2 = new PictureTwoClickListener(this);
  private View.OnClickListener mPictureClickListener3 = new PictureThreeClickListener(this);
  private View.OnClickListener mPictureClickListener4 = new ResumeClickListener(this);
  private View.OnClickListener mPictureClickListener5 = new StopClickListener(this);
  private View.OnClickListener mPictureClickListener6 = new PauseClickListener(this);
  private View.OnClickListener mPictureClickListener7 = new SkipClickListener(this);
  private View.OnClickListener mPictureClickListener8 = new RestartClickListener(this);
  private ImageView picture1;
  private ImageView picture2;
  private ImageView picture3;
  private ImageView picture4;
  private ImageView picture5;
  private ImageView picture6;
  private ImageView picture7;
  private ImageView picture8;
  private TextView scoreText;
  private View picturesContainer;
  private View overlay;
  private RecyclerView recyclerView;
  private RecyclerView.LayoutManager layoutManager;
  private PictureScoreAdapter adapter;
  /**
   * Set when setPicturesEnabled runs before onCreateView has found the pictures; onCreateView then
   * disables them and clears the flag.
   */
  private boolean pendingDisable;
  
  public PictureFragment() {
    // Required empty public constructor
  }
  
  public static PictureFragment newInstance() {
    PictureFragment fragment = new PictureFragment();
    return fragment;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      mListener = (PictureFragmentListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
          + " must implement OnFragmentInteractionListener");
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_picture, container, false);
    
    picturesContainer = view.findViewById(R.id.picture_pictures_container);
    picture1 = (ImageView) view.findViewById(R.id.picture_picture_1);
    picture2 = (ImageView) view.findViewById(R.id.picture_picture_2);
    picture3 = (ImageView) view.findViewById(R.id.picture_picture_3);
    picture4 = (ImageView) view.findViewById(R.id.picture_picture_4);
    picture5 = (ImageView) view.findViewById(R.id.picture_picture_5);
    picture6 = (ImageView) view.findViewById(R.id.picture_picture_6);
    picture7 = (ImageView) view.findViewById(R.id.picture_picture_7);
    picture8 = (ImageView) view.findViewById(R.id.picture_picture_8);
    scoreText = (TextView) view.findViewById(R.id.picture_score);
    overlay = view.findViewById(R.id.picture_overlay);
    
    // setPicturesEnabled was called before the views existed
    if (pendingDisable) {
      // This runs before the recycler and the listeners are set up, because setPicturesEnabled
      // needs only the eight pictures and the overlay, all found just above.
      setPicturesEnabled(false);
      pendingDisable = false;
    }
    
    recyclerView = (RecyclerView) view.findViewById(R.id.picture_recyclerview);
    
    layoutManager = new LinearLayoutManager(getActivity());
        
    recyclerView.setLayoutManager(layoutManager);
    
    // The adapter starts with no data; showScores and showResults fill it.
    adapter = new PictureScoreAdapter();
    
    recyclerView.setAdapter(adapter);
        
    // Must follow the picture lookups, because it attaches listeners to all eight pictures.
    setListeners();
    
    // Kept for showScores, showOwnTurn, loadPictures and onResume, which all read it.
    mPartyCastManager = PartyCastManager.getInstance(getActivity());
    
    return view;
  }
  
  /**
   * Uses green for a good score and red otherwise, through Resources.getColor. scoreText exists
   * only after onCreateView, so this must not run earlier.
   */
  public void setScoreText(boolean good, String score) {
    if (good) {
      scoreText.setTextColor(scoreText.getResources().getColor(R.color.green_500));
      scoreText.setText(score);
    }
    else {
      scoreText.setTextColor(scoreText.getResources().getColor(R.color.red_500));
      scoreText.setText(score);
    }
  }
  
  /**
   * Switches to the scores view at the end of a round. It stores WAITING_FOR_NEW_ROUND so onResume
   * will show results, starts the fade, sorts and shows the list, then stores it for that later
   * onResume. If the manager is not set yet, it only sends a diagnostic string and nothing changes
   * on screen.
   */
  public void showScores(ArrayList<PictureScore> scores) {
    if (mPartyCastManager != null) {
      
      mPartyCastManager.setPlayerState(PlayerState.WAITING_FOR_NEW_ROUND);
      
      fadeToScores();
      
      // Sorts the caller's list in place by PictureScore's natural ordering, so the adapter and
      // the manager get the sorted order.
      Collections.sort(scores);
      
      adapter.setScores(scores);
      
      mPartyCastManager.setPictureScores(scores);
    }
    else {
      PartyCastApp.getInstance().sendScreenName("PictureFragment.showScores(), mPartyCastManager == null, getActivity == "
          + (getActivity() == null ? "null" : "not null"));
    }
  }
  
  /**
   * Shows the score list at once, without fading, and hides the pictures and the overlay; onResume
   * uses this to restore the WAITING_FOR_NEW_ROUND screen from stored scores.
   */
  public void showResults(ArrayList<PictureScore> scores) {
    recyclerView.setVisibility(View.VISIBLE);
    picturesContainer.setVisibility(View.GONE);
    overlay.setVisibility(View.GONE);
    adapter.setScores(scores);
  }
  
  @Override
  public void onResume() {
    super.onResume();
    
    if (getActivity() != null) {
      
      // Rebuilds the screen from the stored state. OWN_TURN re-enables the pictures, fades them in
      // and reloads the stored items. WAITING shows the same pictures under the overlay,
      // WAITING_FOR_NEW_ROUND shows the stored scores, and any other state only disables the
      // pictures.
      PlayerState state = mPartyCastManager.getPlayerState();
      if (state.equals(PlayerState.OWN_TURN)) {
        showOwnTurn();
        loadPictures(mPartyCastManager.getPictureItems());
      }
      else if (state.equals(PlayerState.WAITING)) {
        setPicturesEnabled(false);
        loadPictures(mPartyCastManager.getPictureItems());
      }
      else if (state.equals(PlayerState.WAITING_FOR_NEW_ROUND)){
        setPicturesEnabled(false);
        showResults(mPartyCastManager.getPictureScores());
      }
      else {
        setPicturesEnabled(false);
      }
    }
  }

  /**
   * A null picture1 means onCreateView has not found the views yet. In that case a diagnostic is
   * sent and pendingDisable is set, so onCreateView disables the pictures once they exist.
   */
  public void setPicturesEnabled(boolean enabled) {
    
    if (picture1 != null) {
      picture1.setEnabled(enabled);
      picture2.setEnabled(enabled);
      picture3.setEnabled(enabled);
      picture4.setEnabled(enabled);
      picture5.setEnabled(enabled);
      picture6.setEnabled(enabled);
      picture7.setEnabled(enabled);
      picture8.setEnabled(enabled);
      
      // The overlay is shown while the pictures are disabled and hidden while they are enabled.
      overlay.setVisibility((enabled ? View.GONE : View.VISIBLE));
    }
    else {
      PartyCastApp.getInstance().sendScreenName("PictureFragment.setPicturesEnabled(), mPicture1 == null, getActivity == "
          + (getActivity() == null ? "null" : "not null"));
      pendingDisable = true;
    }
  }

  public void loadPictures(ArrayList<PictureItem> pictureItems) {
    
    // A null list leaves the screen and the stored items unchanged.
    if (pictureItems != null) {
      // Stored so onResume can reload the same pictures when the fragment comes back.
      mPartyCastManager.setPictureItems(pictureItems);
      
      // Clears the previous round's score text; scoreText must already exist.
      scoreText.setText("");
      
      for (int i = 0; i < pictureItems.size(); i++) {
        PictureItem item = pictureItems.get(i);
        
        // item.id 0 to 7 selects picture1 to picture8, whatever the list order. Other ids are
        // skipped, and a repeated id loads a second image into the same view; for example, two
        // items with id 2 both target picture3.
        switch (item.id) {
          case 0:
            // Picasso shows the placeholder until the image at item.url arrives, and uses the
            // application instance as its context.
            Picasso.with(PartyCastApp.getInstance()).load(item.url)
              .placeholder(R.drawable.placeholder)
              .into(picture1);
            break;
          case 1:
            Picasso.with(PartyCastApp.getInstance()).load(item.url)
              .placeholder(R.drawable.placeholder)
              .into(picture2);
            break;
          case 2:
            Picasso.with(PartyCastApp.getInstance()).load(item.url)
              .placeholder(R.drawable.placeholder)
              .into(picture3);
            break;
          case 3:
            Picasso.with(PartyCastApp.getInstance()).load(item.url)
              .placeholder(R.drawable.placeholder)
              .into(picture4);
            break;
          case 4:
            Picasso.with(PartyCastApp.getInstance()).load(item.url)
              .placeholder(R.drawable.placeholder)
              .into(picture5);
            break;
          case 5:
            Picasso.with(PartyCastApp.getInstance()).load(item.url)
              .placeholder(R.drawable.placeholder)
              .into(picture6);
            break;
          case 6:
            Picasso.with(PartyCastApp.getInstance()).load(item.url)
              .placeholder(R.drawable.placeholder)
              .into(picture7);
            break;
          case 7:
            Picasso.with(PartyCastApp.getInstance()).load(item.url)
              .placeholder(R.drawable.placeholder)
              .into(picture8);
            break;
        }
      }
    }
  }
    
  /**
   * Starts the player's own turn: it stores OWN_TURN, clears the stored scores so a later onResume
   * shows no old results, then enables the pictures and fades them in. Without a manager, it only
   * sends a diagnostic string.
   */
  public void showOwnTurn() {
    if (mPartyCastManager != null) {
      
      mPartyCastManager.setPlayerState(PlayerState.OWN_TURN);
      
      // The cast gives the null a static type, which picks the ArrayList overload of
      // setPictureScores if more than one exists.
      mPartyCastManager.setPictureScores((ArrayList<PictureScore>) null);
      
      setPicturesEnabled(true);
      
      fadeToPictures();
    }
    else {
      PartyCastApp.getInstance().sendScreenName("PictureFragment.showPictures(), mPartyCastManager == null, getActivity == "
          + (getActivity() == null ? "null" : "not null"));
    }
  }
  
  /**
   * picturesContainer's alpha returns to 1 over 500 ms, reversing fadeToScores, which left it at
   * 0. The recycler is set to GONE right after its fade starts.
   */
  private void fadeToPictures() {
    recyclerView.animate().alpha(0f).setDuration(500);
    
    picturesContainer.setVisibility(View.VISIBLE);
    picturesContainer.animate().alpha(1f).setDuration(500);
    
    recyclerView.setVisibility(View.GONE);
  }
  
  private void fadeToScores() {
    // Setting alpha to 0 before making the recycler visible makes it fade in from fully
    // transparent.
    recyclerView.setAlpha(0f);
    recyclerView.setVisibility(View.VISIBLE);
    recyclerView.animate().alpha(1f).setDuration(500);
    
    // The pictures fade to alpha 0 but stay VISIBLE, and the overlay is removed so it does not
    // cover the scores.
    picturesContainer.animate().alpha(0f).setDuration(500);
    
    overlay.setVisibility(View.GONE);
  }
  
  /**
   * Needs the picture views from onCreateView, so it runs after they are found.
   */
  private void setListeners() {
    picture1.setOnClickListener(mPictureClickListener1);
    picture2.setOnClickListener(mPictureClickListener2);
    picture3.setOnClickListener(mPictureClickListener3);
    picture4.setOnClickListener(mPictureClickListener4);
    picture5.setOnClickListener(mPictureClickListener5);
    picture6.setOnClickListener(mPictureClickListener6);
    picture7.setOnClickListener(mPictureClickListener7);
    picture8.setOnClickListener(mPictureClickListener8);
  }
}
