/*
 * Shows a dice button and four pawn slots for a Ludo turn and passes taps to the host activity.
 * onCreateView finds the views, attaches one listener per view built with this fragment, and gets
 * PartyCastManager. onResume then restores the screen from the manager's player state and button
 * states. While the button states are null, the dice can be pressed on the player's own turn and
 * all pawns are grey; once the states are present, the dice is disabled and each pawn follows its
 * own flag.
 */
package com.elnoto.android.partycast.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.elnoto.android.partycast.PartyCastManager;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.enums.PlayerState;

public class LudoFragment extends Fragment {
  
  private PartyCastManager mPartyCastManager;
  
  /**
   * Protected so the package's dice and pawn listeners can reach the host; set in onAttach, which
   * throws if the activity is not a LudoFragmentListener.
   */
  protected LudoFragmentListener listener;
  /**
   * Built with the fragment before any view exists, then attached to the views in setListeners.
   */
  private View.OnClickListener mDiceClickListener = new LudoDiceClickListener(this);
  private View.OnClickListener mPawnClickListener1 = new LudoPawnOneClickListener(this);
  private View.OnClickListener mPawnClickListener2 = new LudoPawnTwoClickListener(this);
  private View.OnClickListener mPawnClickListener3 = new LudoPawnThreeClickListener(this);
  private View.OnClickListener mPawnClickListener4 = new LudoPawnFourClickListener(this);
  private Button diceButton;
  
  private View pawnFrame1;
  private View pawnFrame2;
  private View pawnFrame3;
  private View pawnFrame4;
  private ImageView pawnImage1;
  private ImageView pawnImage2;
  private ImageView pawnImage3;
  private ImageView pawnImage4;

  public LudoFragment() {
    // Required empty public constructor
  }
  
  public static LudoFragment newInstance() {
    LudoFragment fragment = new LudoFragment();
    return fragment;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      listener = (LudoFragmentListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
          + " must implement OnFragmentInteractionListener");
    }
  }
  
  /**
   * diceButton is assigned only in onCreateView, so callers must wait until the view exists.
   */
  public void setDiceEnabled(boolean enabled) {
    diceButton.setEnabled(enabled);
  }
  
  /**
   * pawnNumber 1 to 4 picks a frame and an image, and any other value changes nothing. This method
   * reads mPartyCastManager, so onCreateView must have run first.
   */
  public void setPawnEnabled(int pawnNumber, boolean enabled) {
    int drawable = pawnDrawable(mPartyCastManager.getColorValue());
    
    switch(pawnNumber) {
      case 1:
        // An enabled pawn shows the player's coloured pawn. A disabled pawn always shows
        // blue_grey_pawn, and its frame is disabled so its click listener does not fire.
        pawnImage1.setImageResource((enabled ? drawable : R.drawable.blue_grey_pawn));
        pawnFrame1.setEnabled(enabled);
        break;
      
      case 2:
        pawnImage2.setImageResource((enabled ? drawable : R.drawable.blue_grey_pawn));
        pawnFrame2.setEnabled(enabled);
        break;
      
      case 3:
        pawnImage3.setImageResource((enabled ? drawable : R.drawable.blue_grey_pawn));
        pawnFrame3.setEnabled(enabled);
        break;
      
      case 4:
        pawnImage4.setImageResource((enabled ? drawable : R.drawable.blue_grey_pawn));
        pawnFrame4.setEnabled(enabled);
        break;
    }
  }
  
  /**
   * Matches the colour from PartyCastManager exactly against eight hex strings; for example,
   * "#795548" gives brown_pawn, while null or an unmatched value such as "#FFFFFF" gives the grey
   * default.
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
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_ludo, container, false);
    
    diceButton = (Button) view.findViewById(R.id.ludo_dice_button);
    pawnFrame1 = view.findViewById(R.id.ludo_pawn_1_frame);
    pawnFrame2 = view.findViewById(R.id.ludo_pawn_2_frame);
    pawnFrame3 = view.findViewById(R.id.ludo_pawn_3_frame);
    pawnFrame4 = view.findViewById(R.id.ludo_pawn_4_frame);
    pawnImage1 = (ImageView) view.findViewById(R.id.ludo_pawn_1_image);
    pawnImage2 = (ImageView) view.findViewById(R.id.ludo_pawn_2_image);
    pawnImage3 = (ImageView) view.findViewById(R.id.ludo_pawn_3_image);
    pawnImage4 = (ImageView) view.findViewById(R.id.ludo_pawn_4_image);
    // Runs after every view above is found, because it sets listeners on all of them.
    setListeners();
    
    mPartyCastManager = PartyCastManager.getInstance(getActivity());
    
    return view;
  }
  
  @Override
  public void onResume() {
    super.onResume();
    
    if (getActivity() != null) {
      // Guarded so getInstance never receives a null activity; the manager is refreshed on each
      // resume.
      mPartyCastManager = PartyCastManager.getInstance(getActivity());
      
      PlayerState playerState = mPartyCastManager.getPlayerState();
      
      // Skips the restore while diceButton is null, which is the case before onCreateView.
      if (diceButton != null) {
        boolean[] ludoValue = mPartyCastManager.getButtonStates();
        // The dice is enabled only on OWN_TURN with no button states yet. OWN_TURN with null
        // states gives an enabled dice, while OWN_TURN with {true,false,true,false} gives a
        // disabled dice.
        diceButton.setEnabled((playerState.equals(PlayerState.OWN_TURN) && ludoValue == null));
        
        // When button states exist, entries 0 to 3 drive pawns 1 to 4, so the array needs at least
        // four values. With {true,false,true,false}, pawns 1 and 3 show the player's colour and
        // pawns 2 and 4 are grey.
        if (mPartyCastManager.getButtonStates() != null) {
          setPawnEnabled(1, ludoValue[0]);
          setPawnEnabled(2, ludoValue[1]);
          setPawnEnabled(3, ludoValue[2]);
          setPawnEnabled(4, ludoValue[3]);
        }
        else {
          // With no button states, every pawn is grey and cannot be clicked.
          setPawnEnabled(1, false);
          setPawnEnabled(2, false);
          setPawnEnabled(3, false);
          setPawnEnabled(4, false);
        }
        
      }
    }
  }
  
  private void setListeners() {
    diceButton.setOnClickListener(mDiceClickListener);
    pawnFrame1.setOnClickListener(mPawnClickListener1);
    pawnFrame2.setOnClickListener(mPawnClickListener2);
    pawnFrame3.setOnClickListener(mPawnClickListener3);
    pawnFrame4.setOnClickListener(mPawnClickListener4);
  }
}
