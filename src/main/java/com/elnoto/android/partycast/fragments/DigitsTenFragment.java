/*
 * Shows ten digit buttons and sends each press to the host activity through the callbacks field,
 * which is cast from the activity in onAttach. onCreateView inflates the layout, finds the buttons
 * and gives each one its own listener; each listener holds this fragment and reads callbacks only
 * when its button is clicked. onResume asks the shared PartyCastManager for the player state and
 * enables all ten buttons only when that state is ALIVE.
 */
package com.elnoto.android.partycast.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elnoto.android.partycast.PartyCastManager;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.enums.PlayerState;

public class DigitsTenFragment extends Fragment {

    private Button digitButton1;
    private Button digitButton2;
    private Button digitButton3;
    private Button digitButton4;
    private Button digitButton5;
    private Button digitButton6;
    private Button digitButton7;
    private Button digitButton8;
    private Button digitButton9;
    private Button digitButton10;
    /**
     * The shared manager instance; onResume fetches it again to read the current player state.
     */
    private PartyCastManager session;
    /**
     * These listeners are built during field initialization and hold this fragment; because they
     * look up callbacks only when clicked, they see the value that onAttach assigns later.
     */
    private View.OnClickListener digit1Listener = new Digit1ClickListener(this);
    private View.OnClickListener digit2Listener = new Digit2ClickListener(this);
    private View.OnClickListener digit3Listener = new Digit3ClickListener(this);
    private View.OnClickListener digit4Listener = new Digit4ClickListener(this);
    private View.OnClickListener digit5Listener = new Digit5ClickListener(this);
    private View.OnClickListener digit6Listener = new Digit6ClickListener(this);
    private View.OnClickListener digit7Listener = new Digit7ClickListener(this);
    private View.OnClickListener digit8Listener = new Digit8ClickListener(this);
    private View.OnClickListener digit9Listener = new Digit9ClickListener(this);
    private View.OnClickListener digit10Listener = new Digit10ClickListener(this);
    /**
     * Assigned in onAttach and read directly by the digit listeners in this package; while it is
     * null, every listener does nothing.
     */
    protected DigitsCallbacks callbacks;

    public static DigitsTenFragment newInstance() {
        return new DigitsTenFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement DigitsCallbacks, this fails with a ClassCastException
        // that carries the activity's toString.
        try {
            callbacks = (DigitsCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Applies one enabled flag to all ten buttons; call it only after onCreateView, because the
     * button fields are null until then.
     */
    public void setButtonsEnabled(boolean b) {
        digitButton1.setEnabled(b);
        digitButton2.setEnabled(b);
        digitButton3.setEnabled(b);
        digitButton4.setEnabled(b);
        digitButton5.setEnabled(b);
        digitButton6.setEnabled(b);
        digitButton7.setEnabled(b);
        digitButton8.setEnabled(b);
        digitButton9.setEnabled(b);
        digitButton10.setEnabled(b);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_digits_ten, container, false);
        digitButton1 = (Button) view.findViewById(R.id.digits_ten_button_1);
        digitButton2 = (Button) view.findViewById(R.id.digits_ten_button_2);
        digitButton3 = (Button) view.findViewById(R.id.digits_ten_button_3);
        digitButton4 = (Button) view.findViewById(R.id.digits_ten_button_4);
        digitButton5 = (Button) view.findViewById(R.id.digits_ten_button_5);
        digitButton6 = (Button) view.findViewById(R.id.digits_ten_button_6);
        digitButton7 = (Button) view.findViewById(R.id.digits_ten_button_7);
        digitButton8 = (Button) view.findViewById(R.id.digits_ten_button_8);
        digitButton9 = (Button) view.findViewById(R.id.digits_ten_button_9);
        digitButton10 = (Button) view.findViewById(R.id.digits_ten_button_10);

        // This must come after the findViewById calls, since binding dereferences the button
        // fields.
        bindListeners();

        session = PartyCastManager.getInstance(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh is skipped when no activity is attached, because getInstance needs one.
        if(getActivity() != null){
            session = PartyCastManager.getInstance(getActivity());
            // Any player state other than ALIVE disables every digit button.
            if(session.getPlayerState().equals(PlayerState.ALIVE)) {
                setButtonsEnabled(true);
            }
            else {
                setButtonsEnabled(false);
            }
        }
    }

    /**
     * Pairs button N with the listener for digit N; for example, digitButton10 gets
     * Digit10ClickListener, which sends onDigit10Clicked.
     */
    private void bindListeners() {
        digitButton1.setOnClickListener(digit1Listener);
        digitButton2.setOnClickListener(digit2Listener);
        digitButton3.setOnClickListener(digit3Listener);
        digitButton4.setOnClickListener(digit4Listener);
        digitButton5.setOnClickListener(digit5Listener);
        digitButton6.setOnClickListener(digit6Listener);
        digitButton7.setOnClickListener(digit7Listener);
        digitButton8.setOnClickListener(digit8Listener);
        digitButton9.setOnClickListener(digit9Listener);
        digitButton10.setOnClickListener(digit10Listener);
    }
}
