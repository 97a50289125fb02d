// Stand-in backend (see Server): routes added by the issues that need them.
package backend;

class ProfileRoutes {

    static void register() {
    }
}
