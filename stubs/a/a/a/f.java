// Stand-in for a rate-this-app library's click listener (part of the a_2 stand-in).
package a.a.a;

public interface f {

    /**
     * A dialog button was clicked: which is the DialogInterface button constant.
     */
    void a(int which);
}
