// Stand-in for the support library's media route description: a plain value that is only logged.
package android.support.v7.d;

public class ae {

    private final String name;

    public ae(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "RouteInfo{" + name + "}";
    }
}
