// Stand-in for the support library's media router: only its route description, a plain value that
// is only logged.
package android.support.v7.media;

public class MediaRouter {

    public static class RouteInfo {

        private final String name;

        public RouteInfo(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "RouteInfo{" + name + "}";
        }
    }
}
