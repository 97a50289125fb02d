// Stand-in backend (see Server): routes added by the issues that need them.
package backend;

class PublishRoutes {

    static void register() {
    }
}
