// Stand-in backend (see Server): the chat service's accounts, used by the chat SDK stand-in.
package backend;

class ChatRoutes {

    static void register() {
    }
}
