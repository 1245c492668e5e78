/*
 * Shows one button whose label and enabled state follow the button update held by
 * PartyCastManager. onCreateView finds the button and attaches a WaitingClickListener built with
 * this fragment; each onResume then reads getButtonUpdate and passes the result to
 * setButtonEnabled, which outside code may also call. The host activity must implement
 * DigitCallback, captured in onAttach.
 */
package com.elnoto.android.partycast.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elnoto.android.partycast.PartyCastApp;
import com.elnoto.android.partycast.PartyCastManager;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.pojos.GameUpdateMessage;

public class ButtonOneFragment extends Fragment {
  
  private PartyCastManager mPartyCastManager;
  
  /**
   * Protected, so classes in this package can read the host callback; assigned in onAttach.
   */
  protected DigitCallback mListener;
  private View.OnClickListener mClickListener = new WaitingClickListener(this);
  private Button mButton;
  
  public ButtonOneFragment() {
    // Required empty public constructor
  }
  
  public static ButtonOneFragment newInstance() {
    ButtonOneFragment fragment = new ButtonOneFragment();
    return fragment;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // The cast fails at attach time if the activity does not implement DigitCallback, and is
      // rethrown with the activity named in the message.
      mListener = (DigitCallback) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
          + " must implement OnFragmentInteractionListener");
    }
  }
  
  /**
   * Before onCreateView has run, mButton is null, so the call only sends a diagnostic string
   * through sendScreenName and the button is not updated.
   */
  public void setButtonEnabled(boolean enable, String value) {
    if (mButton != null) {
      mButton.setText(value);
      mButton.setEnabled(enable);
    }
    else {
      PartyCastApp.getInstance().sendScreenName("ButtonOneFragment.setButtonEnabled(), mButton == null, getActivity == "
          + (getActivity() == null ? "null" : "not null"));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_button_one, container, false);
    
    mButton = (Button) view.findViewById(R.id.button_one_button);
    setListeners();
    
    // Looked up again in onResume, so the reference follows the current activity.
    mPartyCastManager = PartyCastManager.getInstance(getActivity());
    
    return view;
  }
  
  @Override
  public void onResume() {
    super.onResume();
    
    if (getActivity() != null) {
      mPartyCastManager = PartyCastManager.getInstance(getActivity());
      GameUpdateMessage message = mPartyCastManager.getButtonUpdate();
      if (message != null) {
        // An empty value disables and blanks the button, as a null update does; a value such as
        // "3" enables the button labelled 3.
        if (message.value.equals("")) {
          setButtonEnabled(false, "");
        }
        else {
          setButtonEnabled(true, message.value);
        }
      }
      else {
        setButtonEnabled(false, "");
      }
    }
  }
  
  /**
   * Needs mButton, so it runs only after findViewById in onCreateView.
   */
  private void setListeners() {
    mButton.setOnClickListener(mClickListener);
  }
}
