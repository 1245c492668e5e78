// Stand-in for a rate-this-app library's click listener (part of the AppRate stand-in).
package hotchemi.android.rate;

public interface OnClickButtonListener {

    /**
     * A dialog button was clicked: which is the DialogInterface button constant.
     */
    void onClickButton(int which);
}
